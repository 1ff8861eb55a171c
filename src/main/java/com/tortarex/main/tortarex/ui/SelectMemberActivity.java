/*
 * Lets the user pick members from their account for a product, package or radiology item passed in
 * the launch intent, then adds that item to the cart for the picked members, or posts a review
 * request for an add-on booking. onCreate reads the intent flags, binds views and reads the item,
 * then loads the account's members from the server and pushes SelectMemberFragment. That
 * fragment's callbacks here update selectedCustomerIds, selectedMemberCount, accountMemberCount
 * and packageMemberCount. Tapping the cart button checks those counts against the chosen slab
 * before calling addItemToCart; when opened from the cart, customerData's existing entry is
 * deleted first and the add runs from that response. A failed add shows the server message in the
 * cannot-proceed panel, sometimes after a serviceability check, while a successful one opens the
 * cart or finishes with RESULT_OK.
 */
package com.tortarex.main.tortarex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.button.MaterialButton;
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
import com.tortarex.main.tortarex.checkout.CartActivity;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.ServiceUnavailableActivity;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.family.AddEditMemberFragment;
import com.tortarex.main.tortarex.freeText.viewmodels.FreeTextViewModel;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.home.models.AppLeadRequest;
import com.tortarex.main.tortarex.home.models.B2BRequest;
import com.tortarex.main.tortarex.home.models.B2BServiceResponse;
import com.tortarex.main.tortarex.home.models.MultiMemberResponse;
import com.tortarex.main.tortarex.home.viewModels.HomeViewModel;
import com.tortarex.main.tortarex.models.AddOnData;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.CartUpdateResponse;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.models.PackageDetails;
import com.tortarex.main.tortarex.models.RadiologyData;
import com.tortarex.main.tortarex.product.adapters.RadiologyResultAdapter;
import com.tortarex.main.tortarex.product.model.Product;
import com.tortarex.main.tortarex.ui.repositories.Resource;
import com.tortarex.main.tortarex.ui.viewModels.ReviewAddOnViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Hosts the member list and add-member fragments and answers their callbacks; the two radiology
 * adapter callbacks are left empty. The selection state that the cart request reads is kept in
 * fields of this activity.
 */
