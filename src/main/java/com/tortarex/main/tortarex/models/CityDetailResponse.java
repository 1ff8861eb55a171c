/*
 * Maps a city-detail reply whose data object is read as a LocationResponse.Location, alongside a
 * boolean status and a message.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

public class CityDetailResponse {

    @SerializedName("status")
    private boolean success;

    private String message;

    /**
     * Null when the reply has no data object.
     */
    @SerializedName("data")
    private LocationResponse.Location location;

    public LocationResponse.Location getLocation() {
        return location;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setLocation(LocationResponse.Location location) {
        this.location = location;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
