/*
 * Gson-mapped reply for one subscription: a success flag, a message and a SubscriptionDetail. The
 * detail holds the frequency, preferred time slots, preferred week days, next date and package
 * lines. SubscriptionDetail and PreferredDay are Parcelable so the detail can be handed to another
 * Android component. writeToParcel and the Parcel constructor must keep the same field order, and
 * the package lines need OrderBooking.SubOrder's class loader to be rebuilt.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionResponse {
    /**
     * Filled from "status"; as a primitive it stays false when the key is missing or null.
     */
    @SerializedName("status")
    private boolean success;
    /**
     * No annotation, so Gson fills it from the "message" key by field name.
     */
    private String message;

    @SerializedName("data")
    private SubscriptionDetail detail;


    public SubscriptionDetail getDetail() {
        return detail;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDetail(SubscriptionDetail detail) {
        this.detail = detail;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class SubscriptionDetail implements Parcelable {
        @SerializedName("id")
        private String subscriptionId;

        @SerializedName("user_id")
        private String userId;

        @SerializedName("frequency")
        private String frequency;

        @SerializedName("frequency_type")
        private String frequencyType;

        @SerializedName("pref_time")
        private ArrayList<String> preferredSlots;

        @SerializedName("week_days")
        private ArrayList<PreferredDay> preferredDays;

        /**
         * Filled from the key "next_date", so getStartDate returns whatever the server sends under
         * that key.
         */
        @SerializedName("next_date")
        private String startDate;

        /**
         * Package lines reuse OrderBooking.SubOrder; they travel through the Parcel with writeList
         * rather than a typed list.
         */
        @SerializedName("package_details")
        private ArrayList<OrderBooking.SubOrder> packageDetails;

        /**
         * No-arg constructor used for building a detail in code and by Gson during
         * deserialization.
         */
        public SubscriptionDetail() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(subscriptionId);
            dest.writeString(userId);
            dest.writeString(frequency);
            dest.writeString(frequencyType);
            // A null slot or day list is written as a null marker and read back as null. writeList
            // writes each package line through writeValue with a type tag, so every element must
            // be a type writeValue can write.
            dest.writeStringList(preferredSlots);
            dest.writeTypedList(preferredDays);
            dest.writeString(startDate);
            dest.writeList(packageDetails);
        }

        protected SubscriptionDetail(Parcel in) {
            subscriptionId = in.readString();
            userId = in.readString();
            frequency = in.readString();
            frequencyType = in.readString();
            preferredSlots = in.createStringArrayList();
            preferredDays = in.createTypedArrayList(PreferredDay.CREATOR);
            startDate = in.readString();
            // readList appends into this fresh list, so a null packageDetails on the writing side
            // comes back as an empty list, not null, unlike the slot and day lists above.
            packageDetails = new ArrayList<>();
            in.readList(packageDetails, OrderBooking.SubOrder.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SubscriptionDetail> CREATOR = new Creator<SubscriptionDetail>() {
            @Override
            public SubscriptionDetail createFromParcel(Parcel in) {
                return new SubscriptionDetail(in);
            }

            @Override
            public SubscriptionDetail[] newArray(int size) {
                return new SubscriptionDetail[size];
            }
        };

        public String getFrequency() {
            return frequency;
        }

        public String getFrequencyType() {
            return frequencyType;
        }

        public ArrayList<OrderBooking.SubOrder> getPackageDetails() {
            return packageDetails;
        }

        public ArrayList<PreferredDay> getPreferredDays() {
            return preferredDays;
        }

        public ArrayList<String> getPreferredSlots() {
            return preferredSlots;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public String getUserId() {
            return userId;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public void setFrequencyType(String frequencyType) {
            this.frequencyType = frequencyType;
        }

        public void setPackageDetails(ArrayList<OrderBooking.SubOrder> packageDetails) {
            this.packageDetails = packageDetails;
        }

        public void setPreferredDays(ArrayList<PreferredDay> preferredDays) {
            this.preferredDays = preferredDays;
        }

        public void setPreferredSlots(ArrayList<String> preferredSlots) {
            this.preferredSlots = preferredSlots;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * One entry of "week_days"; with no annotations, Gson fills id and name from keys of the same
     * names.
     */
    public static class PreferredDay implements Parcelable {
        private String id;
        private String name;

        public PreferredDay() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
        }

        /**
         * Reads id and then name, matching the order of writeToParcel.
         */
        protected PreferredDay(Parcel in) {
            id = in.readString();
            name = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PreferredDay> CREATOR = new Creator<PreferredDay>() {
            @Override
            public PreferredDay createFromParcel(Parcel in) {
                return new PreferredDay(in);
            }

            @Override
            public PreferredDay[] newArray(int size) {
                return new PreferredDay[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
