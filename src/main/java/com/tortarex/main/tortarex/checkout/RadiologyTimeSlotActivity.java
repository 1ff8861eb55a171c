/*
 * Lets the user pick a date and time slot for each radiology package in the cart, then hands the
 * cart on to the next checkout step. onCreate reads the cart, coupons and addresses from the
 * launching intent and adds the slot fragment, whose selections arrive through onRadioInteraction.
 * That callback enables the continue button and stores the customer list only when every radiology
 * package has a date and a usable slot id. The click handler turns the stored list into slot
 * request models on the cart and opens the next screen.
 */
package com.tortarex.main.tortarex.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.checkout.models.RadiologyRequestModel;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.AddressResponse;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.CustomerCoupons;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.radiology.adapters.InnerRadiologyTimeslotAdapter;

import java.util.ArrayList;

public class RadiologyTimeSlotActivity extends BaseActivity implements InnerRadiologyTimeslotAdapter.OnRadiologyListener {

    /**
     * Cart read from the intent; the click handler attaches the radiology request models to it and
     * passes it on as the "cart" extra.
     */
    private CartResponse.Cart cart;
    private CustomerCoupons.Data couponsData;
    private Toolbar toolbar;

    private FrameLayout addTestsLayout;
    private TextView addressText;
    /**
     * Address list from the intent, replaced by a non-empty list returned for request 9002, and
     * forwarded unchanged to the next screen.
     */
    private ArrayList<AddressResponse.Address> addresses;
    /**
     * First address flagged selected in the last returned list; null until such a list comes back.
     */
    private AddressResponse.Address selectedAddress;
    /**
     * Customer list from the last slot callback in which every radiology package was filled in;
     * the continue handler builds its requests from it.
     */
    private ArrayList<CustomerResponse.Customer> customers;
    /**
     * Starts disabled and is enabled only by onRadioInteraction.
     */
    private MaterialButton bookNowButton;

