// Stand-in for the Google Maps SDK's MarkerOptions: where and how a marker is added to a map.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title;
    BitmapDescriptor icon;
    boolean flat;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }
}
