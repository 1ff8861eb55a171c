/*
 * Serializable pair of a diet plan id and its food type. Its toString labels both for logging.
 */
package com.tortarex.main.tortarex.diet.model;

import java.io.Serializable;

public class DietPlansItem implements Serializable {
	private String food_type;
	private String id;

	@Override
 	public String toString(){
		return 
			"DietPrefDietPlansItem{" + 
			"id = '" + id + '\'' + 
			",food_type = '" + food_type + '\'' + 
			"}";
		}

	public void setFoodType(String s){
		this.food_type = s;
	}

	public String getFoodType(){
		return food_type;
	}

	public String getId(){
		return id;
	}

	public void setId(String id){
		this.id = id;
	}
}
