package com.tortarex.main.tortarex.diet.model.GetDietPrefrences;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of getCalorieAndFoodType (the customer's saved diet preferences) and of the calls that
 * save diet choices.
 */
public class Response {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private Data data;

    public boolean isStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }
}
