/*
 * Obtains one device location through the Play services fused provider and turns it into a stored
 * city in AppPreferences. The constructor prepares the client, the request and the settings check;
 * startLocationUpdates connects the client, and onConnected checks the location settings. From
 * there it either asks for permission (request code 9003), shows a settings dialog (9001) or
 * registers for updates. The host must forward activity and permission results to
 * handleActivityResult and handlePermissionResult, which resume the flow, and the context must be
 * an Activity for those dialogs. The first fix either goes straight to the listener or is posted
 * to the locality service. If that service rejects the fix or fails, GeocodeTask reverse-geocodes
 * it instead, and updates stop after the first fix.
 */
package com.tortarex.main.tortarex.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.tortarex.main.tortarex.models.NearestLocality;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LocationFetcher implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static final String TAG = LocationFetcher.class.getSimpleName();
    private LocationRequest locationRequest = null;
    /**
     * Guards against registering for updates twice. It is set when updates are requested and
     * cleared on stop or when the settings dialog is needed.
     */
    private boolean requestingUpdates = false;
    private Context context;
    private GoogleApiClient googleApiClient;
    private OnLocationUpdateListener listener;
    private Location lastLocation;
    private LocationSettingsRequest.Builder settingsBuilder;
    private boolean retryPending;
    /**
     * When true, the raw fix goes to the listener and no locality lookup or preference write
     * happens here.
     */
    private boolean useListenerCallback;
    /**
     * City-only mode writes just the saved location name and current city, and it never shows the
     * settings dialog.
     */
    private boolean cityOnly;

    private LocationFetcher(Context ctx, OnLocationUpdateListener listener, boolean useListenerCallback, boolean cityOnly) {
        this.listener = listener;
        this.context = ctx;
        this.useListenerCallback = useListenerCallback;
        this.cityOnly = cityOnly;
        // The order matters: the settings request wraps locationRequest, so the request must exist
        // before buildLocationSettings runs.
        buildApiClient();
        createLocationRequest();
        buildLocationSettings();
    }

    private void buildApiClient() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
    }

    private void createLocationRequest() {
        if (locationRequest == null) {
            locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Updates are asked for every 10000 ms, that is every 10 seconds, and the fastest
            // interval is the same, so fixes never arrive more often than that.
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(10000); // 10 sec
        }
    }

    private void buildLocationSettings() {
        if (settingsBuilder == null) {
            settingsBuilder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            // Marks location as required for this request, so the resolution dialog is offered
            // whenever the settings are not met.
            settingsBuilder.setAlwaysShow(true);
        }
    }

    /**
     * Posts the fix to the locality service and stores the answer in AppPreferences. A false
     * status or a failed request routes the fix through GeocodeTask instead.
     */
    private void fetchNearestLocality(final Location location) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        HashMap<String, String> params = new HashMap<>();
        // Coordinates are sent as decimal strings under the keys "lat" and "long".
        params.put("lat", String.valueOf(location.getLatitude()));
        params.put("long", String.valueOf(location.getLongitude()));
        params.put("user_id", AppPreferences.getInstance().getUserId(context));
        params.put("source", "consumer_app");
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));

        ApiRequest localityRequest = new ApiRequest<>(Request.Method.POST, "https://erpapi.labservice.example/webv1/commonservice/getnearestlocality", NearestLocality.class, params, new Response.Listener<NearestLocality>() {
            @Override
            public void onResponse(NearestLocality response) {
                if (response.getStatus()) {
                    retryPending = false;
                    NearestLocality.Data locality = response.getData();
                    // In city-only mode a successful answer updates only the saved name and
                    // current city, and the listener is not called on this path.
                    if (cityOnly) {
                        AppPreferences.getInstance().setCurrentLocationNameSave(context, locality.getCityName());
                        AppPreferences.getInstance().setCurrentCity(context, locality.getCityId());
                    } else {
                        AppPreferences.getInstance().setCurrentLocationName(context, locality.getCityName());
                        try {
                            // If the returned coordinates fail to parse, only the exception is
                            // logged and the remaining fields are still stored.
                            AppPreferences.getInstance().setCurrentLocationLat(context, Double.parseDouble(locality.getLatitude()));
                            AppPreferences.getInstance().setCurrentLocationLong(context, Double.parseDouble(locality.getLongitude()));
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        AppPreferences.getInstance().setCurrentState(context, locality.getStateName());
                        AppPreferences.getInstance().setCity(context, locality.getCityId());
                        AppPreferences.getInstance().setCityZero(context, locality.getCityId());
                        AppPreferences.getInstance().setServiceableArea(context, true);
                        AppPreferences.getInstance().setCurrentLocationNameSave(context, locality.getCityName());
                        AppPreferences.getInstance().setCurrentCity(context, locality.getCityId());

                        // The listener receives the device fix, not the coordinates returned by
                        // the service.
                        if (listener != null)
                            listener.onLocationUpdate(location);
                    }
                }else {
                    // A false status marks the area as not serviceable, except in city-only mode,
                    // before the fix is handed to the geocoder.
                    if (!cityOnly) {
                        retryPending = true;
                        AppPreferences.getInstance().setServiceableArea(context, false);
                    }
                    new GeocodeTask().execute(location);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or parse failure also falls back to geocoding, but it leaves the
                // serviceable flag untouched.
                new GeocodeTask().execute(location);
            }
        }, headers);

        TortarexApplication.getRequestQueue().add(localityRequest);
    }

    /**
     * Each factory returns null for a null context and throws for a null listener. This one
     * neither bypasses the locality lookup nor limits writes to the city.
     */
    public static LocationFetcher newInstance(Context ctx, OnLocationUpdateListener listener) {
        if (ctx == null) {
            DebugLog.error(TAG, "context can't be null");
            return null;
        }

        if (listener == null) {
            throw new RuntimeException(ctx.toString() + " must implement OnLocationUpdateListener");
        }
        return new LocationFetcher(ctx, listener, false, false);
    }

    /**
     * The caller chooses whether the raw fix goes straight to the listener.
     */
    public static LocationFetcher newInstanceWithListener(Context ctx, OnLocationUpdateListener listener, boolean useListenerCallback) {
        if (ctx == null) {
            DebugLog.debug(TAG, "context can't be null");
            return null;
        }

        if (listener == null) {
            throw new RuntimeException(ctx.toString() + " must implement OnLocationUpdateListener");
        }
        return new LocationFetcher(ctx, listener, useListenerCallback, false);
    }

    public static LocationFetcher newInstanceCityOnly(Context ctx, boolean retryOnce, OnLocationUpdateListener listener) {
        if (ctx == null) {
            DebugLog.error(TAG, "context can't be null");
            return null;
        }

        if (listener == null) {
            throw new RuntimeException(ctx.toString() + " must implement OnLocationUpdateListener");
        }
        // retryOnce is passed through as the cityOnly flag.
        return new LocationFetcher(ctx, listener, false, retryOnce);
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            // Only the first fix is used, because updates are stopped and the client is
            // disconnected right after it has been handed on.
            lastLocation = location;
            if (useListenerCallback) {
                listener.onLocationUpdate(location);
            } else {
                fetchNearestLocality(location);
            }

            stopLocationUpdates();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        /**Start by checking if the location services are enabled*/
        PendingResult<LocationSettingsResult> pendingResult = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, settingsBuilder.build());
        pendingResult.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // Either fine or coarse permission is enough to go on. When both are
                        // missing, only fine is requested, and the answer arrives through
                        // handlePermissionResult.
                        int hasFineLocationPermission = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                        int hasCoarseLocationPermission = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
                        if (!(hasFineLocationPermission == PackageManager.PERMISSION_GRANTED
                                || hasCoarseLocationPermission == PackageManager.PERMISSION_GRANTED)) {
                            androidx.core.app.ActivityCompat.requestPermissions((Activity) context,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    9003);
                        } else {
                            // If the client is connected and not yet registered, updates are
                            // registered here. If it is neither connected nor connecting,
                            // startLocationUpdates reconnects, and this callback runs again after
                            // the connection.
                            if (googleApiClient != null && googleApiClient.isConnected() && !requestingUpdates) {
                                requestingUpdates = true;
                                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, LocationFetcher.this);
                            } else if (googleApiClient != null && !googleApiClient.isConnected() && !googleApiClient.isConnecting()) {
                                startLocationUpdates();
                            }
                        }

                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        requestingUpdates = false;
                        try {
                            // In city-only mode the settings dialog is skipped, so no fix is
                            // obtained until the settings change. The dialog's outcome comes back
                            // through handleActivityResult with request code 9001.
                            if (!cityOnly) {
                                // Show the dialog by calling startResolutionForResult(),
                                // and check the result in onActivityResult().
                                status.startResolutionForResult((Activity) context,
                                        9001);
                            }

                        } catch (Exception e) {
                            DebugLog.info(TAG, e.getMessage());
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way
                        // to fix the settings so we won't show the dialog.
                        Toast.makeText(context, "Location settings can not be enabled", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        if (connectionResult.hasResolution()) {
            try {
                // The resolution uses request code 9002. handleActivityResult acts only on 9001,
                // so a result for 9002 returns false there.
                connectionResult.startResolutionForResult((Activity) context, 9002);
            } catch (IntentSender.SendIntentException e) {
                DebugLog.error(TAG, "Google Connection Failed ERROR : " + e.getMessage());
            }
        } else {
            try {
                if (context != null)
                    GoogleApiAvailability.getInstance().getErrorDialog(((Activity) context), connectionResult.getErrorCode(), 0).show();
                DebugLog.error(TAG, "Location services connection failed with code " + connectionResult.getErrorCode());
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        DebugLog.info(TAG, "Location services suspended. Please reconnect.");
    }

    /**
     * Returns true only for an OK result on 9001, so the caller can handle every other result
     * itself. After the user enables location, this repeats the permission check and start-up done
     * in onConnected.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 9001:
                    int hasFineLocationPermission = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                    int hasCoarseLocationPermission = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
                    if (!(hasFineLocationPermission == PackageManager.PERMISSION_GRANTED
                            || hasCoarseLocationPermission == PackageManager.PERMISSION_GRANTED)) {
                        androidx.core.app.ActivityCompat.requestPermissions((Activity) context,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                9003);
                        return false;
                    } else {
                        if (googleApiClient != null && googleApiClient.isConnected() && !requestingUpdates) {
                            requestingUpdates = true;
                            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, LocationFetcher.this);
                        } else if (googleApiClient != null && !googleApiClient.isConnecting()) {
                            startLocationUpdates();
                        }
                    }
                    return true;
            }
        }
        return false;
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        DebugLog.info(TAG, "onRequestPermissionResult");
        if (requestCode == 9003) {
            // An empty result array means the permission prompt was dismissed, and nothing
            // changes.
            if (grantResults.length <= 0) {
                DebugLog.info(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!requestingUpdates) {
                    // Permission was granted.
                    DebugLog.info(TAG, "Permission granted, updates requested, starting location updates");
                    startLocationUpdates();
                }
            } else {
                // A denial stops any updates and disconnects the client.
                stopLocationUpdates();
            }
        }
    }

    public void startLocationUpdates() {
        // Any part that is missing is rebuilt, so this can be called again after
        // stopLocationUpdates.
        if (googleApiClient == null)
            buildApiClient();
        if (locationRequest == null)
            createLocationRequest();
        if (settingsBuilder == null)
            buildLocationSettings();

        //check if client is connected. if yes then call onConnected else connect the client
        if (!googleApiClient.isConnecting())
            googleApiClient.connect();
        if (googleApiClient.isConnected()) {
            this.onConnected(null);
        }
    }

    public void stopLocationUpdates() {
        // When the client is not connected, nothing happens and requestingUpdates keeps its value.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            requestingUpdates = false;
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            // Disconnecting means the next startLocationUpdates must connect again before any fix
            // arrives.
            googleApiClient.disconnect();
        }
    }

    public interface OnLocationUpdateListener {
        void onLocationUpdate(Location location);
    }

    /**
     * Reverse-geocodes one fix off the main thread when the locality service has rejected it or
     * failed.
     */
    private class GeocodeTask extends AsyncTask<Location, Integer, Location> {


        @Override
        protected Location doInBackground(Location... locations) {
            try {
                // getFromLocation is blocking network or disk work, which is why this runs in the
                // background. When Geocoder is not present, the method returns null without
                // writing anything.
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                if (Geocoder.isPresent()) {
                    List<Address> placeMarks;
                    placeMarks = geocoder.getFromLocation(locations[0].getLatitude(),
                            locations[0].getLongitude(), 1);

                    // When no address is found, null is returned and the stored preferences stay
                    // unchanged.
                    if ((placeMarks == null) || placeMarks.size() == 0) {
                        return null;
                    } else {
                        // At most one address is requested, and its locality becomes the stored
                        // city name. The city ids are written as "0" because the geocoder gives no
                        // service city id.
                        String geocoderCity = placeMarks.get(0).getLocality();
                        if (cityOnly) {
                            AppPreferences.getInstance().setCurrentLocationNameSave(context, geocoderCity);
                            AppPreferences.getInstance().setCurrentCity(context, "0");
                        } else {
                            AppPreferences.getInstance().setCurrentLocationName(context, geocoderCity);
                            // The device coordinates are stored here, because the address carries
                            // no coordinates of its own.
                            AppPreferences.getInstance().setCurrentLocationLat(context, locations[0].getLatitude());
                            AppPreferences.getInstance().setCurrentLocationLong(context, locations[0].getLongitude());
                            AppPreferences.getInstance().setCurrentState(context, placeMarks.get(0).getAdminArea());
                            AppPreferences.getInstance().setCity(context, "0");
                            AppPreferences.getInstance().setCityZero(context, "0");
                            AppPreferences.getInstance().setCurrentLocationNameSave(context, geocoderCity);
                            AppPreferences.getInstance().setCurrentCity(context, "0");
                        }
                        return locations[0];
                    }
                }
            } catch (Exception e) {
                // On any failure a fixed city name is stored, together with zero coordinates and a
                // null state in the full mode.
                if (cityOnly) {
                    AppPreferences.getInstance().setCurrentLocationNameSave(context, "Gurgaon");
                    AppPreferences.getInstance().setCurrentCity(context, "0");
                } else {
                    AppPreferences.getInstance().setCurrentLocationName(context, "Gurgaon");
                    AppPreferences.getInstance().setCurrentLocationLat(context, 0.0);
                    AppPreferences.getInstance().setCurrentLocationLong(context, 0.0);
                    AppPreferences.getInstance().setCurrentState(context, null);
                    AppPreferences.getInstance().setCity(context, "0");
                    AppPreferences.getInstance().setCityZero(context, "0");
                    AppPreferences.getInstance().setCurrentLocationNameSave(context, "Gurgaon");
                    AppPreferences.getInstance().setCurrentCity(context, "0");
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Location result) {
            // Runs on the main thread. The listener gets the fix on success or null otherwise, and
            // this happens in city-only mode too, so it must accept null.
            super.onPostExecute(result);
            if (listener != null)
                listener.onLocationUpdate(result);
        }
    }
}
