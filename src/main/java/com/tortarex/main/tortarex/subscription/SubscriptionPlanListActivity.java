/*
 * Shows subscription plans for a cart and sends the customer on to payment. onCreate reads the
 * cart, address, time slot, fee, date and coupons from the intent extras, builds the views, then
 * after one second fetches plan settings that fill the header and push a plan-list fragment. The
 * fragment reports the pick through onPlanChosen, which stores the plan id and copies discount and
 * frequency onto the cart. Subscribe posts the cart with is_subscribed and opens
 * ConfirmPaymentActivity; skip, back and up post it without that header, and only skip then opens
 * payment, forwarding the same extras.
 */
package com.tortarex.main.tortarex.subscription;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.GsonGetRequest;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.checkout.ConfirmPaymentActivity;
import com.tortarex.main.tortarex.checkout.models.TimeSlots;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.AddressResponse;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.CartUpdateResponse;
import com.tortarex.main.tortarex.models.CustomerCoupons;
import com.tortarex.main.tortarex.models.Data;
import com.tortarex.main.tortarex.subscription.model.SubscriptionListModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscriptionPlanListActivity extends BaseActivity implements SubscriptionPlanFragment.OnPlanChosenListener {
    /**
     * Like the address, time slot, fee and date fields below, read from the intent extras in
     * onCreate and passed on unchanged to ConfirmPaymentActivity.
     */
    private CustomerCoupons.Data couponsData;
    /**
     * Changed in place before being forwarded: onPlanChosen sets discount and frequency, and the
     * post callbacks set the first customer's subscribed flag.
     */
    private CartResponse.Cart cart;
    private CardView bottomLayout;
    private AddressResponse.Address selectedAddress;
    private MaterialButton skipButton;
    private Data convenienceFee;
    private String selectedDate;
    private MaterialButton subscribeButton;
    private TextView planTitle;
    private TextView subscriptionText;
    private TimeSlots.TimeSlotItem selectedTimeSlot;
    /**
     * Set only by onPlanChosen; while it is null the subscribe button does nothing.
     */
    private String subscriptionId;
    /**
     * Created anew on each updateSubscription call so its response and error callbacks can dismiss
     * it.
     */
    private ProgressDialog progressDialog;
    private ProgressBar loader;
    /**
     * Taken from the settings response and forwarded on subscribe; stays false if settings never
     * returned data, and the skip path sends true instead.
     */
    private boolean isConvenienceFee;
    private Toolbar toolbar;

    /**
     * Fills the header and label from the settings payload; called only when the response has
     * data.
     */
    private void bindPlanItem(SubscriptionListModel.SubscriptionItem subscriptionItem) {
        this.planTitle.setText(subscriptionItem.getHeader());
        this.subscriptionText.setText(subscriptionItem.getLabel());
    }

    // Posts the cart without a subscription; on "skip" continues to payment, otherwise closes the screen.
    private void addSubscriptionToCart(String action) {
        // Any exception while building or queueing the request, for example a null cart or session
        // user, is logged and the screen stays open.
        try {
            AppUtils.showProgressDialog(this, "Remove to cart", R.color.white);
            Map<String, String> headersMap = new HashMap<>();
            headersMap.put("user_id", TortarexApplication.getSession().getUser().getUserId());
            // The same header set is built in updateSubscription, which adds is_subscribed and
            // subscription_id.
            headersMap.put("customer_id", this.cart.getSubscribed_customerId());
            headersMap.put("city_id", AppPreferences.getInstance().getCity(this));
            headersMap.put("source", "consumer_app");
            headersMap.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
            // group_id is sent only for non-empty package ids, since TextUtils.isEmpty treats null
            // and an empty string alike.
            if (!TextUtils.isEmpty(this.cart.getPackage_ids())) {
                headersMap.put("group_id", this.cart.getPackage_ids());
            }
            // Channel user defaults to 0; a stored value that is not an integer, such as "abc",
            // throws NumberFormatException, which is logged and leaves 0.
            int usrChannel = 0;
            try {
                if (AppPreferences.getInstance().getCghsUserChannel(this) != null) {
                    usrChannel = Integer.parseInt(AppPreferences.getInstance().getCghsUserChannel(this));
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            // When the getCghs preference is true, channel type 3 goes out with the parsed user,
            // so stored "42" yields channel_user "42"; otherwise both headers are "0" whatever is
            // stored.
            if (AppPreferences.getInstance().getCghs(this)) {
                headersMap.put("channel_type", "3");
                headersMap.put("channel_user", String.valueOf(usrChannel));
            } else {
                headersMap.put("channel_type", "0");
                headersMap.put("channel_user", "0");
            }
            DebugLog.debug("request", new Gson().toJson(headersMap));
            // Same endpoint as updateSubscription; this post differs only by lacking the
            // is_subscribed and subscription_id headers.
            GsonPostRequest<CartUpdateResponse> request = new GsonPostRequest<>("customer/account/add_item_in_cart", CartUpdateResponse.class, new Response.Listener<CartUpdateResponse>() {
                @Override
                public void onResponse(CartUpdateResponse response) {
                    AppUtils.dismissProgressDialog();
                    DebugLog.debug("responce", new Gson().toJson(response));
                    // A null or unsuccessful response only closes the dialog, leaving the screen
                    // and cart unchanged.
                    if (response == null || !response.isSuccess()) {
                        AppUtils.dismissProgressDialog();
                        return;
                    }
                    AppUtils.dismissProgressDialog();
                    // Clears the flag on the first customer only, so the forwarded cart matches
                    // the request just made.
                    SubscriptionPlanListActivity.this.cart.getCustomers().get(0).setIs_subscribed(false);
                    // Any action other than "skip", compared case-insensitively, including the
                    // "home" and "ome" values from up and back, finishes the activity instead of
                    // opening payment.
                    if (!action.equalsIgnoreCase("skip")) {
                        SubscriptionPlanListActivity.this.finish();
                        return;
                    }
                    Intent intent = new Intent(SubscriptionPlanListActivity.this, ConfirmPaymentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("cart", SubscriptionPlanListActivity.this.cart);
                    bundle.putParcelable("selectedAddres", SubscriptionPlanListActivity.this.selectedAddress);
                    bundle.putParcelable("selectedTimeSlot", SubscriptionPlanListActivity.this.selectedTimeSlot);
                    bundle.putParcelable("conFee", SubscriptionPlanListActivity.this.convenienceFee);
                    bundle.putString("selectedDate", SubscriptionPlanListActivity.this.selectedDate);
                    // Unlike the subscribe path, the convenience-fee flag is fixed to true here
                    // rather than read from isConvenienceFee.
                    bundle.putBoolean("isconviencefee", true);
                    bundle.putParcelable("coupons_data", SubscriptionPlanListActivity.this.couponsData);
                    intent.putExtras(bundle);
                    SubscriptionPlanListActivity.this.startActivity(intent);
                }
            }, new ErrorResponseListener(this, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error only the dialog closes; the user stays on this screen.
                    AppUtils.dismissProgressDialog();
                }
            }), headersMap);
            TortarexApplication.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Posts the cart with is_subscribed set to the given value (the subscribe button passes
     * "true") plus the chosen plan id, then on success marks the first customer subscribed and
     * opens ConfirmPaymentActivity. Unlike addSubscriptionToCart, exceptions while building the
     * request are not caught here.
     */
    private void updateSubscription(String isSubscribed) {
        this.progressDialog = AppUtils.createProgressDialog(this, "Loading...");
        Map<String, String> headersMap = new HashMap<>();
        headersMap.put("user_id", TortarexApplication.getSession().getUser().getUserId());
        headersMap.put("customer_id", this.cart.getSubscribed_customerId());
        headersMap.put("city_id", AppPreferences.getInstance().getCity(this));
        headersMap.put("source", "consumer_app");
        headersMap.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        headersMap.put("is_subscribed", isSubscribed);
        // subscription_id is left out when no plan was chosen, though the subscribe button already
        // returns early in that case.
        if (!TextUtils.isEmpty(this.subscriptionId)) {
            headersMap.put("subscription_id", this.subscriptionId);
        }
        if (!TextUtils.isEmpty(this.cart.getPackage_ids())) {
            headersMap.put("group_id", this.cart.getPackage_ids());
        }
        int usrChannel = 0;
        try {
            if (AppPreferences.getInstance().getCghsUserChannel(this) != null) {
                usrChannel = Integer.parseInt(AppPreferences.getInstance().getCghsUserChannel(this));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        if (AppPreferences.getInstance().getCghs(this)) {
            headersMap.put("channel_type", "3");
            headersMap.put("channel_user", String.valueOf(usrChannel));
        } else {
            headersMap.put("channel_type", "0");
            headersMap.put("channel_user", "0");
        }
        DebugLog.debug("request", new Gson().toJson(headersMap));
        GsonPostRequest<CartUpdateResponse> request = new GsonPostRequest<>("customer/account/add_item_in_cart", CartUpdateResponse.class, new Response.Listener<CartUpdateResponse>() {
            @Override
            public void onResponse(CartUpdateResponse response) {
                try {
                    DebugLog.debug("responce", new Gson().toJson(response));
                    SubscriptionPlanListActivity.this.progressDialog.dismiss();
                    if (response == null || !response.isSuccess()) {
                        SubscriptionPlanListActivity.this.progressDialog.dismiss();
                        return;
                    }
                    AppUtils.dismissProgressDialog();
                    // Sets the flag on the first customer so the payment screen receives the cart
                    // as subscribed.
                    SubscriptionPlanListActivity.this.cart.getCustomers().get(0).setIs_subscribed(true);
                    Intent intent = new Intent(SubscriptionPlanListActivity.this, ConfirmPaymentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("cart", SubscriptionPlanListActivity.this.cart);
                    // Forwards the flag read from the settings response, where the skip path
                    // always sends true.
                    bundle.putBoolean("isconviencefee", SubscriptionPlanListActivity.this.isConvenienceFee);
                    bundle.putParcelable("selectedAddres", SubscriptionPlanListActivity.this.selectedAddress);
                    bundle.putParcelable("selectedTimeSlot", SubscriptionPlanListActivity.this.selectedTimeSlot);
                    bundle.putParcelable("conFee", SubscriptionPlanListActivity.this.convenienceFee);
                    bundle.putString("selectedDate", SubscriptionPlanListActivity.this.selectedDate);
                    bundle.putParcelable("coupons_data", SubscriptionPlanListActivity.this.couponsData);
                    intent.putExtras(bundle);
                    SubscriptionPlanListActivity.this.startActivity(intent);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }, new ErrorResponseListener(this, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                SubscriptionPlanListActivity.this.progressDialog.dismiss();
            }
        }), headersMap);
        // Shown before queueing, so the dialog is already visible when either callback dismisses
        // it.
        this.progressDialog.show();
        TortarexApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * GETs the plan settings; on a true status it binds the header, records the convenience-fee
     * flag, pushes the plan fragment with the response and cart, and reveals the bottom buttons.
     * The loader is hidden on each outcome, including an exception inside the handler, unless the
     * activity is finishing.
     */
    private void fetchSubscriptionSettings() {
        GsonGetRequest<SubscriptionListModel> request = new GsonGetRequest<>("customer/subscription_api/getSubscriptionSetting", SubscriptionListModel.class, new Response.Listener<SubscriptionListModel>() {
            @Override
            public void onResponse(SubscriptionListModel response) {
                try {
                    // The response arrives asynchronously, so the handler returns early if the
                    // activity is finishing and touches no views or fragments on a closing screen.
                    if (SubscriptionPlanListActivity.this == null || SubscriptionPlanListActivity.this.isFinishing()) {
                        return;
                    }
                    // A null response throws here and falls into the catch, which hides the loader
                    // without a toast.
                    if (response.isStatus()) {
                        if (response.getData() != null) {
                            SubscriptionPlanListActivity.this.bindPlanItem(response.getData());
                            SubscriptionPlanListActivity.this.isConvenienceFee = response.getData().isConvenience_fee();
                        }
                        // The fragment is pushed even when getData is null, so the plan list still
                        // appears without header text.
                        SubscriptionPlanListActivity.this.pushFragmentWithBackStack(SubscriptionPlanFragment.newInstance(response, SubscriptionPlanListActivity.this.cart));
                        // VISIBLE shows the subscribe and skip buttons only after plans have
                        // loaded. GONE hides the loader.
                        SubscriptionPlanListActivity.this.bottomLayout.setVisibility(View.VISIBLE);
                        SubscriptionPlanListActivity.this.loader.setVisibility(View.GONE);
                        return;
                    }
                    // A false status hides the loader and shows a toast; bottomLayout is not made
                    // visible, so subscribe and skip are not revealed.
                    SubscriptionPlanListActivity.this.loader.setVisibility(View.GONE);
                    AppUtils.showToast(SubscriptionPlanListActivity.this, "Result not found!");
                } catch (Exception e) {
                    SubscriptionPlanListActivity.this.loader.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (SubscriptionPlanListActivity.this == null || SubscriptionPlanListActivity.this.isFinishing()) {
                    return;
                }
                SubscriptionPlanListActivity.this.loader.setVisibility(View.GONE);
            }
        }, true);
        TortarexApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onPlanChosen(List<SubscriptionListModel.SubscriptionValues> values, int position) {
        this.subscriptionId = values.get(position).getId();
        this.cart.setDiscount(values.get(position).getDiscount());
        this.cart.setFrequency(values.get(position).getFrequency());
    }

    @Override
    protected void initNavigationAndActionBar() {
        setupActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onBackPressed() {
        addSubscriptionToCart("ome");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_subscription_plan_list);
            // Missing extras leave the cart and the other forwarded fields null, yet the settings
            // fetch is still scheduled.
            if (getIntent() != null) {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    this.cart = (CartResponse.Cart) extras.getParcelable("cart");
                    this.selectedAddress = (AddressResponse.Address) extras.getParcelable("selectedAddres");
                    this.selectedTimeSlot = (TimeSlots.TimeSlotItem) extras.getParcelable("selectedTimeSlot");
                    this.convenienceFee = (Data) extras.getParcelable("conFee");
                    this.selectedDate = extras.getString("selectedDate");
                    this.couponsData = (CustomerCoupons.Data) extras.getParcelable("coupons_data");
                }
            }
            initViews();
            // Settings are fetched 1000 ms after creation on the creating thread's looper; the
            // Runnable holds the activity, so it still runs if the screen closes within that
            // second, and the response handler then checks isFinishing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SubscriptionPlanListActivity.this.fetchSubscriptionSettings();
                }
            }, 1000L);
        } catch (Exception e) {
            // A failure in inflation or view lookup is logged, and if it happens before the
            // postDelayed call the fetch is never scheduled.
            AppUtils.logException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like back, posting the cart without a subscription; every item,
        // handled or not, returns true, which marks the selection as consumed.
        if (item.getItemId() == android.R.id.home) {
            addSubscriptionToCart("home");
            return true;
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the cart action on this screen when the menu contains one.
        MenuItem cartItem = menu.findItem(R.id.action_cart);
        if (cartItem != null) {
            cartItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Must run after setContentView so the lookups find the layout's views; the click listeners
     * read cart and subscriptionId at click time, not when bound.
     */
    public void initViews() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.loader = (ProgressBar) findViewById(R.id.loader);
        this.planTitle = (TextView) findViewById(R.id.subscription_plan);
        this.subscriptionText = (TextView) findViewById(R.id.subscription_txt);
        this.subscribeButton = (MaterialButton) findViewById(R.id.subscribeBtn);
        this.skipButton = (MaterialButton) findViewById(R.id.skipButton);
        this.bottomLayout = (CardView) findViewById(R.id.subscription_bottom_layout);
        this.subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribe is ignored until a cart was received and a plan has been chosen.
                if (SubscriptionPlanListActivity.this.cart == null || SubscriptionPlanListActivity.this.subscriptionId == null) {
                    return;
                }
                SubscriptionPlanListActivity.this.updateSubscription("true");
            }
        });
        this.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip posts the cart without a subscription and, on success, continues to
                // payment.
                SubscriptionPlanListActivity.this.addSubscriptionToCart("skip");
            }
        });
    }
}
