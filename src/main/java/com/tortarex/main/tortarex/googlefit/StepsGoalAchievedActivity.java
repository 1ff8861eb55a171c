/*
 * Shows a screen announcing the stored steps goal as achieved, with font scale fixed at 1, and
 * closes when the okay button is tapped.
 */
package com.tortarex.main.tortarex.googlefit;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;

public class StepsGoalAchievedActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Forcing fontScale to 1 keeps the message at its layout size regardless of the system
        // text size; a failure is only logged.
        try {
            Configuration configuration = new Configuration();
            configuration.fontScale = (float) 1;
            applyOverrideConfiguration(configuration);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steps_goal_achieved);

        TextView textView = ((TextView) findViewById(R.id.goal_achieved_message));
        // The number comes straight from the steps_goal preference, without the 10000 substitution
        // that StepsActivity applies to -1 when saving.
        int goalSteps = AppPreferences.getInstance().getInt(StepsGoalAchievedActivity.this, "steps_goal");
        textView.setText(goalSteps + " " + getString(R.string.steps));


        findViewById(R.id.okay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
