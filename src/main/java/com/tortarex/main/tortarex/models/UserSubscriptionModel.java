/*
 * Holds a subscription reply: a message, a status flag and a Datum that carries the user
 * subscription id as a string.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

public class UserSubscriptionModel {

    @SerializedName("data")
    private Datum data;
    @SerializedName("message")
    private String message;
    /**
     * A boxed Boolean, so a reply without "status" leaves it null; unboxing getStatus() in a
     * condition then throws a NullPointerException.
     */
    @SerializedName("status")
    private Boolean status;

    public Datum getData() {
        return data;
    }

    public void setData(Datum data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }


    /**
     * Datum is an inner, non-static class, so code that creates one directly needs an enclosing
     * UserSubscriptionModel.
     */
    public class Datum {

        @SerializedName("user_subscription_id")
        private String userSubscriptionId;

        public String getUserSubscriptionId() {
            return userSubscriptionId;
        }

        public void setUserSubscriptionId(String userSubscriptionId) {
            this.userSubscriptionId = userSubscriptionId;
        }

    }


}
