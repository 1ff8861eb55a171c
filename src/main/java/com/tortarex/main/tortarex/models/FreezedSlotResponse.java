/*
 * Wraps a slot-freeze result from JSON: a status flag, a message, and the frozen slot record under
 * data. The slot keeps its freeze, end and current times as raw strings, so any parsing or
 * comparison of those times happens outside this class.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

public class FreezedSlotResponse {
    @SerializedName("data")
    private FreezedSlot freezedSlot;
    /**
     * Maps the JSON status key onto isSuccess, read through isSuccess().
     */
    @SerializedName("status")
    private boolean isSuccess;
    private String message;

    public FreezedSlot getFreezedSlot() {
        return freezedSlot;
    }

    public void setFreezedSlot(FreezedSlot freezedSlot) {
        this.freezedSlot = freezedSlot;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean value) {
        this.isSuccess = value;
    }

    /**
     * The field freezTime binds to the JSON key freeze_time. Its getter and setter keep the
     * shorter spelling, so callers use getFreezTime, not a name matching the key.
     */
    public static class FreezedSlot {
        @SerializedName("freeze_time")
        private String freezTime;
        @SerializedName("slot_id")
        private String slotId;
        @SerializedName("end_time")
        private String endTime;
        @SerializedName("current_time")
        private String currentTime;

        public String getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getFreezTime() {
            return freezTime;
        }

        public void setFreezTime(String freezTime) {
            this.freezTime = freezTime;
        }

        public String getSlotId() {
            return slotId;
        }

        public void setSlotId(String slotId) {
            this.slotId = slotId;
        }
    }
}
