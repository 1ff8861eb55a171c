package com.tortarex.main.tortarex.login.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * All cities known to the service, for the city field of the profile form.
 */
public class CityList {
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private ArrayList<DataCityList> data = new ArrayList<>();

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<DataCityList> getData() {
        return data;
    }
}
