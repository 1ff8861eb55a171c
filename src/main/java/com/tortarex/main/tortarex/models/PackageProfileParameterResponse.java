/*
 * Gson maps a reply with a boolean "status", an unannotated "message" and a "data" array into this
 * wrapper, and each "data" element becomes a PackageProfileParameter. Each entry can also be
 * written into an Android Parcel and rebuilt from one through its CREATOR. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so any field added to one must be
 * added to the other at the same position. The @Expose marks only matter when Gson is built with
 * excludeFieldsWithoutExposeAnnotation.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PackageProfileParameterResponse{

    /**
     * Starts as an empty list, so a reply with no "data" key yields an empty list instead of null.
     * An explicit JSON null still replaces it with null.
     */
    @SerializedName("data")
    private ArrayList<PackageProfileParameter> packageProfileParameter = new ArrayList<>();

    /**
     * Filled from the JSON key "status". A missing key leaves the primitive at false.
     */
    @SerializedName("status")
    private boolean success;

    /**
     * With no annotation, Gson matches this field by its own name, the key "message".
     */
    private String message;

    public String getMessage() {
        return message;
    }

    public ArrayList<PackageProfileParameter> getPackageProfileParameter() {
        return packageProfileParameter;
    }

    public boolean isSuccess() {
        return success;
    }


    /**
     * One package or profile entry. Prices, fasting and report time are kept as raw strings, so
     * callers parse any numbers themselves.
     */
    public static class PackageProfileParameter implements Parcelable {
        @Expose
        @SerializedName("id")
        public String id;

        @Expose
        @SerializedName("name")
        public String name;

        @Expose
        @SerializedName("actual_price")
        public String actualPrice;

        @Expose
        @SerializedName("healthian_price")
        public String healthianPrice;

        @Expose
        @SerializedName("fasting")
        public String fasting;

        @Expose
        @SerializedName("description")
        public String description;

        @Expose
        @SerializedName("fasting_time")
        public String fastingTime;

        @Expose
        @SerializedName("time_of_report")
        public String timeOfReport;

        @Expose
        @SerializedName("type")
        public String type;

        /**
         * The initializer only helps the Gson path. After a Parcel round trip this holds whatever
         * createTypedArrayList returns, which is null if a null list was written.
         */
        @Expose
        @SerializedName("include_tests")
        public ArrayList<Tests> includeTests = new ArrayList<>();

        /**
         * Boxed so a missing "test_count" stays null. writeValue and readValue carry that null
         * through the Parcel.
         */
        @Expose
        @SerializedName("test_count")
        public Integer testCount;



        /**
         * Field order here must mirror writeToParcel: eight strings, the typed list, type, then
         * testCount. Reading in any other order shifts every later value.
         */
        protected PackageProfileParameter(Parcel in) {
            id = in.readString();
            name = in.readString();
            actualPrice = in.readString();
            healthianPrice = in.readString();
            fasting = in.readString();
            description = in.readString();
            fastingTime = in.readString();
            timeOfReport = in.readString();
            // Each Tests element is rebuilt through Tests.CREATOR, matching writeTypedList on the
            // write side.
            includeTests = in.createTypedArrayList(Tests.CREATOR);
            type = in.readString();
            // readValue returns either a boxed Integer or null, so the cast keeps a missing count
            // as null.
            testCount = (Integer) in.readValue(Integer.class.getClassLoader());

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(actualPrice);
            dest.writeString(healthianPrice);
            dest.writeString(fasting);
            dest.writeString(description);
            dest.writeString(fastingTime);
            dest.writeString(timeOfReport);
            // writeTypedList writes the element count and then each Tests entry, and is paired
            // with createTypedArrayList in the constructor.
            dest.writeTypedList(includeTests);
            dest.writeString(type);
            dest.writeValue(testCount);
        }

        @Override
        public int describeContents() {
            // Zero tells the framework the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Android finds this static field by the name CREATOR when unparceling, so it must stay
         * public, static and final.
         */
        public static final Creator<PackageProfileParameter> CREATOR = new Creator<PackageProfileParameter>() {
            @Override
            public PackageProfileParameter createFromParcel(Parcel in) {
                return new PackageProfileParameter(in);
            }

            @Override
            public PackageProfileParameter[] newArray(int size) {
                return new PackageProfileParameter[size];
            }
        };

        public String getActualPrice() {
            return actualPrice;
        }

        public String getDescription() {
            return description;
        }

        public String getFasting() {
            return fasting;
        }

        public String getFastingTime() {
            return fastingTime;
        }

        public String getHealthianPrice() {
            return healthianPrice;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns the held list itself, so changes by the caller show up in this entry.
         */
        public ArrayList<Tests> getIncludeTests() {
            return includeTests;
        }

        public String getName() {
            return name;
        }

        public Integer getTestCount() {
            return testCount;
        }

        public String getTimeOfReport() {
            return timeOfReport;
        }

        public String getType() {
            return type;
        }
    }
}
