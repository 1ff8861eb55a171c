/*
 * Shows the signed-in user's cart, works out its price totals and coupon discounts, and sends the
 * user on to address and time-slot screens. onCreate binds the views and calls onNewIntent, which
 * starts fetchCart. A successful fetch stores the cart, may apply a multi-slab or automatic coupon
 * through applyCoupon, and then calls openCheckoutFragment, which recomputes the summary and
 * pushes or updates CartCustomersFragment. The fields cart, totalPrice, appliedDiscount and
 * couponApplied are shared by these steps and feed updatePayableAmount. Continue runs
 * validateCghsAndProceed, then fetchAddresses, then prepareAddressList, and opens a time-slot
 * screen whose result comes back through onActivityResult.
 */
package com.tortarex.main.tortarex.checkout;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.checkout.adapters.CheckoutCartAdapter;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.corporateRegistration.model.CouponApplyRequest;
import com.tortarex.main.tortarex.corporateRegistration.viewModel.CorporateRegistrationViewModel;
import com.tortarex.main.tortarex.databinding.CartBinding;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel;
import com.tortarex.main.tortarex.models.AddressResponse;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.CouponResponse;
import com.tortarex.main.tortarex.models.CustomerCoupons;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.product.ProductActivity;
import com.tortarex.main.tortarex.search.SearchActivity;
import com.tortarex.main.tortarex.ui.AddressActivityNew;
import com.tortarex.main.tortarex.ui.repositories.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The hosted CartCustomersFragment reports back through onCartUpdated after an item change and
 * through onCartRefresh when it asks for a reload, and both lead back into fetchCart.
 */
public class CartActivity extends BaseActivity implements CartCustomersFragment.CartListener {
    /**
     * totalPrice is parsed from the cart's total-price string on each successful fetch, and
     * appliedDiscount comes from the last coupon shown. updatePayableAmount combines the two, so
     * both must be current before it runs.
     */
    private int totalPrice, appliedDiscount;
    /**
     * Null until the first successful fetch with at least one customer, then replaced by each
     * later one. Several click handlers and callbacks check it for null for that reason.
     */
    private CartResponse.Cart cart;
    private Toolbar toolbar;
    private TextView couponMessage;
    private ProgressBar loader;

    /**
     * cannotProceedLayout is shown only when the cart disallows proceeding. emptyCartView takes
     * over the screen when there is nothing to show.
     */
    private View cannotProceedLayout, emptyCartView;
    private MaterialButton addTestsButton, continueButton;
    private CorporateRegistrationViewModel couponViewModel;
    private HomeScreenViewModel homeViewModel;
    /**
     * Recomputed by updatePayableAmount and shown in the pay-amount text.
     */
    private int payableAmount = 0;
    /**
     * Holds the raw list from the address API. After prepareAddressList succeeds it is replaced by
     * the grouped list, which also holds header items.
     */
    private ArrayList addresses;
    /**
     * Set true only by displayCouponDetails when the coupon's discount is above zero. Cleared by
     * clearAppliedCoupon, resetCouponState and failed applyCoupon results, and copied into the
     * cart in openCheckoutFragment.
     */
    private boolean couponApplied = false;
    /**
     * Rebuilt from scratch by collectCustomerIds on every openCheckoutFragment call.
     */
    private ArrayList customerIds;
    /**
     * Nulled at the start of each fetchCoupons call and filled on a successful response. Whatever
     * value it holds is forwarded to the time-slot screens under "coupons_data".
     */
    private CustomerCoupons.Data couponsData;
    private CartBinding binding;
    /**
     * Starts true and is set to false only in onCartUpdated. After the first cart edit, the coupon
     * alert stays off for the rest of this activity's life.
     */
    private boolean showCouponDialog = true;
    /**
     * Set by updateCartSummary. True only when the cart may proceed with a non-zero total.
     */
    private boolean allowContinue = false;

    /**
     * Registered in onCreate; registerForActivityResult has to be called before the activity
     * reaches STARTED.
     */
    private ActivityResultLauncher couponLauncher;

    /**
     * Also binds continueButton from the binding. onCreate calls it before onNewIntent because
     * fetchCart's callbacks reach continueButton through updateCartSummary.
     */
    private void hideContinueButton() {
        continueButton = binding.applyButton;
        continueButton.setVisibility(View.GONE);
    }

