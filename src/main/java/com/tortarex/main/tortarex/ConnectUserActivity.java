/*
 * Shows a connecting screen. For a signed-in user it asks the server to call back; for a
 * signed-out user it offers sign-in or manual dialing instead. onCreate picks the branch from
 * TortarexApplication.isLoggedIn(). The signed-in branch starts the connecting animation and then
 * requestClickToCall, whose success handler swaps in the confirmation text and whose failure and
 * error handlers fall back to dialSupportNumber. callSource is read from the launching intent
 * before the request is built, because the request sends it. Each outcome is reported to analytics
 * under the same event name with a status flag.
 */
package com.tortarex.main.tortarex;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.login.SignInActivity;
import com.tortarex.main.tortarex.models.ClickToCallResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * The view fields are looked up once in onCreate, and the request callbacks later switch their
 * visibility.
 */
public class ConnectUserActivity extends AppCompatActivity {

    private LinearLayout loggedOutLayout;
    private TextView loggedInView;
    private ImageView closeButton;
    private ImageView connectingImageOne, connectingImageTwo;
    private FrameLayout connectingFrame;
    /**
     * Holds the 'call_source' intent extra. It stays null when the extra is absent and is sent as
     * the call_source request parameter.
     */
    private String callSource;

    /**
     * Queues the click-to-call POST on the application's Volley queue, so the result arrives later
     * on a listener rather than from this method. The user id comes from the current user data, so
     * this is only called from the signed-in branch of onCreate.
     */
    private void requestClickToCall() {
        String endPoint = "customer/account/clickToCallUrl";
        Map<String, String> params = new HashMap<>();
        params.put("customer_mobile", AppPreferences.getInstance().getMobile(this));
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        params.put("source", "consumer_app");
        params.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());
        params.put("city_id", AppPreferences.getInstance().getCity(this));
        params.put("call_source", callSource);
        // One map is shared by the success path and both failure paths. Each adds status and
        // status_message before tracking the event.
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("api", endPoint);
        eventParams.put("action", "click to call api");
        GsonPostRequest<ClickToCallResponse> postRequest = new GsonPostRequest<>(endPoint, ClickToCallResponse.class, new Response.Listener<ClickToCallResponse>() {
            @Override
            public void onResponse(ClickToCallResponse response) {
                try {
                    // A reply that parses but reports failure is handled like a network error: the
                    // server's message is shown as a toast and the dialer opens with the support
                    // number.
                    if (!response.isSuccess()) {
                        AppUtils.showToast(ConnectUserActivity.this, response.getMessage());
                        dialSupportNumber();
                        eventParams.put("status", false);
                        eventParams.put("status_message", response.getMessage());
                        AnalyticsManager.getInstance().trackEvent(ConnectUserActivity.this, EventsData.getInstance("search_suggestions", "click_To_call_API", eventParams));
                        return;
                    }

                    // On success the signed-out layout is hidden and the confirmation text is
                    // shown with a close button.
                    loggedInView.setVisibility(View.VISIBLE);
                    loggedOutLayout.setVisibility(View.GONE);
                    closeButton.setVisibility(View.VISIBLE);

                    SpannableString styledString = new SpannableString(loggedInView.getText());
                    // Colours from the first 'INSTANTLY' to the end of the text. For example, with
                    // the text 'We will call you INSTANTLY', start is 17 and end is 26, so the
                    // last nine characters take colorPrimary.
                    int start = styledString.toString().indexOf("INSTANTLY");
                    int end = styledString.toString().length();
                    SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(loggedInView.getText());
                    ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(ContextCompat.getColor(ConnectUserActivity.this, R.color.colorPrimary));
                    spannableBuilder.setSpan(foregroundSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    loggedInView.setText(spannableBuilder);

                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });

                    eventParams.put("status", true);
                    eventParams.put("status_message", response.getMessage());
                    AnalyticsManager.getInstance().trackEvent(ConnectUserActivity.this, EventsData.getInstance("search_suggestions", "click_To_call_API", eventParams));
                } catch (Exception e) {
                    // A failure while updating the views or tracking is only logged, and the
                    // screen stays as it was.
                    AppUtils.logException(e);
                }
            }
        }, new ErrorResponseListener(this, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // Volley errors reach this listener through ErrorResponseListener. It falls
                    // back to manual dialing and records the status_message 'error'.
                    dialSupportNumber();
                    eventParams.put("status", false);
                    eventParams.put("status_message", "error");
                    AnalyticsManager.getInstance().trackEvent(ConnectUserActivity.this, EventsData.getInstance("search_suggestions", "click_To_call_API", eventParams));
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }), params);

        TortarexApplication.getRequestQueue().add(postRequest);
    }

    /**
     * Opens the dialer pre-filled with a number rather than placing the call. The number saved
     * under getIbCall is used first; when it is null or empty, the tortarex_phone string resource
     * is used instead.
     */
    private void dialSupportNumber() {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            String number = AppPreferences.getInstance().getIbCall(this);
            if (!TextUtils.isEmpty(number)) {
                intent.setData(Uri.parse("tel: " + number));
            } else {
                intent.setData(Uri.parse("tel: " + getString(R.string.tortarex_phone)));
            }
            // A failure here, such as no app handling ACTION_DIAL, is logged and the screen stays
            // open.
            startActivity(intent);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Forces a font scale of 1.0 for this activity, so the system font-size setting does not
     * enlarge its text. applyOverrideConfiguration must run before the activity's resources are
     * first used, which is why it runs right after the base context is attached.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);

        try {
            Configuration overrideConfiguration = new Configuration();
            float fontScale = 1.0f;
            overrideConfiguration.fontScale = fontScale;
            applyOverrideConfiguration(overrideConfiguration);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_user);
        // Views are looked up before either branch runs, because both branches use closeButton,
        // loggedInView and loggedOutLayout.
        closeButton = (ImageView) findViewById(R.id.close);
        loggedOutLayout = (LinearLayout) findViewById(R.id.logged_out_view);
        loggedInView = (TextView) findViewById(R.id.logged_in_view);
        connectingFrame = (FrameLayout) findViewById(R.id.connecting);
        connectingImageOne = (ImageView) connectingFrame.findViewById(R.id.connecting2);
        connectingImageTwo = (ImageView) connectingFrame.findViewById(R.id.connecting3);

        try {
            if (getIntent() != null) {
                // Read before requestClickToCall below, which copies it into the request
                // parameters.
                callSource = getIntent().getStringExtra("call_source");
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        // Signed-in users see the connecting animation while the call-back request is in flight.
        // Signed-out users get the sign-in and manual-call choices, and no request is sent.
        if (TortarexApplication.isLoggedIn()) {
            //If user is logged in
            ViewCompat.animate(connectingFrame).scaleY(1.0f).alpha(1.0f).scaleX(1.0f).setDuration(300).setStartDelay(500).setInterpolator(new DecelerateInterpolator()).start();

            // The frame above animates to full size and opacity over 300 ms after a 500 ms delay.
            // Both fade-ins below also wait 500 ms before running, matching the frame's delay.
            final Animation connectingAnimationOne = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            connectingAnimationOne.setStartOffset(500);
            final Animation connectingAnimationTwo = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            connectingAnimationTwo.setStartOffset(500);

            // Each listener restarts its fade on the other image when it ends. The start offset
            // applies to each start, so every rerun pauses 500 ms first, and the fades keep
            // repeating while the screen is shown.
            connectingAnimationOne.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    connectingImageTwo.startAnimation(connectingAnimationOne);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            connectingAnimationTwo.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    connectingImageOne.startAnimation(connectingAnimationTwo);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            connectingImageOne.setAnimation(connectingAnimationOne);
            connectingImageTwo.setAnimation(connectingAnimationTwo);

            // Only the first fade is started explicitly; the listeners take over from there.
            connectingImageOne.startAnimation(connectingAnimationOne);

            //Hit the click-to-call API
            requestClickToCall();
        } else {
            //If user is not logged in
            loggedInView.setVisibility(View.GONE);
            loggedOutLayout.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);

            // Applies the same 'INSTANTLY'-to-end colouring as the success path, here to the
            // sign-in message.
            TextView signInMessage = (TextView) loggedOutLayout.findViewById(R.id.signin_message);
            SpannableString styledString = new SpannableString(signInMessage.getText());
            int start = styledString.toString().indexOf("INSTANTLY");
            int end = styledString.toString().length();
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(signInMessage.getText());
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary));
            spannableBuilder.setSpan(foregroundSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            signInMessage.setText(spannableBuilder);

            // Sign-in opens on top of this activity without finishing it, so pressing back from
            // sign-in returns here.
            loggedOutLayout.findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ConnectUserActivity.this, SignInActivity.class);
                    startActivity(intent);
                }
            });

            // Lets a signed-out user reach support through the dialer without signing in.
            loggedOutLayout.findViewById(R.id.call_manually).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialSupportNumber();
                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }
}
