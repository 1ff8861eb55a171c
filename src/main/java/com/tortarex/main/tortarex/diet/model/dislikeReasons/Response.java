package com.tortarex.main.tortarex.diet.model.dislikeReasons;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of getDietDislikeReasons: the reasons a customer can give for disliking a dish.
 */
public class Response {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private List<DataItem> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataItem> getData() {
        return data;
    }
}
