/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.tortarex.main.tortarex.location;

public abstract class LocationBase {
}
