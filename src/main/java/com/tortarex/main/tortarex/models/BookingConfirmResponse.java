/*
 * Holds a parsed booking-confirmation reply. Gson fills the outer object from the JSON keys
 * "data", "message" and "status", and the "data" object becomes a nested BookingConfirmData made
 * only of strings.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

public class BookingConfirmResponse {

    public BookingConfirmData getBookingConfirmData() {
        return bookingConfirmData;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setBookingConfirmData(BookingConfirmData bookingConfirmData) {
        this.bookingConfirmData = bookingConfirmData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Filled from "data". A reply without that key leaves this null, so check it before reading
     * the deal or subscription id.
     */
    @SerializedName("data")
    private BookingConfirmData bookingConfirmData;
    private String message;
    /**
     * Filled from "status". A missing key leaves false, which looks the same as a reply that
     * reports failure.
     */
    @SerializedName("status")
    private boolean success;

    /**
     * All five values are kept as strings, so a JSON number such as 12 for deal_id arrives as "12"
     * and the caller must parse it.
     */
    public static class BookingConfirmData {
        private String deal_id;

        public String getDeal_id() {
            return deal_id;
        }

        public String getFasting() {
            return fasting;
        }

        public String getFasting_time() {
            return fasting_time;
        }

        public String getProlactinText() {
            return prolactinText;
        }

        public String getSubscription_id() {
            return subscription_id;
        }

        public void setDeal_id(String deal_id) {
            this.deal_id = deal_id;
        }

        public void setFasting(String fasting) {
            this.fasting = fasting;
        }

        public void setFasting_time(String fasting_time) {
            this.fasting_time = fasting_time;
        }

        public void setProlactinText(String prolactinText) {
            this.prolactinText = prolactinText;
        }

        public void setSubscription_id(String subscription_id) {
            this.subscription_id = subscription_id;
        }

        private String fasting;
        private String fasting_time;
        /**
         * Filled from "prolactin_text". The other fields here have no annotation, so under Gson's
         * default naming they match keys spelled exactly like the field names.
         */
        @SerializedName("prolactin_text")
        private String prolactinText;
        private String subscription_id;
    }
}
