/*
 * Holds a food type id, a calorie plan id and an id, taken from the JSON keys in the annotations.
 * It is Parcelable so that Data can put these items into a Parcel list.
 */
package com.tortarex.main.tortarex.diet.model.GetDietPrefrences;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DietPrefCustomersChoiceItem implements Parcelable {

    @SerializedName("food_type_id")
    private String foodTypeId;

    @SerializedName("calorie_plan_id")
    private String caloriePlanId;

    @SerializedName("id")
    private String id;

    /**
     * Reads the three strings in the order writeToParcel writes them: food type id, calorie plan
     * id, then id. Swapping the order on either side would silently exchange values between
     * fields, because all three are plain strings. Parcel.readString returns null for a string
     * that was written as null.
     */
    protected DietPrefCustomersChoiceItem(Parcel in) {
        foodTypeId = in.readString();
        caloriePlanId = in.readString();
        id = in.readString();
    }

    @Override
    public String toString() {
        return "DietPrefCustomersChoiceItem{" +
                "food_type_id = '" + foodTypeId + '\'' +
                ",calorie_plan_id = '" + caloriePlanId + '\'' +
                ",id = '" + id + '\'' +
                "}";
    }

    /**
     * The order here must match the Parcel constructor. Null fields are allowed, because
     * writeString records null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.foodTypeId);
        dest.writeString(this.caloriePlanId);
        dest.writeString(this.id);
    }

    /**
     * Returns 0 because there are no file descriptors among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCaloriePlanId() {
        return caloriePlanId;
    }

    public String getFoodTypeId() {
        return foodTypeId;
    }

    public String getId() {
        return id;
    }

    public void setCaloriePlanId(String caloriePlanId) {
        this.caloriePlanId = caloriePlanId;
    }

    public void setFoodTypeId(String foodTypeId) {
        this.foodTypeId = foodTypeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Android uses this CREATOR to rebuild items and arrays when Data reads its choice list.
     */
    public static final Creator<DietPrefCustomersChoiceItem> CREATOR = new Creator<DietPrefCustomersChoiceItem>() {
        @Override
        public DietPrefCustomersChoiceItem createFromParcel(Parcel in) {
            return new DietPrefCustomersChoiceItem(in);
        }

        @Override
        public DietPrefCustomersChoiceItem[] newArray(int size) {
            return new DietPrefCustomersChoiceItem[size];
        }
    };
}
