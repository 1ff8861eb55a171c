/*
 * Holds a reply that summarizes a booking's cancellation figures: Gson fills status, message and a
 * CancelOrder object read from data. Most amounts arrive as strings and the eCash and donation
 * values as ints, so callers must parse the strings themselves before any arithmetic. Fields
 * without a setter can change only through Gson's reflective writes, since all fields are private.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

public class CancelOrderReview {
    @SerializedName("data")
    private CancelOrder cancelOrder;
    /**
     * A primitive, so an absent status key gives false instead of null.
     */
    @SerializedName("status")
    private boolean isSuccess;
    @SerializedName("message")
    private String message;

    public CancelOrder getCancelOrder() {
        return cancelOrder;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setCancelOrder(CancelOrder cancelOrder) {
        this.cancelOrder = cancelOrder;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    /**
     * Keys mix camelCase and snake_case ("donation_amount", "tortarex_price",
     * "convenience_amount"). Each annotation must match the server's spelling exactly, or the
     * field silently stays at its default.
     */
    public static class CancelOrder{

        @SerializedName("bookingId")
        private String bookingId;
        @SerializedName("cancelAmount")
        private String cancelAmount;
        @SerializedName("discountAmount")
        private String discountAmount;
        @SerializedName("couponInfoMsg")
        private String couponInfoMsg;
        /**
         * Primitive int fields default to 0 when their key is absent, so a real zero cannot be
         * told apart from a missing value; a value that cannot be read as an integer makes Gson
         * fail the whole parse.
         */
        @SerializedName("eCashRefund")
        private int eCashRefund;
        @SerializedName("eCashApplied")
        private int eCashApplied;
        @SerializedName("onlineDiscountApplied")
        private String onlineDiscountApplied;
        /**
         * The key keeps the server spelling payedAmount while the Java name is paidAmount, so
         * editing the annotation string breaks the mapping.
         */
        @SerializedName("payedAmount")
        private String paidAmount;
        @SerializedName("totalBillingAmount")
        private String totalBillingAmount;
        @SerializedName("refundAmount")
        private String refundAmount;
        @SerializedName("donation_amount")
        private int donationAmount;
        /**
         * No annotation, so Gson matches this by the field name id.
         */
        private String id;
        @SerializedName("couponCode")
        private String couponCode;
        /**
         * Boxed Booleans stay null when absent, so getCouponApplied() and getPaidOnline() may
         * return null, and unboxing them in a condition throws.
         */
        @SerializedName("isCouponApplied")
        private Boolean isCouponApplied;
        @SerializedName("payAtCollection")
        private String payAtCollection;
        @SerializedName("isPaidOnline")
        private Boolean isPaidOnline;
        @SerializedName("onlineDiscountMessage")
        private String onlineDiscountMessage;
        /**
         * Amounts hold whatever text the server sends, so any arithmetic needs a parse step that
         * copes with null and non-numeric values.
         */
        @SerializedName("updatedAmount")
        private String updatedAmount;
        @SerializedName("tortarex_price")
        private String tortarexPrice;
        @SerializedName("convenience_amount")
        private String convenienceAmount;
        @SerializedName("convenienceFeeInfo")
        private String convenienceFeeInfo;
        @SerializedName("hardCopy")
        private String hardCopy;
        @SerializedName("refundMessage")
        private String refundMessage;

        public String getBookingId() {
            return bookingId;
        }

        public String getCancelAmount() {
            return cancelAmount;
        }

        public String getConvenienceAmount() {
            return convenienceAmount;
        }

        public String getConvenienceFeeInfo() {
            return convenienceFeeInfo;
        }

        public Boolean getCouponApplied() {
            return isCouponApplied;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponInfoMsg() {
            return couponInfoMsg;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public int getDonationAmount() {
            return donationAmount;
        }

        public String getHardCopy() {
            return hardCopy;
        }

        public String getTortarexPrice() {
            return tortarexPrice;
        }

        public String getOnlineDiscountApplied() {
            return onlineDiscountApplied;
        }

        public String getOnlineDiscountMessage() {
            return onlineDiscountMessage;
        }

        public String getPaidAmount() {
            return paidAmount;
        }

        public Boolean getPaidOnline() {
            return isPaidOnline;
        }

        public String getPayAtCollection() {
            return payAtCollection;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public String getRefundMessage() {
            return refundMessage;
        }

        public String getTotalBillingAmount() {
            return totalBillingAmount;
        }

        public String getUpdatedAmount() {
            return updatedAmount;
        }

        /**
         * The getter names keep the lowercase e after get to follow the field names eCashApplied
         * and eCashRefund.
         */
        public int geteCashApplied() {
            return eCashApplied;
        }

        public int geteCashRefund() {
            return eCashRefund;
        }

        /**
         * Setters exist for only some fields; others, such as bookingId and refundAmount, are
         * written only when Gson parses the reply.
         */
        public void setConvenienceAmount(String convenienceAmount) {
            this.convenienceAmount = convenienceAmount;
        }

        public void setConvenienceFeeInfo(String convenienceFeeInfo) {
            this.convenienceFeeInfo = convenienceFeeInfo;
        }

        public void setDonationAmount(int donationAmount) {
            this.donationAmount = donationAmount;
        }

        public void setHardCopy(String hardCopy) {
            this.hardCopy = hardCopy;
        }

        public void setPaidOnline(Boolean paidOnline) {
            isPaidOnline = paidOnline;
        }

        public void setRefundMessage(String refundMessage) {
            this.refundMessage = refundMessage;
        }

        public void seteCashApplied(int eCashApplied) {
            this.eCashApplied = eCashApplied;
        }

        public void seteCashRefund(int eCashRefund) {
            this.eCashRefund = eCashRefund;
        }
    }
}
