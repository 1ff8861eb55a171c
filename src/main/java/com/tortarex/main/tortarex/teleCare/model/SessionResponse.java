/*
 * Gson model of a session reply, whose data object becomes SessionData. SessionData is also
 * Parcelable so TeleCareFragment can carry it in its arguments. writeToParcel writes the session
 * id, then the doctor name. The Parcel constructor reads them back in that same order. Keys
 * missing from the JSON leave the matching fields false or null.
 */
package com.tortarex.main.tortarex.teleCare.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the tele-consultation getSession call: the user's current video consultation session.
 */
public class SessionResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private SessionData data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public SessionData getData() {
        return data;
    }

    /**
     * One consultation session; handed to the call screen inside a Bundle.
     */
    public static class SessionData implements Parcelable {

        @SerializedName("session_id")
        private String sessionId;

        @SerializedName("doctor_name")
        private String doctorName;

        /**
         * No-argument constructor for Gson, which fills the fields by reflection.
         */
        public SessionData() {
        }

        /**
         * Reads in the order writeToParcel writes.
         */
        protected SessionData(Parcel in) {
            sessionId = in.readString();
            doctorName = in.readString();
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must match the Parcel constructor's order, session id first; swapping one side swaps
            // the two values.
            dest.writeString(sessionId);
            dest.writeString(doctorName);
        }

        @Override
        public int describeContents() {
            // No file descriptors inside, so no content flags.
            return 0;
        }

        /**
         * The platform looks up the field named CREATOR to rebuild a SessionData from a Bundle.
         */
        public static final Creator<SessionData> CREATOR = new Creator<SessionData>() {
            @Override
            public SessionData createFromParcel(Parcel in) {
                return new SessionData(in);
            }

            @Override
            public SessionData[] newArray(int size) {
                return new SessionData[size];
            }
        };
    }
}
