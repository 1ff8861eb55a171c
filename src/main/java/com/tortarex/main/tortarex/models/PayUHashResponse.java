/*
 * Gson maps a reply with "message", a boolean "status" and a "data" object into this holder.
 * "data" becomes a PayUHash carrying a transaction id and a hash string.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

public class PayUHashResponse {

    private String message;

    @SerializedName("data")
    private PayUHash payUHash;

    public String getMessage() {
        return message;
    }

    public PayUHash getPayUHash() {
        return payUHash;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPayUHash(PayUHash payUHash) {
        this.payUHash = payUHash;
    }

    /**
     * Filled from "status". A missing key leaves it false.
     */
    @SerializedName("status")
    private boolean isSuccess;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * Gson matches the keys "txnid" and "hash" by field name. getTxnId and setTxnId use a
     * different capitalisation but read and write the same txnid field.
     */
    public static class PayUHash {
        private String txnid;
        private String hash;

        public String getHash() {
            return hash;
        }

        public String getTxnId() {
            return txnid;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }

        public void setTxnId(String txnid) {
            this.txnid = txnid;
        }
    }


}
