/*
 * Empty abstract base type with no members or behaviour.
 */
package com.tortarex.main.tortarex;

public abstract class BaseViewHelper {
}
