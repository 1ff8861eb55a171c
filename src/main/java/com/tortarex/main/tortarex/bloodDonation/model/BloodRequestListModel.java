/*
 * Maps a request-list response into a boolean status and a list of DonorRequestList entries, which
 * Gson fills from the keys named in @SerializedName. Each entry puts request details (id, blood
 * group, urgency, date/time, contact number, reason, city, status, expiry) alongside donor details
 * (donor id, name, mobile, free-test option, interested date, blood group, city) as flat strings.
 * Only the nested entry is Parcelable, so single entries can be passed between Android components
 * but the wrapper itself cannot. The entry's Parcel constructor and writeToParcel must keep one
 * shared twenty-field order.
 */
package com.tortarex.main.tortarex.bloodDonation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper set only by Gson or its setters. It does not implement Parcelable, even though the
 * Parcel imports are used by the nested class.
 */
public class BloodRequestListModel {

    /**
     * Response-level boolean, separate from the per-entry status string of the same JSON name.
     */
    @SerializedName("status")
    private boolean status;
    /**
     * Gson leaves this null when the JSON has no data key, so callers reading the list must allow
     * for null as well as empty.
     */
    @SerializedName("data")
    private List<DonorRequestList> data;

    public List<DonorRequestList> getData() {
        return data;
    }

    public boolean isStatus() {
        return status;
    }

    public void setData(List<DonorRequestList> data) {
        this.data = data;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * One request row with the donor fields beside it. Flags such as urgent, interested and
     * is_expired stay as the raw strings from JSON, so callers compare text, not booleans.
     */
    public static class DonorRequestList implements Parcelable {
        @SerializedName("request_id")
        private String request_id;
        @SerializedName("blood_group_id")
        private String blood_group_id;
        @SerializedName("urgent")
        private String urgent;
        @SerializedName("request_date_time")
        private String request_date_time;
        @SerializedName("contact_number")
        private String contact_number;
        @SerializedName("created_at")
        private String created_at;
        @SerializedName("name")
        private String name;
        @SerializedName("blood_group_name")
        private String blood_group_name;
        @SerializedName("reason")
        private String reason;
        @SerializedName("city_name")
        private String city_name;
        /**
         * Held as text like every other field. Its meaning depends on the values the server sends.
         */
        @SerializedName("interested")
        private String interested;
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
         * Per-entry status string, independent of the outer boolean status even though both use
         * the JSON key "status".
         */
        @SerializedName("status")
        private String status;
        @SerializedName("is_expired")
        private String is_expired;



        /**
         * Reads twenty strings in the order writeToParcel writes them: request fields, then donor
         * fields, then status and is_expired. A field added to one method but not the other
         * misaligns every field after it. Fields that were null when written come back as null.
         */
        protected DonorRequestList(Parcel in) {
            request_id = in.readString();
            blood_group_id = in.readString();
            urgent = in.readString();
            request_date_time = in.readString();
            contact_number = in.readString();
            created_at = in.readString();
            name = in.readString();
            blood_group_name = in.readString();
            reason = in.readString();
            city_name = in.readString();
            interested = in.readString();
            donor_id = in.readString();
            donor_name = in.readString();
            donor_mobile = in.readString();
            opt_free_bgroup_test = in.readString();
            donor_interested_date = in.readString();
            donor_blood_group = in.readString();
            donor_city_name = in.readString();
            status = in.readString();
            is_expired = in.readString();
        }

        /**
         * Lets the framework rebuild entries, for example when a list of them is read with a
         * typed-list call. newArray only allocates an empty array of the requested size.
         */
        public static final Creator<DonorRequestList> CREATOR = new Creator<DonorRequestList>() {
            @Override
            public DonorRequestList createFromParcel(Parcel in) {
                return new DonorRequestList(in);
            }

            @Override
            public DonorRequestList[] newArray(int size) {
                return new DonorRequestList[size];
            }
        };

        public String getBlood_group_id() {
            return blood_group_id;
        }

        public String getBlood_group_name() {
            return blood_group_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getContact_number() {
            return contact_number;
        }

        public String getCreated_at() {
            return created_at;
        }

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

        public String getInterested() {
            return interested;
        }

        public String getIs_expired() {
            return is_expired;
        }

        public String getName() {
            return name;
        }

        public String getOpt_free_bgroup_test() {
            return opt_free_bgroup_test;
        }

        public String getReason() {
            return reason;
        }

        public String getRequest_date_time() {
            return request_date_time;
        }

        public String getRequest_id() {
            return request_id;
        }

        public String getStatus() {
            return status;
        }

        public String getUrgent() {
            return urgent;
        }

        public void setBlood_group_id(String blood_group_id) {
            this.blood_group_id = blood_group_id;
        }

        public void setBlood_group_name(String blood_group_name) {
            this.blood_group_name = blood_group_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setContact_number(String contact_number) {
            this.contact_number = contact_number;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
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

        public void setInterested(String interested) {
            this.interested = interested;
        }

        public void setIs_expired(String is_expired) {
            this.is_expired = is_expired;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpt_free_bgroup_test(String opt_free_bgroup_test) {
            this.opt_free_bgroup_test = opt_free_bgroup_test;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setRequest_date_time(String request_date_time) {
            this.request_date_time = request_date_time;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUrgent(String urgent) {
            this.urgent = urgent;
        }

        /**
         * No file descriptors are written, so the entry reports no special contents.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirrors the Parcel constructor field for field. Keep both sequences identical whenever a
         * field is added or removed.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(request_id);
            dest.writeString(blood_group_id);
            dest.writeString(urgent);
            dest.writeString(request_date_time);
            dest.writeString(contact_number);
            dest.writeString(created_at);
            dest.writeString(name);
            dest.writeString(blood_group_name);
            dest.writeString(reason);
            dest.writeString(city_name);
            dest.writeString(interested);
            dest.writeString(donor_id);
            dest.writeString(donor_name);
            dest.writeString(donor_mobile);
            dest.writeString(opt_free_bgroup_test);
            dest.writeString(donor_interested_date);
            dest.writeString(donor_blood_group);
            dest.writeString(donor_city_name);
            dest.writeString(status);
            dest.writeString(is_expired);
        }
    }
}
