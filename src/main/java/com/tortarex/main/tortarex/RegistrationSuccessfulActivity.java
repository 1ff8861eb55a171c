package com.tortarex.main.tortarex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;

/**
 * Shown once after a new user has signed up. It moves on to the main screen after a short pause,
 * or at once when the screen is tapped.
 */
public class RegistrationSuccessfulActivity extends AppCompatActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean proceeded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_registration_successful);
            findViewById(android.R.id.content).setOnClickListener(view -> openMainScreen());
            AnalyticsManager.getInstance().trackEvent(this,
                    EventsData.getInstance("RegistrationSuccessPage", "registration_success_landing"));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        handler.postDelayed(this::openMainScreen, 2500L);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void openMainScreen() {
        if (proceeded || isFinishing()) return;
        proceeded = true;
        Intent intent = new Intent(this, MainActivity.class);
        // Same flags as the sign-in screen uses, so Back does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
