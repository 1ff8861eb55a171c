/*
 * Collects a mobile number, an email address and consent to terms before the health score can
 * continue, with the customer's name, age and gender taken from optional intent extras. The
 * continue button runs the checks in a fixed order, stops at the first failure, and reports it on
 * the field concerned or in a snackbar.
 */
package com.tortarex.main.tortarex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.BaseActivity;

public class HealthScorePreDetailActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;

    private EditText mobileEdit, emailEdit;
    private CheckBox privacyCheck;
    private Button continueButton;
    /**
     * Stay null when the matching extra is missing or empty.
     */
    String customerName, customerAge, customerGender;

    private void bindViews() {
        mobileEdit = (EditText) findViewById(R.id.edt_mobile);
        emailEdit = (EditText) findViewById(R.id.edt_email);
        privacyCheck = (CheckBox) findViewById(R.id.chk_privacy);
        continueButton = (Button) findViewById(R.id.button_continue);

        continueButton.setOnClickListener(this);
    }

    private boolean validateInput() {

        // The mobile number is checked for being empty before the format check, so an empty field
        // shows the "enter" message rather than the "valid" one.
        if (mobileEdit.getText().toString().equals("")) {
            mobileEdit.requestFocus();
            mobileEdit.setError(getResources().getString(R.string.enter_mob));
            return false;
        } else if (!mobileEdit.getText().toString().matches(getResources().getString(R.string.phone_regex))) {
            mobileEdit.requestFocus();
            mobileEdit.setError(getResources().getString(R.string.valid_mob));
            return false;
        } else if (emailEdit.getText().toString().trim().equals("")) {
            emailEdit.requestFocus();
            emailEdit.setError(getResources().getString(R.string.enter_email));
            return false;
        } else if (!emailEdit.getText().toString().matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w-]+\\.)+[\\w]+[\\w]$")) {
            emailEdit.requestFocus();
            emailEdit.setError(getResources().getString(R.string.enter_valid_email));
            return false;
        } else if (!privacyCheck.isChecked()) {
            Snackbar.make(continueButton, "Please agree to Terms & Conditions", Snackbar.LENGTH_SHORT).show();
            return false;
        } else return true;
    }

    @Override
    protected void initNavigationAndActionBar() {

        try {
            setupActionBar(toolbar);
        } catch (final Exception e) {
            AppUtils.logException(e);
        }

        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (final Exception e) {
            AppUtils.logException(e);
        }

    }

    @Override
    public void onClick(View v) {

        // The action runs only for the continue button and only after every check has passed.
        if (v.getId() == R.id.button_continue && validateInput()) {
            Toast.makeText(this, "check user", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_score_pre_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each extra is stored only when it is non-null and non-empty.
        if(getIntent() != null) {
            if(getIntent().getStringExtra("customer_name") != null && !getIntent().getStringExtra("customer_name").isEmpty())
                customerName = getIntent().getStringExtra("customer_name");
            if(getIntent().getStringExtra("customer_age") != null && !getIntent().getStringExtra("customer_age").isEmpty())
                customerAge = getIntent().getStringExtra("customer_age");
            if(getIntent().getStringExtra("customer_gender") != null && !getIntent().getStringExtra("customer_gender").isEmpty())
                customerGender = getIntent().getStringExtra("customer_gender");
        }

        // Views are bound after the action bar setup, and continueButton is non-null only from
        // this point on.
        bindViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on every resume.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.title_activity_health_score));
        }
    }
}
