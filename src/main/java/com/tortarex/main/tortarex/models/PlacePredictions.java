/*
 * Holds a status string and a list of PlaceAutoComplete entries. getPlaces and setPlaces work on
 * the field predictions, so a name-matching JSON mapper looks for the key "predictions".
 */
package com.tortarex.main.tortarex.models;

import java.util.ArrayList;

public class PlacePredictions {

    public String status;
    /**
     * Not initialized, so it stays null until set or filled.
     */
    private ArrayList<PlaceAutoComplete> predictions;

    public ArrayList<PlaceAutoComplete> getPlaces() {
        return predictions;
    }

    public String getStatus() {
        return status;
    }

    public void setPlaces(ArrayList<PlaceAutoComplete> predictions) {
        this.predictions = predictions;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
