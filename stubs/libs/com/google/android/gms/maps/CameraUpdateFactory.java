// Stand-in for the Google Maps SDK's CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate(map -> cameraPosition);
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(map -> new CameraPosition(latLng, zoom, map.getCameraPosition().tilt,
                map.getCameraPosition().bearing));
    }

    /** Centres the bounds and picks the closest zoom at which they fit inside the padding. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        // Latitude is treated as linear here, with no Mercator stretch as in the Maps SDK, so the
        // zoom that fits the bounds can differ from the real map's.
        return new CameraUpdate(map -> {
            double latitudeSpan = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, 1e-6);
            double longitudeSpan = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-6);
            double pixelsPerDegree = Math.min(Math.max(map.width() - 2 * padding, 1) / longitudeSpan,
                    Math.max(map.height() - 2 * padding, 1) / latitudeSpan);
            float zoom = (float) (Math.log(pixelsPerDegree * 360.0 / 256.0) / Math.log(2));
            return new CameraPosition(bounds.getCenter(), Math.max(map.minZoom, Math.min(map.maxZoom, zoom)),
                    map.getCameraPosition().tilt, map.getCameraPosition().bearing);
        });
    }
}
