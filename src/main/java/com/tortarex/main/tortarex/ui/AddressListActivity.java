/*
 * Address list screen that shows the addresses passed in through the intent and hands adding and
 * editing off to AddressActivityNew, both launched with request code 9005. When that screen
 * returns RESULT_OK with a non-empty address_list, the list replaces the stored one and the
 * AddressFragment is refreshed or, for a plain launch, pushed. If this screen was itself started
 * for a result, the returned list, or the one picked in the fragment, is passed straight back to
 * the caller and the screen finishes.
 */
package com.tortarex.main.tortarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.databinding.AddressListBinding;
import com.tortarex.main.tortarex.models.AddressResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressListActivity extends BaseActivity implements AddressFragment.OnAddressFragListener, View.OnClickListener  {

    private Toolbar toolbar;
    /**
     * Last known list; it is replaced by each non-empty list that comes back under code 9005 and
     * is forwarded on the next launch of AddressActivityNew.
     */
    private ArrayList addresses;
    private boolean busy = false;
    private String cityName;
    /**
     * Read from the intent and passed on to the edit screen unchanged.
     */
    private boolean hideDeleteButton;
    private AddressListBinding binding;
    @Override
    public void onAddressChosen(AddressResponse.Address address) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("address", address);
            AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("select_address", "edit_address_select_address", map));

            // Launches the edit screen with the chosen address and the full list, with
            // address_add_req false; its result arrives in onActivityResult under code 9005.
            Intent intent = new Intent(this, AddressActivityNew.class);
            intent.putParcelableArrayListExtra("address_list", addresses);
            intent.putExtra("param1", address);
            intent.putExtra("fromAddressList", true);
            intent.putExtra("hide_delete_btn", hideDeleteButton);
            intent.putExtra("address_add_req", false);
            intent.putExtra("param3", false);
            startActivityForResult(intent, 9005);
        }catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    @Override
    public void onAddressClicked(List list, int position) {
        AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("select_address", "address_chosen_select_address"));
        // Only a caller waiting for a result receives the list; otherwise the tap changes nothing
        // here.
        if (getCallingActivity() != null) {
            returnResult(list);
        }
    }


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

    public void openAddAddress() {
        AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("select_address", "add_address_select_address"));
        // The new address is seeded with the stored city id, location name and state name; the
        // same city id is also sent as KEY_CITY_ID.
        AddressResponse.Address address = new AddressResponse.Address(1, "");
        address.setCityId(AppPreferences.getInstance().getCity(this));

        String locationName = AppPreferences.getInstance().getCurrentLocationName(this);
        address.setCity(locationName);
        String stateName = AppPreferences.getInstance().getCurrentState(this);
        address.setStateName(stateName);

        Intent intent = new Intent(getActivity(), AddressActivityNew.class);
        intent.putParcelableArrayListExtra("address_list", addresses);
        intent.putExtra("address_add_req", true);
        intent.putExtra("param1", address);
        intent.putExtra("param3", false);
        // Always true for a new address, whatever value this screen itself received.
        intent.putExtra("hide_delete_btn", true);
        intent.putExtra("KEY_CITY_ID", AppPreferences.getInstance().getCity(this));
        startActivityForResult(intent, 9005);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Fragment frag = getBackStackFragment();

            // Results with any other request code, or a non-OK status, are ignored.
            if (resultCode == RESULT_OK && requestCode == 9005) {

                if (data != null) {
                    ArrayList addressList = data.getParcelableArrayListExtra("address_list");
                    // An empty or missing list leaves the stored list and the fragment as they
                    // are.
                    if (addressList != null && addressList.size() > 0) {
                        addresses = addressList;
                        // When the list fragment is showing, it is refreshed in place rather than
                        // replaced.
                        if (frag instanceof AddressFragment) {
                            ((AddressFragment) frag).updateAddresses(addressList);
                        } else if (getCallingActivity() == null) {
                            // Pushed only for a plain launch; a waiting caller gets the list below
                            // and the screen finishes.
                            pushFragmentWithBackStack(AddressFragment.newInstance(addressList));
                        }
                    }

                    // Runs even when the returned list was empty or null, so a waiting caller
                    // always gets that value back.
                    if (getCallingActivity() != null) {
                        returnResult(addressList);
                    }

                }
            }
        }catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onClick(View v) {

        try {
            if(v.getId() == R.id.ll_add_address) {
                openAddAddress();
            }

        }catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
         // The whole setup sits in one try, with inner tries so a failure on the add button does
         // not keep the list from being shown.
         binding = AddressListBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            toolbar = findViewById(R.id.toolbar);
            if (getIntent() != null) {
                addresses = getIntent().getParcelableArrayListExtra("address_list");
                hideDeleteButton = getIntent().getBooleanExtra("hide_delete_btn", false);
            }

            try {
                 cityName = AppPreferences.getInstance().getCurrentLocationName(getActivity());

                MaterialButton mbtnNewAddress = findViewById(R.id.ll_add_address);
                mbtnNewAddress.setOnClickListener(this);
                // The button text is "+Add a new address in" followed by the current location
                // name, with the first phrase in bold.
                mbtnNewAddress.setText(AppUtils.fromHtml("+<b>Add a new address</b>" + " in " + cityName));
            }catch (Exception e) {
                AppUtils.logException(e);
            }

            // Only on a fresh start; after recreation the back stack already holds the fragment.
            if (savedInstanceState == null && addresses != null && !addresses.isEmpty()) {
                try {
                pushFragmentWithBackStack(AddressFragment.newInstance(addresses));
                }catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("select_address", "back_select_address"));
            super.onBackPressed();
        }
        // Every item is reported as handled.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment frag = getBackStackFragment();
        // Permission results reach AddEditAddressFragment only when it is the fragment returned by
        // getBackStackFragment.
        if (frag instanceof AddEditAddressFragment) {
            frag.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void returnResult(List list) {
        Intent i = new Intent();
        i.putParcelableArrayListExtra("address_list", (ArrayList) list);
        setResult(RESULT_OK, i);
        finish();
    }



}
