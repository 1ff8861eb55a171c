/*
 * Holds a slot lookup reply (status, message, code, slot date and a list of Timeslot entries) and
 * carries it between Android components as a Parcelable. The parcel constructor must read fields
 * in exactly the order writeToParcel writes them: status byte, message, timeslot list, slot_date,
 * then code. api_response is not written, so it comes back null after a parcel round trip.
 * Timeslot follows the same pattern for a label, an id and a selection flag.
 */
package com.tortarex.main.tortarex.checkout.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RadioTimeSlots implements Parcelable {

    public Object api_response;
    public int code;
    public String message;
    public List<Timeslot> timeslot;
    public String slot_date;

    public boolean status;


    protected RadioTimeSlots(Parcel in) {
        // The boolean is stored as one byte, 1 for true, and any non-zero byte reads back as true.
        status = in.readByte() != 0;
        message = in.readString();
        // Rebuilds each entry with Timeslot.CREATOR, which matches the writeTypedList call in
        // writeToParcel.
        timeslot = in.createTypedArrayList(Timeslot.CREATOR);
        slot_date = in.readString();
        code = in.readInt();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(message);
        dest.writeTypedList(timeslot);
        dest.writeString(slot_date);
        dest.writeInt(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<RadioTimeSlots> CREATOR = new Creator<RadioTimeSlots>() {
        @Override
        public RadioTimeSlots createFromParcel(Parcel in) {
            return new RadioTimeSlots(in);
        }

        @Override
        public RadioTimeSlots[] newArray(int size) {
            return new RadioTimeSlots[size];
        }
    };

    public Object getApi_response() {
        return api_response;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Timeslot> getTimeslot() {
        return timeslot;
    }

    public String getSlot_date() {
        return slot_date;
    }

    public boolean isStatus() {
        return status;
    }

    public void setApi_response(Object api_response) {
        this.api_response = api_response;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTimeslot(List<Timeslot> timeslot) {
        this.timeslot = timeslot;
    }

    public void setSlot_date(String slot_date) {
        this.slot_date = slot_date;
    }

    /**
     * Each entry is parcelled as the label string, then the slot_id int, then the selection byte,
     * and its parcel constructor reads them back in that order.
     */
    public static class Timeslot  implements Parcelable{
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(timeslots);
            dest.writeInt(slot_id);
            dest.writeByte((byte) (isSelected ? 1 : 0));
        }



        @Override
        public int describeContents() {
            return 0;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String timeslots;
        public int slot_id;
        /**
         * Unlike api_response in the outer class, this flag is written to the parcel, so a chosen
         * slot keeps its flag after a round trip.
         */
        public  boolean isSelected;

        /**
         * The empty constructor leaves the fields null, 0 and false.
         */
        public Timeslot() {
        }

        protected Timeslot(Parcel in) {
            timeslots = in.readString();
            slot_id = in.readInt();
            isSelected = in.readByte()!=0;
        }

        public static final Creator<Timeslot> CREATOR = new Creator<Timeslot>() {
            @Override
            public Timeslot createFromParcel(Parcel in) {
                return new Timeslot(in);
            }

            @Override
            public Timeslot[] newArray(int size) {
                return new Timeslot[size];
            }
        };

        public int getSlot_id() {
            return slot_id;
        }

        public String getTimeslots() {
            return timeslots;
        }

        public void setSlot_id(int slot_id) {
            this.slot_id = slot_id;
        }

        public void setTimeslots(String timeslots) {
            this.timeslots = timeslots;
        }


    }
}
