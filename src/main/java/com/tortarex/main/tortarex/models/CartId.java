/*
 * Carries a cart record's id and booking_id. Gson reads it from JSON, and Android can pass it
 * between components as a Parcelable.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CartId implements Parcelable {

    /**
     * Android uses this Parcelable creator to rebuild CartId objects and arrays.
     */
    public static final Creator<CartId> CREATOR = new Creator<CartId>() {
        @Override
        public CartId createFromParcel(Parcel in) {
            return new CartId(in);
        }

        @Override
        public CartId[] newArray(int size) {
            return new CartId[size];
        }
    };
    @SerializedName("id")
    private String id;

    @SerializedName("booking_id")
    private String booking_id;

    /**
     * Reads id and then booking_id, the same order writeToParcel writes them. Swapping the order
     * on either side would mix up the two values.
     */
    protected CartId(Parcel in) {
        id = in.readString();
        booking_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(booking_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBooking_id() {
        return booking_id;
    }

    public String getId() {
        return id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
