/*
 * Gson target for the diet-plan reply: a numeric code, a success flag, a message, a
 * like_dislike_exist value and the list of DietPlanData. Unlike the plans inside it, this class is
 * not Parcelable.
 */
package com.tortarex.main.tortarex.diet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DietPlansResponse {

    @Expose
    @SerializedName("code")
    private int code;
    @Expose
    @SerializedName("status")
    private boolean status;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Kept as a String at this level, while each DietPlanData holds its own like_dislike_exist as
     * a Boolean. Gson parses the two independently.
     */
    @Expose
    @SerializedName("like_dislike_exist")
    private String likeDislikeExist;
    @Expose
    @SerializedName("data")
    private List<DietPlanData> data = null;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public List<DietPlanData> getData() {
        return data;
    }

    public void setData(List<DietPlanData> data) {
        this.data = data;
    }

    public String getLikeDislikeExist() {
        return likeDislikeExist;
    }

    public void setLikeDislikeExist(String likeDislikeExist) {
        this.likeDislikeExist = likeDislikeExist;
    }
}
