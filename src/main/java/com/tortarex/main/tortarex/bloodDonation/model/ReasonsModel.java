/*
 * Maps a reasons response into a boolean status and a list of reason id/name pairs that Gson fills
 * from the @SerializedName keys. @Expose marks the two outer fields for Gson set up to include
 * only exposed fields. The outer class is Parcelable and stores its status as a single byte.
 */
package com.tortarex.main.tortarex.bloodDonation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReasonsModel implements Parcelable {

    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("data")
    private List<Data> data;

    /**
     * Reads the byte written by writeToParcel. writeToParcel writes 1 or 0, and any non-zero value
     * reads as true.
     */
    protected ReasonsModel(Parcel in) {
        status = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (status ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReasonsModel> CREATOR = new Creator<ReasonsModel>() {
        @Override
        public ReasonsModel createFromParcel(Parcel in) {
            return new ReasonsModel(in);
        }

        @Override
        public ReasonsModel[] newArray(int size) {
            return new ReasonsModel[size];
        }
    };

    public List<Data> getData() {
        return data;
    }

    public boolean isStatus() {
        return status;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * One reason as an id and a name string. This nested type is not Parcelable.
     */
    public static class Data{
        @SerializedName("reason_id")
        private String reason_id;
        @SerializedName("name")
        private String name;


        public String getName() {
            return name;
        }

        public String getReason_id() {
            return reason_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReason_id(String reason_id) {
            this.reason_id = reason_id;
        }
    }
}
