package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

/**
 * JSON body that wraps the user request under "data".
 */
public class RequestClass {

    @SerializedName("data")
    private TortarexUserRequest data;

    public void setData(TortarexUserRequest data) {
        this.data = data;
    }
}
