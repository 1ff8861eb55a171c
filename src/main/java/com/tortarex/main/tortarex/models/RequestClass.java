package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

/**
 * JSON body that wraps a request (the user request, or the customer-records request) under "data".
 */
public class RequestClass {

    @SerializedName("data")
    private Object data;

    public void setData(Object data) {
        this.data = data;
    }
}
