/*
 * Shows a health report whose link arrives in the intent's "blog" extra. Links containing jpeg,
 * jpg or png are loaded into an ImageView with Glide; other links are opened in a WebView through
 * an online document viewer. onCreate and onNewIntent both go through loadReport, so a new intent
 * delivered to this activity reloads the report. The WebView is paused and resumed together with
 * the activity. The progress bar is hidden once the image is ready or the viewer page has finished
 * loading.
 */
package com.tortarex.main.tortarex.healthRecord.ui.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.WebActivity;
import com.tortarex.main.tortarex.common.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ReportViewWebActivity extends BaseActivity {

    private String reportLink;
    private WebView webView;
    private static final String logTag = WebActivity.class.getSimpleName();
    private ProgressBar progressBar;
    private ImageView recordImageView;

  @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_web);
        webView = findViewById(R.id.id_webview_health_records);
        progressBar = findViewById(R.id.id_loader_health_record);
        recordImageView = findViewById(R.id.id_image_view_record);
        webView.getSettings();
        loadReport(getIntent());
    }

    /**
     * The link is form-encoded so it fits into the viewer address as a single query value; for
     * example, ":" and "/" become %3A and %2F. Every Java platform must support UTF-8, so the
     * catch is not expected to run.
     */
    private static String encodeUrl(String url) {
        try {
            return URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException error) {
            throw new RuntimeException(error.getCause());
        }

    }

    /**
     * The extra is read from getIntent() rather than from the parameter; both callers pass
     * getIntent(), so the two are the same. A missing extra gives an empty link.
     */
    private void loadReport(Intent appLinkIntent) {
        if (appLinkIntent.getExtras() != null) {
            reportLink = getIntent().getExtras().getString("blog", "");
            reportLink.substring(reportLink.lastIndexOf(".") + 1);
            // The type is found by searching the whole link rather than only its ending, so a link
            // with "png" anywhere in it takes the image branch.
            if (reportLink.contains("jpeg") || reportLink.contains("jpg") || reportLink.contains("png")) {
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                recordImageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                Glide.with(getActivity())
                        .load(reportLink)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                         progressBar.setVisibility(View.GONE);
                          return false;
                        }
                        }).into(recordImageView);
            } else {
                // An empty link loads nothing, so the views keep the state they have in the
                // layout.
                if (!TextUtils.isEmpty(reportLink)) {
                    loadViewer(reportLink);
                }
            }
            DebugLog.debug("WebActivity", "link : " + reportLink);
        }
    }

    private void loadViewer(String url) {
        // The viewer page needs JavaScript, and overview mode with a wide viewport scales the page
        // to the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        progressBar.setVisibility(View.VISIBLE);
        // The report link becomes an encoded parameter of the viewer page, and the viewer renders
        // the document.
        String pdfUrl = "https://drive.google.com/viewerng/viewer?embedded=true&url=" + encodeUrl(url);
        DebugLog.debug("Sam", "WebView pdfUrl : " + pdfUrl);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    DebugLog.error(logTag, e.getMessage());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigation is loaded in this WebView instead of being handed to another
                // app.
                view.loadUrl(url);
                return true;
            }

        });

        webView.loadUrl(pdfUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding the activity's resume and pause lets the WebView restart and suspend its own
        // processing with the activity.
        webView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();

    }

    @Override
    public void onBackPressed() {
        DebugLog.verbose("OnBackPressed", "OnBackPressed");
        if (webView != null) {
            webView.goBack();
        } else {
            finish();
        }
        finish();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setVisible(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because loadReport reads getIntent(); without it, the old intent's
        // link would be loaded again.
        setIntent(intent);
        loadReport(getIntent());
    }


    @Override
    protected void initNavigationAndActionBar() {
        try {
            setupActionBar((Toolbar) findViewById(R.id.toolbar));
            getAppActionBar().setDisplayHomeAsUpEnabled(true);
            ((TextView) findViewById(R.id.txv_title)).setText("My Health Record");

        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            setEdge_Edge(findViewById(R.id.top_view),R.color.white,true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

}
