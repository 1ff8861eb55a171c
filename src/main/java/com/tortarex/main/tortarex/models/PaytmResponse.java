/*
 * Holds a payment outcome built by app code through the six-argument constructor, with no Gson
 * annotations. Every value, including the collected amount, is kept as a string, and each field
 * has its own getter and setter.
 */
package com.tortarex.main.tortarex.models;

public class PaytmResponse {

    private String mode;
    private String unmappedstatus;
    private String txnid;
    private String paytmOrderId;
    private String amount_collected;
    private String status;

    /**
     * Argument order is mode, unmappedstatus, txnid, amount_collected, status, paytmOrderId, which
     * differs from the field order. For example, new PaytmResponse(m, u, t, a, s, o) stores o as
     * paytmOrderId and a as amount_collected. All six are Strings, so swapped arguments still
     * compile.
     */
    public PaytmResponse(String mode, String unmappedstatus, String txnid, String amount_collected, String status, String paytmOrderId) {
        this.mode = mode;
        this.unmappedstatus = unmappedstatus;
        this.txnid = txnid;
        this.amount_collected = amount_collected;
        this.status = status;
        this.paytmOrderId = paytmOrderId;
    }

    public String getAmount_collected() {
        return amount_collected;
    }

    public String getMode() {
        return mode;
    }

    public String getPaytmOrderId() {
        return paytmOrderId;
    }

    public String getStatus() {
        return status;
    }

    public String getTxnid() {
        return txnid;
    }

    public String getUnmappedstatus() {
        return unmappedstatus;
    }

    public void setAmount_collected(String amount_collected) {
        this.amount_collected = amount_collected;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPaytmOrderId(String paytmOrderId) {
        this.paytmOrderId = paytmOrderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTxnid(String txnid) {
        this.txnid = txnid;
    }

    public void setUnmappedstatus(String unmappedstatus) {
        this.unmappedstatus = unmappedstatus;
    }
}
