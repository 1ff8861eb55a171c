package com.tortarex.main.tortarex.liveReport.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Answer of customer/account/get_live_report_booking: the user's bookings whose samples are being
 * reported live. Handed to LiveBookingListDialog as a Parcelable.
 */
public class LiveReportBookingListModel implements Parcelable {

    public boolean status;
    public String message;
    public Data data;

    public LiveReportBookingListModel() {
    }

    protected LiveReportBookingListModel(Parcel in) {
        status = in.readByte() != 0;
        message = in.readString();
        data = in.readParcelable(Data.class.getClassLoader());
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(message);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveReportBookingListModel> CREATOR = new Creator<LiveReportBookingListModel>() {
        @Override
        public LiveReportBookingListModel createFromParcel(Parcel in) {
            return new LiveReportBookingListModel(in);
        }

        @Override
        public LiveReportBookingListModel[] newArray(int size) {
            return new LiveReportBookingListModel[size];
        }
    };

    public static class Data implements Parcelable {
        public int count;
        public ArrayList<Booking> bookings;

        protected Data(Parcel in) {
            count = in.readInt();
            bookings = in.createTypedArrayList(Booking.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(count);
            dest.writeTypedList(bookings);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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
    }

    /** A booking with a live report; LiveReportActivity opens it by its encrypted id. */
    public static class Booking implements Parcelable {
        public String encrypted_booking_id;

        protected Booking(Parcel in) {
            encrypted_booking_id = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(encrypted_booking_id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Booking> CREATOR = new Creator<Booking>() {
            @Override
            public Booking createFromParcel(Parcel in) {
                return new Booking(in);
            }

            @Override
            public Booking[] newArray(int size) {
                return new Booking[size];
            }
        };
    }
}
