/*
 * There are no SerializedName annotations, so Gson matches JSON keys to the public field names:
 * status, message, data, order_details, name and price. Only the nested Data and OrderDetail
 * implement Parcelable. That lets the reviewed add-on lines go to the review screen while the
 * outer status and message stay behind.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reply to reviewing the add-on tests of a booking: the orders with what is added to each.
 */
public class ReviewAddOnResponse {

    public boolean status;

    public String message;

    public Data data;

    /**
     * The reviewed add-on, handed to the review screen.
     */
    public static class Data implements Parcelable {

        /**
         * Written and read as a typed list of OrderDetail, and a null list comes back as null.
         */
        public ArrayList<OrderDetail> order_details;

        protected Data(Parcel in) {
            order_details = in.createTypedArrayList(OrderDetail.CREATOR);
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(order_details);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * One line of the review: what is added and its price.
     */
    public static class OrderDetail implements Parcelable {

        public String name;

        /**
         * Kept as text exactly as sent and not parsed here.
         */
        public String price;

        /**
         * Reads name before price, the same order writeToParcel uses, so swapping one side would
         * swap the values.
         */
        protected OrderDetail(Parcel in) {
            name = in.readString();
            price = in.readString();
        }

        public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
            @Override
            public OrderDetail createFromParcel(Parcel in) {
                return new OrderDetail(in);
            }

            @Override
            public OrderDetail[] newArray(int size) {
                return new OrderDetail[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(price);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
