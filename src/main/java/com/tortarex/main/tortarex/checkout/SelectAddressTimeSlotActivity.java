/*
 * Runs the checkout step where the user picks a pickup address and a sample-collection time slot,
 * then hands the cart on to payment or to a subscription plan list. The hosted TimeSlotFragment
 * drives the screen through the listener callbacks: picking a date clears the slot, and picking a
 * slot stores it, shows its text and reloads the cart for that time to learn the report turnaround
 * (TAT). Continue, or the subscription card, runs two chained network calls: the slot is frozen
 * first, and only on success is the convenience fee fetched. After that the next screen starts
 * with a bundle built from the fields here. Changing the address goes through AddressListActivity
 * with request code 9002, and the result resets the slot.
 */
package com.tortarex.main.tortarex.checkout;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.checkout.models.CartRequest;
import com.tortarex.main.tortarex.checkout.models.TimeSlots;
import com.tortarex.main.tortarex.checkout.viewmodel.CartViewModel;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.home.CustomerTatSheet;
import com.tortarex.main.tortarex.models.AddressResponse;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.CommonModel;
import com.tortarex.main.tortarex.models.CouponResponse;
import com.tortarex.main.tortarex.models.CustomerCoupons;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.models.FreezedSlotResponse;
import com.tortarex.main.tortarex.subscription.SubscriptionPlanListActivity;
import com.tortarex.main.tortarex.ui.AddressListActivity;
import com.tortarex.main.tortarex.ui.repositories.Resource;
import com.tortarex.main.tortarex.utils.ShimmerLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the listener for the slot fragment and the customer fragment. The fields selectedAddress
 * and selectedTimeSlot must both be set before Continue reaches freezeSlot.
 */
