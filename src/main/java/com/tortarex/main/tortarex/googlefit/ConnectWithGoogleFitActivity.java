/*
 * Links step tracking to Health Connect. Each onResume runs refreshStatus, which takes the
 * HealthConnectManager from the application, sets the title texts and branches on the Health
 * Connect SDK status. When the SDK is available, initHealthConnect builds the view model and
 * checks permissions: if they are granted it opens StepsActivity, and if not it wires the connect
 * button to the permission launcher registered in onCreate, whose result lands in
 * handlePermissionResult. A second path goes through Google Sign-In: onConfirm gates on location
 * permission (request 9002), then requests Fit permissions (request 9001), and onActivityResult
 * either returns the result to a calling activity or registers the user with the server.
 */
package com.tortarex.main.tortarex.googlefit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.health.connect.client.HealthConnectClient;
import androidx.health.connect.client.PermissionController;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.material.snackbar.Snackbar;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.googlefit.healthConnect.HealthConnectViewModel;
import com.tortarex.main.tortarex.googlefit.healthConnect.HealthConnectViewModelFactory;
import com.tortarex.main.tortarex.googlefit.healthConnect.data.HealthConnectManager;
import com.tortarex.main.tortarex.googlefit.models.PermissionCheckCallbackSingle;
import com.tortarex.main.tortarex.googlefit.utils.GoogleFitUtils;
import com.tortarex.main.tortarex.models.CommonModel;
import com.tortarex.main.tortarex.utils.PermissionCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ConnectWithGoogleFitActivity extends BaseActivity implements PermissionCallback {

    /**
     * Built in initHealthConnect, or in restoreViewModel when healthConnectData is already set.
     */
    public HealthConnectViewModel healthConnectViewModel;
    /**
     * Assigned from the application in refreshStatus on every resume; null until the first
     * onResume.
     */
    HealthConnectManager healthConnectData;
    private static final String TAG = ConnectWithGoogleFitActivity.class.getSimpleName();
    private ProgressBar loader;
    private ActivityResultLauncher<Set<String>> permissionLauncher;
    boolean permissionRequested = false, signInRequested = false, dataLoaded = false;

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_with_google_fit);
        loader = findViewById(R.id.loader);
        try {
            restoreViewModel();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            // The Activity Result API needs the launcher registered before the activity starts,
            // which is why this happens in onCreate and not when the button is tapped.
            permissionLauncher = registerForActivityResult(PermissionController.createRequestPermissionResultContract(), grantedPermissions -> handlePermissionResult(grantedPermissions));

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void initHealthConnect() {
        try {
            HealthConnectViewModelFactory provider = new HealthConnectViewModelFactory(healthConnectData);
            // ViewModelProvider returns the instance already held for this activity if there is
            // one, so the factory is only used to create it the first time.
            healthConnectViewModel = new ViewModelProvider(this, provider).get(HealthConnectViewModel.class);
            com.tortarex.main.tortarex.utils.AppUtils.Companion.checkHealthConnectPermissionSingle(this, new PermissionCheckCallbackSingle() {
                @Override
                public void onResult(boolean hasPermission) {
                    // Granted: the tracker screen replaces this one, and finish keeps the user
                    // from returning here with Back.
                    if (hasPermission) {
                        startActivity(new Intent(ConnectWithGoogleFitActivity.this, StepsActivity.class));
                        finish();
                    } else {
                        try {
                            // The back and connect listeners are set only when permission is
                            // missing; on the granted path the activity finishes instead.
                            findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {

                                        finish();
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                }
                            });
                            findViewById(R.id.connect_with_google_fit).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // Asks for the whole Health Connect permission set; the
                                        // granted subset comes back to handlePermissionResult.
                                        permissionLauncher.launch(com.tortarex.main.tortarex.utils.AppUtils.Companion.getHealthConnectPermissionSet());

                                    } catch (Exception e) {
                                        AppUtils.logException(e);

                                    }
                                }
                            });
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                    }
                }
            });
            healthConnectViewModel.refreshPermissions();
        } catch (Exception e) {
            AppUtils.logException(e);

        }

    }

    private void checkHealthConnectStatus(HealthConnectManager healthConnectData) {
        try {
            int availabilityStatus = HealthConnectClient.getSdkStatus(ConnectWithGoogleFitActivity.this);
            // Three outcomes are handled: available (permission check), unavailable (explain and
            // hide the controls) and provider update required (button opens the store listing).
            // Any other status leaves the screen as set by refreshStatus.
            if (availabilityStatus == HealthConnectClient.SDK_AVAILABLE) {
                initHealthConnect();

                ((Button) findViewById(R.id.connect_with_google_fit)).setText("Connect");
                DebugLog.debug("Health_connect", "connect");
            } else {
                if (availabilityStatus == HealthConnectClient.SDK_UNAVAILABLE) {
                    DebugLog.debug("Health_connect", "NOT_SUPPORTED");

                    try {
                        TextView subTitle = findViewById(R.id.google_fit_subtitle);
                        subTitle.setText("Unfortunately, Health Connect is not supported on this device.");
                        // With no support on the device, the connect button and battery text are
                        // hidden so only the explanation remains.
                        findViewById(R.id.connect_with_google_fit).setVisibility(View.GONE);
                        findViewById(R.id.battery_txt).setVisibility(View.GONE);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                } else {
                    try {
                        if (availabilityStatus == HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED) {
                            // This branch runs only on API 26 and above; on older versions the
                            // button keeps its earlier text and listener.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                Button reviewPermissionButton = findViewById(R.id.connect_with_google_fit);
                                reviewPermissionButton.setText("Download Health Connect App");
                                DebugLog.debug("Health_connect", "connecDownloadt");
                                reviewPermissionButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            // Opens the Health Connect listing in the Play Store
                                            // so the user can install or update the provider.
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.healthdata"));
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            AppUtils.logException(e);
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void refreshStatus() {
        try {
            // Running on every resume means returning from the store or from settings re-evaluates
            // availability and permissions.
            healthConnectData = ((TortarexApplication) getApplication()).getHealthConnectHelper();
            TextView title = findViewById(R.id.google_fit_title);
            title.setText(AppUtils.fromHtml(getString(R.string.google_fit_title)));
            TextView subTitle = findViewById(R.id.google_fit_subtitle);
            subTitle.setText(AppUtils.fromHtml(getString(R.string.google_fit_subtitle)));
            checkHealthConnectStatus(healthConnectData);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void handlePermissionResult(Set<String> grantedPermissions) {
        // The loop returns on its first element, so any non-empty set counts as granted and opens
        // the tracker; only an empty set reaches the alert.
        for (String permission : grantedPermissions) {
            if (grantedPermissions.contains(permission)) {
                // Permissions granted with any one of them
                startActivity(new Intent(ConnectWithGoogleFitActivity.this, StepsActivity.class));
                finish();
                return;
            }
        }
        // Non-cancelable alert with a single OK button; its callback does nothing, so the user
        // stays on this screen.
        com.tortarex.main.tortarex.utils.AppUtils.Companion.showCustomDialog(this, "Alert!", "Permission to access Health Connect data is required. Please grant it in settings.", false, "OK", "", new AlertDialogCallback(this));

    }

    private void restoreViewModel() {
        try {
            // Builds the view model only when healthConnectData was already set by refreshStatus.
            if (healthConnectData != null) {
                HealthConnectViewModelFactory provider = new HealthConnectViewModelFactory(healthConnectData
                );
                healthConnectViewModel = new ViewModelProvider(this, provider).get(HealthConnectViewModel.class);

            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 9001 is the request code used for GoogleSignIn.requestPermissions in onConfirm and
        // onRequestPermissionsResult.
        if (requestCode == 9001) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // Non-null when this screen was started for a result: the result is handed
                    // back and the caller continues; otherwise the account is registered with the
                    // server here.
                    if (getCallingActivity() != null) {
                        setResult(resultCode);
                        finish();
                    } else {
                        signUpGoogleFit();
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

            } else {
                try {
                    // Guarded so the snackbar is only shown while the layout exists and the
                    // activity is not closing.
                    if (findViewById(R.id.parent) != null && !isFinishing()) {
                        Snackbar.make(findViewById(R.id.parent), R.string.couldnot_connect_to_google_fit, Snackbar.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 9002 matches the location request in onConfirm, which asks for one permission, so only
        // the first result is inspected.
        if (requestCode == 9002) {
            if (grantResults.length <= 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays. A denied permission is reported the same way.
                DebugLog.info(TAG, "User interaction was cancelled.");

                if (findViewById(R.id.parent) != null && !isFinishing()) {
                    Snackbar.make(findViewById(R.id.parent), R.string.couldnot_connect_to_google_fit, Snackbar.LENGTH_LONG).show();
                }

            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.
                GoogleSignIn.requestPermissions(this, 9001, GoogleSignIn.getLastSignedInAccount(this), GoogleFitUtils.buildFitnessOptions());

            }
        }
    }

    @Override
    public void onConfirm() {
        try {
            // Asks for fine location when either location permission is missing; with both granted
            // it goes straight to the Fit permission request.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 9002);
                return;
            }
            GoogleSignIn.requestPermissions(this, 9001, GoogleSignIn.getLastSignedInAccount(this), GoogleFitUtils.buildFitnessOptions());

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void signUpGoogleFit() {
        // The loader stays visible until one of the two callbacks below hides it.
        loader.setVisibility(View.VISIBLE);
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
        // One map per call, filled in by whichever callback runs and then sent as the analytics
        // payload.
        final Map<String, Object> track_params = new HashMap<String, Object>();
        track_params.put("api", "customer/account/stepTrackerGoogleFitSignup");
        GsonPostRequest request = new GsonPostRequest("customer/account/stepTrackerGoogleFitSignup", CommonModel.class, new Response.Listener<CommonModel>() {
            @Override
            public void onResponse(CommonModel response) {
                // Returns early once the activity is finishing, so no views are touched after it
                // has begun to close.
                if (ConnectWithGoogleFitActivity.this == null || ConnectWithGoogleFitActivity.this.isFinishing()) {
                    return;
                }
                loader.setVisibility(View.GONE);
                track_params.put("status_message", response.getMessage());
                // A failure reply is tracked with status false and the user stays on this screen;
                // only a success moves on to the tracker.
                if (!response.isSuccess()) {
                    track_params.put("status", false);
                    AnalyticsManager.getInstance().trackEvent(
                            ConnectWithGoogleFitActivity.this,
                            EventsData.getInstance("connect_google_fit", "googlefit_signup_api_connect_google_fit", track_params));


                    return;
                }
                track_params.put("status", true);
                AnalyticsManager.getInstance().trackEvent(
                        ConnectWithGoogleFitActivity.this,
                        EventsData.getInstance("connect_google_fit", "googlefit_signup_api_connect_google_fit", track_params));


                startActivity(new Intent(ConnectWithGoogleFitActivity.this, StepsActivity.class));
                finish();

            }
        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (ConnectWithGoogleFitActivity.this == null || ConnectWithGoogleFitActivity.this.isFinishing()) {
                    return;
                }
                loader.setVisibility(View.GONE);
                AppUtils.logException(error);
                // Network or server errors are tracked separately from a failure reply, with the
                // error message taken from the VolleyError.
                track_params.put("api_failed", true);

                track_params.put("error_message", ApiErrorHelper.getErrorMessage(error));
                AnalyticsManager.getInstance().trackEvent(ConnectWithGoogleFitActivity.this,
                        EventsData.getInstance("connect_google_fit", "googlefit_signup_api_connect_google_fit", track_params));

            }
        }), params);
        // Sent on the application's shared queue; the reply comes back to the listeners above.
        TortarexApplication.getRequestQueue().add(request);

    }

    @Override
    protected void initNavigationAndActionBar() {
        try {
            // Applies the base activity's edge-to-edge setup to the root view with a white color.
            setEdge_Edge(findViewById(R.id.parent), R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {

            refreshStatus();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
