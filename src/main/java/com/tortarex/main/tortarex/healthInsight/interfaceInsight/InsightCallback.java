/*
 * Listener notified when the insight count or the enabled state for a named state changes.
 */
package com.tortarex.main.tortarex.healthInsight.interfaceInsight;

public interface InsightCallback {
    void onInsightCountChanged(int count);

    void onInsightStatusChanged(int enabled, String StateName);
}
