/*
 * Wraps a cancellation reply in which the booking sits two levels deep, under data and then data
 * again. Gson fills the outer status and message, and the inner CancelIndividualOrder holds an
 * OrderList.Booking.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

public class CancelOrderIndividualOrder {
    @SerializedName("data")
    private CancelIndividualOrder cancelOrder;
    /**
     * A primitive boolean, so a missing status reads as false, the same as a failed request.
     */
    @SerializedName("status")
    private boolean isSuccess;
    @SerializedName("message")
    private String message;

    public CancelIndividualOrder getCancelIndividualOrder() {
        return cancelOrder;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setCancelOrder(CancelIndividualOrder cancelOrder) {
        this.cancelOrder = cancelOrder;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public static class CancelIndividualOrder{

        @SerializedName("data")
        private OrderList.Booking cancelOrder;

        public OrderList.Booking getCancelOrder() {
            return cancelOrder;
        }

        public void setCancelOrder(OrderList.Booking cancelOrder) {
            this.cancelOrder = cancelOrder;
        }
    }
}
