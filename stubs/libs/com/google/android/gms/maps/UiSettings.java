// Stand-in for the Google Maps SDK's UiSettings: which map controls and gestures are on.
package com.google.android.gms.maps;

public final class UiSettings {
    /**
     * These flags are only stored; the stub's view has no controls or gestures for them to change.
     */
    boolean zoomControlsEnabled;
    boolean compassEnabled = true;
    boolean mapToolbarEnabled = true;
    boolean scrollGesturesEnabled = true;
    boolean zoomGesturesEnabled = true;
    boolean rotateGesturesEnabled = true;
    boolean tiltGesturesEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
        zoomGesturesEnabled = enabled;
        rotateGesturesEnabled = enabled;
        tiltGesturesEnabled = enabled;
    }
}
