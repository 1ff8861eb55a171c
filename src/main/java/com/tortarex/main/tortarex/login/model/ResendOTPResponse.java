package com.tortarex.main.tortarex.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the WhatsApp OTP request. status is boxed, so a missing key reads as null.
 */
public class ResendOTPResponse {
    @SerializedName("status")
    private Boolean status;
    @SerializedName("message")
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
