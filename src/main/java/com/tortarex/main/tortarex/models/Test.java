/*
 * Gson and Parcelable model of one test name; the Parcel holds that single string, written by
 * writeToParcel and read back by the Parcel constructor.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One test of an order or package, shown by name.
 */
public class Test implements Parcelable {

    /**
     * Public and read directly, as there is no getter; a missing "test_name" key leaves it null,
     * which writeString and readString carry through.
     */
    @SerializedName("test_name")
    public String testName;

    protected Test(Parcel in) {
        testName = in.readString();
    }

    public static final Creator<Test> CREATOR = new Creator<Test>() {
        @Override
        public Test createFromParcel(Parcel in) {
            return new Test(in);
        }

        @Override
        public Test[] newArray(int size) {
            return new Test[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(testName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
