/*
 * Holds one test included in a product as four strings, which Gson fills from the JSON keys named
 * in the annotations and which travel between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, and CREATOR is what Android
 * calls to rebuild single instances and arrays.
 */
package com.tortarex.main.tortarex.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IncludedTests implements Parcelable {

    @SerializedName("test_id")
    private String testId;

    @SerializedName("test_name")
    private String testName;

    @SerializedName("type")
    private String type;

    @SerializedName("abbreviation")
    private String abbreviation;

    /**
     * Empty constructor that lets Gson or callers create an instance before setting fields.
     */
    public IncludedTests() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is testId, testName, type, abbreviation; a new field must go in the same place
        // here and in the Parcel constructor.
        dest.writeString(this.testId);
        dest.writeString(this.testName);
        dest.writeString(this.type);
        dest.writeString(this.abbreviation);
    }

    /**
     * Reads the strings back in the exact order writeToParcel wrote them; a mismatch would
     * silently swap field values.
     */
    protected IncludedTests(Parcel in) {
        this.testId = in.readString();
        this.testName = in.readString();
        this.type = in.readString();
        this.abbreviation = in.readString();
    }

    public static final Parcelable.Creator<IncludedTests> CREATOR = new Parcelable.Creator<IncludedTests>() {
        @Override
        public IncludedTests createFromParcel(Parcel source) {
            return new IncludedTests(source);
        }

        @Override
        public IncludedTests[] newArray(int size) {
            return new IncludedTests[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    public String getAbbreviation() {
        return this.abbreviation;
    }

    public String getTestId() {
        return this.testId;
    }

    public String getTestName() {
        return this.testName;
    }

    public String getType() {
        return this.type;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
