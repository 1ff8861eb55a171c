// Stand-in for the Google Maps SDK's Projection: points on the map to pixels in its view and back, around the camera.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final GoogleMap map;

    Projection(GoogleMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng location) {
        LatLng target = map.getCameraPosition().target;
        double scale = map.pixelsPerDegree();
        return new Point((int) Math.round(map.width() / 2.0 + (location.longitude - target.longitude) * scale),
                (int) Math.round(map.height() / 2.0 - (location.latitude - target.latitude) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        LatLng target = map.getCameraPosition().target;
        double scale = map.pixelsPerDegree();
        return new LatLng(target.latitude - (point.y - map.height() / 2.0) / scale,
                target.longitude + (point.x - map.width() / 2.0) / scale);
    }
}
