/*
 * Maps the server's list of a customer's health records through Gson. Each HealthRecord carries a
 * date, name, id, attachment count, category id, type name and type image, plus a list of
 * RecordData attachments. Each attachment has an img, id and path. Callers read the records
 * through getHealthRecordCategories and each record's getters. No field is converted: dates and
 * counts stay the strings the server sent.
 */
package com.tortarex.main.tortarex.healthRecord.ui.main.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TortarexCustomerHealthResponse {
    @SerializedName("status")
    private boolean success;
    private String message;
    /**
     * This is the "data" array of records. It is null when the key is missing.
     */
    @SerializedName("data")
    private ArrayList<HealthRecord> healthRecordCategories;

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

    public ArrayList<HealthRecord> getHealthRecordCategories() {
        return healthRecordCategories;
    }

    public void setHealthRecordCategories(ArrayList<HealthRecord> healthRecordCategories) {
        this.healthRecordCategories = healthRecordCategories;
    }

    public class HealthRecord {

        /**
         * The date is kept as the raw string from the server, so callers must parse or format it
         * themselves.
         */
        private String record_date;
        /**
         * Filled from the JSON key "health_record_data". It holds one RecordData per attachment of
         * the record.
         */
        private ArrayList<RecordData> health_record_data;
        private String record_id;
        private String record_name;
        /**
         * The count arrives as a string. Parse it before any arithmetic, for example "3" becomes
         * 3.
         */
        private String attachment_count;
        /**
         * Gson fills this from the JSON key "record_category_id". The getter and setter below
         * expose it under the name record_type_id.
         */
        private String record_category_id;
        private String record_type_name;
        private String record_type_image;

        public String getRecord_date() {
            return record_date;
        }

        public void setRecord_date(String record_date) {
            this.record_date = record_date;
        }

        public ArrayList<RecordData> getHealth_record_data() {
            return health_record_data;
        }

        public void setHealth_record_data(ArrayList<RecordData> health_record_data) {
            this.health_record_data = health_record_data;
        }

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public String getRecord_name() {
            return record_name;
        }

        public void setRecord_name(String record_name) {
            this.record_name = record_name;
        }

        public String getAttachment_count() {
            return attachment_count;
        }

        public void setAttachment_count(String attachment_count) {
            this.attachment_count = attachment_count;
        }

        /**
         * Returns record_category_id, so renaming either side changes which JSON key feeds this
         * value.
         */
        public String getRecord_type_id() {
            return record_category_id;
        }

        public void setRecord_type_id(String record_type_id) {
            this.record_category_id = record_type_id;
        }

        public String getRecord_type_name() {
            return record_type_name;
        }

        public void setRecord_type_name(String record_type_name) {
            this.record_type_name = record_type_name;
        }

        public String getRecord_type_image() {
            return record_type_image;
        }

        public void setRecord_type_image(String record_type_image) {
            this.record_type_image = record_type_image;
        }
    }

    /**
     * One attachment of a record. img, id and path are filled by their matching JSON keys.
     */
    public class RecordData {
        private String img;
        private String id;
        private String path;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }


    }
}
