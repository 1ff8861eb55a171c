/*
 * Models another booking-detail reply read by Gson. The outer object takes the JSON keys "data",
 * "message" and "status". "data" becomes a BookingDetail made of string fields plus a list of
 * customers filled from its "booking_details" key. Every value, including coordinates and the
 * total amount, is kept as text. Absent keys leave fields null, or false for status.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BookingDetailResponse {
    /**
     * Null when the reply has no "data" key, so check it before calling getBookingDetail().get...
     * chains.
     */
    @SerializedName("data")
    private BookingDetail bookingDetail;
    private String message;
    @SerializedName("status")
    private boolean success;

    public BookingDetail getBookingDetail() {
        return bookingDetail;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setBookingDetail(BookingDetail bookingDetail) {
        this.bookingDetail = bookingDetail;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Every field is a String or a list. No accessor parses, trims or validates anything, so
     * getTotal_amount() returns, for example, "1250" rather than a number.
     */
    public static class BookingDetail {

        public String getBilling_address() {
            return billing_address;
        }

        public String getBilling_city() {
            return billing_city;
        }

        public String getBilling_name() {
            return billing_name;
        }

        public String getBooking_date() {
            return booking_date;
        }

        public String getBooking_status() {
            return booking_status;
        }

        public String getBookingid() {
            return bookingid;
        }

        public String getCollection_time() {
            return collection_time;
        }

        public ArrayList<Cart.Customer> getCustomers() {
            return customers;
        }

        public String getEmail() {
            return email;
        }

        /**
         * lat and longg keep the coordinate text exactly as sent. A JSON number such as 28.60
         * arrives as "28.60", so parse it, for example with Double.parseDouble, before doing any
         * arithmetic.
         */
        public String getLat() {
            return lat;
        }

        public String getLocality() {
            return locality;
        }

        public String getLongg() {
            return longg;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPhlebo_mobile() {
            return phlebo_mobile;
        }

        public String getSample_date() {
            return sample_date;
        }

        public String getSample_end_time() {
            return sample_end_time;
        }

        public String getSub_locality() {
            return sub_locality;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getUser_id() {
            return user_id;
        }

        private String sample_date;
        private String billing_name;
        private String sample_end_time;
        private String user_id;
        private String email;
        private String lat;

        /**
         * The JSON key "long" is a Java keyword and cannot name a field, so the value is stored in
         * longg and reached through getLongg and setLongg.
         */
        @SerializedName("long")
        private String longg;
        private String mobile;
        private String total_amount;
        private String collection_time;
        private String billing_city;
        private String phlebo_mobile;
        private String billing_address;
        private String sub_locality;
        /**
         * Filled from "booking_id", although the field and its accessors are named bookingid.
         */
        @SerializedName("booking_id")
        private String bookingid;
        /**
         * The reply's "booking_details" array is read into a list of Cart.Customer. A missing key
         * leaves null rather than an empty list.
         */
        @SerializedName("booking_details")
        private ArrayList<Cart.Customer> customers;

        public void setBilling_address(String billing_address) {
            this.billing_address = billing_address;
        }

        public void setBilling_city(String billing_city) {
            this.billing_city = billing_city;
        }

        public void setBilling_name(String billing_name) {
            this.billing_name = billing_name;
        }

        public void setBooking_date(String booking_date) {
            this.booking_date = booking_date;
        }

        public void setBooking_status(String booking_status) {
            this.booking_status = booking_status;
        }

        public void setBookingid(String bookingid) {
            this.bookingid = bookingid;
        }

        public void setCollection_time(String collection_time) {
            this.collection_time = collection_time;
        }

        public void setCustomers(ArrayList<Cart.Customer> customers) {
            this.customers = customers;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLocality(String locality) {
            this.locality = locality;
        }

        public void setLongg(String longg) {
            this.longg = longg;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPhlebo_mobile(String phlebo_mobile) {
            this.phlebo_mobile = phlebo_mobile;
        }

        public void setSample_date(String sample_date) {
            this.sample_date = sample_date;
        }

        public void setSample_end_time(String sample_end_time) {
            this.sample_end_time = sample_end_time;
        }

        public void setSub_locality(String sub_locality) {
            this.sub_locality = sub_locality;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * These fields have no annotation and are declared after the setters. Under Gson's default
         * naming they match the keys "booking_date", "locality" and "booking_status", and their
         * position in the class has no effect on parsing.
         */
        private String booking_date;
        private String locality;

        private String booking_status;
    }
}
