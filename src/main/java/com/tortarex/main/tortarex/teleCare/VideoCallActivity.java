/*
 * Shows a teleconsultation session screen, using either session data passed in the launching
 * intent or data fetched from the server. If the extras carry "from" equal to "activity" (any
 * case), the parcelled session is shown at once. If the extras have no "from", the progress bar is
 * shown and onNewIntent runs the login check and the POST request. A successful response hides the
 * progress bar and passes the session data to showSession, which puts a TeleCareFragment in the
 * container. While that fragment is current, back presses go to it.
 */
package com.tortarex.main.tortarex.teleCare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.login.SignInActivity;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.databinding.ActivityVideoCallBinding;
import com.tortarex.main.tortarex.teleCare.model.SessionResponse;

import java.util.HashMap;

public class VideoCallActivity extends BaseActivity {


    /**
     * Filled only from the intent's "data" parcelable; a session fetched from the server goes
     * straight to showSession and is not stored here.
     */
    private SessionResponse.SessionData sessionData;
    /**
     * Found in onCreate and made visible only on the fetch path; both request callbacks hide it
     * again.
     */
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            ActivityVideoCallBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_video_call);
            // Exposes this activity to the layout's binding expressions.
            binding.setActivity(this);
            progressBar = findViewById(R.id.progress_bar);


            // With no extras at all, nothing is shown and no request is made.
            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                // When "from" is present, only "activity" is handled; any other value leaves the
                // container empty.
                if (bundle.getString("from") != null) {
                    if (bundle.getString("from").equalsIgnoreCase("activity")) {

                        sessionData = bundle.getParcelable("data");

                        if (sessionData != null) {
                            // Reads the parcelable again under the same key instead of passing the
                            // sessionData field, so both carry the same data.
                            showSession(bundle.getParcelable("data"));
                        } else {
                            AppUtils.showToast(getActivity(), "something went wrong.");
                        }
                    }
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    // Calls onNewIntent directly with the launching intent, so the first launch
                    // and later deliveries share one login check and one load path.
                    onNewIntent(getIntent());
                }
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        try {
            super.onNewIntent(intent);

            if (TortarexApplication.isLoggedIn()) {
                loadSession();
            } else {
                startActivity(new Intent(getActivity(), SignInActivity.class));
                // Finishing after starting sign-in removes this screen from the back stack.
                finish();
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    //call session api
    private void loadSession() throws NullPointerException {

        // The request body becomes a two-field JSON object: the stored user_id and
        // "source":"consumer_app".
        HashMap<String, String> map = new HashMap<>();
        AppPreferences sessionManager = AppPreferences.getInstance();
        map.put("user_id", sessionManager.getUserId(getActivity()));
        map.put("source", "consumer_app");

        String params = new Gson().toJson(map);
        final String url = "https://api.clinic.example/teleconsultation/teleconsultation/getSession";
        ApiRequest<SessionResponse> sessionResponseGsonRequest = new ApiRequest<SessionResponse>(Request.Method.POST, url, SessionResponse.class
                , params, new Response.Listener<SessionResponse>() {
            @Override
            public void onResponse(SessionResponse response) {
                try {
                    // The response arrives asynchronously, so the callback stops early when
                    // getActivity() yields null and leaves the progress bar as it is.
                    if (getActivity() == null)
                        return;
                    progressBar.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        // A success with null data hides the progress bar but shows nothing and
                        // gives no message.
                        if (response.getData() != null) {
                            showSession(response.getData());
                        }
                    } else {
                        AppUtils.showToast(getActivity(), response.getMessage());
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                    AppUtils.showToast(getActivity(), "Something went wrong.");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null)
                    return;
                progressBar.setVisibility(View.GONE);
                // ApiErrorHelper turns the VolleyError into the text shown to the user.
                AppUtils.showToast(getActivity(), ApiErrorHelper.getErrorMessage(error));

            }
        });

        // Volley sends the request on the shared queue and calls one of the two listeners later.
        TortarexApplication.getRequestQueue().add(sessionResponseGsonRequest);

    }

    private void showSession(SessionResponse.SessionData sessionData) {
        try {
            // Replaces the container's root fragment with one built from the given session.
            setRootFragment(TeleCareFragment.newInstance(sessionData), R.id.container);

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    /**
     * Left empty, so this screen sets up no toolbar or navigation.
     */
    @Override
    protected void initNavigationAndActionBar() {

    }

    /**
     * A TeleCareFragment on screen receives back; otherwise back goes to the default
     * handling.
     */
    @Override
    public void onBackPressed() {
        try {

            Fragment currentFragment = getCurrentFragment();

            // In this branch super.onBackPressed is not called, so whether the screen is left
            // depends on the fragment.
            if (currentFragment instanceof TeleCareFragment) {
                ((TeleCareFragment) currentFragment).handleBackPress();
            } else {
                super.onBackPressed();
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


}
