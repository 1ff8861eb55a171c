package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply with a smart report: the package and its parameters.
 */
public class SmartReportResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    private PackageData data;

    public boolean getStatus() {
        return status;
    }

    public PackageData getData() {
        return data;
    }
}
