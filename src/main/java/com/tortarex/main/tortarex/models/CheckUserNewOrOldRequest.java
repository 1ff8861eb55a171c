package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;
import com.tortarex.main.tortarex.home.models.BaseRequestClass;

/**
 * Body of the new-or-existing user lookup: the signed-in user and the stored city.
 */
public class CheckUserNewOrOldRequest extends BaseRequestClass {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("city_id")
    private String cityId;

    public String getUserId() {
        return userId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
