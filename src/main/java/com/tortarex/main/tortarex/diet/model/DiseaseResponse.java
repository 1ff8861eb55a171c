/*
 * Gson target for the disease reply: a status flag, a message and a DiseaseResponseData payload of
 * diseases and calorie plans, passable as a Parcelable. All three fields go through writeValue and
 * readValue in the order status, message, data.
 */
package com.tortarex.main.tortarex.diet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiseaseResponse implements Parcelable {

    @Expose
    @SerializedName("status")
    private boolean status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private DiseaseResponseData data;

    public DiseaseResponseData getData() {
        return data;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DiseaseResponseData data) {
        this.data = data;
    }

    public DiseaseResponse() {
    }

    protected DiseaseResponse(Parcel in) {
        // writeValue boxes the primitive status as a Boolean. The cast back and the unboxing into
        // the boolean field therefore hold for anything this class wrote.
        this.status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.message = (String) in.readValue(String.class.getClassLoader());
        this.data = (DiseaseResponseData) in.readValue(DiseaseResponseData.class.getClassLoader());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(status);
        parcel.writeValue(message);
        // DiseaseResponseData is Parcelable, so writeValue stores it with its class name, and
        // readValue in the constructor uses the given class loader to find its CREATOR. A null
        // payload is written and read back as null.
        parcel.writeValue(data);
    }

    public static final Parcelable.Creator<DiseaseResponse> CREATOR = new Parcelable.Creator<DiseaseResponse>() {
        public DiseaseResponse createFromParcel(Parcel in) {
            return new DiseaseResponse(in);
        }

        public DiseaseResponse[] newArray(int size) {
            return (new DiseaseResponse[size]);
        }

    };
}
