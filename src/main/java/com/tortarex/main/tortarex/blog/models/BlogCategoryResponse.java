/*
 * Gson model for a category reply: the list of BlogCategories is read from the "data" key, the
 * success flag from "status" and the text from "message", and each has a setter to fill it by
 * hand.
 */
package com.tortarex.main.tortarex.blog.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BlogCategoryResponse {

    @SerializedName("data")
    private ArrayList<BlogCategories> blogCategoryList;
    /**
     * A JSON "status" of true or false lands here; if the key is absent the flag stays false.
     */
    @SerializedName("status")
    private boolean isSuccess;
    @SerializedName("message")
    private String message;

    public ArrayList<BlogCategories> getBlogCategoryList() {
        return blogCategoryList;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setBlogCategoryList(ArrayList<BlogCategories> blogCategoryList) {
        this.blogCategoryList = blogCategoryList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
