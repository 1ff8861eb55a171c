/*
 * Collects a problem report (mobile, email and remarks) from the user, checks it locally and posts
 * it to the server. onCreate binds the views, hides every status and error label, prefills the
 * fields from intent extras and falls back to the current user's id. A tap on the report button
 * runs isValidFormData. If the form passes, it hides the keyboard and the form, shows the loader
 * and calls submitReport. The request callbacks then replace the loader with either the server's
 * message or an error and the restored form. Each field's error label is hidden again when that
 * field gains focus.
 */
package com.tortarex.main.tortarex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.UserData;

import java.util.HashMap;

public class ReportProblemActivity extends BaseActivity {

    private EditText edt_email;
    private EditText edt_mobile;
    private EditText edt_remarks;
    private LinearLayout loader;

    private TextView response;
    private String userId;

    private MaterialButton report_button;
    private Toolbar toolbar;
    private TextView error;
    private TextView error_mob;
    private TextView error_email1;
    private TextView error_remarks;

    private MaterialCardView edt_mobile_layout;
    private MaterialCardView edt_remarks_layout;
    private MaterialCardView edt_email_layout;

    private LinearLayout linearLayout;


    /**
     * Uses the toolbar field, which onCreate assigns from the layout. Each step has its own try
     * block, so a failure in the action bar setup does not skip the edge-to-edge setup.
     */
    @Override
    protected void initNavigationAndActionBar() {
        try {
            setupActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }


        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_problem);
        toolbar =  findViewById(R.id.toolbar);
        FrameLayout layout = findViewById(R.id.layout);

        linearLayout = layout.findViewById(R.id.request_layout);

        response = layout.findViewById(R.id.response);
        // The response, loader and general error views start hidden, and only the callbacks in
        // submitReport make them visible.
        response.setVisibility(View.GONE);

        loader = layout.findViewById(R.id.loader);
        loader.setVisibility(View.GONE);

        error = layout.findViewById(R.id.txv_error);
        error.setVisibility(View.GONE);

        edt_mobile_layout = layout.findViewById(R.id.edt_mobile_layout);
        // Each EditText is looked up inside its card container rather than from the root layout.
        edt_mobile = edt_mobile_layout.findViewById(R.id.edt_mobile);

        edt_remarks_layout = layout.findViewById(R.id.edt_remarks_layout);
        edt_remarks = edt_remarks_layout.findViewById(R.id.edt_remarks);

        edt_email_layout = layout.findViewById(R.id.edt_email_layout);
        edt_email = edt_email_layout.findViewById(R.id.edt_email);

        error_mob = linearLayout.findViewById(R.id.error_mobile);
        error_email1 = linearLayout.findViewById(R.id.error_email);
        error_remarks = linearLayout.findViewById(R.id.error_remarks);

        error_mob.setVisibility(View.GONE);
        error_email1.setVisibility(View.GONE);
        error_remarks.setVisibility(View.GONE);



        report_button = findViewById(R.id.report_button);
        report_button.setSelected(true);




        // Tapping anywhere on the remarks card, not only on the text field, focuses the field and
        // opens the keyboard.
        edt_remarks_layout.setOnClickListener(view -> {
            edt_remarks.requestFocus();
            showSoftKeyboard(edt_remarks);
        });

        // The lambda's boolean argument is ignored and view.hasFocus() is checked instead. A stale
        // error is cleared as soon as the user returns to this field.
        edt_mobile.setOnFocusChangeListener((view, b) -> {
            if (view.hasFocus()) {
                error_mob.setVisibility(View.GONE);
            }
        });

        edt_email.setOnFocusChangeListener((view, b) -> {
            if (view.hasFocus()) {
                error_email1.setVisibility(View.GONE);
            }
        });

        edt_remarks.setOnFocusChangeListener((view, b) -> {
            if (view.hasFocus()) {
                error_remarks.setVisibility(View.GONE);
            }
        });



        // Nothing happens on an invalid form, because isValidFormData has already shown the
        // matching error. On success the form is swapped for the loader before the request is
        // queued.
        report_button.setOnClickListener(view -> {
            if (isValidFormData()) {

                AppUtils.hideSoftKeyboard(linearLayout);
                linearLayout.setVisibility(View.GONE);
                loader.setVisibility(View.VISIBLE);

                submitReport();

            }
        });


        // Only non-empty extras are applied, so a missing or empty "mobile" or "email" extra
        // leaves that field blank for the user to fill in.
        if (getIntent() != null) {
            Intent intent = getIntent();
            if (!TextUtils.isEmpty(intent.getStringExtra("userId"))) {
                userId = intent.getStringExtra("userId");
            }

            if (!TextUtils.isEmpty(intent.getStringExtra("mobile"))) {
                edt_mobile.setText(intent.getStringExtra("mobile"));

            }
            if (!TextUtils.isEmpty(intent.getStringExtra("email"))) {
                edt_email.setText(intent.getStringExtra("email"));
            }
        }

