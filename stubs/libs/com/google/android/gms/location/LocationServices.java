// Stand-in for Play services' LocationServices: location comes from the device's own LocationManager (GPS or
// network provider) instead of the fused provider.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public final class LocationServices {
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API");
    public static final SettingsApi SettingsApi = new DeviceSettingsApi();
    public static final FusedLocationProviderApi FusedLocationApi = new DeviceFusedLocationApi();

    private LocationServices() {
    }

    static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The enabled provider that fits the request best: GPS for high accuracy, else network, else any enabled one. */
    static String provider(LocationManager manager, int priority) {
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // For example, with both providers on, priority 102 gives network and 100 gives GPS, and
        // GPS alone serves either priority, whereas the real fused provider blends its sources
        // instead.
        if (gps && (priority == LocationRequest.PRIORITY_HIGH_ACCURACY || !network)) {
            return LocationManager.GPS_PROVIDER;
        }
        return network ? LocationManager.NETWORK_PROVIDER : null;
    }

    private static final class DeviceSettingsApi implements SettingsApi {
        @Override
        public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                          LocationSettingsRequest request) {
            LocationManager manager = locationManager(client);
            boolean usable = true;
            for (LocationRequest locationRequest : request.requests) {
                usable &= provider(manager, locationRequest.priority) != null;
            }
            // Never gives RESOLUTION_REQUIRED, so no dialog is offered to turn location on,
            // whereas Play services offers one when the settings can be changed.
            int code = usable ? CommonStatusCodes.SUCCESS : LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE;
            return new PendingResult<>(new LocationSettingsResult(new Status(code)));
        }
    }

    private static final class DeviceFusedLocationApi implements FusedLocationProviderApi {
        private final Map<LocationListener, android.location.LocationListener> registered = new HashMap<>();

        @Override
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                            final LocationListener listener) {
            LocationManager manager = locationManager(client);
            String provider = provider(manager, request.priority);
            if (provider == null) {
                return new PendingResult<>(new Status(CommonStatusCodes.ERROR));
            }
            removeLocationUpdates(client, listener);
            android.location.LocationListener deviceListener = listener::onLocationChanged;
            registered.put(listener, deviceListener);
            // Updates are asked for at the fastest interval, not at the requested interval that
            // the fused provider aims at.
            manager.requestLocationUpdates(provider, request.fastestIntervalMillis, 0f, deviceListener,
                    Looper.getMainLooper());
            final Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (registered.containsKey(listener)) {
                        listener.onLocationChanged(last);
                    }
                });
            }
            return new PendingResult<>(new Status(CommonStatusCodes.SUCCESS));
        }

        @Override
        public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener deviceListener = registered.remove(listener);
            if (deviceListener != null) {
                locationManager(client).removeUpdates(deviceListener);
            }
            return new PendingResult<>(new Status(CommonStatusCodes.SUCCESS));
        }
    }
}
