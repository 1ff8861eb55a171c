package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the order tracking lookup. The status comes as the string "true" or "false".
 */
public class OrderTrackingResult {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private OrderTrackDetails data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public OrderTrackDetails getData() {
        return data;
    }
}
