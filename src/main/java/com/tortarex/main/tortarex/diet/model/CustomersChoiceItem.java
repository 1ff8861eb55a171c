/*
 * Serializable record linking an id to a calorie plan id and a food type id. toString prints all
 * three under their snake_case names.
 */
package com.tortarex.main.tortarex.diet.model;

import java.io.Serializable;

public class CustomersChoiceItem implements Serializable {
	/**
	 * Gson maps fields by name, so these snake_case field names are the JSON keys it reads, not
	 * the camelCase accessor names.
	 */
	private String calorie_plan_id;
	private String food_type_id;
	private String id;

	public void setCaloriePlanId(String calorie_plan_id){
		this.calorie_plan_id = calorie_plan_id;
	}

	public void setFoodTypeId(String food_type_id){
		this.food_type_id = food_type_id;
	}

	public String getCaloriePlanId(){
		return calorie_plan_id;
	}

	public String getFoodTypeId(){
		return food_type_id;
	}

	@Override
 	public String toString(){
		return 
			"DietPrefCustomersChoiceItem{" + 
			"food_type_id = '" + food_type_id + '\'' + 
			",calorie_plan_id = '" + calorie_plan_id + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}

	public String getId(){
		return id;
	}

	public void setId(String id){
		this.id = id;
	}
}
