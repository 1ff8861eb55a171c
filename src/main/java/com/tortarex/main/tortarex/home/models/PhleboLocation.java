/*
 * Plain Gson model for a location record. Every field is a String, including the coordinates, the
 * time and the battery status. Callers must parse numbers themselves and expect null when a key is
 * missing from the JSON. It has only getters and setters.
 */
package com.tortarex.main.tortarex.home.models;

import com.google.gson.annotations.SerializedName;

public class PhleboLocation {

    @SerializedName("phlebo_id")
    private String phleboId;
    @SerializedName("phlebo_name")
    private String phleboName;
    @SerializedName("order_id")
    private String orderId;
    /**
     * Latitude and longitude arrive as text, for example "12.9716", and are kept unparsed.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("datetime")
    private String dateTime;
    @SerializedName("delivery_status")
    private String deliveryStatus;
    /**
     * This key is matched exactly as written, in camel case, unlike the snake-case keys above. A
     * JSON key spelled any other way leaves this field null.
     */
    @SerializedName("batteryStatus")
    private String batteryStatus;

    public String getBatteryStatus() {
        return batteryStatus;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhleboId() {
        return phleboId;
    }

    public String getPhleboName() {
        return phleboName;
    }

    public void setBatteryStatus(String batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPhleboId(String phleboId) {
        this.phleboId = phleboId;
    }

    public void setPhleboName(String phleboName) {
        this.phleboName = phleboName;
    }
}
