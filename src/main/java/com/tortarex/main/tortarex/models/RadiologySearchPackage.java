/*
 * Gson maps one radiology search result into this class. Price, name, prerequisite, certification,
 * category, gender and distance sit at the top level, and merchant data sits in a nested
 * "merchant_details" object that becomes MerchantDetails. Both classes are Parcelable and each
 * writes its own fields, so a whole result, merchant included, goes into a Parcel in one call.
 * Each Parcel constructor must read fields in the order its writeToParcel writes them; here
 * distance comes first, unlike in RadiologyData.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RadiologySearchPackage implements Parcelable {
    @SerializedName("distance")
    private float distance;
    @SerializedName("display_name")
    private String display_name;
    @SerializedName("prerequisite")
    private String prerequisite;
    @SerializedName("actual_price")
    private String actual_price;
    /**
     * Kept as a string like actual_price, so any arithmetic needs parsing by the caller.
     */
    @SerializedName("healthian_price")
    private String healthian_price;
    @SerializedName("certification")
    private String certification;
    @SerializedName("tcategory_id")
    private String tcategory_id;
    @SerializedName("gender")
    private String gender;
    @SerializedName("merchant_details")
    private MerchantDetails merchant_details;

    protected RadiologySearchPackage(Parcel in) {
        // Read first because writeToParcel writes distance first; swapping any two reads would
        // shift every later field.
        distance = in.readFloat();
        display_name = in.readString();
        prerequisite = in.readString();
        actual_price = in.readString();
        healthian_price = in.readString();
        certification = in.readString();
        tcategory_id = in.readString();
        gender = in.readString();
        // Passing the MerchantDetails class loader lets readParcelable resolve the nested class
        // named in the Parcel and call its CREATOR.
        merchant_details = in.readParcelable(MerchantDetails.class.getClassLoader());
    }

    public static final Creator<RadiologySearchPackage> CREATOR = new Creator<RadiologySearchPackage>() {
        @Override
        public RadiologySearchPackage createFromParcel(Parcel in) {
            return new RadiologySearchPackage(in);
        }

        @Override
        public RadiologySearchPackage[] newArray(int size) {
            return new RadiologySearchPackage[size];
        }
    };

    public String getActual_price() {
        return actual_price;
    }

    public String getCertification() {
        return certification;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public float getDistance() {
        return distance;
    }

    public String getGender() {
        return gender;
    }

    public String getHealthian_price() {
        return healthian_price;
    }

    public MerchantDetails getMerchant_details() {
        return merchant_details;
    }

    public String getPrerequisite() {
        return prerequisite;
    }

    public String getTcategory_id() {
        return tcategory_id;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHealthian_price(String healthian_price) {
        this.healthian_price = healthian_price;
    }

    public void setMerchant_details(MerchantDetails merchant_details) {
        this.merchant_details = merchant_details;
    }

    public void setPrerequisite(String prerequisite) {
        this.prerequisite = prerequisite;
    }

    public void setTcategory_id(String tcategory_id) {
        this.tcategory_id = tcategory_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(distance);
        dest.writeString(display_name);
        dest.writeString(prerequisite);
        dest.writeString(actual_price);
        dest.writeString(healthian_price);
        dest.writeString(certification);
        dest.writeString(tcategory_id);
        dest.writeString(gender);
        // Writes the nested object's class name, followed by its own writeToParcel output, so the
        // nested fields follow the outer ones in the stream.
        dest.writeParcelable(merchant_details, flags);
    }

    /**
     * Merchant fields nested inside a search result: id, company name, address, certification, and
     * a location as latitude and longitude strings. Its six strings are parceled in one fixed
     * order, mirrored by the Parcel constructor.
     */
    public static class MerchantDetails implements Parcelable {
        @SerializedName("merchant_id")
        private String merchant_id;
        @SerializedName("company_name")
        private String company_name;
        @SerializedName("facilities_address")
        private String facilities_address;
        @SerializedName("certification")
        private String certification;
        @SerializedName("lat")
        private String lat;
        @SerializedName("lng")
        private String lng;

        protected MerchantDetails(Parcel in) {
            merchant_id = in.readString();
            company_name = in.readString();
            facilities_address = in.readString();
            certification = in.readString();
            lat = in.readString();
            lng = in.readString();
        }

        public static final Creator<MerchantDetails> CREATOR = new Creator<MerchantDetails>() {
            @Override
            public MerchantDetails createFromParcel(Parcel in) {
                return new MerchantDetails(in);
            }

            @Override
            public MerchantDetails[] newArray(int size) {
                return new MerchantDetails[size];
            }
        };

        public String getCertification() {
            return certification;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getFacilities_address() {
            return facilities_address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getMerchant_id() {
            return merchant_id;
        }

        public void setCertification(String certification) {
            this.certification = certification;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public void setFacilities_address(String facilities_address) {
            this.facilities_address = facilities_address;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setMerchant_id(String merchant_id) {
            this.merchant_id = merchant_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the constructor above reads them: id, name, address, certification,
            // lat, lng.
            dest.writeString(merchant_id);
            dest.writeString(company_name);
            dest.writeString(facilities_address);
            dest.writeString(certification);
            dest.writeString(lat);
            dest.writeString(lng);
        }
    }

}
