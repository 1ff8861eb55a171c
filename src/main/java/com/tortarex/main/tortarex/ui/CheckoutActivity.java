/*
 * Drives checkout: it loads the user's saved addresses, then moves to time-slot selection and on
 * to the booking summary. The address request runs on launch. With no saved addresses the user is
 * first sent to an add-address screen, and the address list it returns opens the time-slot screen.
 * Address changes made from the time-slot screen come back through onActivityResult and are pushed
 * into the fragment on top. Back and up navigation depend on which fragment sits in the container.
 */
package com.tortarex.main.tortarex.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.MainActivity;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.AddressResponse;
import com.tortarex.main.tortarex.models.TimeSlotResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * checkout screen for user to select address and time slot
 */
public class CheckoutActivity extends BaseActivity implements BookingTimeSlotFragment.BookingCallback {

    private void fetchAddresses() {

        // The progress dialog is created up front so both the success and error listeners can
        // dismiss it.
        final ProgressDialog dialog = AppUtils.createProgressDialog(getActivity(), getString(R.string.fetching_addresses));

        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());
        param.put("source", "consumer_app");
        // The app version sent to the server is a fixed number in this code.
        param.put("app_version", Integer.toString(352));

        final GsonPostRequest<AddressResponse> request = new GsonPostRequest<AddressResponse>("customer/account/user_addresses", AddressResponse.class, new Response.Listener<AddressResponse>() {
            @Override
            public void onResponse(AddressResponse dataResponse) {
                // If the activity is gone when the response arrives, the response is ignored and
                // no UI is touched.
                if (getActivity() == null) {
                    return;
                }

                dialog.dismiss();
                // A server reply marked unsuccessful shows its message and ends the flow, so no
                // fragment is pushed.
                if (!dataResponse.isSuccess()) {
                    Toast.makeText(CheckoutActivity.this, dataResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }

                // A null or empty address list sends the user to add an address first; request
                // code 9001 brings the result back into onActivityResult.
                if (dataResponse.getAddress() == null || dataResponse.getAddress().isEmpty()) {
                    Intent intent = new Intent(CheckoutActivity.this, AddressActivityNew.class);
                    intent.putExtra("address_add_req", true);
                    intent.putExtra("param3", true);
                    intent.putExtra("hide_delete_btn", true);
                    intent.putExtra("KEY_CITY_ID", AppPreferences.getInstance().getCity(CheckoutActivity.this));
                    CheckoutActivity.this.startActivityForResult(intent, 9001);
                } else {
                    // The cart total comes from the launching intent's cart_total_price extra and
                    // is passed along unchanged.
                    pushFragmentWithBackStack(BookingTimeSlotFragment.newInstance(getIntent().getStringExtra("cart_total_price"), dataResponse.getAddress()));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                AppUtils.showVolleyErrorOnUi(CheckoutActivity.this, error);
            }
        }, param);

        // The dialog is shown before the request is queued, so it is already visible when either
        // listener dismisses it.
        dialog.show();
        TortarexApplication.getRequestQueue().add(request);
    }

    @Override
    public void onAddressChangeRequested(ArrayList list) {
        Intent intent = new Intent(this, AddressActivity.class);
        intent.putParcelableArrayListExtra("address_list", list);
        // Request code 9002 marks a change to the existing addresses, handled separately from the
        // 9001 first-address case.
        startActivityForResult(intent, 9002);
    }

    @Override
    protected void initNavigationAndActionBar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setupActionBar(toolbar);
        getAppActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {

                case 9002 :
                    // Only a non-empty returned list is applied, and only when the time-slot
                    // fragment is on top.
                    if(data != null && data.getParcelableArrayListExtra("address_list") != null && !data.getParcelableArrayListExtra("address_list").isEmpty())
                        if(getBackStackFragment() instanceof BookingTimeSlotFragment) {
                            ((BookingTimeSlotFragment) getBackStackFragment()).setAddresses(data.getParcelableArrayListExtra("address_list"));
                        }
                 break;

                case 9001 :
                    // After the first address has been added, a non-empty returned list opens
                    // time-slot selection; an empty or missing list leaves the screen unchanged.
                    if(data != null && data.getParcelableArrayListExtra("address_list") != null
                            && !data.getParcelableArrayListExtra("address_list").isEmpty())
                        pushFragmentWithBackStack(BookingTimeSlotFragment.newInstance(getIntent().getStringExtra("cart_total_price"), data.getParcelableArrayListExtra("address_list")));
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // After an order is placed, back returns to the main screen with FLAG_ACTIVITY_CLEAR_TOP
        // instead of stepping back through checkout.
        if (fragment instanceof OrderSummaryFragment) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else if (fragment instanceof AddEditAddressFragment) {
            // back press is ignored on the address form
        }
         else {
            if (fragment instanceof BookingSummaryFragment) {
                final BookingSummaryFragment summaryFragment = (BookingSummaryFragment) fragment;

                // When the summary reports unsaved progress, the fragment handles back itself;
                // otherwise the normal back-stack pop happens.
                if (summaryFragment.hasUnsavedProgressFlag()) {
                    summaryFragment.handleBack();
                } else {
                    super.onBackPressed();
                }
            } else if (fragment instanceof OrderSummaryFragment) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                super.onBackPressed();
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_ui);
        fetchAddresses();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        // Returns true without inflating anything, so no menu items are added.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // Up navigation is passed to the top fragment when it is a summary or address-form
            // fragment; any other fragment goes through onBackPressed.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            TortarexApplication.getCart();
            if (fragment instanceof OrderSummaryFragment) {
                ((OrderSummaryFragment) fragment).onOptionsItemSelected(item);
            } else if (fragment instanceof BookingSummaryFragment) {
                ((BookingSummaryFragment) fragment).onOptionsItemSelected(item);
            } else if (fragment instanceof AddEditAddressFragment) {
                ((AddEditAddressFragment) fragment).onOptionsItemSelected(item);
            }else{
                onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTimeSlotConfirmed(AddressResponse.Address address, TimeSlotResponse.TimeSlot timeSlot, String cartTotalPrice) {
        // A confirmed slot, together with its address and the cart total, opens the booking
        // summary on top of the time-slot screen.
        pushFragmentWithBackStack(BookingSummaryFragment.newInstance(timeSlot, cartTotalPrice, address));
    }
}
