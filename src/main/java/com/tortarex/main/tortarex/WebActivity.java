/*
 * Shows a web page in a WebView, taking its address either from a blog extra or from the intent's
 * data URI, where the app deep-link scheme text is swapped for the web scheme. handleIntent runs
 * from onCreate and again from onNewIntent after setIntent, so a reused activity loads the new
 * link. The client set in loadPage keeps https links in the view, hands other schemes to external
 * apps, toggles the loader and sets orderCompleted when a finished URL has an order-completion
 * path segment. Once that flag is set, back and the up arrow open MainActivity.
 */
package com.tortarex.main.tortarex;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.common.BaseActivity;

public class WebActivity extends BaseActivity {

    private static final String TAG = "WebActivity";
    private WebView webView;
    private ProgressBar progressBar;
    private String pageUrl;

    /**
     * Set by onPageFinished and not cleared anywhere here; once true, back and up route to
     * MainActivity instead of navigating.
     */
    private boolean orderCompleted = false;

    /**
     * Read from the isFromPayment extra; when true the toolbar is hidden.
     */
    private Boolean fromPayment = false;

    private String pageTitle = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_web);

            // A data URI means the screen was opened from a link, which is logged under the
            // notification_received event.
            if (!TextUtils.isEmpty(getIntent().getDataString())) {
                AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance(WebActivity.class.getSimpleName(), "notification_received"));
            }

            fromPayment = getIntent().getBooleanExtra("isFromPayment", false);

            this.webView = (WebView) findViewById(R.id.web_view);
            this.progressBar = (ProgressBar) findViewById(R.id.loader);
            if (fromPayment) {
                Toolbar toolbar = findViewById(R.id.toolbar);
                toolbar.setVisibility(View.GONE);
            }

            // Settings are applied before handleIntent so the first load already runs with
            // JavaScript, DOM storage and no cache.
            final WebSettings webSettings = this.webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setMinimumFontSize(1);
            webSettings.setMinimumLogicalFontSize(1);

            this.handleIntent(getIntent());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        setVisible(false);
    }

    /**
     * Only the up arrow is acted on; every item returns true, marking it consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            if(orderCompleted) {
                openMainActivity();
            }else {
                this.finish();
            }
        }
        return true;
    }

    /**
     * Back on key-down is consumed: after an order it opens MainActivity, otherwise it steps back
     * in WebView history or finishes when there is none. Other keys go to default handling; an
     * exception finishes the activity and then also falls through to it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if(orderCompleted) {
                            openMainActivity();
                        }else {
                            if (this.webView.canGoBack()) {
                                this.webView.goBack();
                            } else {
                                this.finish();
                            }
                        }
                        return true;
                }
            }
        }catch (Exception e) {
            finish();
            AppUtils.logException(e);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because handleIntent reads extras through getIntent(), not
        // through its argument.
        setIntent(intent);
        this.handleIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.webView.onResume();
        // Restores the title read from the intent each time the screen returns to the foreground.
        if (pageTitle != null && pageTitle != "") {
            setToolbarTitle(pageTitle);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets the WebView pause work such as animations while the activity is hidden; onResume
        // resumes it.
        this.webView.onPause();
    }

    private void openMainActivity() {
        try {
            Intent mainIntent = new Intent(this, MainActivity.class);
            // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
            // activities above it, this one among them, are closed.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(mainIntent);
        }catch (Exception e){
            AppUtils.logException(e);
        }
    }

    /**
     * Extras take priority: a non-empty blog extra is loaded, else the data URI, else the activity
     * finishes; without extras the data URI is used or the activity finishes. pageUrl is only
     * assigned when extras exist, so after a data-only intent it keeps its earlier value, null on
     * first launch.
     */
    private void handleIntent(Intent intent) {
        try {
            if (intent.getExtras() != null) {
                this.pageUrl = this.getIntent().getExtras().getString("blog");
                this.pageTitle = this.getIntent().getExtras().getString("title");
                if (!TextUtils.isEmpty(this.pageUrl)) {
                    this.loadPage(pageUrl);
                }  else if (intent.getDataString() != null) {
                    // String.replace swaps every occurrence of the app-scheme text for the
                    // web-scheme text before loading; data without the app scheme is loaded
                    // unchanged.
                    if (intent.getDataString().contains(getString(R.string.deep_link_scheme_app))) {
                        this.loadPage(intent.getDataString().replace(getString(R.string.deep_link_scheme_app), getString(R.string.deep_link_scheme_url)));
                    } else {
                        this.loadPage(intent.getDataString());
                    }
                } else {
                    this.finish();
                }
                DebugLog.debug(TAG, "link : " + pageUrl);
            } else if (intent.getDataString() != null) {
                if (intent.getDataString().contains(getString(R.string.deep_link_scheme_app))) {
                    this.loadPage(intent.getDataString().replace(getString(R.string.deep_link_scheme_app), getString(R.string.deep_link_scheme_url)));
                } else {
                    this.loadPage(intent.getDataString());
                }
            } else {
                this.finish();
            }
        } catch (Exception e){
            AppUtils.logException(e);
        }
    }

    private void loadPage(String link) {
        // A new client is installed on each load, replacing the previous one.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    if(url != null && !TextUtils.isEmpty(url)) {
                        // Splits the finished URL on "/" and compares each segment exactly; a URL
                        // ending in "/order_details" sets the flag, while "/order_details?id=5"
                        // yields the segment "order_details?id=5" and does not.
                        String[] tempData = url.split("/");
                        if(tempData.length > 0) {
                            for (int i = 0; i < tempData.length; i++) {
                                if (tempData[i].equals("payu_order_success") || tempData[i].equals("order_details")) {
                                    orderCompleted = true;
                                }
                            }
                        }
                    }
                    // Hidden on every finish, paired with onPageStarted showing it.
                    progressBar.setVisibility(View.GONE);
                }catch (Exception e) {
                    DebugLog.info(TAG, "error" + e.getMessage());
                }
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                try {
                    progressBar.setVisibility(View.VISIBLE);
                }catch (Exception e) {
                    DebugLog.info(TAG, "error" + e.getMessage());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                try {
                    // Only URLs starting with https stay in the WebView; any other scheme, plain
                    // http and tel: included, is sent to an external app by ACTION_VIEW and the
                    // WebView steps back.
                    if (url.startsWith("https")) {
                        view.loadUrl(url);
                        return false;
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        webView.goBack();
                        return true;
                    }

                } catch (ActivityNotFoundException e) {
                    // No app handles the scheme, so true keeps the WebView from loading it; other
                    // errors are logged and return false, letting the WebView load the URL itself.
                    e.printStackTrace();
                    return true;
                } catch (Exception e){
                    AppUtils.logException(e);
                }
                return false;
            }
        });
        this.webView.loadUrl(link);
    }

    @Override
    protected void initNavigationAndActionBar() {
        // The two steps sit in separate try blocks so a toolbar failure does not skip the
        // edge-to-edge setup.
        try {
            Toolbar appToolbar = findViewById(R.id.toolbar);
            this.setupActionBar(appToolbar);
            this.getAppActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            setEdge_Edge(findViewById(R.id.activity_web), R.color.white, true);
        } catch (Exception e){
            AppUtils.logException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // Goes back in history only when the current URL differs from pageUrl; on the starting
        // page, or with no URL, it finishes. When pageUrl is null any non-empty current URL counts
        // as different, and any failure still finishes.
        try{
            if(this.webView != null && !TextUtils.isEmpty(this.webView.getUrl()) && !this.webView.getUrl().equals(this.pageUrl)) {
                if (this.webView.canGoBack()) {
                    this.webView.goBack();
                } else {
                    this.finish();
                }
            }else {
                finish();
            }
        } catch (Exception e) {
            this.finish();
            AppUtils.logException(e);
        }
    }
}
