/*
 * Holds a Gson-parsed list reply: a message, a status kept as text and the list of Test entries
 * from the "data" key, with plain accessors.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TestResponse implements Serializable {
    private String message;
    /**
     * The status is a String here, not a boolean, so callers compare its text rather than test a
     * flag.
     */
    @SerializedName("status")
    private String success;
    @SerializedName("data")
    private ArrayList<Test> tests;

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }

    public ArrayList<Test> getTests() {
        return tests;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setTests(ArrayList<Test> tests) {
        this.tests = tests;
    }
}
