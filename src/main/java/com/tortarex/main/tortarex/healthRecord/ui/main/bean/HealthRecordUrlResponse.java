/*
 * Maps a Gson response whose "data" object holds a single URL string, s_url, alongside the usual
 * status flag and message.
 */
package com.tortarex.main.tortarex.healthRecord.ui.main.bean;

import com.google.gson.annotations.SerializedName;

public class HealthRecordUrlResponse {
    @SerializedName("status")
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * Despite its name, this field holds one HealthRecordURL object, not a list. It is null when
     * "data" is absent.
     */
    @SerializedName("data")
    private HealthRecordURL healthRecordCategories;

    public HealthRecordUrlResponse.HealthRecordURL getHealthRecordCategories() {
        return healthRecordCategories;
    }

    public void setHealthRecordCategories(HealthRecordURL healthRecordCategories) {
        this.healthRecordCategories = healthRecordCategories;
    }

    public class HealthRecordURL {
        /**
         * The field is filled from the JSON key "s_url" by matching its name.
         */
        private String s_url;

        public String getS_url() {
            return s_url;
        }

        public void setS_url(String s_url) {
            this.s_url = s_url;
        }
    }
}
