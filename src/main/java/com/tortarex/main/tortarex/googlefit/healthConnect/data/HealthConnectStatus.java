package com.tortarex.main.tortarex.googlefit.healthConnect.data;

/**
 * Lists three status values: installed, not installed and not supported.
 */
public enum HealthConnectStatus {
    INSTALLED,
    NOT_INSTALLED,
    NOT_SUPPORTED,
}
