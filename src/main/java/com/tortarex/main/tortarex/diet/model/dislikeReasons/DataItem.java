/*
 * Holds a description, a reason id and a selected flag, with JSON keys set by the annotations, and
 * makes them Parcelable. The Boolean flag is written as one byte so that null survives the round
 * trip. A new instance starts with the flag set to false.
 */
package com.tortarex.main.tortarex.diet.model.dislikeReasons;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DataItem implements Parcelable {

    @SerializedName("description")
    private String description;

    @SerializedName("reason_id")
    private String reason_id;

    /**
     * Field initializers run before this body even though selected is declared below it, so the
     * parcel value replaces the default false.
     */
    protected DataItem(Parcel in) {
        description = in.readString();
        reason_id = in.readString();
        // Decodes the flag byte as 0 to null, 1 to true and any other value to false. For example,
        // false is written as 2, and 2 == 1 is false, so the value reads back as false.
        byte tmpSelected = in.readByte();
        selected = tmpSelected == 0 ? null : tmpSelected == 1;
    }

    @SerializedName("selected")
    private Boolean selected = false;


    /**
     * Takes a primitive boolean, so this setter can never store null.
     */
    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    @Override
    public String toString() {
        return
                "DataItem{" +
                        "description = '" + description + '\'' +
                        ",reason_id = '" + reason_id + '\'' +
                        ",selected = '" + selected + '\'' +
                        "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeString(this.reason_id);
        // Encodes the flag as 0 for null, 1 for true and 2 for false, matching the decoding in the
        // Parcel constructor.
        dest.writeByte((byte) (this.selected == null ? 0 : this.selected ? 1 : 2));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return description;
    }

    public String getReasonId() {
        return reason_id;
    }

    /**
     * Returns the boxed flag, which can be null if a null value was written to the Parcel.
     */
    public Boolean getSelected() {
        return selected;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReasonId(String reason_id) {
        this.reason_id = reason_id;
    }

    public static final Creator<DataItem> CREATOR = new Creator<DataItem>() {
        @Override
        public DataItem createFromParcel(Parcel in) {
            return new DataItem(in);
        }

        @Override
        public DataItem[] newArray(int size) {
            return new DataItem[size];
        }
    };
}
