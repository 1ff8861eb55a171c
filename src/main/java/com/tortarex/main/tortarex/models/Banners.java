/*
 * Parcelable wrapper for a list of BannersJson entries with a status flag and message, mapped from
 * the JSON keys status, data and message.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Banners implements Parcelable {

    public static final Creator<Banners> CREATOR = new Creator<Banners>() {
        @Override
        public Banners createFromParcel(Parcel in) {
            return new Banners(in);
        }

        @Override
        public Banners[] newArray(int size) {
            return new Banners[size];
        }
    };

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private List<BannersJson> bannersJson = null;

    @SerializedName("message")
    private String message;

    /**
     * Only the banner list is restored. Status and message are not in the Parcel, so an unparceled
     * copy has status false and message null.
     */
    protected Banners(Parcel in) {
        // A leading byte of 1 means a list follows; any other value rebuilds a null list, so null
        // and empty stay distinct.
        if (in.readByte() == 1) {
            bannersJson = new ArrayList<BannersJson>();
            in.readList(bannersJson, BannersJson.class.getClassLoader());
        } else {
            bannersJson = null;
        }
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The presence byte is written first so that a null list and an empty list come back as
        // different values.
        if (bannersJson == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(bannersJson);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<BannersJson> getBannersJson() {
        return bannersJson;
    }

    public void setBannersJson(List<BannersJson> bannersJson) {
        this.bannersJson = bannersJson;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
