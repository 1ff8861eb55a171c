/*
 * Gson model for a response carrying a status flag and one address under the "data" key, with the
 * address held in the nested AddressDetail class. Only AddressDetail is Parcelable, so the address
 * alone can be put into an Intent or Bundle while the outer wrapper cannot. Its eleven fields are
 * all strings, ids and is_metro included, kept exactly as received. The Parcel constructor and
 * writeToParcel must handle the fields in the same order, or values land in the wrong fields after
 * a round trip.
 */
package com.tortarex.main.tortarex.bloodDonation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BloodAddressModel {

    @SerializedName("status")
    private boolean status;

    /**
     * The JSON key is "data", so renaming this Java field keeps parsing intact, but changing the
     * annotation value breaks it.
     */
    @SerializedName("data")
    private AddressDetail detail;

    public AddressDetail getDetail() {
        return detail;
    }

    public boolean isStatus() {
        return status;
    }

    public void setDetail(AddressDetail detail) {
        this.detail = detail;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }


    public static class AddressDetail implements Parcelable {

        /**
         * Android looks up this field by name when unparcelling, so it must stay public, static
         * and named CREATOR.
         */
        public static final Creator<AddressDetail> CREATOR = new Creator<AddressDetail>() {
            @Override
            public AddressDetail createFromParcel(Parcel source) {
                return new AddressDetail(source);
            }

            @Override
            public AddressDetail[] newArray(int size) {
                return new AddressDetail[size];
            }
        };

        @SerializedName("city_name")
        private String city_name;

        @SerializedName("state_name")
        private String state_name;

        @SerializedName("address")
        private String address;

        @SerializedName("sublocality_level_2")
        private String sublocality_level_2;

        @SerializedName("sublocality_level_1")
        private String sublocality_level_1;

        @SerializedName("city_id")
        private String city_id;

        @SerializedName("state_id")
        private String state_id;

        @SerializedName("country_id")
        private String country_id;

        @SerializedName("alias_city_name")
        private String alias_city_name;

        @SerializedName("valid_city_id")
        private String valid_city_id;

        @SerializedName("is_metro")
        private String is_metro;


        /**
         * Reads the eleven strings in exactly the order writeToParcel writes them. readString
         * returns null for a null written by writeString, so missing values survive the round
         * trip.
         */
        protected AddressDetail(Parcel in) {
            city_name = in.readString();
            state_name = in.readString();
            address = in.readString();
            sublocality_level_2 = in.readString();
            sublocality_level_1 = in.readString();
            city_id = in.readString();
            state_id = in.readString();
            country_id = in.readString();
            alias_city_name = in.readString();
            valid_city_id = in.readString();
            is_metro = in.readString();
        }


        public String getAddress() {
            return address;
        }

        public String getAlias_city_name() {
            return alias_city_name;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCountry_id() {
            return country_id;
        }

        public String getIs_metro() {
            return is_metro;
        }

        public String getState_id() {
            return state_id;
        }

        public String getState_name() {
            return state_name;
        }

        public String getSublocality_level_1() {
            return sublocality_level_1;
        }

        public String getSublocality_level_2() {
            return sublocality_level_2;
        }

        public String getValid_city_id() {
            return valid_city_id;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAlias_city_name(String alias_city_name) {
            this.alias_city_name = alias_city_name;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setCountry_id(String country_id) {
            this.country_id = country_id;
        }

        public void setIs_metro(String is_metro) {
            this.is_metro = is_metro;
        }

        public void setState_id(String state_id) {
            this.state_id = state_id;
        }

        public void setState_name(String state_name) {
            this.state_name = state_name;
        }

        public void setSublocality_level_1(String sublocality_level_1) {
            this.sublocality_level_1 = sublocality_level_1;
        }

        public void setSublocality_level_2(String sublocality_level_2) {
            this.sublocality_level_2 = sublocality_level_2;
        }

        public void setValid_city_id(String valid_city_id) {
            this.valid_city_id = valid_city_id;
        }

        @Override
        public int describeContents() {
            // Nothing written holds a file descriptor, so no special content flags are reported.
            return 0;
        }

        /**
         * This order is the contract with the Parcel constructor, so a new field must go in at the
         * same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(city_name);
            dest.writeString(state_name);
            dest.writeString(address);
            dest.writeString(sublocality_level_2);
            dest.writeString(sublocality_level_1);
            dest.writeString(city_id);
            dest.writeString(state_id);
            dest.writeString(country_id);
            dest.writeString(alias_city_name);
            dest.writeString(valid_city_id);
            dest.writeString(is_metro);
        }
    }

}
