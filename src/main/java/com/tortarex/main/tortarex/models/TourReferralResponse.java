package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a referral code given on the tour: the message to show the referred user.
 */
public class TourReferralResponse {

    @SerializedName("status")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private ReferralInfo data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ReferralInfo getData() {
        return data;
    }

    /**
     * The referral shown on the tour's extra page.
     */
    public static class ReferralInfo {

        @SerializedName("refer_message")
        private String referMessage;

        public String getReferMessage() {
            return referMessage;
        }
    }
}
