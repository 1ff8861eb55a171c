/*
 * Shows the steps, calories and distance graphs as three tabs in a ViewPager, opening on the tab
 * chosen by the graph_type intent extra. graph_type sets both the toolbar title, applied on each
 * resume, and the initial page. A missing extra finishes the activity at once. The share menu item
 * saves a screenshot of the root view and hands it to ShareScreenshotActivity, and each page
 * selection logs an analytics event.
 */
package com.tortarex.main.tortarex.googlefit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.ScreenshotUtils;
import com.tortarex.main.tortarex.googlefit.adapters.FitDataPagerAdapter;

import java.io.File;
import java.util.Date;

public class StepsGraphActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private int graphType;
    private String title;

    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steps_graph);

        rootView = findViewById(R.id.parent);

        graphType = getIntent().getIntExtra("graph_type", -1);

        // A missing extra yields -1 and closes the screen before any view wiring. Other values
        // outside 1 to 3 continue with a null title and the pager left on page 0; for example, 4
        // shows the first tab with no title.
        if (graphType == -1) {
            finish();
            return;
        }

        if (graphType == 1) {
            title = getString(R.string.steps_graph);
        } else if (graphType == 2) {
            title = getString(R.string.calories_graph);
        } else if (graphType == 3) {
            title = getString(R.string.distance_graph);
        }

        TabLayout tabLayout = (TabLayout) findViewById(R.id.materialup_tabs);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.materialup_viewpager);
        viewPager.addOnPageChangeListener(this);
        // The adapter receives the title resolved above, so the title is null for unknown graph
        // types.
        FitDataPagerAdapter adapter =
                new FitDataPagerAdapter(StepsGraphActivity.this, title, getSupportFragmentManager());

        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);

        // Page index is graph_type minus one: 1 maps to 0, 2 to 1, 3 to 2, matching the analytics
        // names in onPageSelected.
        if (graphType == 1) {
            viewPager.setCurrentItem(0, true);
        } else if (graphType == 2) {
            viewPager.setCurrentItem(1, true);
        } else if (graphType == 3) {
            viewPager.setCurrentItem(2, true);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_share) {
            // Saves the root view as a JPEG named "Steps " plus Date.toString() and opens
            // ShareScreenshotActivity with its file URI and share texts; a null capture shows a
            // failure message instead.
            Bitmap bitmap = ScreenshotUtils.captureView(rootView);
            if (null != bitmap) {
                Date now = new Date();
                DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);

                final File imageDirectory = ScreenshotUtils.getScreenshotDirectory(StepsGraphActivity.this);
                String fileName = "Steps " + now + ".jpg";
                File imageFile = ScreenshotUtils.saveBitmap(bitmap, fileName, imageDirectory);

                AppUtils.onScreenshotTaken(StepsGraphActivity.this);
                Intent intent = new Intent(StepsGraphActivity.this, ShareScreenshotActivity.class);
                intent.putExtra("image_uri", Uri.fromFile(imageFile));
                intent.putExtra("chooser_title", getString(R.string.sharing_is_caring));
                intent.putExtra("subject", getString(R.string.track_your_health_easily));
                intent.putExtra("body", getString(R.string.i_track_my_health_with_tortarex));
                startActivity(intent);
            } else {
                AppUtils.showMessage(StepsGraphActivity.this, getString(R.string.screenshot_take_failed));
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume so the graph title is shown each time the screen returns to
        // the foreground.
        setToolbarTitle(title);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page selections while finishing are ignored. Positions 0 to 2 log the steps, calories
        // and distance events; others log nothing.
        if (isFinishing()) {
            return;
        }
        switch (position) {
            case 0:
                AnalyticsManager.getInstance().trackEvent(StepsGraphActivity.this,
                        EventsData.getInstance("steps_graph", "steps_graph_steps_graph"));
                break;
            case 1:
                AnalyticsManager.getInstance().trackEvent(StepsGraphActivity.this,
                        EventsData.getInstance("steps_graph", "calories_graph_steps_graph"));
                break;
            case 2:
                AnalyticsManager.getInstance().trackEvent(StepsGraphActivity.this,
                        EventsData.getInstance("steps_graph", "distance_graph_steps_graph"));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void initNavigationAndActionBar() {

        // Toolbar setup and edge-to-edge styling fail independently; each error is logged and the
        // other step still runs.
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setupActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            setEdge_Edge(findViewById(R.id.parent), R.color.white, true);

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
