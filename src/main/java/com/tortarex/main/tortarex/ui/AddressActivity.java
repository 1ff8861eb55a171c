/*
 * Address screen that either opens the add form for a new address or shows the list of addresses
 * passed in through the intent, then saves changes to the server and returns the updated list. The
 * fragments call back through onAddressChosen, onAddressClicked, onAddAddressResult and
 * onEditAddressResult. Saving goes through buildAddressParams and then addAddress or
 * updateAddress, which post with Volley. On a successful response the shared addresses list is
 * updated in place, and returnResult sends it back under the key address_list and finishes. The
 * busy flag is shared by both requests, so only one save can be in flight at a time.
 */
package com.tortarex.main.tortarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.AddressResponse;
import com.tortarex.main.tortarex.models.NewAddressResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AddressActivity extends BaseActivity implements AddressFragment.OnAddressFragListener, AddEditAddressFragment.OnAddEditAddressListener {

    private Toolbar toolbar;
    /**
     * The list received in the address_list extra; it is changed in place after each successful
     * save and then handed back as the result.
     */
    private ArrayList addresses;
    /**
     * True from the moment a request is queued until its response or error arrives; while it is
     * set, further add or update calls return without doing anything.
     */
    private boolean busy = false;
    private String cityId;

    @Override
    public void onAddressChosen(AddressResponse.Address address) {
        Map<String, Object> map = new HashMap<>();
        map.put("address", address);
        AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("select_address", "edit_address_select_address", map));
        // Pushes the form for the chosen address onto the back stack, titled with the edit-address
        // string.
        pushFragmentWithBackStack(AddEditAddressFragment.newInstance(address, getString(R.string.edit_address), false, false));
    }


    @Override
    public void onAddressClicked(List list, int position) {
        AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("select_address", "address_chosen_select_address"));
        // getCallingActivity is non-null only when this screen was started for a result, so a
        // plain launch just records the event and stays open.
        if (getCallingActivity() != null) {
            returnResult(list);
        }
    }

    @Override
    public void onAddAddressResult(AddressResponse.Address address, boolean save) {
        // With save false the form was left without saving; a caller waiting for a result gets
        // RESULT_CANCELED, while a plain launch stays on screen.
        if (save) {
            addAddress(buildAddressParams(address), address);
        } else if (getCallingActivity() != null) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void initNavigationAndActionBar() {
        // Each step has its own try, so a failure setting up the action bar does not stop the
        // edge-to-edge setup below.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only AddEditAddressFragment receives the result, and only when it is the fragment
        // getBackStackFragment returns.
        Fragment frag = getBackStackFragment();
        if (frag instanceof AddEditAddressFragment) {
            frag.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_ui);

        toolbar = findViewById(R.id.toolbar);

        addresses = getIntent().getParcelableArrayListExtra("address_list");

        // Add mode needs a non-empty KEY_CITY_ID; without one nothing is pushed and the screen
        // shows no fragment.
        if (getIntent().getBooleanExtra("address_add_req", false)) {
            cityId = getIntent().getStringExtra("KEY_CITY_ID");
            if (!TextUtils.isEmpty(cityId)) {
                // A blank address seeded with the city id plus the stored location and state
                // names, so the form starts in the current city.
                AddressResponse.Address address = new AddressResponse.Address(1, "");
                address.setCityId(cityId);

                String locationName = AppPreferences.getInstance().getCurrentLocationName(this);
                address.setCity(locationName);
                String stateName = AppPreferences.getInstance().getCurrentState(this);
                address.setStateName(stateName);

                // On recreation the fragment manager restores the back stack itself, so pushing
                // again would stack a second form.
                if (savedInstanceState == null)
                    pushFragmentWithBackStack(AddEditAddressFragment.newInstance(address, getString(R.string.txt_add_address), false, true));
            }
        } else if (savedInstanceState == null && addresses != null && !addresses.isEmpty()) {
            // Outside add mode, the list is shown only on a fresh start and only when there is at
            // least one address.
            pushFragmentWithBackStack(AddressFragment.newInstance(addresses));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("select_address", "back_select_address"));
            super.onBackPressed();
        }
        // Returns true for every item, so no menu selection is passed on to other handlers.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment frag = getBackStackFragment();
        if (frag instanceof AddEditAddressFragment) {
            frag.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onEditAddressResult(AddressResponse.Address address, boolean save) {
        if (save) {
            HashMap map = buildAddressParams(address);
            updateAddress(map, address);
        } else if (getCallingActivity() != null) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void addAddress(Map map, final AddressResponse.Address address) {
        // A second save while a request is in flight is ignored instead of sending a duplicate
        // add.
        if (busy) return;
        busy = true;
        AppUtils.showProgressDialog(this, "Please wait", R.color.white);
        GsonPostRequest objectRequest = new GsonPostRequest("customer/account/add_address", NewAddressResponse.class, new Response.Listener<NewAddressResponse>() {

            @Override
            public void onResponse(NewAddressResponse response) {
                try {
                    AppUtils.dismissProgressDialog();
                    busy = false;
                    AppUtils.showToast(AddressActivity.this, response.getMessage());

                    // The server message is shown even on failure; only a successful response
                    // changes the list.
                    if (!response.isSuccess()) return;

                    // deselect all; a new default address clears the old default
                    if (addresses != null && !addresses.isEmpty()) {
                        Iterator<AddressResponse.Address> iterator = addresses.iterator();
                        while (iterator.hasNext()) {
                            AddressResponse.Address add = iterator.next();
                            add.setSelected(false);
                            // When the new address is the default (status "1"), every existing
                            // entry is set to "0" so just one default remains.
                            if ("1".equalsIgnoreCase(address.getDefaultStatus())) {
                                add.setDefaultStatus("0");
                            }

                        }
                    }

                    address.setSelected(true);
                    // The server-assigned id replaces whatever id the form had, so later edits can
                    // match this entry by id.
                    address.setId(response.getNewAddress().getAddressId());
                    address.setType(1);
                    if (addresses == null) {
                        addresses = new ArrayList();
                        addresses.add(address);
                    } else {
                        // The new address goes in at index 1, after the first entry when there is
                        // one, not at the end. For example, [A, B] becomes [A, new, B].
                        addresses.add(Math.min(1, addresses.size()), address);
                    }
                    // Called whether or not a caller is waiting, so the screen finishes after
                    // every successful add.
                    returnResult(addresses);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog();
                busy = false;
            }
        }), map);
        TortarexApplication.getRequestQueue().add(objectRequest);
    }

    private void returnResult(List list) {
        Intent i = new Intent();
        // The extra must be an ArrayList, so the list is cast; a list of any other type would
        // throw a ClassCastException here.
        i.putParcelableArrayListExtra("address_list", (ArrayList) list);
        setResult(RESULT_OK, i);
        finish();
    }

    private HashMap buildAddressParams(AddressResponse.Address address) {
        HashMap map = new HashMap();
        // These keys are always put, even when the address returns null for them; the conditional
        // keys below are added only when they have a value.
        map.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());
        map.put("house_number", address.getHouseNo());
        map.put("sub_locality", address.getSubLocality());
        map.put("pincode", address.getPincode());
        if (!TextUtils.isEmpty(address.getLandmark()))
            map.put("landmark", address.getLandmark());
        map.put("locality_id", address.getLocalityId());
        // Coordinates are sent only as a pair; if either is null, neither lat nor lon is sent.
        if (address.getLongg() != null && address.getLat() != null) {
            map.put("lat", address.getLat());
            map.put("lon", address.getLongg());
        }
        map.put("city", address.getCity());
        map.put("default_status", address.getDefaultStatus());
        if (!TextUtils.isEmpty(address.getCityId())) {
            map.put("city_id", address.getCityId());
        }
        if (!TextUtils.isEmpty(address.getStateId())) {
            map.put("state_id", address.getStateId());
        }
        if (!TextUtils.isEmpty(address.getStateName())) {
            map.put("state_name", address.getStateName());
        }
        // address_id is included only when the address already has a non-empty id.
        if (!TextUtils.isEmpty(address.getId())) {
            map.put("address_id", address.getId());
        }

        // The flag is always sent, as the string "1" or "0".
        if (address.isGPSVerified()) {
            map.put("is_gps_verified", "1");
        } else {
            map.put("is_gps_verified", "0");
        }

        map.put("source", "consumer_app");
        // VERSION_CODE is an int, so it is sent as its decimal string.
        map.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        return map;
    }

    private void updateAddress(HashMap map, final AddressResponse.Address address) {
        if (busy) return;
        busy = true;
        AppUtils.showProgressDialog(this, "Please wait", R.color.white);
        GsonPostRequest objectRequest = new GsonPostRequest("customer/account/update_address", NewAddressResponse.class, new Response.Listener<NewAddressResponse>() {
            @Override
            public void onResponse(NewAddressResponse response) {
                AppUtils.dismissProgressDialog();
                busy = false;
                AppUtils.showToast(AddressActivity.this, response.getMessage());

                if (!response.isSuccess()) return;

                Iterator<AddressResponse.Address> iterator = addresses.iterator();
                while (iterator.hasNext()) {
                    AddressResponse.Address add = iterator.next();
                    add.setSelected(false);
                    // Unlike addAddress, the edited address itself is skipped when clearing
                    // defaults, by comparing ids while ignoring case.
                    if ("1".equalsIgnoreCase(address.getDefaultStatus()) && !address.getId().equalsIgnoreCase(add.getId())) {
                        add.setDefaultStatus("0");
                    }
                }

                address.setSelected(true);
                // replace the stored entry with the edited address
                for (int i = 0; i < addresses.size(); i++) {
                    // Matches by id, ignoring case, and swaps in the edited object at the same
                    // index so the order is kept; for example editing B in [A, B, C] gives [A, B',
                    // C]. If no id matches, the list is left as it was.
                    if (address.getId().equalsIgnoreCase(((AddressResponse.Address) addresses.get(i)).getId())) {
                        addresses.remove(i);
                        addresses.add(i, address);
                        break;
                    }
                }
                returnResult(addresses);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog();
                busy = false;
                // Unlike the add request, errors here are shown to the user directly with
                // showVolleyError.
                AppUtils.showVolleyError(AddressActivity.this, error);
            }
        }, map);
        TortarexApplication.getRequestQueue().add(objectRequest);
    }


}
