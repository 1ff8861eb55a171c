/*
 * Presents the search landing screen: a toolbar with up navigation, a search bar that opens
 * SearchActivity, and shortcuts to prescription upload and an instant health test. Each tap
 * records an analytics event before starting its target activity. The health-test shortcut needs a
 * signed-in user. Otherwise it opens SignInActivity for a result with request code 9001, and
 * onActivityResult continues to CalculateHealthScoreActivity once sign-in returns RESULT_OK and
 * the user is logged in.
 */
package com.tortarex.main.tortarex.search;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.login.SignInActivity;
import com.tortarex.main.tortarex.ui.CalculateHealthScoreActivity;
import com.tortarex.main.tortarex.uploadPrescription.UploadPrescriptionActivity;

public class SearchOptionsActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private RelativeLayout searchLayout;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Pinning fontScale to 1.0 makes this screen ignore the system font-size setting.
        // applyOverrideConfiguration only works before the activity's resources are first used,
        // which is why it runs here. A failure is logged and the default configuration stays.
        super.attachBaseContext(newBase);
        try {
            Configuration override = new Configuration();
            override.fontScale = 1.0f;
            applyOverrideConfiguration(override);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // 9001 matches the code passed to startActivityForResult in the health-test click.
            // Both RESULT_OK and a fresh isLoggedIn check are required, so a cancelled sign-in
            // leaves the user on this screen.
            if (requestCode == 9001) {
                if (TortarexApplication.isLoggedIn()) {
                    startActivity(new Intent(SearchOptionsActivity.this, CalculateHealthScoreActivity.class));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_options);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set just above, so it is not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        this.searchLayout = (RelativeLayout) findViewById(R.id.search_layout);

        View searchButton = searchLayout.findViewById(R.id.search_icon);
        View searchEdit = searchLayout.findViewById(R.id.search);

        // The icon and the text field share the same handler and event, so either tap opens
        // SearchActivity. The field acts as a button instead of taking input here.
        searchButton.setOnClickListener(v -> {
            AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("SEARCH_OPTIONS", "SEARCH_TOOLBAR_SEARCH_OPTIONS"));
            startActivity(new Intent(SearchOptionsActivity.this, SearchActivity.class));
        });

        searchEdit.setOnClickListener(v -> {
            AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("SEARCH_OPTIONS", "SEARCH_TOOLBAR_SEARCH_OPTIONS"));
            startActivity(new Intent(SearchOptionsActivity.this, SearchActivity.class));
        });

        findViewById(R.id.view_upload_presc).setOnClickListener(v -> {
            AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("SEARCH_OPTIONS", "book_test_from_prescription_SEARCH_OPTIONS"));
            startActivity(new Intent(SearchOptionsActivity.this, UploadPrescriptionActivity.class));
        });

        findViewById(R.id.instant_health_test).setOnClickListener(v -> {
            AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("SEARCH_OPTIONS", "Health_KarmaSEARCH_OPTIONS"));
            if (TortarexApplication.isLoggedIn()) {
                Intent i = new Intent(SearchOptionsActivity.this, CalculateHealthScoreActivity.class);
                startActivity(i);
            } else {
                Intent i = new Intent(SearchOptionsActivity.this, SignInActivity.class);
                startActivityForResult(i, 9001);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so all menu selections are consumed here. Only the home
        // (up) button does anything, and it acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
