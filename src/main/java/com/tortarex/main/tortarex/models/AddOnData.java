/*
 * Parcelable carrier of two add-on flags plus booking and customer ids, passable between Android
 * components.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class AddOnData implements Parcelable {

    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<AddOnData> CREATOR = new Creator<AddOnData>() {
        @Override
        public AddOnData createFromParcel(Parcel in) {
            return new AddOnData(in);
        }

        @Override
        public AddOnData[] newArray(int size) {
            return new AddOnData[size];
        }
    };
    private boolean isPackageAdd, isMemberAdd;
    private String booking_id;
    private String customer_id;

    /**
     * Reads in exactly the order writeToParcel writes: two flag bytes, then booking_id, then
     * customer_id. Changing one side without the other assigns values to the wrong fields.
     */
    public AddOnData(Parcel in) {

        isPackageAdd = in.readByte() != 0;
        isMemberAdd = in.readByte() != 0;
        booking_id = in.readString();
        customer_id = in.readString();

    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {

        // Each boolean travels as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte((byte) (isPackageAdd ? 1 : 0));
        dest.writeByte((byte) (isMemberAdd ? 1 : 0));
        dest.writeString(booking_id);
        dest.writeString(customer_id);
    }

    /**
     * Leaves both flags false and both ids null until the setters are called.
     */
    public AddOnData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBooking_id() {
        return booking_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public boolean isMemberAdd() {
        return isMemberAdd;
    }

    public boolean isPackageAdd() {
        return isPackageAdd;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setMemberAdd(boolean memberAdd) {
        isMemberAdd = memberAdd;
    }

    public void setPackageAdd(boolean packageAdd) {
        isPackageAdd = packageAdd;
    }
}
