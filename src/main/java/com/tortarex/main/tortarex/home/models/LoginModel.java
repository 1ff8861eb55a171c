/*
 * Holds a login reply that Gson fills from the JSON keys in @SerializedName, and that can pass
 * between Android components as a Parcelable. The Parcel constructor must read the same order and
 * types that writeToParcel writes: a status byte, two strings, then the user_type and
 * appWhatsappButton bytes.
 */
package com.tortarex.main.tortarex.home.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class LoginModel implements Parcelable {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("wa_optin_display")
    private String wa_optin_display;

    @SerializedName("user_type")
    private boolean user_type;

    @SerializedName("app_whatsapp_button")
    private boolean appWhatsappButton;

    /**
     * Booleans come back as bytes, and any non-zero byte reads as true. A new field must be added
     * at the same position here and in writeToParcel.
     */
    protected LoginModel(Parcel in) {
        status = in.readByte() != 0;
        message = in.readString();
        wa_optin_display = in.readString();
        user_type = in.readByte() != 0;
        appWhatsappButton = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays when unparcelling, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<LoginModel> CREATOR = new Creator<LoginModel>() {
        @Override
        public LoginModel createFromParcel(Parcel in) {
            return new LoginModel(in);
        }

        @Override
        public LoginModel[] newArray(int size) {
            return new LoginModel[size];
        }
    };

    public boolean isAppWhatsappButton() {
        return appWhatsappButton;
    }

    public void setAppWhatsappButton(boolean appWhatsappButton) {
        this.appWhatsappButton = appWhatsappButton;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getWa_optin_display() {
        return wa_optin_display;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setWa_optin_display(String wa_optin_display) {
        this.wa_optin_display = wa_optin_display;
    }

    public boolean isUser_type() {
        return user_type;
    }

    public void setUser_type(boolean user_type) {
        this.user_type = user_type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Each boolean is stored as 1 or 0.
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(message);
        dest.writeString(wa_optin_display);
        dest.writeByte((byte) (user_type ? 1 : 0));
        dest.writeByte((byte) (appWhatsappButton ? 1 : 0));
    }
}
