/*
 * Carries a fee, donation and online-discount payload that Gson fills from the JSON keys named in
 * the annotations, and that Android can pass between components as a Parcel. Data and its nested
 * ConFeeBreakup each write their fields to a Parcel in one fixed order. Each reads them back in
 * that same order in its Parcel constructor, so the two methods of each class must change
 * together. The nested breakup travels as a whole Parcelable inside the outer one, and a flag byte
 * guards the nullable convenience fee.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Data implements Parcelable {


    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel hands the
     * Parcel to the protected constructor, and newArray only allocates an empty array of the
     * requested size.
     */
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

    /**
     * Has no annotation, so Gson matches it to the JSON key with the same name, tdg_id. It is
     * public but also has accessors.
     */
    public String tdg_id;
    @SerializedName("conv_fee_breakup")
    private ConFeeBreakup convFeeBreakup;
    /**
     * Integer rather than int, so an absent or null fee stays null. The Parcel code keeps that
     * distinction with a flag byte.
     */
    @SerializedName("convenience_fee")
    private Integer convenienceFee;
    @SerializedName("convenienceFeeInfo")
    private String convenienceFeeInfo;
    @SerializedName("donation_amount")
    private int donationAmount;
    @SerializedName("apply_donation_amount")
    private String applyDonationAmount;
    @SerializedName("donation_info")
    private String donationInfo;
    @SerializedName("onlineDiscountAmount")
    private int onlineDiscountAmount;
    @SerializedName("onlineDiscountMsg")
    private String onlineDiscountMsg;
    @SerializedName("onlineDiscountTerms")
    private String onlineDiscountTerms;
    @SerializedName("googleAPIKey")
    private String googleAPIKey;
    @SerializedName("cnt_note")
    private String notes;

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Any other order would assign
     * values to the wrong fields or misread strings as ints.
     */
    protected Data(Parcel in) {
        // Passing the nested class's loader lets readParcelable find ConFeeBreakup's CREATOR. A
        // null breakup written by writeParcelable comes back as null.
        convFeeBreakup = in.readParcelable(ConFeeBreakup.class.getClassLoader());
        // A 0 flag means no fee was written, so no int follows. Otherwise the next int is the fee.
        if (in.readByte() == 0) {
            convenienceFee = null;
        } else {
            convenienceFee = in.readInt();
        }
        convenienceFeeInfo = in.readString();
        donationAmount = in.readInt();
        applyDonationAmount = in.readString();
        donationInfo = in.readString();
        onlineDiscountAmount = in.readInt();
        onlineDiscountMsg = in.readString();
        onlineDiscountTerms = in.readString();
        googleAPIKey = in.readString();
        // tdg_id sits near the end of the Parcel, after googleAPIKey, not in declaration order.
        // The writer uses the same position.
        tdg_id = in.readString();
        notes = in.readString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(convFeeBreakup, flags);
        // Worked example: a null fee writes just byte 0, while a fee of 49 writes byte 1 then int
        // 49. The constructor reverses this.
        if (convenienceFee == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(convenienceFee);
        }
        dest.writeString(convenienceFeeInfo);
        dest.writeInt(donationAmount);
        dest.writeString(applyDonationAmount);
        dest.writeString(donationInfo);
        dest.writeInt(onlineDiscountAmount);
        dest.writeString(onlineDiscountMsg);
        dest.writeString(onlineDiscountTerms);
        dest.writeString(googleAPIKey);
        dest.writeString(tdg_id);
        dest.writeString(notes);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getApplyDonationAmount() {
        return applyDonationAmount;
    }

    public void setApplyDonationAmount(String applyDonationAmount) {
        this.applyDonationAmount = applyDonationAmount;
    }

    public ConFeeBreakup getConvFeeBreakup() {
        return convFeeBreakup;
    }

    public void setConvFeeBreakup(ConFeeBreakup convFeeBreakup) {
        this.convFeeBreakup = convFeeBreakup;
    }

    public Integer getConvenienceFee() {
        return convenienceFee;
    }

    public void setConvenienceFee(Integer convenienceFee) {
        this.convenienceFee = convenienceFee;
    }

    public String getConvenienceFeeInfo() {
        return convenienceFeeInfo;
    }

    public void setConvenienceFeeInfo(String convenienceFeeInfo) {
        this.convenienceFeeInfo = convenienceFeeInfo;
    }

    public int getDonationAmount() {
        return donationAmount;
    }

    public void setDonationAmount(int donationAmount) {
        this.donationAmount = donationAmount;
    }

    public String getDonationInfo() {
        return donationInfo;
    }

    public int getOnlineDiscountAmount() {
        return onlineDiscountAmount;
    }

    public String getOnlineDiscountMsg() {
        return onlineDiscountMsg;
    }

    public String getOnlineDiscountTerms() {
        return onlineDiscountTerms;
    }

    public String getGoogleAPIKey() {
        return googleAPIKey;
    }

    public String getTdg_id() {
        return tdg_id;
    }

    public void setTdg_id(String tdg_id) {
        this.tdg_id = tdg_id;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Holds the itemised convenience-fee parts as whole numbers. Every field is a primitive int,
     * so a missing JSON key leaves 0 and no null flag is needed in the Parcel.
     */
    public static class ConFeeBreakup implements Parcelable {

        public static final Creator<ConFeeBreakup> CREATOR = new Creator<ConFeeBreakup>() {
            @Override
            public ConFeeBreakup createFromParcel(Parcel in) {
                return new ConFeeBreakup(in);
            }

            @Override
            public ConFeeBreakup[] newArray(int size) {
                return new ConFeeBreakup[size];
            }
        };

        @SerializedName("transport_charges")
        private int transport_charges;
        @SerializedName("consumable_charges_pc")
        private int consumable_charges_pc;
        @SerializedName("consumable_charges")
        private int consumable_charges;
        @SerializedName("total_charges")
        private int total_charges;
        @SerializedName("no_of_customer")
        private int no_of_customer;

        /**
         * Reads the five ints in the same order writeToParcel emits them: transport, consumable
         * percentage, consumable amount, total, customer count.
         */
        protected ConFeeBreakup(Parcel in) {
            transport_charges = in.readInt();
            consumable_charges_pc = in.readInt();
            consumable_charges = in.readInt();
            total_charges = in.readInt();
            no_of_customer = in.readInt();
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeInt(transport_charges);
            dest.writeInt(consumable_charges_pc);
            dest.writeInt(consumable_charges);
            dest.writeInt(total_charges);
            dest.writeInt(no_of_customer);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getConsumable_charges() {
            return consumable_charges;
        }

        public void setConsumable_charges(int consumable_charges) {
            this.consumable_charges = consumable_charges;
        }

        public int getConsumable_charges_pc() {
            return consumable_charges_pc;
        }

        public void setConsumable_charges_pc(int consumable_charges_pc) {
            this.consumable_charges_pc = consumable_charges_pc;
        }

        public int getNo_of_customer() {
            return no_of_customer;
        }

        public void setNo_of_customer(int no_of_customer) {
            this.no_of_customer = no_of_customer;
        }

        public int getTotal_charges() {
            return total_charges;
        }

        public void setTotal_charges(int total_charges) {
            this.total_charges = total_charges;
        }

        public int getTransport_charges() {
            return transport_charges;
        }

        public void setTransport_charges(int transport_charges) {
            this.transport_charges = transport_charges;
        }
    }
}
