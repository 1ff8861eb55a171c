/*
 * Holds one food combination in a diet plan as the server delivers it. Gson fills its thirteen
 * string fields from the snake_case JSON keys named in @SerializedName. Parcelable lets it be
 * passed inside Schedule between screens. writeToParcel and the Parcel constructor handle the
 * fields as a fixed sequence, so the two must stay in the same order. A new field has to be added
 * at the same spot in both, or every later field is read into the wrong slot.
 */
package com.tortarex.main.tortarex.diet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Combo implements Parcelable {

    @Expose
    @SerializedName("combo_id")
    private String comboId;
    /**
     * Starts as an empty string, so it stays non-null when Gson builds Combo through the
     * no-argument constructor and finds no food_description key. An explicit JSON null, or a null
     * read from a Parcel, still replaces it.
     */
    @Expose
    @SerializedName("food_description")
    private String foodDescription="";
    @Expose
    @SerializedName("combo_name")
    private String comboName;
    @Expose
    @SerializedName("food_type_id")
    private String foodTypeId;
    @Expose
    @SerializedName("food_id")
    private String foodId;
    @Expose
    @SerializedName("food_name")
    private String foodName;
    @Expose
    @SerializedName("unit_id")
    private String unitId;
    @Expose
    @SerializedName("display_name")
    private String displayName;
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("remarks")
    private String remarks;
    @Expose
    @SerializedName("unit")
    private String unit;

    /**
     * Mapped by its exact JSON key like the others. In the Parcel it travels after unit and before
     * optionT.
     */
    @Expose
    @SerializedName("food_idT")
    private String foodIdT;

    @Expose
    @SerializedName("optionT")
    private String optionT;



    public Combo() {
    }

    /**
     * Reads the strings in the order writeToParcel writes them. readString returns null for a null
     * that was written, so unset fields survive the round trip.
     */
    protected Combo(Parcel in) {
        comboId = in.readString();
        foodDescription = in.readString();
        comboName = in.readString();
        foodTypeId = in.readString();
        foodId = in.readString();
        foodName = in.readString();
        unitId = in.readString();
        displayName = in.readString();
        amount = in.readString();
        remarks = in.readString();
        unit = in.readString();
        foodIdT=in.readString();
        optionT=in.readString();
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getFoodDescription() {
        return foodDescription;
    }

    public void setFoodDescription(String foodDescription) {
        this.foodDescription = foodDescription;
    }

    public String getComboName() {
        return comboName;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public String getFoodTypeId() {
        return foodTypeId;
    }

    public void setFoodTypeId(String foodTypeId) {
        this.foodTypeId = foodTypeId;
    }

    public String getFoodId() {
        return foodId;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public  String getFoodIdT(){return foodIdT;}

    public void setFoodIdT(String foodIdT){this.foodIdT=foodIdT;}

    public String getOptionT(){return optionT;}

    public void setOptionT(String optionT){this.optionT=optionT;}



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all thirteen fields as strings in the order the Parcel constructor reads them. The
     * flags argument plays no part because no nested Parcelable is written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(comboId);
        parcel.writeString(foodDescription);
        parcel.writeString(comboName);
        parcel.writeString(foodTypeId);
        parcel.writeString(foodId);
        parcel.writeString(foodName);
        parcel.writeString(unitId);
        parcel.writeString(displayName);
        parcel.writeString(amount);
        parcel.writeString(remarks);
        parcel.writeString(unit);
        parcel.writeString(foodIdT);
        parcel.writeString(optionT);
    }

    /**
     * Found by reflection when Schedule reads its combo with readParcelable. It rebuilds the
     * object through the Parcel constructor.
     */
    public static final Creator<Combo> CREATOR = new Creator<Combo>() {
        @Override
        public Combo createFromParcel(Parcel in) {
            return new Combo(in);
        }

        @Override
        public Combo[] newArray(int size) {
            return new Combo[size];
        }
    };
}
