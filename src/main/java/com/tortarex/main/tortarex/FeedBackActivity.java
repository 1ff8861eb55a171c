/*
 * Lets a signed-in user file a support ticket; anyone not logged in is sent to the sign-in screen
 * and this screen closes. On creation the name, email and mobile fields are filled from the
 * current user, and a GET request loads issue types into a spinner whose first row is a hint.
 * Choosing a type that needs a booking shows the booking-id card. Tapping the feedback view hides
 * the keyboard and runs validateForm. Only when that passes does submitTicket post the map from
 * buildTicketParams and then show a non-cancellable dialog.
 */
package com.tortarex.main.tortarex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.login.SignInActivity;
import com.tortarex.main.tortarex.models.FeedBackIssueTypeResponse;
import com.tortarex.main.tortarex.models.FeedbackPostResponse;
import com.tortarex.main.tortarex.models.UserData;

import java.util.ArrayList;
import java.util.HashMap;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {


    private EditText bookingIdInput;
    private TextView nameView;
    private TextView emailView;
    private TextView mobileView;
    private EditText messageInput;
    private Spinner issueTypeSpinner;
    /**
     * Raw adapter whose rows are IssueType objects; once loading finishes it holds the same
     * entries, in the same order, as issueTypes.
     */
    private ArrayAdapter issueTypeAdapter;

    /**
     * Its visibility is the single switch for booking ids: validateForm checks the input, and
     * buildTicketParams sends it, only while this card is VISIBLE.
     */
    private MaterialCardView bookingIdCard;


    /**
     * Issue types from the server with the hint entry inserted at index 0, so an index here
     * matches a spinner position; unset until the GET response arrives.
     */
    ArrayList issueTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_new_ui);
        // The redirect happens before any view lookup, so none of the fields below are assigned
        // when the user is signed out.
        if (!TortarexApplication.isLoggedIn()) {
            Intent intent = new Intent(getActivity(), SignInActivity.class);
            startActivity(intent);
            this.finish();
        } else {
            bookingIdInput = (EditText) findViewById(R.id.edt_booking_id);
            nameView = (TextView) findViewById(R.id.edt_name);
            emailView = (TextView) findViewById(R.id.edt_email);
            mobileView = (TextView) findViewById(R.id.edt_mobile);
            messageInput = (EditText) findViewById(R.id.edt_message);
            issueTypeSpinner = (Spinner) findViewById(R.id.spn_type);
            bookingIdCard = (MaterialCardView) findViewById(R.id.linear_booking_id);
            // The txt_feedback view acts as the submit button; onClick filters on this id.
            findViewById(R.id.txt_feedback).setOnClickListener(this);


            // The first entry is a hint: shown greyed out and not selectable
            issueTypeAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item_custom_new_ui) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    // Drop-down views are recycled, so the colour is set on both branches;
                    // otherwise a reused hint row could leave a real row grey.
                    if (position == 0) {
                        tv.setTextColor(Color.GRAY);
                    } else {
                        tv.setTextColor(Color.BLACK);
                    }
                    return view;
                }

                @Override
                public boolean isEnabled(int position) {
                    // Disabling position 0 stops the hint from being picked in the drop-down, but
                    // the spinner still starts on it, and validateForm rejects that.
                    return position != 0;
                }

            };
            issueTypeAdapter.setDropDownViewResource(R.layout.simple_dropdown_item);
            issueTypeSpinner.setAdapter(issueTypeAdapter);
            issueTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position indexes issueTypes directly, which works because the adapter was
                    // filled from that same list.
                    if (((FeedBackIssueTypeResponse.IssueType) issueTypes.get(position)).getIs_booking_req()) {
                        bookingIdCard.setVisibility(View.VISIBLE);
                        // Focus moves to the booking id so the user goes straight to the newly
                        // shown field.
                        bookingIdInput.requestFocus();

                    } else {
                        bookingIdCard.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            if (TortarexApplication.isLoggedIn()) {
                UserData.User user = TortarexApplication.getCurrentUserData().getUser();
                nameView.setText(AppUtils.titleCase(user.getName()));
                emailView.setText(user.getEmail());
                mobileView.setText(user.getMobile());

            }

            // Called last, so the adapter and selection listener exist before the response can
            // fill them.
            loadIssueTypes();
        }
    }

    private void loadIssueTypes() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        // This progress dialog is dismissed in both listeners, on success or on error.
        AppUtils.showProgressDialog(getActivity(), getString(R.string.please_wait), R.color.white);

        ApiRequest request = new ApiRequest(Request.Method.GET, "https://erpapi.example/service/ticket_management/getIssueTypes",
                FeedBackIssueTypeResponse.class, "", new Response.Listener<FeedBackIssueTypeResponse>() {
            @Override
            public void onResponse(FeedBackIssueTypeResponse response) {
                try {
                    AppUtils.dismissProgressDialog();
                    issueTypes = response.getData();
                    // An empty list leaves the adapter empty, so the spinner has no selected
                    // position and validateForm refuses every submit with the missing-query toast.
                    if (!issueTypes.isEmpty()) {
                        issueTypeAdapter.clear();
                        // The hint goes into the shared list before addAll, so spinner position 1
                        // is the first real type.
                        issueTypes.add(0, new FeedBackIssueTypeResponse.IssueType(getString(R.string.select_your_query)));
                        issueTypeAdapter.addAll(issueTypes);
                        issueTypeAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // A failure here is only logged; the progress dialog was already dismissed at
                    // the start of the block.
                    AppUtils.logException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog();
                AppUtils.showVolleyError(getActivity(), error);
            }
        }, headers);
        TortarexApplication.getRequestQueue().add(request);
    }

    private void submitTicket() {
        AppUtils.showProgressDialog(getActivity(), getString(R.string.save_request), R.color.white);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");


        // buildTicketParams is evaluated here, so the request body is a snapshot of the form at
        // tap time.
        ApiRequest request = new ApiRequest(Request.Method.POST, "https://erpapi.example/service/ticket_management/createTicket",
                FeedbackPostResponse.class, buildTicketParams(), new Response.Listener<FeedbackPostResponse>() {
            @Override
            public void onResponse(FeedbackPostResponse response) {
                // The response body is not inspected; any successful delivery counts as a created
                // ticket.
                AppUtils.dismissProgressDialog();
                showSuccessDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog();
                AppUtils.showVolleyError(getActivity(), error);
            }
        }, headers);
        TortarexApplication.getRequestQueue().add(request);
    }

    private void showSuccessDialog() {
        Dialog dialogLoading = new LoadingDialog(getActivity(), R.style.dialog_theme);
        // Non-cancellable, so back presses and outside taps do not close it.
        dialogLoading.setCancelable(false);
        dialogLoading.show();
    }

    @Override
    protected void initNavigationAndActionBar() {
        // Two separate try blocks, so a toolbar failure does not skip the edge-to-edge setup
        // below.
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setupActionBar(toolbar);
            TextView textView = (TextView) toolbar.findViewById(R.id.txv_title);

            textView.setText(R.string.feedback_title);
            getAppActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Every value is a string. The fixed values mark the ticket's priority, status, category and
     * source, and booking_id is added only while its card is visible.
     */
    public HashMap buildTicketParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("internal", "0");
        if (bookingIdCard.getVisibility() == View.VISIBLE)
            params.put("booking_id", bookingIdInput.getText().toString());
        params.put("cust_id", TortarexApplication.getCurrentUserData().getUser().getUserId());
        params.put("customer_name", nameView.getText().toString().trim());
        params.put("email_id", emailView.getText().toString().trim());
        params.put("phone_number", mobileView.getText().toString().trim());
        params.put("create_ticket_type", "1");
        try {
            // This runs only after validateForm has passed, so the selection is a real issue type
            // at position 1 or later. If the cast or getter throws, an empty string is sent
            // instead.
            params.put("issue_type", ((FeedBackIssueTypeResponse.IssueType) issueTypeSpinner.getSelectedItem()).getId());
        } catch (Exception e) {
            params.put("issue_type", "");
            AppUtils.logException(e);
        }
        try {
            // A separate try block, so a failure reading issue_type does not stop department from
            // being read, and the reverse.
            params.put("department", ((FeedBackIssueTypeResponse.IssueType) issueTypeSpinner.getSelectedItem()).getDept_id());
        } catch (Exception e) {
            params.put("department", "");
            AppUtils.logException(e);
        }
        params.put("ticket_priority_name", "medium");
        params.put("ticket_priority_id", "2");
        params.put("status", "1");
        params.put("ticket_category", "1");
        params.put("subject", "Ticket from Consumer App");
        params.put("format", "string");
        params.put("message", messageInput.getText().toString().trim());
        params.put("source", "consumer_app");
        // The integer build version code is sent as text; for example, 42 becomes "42".
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        return params;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideSoftKeyboard(v);
        // Short-circuit: validateForm runs only for the feedback view, and a request is sent only
        // when it returns true.
        if (v.getId() == R.id.txt_feedback && validateForm())
            submitTicket();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        // Home triggers back navigation, and the item still falls through to the base handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu is shown with whatever items it
        // already holds.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem cartItem = menu.findItem(R.id.action_cart);
        if (cartItem != null)
            cartItem.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure. That field gets focus and
     * an error, or for the query type a toast is shown; returns true only when every check passes.
     */
    public boolean validateForm() {
        // Position 0 is the hint and -1 means the spinner has no items, so both count as no query
        // type chosen.
        if (issueTypeSpinner.getSelectedItemPosition() <= 0) {
            AppUtils.showToast(getActivity(), getString(R.string.error_missing_query_type));
            return false;
        } else if (TextUtils.isEmpty(messageInput.getText().toString().trim())) {
            messageInput.requestFocus();
            messageInput.setError(getString(R.string.error_missing_message));
            return false;
        } else if (!TextUtils.isEmpty(messageInput.getText().toString().trim()) &&
                ((messageInput.getText().toString().trim().length() < 20) || (messageInput.getText().toString().trim().length() > 500))) {
            messageInput.requestFocus();
            messageInput.setError(getString(R.string.error_range_message));
            return false;
        } else if (TextUtils.isEmpty(nameView.getText().toString().trim())) {
            nameView.requestFocus();
            nameView.setError(getString(R.string.error_missing_name));
            return false;
        } else if (TextUtils.isEmpty(emailView.getText().toString().trim())) {
            emailView.requestFocus();
            emailView.setError(getString(R.string.error_missing_email));
            return false;
        } else if (!emailView.getText().toString().matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w-]+\\.)+[\\w]+[\\w]$")) {
            emailView.requestFocus();
            emailView.setError(getResources().getString(R.string.enter_valid_email));
            return false;
        } else if (TextUtils.isEmpty(mobileView.getText().toString().trim())) {
            mobileView.requestFocus();
            mobileView.setError(getString(R.string.error_missing_mobile));
            return false;
        } else if (!TextUtils.isEmpty(mobileView.getText().toString().trim()) && mobileView.getText().toString().trim().length() < 10) {
            mobileView.requestFocus();
            mobileView.setError(getString(R.string.error_range_mobile));
            return false;
        } else if ((bookingIdCard.getVisibility() == View.VISIBLE) &&
                (TextUtils.isEmpty(bookingIdInput.getText().toString()) || bookingIdInput.getText().toString().length() < 6)) {
            bookingIdInput.requestFocus();
            bookingIdInput.setError("Please enter valid booking id");
            return false;
        } else {
            // Errors left on these fields by earlier attempts are cleared only once the whole form
            // passes.
            nameView.setError(null);
            emailView.setError(null);
            messageInput.setError(null);
            mobileView.setError(null);
            return true;
        }
    }
}
