package com.tortarex.main.tortarex.googlefit.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one step-count goal, its selection flag and a display message, and can be passed through
 * an Android Parcel. writeToParcel and the Parcel constructor must write and read the same fields
 * in the same order: int, then byte, then string. CREATOR uses that constructor to rebuild
 * instances. Only the selection flag can change after construction.
 */
public class StepsGoal implements Parcelable {

    private int noOfSteps;
    private boolean isSelected;
    private String message;

    public StepsGoal(int noOfSteps, boolean isSelected, String message) {
        this.noOfSteps = noOfSteps;
        this.isSelected = isSelected;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.noOfSteps);
        // The boolean is stored as a byte of 1 or 0, and reading treats any non-zero byte as true.
        dest.writeByte((byte) (this.isSelected ? 1 : 0));
        dest.writeString(this.message);
    }

    protected StepsGoal(Parcel in) {
        this.noOfSteps = in.readInt();
        this.isSelected = in.readByte() != 0;
        this.message = in.readString();
    }

    public static final Parcelable.Creator<StepsGoal> CREATOR = new Parcelable.Creator<StepsGoal>() {
        @Override
        public StepsGoal createFromParcel(Parcel source) {
            return new StepsGoal(source);
        }

        @Override
        public StepsGoal[] newArray(int size) {
            return new StepsGoal[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public int getNoOfSteps() {
        return noOfSteps;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

}
