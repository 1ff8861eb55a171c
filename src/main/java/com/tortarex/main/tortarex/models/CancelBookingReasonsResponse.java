/*
 * Gson fills the reply from its status, message and data keys and turns data into a list of Data
 * reasons. Each Data also implements Parcelable, so a reason can be handed between Android
 * components. Its seven strings are written and read back in one fixed order.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply with the reasons a booking can be cancelled for. A reason may carry an action to offer
 * instead (reschedule, call, remarks box), with its title, subtitle, button name and data.
 */
public class CancelBookingReasonsResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    /**
     * Stays null when the reply has no data key, and getData passes that null through, so callers
     * must check it.
     */
    @SerializedName("data")
    private ArrayList<Data> data;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    /**
     * One cancellation reason.
     */
    public static class Data implements Parcelable {

        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;

        @SerializedName("title")
        private String title;

        @SerializedName("sub_title")
        private String subTitle;

        @SerializedName("action_name")
        private String actionName;

        @SerializedName("action_type")
        private String actionType;

        @SerializedName("action_data")
        private String actionData;

        /**
         * Reads the seven strings in exactly the order writeToParcel writes them. Adding or moving
         * a field in one place but not the other shifts every later value, so that title would
         * land in subTitle.
         */
        protected Data(Parcel in) {
            id = in.readString();
            name = in.readString();
            title = in.readString();
            subTitle = in.readString();
            actionName = in.readString();
            actionType = in.readString();
            actionData = in.readString();
        }

        /**
         * Android uses this to rebuild reasons from a Parcel, one at a time or as an array.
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
         * Null strings come back as null, so a reason without an action keeps a null actionType
         * after the round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(title);
            dest.writeString(subTitle);
            dest.writeString(actionName);
            dest.writeString(actionType);
            dest.writeString(actionData);
        }

        /**
         * Zero because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getActionName() {
            return actionName;
        }

        public String getActionType() {
            return actionType;
        }

        public String getActionData() {
            return actionData;
        }
    }
}
