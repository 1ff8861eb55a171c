/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.tortarex.main.tortarex.diet.ui;

public abstract class DietUiBase {
}
