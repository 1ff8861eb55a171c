package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to uploading a prescription: the status and the server's message.
 */
public class PrescriptionResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
