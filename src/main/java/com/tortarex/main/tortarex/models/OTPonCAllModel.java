package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a request for an OTP by phone call: the status and the server's message.
 */
public class OTPonCAllModel {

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
