/*
 * Profile holds a named profile with a description, a list of Parameter entries, an integer type
 * and a message. Gson can fill it from JSON keys, or code can fill it field by field through the
 * public no-argument constructor and setters. It is Parcelable: writeToParcel and the Parcel
 * constructor handle the five fields in one fixed order, so a new field must go at the same
 * position in both.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Profile implements Parcelable {

    @SerializedName("profileName")
    public String profileName;

    @SerializedName("profileDescription")
    public String profileDescription;

    @SerializedName("parameterDetails")
    public ArrayList<Parameter> parameterDetails = new ArrayList<>();

    public int type;

    private String message;

    public Profile() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.profileName);
        dest.writeString(this.profileDescription);
        dest.writeTypedList(this.parameterDetails);
        dest.writeInt(this.type);
        dest.writeString(this.message);
    }

    protected Profile(Parcel in) {
        this.profileName = in.readString();
        this.profileDescription = in.readString();
        // Needs Parameter to expose a CREATOR; the elements are rebuilt one by one from the typed
        // list that writeTypedList produced.
        this.parameterDetails = in.createTypedArrayList(Parameter.CREATOR);
        this.type = in.readInt();
        this.message = in.readString();
    }

    public static final Parcelable.Creator<Profile> CREATOR = new Parcelable.Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel source) {
            return new Profile(source);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Parameter> getParameterDetails() {
        return parameterDetails;
    }

    public String getProfileDescription() {
        return profileDescription;
    }

    public String getProfileName() {
        return profileName;
    }

    public int getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setParameterDetails(ArrayList<Parameter> parameterDetails) {
        this.parameterDetails = parameterDetails;
    }

    public void setProfileDescription(String profileDescription) {
        this.profileDescription = profileDescription;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