    /**
     * This method Update cart
     */
    private void updateCartSummary() {

        // Any exception, such as a non-numeric price from parseInt, is logged and ends the method.
        // The button and layout then keep whatever state they had before.
        try {
            // With no customers it hides only the cannot-proceed layout and returns, so
            // allowContinue and the button are left as they were.
            int size = cart.getCustomers() != null ? cart.getCustomers().size() : 0;
            if (size == 0) {
                cannotProceedLayout.setVisibility(View.GONE);
                return;
            }

            int totalAStringmount = 0;
            int totalMarketPrice = 0;
            int discountedPrice = 0;
            // Worked example. Package A has market 1000, tortarex 800 and discount_price 0. It
            // adds 1000 to market, 800 to discounted and 1000 to the total. Package B has market
            // 500, tortarex 400 and discount_price 350. It adds 500, 350 and 400. The totals are
            // market 1500, discounted 1150 and total 1400.
            for (int i = 0; i < size; i++) {

                // Despite its name, this count is the number of packages for customer i. The inner
                // loop walks every package of every customer.
                int customers = cart.getCustomers().get(i).getPackages().size();
                for (int j = 0; j < customers; j++) {
                    totalMarketPrice = totalMarketPrice
                            + Integer
                            .parseInt(cart.getCustomers().get(i).getPackages().get(j).getMarketPrice());
                    if (cart.getCustomers().get(i).getPackages().get(j).getDiscount_price() == 0) {
                        discountedPrice = discountedPrice + Integer.parseInt(cart.getCustomers().get(
                                i).getPackages().get(j).getTortarexPrice());
                        totalAStringmount = totalAStringmount + Integer.parseInt(cart.getCustomers().get(
                                i).getPackages().get(j).getMarketPrice());
                    } else {
                        discountedPrice = discountedPrice
                                + cart.getCustomers().get(i).getPackages().get(j).getDiscount_price();
                        totalAStringmount = totalAStringmount
                                + Integer.parseInt(cart.getCustomers().get(i).getPackages().get(j).getTortarexPrice());
                    }

                    // Type flags are only ever set to true here, never cleared, and the match
                    // ignores case. fetchAddresses and onActivityResult read them to pick the
                    // time-slot screen; a missing type throws, which is logged for that package
                    // only.
                    try {
                        if (cart.getCustomers().get(i).getPackages().get(j).getType()
                                .equalsIgnoreCase("pathology")) {
                            cart.setPathology(true);
                        } else if (cart.getCustomers().get(i).getPackages().get(j).getType()
                                .equalsIgnoreCase("radiology")) {
                            cart.setRadiology(true);
                        }

                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            }

            // With a subscription, the total is multiplied by the frequency and then reduced by
            // CheckoutCartAdapter.getDiscountPrice. For example, a total of 1400 with frequency 3
            // gives an original total of 4200, which also becomes the market total. The total
            // becomes whatever getDiscountPrice returns for 4200, and discountedPrice is left
            // unchanged.
            if (cart.getSubscription_config() != null) {
                cart.setFrequency(
                        cart.getSubscription_config().getFrequency());
                cart.setDiscount(
                        cart.getSubscription_config().getDiscount());
                int original_total = cart.getFrequency() * totalAStringmount;
                int result = CheckoutCartAdapter.getDiscountPrice(cart.getDiscount(), original_total);

                totalMarketPrice = totalAStringmount * cart.getFrequency();
                totalAStringmount = result;

            }

            // savings stays 0 unless both totals are non-zero, and it is only written to the cart
            // in the else branch below.
            int savings = 0;

            // A zero market or payable total blocks Continue. The label is reset, the selected
            // look is removed and the click listener is dropped, so a tap does nothing.
            if (totalMarketPrice == 0 || totalAStringmount == 0) {
                cannotProceedLayout.setVisibility(View.GONE);
                continueButton.setText(getString(R.string.continue_));
                continueButton.setSelected(false);
                continueButton.setOnClickListener(null);
                allowContinue = false;
            } else {

                String marketPrice = String.format(getResources().getString(
                        R.string.two_variable_concat), String.format(
                        getResources().getString(R.string.rupees_sign_with_amount),
                        String.valueOf(totalMarketPrice)), "");
                String actualPrice = String.format(getResources().getString(
                        R.string.two_variable_concat), String.format(
                        getResources().getString(R.string.rupees_sign_with_amount),
                        String.valueOf(totalAStringmount)), "");
                String discount = String.format(getResources().getString(
                        R.string.two_variable_concat), String.format(
                        getResources().getString(R.string.rupees_sign_with_amount),
                        String.valueOf(discountedPrice)), "");
                // The cart keeps the rupee-formatted payable total for the screens it is passed on
                // to.
                cart.setTotalActualPrice(String.valueOf(actualPrice));
                // If every package had discount_price 0, discountedPrice still sums the regular
                // prices. It is zero only when those prices are all zero too, in which case the
                // percentage is taken from the payable total against the market total. Otherwise
                // it is taken from the discounted total against the payable total. The percentage
                // itself comes from AppUtils.calculateDiscountPercentStr.
                if (discountedPrice == 0) {

                    savings = AppUtils.calculateDiscountPercentStr(String.valueOf(totalAStringmount),
                            String.valueOf(totalMarketPrice));
                } else {
                    savings =
                            AppUtils.calculateDiscountPercentStr(String.valueOf(discountedPrice),
                                    String.valueOf(totalAStringmount));
                }
                cart.setTotalSaving(String.valueOf(savings));

                continueButton.setText(getString(R.string.continue_));
                continueButton.setVisibility(View.VISIBLE);
                // When the cart may proceed, allowContinue becomes true. Continue is enabled right
                // away when coupons are restricted or a subscription is present. A cart with
                // neither is the case where fetchCart calls fetchCoupons, and those callbacks read
                // allowContinue.
                if (cart.isAllowToProceed()) {
                    cannotProceedLayout.setVisibility(View.GONE);
                    allowContinue = true;
                    if (!cart.isRestrictCoupon() && cart.getSubscription_config() != null) {
                        enableContinueButton();
                    } else if (cart.isRestrictCoupon() && cart.getSubscription_config() == null) {
                        enableContinueButton();
                    } else if (cart.isRestrictCoupon() && cart.getSubscription_config() != null) {
                        enableContinueButton();
                    }
                } else {
                    ((TextView) cannotProceedLayout.findViewById(R.id.fasting_req_message))
                            .setText(cart.getAllowToProceedMessage());
                    // The message under the fasting-requirement id is filled from the cart before
                    // the layout is shown. allowContinue is then cleared so that later coupon
                    // callbacks cannot re-enable the button.
                    cannotProceedLayout.setVisibility(View.VISIBLE);
                    allowContinue = false;
                    continueButton.setSelected(false);
                    continueButton.setOnClickListener(null);
                }

            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * This method setup Call button
     */
    private void setupCallButton() {
        try {
            // The call button sits inside the divider view of the binding. That is why this can
            // run in onCreate before setContentView.
            View includeLayout = binding.divider.findViewById(R.id.callButton);
            includeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The tap is tracked before dialling, and any failure in either step is
                        // logged, not thrown.
                        AppUtils.trackScreenEvent(CartActivity.this, "cart click to call", "cart_click_to_call", "cart");
                        AppUtils.callNumber(CartActivity.this, "cart");
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * This method Enable the Button
     */
    private void enableContinueButton() {
        try {
            // setSelected gives the enabled look. setOnClickListener replaces any earlier
            // listener, so repeated calls from the summary and the coupon callbacks do not stack
            // handlers.
            continueButton.setSelected(true);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.trackScreenEvent(getActivity(), "User taps on the continue button on my cart", "n_cart_continue", "MyCart");
                    // Tapping Continue first checks the Cghs employment types. Only a cart that
                    // passes reaches fetchAddresses.
                    validateCghsAndProceed();
                }
            });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * This method fetch addresses
     */
    private void fetchAddresses() {
        // Posts the user_addresses request under a progress dialog and then chooses the next
        // screen from the response. Every screen it opens uses request code 9001, so the added
        // address comes back through onActivityResult.
        final ProgressDialog progressDialog = AppUtils.createProgressDialog(getActivity(),
                getString(R.string.fetching_addresses));

        // Prepare a request
        HashMap params = new HashMap<>();
        params.put("user_id", AppPreferences.getInstance().getUserId(this));
        params.put("source", "consumer_app");
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));

        // The same analytics map is sent with the start event and then extended with status or
        // error keys. Those keys are added to the one object for the result event.
        final Map parameters = new HashMap<>();
        parameters.put("api", "customer/account/user_addresses");
        AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance(
                "cart", "addresses_api_cart", parameters));

        GsonPostRequest request = new GsonPostRequest(
                "customer/account/user_addresses",
                AddressResponse.class,
                new Response.Listener<AddressResponse>() {

                    @Override
                    public void onResponse(AddressResponse response) {
                        try {
                            // When the activity is finishing, the callback dismisses the dialog
                            // and returns.
                            if (isFinishing()) {
                                progressDialog.dismiss();
                                return;
                            }
                            progressDialog.dismiss();
                            // A failed status is shown as a toast with the server message, and no
                            // screen is opened.
                            if (!response.isSuccess()) {
                                parameters.put("status", false);
                                parameters.put("status_message", response.getMessage());
                                AnalyticsManager.getInstance().trackEvent(CartActivity.this, EventsData.getInstance(
                                        "cart", "addresses_api_cart", parameters));
                                AppUtils.showToast(getActivity(), response.getMessage());
                                return;
                            } else {

                                // A null or empty address list falls through to the add-address
                                // screen below.
                                if (response.getAddress() != null && !response.getAddress().isEmpty()) {
                                    parameters.put("status", true);
                                    parameters.put("status_message", response.getMessage());
                                    AnalyticsManager.getInstance().trackEvent(CartActivity.this,
                                            EventsData.getInstance("cart", "addresses_api_cart", parameters));

                                    // The raw list is stored first because prepareAddressList
                                    // reads and replaces the addresses field.
                                    addresses = response.getAddress();

                                    // Carts with any radiology package go to the radiology slot
                                    // screen, whether or not pathology is also present. All others
                                    // go to the combined address and slot screen. The cart, the
                                    // grouped addresses and the coupons data travel in one bundle.
                                    if (prepareAddressList() && cart != null) {
                                        Intent intent;
                                        if (cart.isRadiology() && cart.isPathology()) {
                                            intent = new Intent(getActivity(), RadiologyTimeSlotActivity.class);
                                        } else if (cart.isRadiology() && !cart.isPathology()) {
                                            intent = new Intent(getActivity(), RadiologyTimeSlotActivity.class);
                                        } else {
                                            intent = new Intent(getActivity(), SelectAddressTimeSlotActivity.class);
                                        }
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("cart", cart);
                                        bundle.putParcelableArrayList("addresses", addresses);
                                        bundle.putParcelable("coupons_data", couponsData);

                                        intent.putExtras(bundle);
                                        startActivityForResult(intent, 9001);
                                    } else {
                                        // Here no address is in the current city. A radiology-only
                                        // cart still goes to the radiology slot screen with the
                                        // ungrouped list. Any other cart is sent to add an address
                                        // for the stored city first.
                                        if (cart != null && (cart.isRadiology() && !cart.isPathology())) {
                                            Intent intent = new Intent(getActivity(), RadiologyTimeSlotActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putParcelable("cart", cart);
                                            bundle.putParcelableArrayList("addresses", addresses);
                                            bundle.putParcelable("coupons_data", couponsData);
                                            intent.putExtras(bundle);
                                            startActivityForResult(intent, 9001);
                                        } else {
                                            Intent intent;
                                            intent = new Intent(getActivity(), AddressActivityNew.class);
                                            intent.putExtra("address_add_req", true);
                                            intent.putExtra("param3", false);
                                            intent.putExtra("hide_delete_btn", true);
                                            intent.putExtra("KEY_CITY_ID", AppPreferences.getInstance().getCity(CartActivity.this));
                                            startActivityForResult(intent, 9001);
                                        }


                                    }
                                } else {
                                    // An empty list is still logged with status true, with "No
                                    // addresses" added before the message.
                                    parameters.put("status", true);
                                    parameters.put("status_message", "No addresses " + response.getMessage());
                                    AnalyticsManager.getInstance().trackEvent(CartActivity.this, EventsData.getInstance("cart", "addresses_api_cart", parameters));

                                    Intent intent = new Intent(getActivity(), AddressActivityNew.class);
                                    intent.putExtra("address_add_req", true);
                                    intent.putExtra("hide_delete_btn", true);
                                    intent.putExtra("KEY_CITY_ID", AppPreferences.getInstance().getCity(CartActivity.this));
                                    startActivityForResult(intent, 9001);
                                }
                            }
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            if (isFinishing()) {
                                progressDialog.dismiss();
                                return;
                            }
                            progressDialog.dismiss();
                            parameters.put("api_failed", true);
                            parameters.put("error_message", ApiErrorHelper.getErrorMessage(error));
                            AnalyticsManager.getInstance().trackEvent(CartActivity.this, EventsData.getInstance("cart", "addresses_api_cart", parameters));
                            AppUtils.showVolleyError(getActivity(), error);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                }, params);

        // The dialog is shown before the request is queued. Every listener branch dismisses it,
        // including the finishing case.
        progressDialog.show();
        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * This method Fetch Cart, optionally with an applied coupon code
     */
    private void fetchCart(boolean resetCoupons, boolean isRefresh, String couponCode, CouponResponse.CouponData couponData) {
        // Shows the loader, hides the add-tests button and the empty view, then posts
        // fetch_cart_v2. couponCode is the code the server should price in, and "" means none.
        // resetCoupons stops auto-applying multi-slab or automatic codes. isRefresh ends with the
        // confirmation dialog. couponData, when given, is displayed once the response arrives.
        loader.setVisibility(View.VISIBLE);
        addTestsButton.setVisibility(View.GONE);
        emptyCartView.setVisibility(View.GONE);
        addTestsButton.setVisibility(View.GONE);
        HashMap params = new HashMap<>();
        params.put("user_id", AppPreferences.getInstance().getUserId(this));
        params.put("source", "consumer_app");
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        // city_id is sent only when the stored city is non-empty.
        String cityId = AppPreferences.getInstance().getCity(this);
        if (!TextUtils.isEmpty(cityId)) {
            params.put("city_id", cityId);
        }
        // The stored Cghs channel user is parsed as an int. A missing or non-numeric value leaves
        // 0.
        int cgheChannelUser = 0;
        try {
            if (null != AppPreferences.getInstance().getCghsUserChannel(this)) {
                cgheChannelUser = Integer.parseInt(AppPreferences.getInstance().getCghsUserChannel(this));
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        // For a Cghs user the channel type is "3" and the parsed user is sent; otherwise both
        // values are "0". The Cghs flag itself is rewritten from each successful response further
        // down.
        if (AppPreferences.getInstance().getCghs(this)) {
            params.put("channel_type", "3");
            params.put("channel_user", String.valueOf(cgheChannelUser));

        } else {
            params.put("channel_type", "0");
            params.put("channel_user", "0");
        }

        try {
            params.put("applied_coupon", couponCode);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        final Map parameters = new HashMap<>();
        parameters.put("api", "customer/account/fetch_cart_v2");

        // If a coupon was passed in, its details and the fragment are still updated from the
        // current cart field before the screen switches to the empty-cart state. The analytics
        // event and the loader change are skipped when the activity is finishing.
        ErrorResponseListener responseErrorListener = new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (couponData != null) {
                        displayCouponDetails(couponData, false);
                        openCheckoutFragment();
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }

                try {
                    binding.divider.setVisibility(View.GONE);
                    displayEmptyCart();
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }

                try {
                    if (isFinishing()) {
                        return;
                    }
                    parameters.put("api_failed", true);
                    parameters.put("error_message", ApiErrorHelper.getErrorMessage(error));
                    AnalyticsManager.getInstance().trackEvent(CartActivity.this, EventsData.getInstance("cart", "cart_api_cart", parameters));
                    loader.setVisibility(View.GONE);
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        });

        Response.Listener<CartResponse> listener = new Response.Listener<CartResponse>() {
            @Override
            public void onResponse(CartResponse response) {
                try {
                    // The divider is shown before the finishing check. The empty and failed
                    // branches below hide it again.
                    binding.divider.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
                try {
                    if (isFinishing()) {
                        return;
                    }
                    loader.setVisibility((View.GONE));

                    try {
                        // A failed status shows the empty-cart state and stops. An exception while
                        // checking is logged, and the method goes on to the cart checks.
                        if (!response.isSuccess()) {
                            displayEmptyCart();
                            binding.divider.setVisibility(View.GONE);
                            parameters.put("status", false);
                            parameters.put("status_message", response.getMessage());
                            AnalyticsManager.getInstance().trackEvent(CartActivity.this, EventsData.getInstance("cart", "cart_api_cart", parameters));
                            return;
                        }
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                    // No cart, a null customer list or an empty customer list all count as an
                    // empty cart and stop here.
                    if (response.getCart() == null || response.getCart().getCustomers() == null || response.getCart().getCustomers().isEmpty()) {
                        displayEmptyCart();
                        binding.divider.setVisibility(View.GONE);
                        parameters.put("status", true);
                        parameters.put("status_message", "empty cart " + response.getMessage());
                        AnalyticsManager.getInstance().trackEvent(CartActivity.this, EventsData.getInstance("cart", "cart_api_cart", parameters));
                        return;
                    } else {
                        parameters.put("status", true);
                        parameters.put("product_detail", response.getCart());
                        parameters.put("status_message", response.getMessage());
                        AnalyticsManager.getInstance().trackEvent(CartActivity.this, EventsData.getInstance("cart", "cart_api_cart", parameters));
                    }


                    addTestsButton.setVisibility((View.VISIBLE));
                    binding.infoLayout.setVisibility(View.VISIBLE);
                    binding.cardView.setVisibility(View.VISIBLE);

                    // The new cart must be stored before the coupon display and the fragment
                    // update, because both read and write the cart field.
                    cart = response.getCart();

                    try {
                        // couponData comes from the coupon screen. Showing it first writes the
                        // coupon percentage and data into the fresh cart before the fragment
                        // receives it.
                        if (couponData != null) {
                            displayCouponDetails(couponData, false);
                        }
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }

                    try {
                        openCheckoutFragment();
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }


                    // The server's Cghs flag is stored, so the next fetchCart and
                    // validateCghsAndProceed use the cart's own booking type.
                    AppPreferences.getInstance().setCghs(CartActivity.this, response.getCart().isCghs_booking());

                    // A non-numeric total throws here. The outer catch logs it, and coupon
                    // handling and the report time for this response are skipped.
                    totalPrice = Integer.parseInt(cart.getTotalPrice());
                    String price = String.format(getResources().getString(R.string.two_variable_concat),
                            String.format(getResources().getString(R.string.rupees_sign_with_amount), "" + cart.getTotalPrice()), "");
                    binding.errorText.setText(price);
                    updatePayableAmount();

                    // Fetch coupons only when coupons are not restricted and there is no subscription
                    if (!cart.isRestrictCoupon() && cart.getSubscription_config() == null) {
                        // Coupon fetching follows the same condition under which updateCartSummary
                        // leaves Continue to the coupon callbacks.
                        fetchCoupons();
                    }
                    // Only when no reset was asked for and no code was passed in does a coupon get
                    // applied automatically. A multi-slab cart applies its slab code. Otherwise a
                    // non-Cghs cart with pathology applies its automatic code, when one is
                    // present. For example, a refresh with code "" on a multi-slab cart calls
                    // applyCoupon with the slab code and isRefresh true.
                    if (!resetCoupons && cart.isMultiSlabDiscount() && couponCode.isEmpty()) {
                        applyCoupon(cart.getMultiSlabCouponCode(), isRefresh);
                        binding.couponLayout.setVisibility((View.VISIBLE));
                    } else if (!resetCoupons && cart.isPathology() && !cart.isCghs_booking() && couponCode.isEmpty()) {
                        String autoCode = cart.getAutoCouponCode();
                        if (autoCode != null && !autoCode.isEmpty()) {
                            applyCoupon(autoCode, isRefresh);
                        }
                        binding.couponLayout.setVisibility(View.VISIBLE);
                    } else {
                        // This branch covers resets, explicitly passed codes and carts that match
                        // neither auto rule. The coupon row is hidden only for Cghs bookings.
                        if (!cart.isCghs_booking()) {
                            binding.couponLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.couponLayout.setVisibility(View.GONE);
                        }
                        // A radiology-only cart drops a coupon that was applied earlier, without
                        // fetching again.
                        if (couponApplied && !cart.isPathology() && cart.isRadiology()) {
                            resetCouponState();
                        }
                        openCheckoutFragment();
                    }

                    displayReportTat(cart.getReportTat());

                    // isRefresh is true after a cart refresh from the fragment or after
                    // result 8001. The confirmation dialog then shows once the new cart is in
                    // place.
                    if (isRefresh) {
                        showSuggestionDoneDialog();
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        };
        GsonPostRequest request = new GsonPostRequest("customer/account/fetch_cart_v2", CartResponse.class, listener, responseErrorListener, params);
        TortarexApplication.getRequestQueue()
                .add(request);

    }

    /**
     * This method Fetch Coupons
     */

    private void fetchCoupons() {

        // Posts listCustomerActiveCoupon with the stored user and city, and turns the first offer
        // found into the coupon hint text. The city is sent even when it is empty.
        HashMap params = new HashMap<>();
        params.put("source", "consumer_app");
        params.put("user_id", AppPreferences.getInstance().getUserId(this));
        params.put("city_id", AppPreferences.getInstance().getCity(this));
        final Map parameters = new HashMap<>();
        parameters.put("api", "Common_api/listCustomerActiveCoupon");
        AnalyticsManager.getInstance().trackEvent(this,
                EventsData.getInstance("cart", "coupons_api_cart", parameters));

        // Cleared first, so a failed or empty response never forwards an older coupon list to the
        // time-slot screens.
        couponsData = null;

        GsonPostRequest request = new GsonPostRequest("Common_api/listCustomerActiveCoupon", CustomerCoupons.class, new Response.Listener<CustomerCoupons>() {
            @Override
            public void onResponse(CustomerCoupons response) {
                // Continue is enabled first when the summary allowed it, even when the activity is
                // finishing or the status is false. This is what unlocks the button for
                // coupon-eligible carts, as updateCartSummary does not.
                if (allowContinue) {
                    enableContinueButton();
                }
                if (!isFinishing()) {

                    // A false status is only logged; the hint text stays as it was.
                    if (!response.getStatus()) {
                        parameters.put("status", false);
                        parameters.put("status_message", response.getMessage());
                        AnalyticsManager.getInstance().trackEvent(CartActivity.this,
                                EventsData.getInstance("cart", "coupons_api_cart", parameters));
                        return;
                    }

                    if (null != response.getData()) {
                        parameters.put("status", true);
                        parameters.put("status_message", response.getMessage());
                        AnalyticsManager.getInstance().trackEvent(CartActivity.this,
                                EventsData.getInstance("cart", "coupons_api_cart", parameters));
                        couponsData = response.getData();

                        // The first non-null of the three offer entries is used, and the later
                        // ones are ignored. A percentage of "0" picks the rupee template with the
                        // discount amount; any other value picks the percent template. For
                        // example, a percentage of "10" gives the percent text with 10. New users
                        // get the first-booking suffix, and the result is rendered as HTML.
                        if (null != response.getData().getPayu()) {

                            CustomerCoupons.Payu payu = response.getData().getPayu();
                            String coupon = "0".equalsIgnoreCase(payu.getPercentageValue()) ? String.format(getString(R.string.copy_coupon_x_to_get_x_rupees_discount), payu.getCouponCode(), payu.getDiscountAmount()) : String.format(getString(R.string.copy_coupon_x_to_get_x_percent_discount), payu.getCouponCode(), payu.getPercentageValue());
                            coupon = payu.getNewUser() && !TextUtils.isEmpty(coupon) ? coupon + " " + getString(R.string.on_your_first_booking) : coupon;
                            couponMessage.setText(AppUtils.fromHtml(coupon));

                        } else if (null != response.getData().getPaytm()) {

                            CustomerCoupons.Paytm paytm = response.getData().getPaytm();
                            String coupon = "0".equalsIgnoreCase(paytm.getPercentageValue()) ? String.format(getString(R.string.copy_coupon_x_to_get_x_rupees_discount), paytm.getCouponCode(), paytm.getDiscountAmount()) : String.format(getString(R.string.copy_coupon_x_to_get_x_percent_discount), paytm.getCouponCode(), paytm.getPercentageValue());
                            coupon = paytm.getNewUser() && !TextUtils.isEmpty(coupon) ? coupon + " " + getString(R.string.on_your_first_booking) : coupon;
                            couponMessage.setText(AppUtils.fromHtml(coupon));

                        } else if (null != response.getData().getCod()) {

                            CustomerCoupons.Cod cod = response.getData().getCod();
                            String coupon = "0".equalsIgnoreCase(cod.getPercentageValue()) ? String.format(getString(R.string.copy_coupon_x_to_get_x_rupees_discount), cod.getCouponCode(), cod.getDiscountAmount()) : String.format(getString(R.string.copy_coupon_x_to_get_x_percent_discount), cod.getCouponCode(), cod.getPercentageValue());
                            coupon = cod.getNewUser() && !TextUtils.isEmpty(coupon) ? coupon + " " + getString(R.string.on_your_first_booking) : coupon;
                            couponMessage.setText(AppUtils.fromHtml(coupon));
                        } else {
                            parameters.put("status", true);
                            parameters.put("status_message", "No Coupons " + response.getMessage());
                            AnalyticsManager.getInstance().trackEvent(CartActivity.this,
                                    EventsData.getInstance("cart", "coupons_api_cart", parameters));
                        }

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path unlocks Continue as well when the summary allowed it, so a
                // coupon-list failure never blocks checkout.
                if (allowContinue) {
                    enableContinueButton();
                }
                // The error is logged and shown only when the activity is still active.
                if (isFinishing()) {
                    return;
                }
                parameters.put("api_failed", true);
                parameters.put("error_message", ApiErrorHelper.getErrorMessage(error));
                AnalyticsManager.getInstance().trackEvent(CartActivity.this,
                        EventsData.getInstance("cart", "coupons_api_cart", parameters));
                AppUtils.showVolleyError(getActivity(), error);
            }
        }, params);

        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * Builds one Cghs entry per customer, copying the customer's type and id in order. It returns
     * an empty list when there is no cart or customer list, and null if an exception is logged.
     */
    private ArrayList buildCghsDataList() {
        try {
            ArrayList cghsArr = new ArrayList<>();
            if (cart != null && cart.getCustomers() != null) {
                for (int i = 0; i <= cart.getCustomers().size() - 1; i++) {
                    CartResponse.CGHSData data = new CartResponse.CGHSData();
                    data.setCghs_type(cart.getCustomers().get(i).getCghs_type());
                    data.setCust_id(cart.getCustomers().get(i).getCustomerId());
                    cghsArr.add(data);
                }
            }
            return cghsArr;
        } catch (Exception ex) {
            AppUtils.logException(ex);
            return null;
        }
    }

    /**
     * A non-Cghs user goes straight to fetchAddresses. For a Cghs user, every customer must have a
     * type other than null, empty or the "Select Employment Type" placeholder. The first that
     * fails shows a toast and stops. An empty customer list fetches nothing.
     */
    private void validateCghsAndProceed() {
        try {
            if (AppPreferences.getInstance().getCghs(this)) {
                ArrayList arrList = buildCghsDataList();
                if (null != arrList && arrList.size() > 0) {
                    // Stays true only if every type equals "Retired employee", ignoring case. For
                    // example, two customers typed "Retired employee" and "Serving" give false.
                    boolean referralVisibility = true;
                    for (int i = 0; i <= arrList.size() - 1; i++) {
                        if (((CartResponse.CGHSData) arrList.get(i)).getCghs_type() == null || ((CartResponse.CGHSData) arrList.get(i)).getCghs_type().equalsIgnoreCase("") || ((CartResponse.CGHSData) arrList.get(i)).getCghs_type().equalsIgnoreCase("Select Employment Type")) {
                            AppUtils.showToast(CartActivity.this, "Please select Employment type");
                            return;

                        }
                        if (!((CartResponse.CGHSData) arrList.get(i)).getCghs_type().equalsIgnoreCase("Retired employee")) {
                            referralVisibility = false;
                        }
                    }

                    // The checked list and the flag are stored on the cart so that the later
                    // screens receive them in the cart parcel.
                    cart.setCghs_data(arrList);
                    cart.setIs_cghs(referralVisibility);
                    fetchAddresses();
                }
            } else {
                fetchAddresses();

            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }


    /**
     * Handles the coupon screen's result. Only result code 3000 with data counts. A coupon with a
     * code triggers a new fetch that passes the code, so the server prices the cart with it and
     * couponData is shown afterwards. A coupon without a code is shown at once against the current
     * cart.
     */
    private void registerCouponResultLauncher() {
        couponLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        try {
                            if (result.getResultCode() == 3000 && result.getData() != null) {
                                Intent data = result.getData();

                                CouponResponse.CouponData conData = data.getParcelableExtra("coupon_data");

                                if (null != conData) {
                                    if (null != conData.getCoupon_code()) {
                                        fetchCart(false, false, conData.getCoupon_code(), conData);
                                    } else {
                                        displayCouponDetails(conData, false);
                                        openCheckoutFragment();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });

    }

    /**
     * Resets the coupon fields and rows, then fetches again with resetCoupons true, so the
     * multi-slab or automatic code is not applied again. That prevents applyCoupon's failure path
     * from looping back into itself. The payable amount is redrawn at once from the current
     * totalPrice with no discount, until the new response arrives.
     */
    private void clearAppliedCoupon() {
        try {
            appliedDiscount = 0;
            couponApplied = false;
            binding.subtotalText.setVisibility(View.VISIBLE);
            binding.cartContainer.setVisibility(View.GONE);
            binding.totalLayout.setVisibility(View.GONE);
            try {
                if (null != cart) {
                    cart.setAppliedCouponData(null);
                    cart.setCoupon_percentage(0);
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
            fetchCart(true, false, "", null);
            updatePayableAmount();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }

    /**
     * Same reset as clearAppliedCoupon but without a new fetch. fetchCart calls it in the middle
     * of handling a response, where another fetch is not wanted.
     */
    private void resetCouponState() {
        try {
            appliedDiscount = 0;
            couponApplied = false;
            binding.subtotalText.setVisibility(View.VISIBLE);
            binding.cartContainer.setVisibility(View.GONE);
            binding.totalLayout.setVisibility(View.GONE);
            try {
                if (null != cart) {
                    cart.setAppliedCouponData(null);
                    cart.setCoupon_percentage(0);
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
            updatePayableAmount();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }

    /**
     * The order matters here. collectCustomerIds updates the global cart count, and
     * updateCartSummary sets the type flags and totals. Only then is couponApplied copied into the
     * cart before the fragment sees it.
     */
    private void openCheckoutFragment() {
        try {
            // Collect customer ids
            collectCustomerIds();
            updateCartSummary();

            Fragment fragment = findFragmentById(R.id.container);
            if (null != cart) {
                cart.setCouponApplied(couponApplied);
            }

            // The first call pushes the fragment on the back stack with this cart; later calls
            // hand the existing fragment the new cart. A null cart at this point throws, and the
            // exception is logged.
            if (fragment == null) {
                cart.setShow_hide_sub_btn(false);
                pushFragmentWithBackStack(CartCustomersFragment.newInstance(cart, true, false));
            } else if (fragment instanceof CartCustomersFragment) {
                ((CartCustomersFragment) fragment).setCart(cart);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Puts a coupon into the cart and onto the screen. Showing the percentage card needs a
     * percentage above zero. The discount, flat and special amounts fill their rows, and the
     * payable amount is recomputed at the end.
     */
    private void displayCouponDetails(CouponResponse.CouponData couponData, boolean isRefresh) {
        try {
            if (couponData.getCoupon_percentage() > 0) {
                binding.couponCard.setVisibility(View.VISIBLE);
                // For example, a percentage of 15 shows "15% OFF" and stores 15 on the cart.
                cart.setCoupon_percentage(couponData.getCoupon_percentage());
                binding.couponCodeText.setText(couponData.getCoupon_percentage() + "% OFF");
            } else {
                binding.couponCard.setVisibility(View.GONE);
            }


        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        try {
            if (null != cart) {
                cart.setAppliedCouponData(couponData);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        try {
            // The alert is skipped after a cart edit, when showCouponDialog is false, and during
            // the refresh flow, when isRefresh is true.
            if (showCouponDialog && !isRefresh) {
                showCouponAlert(couponData);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        try {
            int flatDiscount = 0;
            int spl_discount = 0;
            int actualDiscount = 0;
            String flatDiscountText = "";
            String specialDiscountText = "";

            // If the discount string is not numeric, all five values keep their defaults. The
            // later parse of the same string then throws, so the rest of the display is skipped.
            try {
                actualDiscount = Integer.parseInt(couponData.getDiscount());
                flatDiscount = couponData.getFlat_discount();
                spl_discount = couponData.getSpecial_discount();
                flatDiscountText = couponData.getFlat_discount_txt();
                specialDiscountText = couponData.getSpecial_discount_txt();
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }

            String discount = String.format(getResources().getString(
                    R.string.two_variable_concat), String.format(
                    getResources().getString(R.string.rupees_sign_with_amount),
                    "" + couponData.getDiscount()), "");
            // This parsed amount is what updatePayableAmount subtracts from totalPrice.
            appliedDiscount = Integer.parseInt(couponData.getDiscount());
            binding.taxText.setText(discount);
            binding.priceText.setText(String.format("%s Applied.", couponData.getCoupon_code()));

            binding.cartContainer.setVisibility(View.VISIBLE);
            binding.subtotalText.setVisibility(View.GONE);
            // Only a positive discount marks the coupon as applied. The flat and special rows each
            // need non-empty text and a positive amount; for example, flat_discount 50 with text
            // shows its row with the rupee-formatted 50 after a minus sign. With a zero discount
            // the totals row is hidden, and couponApplied is left as it was.
            if (actualDiscount > 0) {
                couponApplied = true;
                binding.totalLayout.setVisibility(View.VISIBLE);
                binding.emptyCartLayout.setVisibility(View.VISIBLE);
                binding.discountText.setText("-" + discount);
                if (flatDiscountText != null && !TextUtils.isEmpty(flatDiscountText) && (flatDiscount > 0)) {
                    binding.bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.bottomLayout.setVisibility(View.GONE);
                }

                if (specialDiscountText != null && !TextUtils.isEmpty(specialDiscountText) && (spl_discount > 0)) {
                    binding.headerLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.headerLayout.setVisibility(View.GONE);
                }

                binding.payText.setText(flatDiscountText);
                String flat_discount = String.format(getResources().getString(
                        R.string.two_variable_concat), String.format(
                        getResources().getString(R.string.rupees_sign_with_amount),
                        "" + flatDiscount), "");
                binding.totalText.setText(String.format("-%s", flat_discount));
                binding.headerText.setText(specialDiscountText);
                String spl_discount_text = String.format(getResources().getString(
                        R.string.two_variable_concat), String.format(
                        getResources().getString(R.string.rupees_sign_with_amount),
                        "" + spl_discount), "");
                binding.couponText.setText(String.format("-%s", spl_discount_text));

            } else {
                binding.totalLayout.setVisibility(View.GONE);
            }

            updatePayableAmount();

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Zeros the app-wide cart count and hides every checkout control. The empty-state button opens
     * the product list for Cghs bookings and search otherwise; with no cart loaded it goes to
     * search.
     */
    private void displayEmptyCart() {
        try {
            binding.divider.setVisibility(View.GONE);
            TortarexApplication.setCartCount(0);

            addTestsButton.setVisibility((View.GONE));
            binding.infoLayout.setVisibility(View.GONE);
            continueButton.setVisibility(View.GONE);
            cannotProceedLayout.setVisibility(View.GONE);
            emptyCartView.setVisibility((View.VISIBLE));
            View btnBack = (View) emptyCartView
                    .findViewById(R.id.book_test_now);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (cart != null && cart.isCghs_booking()) {
                            startProductList();
                        } else {
                            startSearch();
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * For example, a total of 1400 with a discount of 200 gives 1200. A discount of 1400 or 1500
     * leaves the full 1400 payable.
     */
    private void updatePayableAmount() {
        try {
            // When the discount is not below the total, the full total stays payable
            if (totalPrice > appliedDiscount) {
                payableAmount = totalPrice - appliedDiscount;
            } else {
                payableAmount = totalPrice;
            }
            // The totals row follows couponApplied, so a discount only stays visible while a
            // coupon counts as applied.
            if (couponApplied) {
                binding.totalLayout.setVisibility(View.VISIBLE);
                String discount = String.format(getResources().getString(
                        R.string.two_variable_concat), String.format(getResources().getString(R.string.rupees_sign_with_amount),
                        "" + appliedDiscount), "");
            } else {
                binding.totalLayout.setVisibility(View.GONE);
            }

            String price = String.format(getResources().getString(R.string.two_variable_concat), String.format(getResources().getString(R.string.rupees_sign_with_amount), "" + payableAmount), "");
            binding.payAmountText.setText(price);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Builds a short-lived alert about the applied coupon. The savings line needs a non-empty
     * discount. The code card needs a non-null code and also a non-empty discount, since that is
     * the value it checks.
     */
    private void showCouponAlert(CouponResponse.CouponData couponData) {
        try {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this,
                    R.style.MaterialAlertDialog_Rounded);

            // Inflate the custom layout
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.coupon_alert_message, null);
            MaterialCardView cardView = dialogView.findViewById(R.id.coupon_card_material);

            TextView couponText = dialogView.findViewById(R.id.coupon_txt_alert);
            TextView savingText = dialogView.findViewById(R.id.save_txt_alert);

            if (null != couponData.getDiscount() && !TextUtils.isEmpty(couponData.getDiscount())) {
                String saveString = String.format(getActivity().getResources().getString(R.string.coupon_saved_txt), couponData.getDiscount());
                savingText.setVisibility(View.VISIBLE);
                savingText.setText(saveString);
            }

            if (null != couponData.getCoupon_code() && !TextUtils.isEmpty(couponData.getDiscount())) {
                try {
                    String couponCode = String.format(getActivity().getResources().getString(R.string.coupon_code_txt_confetti), couponData.getCoupon_code());
                    couponText.setText(AppUtils.fromHtml(couponCode));
                    cardView.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
            // Set the custom layout to the dialog
            builder.setView(dialogView);

            // Create the dialog
            AlertDialog alertDialog = builder.create();

            // The no-argument Handler posts to the current thread's looper. The dismiss is
            // scheduled before show, and it closes the alert after the delay even if the user has
            // not closed it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        alertDialog.dismiss();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            }, 3000);  // 3000 milliseconds = 3 seconds
            // Show the dialog
            alertDialog.show();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }

    /**
     * Shown after a refreshed cart is loaded. Touching outside does not close it, so it closes
     * only through OK or the back key.
     */
    private void showSuggestionDoneDialog() {
        try {
            AlertDialog.Builder dialogBuilder = new MaterialAlertDialogBuilder(this,
                    R.style.MaterialAlertDialog_Rounded);
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.cart_suggestion_done_alert, null);
            dialogBuilder.setView(dialogView);

            dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.setCanceledOnTouchOutside(false);

            try {
                alertDialog.show();
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * This method display ReportTat
     */
    private void displayReportTat(String reportTat) {
        // The report time text is shown only when the server sent a non-empty value.
        try {
            if (reportTat != null && !TextUtils.isEmpty(reportTat)) {
                binding.emptyText.setVisibility((View.VISIBLE));
                binding.emptyText.setText(reportTat);
            } else {
                binding.emptyText.setVisibility((View.GONE));
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Groups the addresses of the current city first, each group under a header item,
     * and preselects one of them. Returns false when no address is in the current city.
     */
    private boolean prepareAddressList() {
        try {
            // Example with the current city 5 and addresses A (city 5, default "0"), B (city 7)
            // and C (city 5, default "1"). The same-city list becomes [header, A, C] and the other
            // list becomes [header, B]. The search stops at C and marks it selected, and the final
            // list is [header, A, C, header, B].
            AppPreferences prefsManager = AppPreferences.getInstance();
            String currentCityId = prefsManager.getCity(getActivity());

            ArrayList<AddressResponse.Address> sameCityAddresses = null;
            ArrayList<AddressResponse.Address> otherCityAddresses = null;

            for (Object item : addresses) {
                AddressResponse.Address address = (AddressResponse.Address) item;
                // Every real address gets type 1 before it is grouped. The header items are built
                // with 0 as their first argument.
                address.setType(1);

                if (address.getCityId().equalsIgnoreCase(currentCityId)) {
                    if (sameCityAddresses == null) {
                        sameCityAddresses = new ArrayList<>();
                        sameCityAddresses.add(new AddressResponse.Address(
                                0,
                                getString(R.string.select_address_in) + " " + prefsManager.getCurrentLocationName(getActivity())));
                    }
                    sameCityAddresses.add(address);
                } else {
                    if (otherCityAddresses == null) {
                        otherCityAddresses = new ArrayList<>();
                        otherCityAddresses.add(new AddressResponse.Address(
                                0,
                                getString(R.string.other_addresses)
                        ));
                    }
                    otherCityAddresses.add(address);
                }
            }

            if (sameCityAddresses != null) {
                boolean defaultSelectedFound = false;
                boolean addressSelected = false;

                // The search stops at the first entry already selected or the first default, so at
                // most one entry is newly selected. If neither is found, index 1, the first
                // address after the header, is selected.
                for (AddressResponse.Address address : sameCityAddresses) {
                    if (address.isSelected()) {
                        addressSelected = true;
                        break;
                    }
                    if ("1".equalsIgnoreCase(address.getDefaultStatus())) {
                        address.setSelected(true);
                        defaultSelectedFound = true;
                        break;
                    }
                }

                if (!defaultSelectedFound && !addressSelected) {
                    sameCityAddresses.get(1).setSelected(true);
                }

                // Other-city addresses follow the current-city group, and their own header stays
                // in front of them.
                if (otherCityAddresses != null) {
                    sameCityAddresses.addAll(otherCityAddresses);
                }

                addresses = sameCityAddresses;
                return true;
            }

            return false;
        } catch (Exception ex) {
            AppUtils.logException(ex);
            return true;
        }
    }

    private void startSearch() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }


    /**
     * Opens the product list with product type 5 and the stored Cghs id as channel user. The
     * new-task flag is set on the intent.
     */
    private void startProductList() {
        Intent intent = new Intent(this, ProductActivity.class);
        intent.putExtra("KEY_PRODUCT_TYPE", 5);
        intent.putExtra("KEY_PRODUCT_NAME", AppPreferences.getInstance().getGoogleMapsKey(this));
        intent.putExtra("CHANNEL_USER", AppPreferences.getInstance().getCghsId(this));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Builds an underlined label whose span covers the whole string.
     */
    private void showTermsText() {
        try {

            SpannableString content = new SpannableString("Terms & Conditions Applied");
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Applies a coupon through the view model and updates the screen from the result. It needs a
     * loaded cart, because the request carries the cart id, the customer count and the total
     * price. The code is also saved in preferences under "appliedCoupon". Each call adds another
     * observer for this activity's lifecycle.
     */
    public void applyCoupon(String couponCode, boolean isRefresh) {
        AppPreferences.getInstance().putString("appliedCoupon", this, couponCode);
        final CouponApplyRequest request = new CouponApplyRequest(AppPreferences.getInstance().getUserId(this),
                couponCode, "consumer_app",
                AppPreferences.getInstance().getUserEmail(this), AppPreferences.getInstance().getMobile(this),
                cart.getCartId().getId(), String.valueOf(cart.getCustomers().size()), cart.getTotalPrice(), AppPreferences.getInstance().getCity(this),
                "1", "paytm", null, null, Boolean.FALSE
        );

        final Map parameters = new HashMap<>();
        parameters.put("api", "customer/account/apply_coupon");

        AnalyticsManager.getInstance().trackEvent(CartActivity.this, EventsData.getInstance(
                "confirm_payment", "apply_coupon_api_confirm_payment", parameters));

        couponViewModel.postRegistration(new ApiPostRequest(request)).observe(this, new Observer<Resource>() {
            @Override
            public void onChanged(Resource resource) {
                try {
                    // While loading, only the progress bar changes.
                    if (Resource.Status.LOADING == resource.status) {
                        try {
                            binding.progressBar.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                    } else if (Resource.Status.SUCCESS == resource.status) {
                        try {
                            CouponResponse couponResponse = (CouponResponse) resource.data;
                            binding.progressBar.setVisibility(View.GONE);


                            if (couponResponse != null) {
                                // On success, displayCouponDetails gets isRefresh, so the alert is
                                // skipped during the refresh flow. On failure, a coupon applied
                                // earlier is cleared, which fetches again with resetCoupons true,
                                // and the rejection is logged. The fragment is refreshed in either
                                // case.
                                if (couponResponse.isSuccess()) {
                                    try {
                                        CouponResponse.CouponData couponData = couponResponse.getCouponData();
                                        displayCouponDetails(couponData, isRefresh);
                                    } catch (Exception ex) {
                                        AppUtils.logException(ex);
                                    }
                                } else {
                                    if (couponApplied) {
                                        clearAppliedCoupon();
                                    } else {
                                        couponApplied = false;
                                    }
                                    parameters.put("status", false);
                                    parameters.put("status_message", couponResponse.getMessage());
                                    AnalyticsManager.getInstance().trackEvent(CartActivity.this,
                                            EventsData.getInstance("confirm_payment", "apply_coupon_api_confirm_payment", parameters));
                                }
                            }
                            openCheckoutFragment();
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }

                    } else if (Resource.Status.ERROR == resource.status) {
                        try {
                            // A network or server error takes the same clearing path as a rejected
                            // coupon, and then the fragment is refreshed.
                            if (couponApplied) {
                                clearAppliedCoupon();
                            } else {
                                couponApplied = false;
                            }
                            openCheckoutFragment();
                            binding.progressBar.setVisibility(View.GONE);
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                    }
                } catch (Exception ex) {
                    // Even an unexpected exception refreshes the fragment, so the summary and
                    // Continue state are recomputed.
                    openCheckoutFragment();
                    AppUtils.logException(ex);
                }
            }
        });
    }


    @Override
    public void onCartUpdated(CartResponse.Cart cart) {
        try {
            // The check uses the activity's own cart field. If it still has customers, the coupon
            // alert is turned off and the cart is fetched again. Otherwise the empty state is
            // shown and the fragment is popped at once.
            if (this.cart.getCustomers() != null && !this.cart.getCustomers().isEmpty()) {
                showCouponDialog = false;
                fetchCart(false, false, "", null);
            } else {
                cannotProceedLayout.setVisibility(View.GONE);
                displayEmptyCart();
                getSupportFragmentManager().popBackStackImmediate();
            }
        } catch (NullPointerException ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected void initNavigationAndActionBar() {
        try {
            setupActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        // Edge-to-edge setup for the top view is tried separately, so an action bar failure does
        // not skip it.
        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }


    /**
     * Recreates the id list and counts packages across all customers for the app-wide cart badge.
     * For example, customers with 3 and 1 packages give a count of 4.
     */
    public void collectCustomerIds() {
        try {
            customerIds = new ArrayList<String>();

            int count = 0;
            for (CustomerResponse.Customer customer : cart.getCustomers()) {
                count = count + customer.getPackages().size();
                customerIds.add(customer.getCustomerId());
            }

            // Set Cart count
            TortarexApplication.setCartCount(count);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void onCartRefresh() {
        // Continue is disabled until the reloaded cart recomputes the summary. Fetching with
        // isRefresh true ends with the confirmation dialog.
        if (continueButton != null) {
            continueButton.setSelected(false);
            continueButton.setOnClickListener(null);
        }

        fetchCart(false, true, "", null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // The "couponUpdated" preference is cleared here and in onCreate. When set, any
            // returning result fetches the cart again, with the refresh dialog only for an OK
            // result on 8001. When it is not set, only an OK 8001 result fetches again.
            if (AppPreferences.getInstance().getFlag(this, "couponUpdated")) {
                AppPreferences.getInstance().putBoolean(this, "couponUpdated", false);
                if (resultCode == Activity.RESULT_OK && requestCode == 8001) {
                    fetchCart(false, true, "", null);
                } else {
                    fetchCart(false, false, "", null);
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == 8001) {
                fetchCart(false, true, "", null);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        // An OK result on 9001 with a non-empty "address_list" adds those addresses to any
        // existing ones and groups them again. It then opens the slot screen, chosen the same way
        // as in fetchAddresses, this time without a result request. prepareAddressList's return
        // value is not checked here.
        if (resultCode == Activity.RESULT_OK && requestCode == 9001) {
            if (data != null) {
                try {
                    ArrayList<AddressResponse.Address> addr = data.getParcelableArrayListExtra("address_list");
                    if (null != addr && !addr.isEmpty()) {

                        if (addresses != null && !addresses.isEmpty()) {
                            addresses.addAll(addr);
                        } else {
                            addresses = addr;
                        }

                        prepareAddressList();

                        if (cart != null) {
                            Intent intent;
                            if (cart.isRadiology() && cart.isPathology()) {
                                intent = new Intent(getActivity(), RadiologyTimeSlotActivity.class);
                            } else if (cart.isRadiology() && !cart.isPathology()) {
                                intent = new Intent(getActivity(), RadiologyTimeSlotActivity.class);
                            } else {
                                intent = new Intent(getActivity(), SelectAddressTimeSlotActivity.class);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("cart", cart);
                            bundle.putParcelableArrayList("addresses", addresses);
                            bundle.putParcelable("coupons_data", couponsData);

                            intent.putExtras(bundle);
                            startActivity(intent);
                        }


                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound before setupCallButton, and the launcher is registered before the
        // activity starts. The "couponUpdated" flag is reset so a stale value does not force a
        // fetch on the first result.
        super.onCreate(savedInstanceState);
        try {
            binding = CartBinding.inflate(getLayoutInflater());
            couponViewModel = new ViewModelProvider(this).get(CorporateRegistrationViewModel.class);
            homeViewModel = new ViewModelProvider(this).get(HomeScreenViewModel.class);
            AppPreferences.getInstance().putBoolean(this, "couponUpdated", false);

            setupCallButton();
            registerCouponResultLauncher();

            setContentView(binding.getRoot());
            showTermsText();
            try {
                AppUtils.trackScreenEvent(getActivity(), "landing on my cart", "n_cart_landing", "MyCart");
                try {
                    if (AppPreferences.getInstance().getOldNewUser(this)) {
                        AppUtils.trackScreenEvent(this, "landing on my cart", "n_cart_landing_new", "MyCart");
                    } else {
                        AppUtils.trackScreenEvent(this, "landing on my cart", "n_cart_landing_existing", "MyCart");
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
            // A non-empty data string on the launch intent is logged as a notification arrival.
            if (!TextUtils.isEmpty(getIntent().getDataString())) {
                AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance(CartActivity.class.getSimpleName(), "notification_received"));
            }
            // The loader, the empty view and the continue button must be bound before onNewIntent
            // below, because fetchCart and displayEmptyCart use them right away.
            toolbar = findViewById(R.id.toolbar);
            cannotProceedLayout = findViewById(R.id.cannot_proceed_layout);
            cannotProceedLayout.setVisibility(View.GONE);
            couponMessage = findViewById(R.id.coupon_message);
            loader = findViewById(R.id.loader);
            emptyCartView = findViewById(R.id.empty_cart_view);
            addTestsButton = findViewById(R.id.add_tests_layout);
            addTestsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.trackScreenEvent(getActivity(), "User selects add more tests on my cart screen", "n_cart_add_tests", "MyCart");
                    if (cart != null && cart.isCghs_booking()) {
                        startProductList();
                    } else {
                        startSearch();
                    }
                }
            });
            hideContinueButton();
            onNewIntent(getIntent());
            // The coupon screen receives the current cart, which may still be null, and its result
            // goes to the launcher set up in registerCouponResultLauncher.
            findViewById(R.id.apply_coupon_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(CartActivity.this, CouponActivity.class);
                        intent.putExtra("data", cart);
                        couponLauncher.launch(intent);
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            });

            // The retry button clears the coupon, which also fetches the cart again without
            // auto-applied codes.
            binding.retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        clearAppliedCoupon();
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Called directly from onCreate with the launch intent as well as by the system. A logged-in
     * user gets a plain fetch with no coupon; otherwise the loader is hidden and the empty state
     * shown.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (TortarexApplication.isLoggedIn()) {
            fetchCart(false, false, "", null);
        } else {
            loader.setVisibility((View.GONE));
            displayEmptyCart();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled, but true is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            AnalyticsManager.getInstance().trackEvent(CartActivity.this, EventsData.getInstance("cart", "back_cart"));
            onBackPressed();
        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The cart action is hidden on this screen when the menu contains it.
        MenuItem mItemCart = menu.findItem(R.id.action_cart);
        if (mItemCart != null) {
            mItemCart.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is set again on every resume.
        setToolbarTitle(getString(R.string.my_cart));
    }
}
