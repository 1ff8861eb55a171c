package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

/**
 * Says whether the user is new. The flags are boxed, so a missing key reads as null.
 */
public class CheckUserNewOrOldResponse {
    @SerializedName("status")
    private Boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("newUser")
        private Boolean newUser;

        public Boolean getNewUser() {
            return newUser;
        }
    }
}
