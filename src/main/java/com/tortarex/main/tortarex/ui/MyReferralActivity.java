/*
 * Shows ReferralFragment in the shared single-container layout, with an Up button in the toolbar.
 */
package com.tortarex.main.tortarex.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.BaseActivity;

/**
 * The user's referral code, its share button and the friends who joined with it (ReferralFragment);
 * opened from banners and referral links.
 */
public class MyReferralActivity extends BaseActivity {

    private Toolbar toolbar;

    @Override
    protected void initNavigationAndActionBar() {
        // Action bar and edge-to-edge setup sit in separate try blocks, so one failing does not
        // skip the other.
        try {
            setupActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_ui);
        toolbar = findViewById(R.id.toolbar);
        // This is skipped after recreation, when the fragment manager has already restored the
        // fragment.
        if (savedInstanceState == null) {
            pushFragmentWithBackStack(ReferralFragment.newInstance());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
