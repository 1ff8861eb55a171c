/*
 * Gson maps the lookup reply: status, message and data sit at the top, and data holds the
 * locality, the ids and names of its city and state, and its coordinates. Each field keeps its
 * default when its key is absent, so status is false and the rest are null.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to the nearest-locality lookup for a position: the locality, its city and state.
 */
public class NearestLocality {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    /**
     * Null when the reply has no data key, so check it before reading any locality field.
     */
    @SerializedName("data")
    private Data data;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * The locality found; coordinates come as strings.
     */
    public static class Data {

        @SerializedName("locality_id")
        private String localityId;

        @SerializedName("locality")
        private String locality;

        @SerializedName("city_id")
        private String cityId;

        @SerializedName("city_name")
        private String cityName;

        @SerializedName("state_id")
        private String stateId;

        @SerializedName("state_name")
        private String stateName;

        /**
         * Holds text, not a number: Double.parseDouble("19.07") gives 19.07, while passing a null
         * value throws.
         */
        @SerializedName("latitude")
        private String latitude;

        @SerializedName("longitude")
        private String longitude;

        public String getLocalityId() {
            return localityId;
        }

        public String getLocality() {
            return locality;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getStateId() {
            return stateId;
        }

        public String getStateName() {
            return stateName;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
