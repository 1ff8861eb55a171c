/*
 * Payload of the disease reply, holding a list of Disease entries and a list of CaloriePlan
 * entries. Gson reads both from JSON, and they travel through a Parcel as typed lists.
 * writeToParcel writes diseases before caloriePlan, and the Parcel constructor reads them in that
 * order using each element type's CREATOR.
 */
package com.tortarex.main.tortarex.diet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiseaseResponseData implements Parcelable {

    @Expose
    @SerializedName("diseases")
    private List<Disease> diseases = null;
    @Expose
    @SerializedName("calorie_plan")
    private List<CaloriePlan> caloriePlan = null;


    /**
     * createTypedArrayList returns null for a list that was written as null. Either list may
     * therefore be null after unparcelling as well as after parsing.
     */
    protected DiseaseResponseData(Parcel in) {
        this.diseases = in.createTypedArrayList(Disease.CREATOR);
        this.caloriePlan = in.createTypedArrayList(CaloriePlan.CREATOR);
    }

    public List<Disease> getDiseases() {
        return diseases;
    }

    public void setDiseases(List<Disease> diseases) {
        this.diseases = diseases;
    }

    public List<CaloriePlan> getCaloriePlan() {
        return caloriePlan;
    }

    public void setCaloriePlan(List<CaloriePlan> caloriePlan) {
        this.caloriePlan = caloriePlan;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.diseases);
        dest.writeTypedList(this.caloriePlan);
    }

    public DiseaseResponseData() {
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<DiseaseResponseData> CREATOR = new Creator<DiseaseResponseData>() {
        @Override
        public DiseaseResponseData createFromParcel(Parcel in) {
            return new DiseaseResponseData(in);
        }

        @Override
        public DiseaseResponseData[] newArray(int size) {
            return new DiseaseResponseData[size];
        }
    };
}
