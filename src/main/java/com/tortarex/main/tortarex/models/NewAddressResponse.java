/*
 * Models the reply to saving an address: a message, a status flag and the address record found
 * under "data". Gson fills the fields from the @SerializedName keys where present, and otherwise
 * from the Java field names. Every address value, including the coordinates, is stored as a
 * string, and nothing is validated or converted here.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

public class NewAddressResponse {

    private String message;
    /**
     * The JSON "data" object maps to newAddress, which is null when the reply has no such object.
     */
    @SerializedName("data")
    private NewAddress newAddress;
    /**
     * The JSON "status" is read as a boolean; a missing key leaves it false, the default for a
     * primitive.
     */
    @SerializedName("status")
    private boolean isSuccess;

    public String getMessage() {
        return message;
    }

    public NewAddress getNewAddress() {
        return newAddress;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNewAddress(NewAddress newAddress) {
        this.newAddress = newAddress;
    }

    /**
     * The address record from "data". Its ids arrive as strings, not numbers, so they must be
     * compared with equals rather than numerically.
     */
    public static class NewAddress {
        /**
         * The JSON keys "address_id" and "user_id" differ from the field names, so renaming a key
         * means updating the annotation.
         */
        @SerializedName("address_id")
        private String addressId;

        @SerializedName("user_id")
        private String userId;

        private String name;

        private String address;

        @SerializedName("locality_id")
        private String localityId;

        @SerializedName("locality_name")
        private String localityName;

        /**
         * The JSON key "sub_locality" fills subLocalityName; the field name and the key differ.
         */
        @SerializedName("sub_locality")
        private String subLocalityName;

        private String landmark;

        private String city;

        private String pincode;

        /**
         * lat and longg are kept as text. Any numeric use has to parse them, and must cope with
         * null or malformed values.
         */
        private String lat;

        private String longg;

        /**
         * This field has no annotation, so the JSON key must be "defaultStatus" exactly, under
         * Gson's default naming; the same holds for stateId, stateName, lat and longg.
         */
        private String defaultStatus;

        private String stateId;

        private String stateName;

        public String getAddress() {
            return address;
        }

        public String getAddressId() {
            return addressId;
        }

        public String getCity() {
            return city;
        }

        public String getDefaultStatus() {
            return defaultStatus;
        }

        public String getLandmark() {
            return landmark;
        }

        public String getLat() {
            return lat;
        }

        public String getLocalityId() {
            return localityId;
        }

        public String getLocalityName() {
            return localityName;
        }

        public String getLongg() {
            return longg;
        }

        public String getName() {
            return name;
        }

        public String getPincode() {
            return pincode;
        }

        public String getStateId() {
            return stateId;
        }

        public String getStateName() {
            return stateName;
        }

        public String getSubLocalityName() {
            return subLocalityName;
        }

        public String getUserId() {
            return userId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDefaultStatus(String defaultStatus) {
            this.defaultStatus = defaultStatus;
        }

        public void setLandmark(String landmark) {
            this.landmark = landmark;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLocalityId(String localityId) {
            this.localityId = localityId;
        }

        public void setLocalityName(String localityName) {
            this.localityName = localityName;
        }

        public void setLongg(String longg) {
            this.longg = longg;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public void setStateId(String stateId) {
            this.stateId = stateId;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public void setSubLocalityName(String subLocalityName) {
            this.subLocalityName = subLocalityName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }


    }
}
