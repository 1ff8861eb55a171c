/*
 * Holds four lists parsed by Gson (calorie options, customer choices, customer diseases and diet
 * plans) and lets them be passed through a Parcel. The lists go through writeList and readList,
 * which store each element according to its value type. The shown element classes are
 * Serializable, not Parcelable, so they travel through Java serialization inside the Parcel. The
 * write and read sequence is customers_choice, customers_disease, calories, diet_plans. This
 * differs from the field declaration order but matches on both sides.
 */
package com.tortarex.main.tortarex.diet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data implements Parcelable {


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.customers_choice);
        dest.writeList(this.customers_disease);
        dest.writeList(this.calories);
        dest.writeList(this.diet_plans);
    }

    public int describeContents() {
        return 0;
    }

    @SerializedName("calories")
    private List<CaloriesItem> calories;

    @SerializedName("customers_choice")
    private List<CustomersChoiceItem> customers_choice;

    @SerializedName("customers_disease")
    private List<CustomersDiseaseItem> customers_disease;

    @SerializedName("diet_plans")
    private List<DietPlansItem> diet_plans;

    /**
     * Each list is created empty before readList fills it, because readList appends into an
     * existing list. A list written as null comes back empty here, not null.
     */
    protected Data(Parcel in) {
        this.customers_choice = new ArrayList<>();
        in.readList(this.customers_choice, CustomersChoiceItem.class.getClassLoader());
        this.customers_disease = new ArrayList<>();
        in.readList(this.customers_disease, CustomersDiseaseItem.class.getClassLoader());
        this.calories = new ArrayList<>();
        in.readList(this.calories, CaloriesItem.class.getClassLoader());
        this.diet_plans = new ArrayList<>();
        in.readList(this.diet_plans, DietPlansItem.class.getClassLoader());
    }

    public List<CaloriesItem> getCalories() {
        return this.calories;
    }

    public List<CustomersChoiceItem> getCustomersChoice() {
        return this.customers_choice;
    }

    public List<CustomersDiseaseItem> getCustomersDisease() {
        return this.customers_disease;
    }

    public List<DietPlansItem> getDietPlans() {
        return this.diet_plans;
    }

    public void setCalories(List<CaloriesItem> list) {
        this.calories = list;
    }

    public void setCustomersChoice(List<CustomersChoiceItem> list) {
        this.customers_choice = list;
    }

    public void setCustomersDisease(List<CustomersDiseaseItem> list) {
        this.customers_disease = list;
    }

    public void setDietPlans(List<DietPlansItem> list) {
        this.diet_plans = list;
    }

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
