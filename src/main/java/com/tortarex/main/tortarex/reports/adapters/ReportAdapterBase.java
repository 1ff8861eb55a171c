/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.tortarex.main.tortarex.reports.adapters;

public abstract class ReportAdapterBase {
}
