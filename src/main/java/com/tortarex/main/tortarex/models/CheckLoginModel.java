/*
 * Maps a login-check reply: a boolean status, a message, and an integer enable_account_kit that
 * its getter returns unchanged.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

public class CheckLoginModel {
    /**
     * An int, not a boolean; a missing key leaves it at 0.
     */
    @SerializedName("enable_account_kit")
    private int enable_account_kit;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;

    public int getEnable_account_kit() {
        return enable_account_kit;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setEnable_account_kit(int enable_account_kit) {
        this.enable_account_kit = enable_account_kit;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
