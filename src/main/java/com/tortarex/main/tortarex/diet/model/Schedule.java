/*
 * Holds a meal slot within a diet plan: id, slot name, remarks, image path, an active value and
 * the Combo served in it. Gson maps it from JSON, and it travels through a Parcel inside
 * DietPlanData. The Parcel order is id, slotName, remarks, combo, imagePath, active. active comes
 * last even though it is declared second, and both sides follow this order.
 */
package com.tortarex.main.tortarex.diet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Schedule implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Defaults to "1", so a Gson parse through the no-argument constructor with no active key
     * keeps "1". The Parcel constructor overwrites it with whatever was written, including null.
     */
    @Expose
    @SerializedName("active")
    private String active = "1";
    @Expose
    @SerializedName("slot_name")
    private String slotName;
    @Expose
    @SerializedName("remarks")
    private String remarks;
    @Expose
    @SerializedName("combo")
    private Combo combo;
    @Expose
    @SerializedName("image_path")
    private String imagePath;


    protected Schedule(Parcel in) {
        id = in.readString();
        slotName = in.readString();
        remarks = in.readString();
        // readParcelable finds Combo's CREATOR through the given class loader. A null combo
        // written by writeParcelable reads back as null.
        combo = in.readParcelable(Combo.class.getClassLoader());
        imagePath = in.readString();
        active = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getSlotName() {
        return slotName;
    }

    public void setSlotName(String slotName) {
        this.slotName = slotName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Combo getCombo() {
        return combo;
    }

    public void setCombo(Combo combo) {
        this.combo = combo;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Schedule() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(slotName);
        parcel.writeString(remarks);
        // The flags given to this method are passed on to the nested Combo.
        parcel.writeParcelable(combo, flags);
        parcel.writeString(imagePath);
        parcel.writeString(active);
    }

    public static final Creator<Schedule> CREATOR = new Creator<Schedule>() {
        @Override
        public Schedule createFromParcel(Parcel in) {
            return new Schedule(in);
        }

        @Override
        public Schedule[] newArray(int size) {
            return new Schedule[size];
        }
    };
}
