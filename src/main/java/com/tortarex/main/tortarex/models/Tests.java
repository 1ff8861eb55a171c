/*
 * Holds one test's id, name and type and makes it Parcelable. The protected Parcel constructor
 * reads the three strings in the same order writeToParcel writes them, and CREATOR lets Android
 * rebuild single instances and arrays from a parcel.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tests implements Parcelable {

    protected Tests(Parcel in) {
        testId = in.readString();
        testName = in.readString();
        type = in.readString();

    }

    public static final Creator<Tests> CREATOR = new Creator<Tests>() {
        @Override
        public Tests createFromParcel(Parcel in) {
            return new Tests(in);
        }

        @Override
        public Tests[] newArray(int size) {
            return new Tests[size];
        }
    };

    @Expose
    @SerializedName("test_id")
    public String testId;

    @Expose
    @SerializedName("test_name")
    public String testName;
    public String type;

    public String getTestId() {
        return testId;
    }

    public String getTestName() {
        return testName;
    }

    public String getType() {
        return type;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes testId, testName, type; reordering here without the same change in the Parcel
        // constructor swaps values on read.
        dest.writeString(testId);
        dest.writeString(testName);
        dest.writeString(type);


    }
}
