/*
 * Carries the details of a blood request as strings: group name, location parts, state and city
 * ids, house number, urgency, date/time, reason id, latitude, units and language. The public
 * no-argument constructor lets a caller build the request field by field through the setters.
 * Because the class is Parcelable, the filled object can travel between Android components. The
 * Parcel constructor and writeToParcel walk the same twelve fields in declaration order.
 */
package com.tortarex.main.tortarex.bloodDonation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BloodOTPRequestModel implements Parcelable {
    /**
     * Every field is a String, even numeric-looking ones such as lat, blood_unit and urgent, so
     * nothing here parses or range-checks them. A null field is written and read back as null.
     */
    private String blood_group_name;
    private String location;
    private String subl_location;
    private String state_id;
    private String city_id;
    private String house_no;
    private String urgent;
    private String date_time;
    private String reason_id;
    private String lat;
    private String blood_unit;
    private String lang;

    /**
     * Reads the twelve strings in declaration order, one for one with writeToParcel. Inserting a
     * field into only one of the two methods shifts every later value.
     */
    protected BloodOTPRequestModel(Parcel in) {
        blood_group_name = in.readString();
        location = in.readString();
        subl_location = in.readString();
        state_id = in.readString();
        city_id = in.readString();
        house_no = in.readString();
        urgent = in.readString();
        date_time = in.readString();
        reason_id = in.readString();
        lat = in.readString();
        blood_unit = in.readString();
        lang = in.readString();
    }

    public static final Creator<BloodOTPRequestModel> CREATOR = new Creator<BloodOTPRequestModel>() {
        @Override
        public BloodOTPRequestModel createFromParcel(Parcel in) {
            return new BloodOTPRequestModel(in);
        }

        @Override
        public BloodOTPRequestModel[] newArray(int size) {
            return new BloodOTPRequestModel[size];
        }
    };

    /**
     * Same twelve-field order as the Parcel constructor. Any new field must go at the matching
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(blood_group_name);
        dest.writeString(location);
        dest.writeString(subl_location);
        dest.writeString(state_id);
        dest.writeString(city_id);
        dest.writeString(house_no);
        dest.writeString(urgent);
        dest.writeString(date_time);
        dest.writeString(reason_id);
        dest.writeString(lat);
        dest.writeString(blood_unit);
        dest.writeString(lang);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Starting point for building a request through the setters. Each field stays null until it is
     * set.
     */
    public BloodOTPRequestModel() {
    }

    public String getBlood_group_name() {
        return blood_group_name;
    }

    public String getBlood_unit() {
        return blood_unit;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getHouse_no() {
        return house_no;
    }

    public String getLang() {
        return lang;
    }

    public String getLat() {
        return lat;
    }

    public String getLocation() {
        return location;
    }

    public String getReason_id() {
        return reason_id;
    }

    public String getState_id() {
        return state_id;
    }

    public String getSubl_location() {
        return subl_location;
    }

    public String getUrgent() {
        return urgent;
    }

    public void setBlood_group_name(String blood_group_name) {
        this.blood_group_name = blood_group_name;
    }

    public void setBlood_unit(String blood_unit) {
        this.blood_unit = blood_unit;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public void setHouse_no(String house_no) {
        this.house_no = house_no;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setReason_id(String reason_id) {
        this.reason_id = reason_id;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public void setSubl_location(String subl_location) {
        this.subl_location = subl_location;
    }

    public void setUrgent(String urgent) {
        this.urgent = urgent;
    }
}
