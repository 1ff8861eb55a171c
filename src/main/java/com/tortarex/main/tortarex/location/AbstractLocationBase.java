/*
 * Declares an empty abstract base type with no members.
 */
package com.tortarex.main.tortarex.location;

public abstract class AbstractLocationBase {
}
