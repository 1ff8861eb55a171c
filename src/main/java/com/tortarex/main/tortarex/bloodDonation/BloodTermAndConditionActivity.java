/*
 * Shows the blood donation guideline passed in the "guide_line" extra as HTML text in the header
 * title. It hides the checkbox and the second title of the shared layout and turns the action
 * button into an OK that closes the screen. The toolbar gets a back arrow in
 * initNavigationAndActionBar, which reads binding and so works only once onCreate has assigned it.
 */
package com.tortarex.main.tortarex.bloodDonation;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.databinding.TermAndConditionBinding;

/**
 * Shows the blood donation guideline ("guide_line", HTML) that the donor and requester forms pass
 * when their terms link is tapped. The button closes the screen.
 */
public class BloodTermAndConditionActivity extends BaseActivity {

    private TermAndConditionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bloob_term_and_condition);

        String guideLine = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            guideLine = extras.getString("guide_line");
        }
        // isEmpty is true for null as well, so missing extras, a missing key or an empty string
        // all leave the header with the text the layout already has.
        if (!TextUtils.isEmpty(guideLine)) {
            binding.headerInclude.titleText.setText(Html.fromHtml(guideLine));
        }
        binding.optionCheckBox.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.GONE);
        binding.actionButton.setText(R.string.ok);
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initNavigationAndActionBar() {
        // Any failure here, such as getSupportActionBar returning null, is only logged, so the
        // guideline still shows, just without a back arrow.
        try {
            setupActionBar(binding.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
