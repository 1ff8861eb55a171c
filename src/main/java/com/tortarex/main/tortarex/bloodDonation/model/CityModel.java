package com.tortarex.main.tortarex.bloodDonation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to an OTP request (generate_otp_for_callback): status, message and whether the WhatsApp
 * opt-in is shown.
 */
public class CityModel {

    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("wa_optin_display")
    private String wa_optin_display;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getWa_optin_display() {
        return wa_optin_display;
    }
}
