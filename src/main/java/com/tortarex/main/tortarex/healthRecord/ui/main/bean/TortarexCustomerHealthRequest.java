/*
 * Builds the request body for a customer health-record call, serialized by Gson with snake_case
 * keys. Creating it fills user_id from the current user and sets source to "consumer_app". The
 * customer, record, image and record-type ids start as null until their setters are called.
 */
package com.tortarex.main.tortarex.healthRecord.ui.main.bean;

import com.google.gson.annotations.SerializedName;
import com.tortarex.main.tortarex.TortarexApplication;

public class TortarexCustomerHealthRequest {
    @SerializedName("customer_id")
    private String customer_id;

    /**
     * This runs when the object is constructed, so a current user with user data must already
     * exist. setUser_id can replace it afterwards.
     */
    @SerializedName("user_id")
    private String user_id = TortarexApplication.getCurrentUserData().getUser().getUserId();

    /**
     * This is the same source value that HealthTrackerFragment sends with its own requests.
     */
    @SerializedName("source")
    private String source = "consumer_app";

    /**
     * These ids stay null unless set. A default Gson instance leaves null fields out of the
     * serialized JSON.
     */
    @SerializedName("record_id")
    private String record_id;

    @SerializedName("image_id")
    private String image_id;

    @SerializedName("record_type_id")
    private String record_type_id;

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getRecord_type_id() {
        return record_type_id;
    }

    public void setRecord_type_id(String record_type_id) {
        this.record_type_id = record_type_id;
    }
}
