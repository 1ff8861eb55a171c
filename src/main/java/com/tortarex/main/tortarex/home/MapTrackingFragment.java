/*
 * Tracks a visit on a map that keeps refreshing itself. onMapReady pins the booking's address and
 * starts polling. Each fetchLocation posts the phlebo id, then schedules itself again 10 seconds
 * later. A valid reply goes to showLocation, which moves the phlebo marker. It then either clears
 * the route, once the status says arrived, or asks the directions service for a route, which
 * showRoute draws. The host context must implement TrackingCallback. Route points, the last
 * location, the durations and the camera lock are shared state read by the public getters.
 */
package com.tortarex.main.tortarex.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.home.models.GoogleMapDirectionsModel;
import com.tortarex.main.tortarex.home.models.PhleboLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The map of a booking's phlebo on the way: the booking's address, the phlebo's last reported position and the
 * driving route between them, refreshed every 10 seconds. The camera follows the route until the user moves it.
 */
public class MapTrackingFragment extends SupportMapFragment implements OnMapReadyCallback {

    /**
     * Implemented by the host context, which is cast to this type in onAttach.
     */
    public interface TrackingCallback {
        void onMapReady();

        void onCameraGesture();

        void onRouteCleared();
    }

    /**
     * Delay between location polls, in milliseconds.
     */
    private static final long REFRESH_MILLIS = 10000;

    /**
     * The no-argument Handler binds to the looper of the thread creating the fragment, so refresh
     * runs on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * A single Runnable instance, so removeCallbacks can find and cancel the pending poll.
     */
    private final Runnable refresh = this::fetchLocation;
    private TrackingCallback callback;
    private GoogleMap map;
    private LatLng destination;
    private Marker phleboMarker;
    private Polyline route;
    /**
     * Starts empty so fitCameraToRoute works before any route arrives; it is replaced, never
     * changed in place.
     */
    private List<LatLng> routePoints = new ArrayList<>();
    private PhleboLocation location;
    private String durationText;
    private String durationInTraffic;
    /**
     * Set to true by a user gesture; only setCameraLocked sets it back to false.
     */
    private boolean cameraLocked;

