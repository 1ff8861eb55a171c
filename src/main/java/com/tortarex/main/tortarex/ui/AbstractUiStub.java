/*
 * Empty abstract class in the ui package with no fields or methods.
 */
package com.tortarex.main.tortarex.ui;

public abstract class AbstractUiStub {
}
