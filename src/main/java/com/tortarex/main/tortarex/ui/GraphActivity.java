/*
 * Opens the trend graph for one customer's parameter, built from three string extras on the
 * launching intent, each of which must be present and non-empty. The graph fragment is pushed only
 * on first creation, and the up button goes straight to the default back behaviour.
 */
package com.tortarex.main.tortarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.BaseActivity;

public class GraphActivity extends BaseActivity implements GraphTrendsFragment.OnGraphFragmentListener {
    private Toolbar toolbar;

    /**
     * The intent keys contain spaces and must match the sender's exactly. If any value is null or
     * empty, nothing is pushed and the container stays empty.
     */
    private void loadGraphParams(final Intent intent) {

        // check intent values and start loading parameters

        if (null != intent && null != intent.getStringExtra("customerId required")
                && !intent.getStringExtra("customerId required").isEmpty() && null != intent.getStringExtra("parameterId required")
                && !intent.getStringExtra("parameterId required").isEmpty() && null != intent.getStringExtra("parameterName required")
                && !intent.getStringExtra("parameterName required").isEmpty()) {

            pushFragmentWithBackStack(GraphTrendsFragment.newInstance(
                    intent.getStringExtra("customerId required"), intent.getStringExtra("parameterId required"),
                    intent.getStringExtra("parameterName required")));
        }
    }

    @Override
    protected void initNavigationAndActionBar() {

        try {
            // The toolbar field must already be set by onCreate before this runs.
            setupActionBar(toolbar);
            getAppActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (final Exception e) {
            AppUtils.logException(e);
        }

        // Kept separate from the block above, so a failed action bar setup does not skip the
        // edge-to-edge styling.
        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (final Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph);
        toolbar = findViewById(R.id.toolbar);
        // When the activity is recreated, the restored fragment stack already holds the graph, so
        // it is not pushed a second time.
        if (savedInstanceState == null) {
            loadGraphParams(getIntent());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // This bypasses any onBackPressed override and uses the base back behaviour.
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
