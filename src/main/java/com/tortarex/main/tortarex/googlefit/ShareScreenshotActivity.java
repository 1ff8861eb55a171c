/*
 * Shows a screenshot named by the "image_uri" extra and shares it with text from the "body" extra.
 * While the image is shown, a referral request fetches the user's code and appends a Play Store
 * download link carrying that code to body. The share button reads body when it is tapped, so the
 * link is included only if the request has finished by then. The image view is made visible when
 * the request returns, whether it succeeded or not.
 */
package com.tortarex.main.tortarex.googlefit;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.UserReferralData;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ShareScreenshotActivity extends BaseActivity {

    private ProgressBar loader;
    private ImageView imageView;
    /**
     * Starts as the caller's text; the referral response appends the download link to it.
     */
    private String body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_screenshot);
        if (getIntent() == null) {
            // Without an intent, the layout shows with no listeners and no request.
            return;
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageView = findViewById(R.id.image);
        loader = findViewById(R.id.loader);


        Uri uri = getIntent().getParcelableExtra("image_uri");
        body = getIntent().getStringExtra("body");

        try {
            // Loads the full image from the content resolver; on IOException the failure is logged
            // and the image view stays empty.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            if (bitmap == null) {
                AppUtils.showToast(this, getString(R.string.couldnot_take_screenshot));
            } else {
                imageView.setImageBitmap(bitmap);
            }
        } catch (IOException e) {
            AppUtils.logException(e);
        }

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The chooser title and subject are re-read from the intent on each tap, and
                    // body is read from the field, so it holds whatever has been appended by then.
                    AppUtils.shareImage(
                            ShareScreenshotActivity.this,
                            uri,
                            getIntent().getStringExtra("chooser_title"),
                            getIntent().getStringExtra("subject"),
                            body);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        });
        // Started after body is read from the intent, so the append extends the caller's text.
        loadReferralData();
    }

    private void loadReferralData() {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", AppPreferences.getInstance().getUserId(this));
        params.put("platform", "consumer_app");
        GsonPostRequest request = new GsonPostRequest("customer/account/getReferList_v2", UserReferralData.class, new Response.Listener<UserReferralData>() {
            @Override
            public void onResponse(UserReferralData response) {
                try {
                    if (ShareScreenshotActivity.this == null || ShareScreenshotActivity.this.isFinishing()) {
                        return;
                    }
                    // The loader is hidden first, so if the reply lacks data the exception below
                    // is logged with the loader already gone and the image view not made visible.
                    loader.setVisibility(View.GONE);
                    // The referral code is wrapped in single quotes inside the referrer parameter,
                    // and campaign is fixed to step_tracker.
                    String url = "https://play.google.com/store/apps/details?id=com.tortarex.main.tortarex&referrer=\'" + response.getData().getReferCode() + "\'&campaign=step_tracker";
                    // Runs once per successful reply; one request is sent per onCreate.
                    body += "\n\nDownload Tortarex App now!\n\n" + url;
                    imageView.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    AppUtils.logException(e);
                }

            }
        }, new ErrorResponseListener(this, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (ShareScreenshotActivity.this == null || ShareScreenshotActivity.this.isFinishing()) {
                    return;
                }
                // On error body keeps only the caller's text, but the image is still shown so the
                // screen stays usable.
                loader.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            }
        }), params);
        TortarexApplication.getRequestQueue().add(request);
    }

    @Override
    protected void initNavigationAndActionBar() {
        try {
            // Edge-to-edge setup applies to the top view, and any failure is logged.
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (Exception e) {
            try {
                AppUtils.logException(e);
            } catch (Exception e1) {
                AppUtils.logException(e1);
            }
        }


    }
}
