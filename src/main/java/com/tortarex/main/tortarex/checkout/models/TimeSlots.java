/*
 * Maps a Gson-parsed slot reply: a status flag, a message, a code and a list of TimeSlotItem
 * entries under "data". Each TimeSlotItem holds start and end times, a slot id, an availability
 * string and a message from the JSON. It also holds a filling-fast flag and an isSelected flag
 * that TimeSlotAdapter toggles as the user picks a slot. TimeSlotItem is Parcelable: it writes its
 * five strings and then its two flags as bytes, and reads them back in that same order.
 */
package com.tortarex.main.tortarex.checkout.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The wrapper itself is not Parcelable, only its items are.
 */
public class TimeSlots {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("data")
    @Expose
    private List<TimeSlotItem> data = null;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("code")
    @Expose
    private Integer code;

    public Integer getCode() {
        return code;
    }


    public List<TimeSlotItem> getData() {
        return data;
    }

    public void setData(List<TimeSlotItem> data) {
        this.data = data;
    }



    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class TimeSlotItem implements Parcelable {

        @SerializedName("start_time")
        private String startTime;
        @SerializedName("end_time")
        private String endTime;
        @SerializedName("slot_id")
        private String slotId;

        /**
         * Kept as a string. TimeSlotAdapter treats only "1" as available.
         */
        @SerializedName("isavailable")
        private String isavailable;


        @SerializedName("message")
        private String message;


        /**
         * Read from the JSON key fillingFast. TimeSlotAdapter shows the fire icon only when this
         * is true and the slot is available.
         */
        @SerializedName("fillingFast")
        private  boolean isFillingFast;

        /**
         * Has no serialized name. It carries the user's choice, is set by TimeSlotAdapter, and is
         * kept when the item is parcelled.
         */
        private  boolean isSelected;

        /**
         * Reads fields in the order writeToParcel writes them. The last two bytes map any non-zero
         * value to true.
         */
        protected TimeSlotItem(Parcel in) {
            startTime = in.readString();
            endTime = in.readString();
            slotId = in.readString();
            isavailable = in.readString();
            message = in.readString();
            isFillingFast = in.readByte() != 0;
            isSelected = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(startTime);
            dest.writeString(endTime);
            dest.writeString(slotId);
            dest.writeString(isavailable);
            dest.writeString(message);
            dest.writeByte((byte) (isFillingFast ? 1 : 0));
            dest.writeByte((byte) (isSelected ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TimeSlotItem> CREATOR = new Creator<TimeSlotItem>() {
            @Override
            public TimeSlotItem createFromParcel(Parcel in) {
                return new TimeSlotItem(in);
            }

            @Override
            public TimeSlotItem[] newArray(int size) {
                return new TimeSlotItem[size];
            }
        };

        public String getIsavailable() {
            return isavailable;
        }

        public String getMessage() {
            return message;
        }



        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getSlotId() {
            return slotId;
        }

        public void setIsavailable(String isavailable) {
            this.isavailable = isavailable;
        }

        public void setMessage(String message) {
            this.message = message;
        }


        public void setSlotId(String slotId) {
            this.slotId = slotId;
        }


        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isFillingFast() {
            return isFillingFast;
        }

        public void setFillingFast(boolean fillingFast) {
            isFillingFast = fillingFast;
        }
    }

}
