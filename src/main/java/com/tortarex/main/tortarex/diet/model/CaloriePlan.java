/*
 * Holds a calorie plan entry, an id and a calorie value, both as strings, mapped from JSON by
 * Gson. It can travel between Android components as a Parcelable. The Parcel constructor reads the
 * fields in the same order writeToParcel writes them, and CREATOR is how the framework rebuilds an
 * instance.
 */
package com.tortarex.main.tortarex.diet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CaloriePlan implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("calorie")
    private String calorie;

    /**
     * writeValue and readValue tag each value with its type, so a null id or calorie comes back as
     * null.
     */
    protected CaloriePlan(Parcel in) {
        this.id = (String) in.readValue(String.class.getClassLoader());
        this.calorie = (String) in.readValue(String.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.calorie);
    }

    public CaloriePlan() {
    }

    public int describeContents() {
        return 0;
    }

    public String getCalorie() {
        return this.calorie;
    }

    public String getId() {
        return this.id;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public void setId(String id) {
        this.id = id;
    }

    public static final Creator<CaloriePlan> CREATOR = new Creator<CaloriePlan>() {
        @Override
        public CaloriePlan createFromParcel(Parcel in) {
            return new CaloriePlan(in);
        }

        @Override
        public CaloriePlan[] newArray(int size) {
            return new CaloriePlan[size];
        }
    };
}
