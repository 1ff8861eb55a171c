// Stand-in for the Google Maps SDK's Marker: a marker on the map, which can move and turn.
package com.google.android.gms.maps.model;

public final class Marker {
    private final Runnable onChange;
    private final String title;
    private LatLng position;
    private float rotation;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private boolean visible = true;
    private boolean infoWindowShown;

    /**
     * Only position and title are taken from the options; the icon and flat setting are dropped.
     */
    public Marker(MarkerOptions options, Runnable onChange) {
        this.position = options.position;
        this.title = options.title;
        this.onChange = onChange;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onChange.run();
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        onChange.run();
    }

    public void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        onChange.run();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        onChange.run();
    }

    public String getTitle() {
        return title;
    }

    /** The title shows beside the marker. */
    public void showInfoWindow() {
        infoWindowShown = true;
        onChange.run();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