public class SelectAddressTimeSlotActivity extends BaseActivity implements TimeSlotFragment.TimeSlotListener, CartCustomersFragment.PackageIdsListener {
    private Toolbar toolbar;
    private TextView addressText;
    private TextView addressTypeText, subscriptionText;
    private MaterialButton confirmButton, tatButton;
    /**
     * Formats the chosen day as a short month name, a two-digit day and a short weekday, and this
     * text starts the slot summary line.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, E");
    private CartViewModel viewModel;
    /**
     * Set only by onTimeSlotSelected and cleared when the date or address changes. freezeSlot and
     * fetchConvenienceFee read its slot id without a null check, so they rely on onContinueClicked
     * having checked it first.
     */
    private TimeSlots.TimeSlotItem selectedTimeSlot;
    private ArrayList addresses;
    /**
     * Filled from the reloaded cart only when city-wise TAT is active. The TAT button reads it
     * when clicked, not when the listener is attached.
     */
    private ArrayList customers;
    private AddressResponse.Address selectedAddress;
    private String selectedDate;
    private CartRequest cartRequest;
    /**
     * Cart that came in through the "cart" extra. Later callbacks write package, TAT and indigo
     * data into it, and it is passed on as "cart" to the next screen.
     */
    private CartResponse.Cart CartSummaryBase;
    private View offerLayout;
    private TextView slotDetailText;
    /**
     * Created in freezeSlot and then reused by fetchConvenienceFee, so the convenience-fee call
     * must run after a freeze.
     */
    private ProgressDialog progressDialog;
    private CustomerCoupons.Data couponsData;
    /**
     * Report TAT string from the latest cart reload. It is copied into CartSummaryBase and passed
     * to the TAT sheet.
     */
    private String reportTat;
    private MaterialCardView tatCard;
    private ShimmerLayout shimmerLayout;
    /**
     * Chooses where the convenience-fee success goes: true opens SubscriptionPlanListActivity and
     * false opens ConfirmPaymentActivity. Each entry button sets it before onContinueClicked runs.
     */
    private boolean isSubscriptionFlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_select_address_time_slot);
            // The view model is scoped to this activity, so loadCart's fetchCart observers live as
            // long as the activity.
            viewModel = new ViewModelProvider(this).get(CartViewModel.class);

            initToolbarViews();
            // initSlotViews must run before the intent is read, because the savings block below
            // uses shimmerLayout and subscriptionText.
            initSlotViews();

            try {
                AppUtils.trackScreenEvent(getActivity(), "Sample slot selection screen landing", "n_sample_slot_landing", "SamplePickupSlot");
                try {
                    // On top of the general landing event, sends a second event that splits new
                    // users from existing ones. The user type comes from the stored old/new user
                    // preference.
                    if (AppPreferences.getInstance().getOldNewUser(SelectAddressTimeSlotActivity.this)){
                        AppUtils.trackScreenEvent(SelectAddressTimeSlotActivity.this, "Sample slot selection screen landing", "n_sample_slot_landing_new", "SamplePickupSlot");
                    }else {
                        AppUtils.trackScreenEvent(SelectAddressTimeSlotActivity.this, "Sample slot selection screen landing", "n_sample_slot_landing_existing", "SamplePickupSlot");
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }


            // Reads the cart, the coupons and the saved addresses from the extras. The slot
            // fragment is pushed only for a fresh launch (savedInstanceState null), so after a
            // recreation the restored fragment is not added a second time.
            if (getIntent() != null) {
                Bundle extra = getIntent().getExtras();
                if (extra != null) {
                    CartSummaryBase = extra.getParcelable("cart");
                    couponsData = extra.getParcelable("coupons_data");
                    addresses = getIntent().getParcelableArrayListExtra("addresses");
                }

                if (addresses != null && !addresses.isEmpty()) {
                    selectedAddress = (AddressResponse.Address) addresses.get(1);
                    showAddress(selectedAddress);

                    // Passes false for the fragment's boolean option.
                    Fragment fragment = TimeSlotFragment.newInstanceWithCart(CartSummaryBase, selectedAddress, false);
                    if (savedInstanceState == null)
                        pushFragmentWithBackStack(fragment);
                }
                if (CartSummaryBase != null) {
                    // Sets the cart's show/hide subscribe-button flag one second later on the main
                    // thread. It changes the same object that is later passed on as "cart".
                    new android.os.Handler().postDelayed(() -> {
                        CartSummaryBase.setShow_hide_sub_btn(true);
                    }, 1000);
                }
                try {
                    // The savings line and its subscribe card show only for a single customer who
                    // is not subscribed. A null cart or an empty customer list throws here, the
                    // exception is logged and the card stays as laid out.
                    if (!((CustomerResponse.Customer) CartSummaryBase.getCustomers().get(0)).isIs_subscribed() && CartSummaryBase.getCustomers().size() == 1) {
                        shimmerLayout.setVisibility(View.VISIBLE);
                        // Fills the rupee-amount template with the cart's subscription discount.
                        // That amount is then joined to an empty string through the two-variable
                        // template, and the result goes into the "Save additional" sentence.
                        String saving_subText_string = String.format(getResources().getString(R.string.two_variable_concat), String.format(getResources().getString(R.string.rupees_sign_with_amount), CartSummaryBase.getSubscription_discount()), "");
                        String disp = "Save additional %s on this booking.";
                        subscriptionText.setText(String.format(disp, saving_subText_string));
                    } else {
                        shimmerLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    private void initToolbarViews() {
        toolbar = findViewById(R.id.toolbar);
        offerLayout = findViewById(R.id.offer_layout);
        tatCard = findViewById(R.id.tat_layout);
        tatButton = findViewById(R.id.tat_btn);

        View selectAddressLayout = findViewById(R.id.select_address_layout);
        // Tapping the address row disables Continue before leaving, so no stale slot can be
        // confirmed. The result comes back to onActivityResult under request code 9002.
        selectAddressLayout.setOnClickListener(view -> {
            AppUtils.trackScreenEvent(getActivity(), "User selects the change address action on sample pickup slot details", "n_sample_slot_change_address", "SamplePickupSlot");
            confirmButton.setEnabled(false);
            resetSelection();

            Intent intent = new Intent(getActivity(), AddressListActivity.class);
            // Sends the current address list and hides the delete option in the picker.
            intent.putParcelableArrayListExtra("address_list", addresses);
            intent.putExtra("hide_delete_btn", true);
            startActivityForResult(intent, 9002);
        });

        addressText = findViewById(R.id.address);
        addressTypeText = findViewById(R.id.addressType);


    }

    /**
     * Sets up the bottom continue bar: a title, a slot summary that shows "-- --" until a slot is
     * picked, and a Continue button that stays disabled until onTimeSlotSelected enables it.
     */
    private void initSlotViews() {
        try {
            shimmerLayout = findViewById(R.id.shimmer_layout);
            subscriptionText = findViewById(R.id.subs_txt);
            resetSelection();
            LinearLayout continueLayout = findViewById(R.id.continue_layout);
            LinearLayout detailLayout = continueLayout.findViewById(R.id.detail_layout);
            TextView titleText = detailLayout.findViewById(R.id.title);
            titleText.setText(getString(R.string.sample_pickup_slot));
            slotDetailText = detailLayout.findViewById(R.id.message);
            slotDetailText.setText("-- --");
            confirmButton = continueLayout.findViewById(R.id.bv_confirm);
            confirmButton.setText(getString(R.string.txt_continue));
            confirmButton.setEnabled(false);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.trackScreenEvent(getActivity(),
                            "User selects the date and time and then selects the Continue cta",
                            "n_sample_slot_continue",
                            "SamplePickupSlot"
                    );
                    isSubscriptionFlow = false;
                    onContinueClicked();
                }
            });
            // The subscription card works as a second Continue that sets the subscription flag. It
            // runs the same freeze and convenience-fee chain, but ends on the plan list.
            shimmerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSubscriptionFlow = true;
                    onContinueClicked();
                }
            });
            initCallAssistance();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Connects the call button in the assistance layout to a phone call tagged "cart", after
     * sending an analytics event.
     */
    private void initCallAssistance() {
        try {

            View callAssistanceLayout = findViewById(R.id.callAssistanceLayout);
            View callButton = callAssistanceLayout.findViewById(R.id.callButton);
            callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.trackScreenEvent(SelectAddressTimeSlotActivity.this, "time slot click to call", "timeslot_click_to_call", "SelectAddressTimeSlot");
                    AppUtils.callNumber(SelectAddressTimeSlotActivity.this, "cart");
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    /**
     * Rebuilds the cart request for the given collection time and observes the result. On success
     * it toggles the TAT card and copies the report TAT and indigo fields into CartSummaryBase.
     * The argument is "date startTime" as built in onTimeSlotSelected.
     */
    private void loadCart(@NonNull String sampleCollectionTime) {
        try {
            // The TAT card stays hidden until this reload confirms that city-wise TAT is active.
            tatCard.setVisibility(View.GONE);
            this.cartRequest = new CartRequest();
            this.cartRequest.setUserId(AppPreferences.getInstance().getUserId(this));
            String city = AppPreferences.getInstance().getCity(this);
            // The city id is set only when a city is stored.
            if(!TextUtils.isEmpty(city)){
                this.cartRequest.setCityId(city);
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }

        int cghsUserChannel  = 0;

        try {
            // The CGHS channel user is parsed from preferences. A null value gives 0, and text
            // that is not a number throws, gets logged and also leaves 0.
            cghsUserChannel = AppPreferences.getInstance().getCghsUserChannel(this)!=null?Integer.parseInt(AppPreferences.getInstance().getCghsUserChannel(this)):0;
        }catch (Exception ex){
            AppUtils.logException(ex);
        }


        // CGHS users send channel type "3" with their parsed channel user. All other users send
        // "0" for both values.
        if (AppPreferences.getInstance().getCghs(this)) {
            // cart for cghs
            this.cartRequest.setChannelType("3");
            this.cartRequest.setChannelUser(String.valueOf(cghsUserChannel));
        } else {
            this.cartRequest.setChannelType("0");
            this.cartRequest.setChannelUser("0");
        }
        if (selectedAddress != null && selectedAddress.getLocalityId() != null && !selectedAddress.getLocalityId().isEmpty()) {
            this.cartRequest.setLocalityId(selectedAddress.getLocalityId());
        }
        // An empty collection time is not sent, so the request carries no slot time.
        if (!sampleCollectionTime.isEmpty()) {
            this.cartRequest.setSampleCollectionTime(sampleCollectionTime);
        }

        this.viewModel.fetchCart(new ApiPostRequest(this.cartRequest)).observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                Resource cartResponseResource = (Resource) value;
                CartResponse cartResponse;
                try {
                    // Acts only on a SUCCESS resource whose data is a cart response flagged as a
                    // success. LOADING and failure updates fall through and change nothing.
                    if (cartResponseResource.status != Resource.Status.LOADING && cartResponseResource.status == Resource.Status.SUCCESS && (cartResponse = (CartResponse) cartResponseResource.data) != null && cartResponse.isSuccess()) {
                        CartResponse.Cart cart = cartResponse.getCart();
                        if(cart == null){
                            return;
                        }

                        // The customer list is captured here because the TAT sheet filters it for
                        // pathology customers when the button is tapped.
                        if (cart.isCityWiseTATActive()) {
                            customers = cart.getCustomers();
                            tatCard.setVisibility(View.VISIBLE);
                            setupTatButton();
                        } else {
                            tatCard.setVisibility(View.GONE);
                        }

                        try {
                            reportTat = cart.getReportTat();
                            // With no report TAT, or with no base cart to write into, the method
                            // stops. The TAT card still shows whatever state was set above.
                            if (reportTat == null || reportTat.isEmpty()) {
                                return;
                            }
                            if (CartSummaryBase == null) {
                                return;
                            }
                            try {
                                // The indigo fields are copied in their own try, so a failure
                                // there still lets the report TAT be stored.
                                CartSummaryBase.setIndigoMsg(cart.getIndigoMsg());
                                CartSummaryBase.setIndigoStatus(cart.isIndigoStatus());
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                            CartSummaryBase.setReportTat(reportTat);

                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        return;

                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        });
    }

    public void resetSelection() {

    }

    /**
     * Called by the slot fragment when its slots are cleared. It hides the TAT card, which only a
     * successful cart reload can show again.
     */
    @Override
    public void clearSlots() {
        try {
            tatCard.setVisibility(View.GONE);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Second step of the Continue chain, started only from freezeSlot's success. It reuses
     * freezeSlot's progress dialog and posts the order amount, the applied coupon code (or "" when
     * there is none) and the slot id. On success it builds the bundle for the next screen.
     */
    private void fetchConvenienceFee() {
        progressDialog.setMessage(getString(R.string.preparing_order));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        String coupanCode = "";
        Map<String, String> params = new HashMap();
        try {
            // A cart without applied coupon data leaves the code empty. The try also catches a
            // null cart here, but the orderAmount line below reads the cart again.
            if (CartSummaryBase.getAppliedCouponData() != null && CartSummaryBase.getAppliedCouponData().getCoupon_code() != null) {
                coupanCode = CartSummaryBase.getAppliedCouponData().getCoupon_code();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        params.put("source", "consumer_app");
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        params.put("user_id", AppPreferences.getInstance().getUserId(this));
        params.put("is_b2c", "1");
        params.put("city_id", AppPreferences.getInstance().getCity(this));
        params.put("is_subscription", "0");
        params.put("sample_available", "0");
        params.put("orderAmount", CartSummaryBase.getTotalPrice());
        params.put("coupon_code", coupanCode);
        params.put("slot_id", selectedTimeSlot.getSlotId());

        // The same analytics map is sent at request start and then extended with status or error
        // fields in the callbacks. The later events carry the "api" key along with the outcome.
        Map<String, Object> analyticsParams = new HashMap<>();
        String apiName = "Common_api/getConvenienceFee";
        analyticsParams.put("api", apiName);

        AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("select_address_time_slot", "con_fee_api_select_address_time_slot", analyticsParams));
        GsonPostRequest request = new GsonPostRequest<>(apiName, CommonModel.class, new Response.Listener<CommonModel>() {
            @Override
            public void onResponse(CommonModel response) {
                try {
                    if (SelectAddressTimeSlotActivity.this == null || SelectAddressTimeSlotActivity.this.isFinishing()) {
                        return;
                    }
                    progressDialog.dismiss();
                    // A null response dismisses the dialog and stops with no message and no
                    // navigation.
                    if (response == null) {
                        return;
                    }
                    if (!response.isSuccess()) {
                        analyticsParams.put("status", false);
                        analyticsParams.put("status_message", response.getMessage());
                        AnalyticsManager.getInstance().trackEvent(
                                SelectAddressTimeSlotActivity.this,
                                EventsData.getInstance("select_address_time_slot", "con_fee_api_select_address_time_slot", analyticsParams)
                        );
                        return;
                    }
                    analyticsParams.put("status", true);
                    analyticsParams.put("status_message", response.getMessage());
                    AnalyticsManager.getInstance()
                            .trackEvent(
                                    SelectAddressTimeSlotActivity.this,
                                    EventsData.getInstance("select_address_time_slot", "con_fee_api_select_address_time_slot", analyticsParams)
                            );
                    // The next screen receives the cart, address, slot, fee data, chosen date and
                    // coupons under these keys. The address key is spelled "selectedAddres", and
                    // the receiver must read that exact key.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("cart", CartSummaryBase);
                    bundle.putParcelable("selectedAddres", selectedAddress);
                    bundle.putParcelable("selectedTimeSlot", selectedTimeSlot);
                    bundle.putParcelable("conFee", response.getData());
                    bundle.putString("selectedDate", selectedDate);
                    bundle.putBoolean("isconviencefee", true);
                    bundle.putParcelable("coupons_data", couponsData);


                    if(isSubscriptionFlow){
                        Intent intent = new Intent(SelectAddressTimeSlotActivity.this, SubscriptionPlanListActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(getActivity(), ConfirmPaymentActivity.class);
                        intent.putExtras(bundle);
                        // Payment opens for a result with request code 9003. onActivityResult here
                        // handles only 9002, so that result is not processed.
                        startActivityForResult(intent, 9003);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (SelectAddressTimeSlotActivity.this == null || SelectAddressTimeSlotActivity.this.isFinishing()) {
                        return;
                    }
                    analyticsParams.put("api_failed", true);
                    analyticsParams.put("error_message", ApiErrorHelper.getErrorMessage(error));
                    AnalyticsManager.getInstance()
                            .trackEvent(
                                    SelectAddressTimeSlotActivity.this,
                                    EventsData.getInstance("select_address_time_slot", "con_fee_api_select_address_time_slot", analyticsParams)
                            );
                    progressDialog.dismiss();
                    AppUtils.showVolleyError(getActivity(), error);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }, params);


        TortarexApplication.getRequestQueue().add(request);

    }

    /**
     * First step of the Continue chain. It shows a progress dialog with the freezing message and
     * the slot summary, then posts the slot id and order amount. Only a success response goes on
     * to fetchConvenienceFee.
     */
    private void freezeSlot() {
        progressDialog = AppUtils.createProgressDialog(getActivity(),
                getString(R.string.freezing_the_slot) + "\n\n" + slotDetailText.getText().toString());

        Map<String, String> params = new HashMap();
        params.put("slot_id", selectedTimeSlot.getSlotId());
        params.put("source", "consumer_app");
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        params.put("user_id", AppPreferences.getInstance().getUserId(this));


        // The order amount is the coupon total when a coupon is applied and its data exists,
        // otherwise the cart total. For example, an applied coupon with total 450 sends "450" even
        // if the cart total is higher. With no cart, no order_amount is sent.
        if (CartSummaryBase != null) {
            if (CartSummaryBase.isCouponApplied()) {
                CouponResponse.CouponData couponData = CartSummaryBase.getAppliedCouponData();
                if (couponData != null) {
                    params.put("order_amount", String.valueOf(couponData.getTotal()));
                }
            } else if (CartSummaryBase.getTotalPrice() != null) {
                params.put("order_amount", String.valueOf(CartSummaryBase.getTotalPrice()));
            }
        }
        Map<String, Object> analyticsParams = new HashMap<>();
        String apiName = "customer/account/freeze_slot_v2";
        analyticsParams.put("api", apiName);

        AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("select_address_time_slot", "freeze_slot_api_select_address_time_slot", analyticsParams));
        GsonPostRequest request = new GsonPostRequest<>(apiName, FreezedSlotResponse.class,
                new Response.Listener<FreezedSlotResponse>() {
                    @Override
                    public void onResponse(FreezedSlotResponse response) {
                        try {
                            if (SelectAddressTimeSlotActivity.this == null || SelectAddressTimeSlotActivity.this.isFinishing()) {
                                return;
                            }
                            // A failed freeze dismisses the dialog and shows the server message
                            // only when it has text. The fee call is not made, and the user stays
                            // on this screen with the slot still selected.
                            if (!response.isSuccess()) {
                                analyticsParams.put("status", false);
                                analyticsParams.put("status_message", response.getMessage());
                                AnalyticsManager.getInstance()
                                        .trackEvent(
                                                SelectAddressTimeSlotActivity.this,
                                                EventsData.getInstance("select_address_time_slot", "freeze_slot_api_select_address_time_slot", analyticsParams)
                                        );
                                progressDialog.dismiss();
                                if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                    AppUtils.showAlert(SelectAddressTimeSlotActivity.this, response.getMessage());
                                }
                                return;
                            }
                            analyticsParams.put("status", true);
                            analyticsParams.put("status_message", response.getMessage());
                            AnalyticsManager.getInstance()
                                    .trackEvent(
                                            SelectAddressTimeSlotActivity.this,
                                            EventsData.getInstance("select_address_time_slot", "freeze_slot_api_select_address_time_slot", analyticsParams)
                                    );
                            // The dialog stays open here, and fetchConvenienceFee changes its
                            // message to "preparing order".
                            fetchConvenienceFee();
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (SelectAddressTimeSlotActivity.this == null || SelectAddressTimeSlotActivity.this.isFinishing()) {
                        return;
                    }
                    analyticsParams.put("api_failed", true);
                    analyticsParams.put("error_message", ApiErrorHelper.getErrorMessage(error));
                    AnalyticsManager.getInstance()
                            .trackEvent(
                                    SelectAddressTimeSlotActivity.this,
                                    EventsData.getInstance("select_address_time_slot", "freeze_slot_api_select_address_time_slot", analyticsParams)
                            );
                    progressDialog.dismiss();
                    AppUtils.showVolleyError(getActivity(), error);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }, params);


        // The dialog is shown before the request is queued, so the callbacks can always dismiss
        // it.
        progressDialog.show();
        TortarexApplication.getRequestQueue().add(request);

    }

    /**
     * Replaces the TAT button's click listener on each successful reload that has TAT active.
     */
    public void setupTatButton() {
        try {
            tatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        openTatSheet(customers);
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Keeps only customers that have pathology packages. The bottom sheet opens only if at least
     * one is left, together with the latest report TAT.
     */
    private void openTatSheet(ArrayList customers) {
        try {
            ArrayList<CustomerResponse.Customer> list = com.tortarex.main.tortarex.utils.AppUtils.Companion.filterCustomersByPackageType(customers, "pathology");
            if (list.size() > 0) {
                CustomerTatSheet.FACTORY.newInstance(list, reportTat).show(getSupportFragmentManager(), "TATBottomSheet");
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    public void onSlotSelectionChanged() {

    }

    /**
     * Freezes the slot only when both a slot and an address are chosen. If not, the slot fragment
     * (when it is the current fragment) is told to highlight its title and an analytics event
     * records it; any other fragment gets a toast instead.
     */
    private void onContinueClicked() {
        try {
            if (selectedTimeSlot != null && selectedAddress != null) {
                AnalyticsManager.getInstance()
                        .trackEvent(
                                SelectAddressTimeSlotActivity.this,
                                EventsData.getInstance("select_address_time_slot", "continue_select_address_time_slot")
                        );
                freezeSlot();
            } else {
                Fragment f = findFragmentById(R.id.container);
                if (f instanceof TimeSlotFragment) {
                    Map<String, Object> analyticsParams = new HashMap<>();
                    analyticsParams.put("error_message", getString(R.string.select_time_slot_shaken));
                    AnalyticsManager.getInstance()
                            .trackEvent(
                                    SelectAddressTimeSlotActivity.this,
                                    EventsData.getInstance("select_address_time_slot", "continue_select_address_time_slot", analyticsParams)
                            );
                    ((TimeSlotFragment) f).highlightTitle();
                } else {
                    AppUtils.showToast(this, getString(R.string.please_select_timeslot));
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected void initNavigationAndActionBar() {
        try {
            setupActionBar(toolbar);
            // The up arrow sends android.R.id.home, which onOptionsItemSelected routes to
            // onBackPressed.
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

        // Accepts only an OK result from the address picker that carries a non-empty address list.
        // The list replaces the local copy, and the first address marked as selected is handled.
        if (resultCode == RESULT_OK && requestCode == 9002 && data != null && data.getParcelableArrayListExtra("address_list") != null && !data.getParcelableArrayListExtra("address_list").isEmpty()) {
            addresses = data.getParcelableArrayListExtra("address_list");
            for (Object item : addresses) {
                AddressResponse.Address address = (AddressResponse.Address) item;
                if (address.isSelected()) {
                    // If the picked address matches the current one on every shown field, the
                    // method returns before the slot is reset. A match means each field is equal
                    // ignoring case, or both are null, so the chosen slot survives.
                    if (selectedAddress != null
                            && sameText(address.getId(), selectedAddress.getId())
                            && sameText(address.getHouseNo(), selectedAddress.getHouseNo())
                            && sameText(address.getSubLocality(), selectedAddress.getSubLocality())
                            && sameText(address.getPincode(), selectedAddress.getPincode())
                            && sameText(address.getLandmark(), selectedAddress.getLandmark())
                            && sameText(address.getCity(), selectedAddress.getCity())
                            && sameText(address.getStateName(), selectedAddress.getStateName())
                    ) return;
                    showAddress(address);
                    selectedAddress = address;

                    // A new address clears the slot and the summary and disables Continue. The
                    // fragment then gets the new address so it can reload slots for it.
                    selectedTimeSlot = null;
                    confirmButton.setEnabled(false);
                    resetSelection();
                    slotDetailText.setText("-- --");
                    Fragment f = findFragmentById(R.id.container);
                    if (f instanceof TimeSlotFragment) {
                        ((TimeSlotFragment) f).updateAddress(selectedAddress);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Compares two strings ignoring case and treats two nulls as equal. For example,
     * ("Home","home") gives true, (null,null) gives true, and (null,"x") or ("x",null) gives
     * false.
     */
    private static boolean sameText(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    @Override
    public void onBackPressed() {
        // Sends the back event and finishes without calling super, so back always closes this
        // screen.
        try {

            AnalyticsManager.getInstance()
                    .trackEvent(
                            SelectAddressTimeSlotActivity.this,
                            EventsData.getInstance("select_address_time_slot", "back_select_address_time_slot")
                    );
            finish();


        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Joins house number, landmark, sub-locality, city, pincode and state with ", " and skips
     * empty parts. Every part except the house number goes through toLowerCaseWords. When the
     * house number is empty, the text starts from the landmark.
     */
    private void showAddress(@NonNull AddressResponse.Address address) {


        String fullAddress = address.getHouseNo();
        if (TextUtils.isEmpty(fullAddress)) {
            fullAddress = AppUtils.toLowerCaseWords(address.getLandmark());
        } else if (!TextUtils.isEmpty(address.getLandmark())) {
            fullAddress += ", " + AppUtils.toLowerCaseWords(address.getLandmark());
        }

        if (!TextUtils.isEmpty(address.getSubLocality())) {
            fullAddress += ", " + AppUtils.toLowerCaseWords(address.getSubLocality());
        }
        if (!TextUtils.isEmpty(address.getCity())) {
            fullAddress += ", " + AppUtils.toLowerCaseWords(address.getCity());
        }
        if (!TextUtils.isEmpty(address.getPincode())) {
            fullAddress += ", " + AppUtils.toLowerCaseWords(address.getPincode());
        }

        if (!TextUtils.isEmpty(address.getStateName())) {
            fullAddress += ", " + AppUtils.toLowerCaseWords(address.getStateName());
        }
        addressText.setText(fullAddress);

        try {
            String addressType = address.getAddressType();
            if (addressType != null && !addressType.isEmpty()) {
                // Upper-cases only the first letter of the address type, so "office" shows as
                // "Office". A null or empty type shows "Home", and so does any failure.
                String firstLetter = addressType.substring(0, 1);
                String remainingLetters = addressType.substring(1);
                boolean isLowerCase = Character.isLowerCase(firstLetter.charAt(0));
                if (isLowerCase) {
                    firstLetter = firstLetter.toUpperCase();
                }
                addressType = firstLetter + remainingLetters;

                addressTypeText.setText(addressType);
            } else {
                addressTypeText.setText("Home");
            }
        } catch (Exception e) {
            addressTypeText.setText("Home");
            AppUtils.logException(e);
        }
    }

    @Override
    public void onDateSelected(final String date, final Calendar selectedDate) {
        try {
            this.selectedTimeSlot = null;
            confirmButton.setEnabled(false);
            resetSelection();
            this.slotDetailText.setText("-- --");
            tatCard.setVisibility(View.GONE);

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onPackageIdsSelected(String packageIds, String customerId, String packageParameters, String packageNames) {
        if (CartSummaryBase != null) {
            CartSummaryBase.setPackage_ids(packageIds);
            CartSummaryBase.setSubscribed_customerId(customerId);
            CartSummaryBase.setSubscribed_package_names(packageNames);
            CartSummaryBase.setSubscribed_package_parameters(packageParameters);
        }
    }


    @Override
    public void onTimeSlotSelected(final ArrayList slots, final int index, final String date, final Calendar selectedDate) {
        try {
            // An empty or null slot list counts as no selection, and Continue is disabled.
            if (slots == null || slots.isEmpty()) {
                selectedTimeSlot = null;
                confirmButton.setEnabled(false);
                resetSelection();
                return;
            }

            confirmButton.setEnabled(true);
            onSlotSelectionChanged();
            // The fragment sends the full slot list and the chosen index. The item at that index
            // becomes the selected slot, and the date string is kept for the bundle and the cart
            // request.
            selectedTimeSlot = (TimeSlots.TimeSlotItem) slots.get(index);
            this.selectedDate = date;

            // The summary joins the first space-separated token of the reformatted start time with
            // the upper-cased reformatted end time. If reformatDate returned "7:00 am" and "8:00
            // am", the text would be "7:00 - 8:00 AM".
            String slot = String.format("%s - %s",
                    AppUtils.reformatDate(selectedTimeSlot.getStartTime()).split(" ")[0],
                    AppUtils.reformatDate(selectedTimeSlot.getEndTime()).toUpperCase());

            String slotDateText = dateFormat.format(selectedDate.getTime()) + " " + slot;
            slotDetailText.setText(slotDateText);

            // Reloads the cart with the date and the raw slot start time joined by a space, so TAT
            // reflects the picked slot.
            loadCart(this.selectedDate + " " + selectedTimeSlot.getStartTime());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // The cart icon is hidden on this screen, so the cart cannot be opened in the middle of
        // checkout.
        MenuItem cartItem = menu.findItem(R.id.action_cart);
        if (cartItem != null) {
            cartItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:

                AppUtils.trackScreenEvent(getActivity(), "clicks on the \"My Cart\" icon or back button", "doorstep_pickup_details_my_cart_or_back_click", "SamplePickupSlot");
                onBackPressed();
                break;

        }
        // Returns true for every item, so items other than home are treated as handled without any
        // action.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.door_step_pickup_details));
        // Turns Continue back on when the user returns, for example from payment or from the plan
        // list, with a slot and an address still chosen.
        if (selectedTimeSlot != null && selectedAddress != null) {
            confirmButton.setEnabled(true);
            onSlotSelectionChanged();
        }
    }
}
