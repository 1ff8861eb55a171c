/*
 * Maps a password-change reply whose data object holds a single update string. status becomes
 * isSuccess, and Data exposes the string through getUpdateMsg.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

public class ChangePassword {

    @SerializedName("status")
    private boolean isSuccess;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private Data update;

    public String getMessage() {
        return message;
    }

    public Data getUpdate() {
        return update;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean status) {
        isSuccess = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUpdate(Data update) {
        this.update = update;
    }

    /**
     * Data.update has no SerializedName, so Gson reads it from the JSON key update.
     */
    public static class Data {
        private String update;

        public String getUpdateMsg() {
            return update;
        }

        public void setUpdateMsg(String update) {
            this.update = update;
        }
    }
}
