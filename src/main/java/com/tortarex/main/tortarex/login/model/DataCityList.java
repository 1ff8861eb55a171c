package com.tortarex.main.tortarex.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * One city of the city list. service_availability is boxed: a missing value reads as null.
 */
public class DataCityList {
    @SerializedName("city_id")
    private String cityId;
    @SerializedName("city_name")
    private String cityName;
    @SerializedName("state_name")
    private String stateName;
    @SerializedName("service_availability")
    private Boolean service_availability;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getStateName() {
        return stateName;
    }

    public Boolean getService_availability() {
        return service_availability;
    }
}
