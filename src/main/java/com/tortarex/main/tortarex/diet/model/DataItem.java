/*
 * Simple holder pairing a reason id with its description, with a toString that prints both. Unlike
 * the other item classes here, it is neither Serializable nor Parcelable.
 */
package com.tortarex.main.tortarex.diet.model;

public class DataItem{
	private String description;
	private String reason_id;

	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"description = '" + description + '\'' + 
			",reason_id = '" + reason_id + '\'' + 
			"}";
		}

	public void setDescription(String description){
		this.description = description;
	}

	public String getDescription(){
		return description;
	}

	public void setReasonId(String reason_id){
		this.reason_id = reason_id;
	}

	public String getReasonId(){
		return reason_id;
	}
}
