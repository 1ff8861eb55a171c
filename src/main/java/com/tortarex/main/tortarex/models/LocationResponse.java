/*
 * Gson maps the cities reply into a list of Location entries, each with an id, name, text
 * coordinates and state name. The list starts empty, so a reply without a data key yields an empty
 * list rather than null. Location also has a constructor for building entries in code, and a
 * transient selected flag that Gson skips.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The serviceable cities offered by the city pickers. Coordinates arrive as text and may be
 * absent.
 */
public class LocationResponse {
    @SerializedName("status")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<Location> locations = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Location> getLocations() {
        return locations;
    }

    public static class Location {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("latitude")
        private String latitude;
        @SerializedName("longitude")
        private String longitude;
        @SerializedName("state_name")
        private String stateName;
        /**
         * Set by the list screens only; never sent by the server.
         */
        private transient boolean selected;

        /**
         * Sets only the four given fields, so stateName stays null and selected stays false.
         */
        public Location(String id, String name, String latitude, String longitude) {
            this.id = id;
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Holds text such as "28.6", which must be parsed before it can be used as a number.
         */
        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getStateName() {
            return stateName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
