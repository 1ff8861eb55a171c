/*
 * Gson model for a donor response: three flags read from "status", "donor" and "requester", plus a
 * Data block of ten string fields under the JSON keys shown. Both the outer class and Data are
 * Parcelable, so the whole response can be passed between screens. The outer writeToParcel stores
 * Data through writeParcelable, and the Parcel constructor reads it back with Data's class loader.
 * Each constructor and writeToParcel pair must keep its fields in the same order, and ids and
 * totals stay as text rather than numbers.
 */
package com.tortarex.main.tortarex.bloodDonation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BloodDonorModel implements Parcelable {

    /**
     * Android looks up this field by name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<BloodDonorModel> CREATOR = new Creator<BloodDonorModel>() {
        @Override
        public BloodDonorModel createFromParcel(Parcel source) {
            return new BloodDonorModel(source);
        }

        @Override
        public BloodDonorModel[] newArray(int size) {
            return new BloodDonorModel[size];
        }
    };

    @SerializedName("status")
    private boolean status;

    /**
     * The Java field is spelled donar but the JSON key is "donor". The annotation, not the field
     * name, drives parsing, and isDonar and setDonar follow the field's spelling.
     */
    @SerializedName("donor")
    private boolean donar;

    @SerializedName("requester")
    private boolean requester;

    @SerializedName("data")
    private Data data;


    /**
     * Each boolean is read as one byte, where any non-zero value means true, matching the 1 or 0
     * written by writeToParcel. Data is read last because it is written last.
     */
    protected BloodDonorModel(Parcel in) {
        status = in.readByte() != 0;
        donar = in.readByte() != 0;
        requester = in.readByte() != 0;
        // Data's class loader lets the Parcel find Data.CREATOR, and a null data written by
        // writeParcelable comes back as null.
        data = in.readParcelable(Data.class.getClassLoader());
    }

    public Data getData() {
        return data;
    }

    public boolean isDonar() {
        return donar;
    }

    public boolean isRequester() {
        return requester;
    }

    public boolean isStatus() {
        return status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setDonar(boolean donar) {
        this.donar = donar;
    }

    public void setRequester(boolean requester) {
        this.requester = requester;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is stored as one byte, 1 for true and 0 for false, in the same order the
        // constructor reads them.
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeByte((byte) (donar ? 1 : 0));
        dest.writeByte((byte) (requester ? 1 : 0));
        // writeParcelable records the class name before the contents, and readParcelable uses it
        // to pick the creator; the flags are passed through unchanged.
        dest.writeParcelable(data, flags);
    }


    /**
     * Nested record whose ten strings are written and read in a fixed order. Totals such as
     * total_blood_unit arrive as text, so any arithmetic on them needs parsing first.
     */
    public static class Data implements Parcelable {

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @SerializedName("donor_id")
        private String donor_id;

        @SerializedName("user_id")
        private String user_id;

        @SerializedName("blood_group_id")
        private String blood_group_id;

        @SerializedName("donor_name")
        private String donor_name;

        @SerializedName("opt_free_bgroup_test")
        private String opt_free_bgroup_test;

        @SerializedName("city_id")
        private String city_id;

        @SerializedName("blood_group_name")
        private String blood_group_name;

        @SerializedName("total_blood_unit")
        private String total_blood_unit;

        @SerializedName("total_blood_donor")
        private String total_blood_donor;

        @SerializedName("total_blood_requester")
        private String total_blood_requester;


        /**
         * Same order as writeToParcel, so a field added to one must be added at the same position
         * in the other.
         */
        protected Data(Parcel in) {
            donor_id = in.readString();
            user_id = in.readString();
            blood_group_id = in.readString();
            donor_name = in.readString();
            opt_free_bgroup_test = in.readString();
            city_id = in.readString();
            blood_group_name = in.readString();
            total_blood_unit = in.readString();
            total_blood_donor = in.readString();
            total_blood_requester = in.readString();
        }

        public String getBlood_group_id() {
            return blood_group_id;
        }

        public String getBlood_group_name() {
            return blood_group_name;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getDonor_id() {
            return donor_id;
        }

        public String getDonor_name() {
            return donor_name;
        }

        public String getOpt_free_bgroup_test() {
            return opt_free_bgroup_test;
        }

        public String getTotal_blood_donor() {
            return total_blood_donor;
        }

        public String getTotal_blood_requester() {
            return total_blood_requester;
        }

        public String getTotal_blood_unit() {
            return total_blood_unit;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setBlood_group_id(String blood_group_id) {
            this.blood_group_id = blood_group_id;
        }

        public void setBlood_group_name(String blood_group_name) {
            this.blood_group_name = blood_group_name;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setDonor_id(String donor_id) {
            this.donor_id = donor_id;
        }

        public void setDonor_name(String donor_name) {
            this.donor_name = donor_name;
        }

        public void setOpt_free_bgroup_test(String opt_free_bgroup_test) {
            this.opt_free_bgroup_test = opt_free_bgroup_test;
        }

        public void setTotal_blood_donor(String total_blood_donor) {
            this.total_blood_donor = total_blood_donor;
        }

        public void setTotal_blood_requester(String total_blood_requester) {
            this.total_blood_requester = total_blood_requester;
        }

        public void setTotal_blood_unit(String total_blood_unit) {
            this.total_blood_unit = total_blood_unit;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirrors the Parcel constructor field by field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(donor_id);
            dest.writeString(user_id);
            dest.writeString(blood_group_id);
            dest.writeString(donor_name);
            dest.writeString(opt_free_bgroup_test);
            dest.writeString(city_id);
            dest.writeString(blood_group_name);
            dest.writeString(total_blood_unit);
            dest.writeString(total_blood_donor);
            dest.writeString(total_blood_requester);
        }
    }

}
