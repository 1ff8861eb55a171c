package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a click-to-call request: the status and the server's message.
 */
public class ClickToCallResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    public boolean isSuccess() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
