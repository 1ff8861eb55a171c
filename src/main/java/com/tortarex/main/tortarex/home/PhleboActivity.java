/*
 * Shows live tracking of the sample collector for one booking. onCreate reads a
 * BookingPhleboInfo.Data from the intent, fills the collector's profile views, and on first
 * creation adds a MapTrackingFragment built from the booking's coordinates, message, phlebo id and
 * address. A Runnable polls that fragment every 5 seconds for the ETA, the last location time, the
 * order id and the arrival flag, then updates text and visibility. onStart posts the Runnable and
 * onStop removes it. The locate button and the onCameraGesture callback shrink and regrow the
 * button around camera moves.
 */
package com.tortarex.main.tortarex.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.BookingPhleboInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as the map fragment's TrackingCallback, so camera gestures on the map come back here to
 * show the locate button again.
 */
public class PhleboActivity extends BaseActivity implements MapTrackingFragment.TrackingCallback {

    /**
     * Kept as a field because both the click listener and onCameraGesture animate its scale.
     */
    private View locateButton;
    /**
     * Booking details from the intent extra. The title, the map fragment arguments and every
     * message are built from it.
     */
    private BookingPhleboInfo.Data phleboData;
    private Runnable refreshRunnable;
    /**
     * Set to null in onStop and recreated in onStart, so it exists only while the activity is
     * started.
     */
    private Handler handler;
    @Override
    protected void initNavigationAndActionBar() {
        try {
            final Toolbar toolbar = findViewById(R.id.toolbar);
            setupActionBar(toolbar);
            // The title is the booking_number_1 string followed by the raw booking id.
            setToolbarTitle(getString(R.string.booking_number_1) + phleboData.getBookingId());
            getAppActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        // This is a separate try so that a failure in toolbar setup still lets this step run.
        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phlebo);
        if (getIntent() != null) {
            handler = new Handler();
            // Reads the extra under the key "phlebo_data". The code below uses it with no null
            // check.
            phleboData = getIntent().getParcelableExtra("phlebo_data");
            TextView time = findViewById(R.id.time);
            if (!TextUtils.isEmpty(phleboData.getSampleCollectionTime()))
                time.setText(phleboData.getSampleCollectionTime());

            DebugLog.debug("debug_long", phleboData.getLongitude());
            DebugLog.debug("lat", phleboData.getLatitude());
            // The fragment is added only on a fresh start. After recreation the fragment manager
            // restores the existing one, and replacing it would reset its state.
            // commitAllowingStateLoss avoids an exception if state was already saved.
            if (savedInstanceState == null)
                getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                    .replace(R.id.phlebo_map_container, MapTrackingFragment.newInstance(
                            phleboData.getLatitude(),
                            phleboData.getLongitude(),
                            phleboData.getMessage(),
                            phleboData.getPhleboId(),
                            phleboData.getAddress()
                    ))
                    .commitAllowingStateLoss();
            locateButton = findViewById(R.id.locate);
            locateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fragment is looked up on each click rather than cached, so a restored
                    // fragment instance is found.
                    MapTrackingFragment mapFragment = (MapTrackingFragment) findFragmentById(R.id.phlebo_map_container);
                    mapFragment.fitCameraToRoute();
                    // After a 300 ms delay the button shrinks to zero over 100 ms. When that ends,
                    // the camera is unlocked. onCameraGesture later scales it back to 1.
                    ViewCompat.animate(locateButton)
                            .scaleX(0f)
                            .scaleY(0f)
                            .setDuration(100)
                            .setListener(new ViewPropertyAnimatorListener() {
                                @Override
                                public void onAnimationStart(View view) {

                                }

                                @Override
                                public void onAnimationEnd(View view) {
                                    mapFragment.setCameraLocked(false);
                                }

                                @Override
                                public void onAnimationCancel(View view) {

                                }
                            })
                            .setStartDelay(300)
                            .setInterpolator(new DecelerateInterpolator())
                            .start();
                }
            });
            // These views are final so the anonymous Runnable can capture them.
            final View eta_layout = findViewById(R.id.eta_layout);
            final TextView eta = eta_layout.findViewById(R.id.eta);
            final TextView message = findViewById(R.id.message_to_user);
            final TextView locationMessage = findViewById(R.id.location_message);
            // Refreshes the tracking info and reschedules itself every 5 seconds
            refreshRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        MapTrackingFragment mapFragment = (MapTrackingFragment) findFragmentById(R.id.phlebo_map_container);
                        if (mapFragment != null) {
                            // Prefers the traffic-aware duration and falls back to the plain
                            // duration. If both are empty, the eta view keeps its previous text.
                            String durationText = mapFragment.getDurationInTraffic();
                            boolean pleboIsArrived = mapFragment.isArrived();
                            if (TextUtils.isEmpty(durationText)) {
                                durationText = mapFragment.getDurationText();
                            }
                            if (!TextUtils.isEmpty(durationText)) {
                                eta.setText(durationText);
                            }
                            if (!TextUtils.isEmpty(mapFragment.getDateTime())) {
                                String timeUpdated;
                                // The fragment's date time must match this pattern, or the parse
                                // throws and the code falls back to "10".
                                DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date currentDate = new Date();
                                try {
                                    Date lastUpdated = format.parse(mapFragment.getDateTime());
                                    // Minutes since the last location update, kept within 0..10
                                    long diffInMin = (currentDate.getTime() - lastUpdated.getTime()) / 60000;
                                    if (diffInMin > 10) {
                                        diffInMin = 10;
                                    } else if (diffInMin < 0) {
                                        diffInMin = 0;
                                    }
                                    timeUpdated = String.valueOf(diffInMin);

                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                    timeUpdated = "10";
                                }
                                String lastUpdatedLocation = String.format(getString(R.string.location_last_updated_x_min_ago), timeUpdated);
                                // The message is only made visible while not arrived. The arrival
                                // branch below also sets it INVISIBLE.
                                if (!pleboIsArrived) {
                                    locationMessage.setVisibility(View.VISIBLE);
                                }
                                locationMessage.setText(lastUpdatedLocation);

                            } else {
                                // With no timestamp from the fragment, the "last updated" line is
                                // removed from the layout.
                                locationMessage.setVisibility(View.GONE);
                            }
                            String msg = "";
                            // The ids are compared ignoring case. If they match, the collector is
                            // heading to this booking's address. Otherwise the collector is shown
                            // as finishing another booking.
                            if (phleboData.getBookingId().equalsIgnoreCase(mapFragment.getOrderId())) {
                                msg = String.format(getString(R.string.phlebo_is_on_his_way_to_address), AppUtils.capitalizeFirst(phleboData.getPhleboName()), phleboData.getAddress());
                            } else {
                                msg = String.format(getString(R.string.phlebo_is_completing_other_booking), AppUtils.capitalizeFirst(phleboData.getPhleboName()));
                            }

                            // Arrival overrides the message chosen above and hides the ETA block.
                            // The location line becomes INVISIBLE rather than GONE, so it keeps
                            // its space.
                            if (pleboIsArrived) {
                                msg = String.format(getString(R.string.phlebo_is_arrived), AppUtils.capitalizeFirst(phleboData.getPhleboName()));
                                eta_layout.setVisibility(View.GONE);
                                locationMessage.setVisibility(View.INVISIBLE);
                            } else {
                                eta_layout.setVisibility(View.VISIBLE);
                            }
                            if (!TextUtils.isEmpty(msg)) {
                                message.setVisibility(View.VISIBLE);
                                // The message is passed through AppUtils.fromHtml, so markup in
                                // the format strings is rendered.
                                message.setText(AppUtils.fromHtml(msg));
                            } else {
                                message.setVisibility(View.GONE);
                            }
                        }
                    } finally {
                        // This is in finally so the 5 s polling continues even when the fragment
                        // is missing or an update throws. Only removeCallbacks in onStop ends the
                        // loop.
                        handler.postDelayed(refreshRunnable, 5000);
                    }
                }
            };
            ImageView iv = findViewById(R.id.phlebo_image);

            ((TextView) findViewById(R.id.phlebo_name)).setText(AppUtils.titleCase(phleboData.getPhleboName()));
            if (TextUtils.isEmpty(phleboData.getPhleboExperience())) {
                findViewById(R.id.phlebo_exp).setVisibility(View.GONE);
            } else {
                String experience = getString(R.string.experience);
                // Builds "label : value" from the experience string resource.
                experience = experience + " : " + phleboData.getPhleboExperience();
                ((TextView) findViewById(R.id.phlebo_exp)).setText(experience);
            }

            if (!TextUtils.isEmpty(phleboData.getPhleboQualification())) {
                ((TextView) findViewById(R.id.phlebo_degree)).setText(phleboData.getPhleboQualification());
            } else {
                findViewById(R.id.phlebo_degree).setVisibility(View.GONE);
            }

            // The call button appears only when a mobile number is present.
            if (phleboData.getPhleboMobile() == null || phleboData.getPhleboMobile().isEmpty()) {
                findViewById(R.id.fab_call_phlebo).setVisibility(View.GONE);
            } else {
                findViewById(R.id.fab_call_phlebo).setVisibility(View.VISIBLE);
                findViewById(R.id.fab_call_phlebo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call itself.
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel: " + phleboData.getPhleboMobile()));
                        startActivity(callIntent);
                    }
                });
            }


        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so no menu items are added.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow acts like Back. super still receives the event.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMapReady() {

    }

    @Override
    public void onCameraGesture() {
        // Regrows the locate button to full size, reversing the shrink from the click handler,
        // after a user camera gesture.
        ViewCompat.animate(locateButton)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(100)
                .setStartDelay(300)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The handler is recreated here because onStop sets it to null.
        if (handler == null) {
            handler = new Handler();
        }
        // Posting without a delay makes the first refresh run at once. Later runs reschedule
        // themselves every 5 s.
        handler.post(refreshRunnable);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) {
            // Removing the pending Runnable stops the polling loop while the activity is not
            // visible.
            handler.removeCallbacks(refreshRunnable);
            handler = null;
        }
    }

    @Override
    public void onRouteCleared() {

    }
}
