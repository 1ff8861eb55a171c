/*
 * Empty abstract class with no fields or methods, so subclasses inherit no behaviour from it.
 */
package com.tortarex.main.tortarex.personalised.ui;

public abstract class PersonalisedUiBase {
}
