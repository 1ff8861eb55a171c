/*
 * Builds a thank-you screen in code, with no layout resource: a centred vertical column on white
 * holds a title, a message and a button that goes back to MainActivity and closes this screen.
 */
package com.tortarex.main.tortarex.uploadPrescription;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tortarex.main.tortarex.MainActivity;

/**
 * Shown once a prescription has been uploaded: says that the team will call back to book from it,
 * and leads back home.
 */
public class ThankuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 24 dp to pixels using the screen density, so at density 2.0 this is 48 px; it
        // is used for the outer padding and, halved, above the message.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(this);
        title.setText("Thank you!");
        title.setTextSize(22);
        title.setTextColor(Color.parseColor("#212121"));
        title.setGravity(Gravity.CENTER);

        TextView message = new TextView(this);
        message.setText("We have received your prescription. Our team will call you shortly to book the tests it asks for.");
        message.setTextSize(16);
        message.setTextColor(Color.parseColor("#424242"));
        message.setGravity(Gravity.CENTER);
        // Half the padding above and the full padding below separate the message from the title
        // and the button.
        message.setPadding(0, padding / 2, 0, padding);

        Button homeButton = new Button(this);
        homeButton.setText("Go to Home");
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ThankuActivity.this, MainActivity.class);
                // CLEAR_TOP together with SINGLE_TOP reuses a MainActivity already in the back
                // stack and removes the screens above it, instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // Also closes this screen in case no MainActivity lay below it to be cleared.
                finish();
            }
        });

        root.addView(title);
        root.addView(message);
        root.addView(homeButton);
        setContentView(root);
    }
}
