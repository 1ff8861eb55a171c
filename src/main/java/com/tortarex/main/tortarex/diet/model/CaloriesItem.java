/*
 * Plain Serializable holder for a calorie id and value. Its toString prints both under a
 * DietPrefCaloriesItem label for logging.
 */
package com.tortarex.main.tortarex.diet.model;

import java.io.Serializable;

public class CaloriesItem implements Serializable {
	private String calorie;
	private String id;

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
