/*
 * Carries a disease's id and name from the server, plus a chosen flag, and can travel between
 * screens in a Bundle as a Parcelable. The protected Parcel constructor and writeToParcel are a
 * pair that must keep the same field order.
 */
package com.tortarex.main.tortarex.diet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A disease a diet can take into account. diseaseAdded marks it as chosen in the disease list and
 * is kept on this device only.
 */
public class Disease implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    private boolean diseaseAdded;

    public Disease() {
    }

    /**
     * Reads id, then name, then one flag byte, the same order writeToParcel writes them. Moving a
     * field in one method without the other shifts every later value.
     */
    protected Disease(Parcel in) {
        id = in.readString();
        name = in.readString();
        // Any nonzero byte reads as true; the writer only ever sends 1 or 0.
        diseaseAdded = in.readByte() != 0;
    }

    public static final Creator<Disease> CREATOR = new Creator<Disease>() {
        @Override
        public Disease createFromParcel(Parcel in) {
            return new Disease(in);
        }

        @Override
        public Disease[] newArray(int size) {
            return new Disease[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte((byte) (diseaseAdded ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDiseaseAdded() {
        return diseaseAdded;
    }

    public void setDiseaseAdded(boolean diseaseAdded) {
        this.diseaseAdded = diseaseAdded;
    }
}
