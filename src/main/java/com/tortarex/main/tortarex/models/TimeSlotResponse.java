/*
 * Carries a status flag, message and list of time slots from the "data" key. Each TimeSlot holds a
 * start time, an optional end time, a slot id and a selection flag. toString builds the slot's
 * label. Parcelable support moves slots through a Parcel, but the selection flag lives only in
 * memory and is not written to or read from a parcel.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response model for time slot listing receieved from server.
 *
 *
 */
public class TimeSlotResponse {
    /**
     * Filled from the "status" key; a missing key leaves it false.
     */
    @SerializedName("status")
    private boolean success;
    private String message;
    @SerializedName("data")
    private ArrayList<TimeSlot> slots;

    public String getMessage() {
        return message;
    }

    public ArrayList<TimeSlot> getSlots() {
        return slots;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSlots(ArrayList<TimeSlot> slots) {
        this.slots = slots;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


    public static class TimeSlot implements Parcelable {
        private String time;
        /**
         * Starts false and changes only through setSelected; writeToParcel leaves it out, so a
         * slot rebuilt from a parcel is always unselected.
         */
        private boolean isSelected;
        @SerializedName("slot_id")
        private String slotId;
        @SerializedName("end_time")
        private String endTime;

        /**
         * The argument order is time, end time, slot id, which is not the field order, so callers
         * must pass the end time second.
         */
        public TimeSlot(String time, String endTime, String slotId) {
            this.time = time;
            this.slotId = slotId;
            this.endTime = endTime;
        }

        /**
         * With time "10:00" and endTime "11:00" the label is "10:00-11:00". A null endTime gives
         * just "10:00". An empty endTime is not null, so it gives "10:00-".
         */
        @Override
        public String toString() {
            if (endTime != null)
                return time + "-" +endTime;

            return time;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is time, endTime, slotId; the Parcel constructor must read the same order, or
            // the three strings land in the wrong fields.
            dest.writeString(time);
            dest.writeString(endTime);
            dest.writeString(slotId);
        }


        protected TimeSlot(Parcel in) {
            time = in.readString();
            endTime = in.readString();
            slotId = in.readString();

        }

        /**
         * Android finds this public static CREATOR to rebuild slots; createFromParcel delegates to
         * the Parcel constructor and newArray allocates a typed array.
         */
        public static final Creator<TimeSlot> CREATOR = new Creator<TimeSlot>() {
            @Override
            public TimeSlot createFromParcel(Parcel in) {
                return new TimeSlot(in);
            }

            @Override
            public TimeSlot[] newArray(int size) {
                return new TimeSlot[size];
            }
        };

        public String getEndTime() {
            return endTime;
        }

        public String getSlotId() {
            return slotId;
        }

        public String getTime() {
            return time;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSlotId(String slotId) {
            this.slotId = slotId;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
