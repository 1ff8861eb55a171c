/*
 * Gson-mapped reply listing a user's subscriptions: a success flag, a message and a list of
 * subscriptions. Each subscription has a start date and its customers, and each customer has the
 * packages bought. These are plain holders with no Parcelable support and no logic, and every
 * value stays as the string the server sent.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubscriptionListResponse {

    /**
     * Filled from the JSON key "status"; as a primitive it stays false when the key is missing or
     * its value is null.
     */
    @SerializedName("status")
    private boolean success;
    /**
     * No annotation, so Gson fills it from the "message" key by field name.
     */
    private String message;
    @SerializedName("data")
    private ArrayList<Subscription> subscriptions;

    public String getMessage() {
        return message;
    }

    public ArrayList<Subscription> getSubscriptions() {
        return subscriptions;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSubscriptions(ArrayList<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class Subscription {
        @SerializedName("subscription_id")
        private String subscriptionId;

        @SerializedName("start_date")
        private String startDate;

        /**
         * Filled from the singular key "customer" even though it holds a list; the annotation must
         * stay if the field is renamed.
         */
        @SerializedName("customer")
        private ArrayList<SubscribedCustomer> customers;

        public ArrayList<SubscribedCustomer> getCustomers() {
            return customers;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public void setCustomers(ArrayList<SubscribedCustomer> customers) {
            this.customers = customers;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }
    }

    public static class SubscribedCustomer {
        @SerializedName("customer_id")
        private String customer_id;

        @SerializedName("customer_name")
        private String customerName;

        /**
         * The same "customer_age" key is an Integer in SubscriptionListModel but a String here; a
         * numeric JSON age still binds, because Gson reads numbers into String fields as text.
         */
        @SerializedName("customer_age")
        private String age;

        @SerializedName("customer_gender")
        private String gender;

        /**
         * Each customer's packages come from the "deals" key.
         */
        @SerializedName("deals")
        private ArrayList<SubscribedPackage> packages;

        public String getAge() {
            return age;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public String getGender() {
            return gender;
        }

        public ArrayList<SubscribedPackage> getPackages() {
            return packages;
        }


        public void setAge(String age) {
            this.age = age;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setPackages(ArrayList<SubscribedPackage> packages) {
            this.packages = packages;
        }
    }

    /**
     * One package bought for a customer, with its id and name kept exactly as the server's
     * strings.
     */
    public static class SubscribedPackage {
        @SerializedName("id")
        private String packageId;

        @SerializedName("name")
        private String packageName;

        /**
         * "tortarex_price" maps to tortarexPrice and "actual_price" to marketPrice. Both are
         * strings and need parsing before comparison.
         */
        @SerializedName("tortarex_price")
        private String tortarexPrice;

        @SerializedName("actual_price")
        private String marketPrice;

        public String getTortarexPrice() {
            return tortarexPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getPackageId() {
            return packageId;
        }

        public String getPackageName() {
            return packageName;
        }


        public void setTortarexPrice(String tortarexPrice) {
            this.tortarexPrice = tortarexPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }


}
