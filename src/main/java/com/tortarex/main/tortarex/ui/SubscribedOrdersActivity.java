/*
 * Runs the subscription flow in one container: the subscriptions list first, then a booking form
 * for the chosen subscription. Picking a subscription fetches the user's addresses, marks one as
 * selected and pushes the form. The form's callbacks either cycle the selected address, rebuilding
 * the form on the same list, or post the booking and swap the form for a fresh list. The selected
 * flags on the address list are the state this activity and the form share, and Back and Up both
 * step back through the fragment stack before closing.
 */
package com.tortarex.main.tortarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.AddressResponse;
import com.tortarex.main.tortarex.models.SubscribedOrdersModel;
import com.tortarex.main.tortarex.models.TimeSlotResponse;
import com.tortarex.main.tortarex.models.UserData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's subscriptions and the orders booked on them (SubscribedOrdersFragment). Booking the next
 * test of a subscription opens SubscriptionBookingFragment with the user's saved addresses.
 */
public class SubscribedOrdersActivity extends BaseActivity implements SubscribedOrdersFragment.SubscribedOrdersFragListener,
        SubscriptionBookingFragment.SubscriptionBookingListener {

    private Toolbar toolbar;

    @Override
    protected void initNavigationAndActionBar() {
        // Separate try blocks mean a failed action bar setup is logged and the edge-to-edge
        // styling still runs.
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
        setContentView(R.layout.activity_base_ui);
        toolbar = findViewById(R.id.toolbar);
        // This runs only on a fresh start; after recreation the restored back stack already holds
        // the list.
        if (savedInstanceState == null) {
            pushFragmentWithBackStack(SubscribedOrdersFragment.newInstance());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up reuses the Back logic, so from the booking form it returns to the list instead of
            // closing.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // With one entry or none left, the activity closes instead of popping the last fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * Loads the saved addresses, marks the default one as selected and opens the booking form.
     */
    @Override
    public void onSubscriptionSelected(final SubscribedOrdersModel.Datum order) {
        HashMap<String, String> params = new HashMap<>();
        // The user id comes from AppPreferences here, while onCreateBooking reads it from the
        // current user.
        params.put("user_id", AppPreferences.getInstance().getUserId(this));
        params.put("source", "consumer_app");
        AppUtils.showProgressDialog(this, "Please wait", R.color.white);
        GsonPostRequest<AddressResponse> request = new GsonPostRequest<>("customer/account/user_addresses",
                AddressResponse.class, new Response.Listener<AddressResponse>() {
            @Override
            public void onResponse(AddressResponse response) {
                AppUtils.dismissProgressDialog();
                // A null reply and a reply with no address list both count as having no addresses.
                // In that case the user is asked to add one and no form opens.
                ArrayList<AddressResponse.Address> addresses = response == null ? null : response.getAddress();
                if (addresses == null || addresses.isEmpty()) {
                    Toast.makeText(SubscribedOrdersActivity.this, getString(R.string.txt_add_address), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Falls back to the first address, then the loop keeps the last one with default
                // status "1". For example, with three addresses where only the second is "1", the
                // second is selected, and with none marked the first is.
                AddressResponse.Address selected = addresses.get(0);
                for (AddressResponse.Address address : addresses) {
                    if ("1".equals(address.getDefaultStatus())) {
                        selected = address;
                    }
                }
                selected.setSelected(true);
                // The form gets the whole list, with the flag already set on the chosen address.
                pushFragmentWithBackStack(SubscriptionBookingFragment.newInstance(order, addresses));
            }
        }, new ErrorResponseListener(this, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog();
            }
        }), params);
        TortarexApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * An order of a subscription: its booking opens in My bookings.
     */
    @Override
    public void onSubscriptionAction(SubscribedOrdersModel.Datum order, String status) {
        Intent intent = new Intent(this, MyBookingActivity.class);
        intent.putExtra("id", status);
        intent.putExtra("isBookingDetail", true);
        startActivity(intent);
    }

    @Override
    public void onCreateBooking(SubscribedOrdersModel.Datum booking, AddressResponse.Address address,
                                TimeSlotResponse.TimeSlot timeSlot, String selectedDateString) {
        UserData.User user = TortarexApplication.getCurrentUserData().getUser();
        HashMap<String, String> params = new HashMap<>();
        // A missing user or time slot is sent as an empty string rather than leaving the key out.
        params.put("user_id", user == null ? "" : user.getUserId());
        params.put("unique_subs_id", booking.getUnique_subs_id());
        params.put("address_id", address.getId());
        params.put("slot_id", timeSlot == null ? "" : timeSlot.getSlotId());
        params.put("collection_date", selectedDateString);
        params.put("source", "consumer_app");
        AppUtils.showProgressDialog(this, "Please wait", R.color.white);
        GsonPostRequest<SubscribedOrdersModel> request = new GsonPostRequest<>("customer/account/createSubscriptionBooking",
                SubscribedOrdersModel.class, new Response.Listener<SubscribedOrdersModel>() {
            @Override
            public void onResponse(SubscribedOrdersModel response) {
                AppUtils.dismissProgressDialog();
                // A null reply only closes the dialog; the form stays as it was and no message is
                // shown.
                if (response == null) {
                    return;
                }
                // The server's message is shown whatever the status, but only a true status leaves
                // the form.
                Toast.makeText(SubscribedOrdersActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                if (response.getStatus()) {
                    // The form is popped and a new list fragment is pushed in its place, so the
                    // list shown after a booking is built anew.
                    getSupportFragmentManager().popBackStack();
                    pushFragmentWithBackStack(SubscribedOrdersFragment.newInstance());
                }
            }
        }, new ErrorResponseListener(this, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog();
            }
        }), params);
        TortarexApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Moves the selection to the next saved address.
     */
    @Override
    public void onChangeAddress(SubscribedOrdersModel.Datum booking, ArrayList addresses) {
        // With fewer than two addresses there is nothing to move to, so the flags and the form
        // stay unchanged.
        if (addresses == null || addresses.size() < 2) {
            return;
        }
        int current = 0;
        // Finds the last selected index, or 0 if none is selected, and clears every flag along the
        // way, so exactly one flag is set afterwards.
        for (int i = 0; i < addresses.size(); i++) {
            // The raw list is cast element by element, so anything other than an Address would
            // throw ClassCastException.
            AddressResponse.Address address = (AddressResponse.Address) addresses.get(i);
            if (address.isSelected()) {
                current = i;
            }
            address.setSelected(false);
        }
        ((AddressResponse.Address) addresses.get((current + 1) % addresses.size())).setSelected(true);
        // The selection has just moved by (current + 1) modulo size. For example, index 2 of three
        // wraps to 0, and with none selected index 1 is chosen. The form is rebuilt only when
        // getBackStackFragment returns a SubscriptionBookingFragment; otherwise only the flags
        // change.
        Fragment fragment = getBackStackFragment();
        if (fragment instanceof SubscriptionBookingFragment) {
            // Popping before pushing replaces the form instead of stacking a second copy on top of
            // it.
            getSupportFragmentManager().popBackStack();
            pushFragmentWithBackStack(SubscriptionBookingFragment.newInstance(booking, addresses));
        }
    }
}
