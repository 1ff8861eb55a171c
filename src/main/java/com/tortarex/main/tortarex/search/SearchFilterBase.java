/*
 * Empty abstract base class with no members or behavior.
 */
package com.tortarex.main.tortarex.search;

public abstract class SearchFilterBase {
}
