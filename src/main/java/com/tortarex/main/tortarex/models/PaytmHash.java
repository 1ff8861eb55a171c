/*
 * Gson fills this holder from a reply with a boolean "status", a "message" and a "data" object.
 * The upper-case keys "ORDER_ID" and "CHECKSUMHASH" map to orderId and checksumHash. There are no
 * setters, so values come only from Gson's reflective filling.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

public class PaytmHash {

    private String message;

    @SerializedName("status")
    private boolean success;

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class Data {

        @SerializedName("ORDER_ID")
        private String orderId;

        @SerializedName("CHECKSUMHASH")
        private String checksumHash;

        /**
         * Read from the mixed-case key "payt_STATUS".
         */
        @SerializedName("payt_STATUS")
        private String paytmStatus;

        public String getChecksumHash() {
            return checksumHash;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPaytmStatus() {
            return paytmStatus;
        }

    }

}
