/*
 * Routes an incoming deep link or notification intent to a product detail page, a web page, or the
 * home or sign-in screen. onCreate hands the launch intent to onNewIntent, which also handles
 * later intents. onNewIntent pulls the navigate, id and from_push extras, and for ACTION_VIEW
 * links derives the deal type and link rewrite from the URI path. When a deal type is known,
 * fetchDealDetails queries the deal-details endpoint, and its callback builds a
 * MainActivity-rooted back stack for the chosen screen and fires it through a PendingIntent.
 * Otherwise openHomeOrSignIn restarts the task.
 */
package com.tortarex.main.tortarex.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.TaskStackBuilder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.MainActivity;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.WebActivity;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.GsonGetRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.login.SignInActivity;
import com.tortarex.main.tortarex.models.PackageProfileResponse;
import com.tortarex.main.tortarex.product.ProductDetailActivity;

public class ProductLinkDispatcherActivity extends BaseActivity {

    private Toolbar toolbar;
    /**
     * These start empty, but the intent extras can overwrite them with null. linkRewrite is only
     * set from a VIEW link, so other intents send whatever value it already holds, which is
     * initially empty.
     */
    String linkRewrite = "", navigateTarget = "", dealId = "";
    private boolean fromPush = false;

    /**
     * Builds the query from the stored city, deal type, link rewrite and user id, adding deal_id
     * only when one was given, then queues a GET on the application's shared request queue.
     * fallbackUrl is the raw deep link string and may be null for notification intents.
     */
    private void fetchDealDetails(final String linkRewrite, final String dealType, final String fallbackUrl) {

        String cityId = AppPreferences.getInstance().getCity(this);
        // With no stored city the request is sent with city 0.
        if (TextUtils.isEmpty(cityId)) {
            cityId = "0";
        }

        String relativeUrl = "";
        if (dealId != null && !TextUtils.isEmpty(dealId)) {
            relativeUrl = "webv1/web_api/get_deal_details_for_seo?resource_type=consumer_app&city=" + cityId + "&deal_type=" + dealType + "&link_rewrite=" + linkRewrite + "&deal_id=" + dealId + "&source=consumer_app&app_version=352&user_id=" + AppPreferences.getInstance().getUserId(this);
        } else {
            relativeUrl = "webv1/web_api/get_deal_details_for_seo?resource_type=consumer_app&city=" + cityId + "&deal_type=" + dealType + "&link_rewrite=" + linkRewrite + "&source=consumer_app&app_version=352&user_id=" + AppPreferences.getInstance().getUserId(this);
        }

        GsonGetRequest<PackageProfileResponse> request = new GsonGetRequest<>(
                relativeUrl,
                PackageProfileResponse.class, new Response.Listener<PackageProfileResponse>() {
            @Override
            public void onResponse(final PackageProfileResponse response) {
                // A null body opens the original link in a web page when there is one, and falls
                // back to home or sign-in otherwise.
                if (null == response) {
                    try {
                        if (fallbackUrl != null && !TextUtils.isEmpty(fallbackUrl))
                            openWebPage(fallbackUrl);
                        else
                            openHomeOrSignIn();

                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    return;
                }

                if (response.isSuccess()) {

                    // The stack puts MainActivity under ProductDetailActivity, so going back from
                    // the detail page lands on the main screen.
                    final Intent parentIntent = new Intent(ProductLinkDispatcherActivity.this, MainActivity.class);
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(ProductLinkDispatcherActivity.this);
                    stackBuilder.addParentStack(MainActivity.class);
                    stackBuilder.addNextIntent(parentIntent);

                    final Intent packageDetailIntent = new Intent(ProductLinkDispatcherActivity.this, ProductDetailActivity.class);
                    packageDetailIntent.putExtra("PACKAGE_DETAIL", response.getPackageDetails());
                    packageDetailIntent.putExtra("from_push", fromPush);
                    stackBuilder.addNextIntent(packageDetailIntent);
                    PendingIntent pendingIntent = null;
                    // From Android 12 a PendingIntent must declare its mutability, so
                    // FLAG_IMMUTABLE is added there. Request code 0 with FLAG_UPDATE_CURRENT
                    // reuses one slot and replaces its extras each time.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

                    }
                    try {
                        pendingIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        AppUtils.logException(e);
                    }

                } else {
                    // An unsuccessful status shows the server message, then takes the same
                    // fallback route as a null response.
                    Toast.makeText(ProductLinkDispatcherActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                    try {
                        if (fallbackUrl != null && !TextUtils.isEmpty(fallbackUrl))
                            openWebPage(fallbackUrl);
                        else
                            openHomeOrSignIn();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a failed request the activity shows the error and closes itself without
                // opening any other screen.
                AppUtils.dismissProgressDialog();
                AppUtils.showVolleyErrorOnUi(ProductLinkDispatcherActivity.this, error);
                finish();
            }
        }, true);
        TortarexApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * The clear-task flags make the chosen screen the only one in a fresh task; which screen is
     * chosen depends on the application's logged-in state. This activity then finishes, and
     * failures are logged rather than thrown.
     */
    private void openHomeOrSignIn() {
        try {
            Intent intent;
            if (TortarexApplication.isLoggedIn()) {
                intent = new Intent(ProductLinkDispatcherActivity.this, MainActivity.class);
            } else {
                intent = new Intent(ProductLinkDispatcherActivity.this, SignInActivity.class);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Opens WebActivity with the URL in the blog extra on top of MainActivity, using the same
     * stack and PendingIntent pattern as the deal success path. It then finishes this activity
     * even if sending the intent was cancelled.
     */
    private void openWebPage(String blogUrl) {
        try {
            final Intent parentIntent = new Intent(ProductLinkDispatcherActivity.this, MainActivity.class);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(ProductLinkDispatcherActivity.this);
            stackBuilder.addParentStack(MainActivity.class);
            stackBuilder.addNextIntent(parentIntent);
            final Intent webIntent = new Intent(ProductLinkDispatcherActivity.this, WebActivity.class);
            webIntent.putExtra("blog", blogUrl);
            stackBuilder.addNextIntent(webIntent);
            PendingIntent pendingIntent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                AppUtils.logException(e);
            }
            finish();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void initNavigationAndActionBar() {
        try {
            setupActionBar(toolbar);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_package);

            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // The launch intent is routed through onNewIntent, so a first launch and a later
            // intent to a running instance follow one parsing path.
            onNewIntent(getIntent());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);

        if (newIntent != null) {
            try {
                final String action = newIntent.getAction();
                final String deepLink = newIntent.getDataString();
                // The content view is replaced here, so the activity_package layout set in
                // onCreate is swapped for the base layout on every intent.
                setContentView(R.layout.activity_base_ui);

                // Any intent that carries a data URI counts as a notification click for analytics,
                // whatever its action.
                if (!TextUtils.isEmpty(deepLink)) {
                    AnalyticsManager.getInstance().trackEvent(ProductLinkDispatcherActivity.this, EventsData.getInstance(ProductLinkDispatcherActivity.class.getSimpleName(), "Notification_clicked"));
                }

                // Extras are read before the action check, so dealId and fromPush are kept even
                // for VIEW links, whose path then overrides navigateTarget.
                if (newIntent.getExtras() != null) {
                    navigateTarget = newIntent.getExtras().getString("navigate");
                    dealId = newIntent.getExtras().getString("id");
                    fromPush = newIntent.getExtras().getBoolean("from_push");
                }

                if (Intent.ACTION_VIEW.equals(action) && deepLink != null) {
                    // Last path segment is the link rewrite, third from last the deal type
                    String[] chunks = deepLink.split("/");
                    linkRewrite = chunks[chunks.length - 1];
                    navigateTarget = chunks[chunks.length - 3];
                } else {
                    if (newIntent.getExtras() != null) {
                        navigateTarget = newIntent.getExtras().getString("navigate");
                        dealId = newIntent.getExtras().getString("id");
                        fromPush = newIntent.getExtras().getBoolean("from_push");
                    }
                }

                // TextUtils.isEmpty treats a null extra as empty, so an intent without a navigate
                // value goes straight to home or sign-in.
                if (!TextUtils.isEmpty(navigateTarget)) {
                    fetchDealDetails(linkRewrite.trim(), navigateTarget.trim(), deepLink);
                } else {
                    openHomeOrSignIn();
                }

            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        try {
            BaseBundle bundle = getIntent().getExtras();

            if (bundle != null) {
                navigateTarget = bundle.getString("navigate");
                dealId = bundle.getString("id");
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

}
