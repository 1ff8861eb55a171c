// Stand-in for the Google Places SDK's Place: a picked place's id, name and position.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public class Place {
    private final String id;
    private final String name;
    private final LatLng latLng;

    public Place(String id, String name, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.latLng = latLng;
    }

    public String getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public enum Field {
        ID,
        NAME,
        LAT_LNG
    }
}
