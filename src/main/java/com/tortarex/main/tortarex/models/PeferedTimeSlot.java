/*
 * Gson maps a reply with a boolean "status", a "message" and a "data" array into this holder, and
 * each array element becomes a TimeSlot. Slot start and end times are kept as raw strings, with a
 * separate display text for the end.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PeferedTimeSlot {

    @SerializedName("status")
    private boolean success;

    /**
     * Has no initializer, so a reply without "data" leaves this null and callers should check it
     * before iterating.
     */
    @SerializedName("data")
    private ArrayList<TimeSlot> slots;

    private String message;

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

    /**
     * One slot entry. The field names differ from the JSON keys, for example "end_time" maps to
     * endtime and "slot_time" maps to slottime.
     */
    public static class TimeSlot {

        @SerializedName("time")
        private String time;

        @SerializedName("end_time")
        private String endtime;

        @SerializedName("end_time_text")
        private String endtimetext;

        /**
         * Has a getter but no setter, so only Gson assigns it.
         */
        @SerializedName("slot_id")
        private String slotId;

        @SerializedName("slot_time")
        private String slottime;

        /**
         * A boxed Boolean, so a missing "isAvailable" stays null. Unboxing getAvailable() in a
         * condition would then throw NullPointerException.
         */
        @SerializedName("isAvailable")
        private Boolean isAvailable;

        public Boolean getAvailable() {
            return isAvailable;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getEndtimetext() {
            return endtimetext;
        }

        public String getSlotId() {
            return slotId;
        }

        public String getSlottime() {
            return slottime;
        }

        public String getTime() {
            return time;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setEndtimetext(String endtimetext) {
            this.endtimetext = endtimetext;
        }

        public void setSlottime(String slottime) {
            this.slottime = slottime;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
