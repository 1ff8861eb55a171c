/*
 * Loads the signed-in user's wallet with a single POST request and, when the reply has a true
 * status, shows a balance fragment built from its points, usable limit, terms text and donation
 * message. onCreate sets the layout, binds the loader and toolbar, then starts the fetch. Volley
 * later calls one of two listeners. The success listener stores the reply's values on the activity
 * before pushing the fragment. A false status or a transport error pushes nothing and sends an
 * analytics event instead, using one shared parameter map marked as failed. The toolbar's up arrow
 * and the system back press both close the activity.
 */
package com.tortarex.main.tortarex.hCash;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.profile.models.ECash;

import java.util.HashMap;
import java.util.Map;

public class HCashActivity extends BaseActivity {

    /**
     * Stays null until a reply with a true status arrives, so nothing may read it before the
     * success callback has run.
     */
    ECash.ECashData eCashData;
    String walletTnC;
    String donationMessage;
    private View loaderView;
    Toolbar toolbar;
    /**
     * Both start at 0 and change only when a successful reply arrives.
     */
    int walletPoints = 0, maxUsablePoints = 0;

    /**
     * Must run after setContentView, because both lookups search the layout inflated there.
     */
    private void initViews() {
        loaderView = findViewById(R.id.loader);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is sent through onBackPressed so it closes the screen exactly as the system
        // back press does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() closes the activity even when super.onBackPressed has used the press some other
        // way, such as popping a fragment, so one press leaves the screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hcash);
        initViews();
        // The fetch starts on every creation, including recreation, because no saved state is read
        // back.
        fetchWalletData();
    }


    private void fetchWalletData() {
        Map<String, String> queryMap = new HashMap<>();
        // User and city come from stored preferences and are sent as plain string values.
        queryMap.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
        queryMap.put("source", "consumer_app");
        // The integer version code is sent as decimal text, so 42 becomes "42".
        queryMap.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        queryMap.put("city_id", AppPreferences.getInstance().getCity(getActivity()));
        // Declared final so that both listeners can add their failure keys to the same map; the
        // "api" key is present on every event sent from it.
        final Map<String, Object> logParams = new HashMap<>();
        logParams.put("api", "wallet_api/getUserEwallet");
        GsonPostRequest apiGsonRequest = new GsonPostRequest("wallet_api/getUserEwallet",
                ECash.class,
                new Response.Listener<ECash>() {
                    @Override
                    public void onResponse(ECash response) {
                        // With a false status nothing is pushed and the failure is tracked in the
                        // else branch. Only transport errors reach the error listener below.
                        if (response.getStatus()) {
                            eCashData = response.getECashData();
                            DebugLog.verbose("HCash_Data", new Gson().toJson(eCashData));
                            walletPoints = eCashData.getWalletPoint();
                            maxUsablePoints = eCashData.getMaxUsablePoints();
                            walletTnC = eCashData.getWalletTnC();
                            donationMessage = eCashData.getDonationMessage();
                            // The fragment gets its own copies of these four values through its
                            // argument bundle.
                            pushFragmentWithBackStack(HCashBalanceFragment.newInstance(walletPoints, maxUsablePoints, walletTnC, donationMessage));

                        } else {
                            DebugLog.verbose("HCash_Data", "wallet request returned a false status");
                            logParams.put("api_failed", true);
                            AnalyticsManager.getInstance().trackEvent(getActivity(), (EventsData.getInstance("profile", "hcash_api_profile", logParams)));
                        }
                    }
                },
                new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtils.logException(error);
                        // The error path also adds a readable message, so its event carries one
                        // more key than the false-status event.
                        logParams.put("api_failed", true);
                        logParams.put("error_message", ApiErrorHelper.getErrorMessage(error));
                        AnalyticsManager.getInstance().trackEvent(getActivity(), (EventsData.getInstance("profile", "hcash_api_profile", logParams)));
                    }

                }), queryMap);
        // This call only queues the request. The fields above are still unset when it returns and
        // are filled only when the reply arrives.
        TortarexApplication.getRequestQueue().add(apiGsonRequest);
    }

    /**
     * The two setup steps sit in separate try blocks, so a failure in the toolbar setup still lets
     * the top view be styled; each failure is only logged.
     */
    @Override
    protected void initNavigationAndActionBar() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setupActionBar(toolbar);
            TextView textView = toolbar.findViewById(R.id.txv_title);
            textView.setText(getString(R.string.hcash));
            getAppActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            View top_view = findViewById(R.id.top_view);
            setEdge_Edge(top_view, R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
