package com.tortarex.main.tortarex.checkout;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.ThrottledClickListener;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter;
import com.tortarex.main.tortarex.checkout.models.TimeSlots;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.PaymentActions;
import com.tortarex.main.tortarex.common.PaymentHandler;
import com.tortarex.main.tortarex.corporateRegistration.model.CouponApplyRequest;
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment;
import com.tortarex.main.tortarex.corporateRegistration.viewModel.CorporateRegistrationViewModel;
import com.tortarex.main.tortarex.databinding.LargeFormViewBinding;
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet;
import com.tortarex.main.tortarex.giftCard.viewmodel.GiftCardViewModel;
import com.tortarex.main.tortarex.giftr.adapters.CouponAdapter;
import com.tortarex.main.tortarex.giftr.model.GiftrLoadWalletResponse;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.CouponResponse;
import com.tortarex.main.tortarex.models.PayUResponse;
import com.tortarex.main.tortarex.models.PaytmResponse;
import com.tortarex.main.tortarex.models.PhonePayHashResponse;
import com.tortarex.main.tortarex.ui.repositories.Resource;
import com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Checkout confirmation screen. It implements the payment-handler, coupon, customer-selection and
 * payment-option callbacks, so those components report back here rather than through separate
 * listeners.
 */
public class ConfirmPaymentActivity extends BaseActivity
        implements PaymentHandler.PaymentUtilsInterface,
        CompoundButton.OnCheckedChangeListener,
        CouponBottomSheetFragment.CouponListener,
        PaymentBottomSheet.CheckoutCallback, CustomerSelectionBottomSheet.OnFragmentInteractionListener, PaymentOptionAdapter.PaymentOptionListener, CouponAdapter.OnCouponClickListener {

    private TextView amountText;
    private TextView totalText;
    private TextView cashbackText;
    private TextView totalText2;
    private TimeSlots.TimeSlotItem timeSlot;
    private CheckBox termsCheckBox;
    private CheckBox hardCopyCheckBox;
    private ProgressDialog progressDialog;
    private LargeFormViewBinding binding;
    private PhonePayHashResponse.Data phonePeData;
    private MaterialButton payButton;
    private CartResponse.Cart cart;
    private ArrayList cartItems;
    private String userId;
    private String bookingId;
    private String mobileNumber;
    private String amountText2;
    private PayUResponse payUResponse;
    private String paymentType;
    private PaytmResponse paytmResponse;
    private int amountToBePaid;
    private Integer availableBalance;
    private Integer maxRedeemable;
    private CouponResponse.CouponData couponData;
    private CorporateRegistrationViewModel corporateViewModel;
    private CouponAdapter giftrAdapter;
    private HomeScreenViewModel paymentViewModel;
    private View offerView;
    private Integer cartCustomerCount;
    private boolean codAllowed;
    private String couponCode;
    private String promoCode;
    private String promoType;
    private boolean codAvailable;
    private GiftCardViewModel giftCardViewModel;
    private int netAmount;
    private int saveAmount;
    private int selectedIndex;
    private TextView balanceLabel;
    private int couponAmount = 0;
    private boolean firstLoad = true;
    private boolean giftCardApplied = false;
    private int attemptCount = 0;

    /**
     * Applies a coupon to the current cart. isFromButton picks between a user-triggered apply and
     * a silent check. Only a user apply shows a progress dialog, sends the extra "1" flag and
     * amountToBePaid, and applies the discount on success. A silent check only refreshes gift card
     * state and shows the coupon details.
     */
    public void applyCoupon(String sCouponCode, boolean isFromButton) {
        try {
            CouponApplyRequest request;
            // Needs cart, its cart id and its customer list to be non-null. Otherwise this throws,
            // the catch below logs it, and no request is sent.
            CouponApplyRequest couponApply = request = new CouponApplyRequest(AppPreferences.getInstance().getUserId(this), sCouponCode, "consumer_app", AppPreferences.getInstance().getUserEmail(this), AppPreferences.getInstance().getMobile(this), cart.getCartId().getId(), String.valueOf(cart.getCustomers().size()), cart.getTotalPrice(), AppPreferences.getInstance().getCity(this), "1", "paytm",
                    (isFromButton ? "1" : null), (isFromButton ? String.valueOf(amountToBePaid) : null), false);
            HashMap<String, Object> obj = new HashMap<>();
            obj.put("api", "customer/account/apply_coupon");
            AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("confirm_payment", "apply_coupon_api_confirm_payment", obj));
            // Each call registers a new observer bound to this activity's lifecycle, so repeated
            // applies each get their own callbacks.
            corporateViewModel.postRegistration(new ApiPostRequest(couponApply)).observe(ConfirmPaymentActivity.this, new Observer<Resource<CouponResponse>>() {
                @Override
                public void onChanged(Resource<CouponResponse> couponResource) {
                    try {
                        if (Resource.Status.LOADING.equals(couponResource.status)) {
                            try {
                                if (isFromButton) {
                                    AppUtils.showProgressDialog(ConfirmPaymentActivity.this, "Please wait", R.color.white);
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        } else if (Resource.Status.SUCCESS.equals(couponResource.status)) {
                            try {
                                // Dismissed on every success, even when no dialog was shown
                                // because isFromButton was false.
                                AppUtils.dismissProgressDialog();
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                            try {
                                CouponResponse couponResponse = couponResource.data;
                                // A success status with no body ends here after the dialog is
                                // dismissed, with no message and no wallet refresh.
                                if (couponResponse == null) {
                                    return;
                                }
                                if (couponResponse.isSuccess()) {

                                    if (isFromButton) {
                                        try {
                                            ConfirmPaymentActivity.setCoupon(ConfirmPaymentActivity.this, couponResponse.getCouponData());
                                            ConfirmPaymentActivity.applyCouponDiscount(ConfirmPaymentActivity.this, ConfirmPaymentActivity.getCoupon(ConfirmPaymentActivity.this));
                                        } catch (Exception e) {
                                            AppUtils.logException(e);
                                        }
                                    } else {
                                        ConfirmPaymentActivity.refreshGiftCardState(ConfirmPaymentActivity.this);
                                        ConfirmPaymentActivity.showCouponDetails(ConfirmPaymentActivity.this, couponResponse.getCouponData());
                                    }
                                } else {
                                    try {
                                        if (!TextUtils.isEmpty(couponResponse.getMessage())) {
                                            com.tortarex.main.tortarex.utils.DialogUtils.helper.showDialog(ConfirmPaymentActivity.this, "Alert", couponResponse.getMessage(), true);
                                        }
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                    // After a rejected coupon, the wallet balance is reloaded with
                                    // the checkbox left unchecked, but only when no payment is
                                    // pending and consent is not checked. This is the same rule as
                                    // the network-error branch below.
                                    if (!ConfirmPaymentActivity.isPaymentPending(ConfirmPaymentActivity.this) && !ConfirmPaymentActivity.isConsentChecked(ConfirmPaymentActivity.this)) {
                                        ConfirmPaymentActivity.refreshWalletBalance(ConfirmPaymentActivity.this, false);
                                    }
                                }
                            } catch (Exception e) {
                                try {
                                    AppUtils.logException(e);
                                } catch (Exception e2) {
                                    AppUtils.logException(e2);
                                }
                            }

                        } else if (Resource.Status.ERROR.equals(couponResource.status)) {
                            try {
                                AppUtils.dismissProgressDialog();
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                            if (!ConfirmPaymentActivity.isPaymentPending(ConfirmPaymentActivity.this) && !ConfirmPaymentActivity.isConsentChecked(ConfirmPaymentActivity.this)) {
                                ConfirmPaymentActivity.refreshWalletBalance(ConfirmPaymentActivity.this, false);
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

    public void initViews() {

        // The price-details strip scrolls to the totals, flashes the total text red with a shake,
        // and restores the normal colour when the animation ends.
        LinearLayout bv_detail = (LinearLayout) findViewById(R.id.detail_layout);
        bv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "view_price_details_confirm_payment"));
                    ConfirmPaymentActivity.getTotalText(ConfirmPaymentActivity.this).getParent().requestChildFocus(ConfirmPaymentActivity.getTotalText(ConfirmPaymentActivity.this), ConfirmPaymentActivity.getTotalText(ConfirmPaymentActivity.this));

                    Animation loadShakeAnimation = AppUtils.loadShakeAnimation(getActivity());

                    ConfirmPaymentActivity.getTotalText(ConfirmPaymentActivity.this).setTextColor(ContextCompat.getColor(getActivity(), R.color.discount_red));

                    // Scroll down to the price details
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            ConfirmPaymentActivity.getBinding(ConfirmPaymentActivity.this).nestedScrollView.smoothScrollTo(0, ConfirmPaymentActivity.getBinding(ConfirmPaymentActivity.this).secondLinearLayout.getBottom());
                        }
                    });

                    loadShakeAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The colour only returns to normal through this callback. If the
                            // animation never ends, the total stays red.
                            ConfirmPaymentActivity.getTotalText(ConfirmPaymentActivity.this).setTextColor(ContextCompat.getColor(getActivity(), R.color.text_primary_new));
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });

                    ConfirmPaymentActivity.getTotalText(ConfirmPaymentActivity.this).setAnimation(loadShakeAnimation);
                    ConfirmPaymentActivity.getTotalText(ConfirmPaymentActivity.this).startAnimation(loadShakeAnimation);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

            }
        });

        // cashbackText is the title view inside the details strip, not a separate view in the
        // layout.
        cashbackText = (TextView) bv_detail.findViewById(R.id.title);
        ((TextView) bv_detail.findViewById(R.id.message)).setText(R.string.view_price_details);

        payButton = findViewById(R.id.bv_confirm);
        payButton.setSelected(true);
        payButton.setText(getString(R.string.pay_now));


        payButton.setOnClickListener(new ThrottledClickListener(v -> onCompleteOrderClick(v)));
        // Called last, after payButton is assigned, so the totals shown match the button set up
        // above.
        calculateTotals();

    }

    /**
     * Removes the online-payment offer. It disables COD, drops the offer coupon code, resets the
     * selected option to index 0 and recomputes totals. Any exception is only logged, so a failure
     * can leave the views and fields half reset.
     */
    public void clearOnlineOffer() {
        try {
            binding.offerText.setVisibility(View.GONE);
            binding.firstLabelText.setVisibility(View.GONE);
            codAllowed = false;
            couponCode = null;
            binding.headerSection.offerText.setVisibility(View.GONE);
            binding.quaternaryButton.setVisibility(View.VISIBLE);
            binding.firstImage.setVisibility(View.GONE);
            selectedIndex = 0;
            calculateTotals();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void startPhonePeCheckout(PhonePayHashResponse.Data data, int requestCode) {
        try {
            // Logged before the null check, so a checkout call with no data is still recorded.
            PaymentActions.logPhonePeCheckout(this, data, requestCode);
            // Stored even when null, which clears any earlier PhonePe data. buildRequestParams
            // then adds no PhonePe fields.
            phonePeData = data;
            if (data != null) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(data.getRedirectUrl()));
                // Restricted to the package from the response, so the redirect URL opens only in
                // that app. If it is not installed, the resulting exception is caught and logged.
                intent.setPackage(data.getPackageName());
                startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onCouponSelected(String code) {
        try {


            // A coupon cannot be used together with an applied gift card. In that case the user is
            // only prompted to remove the card, and nothing else is done here.
            if (giftCardApplied) {
                showCouponGiftrConflict("Remove Tortarex E-Gift Card!");
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void showWalletBalance(WalletBalanceResponse.Data data, boolean setUnCheckdState) {
        try {
            availableBalance = data.getWalletPoint();
            maxRedeemable = data.getMaxUsablePoints();

            cartCustomerCount = data.getMaxUsablePoints();
            promoType = data.getWallet_point_type();
            // Fields are assigned before showMaxCashLimit so it reads the new balance and limit.
            showMaxCashLimit();

            String balanceString = String.format(
                    getString(R.string.available_balance_x),
                    String.valueOf(availableBalance)
            );
            binding.progressSection.availableBalanceText.setText(balanceString);
            binding.progressSection.deductionText.setText("- " + amountText2);

            // The listener is replaced on each call, so the terms dialog always shows the latest
            // response's terms. An empty or null list shows nothing.
            offerView.findViewById(R.id.hcash_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (data.getWalletTnC() != null && data.getWalletTnC().size() > 0) {
                            com.tortarex.main.tortarex.utils.DialogUtils.helper.showTermsDialog(ConfirmPaymentActivity.this, "Terms and Conditions", "", data.getWalletTnC(), false);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
            // Only ever checks the box. A zero or missing balance, or setUnCheckdState false,
            // leaves the current state as it is.
            if (availableBalance != null && availableBalance > 0 && setUnCheckdState) {
                binding.progressSection.walletCheckBox.setChecked(true);
            }


        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    @Override
    public void startPaymentActivity(Intent his, int req) {
        AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("confirm_payment", "taking_user_to_payu_payment_confirm_payment"));
        startActivityForResult(his, req);
    }

    @Override
    public void startPhonePeIntent(Intent intent, int type, PhonePayHashResponse.Data data) {
        try {
            // Stored before launching so the PhonePe transaction id and amount are available when
            // order parameters are built later.
            phonePeData = data;
            startActivityForResult(intent, type);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Reloads the cart. enableLoader marks a full refresh: it shows the progress dialog and also
     * reapplies the wallet, refreshes offer views, tries the cart's auto coupon and toggles the
     * top card. A plain reload only updates cart and prices.
     */
    public void loadCart(boolean enableLoader) {
        try {
            HashMap objectList = new HashMap<>();
            objectList.put("data", buildRequestJson());

            paymentViewModel.fetchPrescriptions(objectList).observe(ConfirmPaymentActivity.this, new Observer<Resource<CartResponse>>() {
                @Override
                public void onChanged(Resource<CartResponse> cartResource) {
                    try {
                        if (Resource.Status.LOADING.equals(cartResource.status)) {
                            try {
                                if (enableLoader) {
                                    AppUtils.showProgressDialog(ConfirmPaymentActivity.this, getString(R.string.please_wait), R.color.white);
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        } else if (Resource.Status.SUCCESS.equals(cartResource.status)) {
                            try {
                                CartResponse cartResponse = cartResource.data;

                                if (cartResponse != null && cartResponse.isSuccess()) {


                                    if (cartResponse.getCart() != null) {
                                        ConfirmPaymentActivity.applyCart(ConfirmPaymentActivity.this, cartResponse.getCart());
                                        // totalPrice must be an integer string. Otherwise parseInt
                                        // throws, the catch below logs it, and every later step in
                                        // this block is skipped.
                                        ConfirmPaymentActivity.setWalletAppliedAmount(ConfirmPaymentActivity.this, Integer.parseInt(ConfirmPaymentActivity.getCurrentCart(ConfirmPaymentActivity.this).getTotalPrice()));
                                        ConfirmPaymentActivity.setCghsRetiredTotalPrice(ConfirmPaymentActivity.this, cartResponse.getCart().getCghs_retired_total_price());
                                        ConfirmPaymentActivity.setSelectedPaymentIndex(ConfirmPaymentActivity.this, cartResponse.getCart().getCghs_price_display());
                                        ConfirmPaymentActivity.refreshPriceBreakdown(ConfirmPaymentActivity.this);
                                        if (enableLoader) {
                                            // The cart is refreshed again only while the wallet
                                            // box is checked, so the wallet deduction is
                                            // recalculated against the new cart.
                                            if (ConfirmPaymentActivity.getWalletCheckBox(ConfirmPaymentActivity.this).isChecked()) {
                                                CartResponse.Cart cart = ConfirmPaymentActivity.getCurrentCart(ConfirmPaymentActivity.this);
                                                ConfirmPaymentActivity.refreshCart(ConfirmPaymentActivity.this, cart);
                                            }
                                            ConfirmPaymentActivity.updateOfferViews(ConfirmPaymentActivity.this);

                                            if (ConfirmPaymentActivity.getCurrentCart(ConfirmPaymentActivity.this) != null) {
                                                String autoCouponCode = ConfirmPaymentActivity.getCurrentCart(ConfirmPaymentActivity.this).getAutoCouponCode();
                                                if (autoCouponCode != null && !autoCouponCode.isEmpty()) {
                                                    // Applied with isFromButton false, so no dialog is
                                                    // shown and the discount is not applied directly.
                                                    // Only the coupon details are displayed.
                                                    ConfirmPaymentActivity.this.applyCoupon(autoCouponCode, false);
                                                }
                                            }
                                            if (ConfirmPaymentActivity.getCurrentCart(ConfirmPaymentActivity.this) != null && ConfirmPaymentActivity.getCurrentCart(ConfirmPaymentActivity.this).getIsTextForCheckout()) {
                                                ConfirmPaymentActivity.getBinding(ConfirmPaymentActivity.this).topCard.setVisibility(View.VISIBLE);
                                            } else {
                                                ConfirmPaymentActivity.getBinding(ConfirmPaymentActivity.this).topCard.setVisibility(View.GONE);
                                            }


                                        }
                                    }

                                } else {
                                    // A success status whose body is missing or not successful
                                    // closes the dialog here, with no other change to the screen.
                                    try {
                                        if (enableLoader) {
                                            AppUtils.dismissProgressDialog();
                                        }
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }

                        } else if (Resource.Status.ERROR.equals(cartResource.status)) {
                            try {
                                if (enableLoader) {
                                    AppUtils.dismissProgressDialog();
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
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

    @Override
    public void onRetryRequested() {
        try {
            // A retry rebuilds and resends the order from current fields, including any stored
            // gateway response.
            createOrder();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Builds the order request. payment_type is set only for cod, paytm, online or phonepe,
     * matched case-insensitively. For any other value, or null, it is left out, and none of the
     * gateway blocks below add fields.
     */
    public HashMap buildRequestParams() {
        HashMap params = new HashMap<>();
        params.put("user_id", userId);
        params.put("booking_id", bookingId);
        // The coupon is sent only when its code is non-empty. An empty code is treated the same as
        // no coupon.
        if (couponData != null) {
            if (couponData.getCoupon_code() != null && !couponData.getCoupon_code().isEmpty()) {
                params.put("coupon", couponData.getCoupon_code());
            }
        }
        params.put("app_version", Integer.toString(352));
        if (paymentType != null && paymentType.equalsIgnoreCase("cod")) {
            params.put("payment_type", "cod");
        } else if (paymentType != null && paymentType.equalsIgnoreCase("paytm")) {
            params.put("payment_type", "paytm");
        } else if (paymentType != null && paymentType.equalsIgnoreCase("online")) {
            params.put("payment_type", "online");
        } else if (paymentType != null && paymentType.equalsIgnoreCase("phonepe")) {
            params.put("payment_type", "phonepe");
        }
        params.put("app_version", Integer.toString(352));
        // hard_copy is always present, as "yes" or "no".
        if (hardCopyCheckBox.isChecked()) {
            params.put("hard_copy", "yes");
        } else {
            params.put("hard_copy", "no");
        }
        // These checks compare against the normalized value stored above, so a mixed-case "Online"
        // still adds the PayU fields.
        if ("online".equals(params.get("payment_type"))) {
            if (payUResponse != null) {
                params.put("mode", payUResponse.getMode());
                params.put("unmappedstatus", payUResponse.getUnmappedstatus());
                params.put("txnid", payUResponse.getTxnid());
                params.put("amount_collected", payUResponse.getAmount());
                // For online payments, amount_to_be_paid comes from this screen's amount. For
                // Paytm it repeats the collected amount from the gateway response.
                params.put("amount_to_be_paid", String.valueOf(amountToBePaid));
                // cardCategory is added only when present. The other PayU values are put even if
                // null.
                if (payUResponse.getCardCategory() != null) {
                    params.put("cardCategory", payUResponse.getCardCategory());
                }
                params.put("payment_source", payUResponse.getPaymentSource());
                params.put("PG_TYPE", payUResponse.getPgType());
                params.put("status", payUResponse.getStatus());
                params.put("productinfo", bookingId);
            }
        }
        if ("paytm".equals(params.get("payment_type"))) {
            if (paytmResponse != null) {
                params.put("mode", paytmResponse.getMode());
                params.put("mid", TortarexApplication.getPaytmMerchantId());
                params.put("unmappedstatus", paytmResponse.getUnmappedstatus());
                params.put("txnid", paytmResponse.getTxnid());
                params.put("amount_collected", paytmResponse.getAmount_collected());
                params.put("amount_to_be_paid", paytmResponse.getAmount_collected());
                params.put("payment_source", "PayTM");
                params.put("PG_TYPE", "PayTM");
                params.put("status", paytmResponse.getStatus());
                params.put("productinfo", bookingId);
                params.put("paytmOrderId", paytmResponse.getPaytmOrderId());
            }
        }
        if ("phonepe".equals(params.get("payment_type"))) {
            if (phonePeData != null) {
                params.put("mid", "HEALTHIANSONLINE");
                // The PhonePe transaction id goes under the paytmOrderId key, so the request keeps
                // the same field names as Paytm.
                params.put("paytmOrderId", this.phonePeData.getTxnId());
                params.put("amount_collected", this.phonePeData.getAmount());
            }
        }
        // source is always "consumer_app", whatever the payment type.
        params.put("source", "consumer_app");
        return params;
    }


    @Override
    public void onGiftrVoucherSelected(GiftrLoadWalletResponse.Data couponData, Integer amount) {
        try {

            // A voucher without an encrypted number is ignored, and no recharge is attempted.
            if (couponData != null && couponData.getEncryptedVoucherNumber() != null) {
                rechargeGiftrVoucher(couponData.getEncryptedVoucherNumber(), "auto", amount, null);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {

            // Hide the keyboard on any touch and drop the current focus
            if (getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                getCurrentFocus().clearFocus();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        // Always reached, even if hiding the keyboard throws, so normal touch handling is never
        // blocked.
        return super.dispatchTouchEvent(event);
    }
}
