/*
 * Gson-mapped response for address requests, holding a status flag, a message, an address id and a
 * list of Address records. Address is also Parcelable and doubles as a list row: its type field
 * separates header rows (TYPE_HEADER) from real addresses (TYPE_ADDRESS). The two-argument
 * constructor builds a header by putting its title into houseNo. Its Parcel constructor and
 * writeToParcel must keep one shared field order, which differs from the declaration order.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddressResponse {
    /**
     * The JSON "status" value lands here and is read through isSuccess.
     */
    @SerializedName("status")
    private boolean isSuccess;

    /**
     * These have no SerializedName, so Gson matches the JSON keys "message" and "addressId" by
     * field name.
     */
    private String message, addressId;

    /**
     * The JSON "data" array; it stays null if the response omits that key.
     */
    @SerializedName("data")
    private ArrayList<Address> address;

    public ArrayList<Address> getAddress() {
        return address;
    }

    public void setAddress(ArrayList<Address> address) {
        this.address = address;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAddressId() {
        return addressId;
    }

    /**
     * One saved address, or a header row when type is TYPE_HEADER; Parcelable so it can be passed
     * between Android components.
     */
    public static class Address implements Parcelable {

        /**
         * Row kinds for type: a header row carries only its title in houseNo, and an address row
         * carries the full record.
         */
        public static final int TYPE_HEADER = 0;
        public static final int TYPE_ADDRESS = 1;
        public static final Creator<Address> CREATOR = new Creator<Address>() {
            @Override
            public Address createFromParcel(Parcel in) {
                return new Address(in);
            }

            @Override
            public Address[] newArray(int size) {
                return new Address[size];
            }
        };
        @SerializedName("user_id")
        private String customerId;

        @SerializedName("booking_id")
        private String booking_id;

        @SerializedName("name")
        private String customerName;

        @SerializedName("address_type")
        private String addressType;

        /**
         * Row kind, TYPE_HEADER or TYPE_ADDRESS. It is not annotated, so Gson fills it only from a
         * "type" key and otherwise leaves it 0, which equals TYPE_HEADER.
         */
        private int type;

        @SerializedName("house_number")
        private String houseNo;

        @SerializedName("locality_id")
        private String localityId;

        @SerializedName("locality_name")
        private String localityName;

        @SerializedName("sub_locality")
        private String subLocality;

        private String id;

        private String address;

        private String lat;

        /**
         * The JSON key "long" is a Java keyword, so that value is held in longg; lat and longg
         * stay strings, as received.
         */
        @SerializedName("long")
        private String longg;

        private String landmark;

        private String city;

        @SerializedName("city_id")
        private String cityId;

        @SerializedName("state_id")
        private String stateId;

        @SerializedName("state_name")
        private String stateName;

        private String pincode;

        /**
         * Kept as the raw string from JSON rather than a boolean.
         */
        @SerializedName("default_status")
        private String defaultStatus;

        /**
         * Not annotated, so Gson maps these only from keys named isSelected and isGPSVerified;
         * both travel in the Parcel as single bytes.
         */
        private boolean isSelected;
        private boolean isGPSVerified;

        /**
         * Reads id first and type and addressType last, mirroring writeToParcel exactly. A new
         * field must go in at the same position in both methods.
         */
        protected Address(Parcel in) {
            id = in.readString();
            customerId = in.readString();
            booking_id = in.readString();
            customerName = in.readString();
            address = in.readString();
            houseNo = in.readString();
            localityId = in.readString();
            localityName = in.readString();
            subLocality = in.readString();
            lat = in.readString();
            longg = in.readString();
            landmark = in.readString();
            city = in.readString();
            cityId = in.readString();
            stateId = in.readString();
            stateName = in.readString();
            pincode = in.readString();
            defaultStatus = in.readString();
            // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
            isSelected = in.readByte() != 0;
            isGPSVerified = in.readByte() != 0;
            type = in.readInt();
            addressType = in.readString();
        }

        /**
         * Header-row constructor: type selects the row kind and title is stored in houseNo, the
         * only text field set, while all others stay null. For example, new Address(TYPE_HEADER,
         * "Saved") yields a row whose getHouseNo returns "Saved".
         */
        public Address(int type, String title) {
            this.type = type;
            this.houseNo = title;
        }

        /**
         * The order must stay identical to the Parcel constructor: eighteen strings from id to
         * defaultStatus, then two flag bytes, the type int and finally addressType.
         */
        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(customerId);
            dest.writeString(booking_id);
            dest.writeString(customerName);
            dest.writeString(address);
            dest.writeString(houseNo);
            dest.writeString(localityId);
            dest.writeString(localityName);
            dest.writeString(subLocality);
            dest.writeString(lat);
            dest.writeString(longg);
            dest.writeString(landmark);
            dest.writeString(city);
            dest.writeString(cityId);
            dest.writeString(stateId);
            dest.writeString(stateName);
            dest.writeString(pincode);
            dest.writeString(defaultStatus);
            dest.writeByte((byte) (isSelected ? 1 : 0));
            dest.writeByte((byte) (isGPSVerified ? 1 : 0));
            dest.writeInt(type);
            dest.writeString(addressType);
        }

        /**
         * Empty constructor. Every field starts null, false or 0, so type is TYPE_HEADER until
         * setType is called.
         */
        public Address() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressType() {
            return addressType;
        }

        public String getBooking_id() {
            return booking_id;
        }

        public String getCity() {
            return city;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDefaultStatus() {
            return defaultStatus;
        }

        public String getHouseNo() {
            return houseNo;
        }

        public String getId() {
            return id;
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

        public String getPincode() {
            return pincode;
        }

        public String getStateId() {
            return stateId;
        }

        public String getStateName() {
            return stateName;
        }

        public String getSubLocality() {
            return subLocality;
        }

        /**
         * Returns TYPE_HEADER or TYPE_ADDRESS, as set by the constructor, setType, JSON or a
         * Parcel.
         */
        public int getType() {
            return type;
        }

        public boolean isGPSVerified() {
            return isGPSVerified;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressType(String addressType) {
            this.addressType = addressType;
        }

        public void setBooking_id(String booking_id) {
            this.booking_id = booking_id;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDefaultStatus(String defaultStatus) {
            this.defaultStatus = defaultStatus;
        }

        public void setGPSVerified(boolean GPSVerified) {
            isGPSVerified = GPSVerified;
        }

        public void setHouseNo(String houseNo) {
            this.houseNo = houseNo;
        }

        public void setId(String id) {
            this.id = id;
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

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setStateId(String stateId) {
            this.stateId = stateId;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public void setSubLocality(String subLocality) {
            this.subLocality = subLocality;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
