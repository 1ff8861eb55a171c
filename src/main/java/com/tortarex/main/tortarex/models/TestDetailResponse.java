/*
 * Holds a Gson-parsed reply with an integer code, a list of LocationResponse.Location entries and
 * a success flag, through plain getters and setters that have no logic of their own.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TestDetailResponse {

    private int code;
    private ArrayList<LocationResponse.Location> data;
    /**
     * The JSON key "status" fills this flag, and a reply without that key leaves it false.
     */
    @SerializedName("status")
    private boolean success;

    public int getCode() {
        return code;
    }

    public ArrayList<LocationResponse.Location> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ArrayList<LocationResponse.Location> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
