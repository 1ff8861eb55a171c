/*
 * Gson model of the subscriptions reply whose three nested types also implement Parcelable, so a
 * subscription with its deals and orders can be put in an Intent or Bundle. Datum holds one
 * subscription and nests lists of DealDetail and SubscriptionOrderDetail. Each type reads its
 * fields from a Parcel in the same order its writeToParcel writes them. Datum's two lists are
 * written with writeTypedList and rebuilt through each child's CREATOR.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply with the user's subscriptions: each bundle, its customer, its tests (deals), the tests
 * still left and the orders already placed under it.
 */
public class SubscribedOrdersModel {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    /**
     * Stays null when the reply has no "data" key, since Gson leaves unmatched fields at their
     * defaults and no initialiser is given.
     */
    @SerializedName("data")
    private ArrayList<Datum> data;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Datum> getData() {
        return data;
    }

    /**
     * One subscription.
     */
    public static class Datum implements Parcelable {

        /**
         * The field keeps the JSON key's underscore spelling, and its getter follows it as
         * getUnique_subs_id.
         */
        @SerializedName("unique_subs_id")
        private String unique_subs_id;

        @SerializedName("name")
        private String name;

        @SerializedName("subscription_date")
        private String subscriptionDate;

        @SerializedName("customer_subscription_status")
        private String customerSubscriptionStatus;

        @SerializedName("frequency_message")
        private String frequencyMessage;

        @SerializedName("customer_name")
        private String customerName;

        @SerializedName("customer_mobile")
        private String customerMobile;

        @SerializedName("customer_email")
        private String customerEmail;

        @SerializedName("customer_gender")
        private String customerGender;

        @SerializedName("customer_age")
        private String customerAge;

        /**
         * Counts are ints; a missing key leaves 0, so 0 here cannot be told apart from an absent
         * value.
         */
        @SerializedName("total_parameters")
        private int totalParameters;

        @SerializedName("tests_count_left")
        private int testsCountLeft;

        /**
         * Both lists are null when their keys are missing; writeTypedList and createTypedArrayList
         * carry a null list through a Parcel as null.
         */
        @SerializedName("deal_detail")
        private ArrayList<DealDetail> dealDetail;

        @SerializedName("subscription_order_details")
        private ArrayList<SubscriptionOrderDetail> subscriptionOrderDetails;

        /**
         * Reads the fourteen fields in exactly the order writeToParcel writes them; adding,
         * removing or reordering a field on one side alone shifts every later read. The two lists
         * are rebuilt through the child types' CREATOR objects.
         */
        protected Datum(Parcel in) {
            unique_subs_id = in.readString();
            name = in.readString();
            subscriptionDate = in.readString();
            customerSubscriptionStatus = in.readString();
            frequencyMessage = in.readString();
            customerName = in.readString();
            customerMobile = in.readString();
            customerEmail = in.readString();
            customerGender = in.readString();
            customerAge = in.readString();
            totalParameters = in.readInt();
            testsCountLeft = in.readInt();
            dealDetail = in.createTypedArrayList(DealDetail.CREATOR);
            subscriptionOrderDetails = in.createTypedArrayList(SubscriptionOrderDetail.CREATOR);
        }

        /**
         * Android looks up this static field by name to rebuild Datum objects from a Parcel, and
         * newArray gives it typed arrays.
         */
        public static final Creator<Datum> CREATOR = new Creator<Datum>() {
            @Override
            public Datum createFromParcel(Parcel in) {
                return new Datum(in);
            }

            @Override
            public Datum[] newArray(int size) {
                return new Datum[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(unique_subs_id);
            dest.writeString(name);
            dest.writeString(subscriptionDate);
            dest.writeString(customerSubscriptionStatus);
            dest.writeString(frequencyMessage);
            dest.writeString(customerName);
            dest.writeString(customerMobile);
            dest.writeString(customerEmail);
            dest.writeString(customerGender);
            dest.writeString(customerAge);
            dest.writeInt(totalParameters);
            dest.writeInt(testsCountLeft);
            dest.writeTypedList(dealDetail);
            dest.writeTypedList(subscriptionOrderDetails);
        }

        /**
         * 0 means none of the written values is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getUnique_subs_id() {
            return unique_subs_id;
        }

        public String getName() {
            return name;
        }

        public String getSubscriptionDate() {
            return subscriptionDate;
        }

        public String getCustomerSubscriptionStatus() {
            return customerSubscriptionStatus;
        }

        public String getFrequencyMessage() {
            return frequencyMessage;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerMobile() {
            return customerMobile;
        }

        public String getCustomerEmail() {
            return customerEmail;
        }

        public String getCustomerGender() {
            return customerGender;
        }

        public String getCustomerAge() {
            return customerAge;
        }

        public int getTotalParameters() {
            return totalParameters;
        }

        public int getTestsCountLeft() {
            return testsCountLeft;
        }

        public ArrayList<DealDetail> getDealDetail() {
            return dealDetail;
        }

        public ArrayList<SubscriptionOrderDetail> getSubscriptionOrderDetails() {
            return subscriptionOrderDetails;
        }
    }

    /**
     * One test of the bundle, with its price and parameter count.
     */
    public static class DealDetail implements Parcelable {

        @SerializedName("name")
        private String name;

        /**
         * Price and parameter count are declared as strings, so any arithmetic on them needs
         * parsing first, unlike Datum's int totalParameters.
         */
        @SerializedName("price")
        private String price;

        @SerializedName("total_param")
        private String totalParam;

        /**
         * Same read-in-write-order rule as Datum: name, price, then total parameters.
         */
        protected DealDetail(Parcel in) {
            name = in.readString();
            price = in.readString();
            totalParam = in.readString();
        }

        /**
         * Also used by Datum's Parcel constructor to rebuild its deal list.
         */
        public static final Creator<DealDetail> CREATOR = new Creator<DealDetail>() {
            @Override
            public DealDetail createFromParcel(Parcel in) {
                return new DealDetail(in);
            }

            @Override
            public DealDetail[] newArray(int size) {
                return new DealDetail[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(price);
            dest.writeString(totalParam);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getTotalParam() {
            return totalParam;
        }
    }

    /**
     * An order placed under the subscription.
     */
    public static class SubscriptionOrderDetail implements Parcelable {

        @SerializedName("order_id")
        private String orderId;

        @SerializedName("order_date")
        private String orderDate;

        @SerializedName("delivery_status")
        private String deliveryStatus;

        /**
         * Reads orderId, orderDate and deliveryStatus in the order writeToParcel writes them.
         */
        protected SubscriptionOrderDetail(Parcel in) {
            orderId = in.readString();
            orderDate = in.readString();
            deliveryStatus = in.readString();
        }

        /**
         * Used by Datum's Parcel constructor to rebuild its order list.
         */
        public static final Creator<SubscriptionOrderDetail> CREATOR = new Creator<SubscriptionOrderDetail>() {
            @Override
            public SubscriptionOrderDetail createFromParcel(Parcel in) {
                return new SubscriptionOrderDetail(in);
            }

            @Override
            public SubscriptionOrderDetail[] newArray(int size) {
                return new SubscriptionOrderDetail[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orderId);
            dest.writeString(orderDate);
            dest.writeString(deliveryStatus);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public String getDeliveryStatus() {
            return deliveryStatus;
        }
    }
}
