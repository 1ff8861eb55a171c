/*
 * Holds a fee response decoded by Gson, with a status flag, a message, a peak-hours string and a
 * list of fee tiers, and carries it between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must keep the same field order. Both put a presence byte before
 * the list, so a null list comes back as null rather than as an empty list.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains convenience fee details
 */

public class ConvenienceFee implements Parcelable {


    /**
     * The JSON key "status" fills this flag, while message has no annotation, so Gson reads it
     * from the key "message" as spelled.
     */
    @SerializedName("status")
    private boolean success;
    private String message;
    @SerializedName("peak_hours")

    private String peakHours;

    @SerializedName("convenience_fee_detail")

    private List<ConvenienceFeeDetail> convenienceFeeDetail = null;

    protected ConvenienceFee(Parcel in) {
        success = in.readByte() != 0;
        message = in.readString();
        peakHours = in.readString();
        // A byte of 1 means writeToParcel found a non-null list. Reading into a fresh ArrayList
        // with the detail class's loader lets each element be rebuilt through
        // ConvenienceFeeDetail's CREATOR.
        if (in.readByte() == 1) {
            convenienceFeeDetail = new ArrayList<>();
            in.readList(convenienceFeeDetail, ConvenienceFeeDetail.class.getClassLoader());
        } else {
            convenienceFeeDetail = null;
        }
    }

    public static final Creator<ConvenienceFee> CREATOR = new Creator<ConvenienceFee>() {
        @Override
        public ConvenienceFee createFromParcel(Parcel in) {
            return new ConvenienceFee(in);
        }

        @Override
        public ConvenienceFee[] newArray(int size) {
            return new ConvenienceFee[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as one byte, 1 or 0, matching the != 0 test on read.
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeString(message);
        dest.writeString(peakHours);
        if (convenienceFeeDetail == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(convenienceFeeDetail);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the stored list itself, which may be null when the JSON had no such key or the
     * parcel's presence byte was 0.
     */
    public List<ConvenienceFeeDetail> getConvenienceFeeDetail() {
        return convenienceFeeDetail;
    }

    public String getMessage() {
        return message;
    }

    public String getPeakHours() {
        return peakHours;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setConvenienceFeeDetail(List<ConvenienceFeeDetail> convenienceFeeDetail) {
        this.convenienceFeeDetail = convenienceFeeDetail;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPeakHours(String peakHours) {
        this.peakHours = peakHours;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
