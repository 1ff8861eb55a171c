/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.tortarex.main.tortarex.adpaters;

abstract public class AdapterMarker {
}
