// Stand-in for the PayU UI SDK's payment screen: there is no PayU gateway here, so the screen only says so and
// returns cancelled (unpaid).
package com.payu.payuui.Activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PayUBaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setPadding(48, 48, 48, 48);
        message.setText("Online payment is not available.");
        setContentView(message);
        setResult(RESULT_CANCELED);
    }
}
