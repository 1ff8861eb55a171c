package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

/**
 * Plain success flag and message, as returned by calls that carry no data.
 */
public class Result {
    @SerializedName("status")
    private boolean success;
    @SerializedName("message")
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
