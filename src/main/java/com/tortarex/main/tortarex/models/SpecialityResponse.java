/*
 * Gson model of the speciality list reply; its items reuse the Speciality type nested in
 * DoctorResponse, so a speciality parsed here has the same shape as one attached to a doctor.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply with the doctor specialities to choose from.
 */
public class SpecialityResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private ArrayList<DoctorResponse.Doctor.Speciality> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<DoctorResponse.Doctor.Speciality> getData() {
        return data;
    }
}
