/*
 * Hosts HealthTrackerViewPagerFragment inside the shared activity_base_ui layout. The toolbar
 * shows an up arrow that behaves like the back button.
 */
package com.tortarex.main.tortarex.healthTracker;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.BaseActivity;

/**
 * One member's tracker pages (basic info, sugar, BP, weight, medicines, doctors). The pages read
 * "customer_id", "customerDetail" and "arg_track" from this activity's intent.
 */
public class HealthTrackerViewPagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_ui);
        // When the activity is recreated, the fragment manager restores the fragment it already
        // had. Adding it only on the first creation keeps a second copy from being pushed.
        if (savedInstanceState == null) {
            pushFragmentWithBackStack(HealthTrackerViewPagerFragment.newInstance());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow. Sending it to onBackPressed makes it act
        // like the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the toolbar has no actions of its own.
        return true;
    }

    @Override
    protected void initNavigationAndActionBar() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setupActionBar(toolbar);
            getAppActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        // The status-area setup has its own try block, so a failure while setting up the toolbar
        // does not stop this part from running.
        try {
            View topSpaceView = findViewById(R.id.top_view);
            setEdge_Edge(topSpaceView, R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
