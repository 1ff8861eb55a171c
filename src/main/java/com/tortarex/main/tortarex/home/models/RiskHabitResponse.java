/*
 * Models a reply carrying a status flag, a message and a list of RiskHabit items. Each item has a
 * name, description, image, id, selection flag and a list of Tests. Gson fills it from JSON, and
 * both classes are Parcelable so the whole reply can pass between Android components. Each Parcel
 * constructor reads exactly the sequence its writeToParcel writes.
 */
package com.tortarex.main.tortarex.home.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tortarex.main.tortarex.models.Tests;

import java.util.ArrayList;
import java.util.List;

public class RiskHabitResponse implements Parcelable {

    /**
     * The JSON key "status" feeds this field named success, which is read through isSuccess.
     */
    @SerializedName("status")
    private boolean success;
    private String message;
    @SerializedName("data")
    private List<RiskHabit> riskHabitArrayList;

    protected RiskHabitResponse(Parcel in) {
        success = in.readByte() != 0;
        message = in.readString();
        // A leading presence byte separates a null list (0) from a list (1), so an empty list
        // comes back empty instead of null.
        if (in.readByte() == 1) {
            riskHabitArrayList = new ArrayList<RiskHabit>();
            in.readList(riskHabitArrayList, RiskHabit.class.getClassLoader());
        } else {
            riskHabitArrayList = null;
        }
    }

    public static final Creator<RiskHabitResponse> CREATOR = new Creator<RiskHabitResponse>() {
        @Override
        public RiskHabitResponse createFromParcel(Parcel in) {
            return new RiskHabitResponse(in);
        }

        @Override
        public RiskHabitResponse[] newArray(int size) {
            return new RiskHabitResponse[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public List<RiskHabit> getRiskHabitList() {
        return riskHabitArrayList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRiskHabitList(List<RiskHabit> riskHabitList) {
        riskHabitArrayList = riskHabitList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeString(message);
        if (riskHabitArrayList == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            // writeList stores each element along with its type, which readList above resolves
            // using RiskHabit's class loader.
            dest.writeList(riskHabitArrayList);
        }
    }

    public static class RiskHabit implements Parcelable {

        @Expose
        @SerializedName("Name")
        public String name;

        @Expose
        @SerializedName("description")
        public String description;

        @Expose
        @SerializedName("image")
        public String image;

        @Expose
        @SerializedName("id")
        public String id;

        public boolean isSelected;

        @Expose
        @SerializedName("tests")
        public List<Tests> tests = null;

        public RiskHabit(String name, String description, boolean isSelected, String image, String id, List<Tests> tests) {
            this.name = name;
            this.description = description;
            this.isSelected = isSelected;
            this.image = image;
            this.id = id;
            this.tests = tests;
        }

        /**
         * Fields are read with isSelected third, matching writeToParcel and not the declaration
         * order.
         */
        protected RiskHabit(Parcel in) {
            name = in.readString();
            description = in.readString();
            isSelected = in.readByte() != 0;
            image = in.readString();
            id = in.readString();
            // createTypedArrayList returns null when writeTypedList was given a null list, so
            // tests may still be null after unparcelling.
            tests = in.createTypedArrayList(Tests.CREATOR);
        }

        public static final Creator<RiskHabit> CREATOR = new Creator<RiskHabit>() {
            @Override
            public RiskHabit createFromParcel(Parcel in) {
                return new RiskHabit(in);
            }

            @Override
            public RiskHabit[] newArray(int size) {
                return new RiskHabit[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(description);
            dest.writeByte((byte) (isSelected ? 1 : 0));
            dest.writeString(image);
            dest.writeString(id);
            dest.writeTypedList(tests);
        }
    }
}
