/*
 * Maps the server's health-record category list response through Gson. It holds a status flag and
 * message, plus the "data" array of category entries, each with an id, a type name and an image.
 * Each entry also carries a selected flag that callers can set.
 */
package com.tortarex.main.tortarex.healthRecord.ui.main.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HealthRecordCategoriesResponse {

    /**
     * The JSON key "status" fills success. The message field has no annotation, so Gson matches it
     * by its own name.
     */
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
     * This is the "data" array. It stays null when the response has no "data" key.
     */
    @SerializedName("data")
    private ArrayList<HealthRecordCategories> healthRecordCategories;

    public ArrayList<HealthRecordCategories> getHealthRecordCategories() {
        return healthRecordCategories;
    }

    public void setHealthRecordCategories(ArrayList<HealthRecordCategories> healthRecordCategories) {
        this.healthRecordCategories = healthRecordCategories;
    }

    public class HealthRecordCategories {
        private String id;
        private String record_type_name;
        private String record_type_image;
        /**
         * Nothing in this class sets selected from a named key. It stays false unless the JSON
         * carries a "selected" field or setSelected is called.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRecord_type_name() {
            return record_type_name;
        }

        public void setRecord_type_name(String record_type_name) {
            this.record_type_name = record_type_name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getRecord_type_image() {
            return record_type_image;
        }

        public void setRecord_type_image(String record_type_image) {
            this.record_type_image = record_type_image;
        }
    }
}
