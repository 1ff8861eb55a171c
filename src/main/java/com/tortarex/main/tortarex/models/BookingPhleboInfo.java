/*
 * Holds the parsed reply of a booking lookup: Gson fills the top-level status, message and data
 * from JSON keys of the same names, and data carries twelve string fields about the booking and
 * its phlebo. Only the nested Data type implements Parcelable, so it alone can travel in an Intent
 * or Bundle and be rebuilt through CREATOR; the wrapper must be unpacked first. Writing to and
 * reading from a Parcel go field by field in one fixed order that both methods must share.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookingPhleboInfo {

    @SerializedName("status")
    private Boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;

    /**
     * Static nested, so Gson can create it without an outer instance; JSON parsing goes through
     * the public no-argument constructor and unparceling through the protected Parcel constructor.
     */
    public static class Data implements Parcelable {


        @SerializedName("booking_id")
        private String bookingId;
        /**
         * Kept as the raw string from the server; no parsing or time zone handling happens here.
         */
        @SerializedName("sample_collection_time")
        private String sampleCollectionTime;
        @SerializedName("phlebo_mobile")
        private String phleboMobile;
        @SerializedName("phlebo_name")
        private String phleboName;
        @SerializedName("phlebo_qualification")
        private String phleboQualification;
        @SerializedName("phlebo_image_url")
        private String phleboImageUrl;
        @SerializedName("phlebo_experience")
        private String phleboExperience;
        @SerializedName("message")
        private String message;
        /**
         * Coordinates arrive as strings, not numbers, so a caller that needs them as numbers must
         * parse them, and parsing fails on null or blank values.
         */
        @SerializedName("latitude")
        private String latitude;
        @SerializedName("longitude")
        private String longitude;
        @SerializedName("phlebo_id")
        private String phleboId;
        @SerializedName("address")
        private String address;
        /**
         * Android looks this field up by name when unparceling, so it must stay public static
         * final and be named CREATOR; createFromParcel hands the Parcel to the constructor that
         * reads the fields back.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        public String getAddress() {
            return address;
        }

        public String getBookingId() {
            return bookingId;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getMessage() {
            return message;
        }

        public String getPhleboExperience() {
            return phleboExperience;
        }

        public String getPhleboId() {
            return phleboId;
        }

        public String getPhleboImageUrl() {
            return phleboImageUrl;
        }

        public String getPhleboMobile() {
            return phleboMobile;
        }

        public String getPhleboName() {
            return phleboName;
        }

        public String getPhleboQualification() {
            return phleboQualification;
        }

        public String getSampleCollectionTime() {
            return sampleCollectionTime;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBookingId(String bookingId) {
            this.bookingId = bookingId;
        }


        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPhleboExperience(String phleboExperience) {
            this.phleboExperience = phleboExperience;
        }

        public void setPhleboId(String phleboId) {
            this.phleboId = phleboId;
        }

        public void setPhleboImageUrl(String phleboImageUrl) {
            this.phleboImageUrl = phleboImageUrl;
        }

        public void setPhleboMobile(String phleboMobile) {
            this.phleboMobile = phleboMobile;
        }

        public void setPhleboName(String phleboName) {
            this.phleboName = phleboName;
        }

        public void setPhleboQualification(String phleboQualification) {
            this.phleboQualification = phleboQualification;
        }

        public void setSampleCollectionTime(String sampleCollectionTime) {
            this.sampleCollectionTime = sampleCollectionTime;
        }

        /**
         * Gson calls this to get an empty instance and then writes the fields by reflection,
         * without going through the setters.
         */
        public Data() {
        }

        @Override
        public int describeContents() {
            // Zero flags, because none of the written values is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int i) {

            // The write order here must match the read order in Data(Parcel) exactly; swapping
            // latitude and longitude in only one of the two places would silently exchange them
            // after a round trip through a Parcel. writeString accepts null, so fields absent from
            // the JSON come back as null.
            dest.writeString(bookingId);
            dest.writeString(sampleCollectionTime);
            dest.writeString(phleboMobile);
            dest.writeString(phleboName);
            dest.writeString(phleboQualification);
            dest.writeString(phleboImageUrl);
            dest.writeString(phleboExperience);
            dest.writeString(message);
            dest.writeString(latitude);
            dest.writeString(longitude);
            dest.writeString(phleboId);
            dest.writeString(address);


        }

        /**
         * Reads values back in the sequence writeToParcel wrote them; adding a field means one
         * write and one read at the same position in both methods.
         */
        protected Data(Parcel in) {
            this.bookingId = in.readString();
            this.sampleCollectionTime = in.readString();
            this.phleboMobile = in.readString();
            this.phleboName = in.readString();
            this.phleboQualification = in.readString();
            this.phleboImageUrl = in.readString();
            this.phleboExperience = in.readString();
            this.message = in.readString();
            this.latitude = in.readString();
            this.longitude = in.readString();
            this.phleboId = in.readString();
            this.address = in.readString();

        }

    }


    /**
     * Null when the JSON had no data key or held null there, so check it before reading any field.
     */
    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
