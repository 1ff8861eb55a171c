/*
 * Maps a donor-list response into a boolean status and a list of DonarList entries, which Gson
 * fills from the @SerializedName keys. Each entry holds one donor's id, name, mobile, free-test
 * option, interested date, blood group, city and a display flag, all as strings. Only the entries
 * are Parcelable, so they can be passed between Android components while the wrapper cannot. Each
 * entry's Parcel constructor and writeToParcel handle its eight strings in one shared order.
 */
package com.tortarex.main.tortarex.bloodDonation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Set by Gson or its setters. It does not implement Parcelable, so Parcels can carry only its
 * entries.
 */
public class DonarModel {

    @SerializedName("status")
    private boolean status;
    /**
     * Null when the JSON has no data key, since Gson leaves missing fields at their default.
     */
    @SerializedName("data")
    private List<DonarList> data;

    public List<DonarList> getData() {
        return data;
    }

    public boolean isStatus() {
        return status;
    }

    public void setData(List<DonarList> data) {
        this.data = data;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }


    /**
     * One donor. Apart from the Parcel constructor it declares no constructor, so values arrive
     * through Gson field mapping, the Parcel, or the setters.
     */
    public static class DonarList implements Parcelable{
        @SerializedName("donor_id")
        private String donor_id;
        @SerializedName("donor_name")
        private String donor_name;
        @SerializedName("donor_mobile")
        private String donor_mobile;
        @SerializedName("opt_free_bgroup_test")
        private String opt_free_bgroup_test;
        @SerializedName("donor_interested_date")
        private String donor_interested_date;
        @SerializedName("donor_blood_group")
        private String donor_blood_group;
        @SerializedName("donor_city_name")
        private String donor_city_name;
        /**
         * Stored as a String, and its getter isIs_display_no returns that String unchanged, so
         * callers test its text rather than a boolean.
         */
        @SerializedName("is_display_no")
        private String is_display_no;


        /**
         * Reads the eight strings in the order writeToParcel writes them. Reordering either side
         * makes each later field take another field's value.
         */
        protected DonarList(Parcel in) {
            donor_id = in.readString();
            donor_name = in.readString();
            donor_mobile = in.readString();
            opt_free_bgroup_test = in.readString();
            donor_interested_date = in.readString();
            donor_blood_group = in.readString();
            donor_city_name = in.readString();
            is_display_no = in.readString();
        }

        /**
         * Used to rebuild donors from a Parcel. newArray returns an array of the given size with
         * every slot null.
         */
        public static final Creator<DonarList> CREATOR = new Creator<DonarList>() {
            @Override
            public DonarList createFromParcel(Parcel in) {
                return new DonarList(in);
            }

            @Override
            public DonarList[] newArray(int size) {
                return new DonarList[size];
            }
        };

        public String getDonor_blood_group() {
            return donor_blood_group;
        }

        public String getDonor_city_name() {
            return donor_city_name;
        }

        public String getDonor_id() {
            return donor_id;
        }

        public String getDonor_interested_date() {
            return donor_interested_date;
        }

        public String getDonor_mobile() {
            return donor_mobile;
        }

        public String getDonor_name() {
            return donor_name;
        }

        public String getOpt_free_bgroup_test() {
            return opt_free_bgroup_test;
        }

        public String isIs_display_no() {
            return is_display_no;
        }

        public void setDonor_blood_group(String donor_blood_group) {
            this.donor_blood_group = donor_blood_group;
        }

        public void setDonor_city_name(String donor_city_name) {
            this.donor_city_name = donor_city_name;
        }

        public void setDonor_id(String donor_id) {
            this.donor_id = donor_id;
        }

        public void setDonor_interested_date(String donor_interested_date) {
            this.donor_interested_date = donor_interested_date;
        }

        public void setDonor_mobile(String donor_mobile) {
            this.donor_mobile = donor_mobile;
        }

        public void setDonor_name(String donor_name) {
            this.donor_name = donor_name;
        }

        public void setIs_display_no(String is_display_no) {
            this.is_display_no = is_display_no;
        }

        public void setOpt_free_bgroup_test(String opt_free_bgroup_test) {
            this.opt_free_bgroup_test = opt_free_bgroup_test;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes donor_id first and is_display_no last, the same order the Parcel constructor
         * reads.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(donor_id);
            dest.writeString(donor_name);
            dest.writeString(donor_mobile);
            dest.writeString(opt_free_bgroup_test);
            dest.writeString(donor_interested_date);
            dest.writeString(donor_blood_group);
            dest.writeString(donor_city_name);
            dest.writeString(is_display_no);
        }
    }
}
