/*
 * Gson fills this holder from a reply with a boolean "status", a "message" and a "data" array of
 * Test entries. popularTests has no initializer, so a reply without "data" leaves it null.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PopularTestResponse {

    @SerializedName("data")
    private ArrayList<Test> popularTests;

    /**
     * A missing "status" key leaves this false, the same as an explicit failure.
     */
    @SerializedName("status")
    private boolean success;

    private String message;

    public String getMessage() {
        return message;
    }

    public ArrayList<Test> getPopularTests() {
        return popularTests;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPopularTests(ArrayList<Test> popularTests) {
        this.popularTests = popularTests;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
