/*
 * Declares an empty abstract base type that has no members or behavior.
 */
package com.tortarex.main.tortarex.ui;

public abstract class BaseUiHelper {
}
