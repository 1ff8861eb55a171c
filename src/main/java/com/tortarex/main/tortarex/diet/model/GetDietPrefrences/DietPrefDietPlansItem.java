/*
 * Holds a food type and its id as strings. It is Serializable so that it can travel inside Data's
 * Parcel list through Java serialization.
 */
package com.tortarex.main.tortarex.diet.model.GetDietPrefrences;

import java.io.Serializable;

public class DietPrefDietPlansItem implements Serializable {

	private String foodType;

	private String id;

	/**
	 * Labels the field food_type even though the Java field is named foodType.
	 */
	@Override
	public String toString(){
		return 
			"DietPrefDietPlansItem{" + 
			"id = '" + id + '\'' +
			",food_type = '" + foodType + '\'' +
			"}";
		}

	public String getFoodType(){
		return foodType;
	}

	public String getId(){
		return id;
	}

	public void setFoodType(String foodType){
		this.foodType = foodType;
	}

	public void setId(String id){
		this.id = id;
	}
}
