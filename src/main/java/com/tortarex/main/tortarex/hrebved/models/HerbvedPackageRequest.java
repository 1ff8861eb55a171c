package com.tortarex.main.tortarex.hrebved.models;

import com.google.gson.annotations.SerializedName;
import com.tortarex.main.tortarex.home.models.BaseRequestClass;

/**
 * Body of the Herbved recommendation request for one member: who the member is, where they are,
 * their body measures and the answer to the concern question (options).
 */
public class HerbvedPackageRequest extends BaseRequestClass {

    @SerializedName("channel_type")
    private int channelType;
    @SerializedName("channel_user")
    private int channelUser;
    @SerializedName("city")
    private String city;
    @SerializedName("latitude")
    private int latitude;
    @SerializedName("longitude")
    private int longitude;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("name")
    private String name;
    @SerializedName("gender")
    private String gender;
    @SerializedName("dob")
    private String dob;
    @SerializedName("weight")
    private String weight;
    @SerializedName("height")
    private String height;
    @SerializedName("email")
    private String email;
    @SerializedName("age")
    private String age;
    @SerializedName("options")
    private String options;

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getChannelUser() {
        return channelUser;
    }

    public void setChannelUser(int channelUser) {
        this.channelUser = channelUser;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getLatitude() {
        return latitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }
}
