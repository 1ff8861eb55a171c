/*
 * Holds a payment result as plain strings, with one getter and one setter per field. Fields
 * without @SerializedName match JSON keys spelled exactly like the field names, such as
 * "unmappedstatus", "transaction_fee", "cardCategory" and "udf1". Only four fields use a different
 * JSON key. Amounts, discount and fees stay strings, so callers must parse them before doing any
 * arithmetic or comparison.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

public class PayUResponse {

    /**
     * mode, status and unmappedstatus are kept as the raw text received, and nothing here checks
     * them against a fixed set.
     */
    private String mode;
    private String status;
    private String unmappedstatus;
    private String txnid;
    /**
     * A string such as "100.00" must be parsed by the caller before it is compared or summed.
     */
    private String amount;
    private String discount;

    /**
     * Read from the JSON key "additional_charges". The getter and setter keep the field's
     * spelling.
     */
    @SerializedName("additional_charges")
    private String addtionalCharges;

    /**
     * The JSON key is upper case, "PG_TYPE", so a lower-case key would not match.
     */
    @SerializedName("PG_TYPE")
    private String pgType;

    /**
     * Read from the JSON key "payment_source".
     */
    @SerializedName("payment_source")
    private String paymentSource;

    private String addedon;
    private String productinfo;
    private String firstname;
    private String email;
    private String id;
    private String hash;
    /**
     * The JSON key must be "transaction_fee", since this field is matched by name.
     */
    private String transaction_fee;
    private String cardCategory;
    private String udf1;

    /**
     * Read from "Error_Message", with that exact capitalisation.
     */
    @SerializedName("Error_Message")
    private String errorMessage;

    public String getAddedon() {
        return addedon;
    }

    public String getAddtionalCharges() {
        return addtionalCharges;
    }

    public String getAmount() {
        return amount;
    }

    public String getCardCategory() {
        return cardCategory;
    }

    public String getDiscount() {
        return discount;
    }

    public String getEmail() {
        return email;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getHash() {
        return hash;
    }

    public String getId() {
        return id;
    }

    public String getMode() {
        return mode;
    }

    public String getPaymentSource() {
        return paymentSource;
    }

    public String getPgType() {
        return pgType;
    }

    public String getProductinfo() {
        return productinfo;
    }

    public String getStatus() {
        return status;
    }

    public String getTransaction_fee() {
        return transaction_fee;
    }

    public String getTxnid() {
        return txnid;
    }

    public String getUdf1() {
        return udf1;
    }

    public String getUnmappedstatus() {
        return unmappedstatus;
    }

    public void setAddedon(String addedon) {
        this.addedon = addedon;
    }

    public void setAddtionalCharges(String addtionalCharges) {
        this.addtionalCharges = addtionalCharges;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCardCategory(String cardCategory) {
        this.cardCategory = cardCategory;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPaymentSource(String paymentSource) {
        this.paymentSource = paymentSource;
    }

    public void setPgType(String pgType) {
        this.pgType = pgType;
    }

    public void setProductinfo(String productinfo) {
        this.productinfo = productinfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransaction_fee(String transaction_fee) {
        this.transaction_fee = transaction_fee;
    }

    public void setTxnid(String txnid) {
        this.txnid = txnid;
    }

    public void setUdf1(String udf1) {
        this.udf1 = udf1;
    }

    public void setUnmappedstatus(String unmappedstatus) {
        this.unmappedstatus = unmappedstatus;
    }
}
