/*
 * Describes one package by name, with its profile and parameter lists and an integer type. It is
 * read from JSON through the SerializedName keys and passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the four fields in the same
 * order: name, profiles, parameters, type.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Package implements Parcelable {
    @SerializedName("packageName")
    public String packageName;
    @SerializedName("profile")
    public ArrayList<Profile> profile = new ArrayList<Profile>();
    @SerializedName("parameter")
    public ArrayList<Parameter> parameter = new ArrayList<Parameter>();
    /**
     * Has no SerializedName, so JSON maps it by the field name. As a boxed Integer it may be null,
     * unlike the int taken by the constructor.
     */
    public Integer type;

    /**
     * Leaves profile and parameter as the empty lists from their initializers.
     */
    public Package(String packageName, int type) {
        this.packageName = packageName;
        this.type = type;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public ArrayList<Profile> getProfile() {
        return profile;
    }

    public void setProfile(ArrayList<Profile> profile) {
        this.profile = profile;
    }

    public ArrayList<Parameter> getParameter() {
        return parameter;
    }

    public void setParameter(ArrayList<Parameter> parameter) {
        this.parameter = parameter;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        dest.writeTypedList(this.profile);
        dest.writeTypedList(this.parameter);
        // writeValue tags the value with its kind, which lets a null type survive the round trip;
        // readValue below returns it as null.
        dest.writeValue(this.type);
    }

    protected Package(Parcel in) {
        this.packageName = in.readString();
        // Profile.CREATOR and Parameter.CREATOR rebuild the list elements. A list field that was
        // null when written comes back as null, not empty.
        this.profile = in.createTypedArrayList(Profile.CREATOR);
        this.parameter = in.createTypedArrayList(Parameter.CREATOR);
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<Package> CREATOR = new Parcelable.Creator<Package>() {
        @Override
        public Package createFromParcel(Parcel source) {
            return new Package(source);
        }

        @Override
        public Package[] newArray(int size) {
            return new Package[size];
        }
    };
}