        // Without a userId extra, the id comes from the logged-in user's data, and that result is
        // used without a null check.
        if (TextUtils.isEmpty(userId)) {
            UserData userData = TortarexApplication.getCurrentUserData();

            userId = userData.getUser().getUserId();
        }


    }

    /**
     * Validate the form data and show the matching field error.
     */
    private boolean isValidFormData()  {

        // Checks run in the order mobile, email, remarks and return false at the first failing
        // field. Labels of fields after that one are left as they were.
        if (TextUtils.isEmpty(edt_mobile.getText())) {
            error_mob.setText(getString(R.string.error_missing_mobile));
            error_mob.setVisibility(View.VISIBLE);
            return false;
        } else {
            error_mob.setVisibility(View.GONE);

            // String.matches requires the whole input to match the pattern held in the phone_regex
            // string resource.
            if (!edt_mobile.getText().toString().matches(getResources().getString(R.string.phone_regex))) {
                error_mob.setText(getString(R.string.valid_mob));
                error_mob.setVisibility(View.VISIBLE);
                return false;
            } else { error_mob.setVisibility(View.GONE); }
        }

        if (TextUtils.isEmpty(edt_email.getText())) {
            error_email1.setText("Please enter your email address");
            error_email1.setVisibility(View.VISIBLE);
            return false;
        } else {
            error_email1.setVisibility(View.GONE);

            if(!edt_email.getText().toString().isEmpty()){
                // The email must match this inline pattern in full, and the failure message comes
                // from the enter_valid_email resource.
                if (!edt_email.getText().toString().matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w-]+\\.)+[\\w]+[\\w]$")) {
                    error_email1.setText(getResources().getString(R.string.enter_valid_email));
                    error_email1.setVisibility(View.VISIBLE);
                    return false;
                }else { error_email1.setVisibility(View.GONE); }
            } else { error_email1.setVisibility(View.GONE); }

        }

        // Remarks must be 50 to 250 characters inclusive, counting spaces since nothing is
        // trimmed. For example, 49 characters shows the minimum error, 251 shows the maximum
        // error, and both 50 and 250 pass.
        if (edt_remarks.getText().toString().length() < 50) {
            error_remarks.setText(getResources().getString(R.string.enter_minimum_50_chars));
            error_remarks.setVisibility(View.VISIBLE);
            return false;
        } else if (edt_remarks.getText().toString().length() > 250) {
            error_remarks.setText(getResources().getString(R.string.enter_maximum_250_chars));
            error_remarks.setVisibility(View.VISIBLE);
            return false;
        } else { error_remarks.setVisibility(View.GONE); }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Assumes the menu built by the superclass contains action_cart, and hides it for
        // logged-in users.
        if (TortarexApplication.isLoggedIn())
            menu.findItem(R.id.action_cart).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow logs an analytics event and closes the screen. Every item, handled or not,
        // is reported as consumed by returning true.
        if (id == android.R.id.home) {
            AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("product_list", "back_product_list"));
            finish();
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        TextView title_txv = findViewById(R.id.txv_title);
        title_txv.setText("Report Your Problem");
    }


    /**
     * userId was fixed in onCreate, and the other values are read from the fields at the moment of
     * submission.
     */
    public void submitReport() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);

        params.put("source", "consumer_app");
        params.put("email", edt_email.getText().toString());
        params.put("mobile", edt_mobile.getText().toString());
        params.put("remarks", edt_remarks.getText().toString());

        // GsonPostRequest parses the reply into a UserData instance, which the success callback
        // casts back from the generic response.
        GsonPostRequest gsonRequest = new GsonPostRequest("customer/account/customerProblem",
                UserData.class,
                response -> {
                    UserData data = (UserData) response;
                    loader.setVisibility(View.GONE);
                    // On success the form stays hidden, the report button is removed and the
                    // server's message is shown in the response view. On failure the form is shown
                    // again with the server's message.
                    if (data.isSuccess()) {
                        report_button.setVisibility(View.GONE);
                        error.setVisibility(View.GONE);
                        // The qualifier is needed because the lambda parameter named response
                        // hides the field of the same name.
                        ReportProblemActivity.this.response.setText(data.getMessage());
                        ReportProblemActivity.this.response.setVisibility(View.VISIBLE);

                    } else {

                        linearLayout.setVisibility(View.VISIBLE);
                        error.setText(data.getMessage());
                        error.setVisibility(View.VISIBLE);
                    }
                },
                error -> {
                    // Covers request failures with a fixed message. The parameter named error
                    // hides the field, hence the ReportProblemActivity.this qualifier.
                    loader.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                    ReportProblemActivity.this.error.setText("Unable to send your report. Please try again.");
                    ReportProblemActivity.this.error.setVisibility(View.VISIBLE);
                }, params

        );

        TortarexApplication.getRequestQueue().add(gsonRequest);
    }

    /**
     * Fetching soft keypad when focusing on editText
     */
    public void showSoftKeyboard(View view) {
        // The keyboard is requested only if the view actually took focus, and SHOW_IMPLICIT lets
        // the system decide whether to show it.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);

        }
    }
}