public class SelectMemberActivity extends BaseActivity implements SelectMemberFragment.OnSelectMemberFragListener,
        AddEditMemberFragment.OnAddEditMemberFragListener, RadiologyResultAdapter.ResultActionListener {

    private NestedScrollView scrollView;
    private ProgressBar loader;
    private ProgressBar addToCartLoader;
    private View cannotProceedLayout;
    private TextView fastingReqMessage;
    private AddOnData addOnData;
    private CardView descriptionView;
    private View viewBackground;
    private Toolbar toolbar;
    private TextView productName;
    private MaterialButton addToCartButton;
    private TextView rightTick;
    private TextView fastingReqText;
    private TextView noOfTests;
    private View reportAvailView;
    private TextView reportAvailableText;
    private StrikeTextView actualPrice;
    private TextView tortarexPrice;
    private TextView membersSelectedText;
    private LinearLayout addToCartLayout;
    /**
     * Number of members currently picked. It rises on each select and on each newly added member,
     * and falls on each unselect. The button is disabled at zero, and the click handler also
     * rejects zero and anything over 10.
     */
    private int selectedMemberCount = 0;
    /**
     * When non-null, copied as extras into the CartActivity intent after a successful add.
     */
    private Bundle extrasBundle;
    private ReviewAddOnViewModel cartViewModel;
    /**
     * Discount slabs from the product or package. They are handed to the member list fragment, and
     * a non-empty list switches the lead utm to the choose-member value.
     */
    private ArrayList couponSlabs;
    /**
     * Gender flags passed to the member list fragment and stored in preferences. Unless
     * checkoutPage is set, readIntentData replaces the intent values with the item's own gender.
     */
    private boolean forFemale;
    private boolean forMale;
    /**
     * True when AppUtils.isCustomPackage matches the item name; sent as isCustomized "1",
     * otherwise "0".
     */
    private boolean customized;
    private FreeTextViewModel freeTextViewModel;
    private Animation slideInAnimation;
    /**
     * Set only from radiology data. When non-empty it is sent as merchant_id, and the lead post in
     * onCreate is skipped.
     */
    private String merchantId;
    /**
     * fromConsultation hides the add-to-cart bar in bindViews, onResume, onBackPressed and
     * onMemberAdded. isCghs picks channel_type 3 with the stored channel user instead of 0, and it
     * is forwarded to CartActivity.
     */
    private boolean fromConsultation = false, isCghs;
    /**
     * When set, the gender flags from the intent are kept, and a successful add finishes with
     * RESULT_OK instead of opening the cart.
     */
    private boolean checkoutPage;
    private HomeViewModel b2bViewModel;

    private int packageMemberCount; // Member count specified in package/product, if any
    int accountMemberCount; // Total member count present in patient's account
    /**
     * Starts from the selected_package_id extra and is overwritten by the item id in
     * readIntentData. It is sent as group_id only when non-empty, and TextUtils.isEmpty also
     * covers a null extra.
     */
    private String groupId = "";
    /**
     * Set when the screen is opened from the cart to replace one customer's entry. The click
     * deletes customerData's item first, and addItemToCart then skips its loader guard and
     * finishes on success.
     */
    private boolean fromCart = false;

    /**
     * Customer whose cart entry is being replaced. It is matched by id in the fetched list and
     * marked disabled there, and its id is sent to the delete call.
     */
    CustomerResponse.Customer customerData;

    /**
     * Name of the product or package, passed to the member list fragment; it stays empty for
     * radiology items.
     */
    private String selectedProductName = "";

    /**
     * Read data from input intent
     */
    private void readIntentData() {
        // Holds the item's gender. It stays null when no item extra is present, and that clears
        // both gender flags below.
        String pGender;

        if (getIntent() != null) {

            // The three item extras are tried in this order and only the first non-null one is
            // read, so an intent carrying several uses the product.
            Product product = getIntent().getParcelableExtra("param1");
            PackageDetails packageDetails = getIntent().getParcelableExtra("param2");
            RadiologyData radiologyData = getIntent().getParcelableExtra("param3");

            forFemale = getIntent().getBooleanExtra("forFemale", false);
            forMale = getIntent().getBooleanExtra("forMale", false);

            pGender = null;
            if (product != null) {

                try {
                    descriptionView.setVisibility(View.GONE);
                    viewBackground.setVisibility(View.GONE);

                    pGender = product.getGender();
                    customized = AppUtils.isCustomPackage(product.getProductName());
                    groupId = product.getProductId();
                    // Radiology items carry no slabs, so couponSlabs stays null for them and only
                    // a product or package can switch the lead utm.
                    couponSlabs = product.getMultiCouponPackageSlab();

                    selectedProductName = product.getProductName();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

            } else if (packageDetails != null) {

                try {
                    descriptionView.setVisibility(View.GONE);
                    viewBackground.setVisibility(View.GONE);

                    pGender = packageDetails.getGender();
                    customized = AppUtils.isCustomPackage(packageDetails.getName());
                    groupId = packageDetails.getId();
                    couponSlabs = packageDetails.getMultiCouponPackageSlab();

                    selectedProductName = packageDetails.getName();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

            } else if (radiologyData != null) {

                try {
                    viewBackground.setVisibility(View.GONE);
                    descriptionView.setVisibility(View.GONE);

                    pGender = radiologyData.getGender();
                    customized = AppUtils.isCustomPackage(radiologyData.getDisplay_name());
                    groupId = radiologyData.getTcategory_id();
                    // merchantId is read only here, for radiology, and adds merchant_id to the
                    // cart request.
                    merchantId = radiologyData.getMerchant_id();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

            }

            try {
                // Outside checkout the item's gender decides the flags. A case-insensitive match
                // with the male or female string sets that flag alone, and any other value,
                // including null, clears both.
                if (!checkoutPage) {
                    if (getString(R.string.txt_male).equalsIgnoreCase(pGender)) {
                        forMale = true;
                        forFemale = false;
                    } else if (getString(R.string.txt_female).equalsIgnoreCase(pGender)) {
                        forFemale = true;
                        forMale = false;
                    } else {
                        forMale = false;
                        forFemale = false;
                    }
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }

        }

        // Runs even without an intent, so the bar starts by showing the current count, 0 on first
        // launch, with the plural string.
        membersSelectedText.setText(selectedMemberCount + " " + getString(R.string.members_selected));
    }

    /**
     * Bind the views from xml
     */
    private void bindViews() {
        try {

            // Every lookup sits in one try block, so a missing view stops the remaining bindings
            // and leaves the later fields null.
            scrollView = findViewById(R.id.scrollView);

            descriptionView = findViewById(R.id.description_view);
            viewBackground = findViewById(R.id.view_background);

            toolbar = findViewById(R.id.toolbar);
            productName = findViewById(R.id.product_name);
            fastingReqText = findViewById(R.id.txv_fasting_req);
            noOfTests = findViewById(R.id.no_of_tests);
            reportAvailView = findViewById(R.id.report_avail);
            reportAvailableText = findViewById(R.id.txv_report_available);
            actualPrice = findViewById(R.id.actual_price);
            tortarexPrice = findViewById(R.id.tortarex_price);
            cannotProceedLayout = findViewById(R.id.cannot_proceed_layout);
            // The message view is looked up inside the cannot-proceed panel; a failed cart add
            // later writes the server message into it.
            fastingReqMessage = cannotProceedLayout.findViewById(R.id.fasting_req_message);
            loader = findViewById(R.id.loader);
            addToCartLayout = findViewById(R.id.add_to_cart_layout);
            // fromConsultation is read in onCreate before bindViews runs, which is why it can
            // already hide the bar here.
            if (fromConsultation) {
                addToCartLayout.setVisibility(View.GONE);
            }
            membersSelectedText = addToCartLayout.findViewById(R.id.no_of_members_selected);
            rightTick = addToCartLayout.findViewById(R.id.right_tick);
            addToCartButton = addToCartLayout.findViewById(R.id.bv_add_to_cart);

            // An add-on booking that adds members labels the button for review; every other case
            // uses the add-to-cart label.
            try {
                if (addOnData != null) {
                    if (addOnData.isMemberAdd()) {
                        addToCartButton.setText(getString(R.string.review_order));
                    } else {
                        addToCartButton.setText(getString(R.string.txt_add_to_cart));
                    }
                } else {
                    addToCartButton.setText(getString(R.string.txt_add_to_cart));
                }
                // Starts disabled because no member is picked yet. onMembersRemoved and
                // onMemberAdded enable it once the count rises above zero.
                if (selectedMemberCount == 0) {
                    addToCartButton.setEnabled(false);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            addToCartLoader = addToCartLayout.findViewById(R.id.add_to_cart_loader);
            membersSelectedText.setTextColor(ContextCompat.getColor(SelectMemberActivity.this, R.color.text_quaternary_new));
            rightTick.setTextColor(ContextCompat.getColor(SelectMemberActivity.this, R.color.text_quaternary_new));

            // With addOnData present, the tap only posts the add-on review and skips all count
            // checks. Otherwise it checks the zero count, the limit of 10, cart mode, then the two
            // slab checks, in that order, before adding.
            addToCartButton.setOnClickListener(view -> {
                try {
                    if (addOnData != null) {
                        try {
                            final HashMap<String, String> param = new HashMap<>();
                            // The same JSON string is sent both as the data parameter and as a
                            // separate argument to the review view model.
                            String json = buildAddOnJson(SelectMemberActivity.this, addOnData);
                            param.put("data", json);
                            cartViewModel.observeReviewAddOn(this, param, json);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    } else {
                        // Nothing selected: the error text is recorded for analytics and shown in
                        // a centred toast.
                        if (selectedMemberCount == 0) {
                            Map<String, Object> eventParams = new HashMap<>();
                            String msg = getString(R.string.please_select_members_to_proceed);
                            eventParams.put("error_message", msg);
                            AnalyticsManager.getInstance().trackEvent(getActivity(),
                                    EventsData.getInstance("select_member_for_cart", "add_to_cart_select_member_for_cart", eventParams));
                            Toast toast = Toast.makeText(SelectMemberActivity.this, R.string.please_select_members_to_proceed, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else if (selectedMemberCount > 10) {
                            String text = String.format(getString(R.string.more_than_number_customers_cannot_be_added),
                                    10);
                            Map<String, Object> eventParams = new HashMap<>();
                            eventParams.put("error_message", text);
                            AnalyticsManager.getInstance().trackEvent(getActivity(),
                                    EventsData.getInstance("select_member_for_cart", "add_to_cart_select_member_for_cart", eventParams));
                            com.tortarex.main.tortarex.utils.AppUtils.Companion.showAlertDialog(this, "Alert", text, true);
                        } else if (fromCart) {
                            deleteCartItem(customerData.getCustomerId());
                        } else {
                            try {
                                // Blocks when the account itself has fewer members than the chosen
                                // slab needs. Example: a 3-member slab with 1 member in the
                                // account gives "3-member", "1 member" and required 2, so the text
                                // asks for "2 more members". With no slab chosen
                                // packageMemberCount is 0, and the check cannot trigger.
                                if (accountMemberCount < packageMemberCount) {
                                    String memberString = (packageMemberCount > 1) ? packageMemberCount + "-member" : packageMemberCount + "-member";
                                    String hadString = (accountMemberCount > 1) ? accountMemberCount + " members" : accountMemberCount + " member";
                                    int required = packageMemberCount - accountMemberCount;
                                    String addString = (required > 1) ? required + " more members" : required + " more member";

                                    String message = "You've selected a " + memberString +
                                            " package but only have " + hadString + " in your account. Please add " + addString + " to continue with this discount.";
                                    com.tortarex.main.tortarex.utils.AppUtils.Companion.showCustomDialog(this, "Not enough members added", message, true, "OK", "", null);
                                    return;
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }


                            try {
                                // Blocks when fewer members are picked than the slab size.
                                // Example: a 4-member slab with 2 picked gives required 2, and the
                                // dialog asks for 2 more members.
                                if (packageMemberCount > 0 && selectedMemberCount < packageMemberCount) {
                                    int required = packageMemberCount - selectedMemberCount;
                                    String memberString = (packageMemberCount > 1) ?
                                            String.valueOf(packageMemberCount) + "-member" :
                                            String.valueOf(packageMemberCount) + "-member";
                                    String selectedString = (selectedMemberCount > 1) ?
                                            String.valueOf(selectedMemberCount) + " members" :
                                            String.valueOf(selectedMemberCount) + " member";
                                    String addString = (required > 1) ?
                                            String.valueOf(required) + " more members" :
                                            String.valueOf(required) + " more member";

                                    String message = "You've selected a " + memberString +
                                            " package but only chosen " + selectedString + "." +
                                            "Please select " + addString + " to receive your discount.";

                                    com.tortarex.main.tortarex.utils.AppUtils.Companion.showCustomDialog(this, "Not enough members selected", message, true, "OK", "", null);
                                    return;
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }

                            // Reached when both slab checks pass; an exception inside a check is
                            // logged and does not block the add.
                            addItemToCart();
                        }
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Removes customerId's existing cart entry and, unless the server reports failure, re-adds the
     * item for the current selection through addItemToCart. group_id is sent empty with
     * isCustomerDelete true. The loader shown here does not block addItemToCart, because fromCart
     * bypasses its loader check.
     */
    private void deleteCartItem(String customerId) {
        try {
            addToCartLoader.setVisibility(View.VISIBLE);
            addToCartButton.setVisibility(View.GONE);
            Map<String, String> params = new HashMap<>();
            params.put("user_id", AppPreferences.getInstance().getUserId(this.getActivity()));
            params.put("customer_id", customerId);
            params.put("group_id", "");
            params.put("isCustomerDelete", "true");
            params.put("source", "consumer_app");
            final Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("api", "customer/account/delete_item_from_cart");
            AnalyticsManager.getInstance().trackEvent(getActivity(),
                    EventsData.getInstance("cart", "delete_cart_item_api_cart", eventParams));
            // On a failure response a toast is shown, the loader is hidden, the button is shown
            // again and the re-add is not attempted.
            GsonPostRequest<CartResponse> validateCouponRequest = new GsonPostRequest("customer/account/delete_item_from_cart",
                    CartResponse.class, new Response.Listener<CartResponse>() {
                @Override
                public void onResponse(CartResponse response) {
                    try {
                        // A null response skips this branch and continues to the re-add, the same
                        // as a success.
                        if (response != null && !response.isSuccess()) {
                            AppUtils.showToast(getActivity(), response.getMessage());
                            addToCartLoader.setVisibility(View.GONE);
                            addToCartButton.setVisibility(View.VISIBLE);
                            AppUtils.dismissProgressDialog();
                            return;
                        }
                    } catch (Exception e) {
                        AppUtils.dismissProgressDialog();
                        AppUtils.logException(e);
                    }
                    try {
                        addItemToCart();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            }, new ErrorResponseListener(this.getActivity(), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        AppUtils.dismissProgressDialog();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    // The eventParams map from the request event is reused, so the failure event
                    // carries the api name plus api_failed and the error text.
                    eventParams.put("api_failed", true);
                    eventParams.put("error_message", ApiErrorHelper.getErrorMessage(error));
                    AnalyticsManager.getInstance().trackEvent(getActivity(),
                            EventsData.getInstance("cart", "delete_cart_item_api_cart", eventParams));
                    AppUtils.dismissProgressDialog();
                    addToCartLoader.setVisibility(View.GONE);
                    addToCartButton.setVisibility(View.VISIBLE);
                }
            }), params);
            TortarexApplication.getRequestQueue().add(validateCouponRequest);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    // Customer/Member/Family related methods

    /**
     * The list of customers added to user's account
     */
    private List customers;

    /**
     * List of the customers selected from the list
     */
    private HashSet selectedCustomerIds;

    /**
     * Fetch Family members details from the server
     */
    private void fetchFamilyMembers() {
        // Posts the user id to the family members endpoint. A non-empty list is stored in
        // customers and shown by pushing SelectMemberFragment, while the loader is hidden on any
        // response or error that arrives before the activity finishes.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPreferences.getInstance().getUserId(this));
        params.put("source", "consumer_app");
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        final Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("api", "customer/account/family_members");

        AnalyticsManager.getInstance().trackEvent(this,
                EventsData.getInstance("select_member_for_cart", "members_api_select_member_for_cart", eventParams));
        GsonPostRequest<CustomerResponse> request = new GsonPostRequest<>(
                "customer/account/family_members",
                CustomerResponse.class,
                new Response.Listener<CustomerResponse>() {
                    @Override
                    public void onResponse(CustomerResponse response) {
                        try {
                            // Responses that arrive after the activity starts finishing are
                            // dropped, so no fragment is pushed onto a closing screen.
                            if (SelectMemberActivity.this == null ||
                                    SelectMemberActivity.this.isFinishing()) {
                                return;
                            }

                            loader.setVisibility(View.GONE);

                            // A server-side failure hides the loader and shows the message; no
                            // list fragment is added.
                            if (!response.isSuccess()) {
                                eventParams.put("status", false);
                                eventParams.put("status_message", response.getMessage());
                                AnalyticsManager.getInstance().trackEvent(SelectMemberActivity.this,
                                        EventsData.getInstance("select_member_for_cart", "members_api_select_member_for_cart", eventParams));
                                AppUtils.showToast(SelectMemberActivity.this, response.getMessage());

                            } else {
                                // An empty list is only recorded for analytics. customers keeps
                                // its previous value and no fragment is pushed.
                                if (response.getCustomers().isEmpty()) {
                                    eventParams.put("status", true);
                                    eventParams.put("status_message", "empty customer list " + response.getMessage());
                                    AnalyticsManager.getInstance().trackEvent(SelectMemberActivity.this,
                                            EventsData.getInstance("select_member_for_cart", "members_api_select_member_for_cart", eventParams));
                                } else {
                                    eventParams.put("status", true);
                                    eventParams.put("status_message", response.getMessage());
                                    AnalyticsManager.getInstance().trackEvent(SelectMemberActivity.this,
                                            EventsData.getInstance("select_member_for_cart", "members_api_select_member_for_cart", eventParams));
                                    // This list object is prepended to later in onMemberAdded, and
                                    // its size becomes accountMemberCount there.
                                    customers = response.getCustomers();

                                    // Marks the customer whose cart entry is being replaced as
                                    // disabled. Ids are compared case-insensitively and the loop
                                    // stops at the first match.
                                    if (customerData != null && customers != null && customers.size() > 0) {
                                        for (int i = 0; i < customers.size(); i++) {
                                            if (((CustomerResponse.Customer) customers.get(i)).getCustomerId().equalsIgnoreCase(customerData.getCustomerId())) {
                                                ((CustomerResponse.Customer) customers.get(i)).setDisableCustomer(true);
                                                break;
                                            }
                                        }
                                    }

                                    // Add member list fragment
                                    pushFragmentWithBackStack(SelectMemberFragment.
                                            newInstanceWithSlabs((ArrayList) customers,
                                                    forFemale, forMale, fromConsultation, couponSlabs, selectedProductName));

                                    // The gender flags are saved under isFemaleRecommended and
                                    // isMaleRecommended each time a non-empty list arrives.
                                    AppPreferences.getInstance().putBoolean(SelectMemberActivity.this , "isFemaleRecommended" , forFemale);
                                    AppPreferences.getInstance().putBoolean(SelectMemberActivity.this , "isMaleRecommended" , forMale);
                                }
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                    }
                }, new ErrorResponseListener(getActivity(),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Late errors are ignored once the activity is finishing; otherwise the
                        // loader is hidden and no list appears.
                        if (SelectMemberActivity.this == null || SelectMemberActivity.this.isFinishing()) {
                            return;
                        }
                        eventParams.put("api_failed", true);
                        eventParams.put("error_message", ApiErrorHelper.getErrorMessage(error));
                        AnalyticsManager.getInstance().trackEvent(SelectMemberActivity.this,
                                EventsData.getInstance("select_member_for_cart", "members_api_select_member_for_cart", eventParams));
                        loader.setVisibility(View.GONE);
                    }
                }
        ), params);
        // add request in queue
        TortarexApplication.getRequestQueue().add(request);
    }

    // Customer/Member/Family related methods end

    private void postLeadSource(String utm) {
        // Sends a lead record, built from the stored user, city, location name and gclid plus the
        // given utm, through the free-text view model; errors are only logged.
        try {
            AppLeadRequest appLeadRequest = new AppLeadRequest();
            appLeadRequest.setUser_id(AppPreferences.getInstance().getUserId(this));
            appLeadRequest.setCity_id(AppPreferences.getInstance().getCity(this));
            appLeadRequest.setLead_city_name(AppPreferences.getInstance().getCurrentLocationName(this));
            appLeadRequest.setUtm_id(utm);
            appLeadRequest.setGclid(AppPreferences.getInstance().getGclId(this));
            freeTextViewModel.saveLead(new ApiPostRequest(appLeadRequest));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Builds the add-on review payload. Customer ids are joined with commas in the HashSet's
     * iteration order, not in the order of selection, and group_id is left out when empty. Returns
     * null if building the JSON throws.
     */
    private String buildAddOnJson(Context context, AddOnData data) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", AppPreferences.getInstance().getUserId(context));
            jsonObject.put("booking_id", data.getBooking_id());
            jsonObject.put("customer_id", TextUtils.join(",", selectedCustomerIds));
            jsonObject.put("isAddon", "1");
            if (!TextUtils.isEmpty(groupId)) {
                jsonObject.put("group_id", groupId);
            }
            jsonObject.put("is_only_service", "0");
            jsonObject.put("source", "consumer_app");
            jsonObject.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
            return jsonObject.toString();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    private void initViewModels() {
        try {
            // All three models come from this activity's ViewModelProvider, so they live as long
            // as the activity. They must exist before the click handler, postLeadSource or
            // checkB2BServiceAvailability use them.
            cartViewModel = new ViewModelProvider(this).get(ReviewAddOnViewModel.class);
            b2bViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
            freeTextViewModel = new ViewModelProvider(this).get(FreeTextViewModel.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * No-op: radiology result callbacks are not acted on in this screen.
     */
    @Override
    public void onItemSelected(ArrayList data, int position) {
    }

    /**
     * No-op, like onItemSelected.
     */
    @Override
    public void onAddToCart(ArrayList data, int position) {
    }

    /**
     * Forwards the slab to MemberSelectHelper, then keeps the slab's customer count as
     * packageMemberCount for the click checks. A null slab or null count leaves the earlier value
     * in place, so a previous slab's size still applies.
     */
    @Override
    public void onSlabSelected(MultiMemberResponse.MultiCouponPackageSlab slab, Integer amount) {
        try {
            MemberSelectHelper.notifySlabSelected(this, slab, amount);
            if (slab != null) {
                if (slab.getCustomerCount() != null) {
                    packageMemberCount = slab.getCustomerCount();
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Hides the cannot-proceed panel and the add-to-cart bar, then asks the member list fragment
     * in the container to open its picker. The bar is shown again by onMemberAdded, onAddCancelled
     * or back navigation.
     */
    @Override
    public void onSelectionCleared() {
        try {
            cannotProceedLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        AnalyticsManager.getInstance().trackEvent(this,
                EventsData.getInstance("select_member_for_cart", "add_member_select_member_for_cart"));
        addToCartLayout.setVisibility(View.GONE);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null && fragment instanceof SelectMemberFragment) {
            ((SelectMemberFragment) fragment).openCustomerPicker();
        }
    }

    /**
     * Handles one member being toggled. data is the whole list, and its size becomes
     * accountMemberCount; the entry at position tells, by its selected flag, whether it was picked
     * or dropped.
     */
    @Override
    public void onMembersRemoved(List data, int position) {
        try {
            accountMemberCount = data.size();
            cannotProceedLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {

            // Created lazily because no member may have been picked before the first toggle.
            if (selectedCustomerIds == null) {
                selectedCustomerIds = new HashSet();
            }

            // The set holds ids, while selectedMemberCount changes separately by one on each
            // toggle.
            if (data.size() > 0 && ((CustomerResponse.Customer) data.get(position)).isSelected()) {

                Map<String, Object> eventParams = new HashMap<>();
                eventParams.put("selected_member", ((CustomerResponse.Customer) data.get(position)).getCustomerName());
                AnalyticsManager.getInstance().trackEvent(this,
                        EventsData.getInstance("select_member_for_cart", "member_selected_select_member_for_cart", eventParams));

                selectedCustomerIds.add(((CustomerResponse.Customer) data.get(position)).getCustomerId());

                selectedMemberCount++;
                membersSelectedText.setTextColor(ContextCompat.getColor(SelectMemberActivity.this, R.color.text_secondary_new));
                // Briefly shows the first space-separated word of the member's name followed by
                // the selected string. The delayed runnable below replaces it with the count.
                membersSelectedText.setText(AppUtils.toLowerCaseWords(((CustomerResponse.Customer) data.get(position)).getCustomerName().split(" ")[0] + " " +
                        getString(R.string.selected)));
                membersSelectedText.startAnimation(slideInAnimation);
            } else {

                Map<String, Object> eventParams = new HashMap<>();
                eventParams.put("unselected_member", ((CustomerResponse.Customer) data.get(position)).getCustomerName());
                AnalyticsManager.getInstance().trackEvent(this,
                        EventsData.getInstance("select_member_for_cart", "member_unselected_select_member_for_cart", eventParams));

                selectedCustomerIds.remove(((CustomerResponse.Customer) data.get(position)).getCustomerId());

                selectedMemberCount--;

                // Singular string for exactly one member, plural otherwise, including zero.
                if (selectedMemberCount == 1) {
                    membersSelectedText.setText(selectedMemberCount + " " + getString(R.string.member_selected));
                } else {
                    membersSelectedText.setText(selectedMemberCount + " " + getString(R.string.members_selected));
                }

                // Primary colour while any member is picked, grey at zero.
                if (selectedMemberCount > 0) {
                    membersSelectedText.setTextColor(ContextCompat.getColor(SelectMemberActivity.this, R.color.colorPrimary));
                    rightTick.setTextColor(ContextCompat.getColor(SelectMemberActivity.this, R.color.colorPrimary));
                } else {
                    membersSelectedText.setTextColor(ContextCompat.getColor(SelectMemberActivity.this, android.R.color.darker_gray));
                    rightTick.setTextColor(ContextCompat.getColor(SelectMemberActivity.this, android.R.color.darker_gray));
                }
            }

            // The button follows the count: enabled above zero, disabled at zero.
            if (selectedMemberCount > 0) {
                addToCartButton.setEnabled(true);
            } else {
                addToCartButton.setEnabled(false);
            }

            // A one-element array lets the anonymous listener change the flag. The runnable
            // restarts slideInAnimation, whose end would call this listener again, so the flag
            // lets the follow-up run once per toggle and stops that loop. Each toggle installs a
            // new listener, replacing the previous one.
            final boolean[] called = {false};
            slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!called[0]) {
                        called[0] = true;
                        // After 500 ms the name text is swapped for the count text, with colours
                        // taken from the count at that moment, then animated in again.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                if (selectedMemberCount == 1) {
                                    membersSelectedText.setText(selectedMemberCount + " " + getString(R.string.member_selected));
                                } else {
                                    membersSelectedText.setText(selectedMemberCount + " " + getString(R.string.members_selected));
                                }

                                if (selectedMemberCount > 0) {
                                    membersSelectedText.setTextColor(ContextCompat.getColor(SelectMemberActivity.this, R.color.colorPrimary));
                                    rightTick.setTextColor(ContextCompat.getColor(SelectMemberActivity.this, R.color.colorPrimary));
                                } else {
                                    membersSelectedText.setTextColor(ContextCompat.getColor(SelectMemberActivity.this, android.R.color.darker_gray));
                                    rightTick.setTextColor(ContextCompat.getColor(SelectMemberActivity.this, android.R.color.darker_gray));
                                }

                                membersSelectedText.startAnimation(slideInAnimation);
                            }
                        }, 500);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Returns the chosen member to the caller under customerResponse with result code 4000 and
     * closes. The entry must be Parcelable, or the cast throws.
     */
    @Override
    public void onMembersSelected(List data, int position) {
        MemberSelectHelper.notifyMembersSelected(this, data, position);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("customerResponse", (Parcelable) data.get(position));
        setResult(4000, returnIntent);
        this.finish();
    }

    /**
     * Posts the cart add for every id in selectedCustomerIds, together with the item's group,
     * merchant, customization and channel fields.
     */
    public void addItemToCart() {
        // Repeat taps are ignored while a request is in flight, judged by the loader. Cart mode
        // skips this check because deleteCartItem has already shown the loader.
        if (!fromCart) {
            if (addToCartLoader.getVisibility() == View.VISIBLE) {
                return;
            }
        }

        // The bar and the scroll content are disabled and the button hidden until the response or
        // error re-enables them.
        AppUtils.setViewEnabledRecursive(addToCartLayout, false);
        AppUtils.setViewEnabledRecursive(scrollView, false);
        addToCartLoader.setVisibility(View.VISIBLE);
        addToCartButton.setVisibility(View.GONE);

        final Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPreferences.getInstance().getUserId(this.getActivity()));
        // Ids are joined with commas in HashSet order.
        params.put("customer_id", TextUtils.join(",", selectedCustomerIds));
        params.put("city_id", AppPreferences.getInstance().getCity(this));
        if (!TextUtils.isEmpty(groupId)) {
            params.put("group_id", groupId);
        }
        if (!TextUtils.isEmpty(merchantId)) {
            params.put("merchant_id", merchantId);
        }
        if (customized) {
            params.put("isCustomized", "1");
        } else {
            params.put("isCustomized", "0");
        }

        // Parsed from the stored string. It stays 0 when nothing is stored or the text is not a
        // number, since parseInt throws and the catch keeps 0.
        int channelUser = 0;
        try {
            if (AppPreferences.getInstance().getCghsUserChannel(SelectMemberActivity.this) != null) {
                channelUser = Integer.parseInt(AppPreferences.getInstance().getCghsUserChannel(SelectMemberActivity.this));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        // isCghs sends channel_type 3 with the parsed user; otherwise both fields are 0.
        if (isCghs) {
            params.put("channel_type", "3");
            params.put("channel_user", String.valueOf(channelUser));
        } else {
            params.put("channel_type", "0");
            params.put("channel_user", "0");
        }

        params.put("source", "consumer_app");
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        final Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("api", "customer/account/add_item_in_cart");
        AnalyticsManager.getInstance().trackEvent(this,
                EventsData.getInstance("select_member_for_cart", "add_to_cart_api_select_member_for_cart", eventParams));

        GsonPostRequest<CartUpdateResponse> cartUpdateRequest = new GsonPostRequest("customer/account/add_item_in_cart",
                CartUpdateResponse.class, new Response.Listener<CartUpdateResponse>() {
            @Override
            public void onResponse(final CartUpdateResponse response) {
                try {
                    // A response that arrives while the activity is finishing leaves the views
                    // untouched.
                    if (isFinishing()) {
                        return;
                    }

                    // Controls are re-enabled before the result is inspected. The button is shown
                    // again only on failure; on success it stays hidden until onResume.
                    AppUtils.setViewEnabledRecursive(addToCartLayout, true);
                    AppUtils.setViewEnabledRecursive(scrollView, true);
                    addToCartLoader.setVisibility(View.GONE);

                    try {
                        if (!response.isSuccess()) {
                            addToCartButton.setVisibility(View.VISIBLE);
                            try {
                                // When preferences say the area is not serviceable, a
                                // serviceability check decides the next screen; otherwise the
                                // cannot-proceed panel is shown directly.
                                if (!AppPreferences.getInstance().getServiceableArea(SelectMemberActivity.this)) {
                                    checkB2BServiceAvailability();
                                } else {
                                    cannotProceedLayout.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                            // The server message goes into the panel's text whichever way the
                            // panel's visibility is decided.
                            fastingReqMessage.setText(response.getMessage());

                            eventParams.put("status", false);
                            eventParams.put("status_message", response.getMessage());
                            AnalyticsManager.getInstance().trackEvent(SelectMemberActivity.this,
                                    EventsData.getInstance("select_member_for_cart", "add_to_cart_api_select_member_for_cart", eventParams));
                            return;
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                    try {
                        AppUtils.showToast(getActivity(), response.getMessage());
                        AppUtils.trackAddToCart(getActivity(), groupId);
                        ((BaseActivity) getActivity()).updateCartCount(response.getCartCount());

                        eventParams.put("status", true);
                        eventParams.put("status_message", response.getMessage());
                        AnalyticsManager.getInstance().trackEvent(SelectMemberActivity.this,
                                EventsData.getInstance("select_member_for_cart", "add_to_cart_api_select_member_for_cart", eventParams));
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                    // The normal flow opens the cart and leaves this screen open. Checkout and
                    // cart modes return RESULT_OK to their caller and finish.
                    if (!checkoutPage && !fromCart) {
                        try {
                            Intent cartIntent = new Intent(SelectMemberActivity.this, CartActivity.class);
                            if (extrasBundle != null) {
                                cartIntent.putExtras(extrasBundle);
                            }
                            cartIntent.putExtra("is_cghs", isCghs);
                            startActivity(cartIntent);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        try {
                            AppUtils.trackScreenEvent(getActivity(), "Selects a member and tap on the continue button on add member screen - Should work on Radiology, Pathology and Doctor Consultation", "n_select_member_continue", "AddMemberScreen");
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

            }
        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the button returns and controls are re-enabled, but
                // the cannot-proceed panel is not shown.
                if (SelectMemberActivity.this == null || SelectMemberActivity.this.isFinishing()) {
                    return;
                }
                addToCartLoader.setVisibility(View.GONE);
                addToCartButton.setVisibility(View.VISIBLE);
                AppUtils.setViewEnabledRecursive(addToCartLayout, true);
                AppUtils.setViewEnabledRecursive(scrollView, true);
                eventParams.put("api_failed", true);
                eventParams.put("error_message", ApiErrorHelper.getErrorMessage(error));
                AnalyticsManager.getInstance().trackEvent(SelectMemberActivity.this,
                        EventsData.getInstance("select_member_for_cart", "add_to_cart_api_select_member_for_cart", eventParams));
            }
        }), params);

        TortarexApplication.getRequestQueue().add(cartUpdateRequest);
    }

    /**
     * Asks the home view model for B2B service data and observes it with this activity as owner,
     * skipping LOADING updates. A success whose status is true hides the panel and opens
     * ServiceUnavailableActivity sliding in from the top; status false or an ERROR shows the
     * panel. A success with null data changes nothing, and each call attaches a new observer.
     */
    public void checkB2BServiceAvailability() {
        try {
            B2BRequest requestBody = new B2BRequest();
            requestBody.setUser_id(AppPreferences.getInstance().getUserId(this));
            requestBody.setCity(AppPreferences.getInstance().getCurrentLocationName(this));
            requestBody.setLat(String.valueOf(AppPreferences.getInstance().getCurrentLocationLat(this)));
            requestBody.setLong(String.valueOf(AppPreferences.getInstance().getCurrentLocationLong(this)));

            ((LiveData) b2bViewModel.fetchHomeDeals(new ApiPostRequest(requestBody))).observe(this, new Observer<Resource>() {
                @Override
                public void onChanged(Resource resource) {
                    try {
                        if (resource != null) {
                            if (Resource.Status.LOADING != resource.status) {

                                if (Resource.Status.SUCCESS == resource.status) {
                                    try {
                                        final B2BServiceResponse b2BServiceResponse = (B2BServiceResponse) resource.data;
                                        if (b2BServiceResponse != null) {
                                            if (b2BServiceResponse.getStatus()) {
                                                cannotProceedLayout.setVisibility(View.GONE);
                                                startActivity(new Intent(SelectMemberActivity.this, ServiceUnavailableActivity.class));
                                                overridePendingTransition(R.anim.slide_in_top, R.anim.stay);
                                            } else {
                                                cannotProceedLayout.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                } else if (Resource.Status.ERROR == resource.status) {
                                    try {
                                        cannotProceedLayout.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                }
                            }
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

    /**
     * Toolbar setup and edge-to-edge styling sit in separate try blocks, so a failure in one does
     * not skip the other. The toolbar comes from bindViews.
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

    /**
     * Member has been added, refresh the list
     */
    @Override
    public void onMemberAdded(CustomerResponse.Customer customer) {
        // Runs when the add-member form saves. The form is popped and the bar restored; if the
        // list fragment is then on top, the new member is pre-selected, counted, put first in
        // customers and shown.
        try {
            AnalyticsManager.getInstance().trackEvent(SelectMemberActivity.this,
                    EventsData.getInstance("select_member_for_cart", "add_member_save_select_member_for_cart"));
            getSupportFragmentManager().popBackStackImmediate();
            if (fromConsultation) {
                addToCartLayout.setVisibility(View.GONE);
            } else {
                addToCartLayout.setVisibility(View.VISIBLE);
            }

            // The selection update runs only when the list fragment is on top after the pop;
            // otherwise the new member is neither selected nor counted.
            if (getBackStackFragment() instanceof SelectMemberFragment) {
                customer.setSelected(true);
                if (selectedCustomerIds == null) {
                    selectedCustomerIds = new HashSet();
                }
                selectedCustomerIds.add(customer.getCustomerId());
                selectedMemberCount++;

                if (selectedMemberCount == 1) {
                    membersSelectedText.setText(selectedMemberCount + " " + getString(R.string.member_selected));
                } else {
                    membersSelectedText.setText(selectedMemberCount + " " + getString(R.string.members_selected));
                }

                addToCartButton.setEnabled(true);
                membersSelectedText.setTextColor(ContextCompat.getColor(SelectMemberActivity.this, R.color.colorPrimary));
                rightTick.setTextColor(ContextCompat.getColor(SelectMemberActivity.this, R.color.colorPrimary));

                // Prepending puts the new member first in the list, which is why the view then
                // scrolls to the top. accountMemberCount follows the list size, so a 1-member
                // account becomes 2.
                customers.add(0, customer);
                ((SelectMemberFragment) getBackStackFragment()).refreshMembers(customers);
                accountMemberCount = customers.size();
            }
            scrollView.smoothScrollTo(0, 0);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Pops the add-member form, records the cancel and shows the bar again.
     */
    @Override
    public void onAddCancelled() {
        try {
            getSupportFragmentManager().popBackStackImmediate();
            AnalyticsManager.getInstance().trackEvent(SelectMemberActivity.this,
                    EventsData.getInstance("select_member_for_cart", "add_member_cancel_select_member_for_cart"));
            addToCartLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * No-op: no edit flow is handled here.
     */
    @Override
    public void onEditCancelled() {
    }

    @Override
    public void onBackPressed() {
        try {
            AnalyticsManager.getInstance().trackEvent(SelectMemberActivity.this,
                    EventsData.getInstance("select_member_for_cart", "back_select_member_for_cart"));
            // With one entry left, the member list is the only fragment, so back closes the
            // activity instead of popping to an empty container. Deeper entries are popped, and
            // the bar is restored, or kept hidden for consultations.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                finish();
            } else {
                super.onBackPressed();
                if (fromConsultation) {
                    addToCartLayout.setVisibility(View.GONE);
                } else {
                    addToCartLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_select_member);
            try {
                // Records the landing event plus a variant chosen by the stored new-or-existing
                // user flag.
                AppUtils.trackScreenEvent(SelectMemberActivity.this, "landing on member selection", "n_member_selection_landing", "MemberSelectionPage");
                try {
                    if (AppPreferences.getInstance().getOldNewUser(SelectMemberActivity.this)) {
                        AppUtils.trackScreenEvent(SelectMemberActivity.this, "landing on member selection", "n_member_selection_landing_new", "MemberSelectionPage");
                    } else {
                        AppUtils.trackScreenEvent(SelectMemberActivity.this, "landing on member selection", "n_member_selection_landing_existing", "MemberSelectionPage");
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            // View models are created first because later steps post through them.
            initViewModels();
            // A single animation instance is shared by every selection change in onMembersRemoved.
            slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slidein_fadein_from_bottom);
            try {
                // These flags must be read before bindViews, which uses fromConsultation and
                // addOnData to set up the bar and the button label.
                if (getIntent() != null) {
                    this.addOnData = getIntent().getParcelableExtra("add_on_data");
                    this.isCghs = getIntent().getBooleanExtra("is_cghs", false);

                    // Stores isCghs in preferences each time the screen opens with an intent; it
                    // is false when the extra is absent.
                    AppPreferences.getInstance().setCghs(this, this.isCghs);

                    fromConsultation = getIntent().getBooleanExtra("isFromConsultation", false);
                    checkoutPage = getIntent().getBooleanExtra("checkout_page", false);
                    fromCart = getIntent().getBooleanExtra("is_from_cart", false);
                    groupId = getIntent().getStringExtra("selected_package_id");
                    customerData = getIntent().getParcelableExtra("customer_data");
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            // Order matters. bindViews creates the views that readIntentData hides and writes, and
            // readIntentData sets the gender flags, slabs and product name that fetchFamilyMembers
            // passes to the fragment.
            bindViews();
            readIntentData();
            fetchFamilyMembers();

            // Leads are posted only when isCghs is false and the item has no merchant id; a
            // non-empty slab list changes the utm.
            if (!isCghs) {
                if (merchantId != null && !merchantId.isEmpty()) {
                    // don't call for merchant id based product
                } else {
                    String utm = "app_select_members_page";
                    if (couponSlabs != null && couponSlabs.size() > 0) {
                        utm = "app_choose_member_page";
                    }
                    postLeadSource(utm);
                }
            }


        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Returns true for every item. The up button logs the back event and then reuses
     * onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            AnalyticsManager.getInstance().trackEvent(getActivity(),
                    EventsData.getInstance("select_member_for_cart", "back_select_member_for_cart"));
            onBackPressed();
        }

        return true;
    }

    /**
     * Hides the cart action on this screen if the menu has one.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_cart);
        if (item != null) {
            item.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * After a successful add, the button stays hidden while CartActivity opens; this brings it
     * back when the user returns. For consultations the bar is hidden again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (addToCartButton.getVisibility() == View.GONE) {
            addToCartButton.setVisibility(View.VISIBLE);
        }
        if (fromConsultation) {
            addToCartLayout.setVisibility(View.GONE);
        }
    }
}
