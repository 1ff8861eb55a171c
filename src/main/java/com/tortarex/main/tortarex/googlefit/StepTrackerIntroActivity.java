/*
 * Introduces the step tracker. The close button finishes the screen. The plan button logs an
 * analytics event, then opens the diet planner for a logged-in user or sign-in otherwise. Every
 * resume sets the "steps_intro" preference to true, so having seen the screen counts.
 */
package com.tortarex.main.tortarex.googlefit;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.dietPlanner.ui.DietPlannerActivityNew;
import com.tortarex.main.tortarex.login.SignInActivity;

public class StepTrackerIntroActivity extends AppCompatActivity {
    ImageView closeButton;
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        try {
            // A fontScale of 1 applied while the base context is attached fixes text size here
            // regardless of the system font setting; it has to run this early, before resources
            // are used.
            Configuration newConfig = new Configuration();
            newConfig.fontScale = 1;
            applyOverrideConfiguration(newConfig);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_tracker_intro);
        closeButton=findViewById(R.id.imgClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.planYourDiet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracked before navigating, so the tap counts whether or not the user is logged
                // in.
                AnalyticsManager.getInstance().trackEvent(
                        StepTrackerIntroActivity.this,
                        EventsData.getInstance("home", "step_tracker_intro_home"));

                if (TortarexApplication.isLoggedIn()) {
                    // This screen is not finished, so Back from the next screen returns here.
                    startActivity(new Intent(StepTrackerIntroActivity.this, DietPlannerActivityNew.class));

                } else {
                    startActivity(new Intent(StepTrackerIntroActivity.this, SignInActivity.class));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Written on each resume, so merely showing the screen marks the intro as seen.
        AppPreferences.getInstance().putBoolean(this, "steps_intro", true);
    }
}
