package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

/**
 * The common reply envelope: status, message and a Data object with whatever the call returns
 * (convenience fee, Google API key, ...).
 */
public class CommonModel {

    @SerializedName("status")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }
}
