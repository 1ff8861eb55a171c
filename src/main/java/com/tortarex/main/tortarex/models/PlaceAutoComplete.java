/*
 * Holds one place suggestion, where getPlaceDesc and getPlaceID read the fields description and
 * place_id.
 */
package com.tortarex.main.tortarex.models;

public class PlaceAutoComplete {

    private String place_id;
    private String description;

    public String getPlaceDesc() {
        return description;
    }

    public String getPlaceID() {
        return place_id;
    }

    public void setPlaceDesc(String description) {
        this.description = description;
    }

    public void setPlaceID(String place_id) {
        this.place_id = place_id;
    }
}