    @Override
    protected void initNavigationAndActionBar() {
        /**
         * To set the navigation bar and action bar
         */
        try {
            // Action bar setup and edge-to-edge styling sit in separate try blocks, so a failure
            // in one still lets the other run.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK result is handled; any other result leaves the addresses and the
        // selection as they were.
        switch (resultCode) {
            case RESULT_OK:
                // Request 9002 must bring back a non-empty "address_list"; a missing or empty list
                // keeps the current addresses.
                if (requestCode == 9002 && data != null && data.getParcelableArrayListExtra("address_list") != null && !data.getParcelableArrayListExtra("address_list").isEmpty()) {
                    this.addresses = data.getParcelableArrayListExtra("address_list");

                    // Only the first address flagged selected is examined, because both branches
                    // below break out of the loop.
                    for (AddressResponse.Address address : addresses) {
                        if (address.isSelected()) {
                            // If it matches the current selection by id and every displayed field,
                            // ignoring case, nothing is redrawn; any difference, or no current
                            // selection, updates both the text and the field.
                            if (selectedAddress != null
                                    && address.getId().equalsIgnoreCase(selectedAddress.getId())
                                    && address.getHouseNo().equalsIgnoreCase(selectedAddress.getHouseNo())
                                    && address.getSubLocality().equalsIgnoreCase(selectedAddress.getSubLocality())
                                    && address.getPincode().equalsIgnoreCase(selectedAddress.getPincode())
                                    && address.getLandmark().equalsIgnoreCase(selectedAddress.getLandmark())
                                    && address.getCity().equalsIgnoreCase(selectedAddress.getCity())
                                    && address.getStateName().equalsIgnoreCase(selectedAddress.getStateName())) {
                                break;
                            }

                            displayAddress(address);
                            selectedAddress = address;
                            break;
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_slot_time_radiology);
            toolbar = findViewById(R.id.toolbar);
            addTestsLayout = findViewById(R.id.add_tests_layout);

            // The button is looked up and disabled here, before the slot fragment is added.
            setupBookNowButton();

            try {
                // One general landing event is sent, then a new-user or existing-user variant; a
                // failure in the user-type lookup is logged by the inner catch.
                AppUtils.trackScreenEvent(getActivity(), "Scan slot selection screen landing",
                        "n_scan_slot_landing", "ScanLabSlot");
                try {
                    if (AppPreferences.getInstance().getOldNewUser(this)) {
                        AppUtils.trackScreenEvent(this, "Scan slot selection screen landing",
                                "n_scan_slot_landing_new",
                                "ScanLabSlot");

                    } else {
                        AppUtils.trackScreenEvent(this, "Scan slot selection screen landing",
                                "n_scan_slot_landing_existing",
                                "ScanLabSlot");
                    }
                } catch (Exception se) {
                    AppUtils.logException(se);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            if (getIntent() != null) {
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    cart = bundle.getParcelable("cart");
                    couponsData = bundle.getParcelable("coupons_data");
                    // The address list is read only when the intent carries extras.
                    addresses = getIntent().getParcelableArrayListExtra("addresses");
                }
            }

            // On recreation the fragment manager restores the fragment itself, so it is pushed
            // only on a fresh start to avoid a second copy.
            if (savedInstanceState == null)
                showCartFragment();
            // Runs after the cart is read, since the text changes only when a cart with both
            // prices is present.
            updateBookNowText();

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled; only home tracks a back event and goes back.
        switch (item.getItemId()) {
            case android.R.id.home:
                AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("cart", "back_cart"));
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The cart action is hidden on this screen whenever the menu is prepared.
        MenuItem cartMenu = menu.findItem(R.id.action_cart);
        if (null != cartMenu) cartMenu.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRadioInteraction(ArrayList customers) {
        try {
            boolean findDateTimeNull = false;
            // A null or empty list skips all checks, enables the button and is stored.
            if (customers != null && customers.size() > 0) {
                for (int i = 0; i <= customers.size() - 1; i++) {
                    CustomerResponse.Customer customer = (CustomerResponse.Customer) customers.get(i);
                    if (customer.getPackagesRadiology() != null && customer.getPackagesRadiology().size() > 0) {
                        for (int j = 0; j <= customer.getPackagesRadiology().size() - 1; j++) {
                            CartResponse.CartPackage cartPackage = customer.getPackagesRadiology().get(j);
                            // A package with no date, no slot id, or the slot id "-1" disables the
                            // button; the break leaves only this customer's package loop, and the
                            // flag stays set.
                            if (TextUtils.isEmpty(cartPackage.getSelectedDate()) ||
                                    TextUtils.isEmpty(cartPackage.getSelectedTimeId())
                                    || cartPackage.getSelectedTimeId().equalsIgnoreCase("-1")) {
                                bookNowButton.setSelected(false);
                                bookNowButton.setEnabled(false);
                                findDateTimeNull = true;
                                break;
                            }
                        }
                    }
                }
                // Returning here keeps the previously stored customers; for example, two customers
                // where the second has a package with slot id "-1" leave the button off and the
                // field unchanged.
                if (findDateTimeNull) return;
            }
            bookNowButton.setSelected(true);
            bookNowButton.setEnabled(true);
            // The raw callback list is stored as a customer list; its elements are read as
            // customers here and in the click handler.
            this.customers = customers;
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The title is set on every resume, so it is set again when the user comes back from a
            // later checkout screen.
            setToolbarTitle(getString(R.string.lab_visit));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void setupBookNowButton() {
        try {
            bookNowButton = (MaterialButton) findViewById(R.id.bv_book_now);
            bookNowButton.setSelected(false);
            bookNowButton.setEnabled(false);
            bookNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        AppUtils.trackScreenEvent(getActivity(), "User selects the date and time and then selects the Continue cta",
                                "n_scan_slot_continue"
                                , "ScanLabSlot");
                        // One request model is built for each package of type "radiology" across
                        // all customers, taken from getPackages rather than the radiology list
                        // checked in onRadioInteraction.
                        ArrayList<RadiologyRequestModel> radiologyRequestModels = new ArrayList<>();
                        if (customers != null && customers.size() > 0) {
                            for (int j = 0; j <= customers.size() - 1; j++) {
                                CustomerResponse.Customer customer = customers.get(j);

                                if (customer.getPackages() != null && customer.getPackages().size() > 0) {
                                    for (int k = 0; k <= customer.getPackages().size() - 1; k++) {
                                        CartResponse.CartPackage cartPackage = customer.getPackages().get(k);
                                        if (cartPackage.getType().equalsIgnoreCase("radiology")) {
                                            RadiologyRequestModel radiologyRequestModel = new RadiologyRequestModel();
                                            radiologyRequestModel.setCust_id(customer.getCustomerId());
                                            radiologyRequestModel.setSlot_time(cartPackage.getSelectedTime());
                                            radiologyRequestModel.setSlot_date(cartPackage.getSelectedDate());
                                            radiologyRequestModel.setSlot_id(cartPackage.getSelectedTimeId());
                                            radiologyRequestModel.setMerchant_id(cartPackage.getMerchant_id());
                                            radiologyRequestModel.setDeal_id(cartPackage.getPackageId());
                                            radiologyRequestModels.add(radiologyRequestModel);
                                        }
                                    }
                                }
                            }
                        }
                        // The models are attached to the cart, which is the object placed in the
                        // next screen's extras.
                        cart.setRadiologyRequestModels(radiologyRequestModels);
                        if (cart != null) {
                            Intent intent = null;
                            // A cart that also contains pathology goes to the address and time
                            // slot screen next; otherwise it goes straight to payment
                            // confirmation.
                            if (cart.isPathology()) {
                                intent = new Intent(getActivity(), SelectAddressTimeSlotActivity.class);
                            } else {
                                intent = new Intent(getActivity(), ConfirmPaymentActivity.class);
                            }

                            // The receiving screen has to read these exact keys, including
                            // "selectedAddres" as spelled.
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("cart", cart);
                            bundle.putParcelableArrayList("addresses", addresses);
                            bundle.putParcelable("selectedAddres", selectedAddress);
                            bundle.putParcelable("coupons_data", couponsData);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void updateBookNowText() {
        try {
            // The label becomes the continue text only when the cart has both a total actual price
            // and a total price; otherwise the layout's own text stays.
            if (cart != null && cart.getTotalActualPrice() != null && cart.getTotalPrice() != null) {
                bookNowButton.setText(getString(R.string.txt_continue));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void showCartFragment() {
        // Adds the slot fragment for this cart on the back stack.
        pushFragmentWithBackStack(RadiologyTimeslotFragment.newInstance(cart));
    }

    private void displayAddress(AddressResponse.Address address) {
        try {
            // Builds one comma-separated line from house number, landmark, sub-locality, city,
            // pincode and state, skipping empty parts after the first and passing every part
            // except the house number through toLowerCaseWords; with an empty house number the
            // landmark leads, so house "12", an empty landmark and a city give "12, " followed by
            // the converted city.
            String addressTxt = address.getHouseNo();
            if (TextUtils.isEmpty(addressTxt)) {
                addressTxt = AppUtils.toLowerCaseWords(address.getLandmark());
            } else if (!TextUtils.isEmpty(address.getLandmark())) {
                addressTxt += ", " + AppUtils.toLowerCaseWords(address.getLandmark());
            }

            if (!TextUtils.isEmpty(address.getSubLocality())) {
                addressTxt += ", " + AppUtils.toLowerCaseWords(address.getSubLocality());
            }

            if (!TextUtils.isEmpty(address.getCity())) {
                addressTxt += ", " + AppUtils.toLowerCaseWords(address.getCity());
            }

            if (!TextUtils.isEmpty(address.getPincode())) {
                addressTxt += ", " + AppUtils.toLowerCaseWords(address.getPincode());
            }

            if (!TextUtils.isEmpty(address.getStateName())) {
                addressTxt += ", " + AppUtils.toLowerCaseWords(address.getStateName());
            }

            // Sets the composed line as the address text.
            addressText.setText(addressTxt);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
