/*
 * Holds one disease's id and name as Gson fills them from JSON. Only getters are offered, and
 * Serializable lets the object travel in an Intent or Bundle.
 */
package com.tortarex.main.tortarex.diet.model.GetDietPrefrences;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One disease the customer chose earlier (customers_disease of getCalorieAndFoodType).
 */
public class DietPrefCustomersDiseaseItem implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
