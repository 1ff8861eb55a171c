/*
 * Holds four lists that Gson fills from the JSON keys calories, customers_choice,
 * customers_disease and diet_plans, and carries them between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel must handle the lists in the same order: choice,
 * disease, calories, then plans. Choice items are Parcelable. Calorie and plan items are
 * Serializable, so Parcel stores them through Java serialization. The getters and setters pass the
 * list objects through as they are.
 */
package com.tortarex.main.tortarex.diet.model.GetDietPrefrences;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data implements Parcelable {

    @SerializedName("calories")
    private List<DietPrefCaloriesItem> calories;

    @SerializedName("customers_choice")
    private List<DietPrefCustomersChoiceItem> customersChoice;

    /**
     * Rebuilds the object from a Parcel. It reads lists in the order writeToParcel wrote them, so
     * reordering either side would put items into the wrong list. Each list is created empty first
     * because readList appends into the list it is given. The class loaders let Parcel resolve the
     * item classes.
     */
    protected Data(Parcel in) {
        this.customersChoice = new ArrayList<>();
        in.readList(this.customersChoice, DietPrefCustomersChoiceItem.class.getClassLoader());
        this.customersDisease = new ArrayList<>();
        in.readList(this.customersDisease, DietPrefCustomersDiseaseItem.class.getClassLoader());
        this.calories = new ArrayList<>();
        in.readList(this.calories, DietPrefCaloriesItem.class.getClassLoader());
        this.dietPlans = new ArrayList<>();
        in.readList(this.dietPlans, DietPrefDietPlansItem.class.getClassLoader());
    }

    @SerializedName("customers_disease")
    private List<DietPrefCustomersDiseaseItem> customersDisease;

    @SerializedName("diet_plans")
    private List<DietPrefDietPlansItem> dietPlans;

    @Override
    public String toString() {
        return "Data{" +
                "customers_choice = '" + customersChoice + '\'' +
                ",customers_disease = '" + customersDisease + '\'' +
                ",calories = '" + calories + '\'' +
                ",diet_plans = '" + dietPlans + '\'' +
                "}";
    }

    /**
     * The write order here is the contract the Parcel constructor reads back. A null list field
     * goes through writeList as null and comes back as an empty list, because the constructor
     * always allocates a new list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.customersChoice);
        dest.writeList(this.customersDisease);
        dest.writeList(this.calories);
        dest.writeList(this.dietPlans);
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it also change this
     * object.
     */
    public List<DietPrefCaloriesItem> getCalories() {
        return calories;
    }

    /**
     * Returns 0 because none of the lists holds file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public List<DietPrefCustomersChoiceItem> getCustomersChoice() {
        return customersChoice;
    }

    public List<DietPrefCustomersDiseaseItem> getCustomersDisease() {
        return customersDisease;
    }

    public List<DietPrefDietPlansItem> getDietPlans() {
        return dietPlans;
    }

    public void setCalories(List<DietPrefCaloriesItem> calories) {
        this.calories = calories;
    }

    public void setCustomersChoice(List<DietPrefCustomersChoiceItem> customersChoice) {
        this.customersChoice = customersChoice;
    }

    public void setCustomersDisease(List<DietPrefCustomersDiseaseItem> customersDisease) {
        this.customersDisease = customersDisease;
    }

    public void setDietPlans(List<DietPrefDietPlansItem> dietPlans) {
        this.dietPlans = dietPlans;
    }

    /**
     * Parcelable needs this CREATOR so Android can rebuild Data instances and arrays from a
     * Parcel.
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
}
