/*
 * Asks the user for a location, either by detecting it or by picking a city by hand, and returns
 * the choice to whichever activity started it. Detection goes through a disclosure dialog, whose
 * acceptance is stored in preferences, then a runtime permission request (9003), then a
 * LocationFetcher. The fetcher's update callback logs analytics, puts the Location into the result
 * as "gps_location" and finishes. Manual picking opens LocationSelectionActivity under request
 * 1001 and forwards its OK result. Results for requests 9001 and 9002 are handed to the fetcher,
 * and Back only logs an event and shows a toast.
 */
package com.tortarex.main.tortarex.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.utils.PermissionCallback;

import java.util.HashMap;
import java.util.Map;

public class LocationPromptActivity extends AppCompatActivity implements LocationFetcher.OnLocationUpdateListener, PermissionCallback {

    private LinearLayout detectLocationLayout;

    private TextView pickLocationText;

    private ProgressBar pickLocationProgress;

    private LocationFetcher locationHelper;

    /**
     * Requests the location permission if it is missing, otherwise starts location updates.
     */
    private void detectCurrentLocation() {
        // Permission is requested only when neither fine nor coarse location is granted, so
        // holding coarse alone is enough to start updates. Only fine location is asked for.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 9003);
        } else {
            // The fetcher is created once and reused, so repeated taps restart updates on the same
            // instance. Until this runs, locationHelper stays null and the forwarding in
            // onActivityResult and onRequestPermissionsResult is skipped.
            if (locationHelper == null) {
                locationHelper = LocationFetcher.newInstance(this, this);
            }
            locationHelper.startLocationUpdates();
        }
    }

    /**
     * To send analytics for location screen events.
     *
     * @param action      Action performed.
     * @param eventDetail Name of the event.
     */
    private void sendLocationAnalytics(String action, String eventDetail) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("action", action);
            map.put("page_name", "CitySelectionPopup");
            // The previous page is read before it is overwritten below, so each event carries the
            // page the user came from. Any failure is logged and swallowed.
            map.put("previous_page_name", AppPreferences.getInstance().getPreviousPageName(this));

            AnalyticsManager.getInstance().trackEvent(this,
                    EventsData.getInstance("CitySelectionPopup", eventDetail, map));
            AppPreferences.getInstance().setPreviousPageName(this, "CitySelectionPopup");
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Stores the disclosure as accepted and starts detecting the location.
     */
    @Override
    public void onConfirm() {
        try {
            // The flag is stored before detection starts, so later taps skip the dialog and go
            // straight to detectCurrentLocation.
            AppPreferences.getInstance().setProminentDisclosure(this, true);
            detectCurrentLocation();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        try {
            // Forcing fontScale to 1 keeps this screen's text size fixed whatever the system font
            // setting is.
            Configuration configuration = new Configuration();
            configuration.fontScale = (float) 1;
            applyOverrideConfiguration(configuration);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Shown before the system permission prompt. It has only an OK button, which calls onConfirm.
     */
    public void showPermissionDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Only a positive button is set, so accepting the dialog is the only path from here to
            // the permission request.
            builder.setTitle("Permissions Needed")
                    .setMessage(AppUtils.fromHtml(getString(R.string.permission_text_location)))
                    .setPositiveButton("OK", (dialogInterface, i) -> onConfirm())
                    .show();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onLocationUpdate(Location location) {

        if (location != null) {
            // The first-prompt flag is written only once, the first time a location arrives.
            if (!AppPreferences.getInstance().getFirstLocationPrompt(this)) {
                AppPreferences.getInstance().setFirstLocationPrompt(this,true);
            }

            // Log an analytics event
            String cityName = AppPreferences.getInstance().getCurrentLocationName(this);
            // The map stays null when no city name is stored, and the event is then sent without
            // properties.
            Map<String, Object> map = null;
            if (!TextUtils.isEmpty(cityName)) {
                map = new HashMap<>();
                map.put("SELECTED_CITY", cityName);
                // Coordinates are added only when both are non-zero. For example, a location with
                // latitude exactly 0 drops both values from the event.
                if (location.getLatitude() != 0 && location.getLongitude() != 0) {
                    map.put("SELECTED_CITY_LAT", location.getLatitude());
                    map.put("SELECTED_CITY_LONG", location.getLongitude());
                }
            }
            AnalyticsManager.getInstance().trackEvent(this,
                    EventsData.getInstance("location_prompt", "AUTO_DETECT_SUCCESSFUL_location_prompt", map));
        }

        // A result is set only when this screen was started for a result and a location exists.
        // finish runs in every case, so a null location ends the screen with the default cancelled
        // result.
        if (getCallingActivity() != null && location != null) {
            Intent intent = new Intent();
            intent.putExtra("gps_location", location);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();

    }

    /**
     * Branches on the stored disclosure flag: if accepted, detection starts at once; if not, the
     * dialog is shown, and its OK button leads to detection.
     */
    public void startLocationFlow() {
        try {
            if (AppPreferences.getInstance().getProminentDisclosure(this)) {
                detectCurrentLocation();
            } else {
                showPermissionDialog();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001: result of the manual city selection screen
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            // The chosen location is copied into this screen's result only when there is a caller.
            // If the returned intent has no "gps_location", the result is OK with no data. finish
            // follows in both cases.
            if (getCallingActivity() != null) {
                if (data != null && data.getParcelableExtra("gps_location") != null) {
                    Intent intent = new Intent();
                    intent.putExtra("gps_location", (Parcelable) data.getParcelableExtra("gps_location"));
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    setResult(Activity.RESULT_OK);
                }
            }
            finish();
        } else if (resultCode == RESULT_OK && requestCode == 9001) {
            try {
                if (locationHelper != null) {
                    locationHelper.handleActivityResult(requestCode, resultCode, data);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        } else if (requestCode == 9002) {
            // Unlike 9001, request 9002 is handed to the fetcher whatever its result code.
            try {
                if (locationHelper != null) {
                    locationHelper.handleActivityResult(requestCode, resultCode, data);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == 9001) {
            try {
                // A cancelled 9001 result puts the button back to its idle look, stops updates and
                // asks the user to turn location on.
                pickLocationProgress.setVisibility(View.INVISIBLE);
                pickLocationText.setVisibility(View.VISIBLE);
                locationHelper.stopLocationUpdates();
                Snackbar.make(detectLocationLayout, "Please turn on location", Snackbar.LENGTH_SHORT).show();
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Log an analytics event when Back is pressed
        AnalyticsManager.getInstance().trackEvent(this,
                EventsData.getInstance("location_prompt", "BACK_PRESS_location_prompt"));
        // super.onBackPressed is never called, so Back leaves the activity open and the user only
        // sees the toast.
        AppUtils.showToast(LocationPromptActivity.this, getString(R.string.please_select_your_location));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_prompt);

        // This landing event is logged on every onCreate, including when the activity is
        // recreated.
        sendLocationAnalytics("on location page landing", "city_selection_popup_onlogin");

        detectLocationLayout = findViewById(R.id.ll_detect_location);

        detectLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sendLocationAnalytics("on pick up location click", "pick_current_location");

                // The spinner replaces the label while detection runs. The permission-denied and
                // cancelled paths switch them back.
                pickLocationProgress.setVisibility(View.VISIBLE);
                pickLocationText.setVisibility(View.INVISIBLE);

                try {
                    // When the disclosure has not been accepted yet, startLocationFlow checks the
                    // flag again and shows the dialog.
                    if (AppPreferences.getInstance().getProminentDisclosure(LocationPromptActivity.this)) {
                        detectCurrentLocation();
                    } else {
                        startLocationFlow();
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        });

        // These views are looked up after the click listener is attached but before any click can
        // run, so the listener always finds them assigned.
        pickLocationText = detectLocationLayout.findViewById(R.id.tv_pick_location);
        pickLocationProgress = detectLocationLayout.findViewById(R.id.pb_pick_location);
        pickLocationProgress.setVisibility(View.INVISIBLE);

        // SRC_IN keeps the spinner drawable's shape and replaces its colour with white.
        pickLocationProgress.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(this, android.R.color.white), PorterDuff.Mode.SRC_IN);

        View manualLocation = findViewById(R.id.tv_manual_location);
        manualLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sendLocationAnalytics("on manual city click", "choose_manual");

                Intent intent = new Intent(LocationPromptActivity.this, com.tortarex.main.tortarex.location.LocationSelectionActivity.class);
                // The is_prompt extra is set to true, and an OK result from that screen returns
                // here under request 1001.
                intent.putExtra("is_prompt", true);
                startActivityForResult(intent, 1001);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 9003: location permission request
        if (requestCode == 9003 && grantResults.length > 0) {
            // Only the first grant result is checked, which matches the single fine permission
            // requested. A grant calls detectCurrentLocation again, and this time it starts
            // updates.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                detectCurrentLocation();
            } else {
                pickLocationProgress.setVisibility(View.INVISIBLE);
                pickLocationText.setVisibility(View.VISIBLE);
                AppUtils.showSnackbar(this, detectLocationLayout, getString(R.string.please_allow_location_permission));
            }
        }
        // Every permission result, 9003 included, is also passed to the fetcher once one exists.
        if (locationHelper != null) {
            locationHelper.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }
}
