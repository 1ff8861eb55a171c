/*
 * Collects a star rating and optional remarks after a video call, sends them in a POST request,
 * and then navigates based on the server's reply. The rating stays null until the rating bar
 * changes, and submitting is refused until then. On a successful response, the server's
 * feedback-sent flag decides the next step: if true, it opens MainActivity with CLEAR_TOP; if
 * false, it finishes this screen. The same flag then controls how back and the toolbar Up button
 * behave. The toolbar title is set on each resume, and a cart menu item is hidden if the menu has
 * one.
 */
package com.tortarex.main.tortarex.teleCare;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;

import androidx.databinding.DataBindingUtil;

import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.MainActivity;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.databinding.ThankyouPageBinding;
import com.tortarex.main.tortarex.teleCare.model.FeedbackResponse;

import java.util.HashMap;

public class VideoCallThankyouPage extends BaseActivity {
    /**
     * Set in onCreate and used afterwards by the listeners, submitFeedback and the toolbar setup.
     */
    private ThankyouPageBinding binding;
    /**
     * The rating bar's float value as text; for example, 3.5 stars gives "3.5" and a bar moved to
     * zero gives "0.0", which is not empty and so passes the submit check.
     */
    private String rating;
    /**
     * Kept only to read session_id from.
     */
    private Bundle extras;
    /**
     * Stays null when there are no extras or the key is absent.
     */
    private String sessionId;
    /**
     * False until a successful response reports the feedback as sent; back and Up both branch on
     * it.
     */
    private boolean feedbackSent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            binding = DataBindingUtil.setContentView(this, R.layout.activity_video_call_thankyou_page);

            extras = getIntent().getExtras();

            if (extras != null) {
                sessionId = extras.getString("session_id");
            }


            binding.content.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                    // The fromUser flag is ignored, so any change to the bar is recorded.
                    rating = String.valueOf(v);
                }
            });

            binding.content.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        // TextUtils.isEmpty is true for null, so submitting before the bar has
                        // changed only shows the snackbar.
                        if (TextUtils.isEmpty(rating)) {
                            AppUtils.showSnackbar(VideoCallThankyouPage.this, binding.rootLayout, "please give rating.");
                            return;
                        }

                        submitFeedback();

                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void submitFeedback() throws NullPointerException {
        // Created before the request so both callbacks can capture it and dismiss it.
        final ProgressDialog progressDialog = AppUtils.showProgressDialog(getActivity(), this.getString(R.string.loading_txt));
        HashMap<String, String> map = new HashMap<>();
        AppPreferences sessionManager = AppPreferences.getInstance();
        map.put("user_id", sessionManager.getUserId(getActivity()));
        map.put("session_id", sessionId);
        map.put("rating", rating);
        // Remarks are read at the moment of submitting; an empty field is sent as an empty string.
        map.put("remarks", binding.content.remarks.getText().toString());

        map.put("source", "consumer_app");


        // Serialises the five string entries into the JSON body.
        String param = new Gson().toJson(map);
        String url = "https://api.clinic.example/teleconsultation/teleconsultation/callFeedback";

        ApiRequest<FeedbackResponse> feedbackResponseGsonRequest = new ApiRequest<FeedbackResponse>(Request.Method.POST, url, FeedbackResponse.class
                , param, new Response.Listener<FeedbackResponse>() {
            @Override
            public void onResponse(FeedbackResponse response) {
                try {

                    Activity activity = VideoCallThankyouPage.this;
                    // Once the activity is finishing, the callback returns before dismissing the
                    // dialog or navigating.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }

                    progressDialog.dismiss();

                    // An unsuccessful response only dismisses the dialog; no message is shown.
                    if (response.isSuccess()) {
                        feedbackSent = response.isFeedbackSent();
                        if (feedbackSent) {

                            Intent intent = new Intent(VideoCallThankyouPage.this, MainActivity.class);
                            // CLEAR_TOP removes the activities above an existing MainActivity in
                            // the task, this one included.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            // When the server says feedback was not sent, this screen closes and
                            // the previous screen shows again.
                            finish();
                        }

                        // The server message is shown in both branches, after navigation has
                        // already started.
                        AppUtils.showSnackbar(VideoCallThankyouPage.this, binding.rootLayout, response.getMessage());
                    }

                } catch (Exception e) {
                    AppUtils.logException(e);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {

                    Activity activity = VideoCallThankyouPage.this;
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    progressDialog.dismiss();
                    AppUtils.showToast(getActivity(), ApiErrorHelper.getErrorMessage(error));
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        });

        // Shows the dialog only if the helper did not already show it, so it is never shown twice.
        if (!progressDialog.isShowing())
            progressDialog.show();

        TortarexApplication.getRequestQueue().add(feedbackResponseGsonRequest);

    }

    /**
     * Uses the layout's toolbar as the action bar with an Up arrow; onOptionsItemSelected handles
     * the Up press.
     */
    @Override
    protected void initNavigationAndActionBar() {
        try {

            setupActionBar(binding.toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onBackPressed() {

        try {
            // Back follows the same rule as the submit result: go to MainActivity once feedback is
            // sent, otherwise use the default back handling.
            if (feedbackSent) {
                Intent intent = new Intent(VideoCallThankyouPage.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    @Override
    protected void onResume() {
        try {
            super.onResume();

            // The title is set again on every resume.
            setToolbarTitle(getString(R.string.blood_success));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {

            // Up gets the same routing as back, and the result of super.onOptionsItemSelected is
            // still returned afterwards.
            if (item.getItemId() == android.R.id.home) {
                if (feedbackSent) {
                    Intent intent = new Intent(VideoCallThankyouPage.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    // Calls the base back handling directly and skips this class's onBackPressed;
                    // the two match when feedbackSent is false.
                    super.onBackPressed();
                }
            }
            return super.onOptionsItemSelected(item);

        } catch (Exception e) {
            AppUtils.logException(e);
            return false;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        try {

            // The cart item is hidden only if the menu contains it.
            MenuItem cartItem = menu.findItem(R.id.action_cart);

            if (cartItem != null) {
                cartItem.setVisible(false);
            }

            return super.onPrepareOptionsMenu(menu);

        } catch (Exception e) {
            AppUtils.logException(e);
            // If an exception is caught here, false is returned.
            return false;
        }
    }


}
