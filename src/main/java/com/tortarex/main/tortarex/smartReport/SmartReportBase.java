/*
 * Abstract type with no members, fields or behavior of its own.
 */
package com.tortarex.main.tortarex.smartReport;

public abstract class SmartReportBase {
}
