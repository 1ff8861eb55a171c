/*
 * Holds a diet plan entry: an id, display name, date, an after_seven value, a nullable
 * like/dislike flag and the list of meal Schedules. Gson fills it from JSON and it can pass
 * through a Parcel. The schedules travel as a typed list, so each one is written by Schedule's own
 * writeToParcel and rebuilt with Schedule.CREATOR. Reading and writing follow the same field
 * order, which must be kept in step when fields change.
 */
package com.tortarex.main.tortarex.diet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DietPlanData implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("like_dislike_exist")
    private Boolean like_dislike_exist;
    @Expose
    @SerializedName("display_name")
    private String displayName;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("after_seven")
    private String afterSeven;
    @Expose
    @SerializedName("schedules")
    private List<Schedule> schedules = null;

    protected DietPlanData(Parcel in) {
        id = in.readString();
        // The nullable Boolean is packed into one byte: null is 0, true is 1, false is 2. Reading
        // maps 0 back to null and any other byte to whether it equals 1. For example, a stored 2
        // gives false.
        byte tmpLike_dislike_exist = in.readByte();
        like_dislike_exist = tmpLike_dislike_exist == 0 ? null : tmpLike_dislike_exist == 1;
        displayName = in.readString();
        date = in.readString();
        afterSeven = in.readString();
        // A schedules list written as null is stored as a count of -1 and comes back as null. An
        // empty list stays empty.
        schedules = in.createTypedArrayList(Schedule.CREATOR);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getLike_dislike_exist() {
        return like_dislike_exist;
    }

    public void setLike_dislike_exist(Boolean like_dislike_exist) {
        this.like_dislike_exist = like_dislike_exist;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAfterSeven() {
        return afterSeven;
    }

    public void setAfterSeven(String afterSeven) {
        this.afterSeven = afterSeven;
    }

    public List<Schedule> getSchedules() {
        return schedules;
    }

    public void setSchedules(List<Schedule> schedules) {
        this.schedules = schedules;
    }

    public DietPlanData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeByte((byte) (like_dislike_exist == null ? 0 : like_dislike_exist ? 1 : 2));
        parcel.writeString(displayName);
        parcel.writeString(date);
        parcel.writeString(afterSeven);
        parcel.writeTypedList(schedules);
    }

    public static final Creator<DietPlanData> CREATOR = new Creator<DietPlanData>() {
        @Override
        public DietPlanData createFromParcel(Parcel in) {
            return new DietPlanData(in);
        }

        @Override
        public DietPlanData[] newArray(int size) {
            return new DietPlanData[size];
        }
    };
}
