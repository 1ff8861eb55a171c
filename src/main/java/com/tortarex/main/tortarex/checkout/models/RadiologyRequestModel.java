/*
 * Collects the six strings that identify a radiology booking request (slot date, merchant,
 * customer, deal, slot id and slot time) and passes them between components as a Parcelable.
 * writeToParcel and the parcel constructor handle the same six fields in the same order, so a new
 * field must be added at the same place in both. Every value, including the ids, is held as a
 * String.
 */
package com.tortarex.main.tortarex.checkout.models;

import android.os.Parcel;
import android.os.Parcelable;

public class RadiologyRequestModel implements Parcelable {
    private String slot_date;
    private String merchant_id;
    private String cust_id;
    private String deal_id;
    private String slot_id;
    private String slot_time;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(slot_date);
        dest.writeString(merchant_id);
        dest.writeString(cust_id);
        dest.writeString(deal_id);
        dest.writeString(slot_id);
        dest.writeString(slot_time);
    }

    public static final Creator<RadiologyRequestModel> CREATOR = new Creator<RadiologyRequestModel>() {
        @Override
        public RadiologyRequestModel createFromParcel(Parcel in) {
            return new RadiologyRequestModel(in);
        }

        @Override
        public RadiologyRequestModel[] newArray(int size) {
            return new RadiologyRequestModel[size];
        }
    };

    public String getCust_id() {
        return cust_id;
    }

    public String getDeal_id() {
        return deal_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getSlot_date() {
        return slot_date;
    }

    public String getSlot_id() {
        return slot_id;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public void setDeal_id(String deal_id) {
        this.deal_id = deal_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setSlot_date(String slot_date) {
        this.slot_date = slot_date;
    }

    public void setSlot_id(String slot_id) {
        this.slot_id = slot_id;
    }

    /**
     * The fields stay null until the setters fill them.
     */
    public RadiologyRequestModel() {
    }

    /**
     * Reads the six strings in the order writeToParcel writes them. A null that was written comes
     * back as null.
     */
    protected RadiologyRequestModel(Parcel in) {
        slot_date = in.readString();
        merchant_id = in.readString();
        cust_id = in.readString();
        deal_id = in.readString();
        slot_id = in.readString();
        slot_time = in.readString();
    }

    public String getSlot_time() {
        return slot_time;
    }

    public void setSlot_time(String slot_time) {
        this.slot_time = slot_time;
    }
}
