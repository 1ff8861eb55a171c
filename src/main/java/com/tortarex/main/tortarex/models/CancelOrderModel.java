/*
 * Same reply shape as the two-level variant, but the booking sits directly under data, so
 * getCancelOrder() returns it without an extra unwrap.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

public class CancelOrderModel {
    @SerializedName("data")
    private OrderList.Booking cancelOrder;
    /**
     * A missing status key leaves this false, because the field is primitive.
     */
    @SerializedName("status")
    private boolean isSuccess;
    @SerializedName("message")
    private String message;

    public OrderList.Booking getCancelOrder() {
        return cancelOrder;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setCancelOrder(OrderList.Booking cancelOrder) {
        this.cancelOrder = cancelOrder;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
