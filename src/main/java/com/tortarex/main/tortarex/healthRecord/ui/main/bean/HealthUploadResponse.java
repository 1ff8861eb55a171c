package com.tortarex.main.tortarex.healthRecord.ui.main.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of webv1/commonservice/uploadHealthRecords: whether the record was saved, and why not.
 */
public class HealthUploadResponse {

    @SerializedName("status")
    private boolean isSuccess;

    @SerializedName("message")
    public String message;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }
}
