/*
 * Holds a list of medicines together with a message and a boolean status, and lets each Medicine
 * be passed between Android components as a Parcelable. Medicine keeps every attribute as a
 * string, writes them all to a Parcel in one fixed order, and reads them back in that same order
 * in its Parcel constructor. Identity is by medicine_id alone: equals compares ids, and hashCode
 * is the id parsed as an int, so Medicine objects with numeric ids can serve as keys in hash sets
 * and maps.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MedicineResponse {

    /**
     * Null until it is filled or set; no empty list is created here, so code that iterates the
     * list has to handle null.
     */
    private ArrayList<Medicine> data;
    private String message;
    /**
     * Primitive, so it reads as false until it is set.
     */
    private boolean status;

    public ArrayList<Medicine> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setData(ArrayList<Medicine> data) {
        this.data = data;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class Medicine implements Parcelable{
        private String medicine_type;
        private String medicine_name;
        private String medicine_start;
        private String medicine_end;
        private String quantity;
        private String medicine_dosage;
        private String status;
        private String medicine_manufacture;
        private String routine;
        private String medicine_form;
        private String medicine_id;

        private String onoff_status;

        /**
         * Reads the twelve strings in exactly the order writeToParcel writes them. Adding,
         * removing or reordering a field means changing both methods together, or values land in
         * the wrong fields.
         */
        protected Medicine(Parcel in) {
            medicine_type = in.readString();
            medicine_name = in.readString();
            medicine_start = in.readString();
            medicine_end = in.readString();
            quantity = in.readString();
            medicine_dosage = in.readString();
            status = in.readString();
            medicine_manufacture = in.readString();
            routine = in.readString();
            medicine_form = in.readString();
            medicine_id = in.readString();
            onoff_status = in.readString();
        }

        /**
         * Two Medicine objects are equal when their medicine_id strings are equal, whatever their
         * other fields hold. A null medicine_id on this object makes the call throw
         * NullPointerException.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Medicine)) {
                return false;
            }
            // When the other object's id is null, String.equals returns false, so the two are
            // unequal.
            if(!medicine_id.equals(((Medicine) obj).getMedicine_id()))
                return false;
            return true;
        }

        /**
         * Parses medicine_id as a decimal int, so ids that are equal under equals always give the
         * same hash; for example, id "42" hashes to 42. A null, non-numeric or out-of-int-range id
         * makes Integer.parseInt throw NumberFormatException.
         */
        @Override
        public int hashCode() {
            return Integer.parseInt(this.medicine_id);
        }


        /**
         * Android reads this static field to rebuild Medicine objects, and arrays of them, from a
         * Parcel.
         */
        public static final Creator<Medicine> CREATOR = new Creator<Medicine>() {
            @Override
            public Medicine createFromParcel(Parcel in) {
                return new Medicine(in);
            }

            @Override
            public Medicine[] newArray(int size) {
                return new Medicine[size];
            }
        };

        /**
         * Zero means the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the twelve fields in the order the Parcel constructor reads them. A null string
         * is written as a null marker and comes back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(medicine_type);
            dest.writeString(medicine_name);
            dest.writeString(medicine_start);
            dest.writeString(medicine_end);
            dest.writeString(quantity);
            dest.writeString(medicine_dosage);
            dest.writeString(status);
            dest.writeString(medicine_manufacture);
            dest.writeString(routine);
            dest.writeString(medicine_form);
            dest.writeString(medicine_id);
            dest.writeString(onoff_status);
        }

        public String getMedicine_dosage() {
            return medicine_dosage;
        }

        public String getMedicine_end() {
            return medicine_end;
        }

        public String getMedicine_form() {
            return medicine_form;
        }

        public String getMedicine_id() {
            return medicine_id;
        }

        public String getMedicine_manufacture() {
            return medicine_manufacture;
        }

        public String getMedicine_name() {
            return medicine_name;
        }

        public String getMedicine_start() {
            return medicine_start;
        }

        public String getMedicine_type() {
            return medicine_type;
        }

        public String getOnoff_status() {
            return onoff_status;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getRoutine() {
            return routine;
        }

        public String getStatus() {
            return status;
        }

        public void setMedicine_dosage(String medicine_dosage) {
            this.medicine_dosage = medicine_dosage;
        }

        public void setMedicine_end(String medicine_end) {
            this.medicine_end = medicine_end;
        }

        public void setMedicine_form(String medicine_form) {
            this.medicine_form = medicine_form;
        }

        public void setMedicine_id(String medicine_id) {
            this.medicine_id = medicine_id;
        }

        public void setMedicine_manufacture(String medicine_manufacture) {
            this.medicine_manufacture = medicine_manufacture;
        }

        public void setMedicine_name(String medicine_name) {
            this.medicine_name = medicine_name;
        }

        public void setMedicine_start(String medicine_start) {
            this.medicine_start = medicine_start;
        }

        public void setMedicine_type(String medicine_type) {
            this.medicine_type = medicine_type;
        }

        public void setOnoff_status(String onoff_status) {
            this.onoff_status = onoff_status;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setRoutine(String routine) {
            this.routine = routine;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
