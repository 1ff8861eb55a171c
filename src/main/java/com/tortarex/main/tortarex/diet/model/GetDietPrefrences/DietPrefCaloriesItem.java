/*
 * Holds a calorie value and its id as strings. It is Serializable so that Data's Parcel code can
 * write it inside a list.
 */
package com.tortarex.main.tortarex.diet.model.GetDietPrefrences;

import java.io.Serializable;

public class DietPrefCaloriesItem implements Serializable {

	private String calorie;

	private String id;

	/**
	 * Uses the same key = 'value' format as the other items in this package, and prints null
	 * fields as null.
	 */
	@Override
	public String toString(){
		return 
			"DietPrefCaloriesItem{" + 
			"calorie = '" + calorie + '\'' +
			",id = '" + id + '\'' +
			"}";
		}

	public String getCalorie(){
		return calorie;
	}

	public String getId(){
		return id;
	}

	public void setCalorie(String calorie){
		this.calorie = calorie;
	}

	public void setId(String id){
		this.id = id;
	}
}
