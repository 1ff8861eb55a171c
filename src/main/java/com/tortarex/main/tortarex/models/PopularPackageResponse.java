/*
 * Gson maps a reply into this holder, where "status" is a String returned by isSuccess and "data"
 * is a list of PopularPackage entries. Each PopularPackage can also be built by hand through its
 * three-argument constructor and passed through a Parcel. The Parcel constructor must read fields
 * in the same order writeToParcel writes them. testCount is left out of the parcel, so an
 * unparceled copy reports 0 tests.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PopularPackageResponse {

    /**
     * No initializer, so a missing "data" leaves this null.
     */
    @SerializedName("data")
    private ArrayList<PopularPackage> popularPackages;

    /**
     * Kept as text, so callers compare string values rather than testing a boolean.
     */
    @SerializedName("status")
    public String success;

    private String message;

    public String getMessage() {
        return message;
    }

    public ArrayList<PopularPackage> getPopularPackages() {
        return popularPackages;
    }

    /**
     * Despite its name, returns the raw status String, which may be null when the key is absent.
     */
    public String isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPopularPackages(ArrayList<PopularPackage> popularPackages) {
        this.popularPackages = popularPackages;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Gson creates instances without calling the three-argument constructor, because the class has
     * no no-arg constructor. Any defaults therefore come only from the JSON.
     */
    public static class PopularPackage implements Parcelable {

        @SerializedName("package_id")
        private String packageId;

        @SerializedName("package_name")
        private String packageName;

        @SerializedName("type")
        private String type;

        @SerializedName("description")
        private String description;

        /**
         * "actual_price" maps to marketPrice and "healthian_price" maps to tortarexPrice, so the
         * JSON names differ from the Java names.
         */
        @SerializedName("actual_price")
        private String marketPrice;

        @SerializedName("healthian_price")
        private String tortarexPrice;

        @SerializedName("link_rewrite")
        private String packageLink;

        /**
         * The JSON key is "num", kept as text.
         */
        @SerializedName("num")
        private String num;

        @SerializedName("logo")
        private String logo;

        /**
         * An int, so the JSON "fasting" value must be a whole number. Text that cannot be read as
         * one makes Gson throw.
         */
        @SerializedName("fasting")
        private int fastingReq;

        @SerializedName("fasting_time")
        private String fastingTime;

        /**
         * Read from "reporting_time" as an int. A missing key leaves 0.
         */
        @SerializedName("reporting_time")
        private int reportingTime;

        /**
         * The JSON key is camelCase "testCount", unlike the snake_case keys around it. This field
         * is not written to the Parcel.
         */
        @SerializedName("testCount")
        private int testCount;

        /**
         * The JSON "test_includes" list of plain strings. It stays null when the key is missing.
         */
        @SerializedName("test_includes")
        private ArrayList<String> parameter;

        /**
         * A selection flag set through setTestAdded. It survives a Parcel round trip as one byte.
         */
        private boolean isTestAdded;

        /**
         * Builds an entry by hand: the second argument is stored as tortarexPrice. For example,
         * ("Lipid", "499", "7") sets packageName "Lipid", tortarexPrice "499" and packageId "7",
         * and every other field stays null, 0 or false.
         */
        public PopularPackage(String testName, String testPrice, String packageId) {
            this.packageName = testName;
            this.tortarexPrice = testPrice;
            this.packageId = packageId;
        }

        /**
         * Reads in writeToParcel's order. testCount is never read, so it stays 0 in the rebuilt
         * object.
         */
        protected PopularPackage(Parcel in) {
            packageId = in.readString();
            packageName = in.readString();
            type = in.readString();
            description = in.readString();
            marketPrice = in.readString();
            tortarexPrice = in.readString();
            packageLink = in.readString();
            num = in.readString();
            logo = in.readString();
            fastingReq = in.readInt();
            fastingTime = in.readString();
            reportingTime = in.readInt();
            // createStringArrayList returns null when writeStringList was given null.
            parameter = in.createStringArrayList();
            // Any nonzero byte counts as true, matching the 1 or 0 written below.
            isTestAdded = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(packageId);
            dest.writeString(packageName);
            dest.writeString(type);
            dest.writeString(description);
            dest.writeString(marketPrice);
            dest.writeString(tortarexPrice);
            dest.writeString(packageLink);
            dest.writeString(num);
            dest.writeString(logo);
            dest.writeInt(fastingReq);
            dest.writeString(fastingTime);
            dest.writeInt(reportingTime);
            dest.writeStringList(parameter);
            // A boolean goes into the Parcel as one byte, 1 for true and 0 for false.
            dest.writeByte((byte) (isTestAdded ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PopularPackage> CREATOR = new Creator<PopularPackage>() {
            @Override
            public PopularPackage createFromParcel(Parcel in) {
                return new PopularPackage(in);
            }

            @Override
            public PopularPackage[] newArray(int size) {
                return new PopularPackage[size];
            }
        };

        public String getDescription() {
            return description;
        }

        public int getFastingReq() {
            return fastingReq;
        }

        public String getFastingTime() {
            return fastingTime;
        }

        public String getTortarexPrice() {
            return tortarexPrice;
        }

        public String getLogo() {
            return logo;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getNum() {
            return num;
        }

        public String getPackageId() {
            return packageId;
        }

        public String getPackageLink() {
            return packageLink;
        }

        public String getPackageName() {
            return packageName;
        }

        public ArrayList<String> getParameter() {
            return parameter;
        }

        public int getReportingTime() {
            return reportingTime;
        }

        /**
         * Returns 0 for any entry rebuilt from a Parcel, because testCount is not carried there.
         */
        public int getTestCount() {
            return testCount;
        }

        public String getType() {
            return type;
        }

        public boolean isTestAdded() {
            return isTestAdded;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFastingReq(int fastingReq) {
            this.fastingReq = fastingReq;
        }

        public void setFastingTime(String fastingTime) {
            this.fastingTime = fastingTime;
        }

        public void setTortarexPrice(String tortarexPrice) {
            this.tortarexPrice = tortarexPrice;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public void setPackageLink(String packageLink) {
            this.packageLink = packageLink;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setParameter(ArrayList<String> parameter) {
            this.parameter = parameter;
        }

        public void setReportingTime(int reportingTime) {
            this.reportingTime = reportingTime;
        }

        public void setTestAdded(boolean testAdded) {
            isTestAdded = testAdded;
        }

        public void setTestCount(int testCount) {
            this.testCount = testCount;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
