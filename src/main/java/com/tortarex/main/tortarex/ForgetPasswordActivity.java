/*
 * Sends a password-reset request for an email address. onCreate binds the toolbar, the continue
 * button and the email field. Tapping continue checks that the trimmed email is non-empty and
 * matches the email pattern; then requestPasswordReset posts it and shows the server's message as
 * a toast.
 */
package com.tortarex.main.tortarex;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.analytics.FirebaseAnalyticsHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.UpdateResponse;

import java.util.HashMap;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Assigned in onCreate and read later by initNavigationAndActionBar, so that lookup must
     * happen first.
     */
    private Toolbar toolbar;
    private Button continueButton;
    private EditText emailInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.froget_password);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        continueButton = (Button) findViewById(R.id.btn_continue);
        emailInput = (EditText) findViewById(R.id.edt_email);
        continueButton.setOnClickListener(this);
    }

    /**
     * Only the trimmed email goes in the body; the progress dialog shown here is dismissed by
     * whichever listener runs.
     */
    private void requestPasswordReset() {

        HashMap<String, String> params = new HashMap<>();

        params.put("email", emailInput.getText().toString().trim());
        AppUtils.showProgressDialog(this, "Please wait", R.color.white);
        GsonPostRequest changePasswordRequest = new GsonPostRequest(
                "customer/account/forgot_password", UpdateResponse.class,
                new Response.Listener<UpdateResponse>() {
                    @Override
                    public void onResponse(UpdateResponse response) {
                        try {
                            AppUtils.dismissProgressDialog();
                            // Both outcomes toast the server's message; only success also logs an
                            // analytics event and hides the keyboard.
                            if (!response.isSuccess()) {
                                Toast.makeText(ForgetPasswordActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                FirebaseAnalyticsHelper.logAddToCart(ForgetPasswordActivity.this);
                                Toast.makeText(ForgetPasswordActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                                AppUtils.hideSoftKeyboard(emailInput);
                            }
                        } catch (Exception e) {
                            // Any exception while handling the response is logged, not rethrown.
                            AppUtils.logException(e);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog();
                AppUtils.handleVolleyError(ForgetPasswordActivity.this, error);
            }
        }, params);

        TortarexApplication.getRequestQueue().add(changePasswordRequest);
    }

    @Override
    protected void initNavigationAndActionBar() {

        // Errors in the title setup are logged and do not block the edge-to-edge step in the next
        // try block.
        try {
            setupActionBar(toolbar);
            getAppActionBar().setDisplayHomeAsUpEnabled(true);
            TextView textView = (TextView) toolbar.findViewById(R.id.txv_title);
            textView.setText("Forgot Password");
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            View topView = findViewById(R.id.top_view);
            setEdge_Edge(topView, R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_continue) {

            // Each failed check focuses the field, shows an error on it and returns before any
            // request is made.
            if (emailInput.getText().toString().trim().equalsIgnoreCase("")) {
                emailInput.requestFocus();
                emailInput.setError("Please enter email address");
                return;
            } else if (!emailInput.getText().toString().trim().matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w-]+\\.)+[\\w]+[\\w]$")) {
                emailInput.requestFocus();
                emailInput.setError("Please enter a valid email address");
                return;
            }
        }

        requestPasswordReset();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu resource here.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back, and the item is still passed to the base handling.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

}
