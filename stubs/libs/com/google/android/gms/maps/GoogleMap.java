// Stand-in for the Google Maps SDK's GoogleMap: keeps the camera, markers and lines the app sets, drawn by the
// plain view of SupportMapFragment; no map tiles.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private MapStyleOptions mapStyle;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean indoorEnabled = true;
    private boolean buildingsEnabled = true;
    float minZoom = 2f;
    float maxZoom = 21f;

    GoogleMap(View view) {
        this.view = view;
    }

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public final void moveCamera(CameraUpdate update) {
        OnCameraMoveStartedListener moveStarted = cameraMoveStartedListener;
        if (moveStarted != null) {
            moveStarted.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        }
        CameraPosition next = update.move.apply(this);
        cameraPosition = new CameraPosition(next.target, Math.max(minZoom, Math.min(maxZoom, next.zoom)), next.tilt,
                next.bearing);
        view.invalidate();
        handler.post(() -> {
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        });
    }

    /** The camera goes straight to its end point. */
    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view::invalidate);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, view::invalidate);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public final void clear() {
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    public final Projection getProjection() {
        // The projection reads the camera on each call, so it follows later moves, unlike the Maps
        // SDK's Projection, which is a snapshot of the camera at the time it was taken.
        return new Projection(this);
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        // Always reports success and never parses the style, unlike the Maps SDK, which returns
        // false for a style it cannot parse.
        return true;
    }

    public final void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    /**
     * Traffic, indoor, buildings and map type are only stored here; the drawing never reads them,
     * whereas the Maps SDK shows or hides those layers.
     */
    public final void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public final void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public final void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public final void setMinZoomPreference(float zoom) {
        minZoom = zoom;
    }

    public final void setMaxZoomPreference(float zoom) {
        maxZoom = zoom;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    /** The stand-in map has nothing to load, so the callback runs on the main thread's next turn. */
    public final void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        handler.post(callback::onMapLoaded);
    }

    int width() {
        // A view not yet laid out counts as 1080 pixels square, so newLatLngBounds still gives a
        // camera where the Maps SDK throws IllegalStateException before layout.
        return view.getWidth() > 0 ? view.getWidth() : 1080;
    }

    int height() {
        return view.getHeight() > 0 ? view.getHeight() : 1080;
    }

    double pixelsPerDegree() {
        return 256.0 * Math.pow(2, cameraPosition.zoom) / 360.0;
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
