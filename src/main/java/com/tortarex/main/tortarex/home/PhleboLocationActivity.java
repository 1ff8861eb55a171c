/*
 * Shows a styled map on which a typed destination is turned into a driving route from a fixed
 * origin. The Go button encodes the text and asks the Google Directions API for a route; the
 * response handler decodes the overview polyline into routePoints, draws a gray line and a colored
 * line that grows over it, and adds a destination marker plus a scooter marker at the origin. A
 * repeating three-second tick then steps the scooter marker along routePoints, one segment per
 * tick, turning it to face its heading and refitting the camera. The map field is set only in
 * onMapReady, and the response handler and the tick both use it.
 */
package com.tortarex.main.tortarex.home;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.maps.android.PolyUtil;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.tortarex.main.tortarex.home.models.GoogleMapDirectionsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhleboLocationActivity extends FragmentActivity implements OnMapReadyCallback {

    private com.google.android.gms.maps.model.LatLng originLatLng;
    private String destinationAddress;
    private EditText placeEditText;
    private Button goButton;
    private HashMap cacheMap = new HashMap();

    private GoogleMap map;

    private Handler handler;
    /**
     * Each run moves the walk one segment on. With segmentIndex starting at -1 and 3 route points,
     * the first run sets segmentIndex 0 and draws segment 0→1, and the second sets 1 and draws
     * 1→2. The third sets segmentIndex 2, but 2 < 2 fails, so start and end stay at 1→2 and the
     * marker keeps heading for the last point on every later tick.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            //Advance to the next route segment
            if(segmentIndex < routePoints.size()-1){
                segmentIndex ++;
                nextIndex = segmentIndex + 1;
            }
            // This check runs after the increment, so nextIndex = segmentIndex + 1 is always a
            // valid index whenever it is read here.
            if(segmentIndex < routePoints.size()-1){
                segmentStart = routePoints.get(segmentIndex);
                segmentEnd = routePoints.get(nextIndex);
            }

            //Adjust map to show the remaining route
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // The bounds cover only the current segment start and the final point, so the view
            // narrows as the marker nears the end.
            builder.include(segmentStart);
            builder.include(routePoints.get(routePoints.size()-1));
            LatLngBounds bounds = builder.build();
            // The 140 is padding in pixels around the bounds.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 140);
            map.animateCamera(cu);

            //animating marker
            LatLng intermediate = segmentEnd;

            float bearing = getBearing(segmentStart,intermediate);

            animateMarker(intermediate,false);

            // Centering the anchor makes the icon turn around its middle instead of its bottom
            // edge.
            marker.setAnchor(0.5f, 0.5f);
            rotateMarker(marker, bearing);

            marker.showInfoWindow();

            // The tick reposts itself every 3 s until a new route or onDestroy removes it. The 2 s
            // marker move and 1 s rotation both finish within one period.
            handler.postDelayed(this, 3000);
        }
    };

    /**
     * Set by rotateMarker's frame runnable while a turn is under way; later calls do nothing while
     * it is true.
     */
    private boolean isRotating;

    private List<LatLng> routePoints;
    private PolylineOptions primaryPolylineOptions,backgroundPolylineOptions;

    private Marker marker;
    private MapStyleOptions mapStyle;

    private LatLng segmentStart,segmentEnd;
    /**
     * segmentIndex is the point the marker leaves from and nextIndex the point it moves to; both
     * are reset when a new route arrives.
     */
    private int segmentIndex, nextIndex;

    private Polyline routePolyline;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_phlebo_location);

        mapStyle = MapStyleOptions.loadRawResourceStyle(getApplicationContext(), R.raw.mapstyle);

        routePoints = new ArrayList<>();


        goButton = (Button)findViewById(R.id.btnGo);
        placeEditText = (EditText)findViewById(R.id.edtPlace);
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                destinationAddress = placeEditText.getText().toString();
                // Percent-encodes spaces and other reserved characters so the address fits in the
                // query string.
                destinationAddress = Uri.encode(destinationAddress);
                getDirectionsURL();
            }
        });

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }


    private void getDirectionsURL() {

        // The origin is a fixed coordinate, set again on each request, and is also where the
        // scooter marker is placed.
        originLatLng = new LatLng(28.671246, 77.317654);
        String urlString = "https://maps.googleapis.com/maps/api/directions/json?mode=driving&transit_routing_preference=less_driving&origin=" + originLatLng.latitude + "," + originLatLng.longitude + "&destination=" + destinationAddress + "&key=" + AppPreferences.getInstance().getStoredString(PhleboLocationActivity.this, "google_api_key");

        ApiRequest apiRequest = new ApiRequest(Request.Method.GET, urlString, GoogleMapDirectionsModel.class, "",


                new Response.Listener<GoogleMapDirectionsModel>() {
                    @Override
                    public void onResponse(GoogleMapDirectionsModel data) {
                        // An empty body or a closing activity stops here, before any map work.
                        if (data == null || PhleboLocationActivity.this == null || PhleboLocationActivity.this.isFinishing()) {
                            return;
                        }

                        try {
                             List<GoogleMapDirectionsModel.Route> routes = data.getRoutes();
                            if(routes == null){
                                return;
                            }


                            // Each pass overwrites routePoints, so afterwards it holds the decoded
                            // points of the last route in the list.
                            for (int i = 0, len = data.getRoutes().size(); i < len; i++) {
                                String polyLinePointString = data.getRoutes().get(i).getOverviewPolyline().getPoints();
                                routePoints = PolyUtil.decode(polyLinePointString);
                            }

                            //Adjust map to show entire route
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            for (LatLng point : routePoints)
                                builder.include(point);

                            // With an empty routes list routePoints stays as it was, and on the
                            // first request that is an empty list. build() then throws, and the
                            // catch below shows the generic message.
                            LatLngBounds bounds = builder.build();
                            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 140);

                            map.animateCamera(cu);

                            if (handler != null) {
                                // The old tick must stop before clear() removes the marker it
                                // moves, and before a new handler is made, so that no two ticks
                                // run at once.
                                handler.removeCallbacks(updateRunnable);
                            }
                            map.clear();

                            backgroundPolylineOptions = new PolylineOptions();

                            backgroundPolylineOptions.color(Color.GRAY);
                            backgroundPolylineOptions.width(5.0f);
                            backgroundPolylineOptions.startCap(new RoundCap());
                            backgroundPolylineOptions.endCap(new RoundCap());
                            backgroundPolylineOptions.jointType(2);
                            backgroundPolylineOptions.addAll(routePoints);
                            final Polyline backgroundPolyline = map.addPolyline(backgroundPolylineOptions);

                            primaryPolylineOptions = new PolylineOptions();

                            primaryPolylineOptions.color(ContextCompat.getColor(PhleboLocationActivity.this, R.color.colorPrimary));
                            primaryPolylineOptions.width(5.0f);
                            primaryPolylineOptions.startCap(new RoundCap());
                            primaryPolylineOptions.endCap(new RoundCap());
                            primaryPolylineOptions.jointType(2);
                            primaryPolylineOptions.addAll(routePoints);
                            // Both lines get the same points; the gray one stays whole, while this
                            // one is cut back to a prefix that the animator below lets grow.
                            routePolyline = map.addPolyline(primaryPolylineOptions);

                            //Add destination marker
                            map.addMarker(new MarkerOptions().position(routePoints.get(routePoints.size()-1)).title("You"));

                            //Animate the polyline
                            ValueAnimator animator = ValueAnimator.ofInt(0, 100);
                            animator.setDuration(2000);
                            animator.setInterpolator(new LinearInterpolator());
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    List<LatLng> points = backgroundPolyline.getPoints();
                                    int percentValue = (int) valueAnimator.getAnimatedValue();
                                    int size = points.size();
                                    // A prefix length is computed from the percent. With 50 points
                                    // at 40 percent, 50 * 0.4 = 20 points are shown; at 100 all 50
                                    // are.
                                    int newPoints = (int) (size * (percentValue / 100.0f));
                                    List<LatLng> p = points.subList(0, newPoints);
                                    routePolyline.setPoints(p);
                                }
                            });
                            animator.start();

                            //Add phlebo marker
                            marker = map.addMarker(new MarkerOptions()
                                    .position(originLatLng)
                                    .title("Phelbo")
                                    .flat(true)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.tortarex_icon_scooter)));


                            handler = new Handler();
                            // Starting at -1 lets the first tick's increment land on segment 0.
                            segmentIndex = -1;
                            nextIndex = 1;
                            handler.postDelayed(updateRunnable, 3000);
                        } catch (Exception ee) {
                            // Any exception while building the route ends up here as one generic
                            // message.
                            AppUtils.showMessage(PhleboLocationActivity.this,getString(R.string.something_went_wrong));
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (PhleboLocationActivity.this == null || PhleboLocationActivity.this.isFinishing()) {
                    return;
                }
                AppUtils.handleVolleyError(PhleboLocationActivity.this,volleyError);
            }
        });

        // Volley delivers both listeners on the main thread, so they may touch the map and views
        // directly.
        TortarexApplication.getInstance().addToRequestQueue(apiRequest);

    }

    // Moves the marker linearly from its current position to the target over two seconds
    public void animateMarker(final LatLng toPosition, final boolean isPopupWindowShow) {
        // A handler local to this call drives the frames. Removing updateRunnable does not stop
        // it, so a move already started runs to its end.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = map.getProjection();
        // The start position goes to screen pixels and back, so the motion starts from the point
        // where the marker is drawn.
        LatLng startLatLng = proj.fromScreenLocation(proj.toScreenLocation(marker.getPosition()));
        final long duration = 2000;

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Linear progress: after 500 of 2000 ms, t is 0.25 and the marker sits a quarter
                // of the way from start to target.
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                double lng = t * toPosition.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * toPosition.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));

                if(t < 1.0){
                    // About 60 frames a second until the full duration has passed.
                    handler.postDelayed(this, 16);
                }else{
                    // The final frame hides the marker when the flag is true and shows it
                    // otherwise; the tick always passes false.
                    if(isPopupWindowShow){
                        marker.setVisible(false);
                    }else{
                        marker.setVisible(true);
                    }
                }
            }
        });
    }

    // Bearing in degrees from the first point towards the second
    private float getBearing(LatLng markerLocation, LatLng googleMap) {

        double lat = Math.abs(markerLocation.latitude - googleMap.latitude);
        double lng = Math.abs(markerLocation.longitude - googleMap.longitude);

        if (markerLocation.latitude < googleMap.latitude && markerLocation.longitude < googleMap.longitude) {
            return (float) (Math.toDegrees(Math.atan(lng / lat)));
        } else if (markerLocation.latitude >= googleMap.latitude && markerLocation.longitude < googleMap.longitude) {
            return (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 90);
        } else if (markerLocation.latitude >= googleMap.latitude && markerLocation.longitude >= googleMap.longitude) {
            return (float) (Math.toDegrees(Math.atan(lng / lat)) + 180);
        } else if (markerLocation.latitude < googleMap.latitude && markerLocation.longitude >= googleMap.longitude) {
            return (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 270);
        }
        // The four branches cover each mix of < and >= on both axes, so this return is reached
        // only when no comparison holds.
        return -1;
    }

    // Rotates the marker over one second unless a rotation is already running
    private void rotateMarker(final Marker marker, final float toRotation) {
        // A call made while a turn is running is dropped, not queued, so the marker can skip a
        // bearing.
        if (!isRotating) {
            final Handler handler = new Handler();
            final long start = SystemClock.uptimeMillis();
            final float startRotation = marker.getRotation();

            final Interpolator interpolator = new LinearInterpolator();

            handler.post(new Runnable() {
                @Override
                public void run() {
                    isRotating = true;
                    long elapsed = SystemClock.uptimeMillis() - start;
                    float t = interpolator.getInterpolation((float) elapsed / 1000);

                    // Linear blend between start and target angle. From 0 toward 90, after 500 ms
                    // t is 0.5 and rot is 45.
                    float rot = t * toRotation + (1 - t) * startRotation;

                    marker.setRotation(-rot > 180 ? rot / 2 : rot);



                    if (t < 1.0) {
                        //Post again 16ms later.
                        handler.postDelayed(this, 16);
                    } else {
                        // Clearing the flag on the last frame lets the next tick start a new turn.
                        isRotating = false;
                    }
                }
            });
        }
    }



    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Stops the repeating tick so it no longer posts after the activity is gone.
            handler.removeCallbacks(updateRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        map = googleMap;

        map.setMapStyle(mapStyle);

        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        map.setTrafficEnabled(false);
        map.setIndoorEnabled(false);
        map.setBuildingsEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setAllGesturesEnabled(true);
        map.getUiSettings().setMapToolbarEnabled(false);
        // Zoom is capped at 18, even when fitting bounds on a short route.
        map.setMaxZoomPreference(18.0f);

        // Keeps the current target but sets zoom 17 with a 30-degree bearing and 45-degree tilt;
        // the first route response then replaces this view.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(map.getCameraPosition().target)
                .zoom(17f)
                .bearing(30f)
                .tilt(45)
                .build();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));



        map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
            }
        });


    }

}