    /**
     * Coordinates travel as text and are parsed in onMapReady, so they must be numeric strings.
     */
    public static MapTrackingFragment newInstance(String lat, String lng, String message, String phleboId, String address) {
        MapTrackingFragment fragment = new MapTrackingFragment();
        Bundle args = new Bundle();
        args.putString("lat", lat);
        args.putString("lng", lng);
        args.putString("message", message);
        args.putString("phlebo_id", phleboId);
        args.putString("address", address);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement TrackingCallback fails here with a ClassCastException.
        callback = (TrackingCallback) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Double.parseDouble throws if either coordinate argument is null or not a number.
        destination = new LatLng(Double.parseDouble(requireArguments().getString("lat")),
                Double.parseDouble(requireArguments().getString("lng")));
        map.addMarker(new MarkerOptions().position(destination).title(requireArguments().getString("address"))).showInfoWindow();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(destination, 15f));
        // Only gestures lock the camera, so this fragment's own animateCamera calls never stop it
        // following the route.
        map.setOnCameraMoveStartedListener(reason -> {
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                cameraLocked = true;
                callback.onCameraGesture();
            }
        });
        callback.onMapReady();
        // The first poll runs at once and schedules every later one.
        fetchLocation();
    }

    @Override
    public void onDestroyView() {
        // Stops the polling loop; replies already in flight are dropped by their isAdded checks.
        handler.removeCallbacks(refresh);
        super.onDestroyView();
    }

    /** Asks for the phlebo's last reported position, then for the route from there to the booking's address. */
    private void fetchLocation() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phlebo_id", requireArguments().getString("phlebo_id"));
        GsonPostRequest<PhleboLocation> request = new GsonPostRequest<PhleboLocation>("v2/phlebos_rest_api/phlebo_location",
                PhleboLocation.class, response -> {
            // The reply can arrive after the fragment is detached. An empty latitude is skipped so
            // parsing never fails.
            if (isAdded() && response != null && !TextUtils.isEmpty(response.getLatitude())) {
                showLocation(response);
            }
        }, AppUtils::logException, params);
        TortarexApplication.getRequestQueue().add(request);
        // Clearing first leaves exactly one poll pending, even if fetchLocation is reached from
        // two paths. Rescheduling happens when the request is sent, so polling continues even when
        // a request fails.
        handler.removeCallbacks(refresh);
        handler.postDelayed(refresh, REFRESH_MILLIS);
    }

    private void showLocation(PhleboLocation phleboLocation) {
        location = phleboLocation;
        LatLng position = new LatLng(Double.parseDouble(location.getLatitude()), Double.parseDouble(location.getLongitude()));
        // The marker is created on the first position and only moved afterwards.
        if (phleboMarker == null) {
            phleboMarker = map.addMarker(new MarkerOptions().position(position).title(location.getPhleboName())
                    .flat(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.tortarex_icon_scooter)));
        } else {
            phleboMarker.setPosition(position);
        }
        // isArrived reads the location stored just above. On arrival the line is emptied rather
        // than removed, so a later route can reuse it.
        if (isArrived()) {
            routePoints = new ArrayList<>();
            if (route != null) {
                route.setPoints(routePoints);
            }
            callback.onRouteCleared();
            return;
        }
        // departure_time=now is what makes the reply include duration_in_traffic. The origin is
        // the phlebo and the destination is the booking.
        String url = "https://maps.googleapis.com/maps/api/directions/json?mode=driving&departure_time=now&origin="
                + position.latitude + "," + position.longitude + "&destination=" + destination.latitude + ","
                + destination.longitude + "&key=" + AppPreferences.getInstance().getStoredString(requireContext(), "google_api_key");
        ApiRequest<GoogleMapDirectionsModel> request = new ApiRequest<GoogleMapDirectionsModel>(Request.Method.GET, url,
                GoogleMapDirectionsModel.class, "", response -> {
            // Only the first route is drawn.
            if (isAdded() && response != null && response.getRoutes() != null && !response.getRoutes().isEmpty()) {
                showRoute(response.getRoutes().get(0));
            }
        }, AppUtils::logException);
        TortarexApplication.getRequestQueue().add(request);
    }

    private void showRoute(GoogleMapDirectionsModel.Route directions) {
        routePoints = PolyUtil.decode(directions.getOverviewPolyline().getPoints());
        // Takes the first leg, assuming the route has at least one.
        GoogleMapDirectionsModel.Leg leg = directions.getLegs().get(0);
        durationText = leg.getDuration() == null ? null : leg.getDuration().getText();
        durationInTraffic = leg.getDurationInTraffic() == null ? null : leg.getDurationInTraffic().getText();
        // The polyline is added once, then its points are replaced on later updates.
        if (route == null) {
            route = map.addPolyline(new PolylineOptions().addAll(routePoints).width(8f)
                    .color(requireContext().getResources().getColor(R.color.colorPrimary)));
        } else {
            route.setPoints(routePoints);
        }
        if (!cameraLocked) {
            fitCameraToRoute();
        }
    }

    /** Shows the whole remaining route, or the booking's address when there is none yet. */
    public void fitCameraToRoute() {
        // The map is null until onMapReady runs.
        if (map == null) {
            return;
        }
        // The destination is always included, so the builder is never empty, since build() would
        // throw on an empty builder. The 100 is padding in pixels.
        LatLngBounds.Builder bounds = new LatLngBounds.Builder().include(destination);
        for (LatLng point : routePoints) {
            bounds.include(point);
        }
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
    }

    /** While locked the camera stays where the user moved it; unlocked it follows the route. */
    public void setCameraLocked(boolean locked) {
        cameraLocked = locked;
    }

    /**
     * Null until a route arrives, or when the leg carries no traffic duration.
     */
    public String getDurationInTraffic() {
        return durationInTraffic;
    }

    public String getDurationText() {
        return durationText;
    }

    public boolean isArrived() {
        // Matches "arrived" in any case; with no location or no status the answer is false.
        return location != null && "arrived".equalsIgnoreCase(location.getDeliveryStatus());
    }

    /**
     * Null until the first location reply.
     */
    public String getDateTime() {
        return location == null ? null : location.getDateTime();
    }

    public String getOrderId() {
        return location == null ? null : location.getOrderId();
    }
}
