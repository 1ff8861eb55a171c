package com.tortarex.main.tortarex.login.model;

import com.google.gson.annotations.SerializedName;
import com.tortarex.main.tortarex.home.models.BaseRequestClass;

/**
 * Body of the WhatsApp OTP request: the mobile number the OTP goes to.
 */
public class ResendOTPRequest extends BaseRequestClass {
    @SerializedName("mobileNumber")
    private String mobileNumber;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
