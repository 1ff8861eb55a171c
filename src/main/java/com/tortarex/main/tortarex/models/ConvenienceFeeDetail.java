/*
 * Describes one fee tier as three strings: the start and end of a range and the fee for it. Gson
 * fills them from snake_case JSON keys, and each tier travels inside ConvenienceFee's parcelled
 * list. Reading and writing keep the order start, end, fee, and changing one side without the
 * other shifts every later value.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ConvenienceFeeDetail implements Parcelable {


    /**
     * The range bounds and the fee are kept as the strings the JSON gives, so nothing here parses
     * or checks them.
     */
    @SerializedName("start_range")

    private String startRange;
    @SerializedName("end_range")

    private String endRange;
    @SerializedName("convenience_fee")

    private String convenienceFee;


    protected ConvenienceFeeDetail(Parcel in) {
        startRange = in.readString();
        endRange = in.readString();
        convenienceFee = in.readString();
    }

    /**
     * ConvenienceFee's readList finds this CREATOR through the class loader it passes and uses it
     * to rebuild each element of the tier list.
     */
    public static final Creator<ConvenienceFeeDetail> CREATOR = new Creator<ConvenienceFeeDetail>() {
        @Override
        public ConvenienceFeeDetail createFromParcel(Parcel in) {
            return new ConvenienceFeeDetail(in);
        }

        @Override
        public ConvenienceFeeDetail[] newArray(int size) {
            return new ConvenienceFeeDetail[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
          dest.writeString(startRange);
          dest.writeString(endRange);
          dest.writeString(convenienceFee);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getConvenienceFee() {
        return convenienceFee;
    }

    public String getEndRange() {
        return endRange;
    }

    public String getStartRange() {
        return startRange;
    }

    public void setConvenienceFee(String convenienceFee) {
        this.convenienceFee = convenienceFee;
    }

    public void setEndRange(String endRange) {
        this.endRange = endRange;
    }

    public void setStartRange(String startRange) {
        this.startRange = startRange;
    }


}
