package com.tortarex.main.tortarex.bloodDonation;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.bloodDonation.adapter.ThankYouAdapter;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.databinding.BloodSuccessActivityBinding;

import java.util.ArrayList;

/**
 * Shown after a donor registration or a blood request is saved: a thank-you line and the "how it
 * works" steps ("work_request") for the given "type" (donor or requester). The button closes it.
 */
public class BloodSuccessActivity extends BaseActivity {

    private BloodSuccessActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_blood_success);

        ArrayList<String> steps = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            steps = extras.getStringArrayList("work_request");
        }

        LinearLayout root = (LinearLayout) binding.getRoot();
        TextView titleView = new TextView(this);
        titleView.setText(R.string.blood_success);
        titleView.setTextSize(20);
        titleView.setPadding(32, 32, 32, 16);
        root.addView(titleView);

        RecyclerView stepsView = new RecyclerView(this);
        stepsView.setLayoutManager(new LinearLayoutManager(this));
        stepsView.setAdapter(new ThankYouAdapter(this, steps));
        root.addView(stepsView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        Button doneButton = new Button(this);
        doneButton.setText(R.string.ok);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(doneButton);
    }

    /** The success screen has no toolbar: the OK button closes it. */
    @Override
    protected void initNavigationAndActionBar() {
    }
}
