/*
 * Runs the onboarding tour: a ViewPager of tour images with a page indicator and one button that
 * advances pages and, on the last page, opens sign-in. When a referral code is stored, onCreate
 * posts it to the referral endpoint and builds the pager adapter only when the reply arrives,
 * passing the returned data and turning on extra-page mode on success; otherwise the adapter is
 * built at once. The isExtraPage flag, shared by the network callbacks and the click handler,
 * decides which page index counts as last.
 */
package com.tortarex.main.tortarex;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.tortarex.main.tortarex.adpaters.TourPagerAdapter;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.common.TourPageTransformer;
import com.tortarex.main.tortarex.login.SignInActivity;
import com.tortarex.main.tortarex.models.TourReferralResponse;

import java.util.HashMap;
import java.util.Map;

public class TourActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Image names handed to the pager adapter; onClick derives the last page index from this
     * array's length (4 entries, so index 3, or 4 in extra-page mode).
     */
    private String[] pageImages = { "tour1.png", "tour3.png", "tour2.png", "tour4.png" };
    private Animation fadeInAnimation;
    private ViewPager viewPager;
    /**
     * Index of the selected page, kept in step by onPageSelected and read by onClick to choose
     * between advancing and finishing; starts at 0 to match the pager's first item.
     */
    private int currentPage = 0;
    private TabLayout pageIndicator;
    private Button skipButton;
    /**
     * True only after a successful referral reply; it moves the last page index one past the image
     * count and is passed to each adapter the callbacks build.
     */
    private boolean isExtraPage;

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        this.hideSystemUi();
        setContentView(R.layout.activity_tour);

        trackOnboardingView();

        // Views must be bound before either branch below, since both paths set an adapter on
        // viewPager.
        this.setupViews();

        // With a stored referral code the adapter is deferred to the network callbacks, so the
        // pager stays empty behind the progress dialog until a reply or error arrives; without one
        // it is built immediately in normal mode.
        String referCode = AppPreferences.getInstance().getReferral(this);
        if(!TextUtils.isEmpty(referCode)) {
            loadReferralSplash(referCode);
        }else {
            isExtraPage = false;
            TourPagerAdapter adapter = new TourPagerAdapter(this, pageImages, isExtraPage, null);
            this.viewPager.setAdapter(adapter);
        }

        this.fadeInAnimation = new AlphaAnimation(0f, 1f);
        this.fadeInAnimation.setDuration(300);
    }

    /**
     * Sends the first-screen event with the same action text as page 0 in onPageSelected; the body
     * is wrapped so an analytics failure is only logged and onCreate continues.
     */
    private void trackOnboardingView() {
        try {
            Map<String, Object> trackingMap = new HashMap<>();
            trackingMap.put("action", "1st onboarding screen");
            trackingMap.put("page_name", "OnboardPage");
            trackingMap.put("previous_page_name", AppPreferences.getInstance().getPreviousPageName(this));

            AnalyticsManager.getInstance().trackEvent(this, EventsData
                    .getInstance("OnboardPage", "intro_screen1", trackingMap));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void setupViews() {
        this.viewPager = findViewById(R.id.pgv_tour);
        this.skipButton = findViewById(R.id.txv_skip);
        this.pageIndicator = findViewById(R.id.page_indicator);
        // Passing true makes the indicator rebuild its tabs whenever the pager's adapter changes,
        // which the referral path relies on because it installs the adapter after the request
        // completes.
        this.pageIndicator.setupWithViewPager(this.viewPager, true);
        this.viewPager.addOnPageChangeListener(this);
        this.viewPager.setPageTransformer(false, new TourPageTransformer());

        this.skipButton.setOnClickListener(this);
    }

    /**
     * The flags let the layout extend behind the status bar, and the transparent color lets the
     * tour image show through it.
     */
    private void hideSystemUi() {
        getWindow().getDecorView()
                .setSystemUiVisibility(
                        // layout stable, drawn behind the status bar
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    private void openSignIn() {
        Intent openSignInActivity = new Intent(this, SignInActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task before sign-in starts, and
        // finish() ends this activity, so back from sign-in does not return to the tour.
        openSignInActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(openSignInActivity);
        this.finish();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

        // Maps indices 0 to 3 to their event names and actions; any other index matches no branch,
        // so the event is sent with an empty name and no action key. Analytics errors are caught
        // so the page state below is still updated.
        try {
            String eventName = "";
            Map<String, Object> trackingMap = new HashMap<>();
            if (i == 0) {
                eventName = "intro_screen1";
                trackingMap.put("action", "1st onboarding screen");
            } else if (i == 1) {
                eventName = "intro_next1";
                trackingMap.put("action", "1st next on intro");
            } else if (i == 2) {
                eventName = "intro_next2";
                trackingMap.put("action", "2nd next on intro");
            } else if (i == 3) {
                eventName = "intro_next3";
                trackingMap.put("action", "3rd next on intro");
            }
            trackingMap.put("page_name", "OnboardPage");
            trackingMap.put("previous_page_name", AppPreferences.getInstance().getPreviousPageName(this));
            AnalyticsManager.getInstance().trackEvent(this, EventsData
                    .getInstance("OnboardPage", eventName, trackingMap));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        // Updated after tracking so onClick sees the page now on screen; the button label is reset
        // to the next text on every page change.
        this.currentPage = i;
        this.skipButton.setText(R.string.action_next);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Pins fontScale to 1.0 so the device font-size setting does not scale this screen's text.
        // applyOverrideConfiguration throws once resources exist, so it runs right after the base
        // context is attached, inside a try that only logs a failure.
        try {
            Configuration override = new Configuration();
            override.fontScale = 1.0f;
            applyOverrideConfiguration(override);
        } catch (Exception e){
            AppUtils.logException(e);
        }
    }

    /**
     * Fetches referral splash data for referCode and, in every outcome, dismisses the progress
     * dialog and installs a fresh adapter: with the response data and extra-page mode on success,
     * or without data in normal mode when the reply reports failure or the request errors.
     */
    public void loadReferralSplash(String referCode) {
        // One map serves the request event and the later outcome event; the callbacks add status
        // or error keys to it, so the second event also carries the api entry.
        final Map<String, Object> trackingMap = new HashMap<>();
        trackingMap.put("api", "customer/account/referSplashScreen");
        AnalyticsManager.getInstance()
                .trackEvent(this, EventsData.getInstance("OnboardPage", "tour_referral_api_OnboardPage", trackingMap));

        AppUtils.showProgressDialog(TourActivity.this, "Please wait", R.color.white);
        Map<String, String> params = new HashMap<>();
        params.put("referCode", referCode);
        params.put("app_version", String.valueOf(BuildConfig.VERSION_CODE));
        String url = "customer/account/referSplashScreen";
        GsonPostRequest<TourReferralResponse> profileRequest = new GsonPostRequest<>(url, TourReferralResponse.class, new Response
                .Listener<TourReferralResponse>() {
            @Override
            public void onResponse(TourReferralResponse response) {
                try {
                    // Dismissed first so the dialog closes even if later code throws into the
                    // catch.
                    AppUtils.dismissProgressDialog();
                    if(!response.isSuccess()) {
                        trackingMap.put("status", false);
                        trackingMap.put("status_message", response.getMessage());
                        AnalyticsManager.getInstance()
                                .trackEvent(TourActivity.this, EventsData.getInstance("OnboardPage", "tour_referral_api_OnboardPage", trackingMap));

                        // isExtraPage is set before the adapter is built because the constructor
                        // argument reads it back through isExtraPageEnabled.
                        isExtraPage = false;
                        TourPagerAdapter adapter = new TourPagerAdapter(TourActivity.this, pageImages, isExtraPageEnabled(TourActivity.this), null);
                        getViewPager(TourActivity.this).setAdapter(adapter);
                        return;
                    }
                    trackingMap.put("status", true);
                    trackingMap.put("status_message", response.getMessage());
                    AnalyticsManager.getInstance()
                            .trackEvent(TourActivity.this, EventsData.getInstance("OnboardPage", "tour_referral_api_OnboardPage", trackingMap));

                    // Success path: extra-page mode on and the response data handed to the
                    // adapter, so onClick treats index pageImages.length (4) as the last page.
                    isExtraPage = true;
                    TourPagerAdapter adapter = new TourPagerAdapter(TourActivity.this, pageImages, isExtraPageEnabled(TourActivity.this), response.getData());
                    getViewPager(TourActivity.this).setAdapter(adapter);

                } catch (Exception e) {
                    AppUtils.logException(e);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    AppUtils.dismissProgressDialog();
                    // A request error falls back to the plain tour so the user can still move on
                    // to sign-in.
                    isExtraPage = false;
                    TourPagerAdapter adapter = new TourPagerAdapter(TourActivity.this, pageImages, isExtraPageEnabled(TourActivity.this), null);
                    getViewPager(TourActivity.this).setAdapter(adapter);

                    trackingMap.put("api_failed", true);
                    trackingMap.put("error_message", ApiErrorHelper.getErrorMessage(error));
                    AnalyticsManager.getInstance()
                            .trackEvent(TourActivity.this, EventsData.getInstance("OnboardPage", "tour_referral_api_OnboardPage", trackingMap));

                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }, params);

        // Queued on the shared application request queue; the listeners above run when Volley
        // delivers the reply or error.
        TortarexApplication.getRequestQueue().add(profileRequest);
    }

    /**
     * Static package-level accessors on a given instance; the anonymous listeners above use
     * isExtraPageEnabled and getViewPager to read this activity's state.
     */
    static String[] getPageImages(TourActivity tourActivity) {
        return tourActivity.pageImages;
    }

    static boolean isExtraPageEnabled(TourActivity tourActivity) {
        return tourActivity.isExtraPage;
    }

    static ViewPager getViewPager(TourActivity tourActivity) {
        return tourActivity.viewPager;
    }

    static void setExtraPage(TourActivity tourActivity, boolean isEnabled) {
        tourActivity.isExtraPage = isEnabled;
    }

    /**
     * Only the skip button is wired here. In normal mode a click on index 3 (pageImages.length -
     * 1) finishes the tour; in extra-page mode index 3 advances to 4 and a click on 4 finishes.
     * Any earlier page scrolls smoothly to the next one.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.txv_skip:
                if(!isExtraPage) {
                    if (this.currentPage == this.pageImages.length - 1) {
                        Map<String, Object> trackingMap = new HashMap<>();
                        trackingMap.put("action", "final next on intro");
                        trackingMap.put("page_name", "OnboardPage");
                        trackingMap.put("previous_page_name", AppPreferences.getInstance().getPreviousPageName(this));

                        AnalyticsManager.getInstance().trackEvent(this, EventsData
                                .getInstance("OnboardPage", "intro_next_final", trackingMap));
                        // Stored before leaving so the next screen's events report this page as
                        // their previous page.
                        AppPreferences.getInstance().setPreviousPageName(this, "OnboardPage");
                        this.openSignIn();
                    } else {
                        this.viewPager.setCurrentItem(this.currentPage + 1, true);
                    }
                }else{
                    if (this.currentPage == this.pageImages.length) {
                        Map<String, Object> trackingMap = new HashMap<>();
                        trackingMap.put("action", "final next on intro");
                        trackingMap.put("page_name", "OnboardPage");
                        trackingMap.put("previous_page_name", AppPreferences.getInstance().getPreviousPageName(this));

                        AnalyticsManager.getInstance().trackEvent(this, EventsData
                                .getInstance("OnboardPage", "intro_next_final", trackingMap));
                        AppPreferences.getInstance().setPreviousPageName(this, "OnboardPage");
                        this.openSignIn();
                    } else {
                        this.viewPager.setCurrentItem(this.currentPage + 1, true);
                    }
                }
                break;
        }
    }
}
