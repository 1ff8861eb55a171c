package com.tortarex.main.tortarex.checkout;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter;
import com.tortarex.main.tortarex.checkout.models.TimeSlots;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.PaymentHandler;
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment;
import com.tortarex.main.tortarex.databinding.LargeFormViewBinding;
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftBalanceRequest;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemResponse;
import com.tortarex.main.tortarex.giftr.adapters.CouponAdapter;
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel;
import com.tortarex.main.tortarex.indigo.IndigoViewModel;
import com.tortarex.main.tortarex.models.AddressResponse;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.CouponResponse;
import com.tortarex.main.tortarex.models.CustomerCoupons;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.models.Data;
import com.tortarex.main.tortarex.models.PaytmResponse;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.TransactionManager;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Checkout screen for a cart passed in the launching intent. It handles coupons, gift cards,
 * member selection and the Paytm transaction result, and keeps payment-choice state in the flags
 * set through the static helpers.
 */
public class ConfirmPaymentActivity extends BaseActivity
        implements PaymentHandler.PaymentUtilsInterface,
        CompoundButton.OnCheckedChangeListener,
        CouponBottomSheetFragment.CouponListener,
        PaymentBottomSheet.CheckoutCallback,
        CustomerSelectionBottomSheet.OnFragmentInteractionListener,
        PaymentOptionAdapter.PaymentOptionListener,
        CouponAdapter.OnCouponClickListener {

    private static final String TAG = ConfirmPaymentActivity.class.getSimpleName();

    private Toolbar toolbar;
    private HomeScreenViewModel paymentViewModel;
    private IndigoViewModel indigoHelper;

    private LargeFormViewBinding binding;

    // UI components
    private TextView amountTextView, amountText2, bookingAmountText, totalText2;
    private TextView termsText, convenienceFeeView;
    private TextView balanceLabel, cghsTortarexPrice;
    private ImageView giftImage;
    private CheckBox termsCheckBox;
    private ConstraintLayout cashbackLayout;
    private MaterialCardView hardCopyLayout;
    private LinearLayout dietConsultLayout, walletLayout;
    private View offerView;
    private View progressOverlay;

    // Data objects
    private ValueGiftRedeemResponse giftRedeemResponse;
    private AddressResponse.Address address;
    private CartResponse.Cart cart;
    private TimeSlots.TimeSlotItem timeSlot;
    private Data feeData;
    private CouponResponse.CouponData couponData;
    private CustomerCoupons.Data couponsData;
    ArrayList cghsDataList;
    private ArrayList customerList;
    private ValueGiftBalanceRequest giftBalanceRequest;
    private ProgressDialog progressDialog;

    // State variables
    private String paymentType, amountText, appointmentDate, userId;
    private String mobileNumber, termsString;
    private boolean cartVerified, hcashApplied;
    private boolean isCouponSelected;
    private boolean couponDisabled, hasConvenienceFee, giftrVisible;
    private boolean giftCardApplied = false;
    private int appliedHCash;
    private int retryCount = 0;
    private int giftRedeemAmount = 0;
    private int totalAmount;
    private int cashbackAmount;
    /**
     * Stays null until onConfirm receives at least one customer.
     */
    private JSONArray customerIds = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each setup stage has its own try/catch, so one failing stage does not stop the stages
        // after it. If binding fails here, binding stays null and later uses of it throw into
        // those catches.
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_payment_new);
            initViewModels();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            setupCallButton();
            // cartVerified comes from the getCghs preference. It decides whether the cart is
            // reloaded, whether offer, hard-copy and diet sections are hidden, and whether
            // insurance is fetched.
            cartVerified = AppPreferences.getInstance().getCghs(this);
            toolbar = findViewById(R.id.toolbar);
            // Placeholder amount text at zero until real totals are computed.
            amountText = String.format(getResources().getString(R.string.two_variable_concat),
                    String.format(getResources().getString(R.string.rupees_sign_with_amount), "0"),
                    "");

            // Analytics
            try {
                // The landing event is sent for every visit. The new or existing variant follows
                // in its own try, so a failure there cannot block the first event.
                AppUtils.trackScreenEvent(this, "Checkout screen landing", "n_checkout_landing", "Checkout");
                try {
                    if (AppPreferences.getInstance().getOldNewUser(this)) {
                        AppUtils.trackScreenEvent(this, "Checkout screen landing", "n_checkout_landing_new", "Checkout");
                    } else {
                        AppUtils.trackScreenEvent(this, "Checkout screen landing", "n_checkout_landing_existing", "Checkout");
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            userId = AppPreferences.getInstance().getUserId(this);
            // One dialog is created here with the coupon-validity message, and it is reused for
            // later checks.
            progressDialog = AppUtils.createProgressDialog(getActivity(), getString(R.string.checking_coupon_validity));

            cashbackLayout = findViewById(R.id.radiology_cashback_layout);
            balanceLabel = findViewById(R.id.radiology_txt_cashback);
            giftImage = findViewById(R.id.image_gift);
            termsCheckBox = findViewById(R.id.checkBox);

            if (getIntent() != null) {
                Bundle bundleExtras = getIntent().getExtras();
                if (bundleExtras != null) {
                    cart = bundleExtras.getParcelable("cart");
                    address = bundleExtras.getParcelable("selectedAddres");
                    timeSlot = bundleExtras.getParcelable("selectedTimeSlot");
                    feeData = bundleExtras.getParcelable("conFee");
                    appointmentDate = bundleExtras.getString("selectedDate");
                    couponsData = bundleExtras.getParcelable("coupons_data");
                    // The coupon block follows the subscription flag of the first customer only,
                    // so the cart must hold at least one customer.
                    couponDisabled = ((CustomerResponse.Customer) cart.getCustomers().get(0)).isIs_subscribed();
                    hasConvenienceFee = bundleExtras.getBoolean("isconviencefee");
                    cghsDataList = cart.getCghs_data();
                    setupCheckoutViews();
                }

                try {
                    setupListeners();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                if (cartVerified) {
                    loadCart(false);
                }

                if (cart != null) {
                    try {
                        setupPaymentOptions();
                        updateWalletViews();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                // Steps above this line run before progressOverlay is assigned.
                progressOverlay = binding.includedFooter.getRoot();

                TextView txvReportAvailable = findViewById(R.id.txv_report_available);
                if (cart.getReportTat() != null && !cart.getReportTat().isEmpty()) {
                    txvReportAvailable.setText(cart.getReportTat());
                    binding.firstDivider2.setVisibility(View.VISIBLE);
                } else {
                    binding.firstDivider2.setVisibility(View.GONE);
                }

                convenienceFeeView = findViewById(R.id.coupon_message);
                updateReportCardVisibility();
                updateHomeCollectionVisibility();
                updateOnlineDiscountAmount();
                resetView();
                initFinalPaymentViews();
                initEcashSection();
                initViews();

                if (cart != null) {
                    couponData = cart.getAppliedCouponData();
                    showAppliedCoupon();
                }

                if (cart != null && !cart.isPathology()) {
                    hideOfferBanner();
                }

                // A radiology-only cart marks a coupon as selected and fetches cashback for the
                // "paytm" option straight away.
                if (cart != null && !cart.isPathology() && cart.isRadiology()) {
                    isCouponSelected = true;
                    fetchRadiologyCashback("paytm");
                }

                if (couponDisabled) {
                    hideOfferViews();
                }

                setupTermsText();
                // The consent flag is stored before the branch. Checking refreshes the wallet
                // state, and unchecking refreshes the payment options.
                termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        ConfirmPaymentActivity.setConsentChecked(ConfirmPaymentActivity.this, isChecked);
                        if (isChecked) {
                            AppUtils.trackScreenEvent(ConfirmPaymentActivity.this.getActivity(), "user accepts the terms and conditions", "terms_conditions_accept", "Checkout");
                            ConfirmPaymentActivity.refreshWalletState(ConfirmPaymentActivity.this);
                        } else {
                            ConfirmPaymentActivity.refreshPaymentOptions(ConfirmPaymentActivity.this);
                        }
                    }
                });

                // For a verified cart, offer, hard-copy, diet and the related layouts are all
                // hidden. Otherwise a radiology-only cart hides the hard-copy sections, and any
                // other cart fetches the hard-copy price and shows them.
                if (cartVerified) {
                    offerView.setVisibility(View.GONE);
                    hardCopyLayout.setVisibility(View.GONE);
                    dietConsultLayout.setVisibility(View.GONE);
                    binding.firstLinearLayout.setVisibility(View.GONE);
                    binding.rootLinearLayout.setVisibility(View.GONE);
                    binding.secondLinearLayout.setVisibility(View.GONE);
                } else {
                    offerView.setVisibility(View.VISIBLE);
                    binding.rootLinearLayout.setVisibility(View.VISIBLE);

                    if (cart != null && !cart.isPathology() && cart.isRadiology()) {
                        hardCopyLayout.setVisibility(View.GONE);
                        dietConsultLayout.setVisibility(View.GONE);
                        binding.secondLinearLayout.setVisibility(View.GONE);
                    } else {
                        fetchHardCopyPrice();
                        hardCopyLayout.setVisibility(View.VISIBLE);
                        binding.secondLinearLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Customer selection
            binding.sixthTitleText.setVisibility(View.GONE);
            binding.footerSection.memberLayout.setVisibility(View.GONE);
            binding.sixthTitleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DialogFragment memberSelectionSheet = CustomerSelectionBottomSheet.Companion.newInstance(
                                ConfirmPaymentActivity.getCart(ConfirmPaymentActivity.this).getCustomers(),
                                ConfirmPaymentActivity.getWalletBalance(ConfirmPaymentActivity.this),
                                ConfirmPaymentActivity.getOfferOptions(ConfirmPaymentActivity.this));
                        // Not cancelable, so the sheet can only end through its own confirm or
                        // dismiss callbacks.
                        memberSelectionSheet.setCancelable(false);
                        memberSelectionSheet.show(ConfirmPaymentActivity.this.getSupportFragmentManager(), "member_consultation");
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            initPaymentSection();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            initGiftCardSection();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            initCustomerSection();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            setupInsuranceSection(true);
            // Insurance is fetched only for non-radiology carts that are not verified.
            // setupInsuranceSection runs either way.
            if (cart != null && !cart.isRadiology() && !cartVerified) {
                fetchBajajInsurance();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        setupCouponInputWatcher();

        try {
            binding.tertiaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The online offer is cleared on every tap, before any other check.
                        ConfirmPaymentActivity.this.clearOnlineOffer();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    try {
                        // With the wallet selected, the tap only resets the payment selection and
                        // applies no coupon.
                        if (ConfirmPaymentActivity.isWalletPaymentSelected(ConfirmPaymentActivity.this)) {
                            ConfirmPaymentActivity.resetPaymentSelection(ConfirmPaymentActivity.this);
                        } else {
                            try {
                                // The coupon is applied only when terms are unchecked, no payment
                                // flag is set, and either the third checkbox or the consent flag
                                // is off. Any other state shows the validation error instead.
                                if (!ConfirmPaymentActivity.getTermsCheckBox(ConfirmPaymentActivity.this).isChecked()
                                        && !ConfirmPaymentActivity.isPaytmPaymentSelected(ConfirmPaymentActivity.this)
                                        && !ConfirmPaymentActivity.isCodPaymentSelected(ConfirmPaymentActivity.this)
                                        && !ConfirmPaymentActivity.isWalletPaymentSelected(ConfirmPaymentActivity.this)
                                        && (!ConfirmPaymentActivity.getBinding(ConfirmPaymentActivity.this).thirdCheckBox.isChecked()
                                        || !ConfirmPaymentActivity.isConsentChecked(ConfirmPaymentActivity.this))) {
                                    String couponCode = ConfirmPaymentActivity.getBinding(ConfirmPaymentActivity.this).firstInputEditText.getText().toString().trim();
                                    // Blank or whitespace-only input does nothing.
                                    if (!TextUtils.isEmpty(couponCode)) {
                                        ConfirmPaymentActivity.this.applyCoupon(couponCode, true);
                                    }
                                } else {
                                    ConfirmPaymentActivity.showPaymentValidationError(ConfirmPaymentActivity.this);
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
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // removeGiftCard runs only while giftCardApplied is true. That flag is set only in
            // onGiftCardRedeemed.
            if (giftCardApplied) {
                removeGiftCard();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onDismiss() {
        try {
            // Closing the sheet without a member list clears the member UI. A list kept from an
            // earlier onConfirm leaves the views as they are.
            if (customerList == null || customerList.size() == 0) {
                binding.sixthTitleText.setVisibility(View.GONE);
                binding.footerSection.memberLayout.setVisibility(View.GONE);
                resetCustomerSelection();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, so no menu item reaches the superclass handler.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The cart action is hidden on this screen whenever the menu is prepared.
        MenuItem cartItem = menu.findItem(R.id.action_cart);
        if (cartItem != null) {
            cartItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            setToolbarTitle(getString(R.string.checkout));
            // Checkout state is refreshed before any pending confirmation, so confirmBooking sees
            // the current state.
            refreshCheckoutState();
            // The flag is consumed once per resume. confirmBooking runs before the reset, so if it
            // throws, the flag stays set and the next resume tries again.
            if (hcashApplied) {
                confirmBooking();
                hcashApplied = false;
            }
            isBookingComplete();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onConfirm(ArrayList customers, int amount) {
        try {
            // A null or empty list counts as "no members". It hides the member views and resets
            // the selection, but the amount below is still applied.
            if (customers != null && customers.size() > 0) {
                binding.sixthTitleText.setVisibility(View.VISIBLE);
                binding.footerSection.memberLayout.setVisibility(View.VISIBLE);
                customerList = customers;
                // The id array is rebuilt on every confirm, in the same order as the customer
                // list. Each element must be a CustomerResponse.Customer, or the cast throws and
                // is caught below.
                customerIds = new JSONArray();
                for (int i = 0; i < customers.size(); i++) {
                    customerIds.put(((CustomerResponse.Customer) customers.get(i)).getCustomerId());
                }
            } else {
                binding.sixthTitleText.setVisibility(View.GONE);
                binding.footerSection.memberLayout.setVisibility(View.GONE);
                resetCustomerSelection();
            }
            // totalAmount always takes the amount from the sheet, even when no customers were
            // chosen.
            totalAmount = amount;
            String formattedAmount = String.format(
                    getResources().getString(R.string.two_variable_concat),
                    String.format(getResources().getString(R.string.rupees_sign_with_amount),
                            String.valueOf(totalAmount)),
                    "");
            amountTextView.setText(formattedAmount);
            binding.footerSection.memberAmountText.setText(formattedAmount);
            // Totals are recalculated first. Then the online offer is cleared, customer details
            // are updated, and any applied gift card is reset, so nothing computed for the
            // previous member set carries over.
            calculateTotals();
            try {
                clearOnlineOffer();
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            try {
                updateCustomerDetails();
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            resetGiftCardIfApplied();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Scrolls to the terms first so the shake is visible. Payment options are refreshed only after
     * the animation ends.
     */
    public void shakeTermsText() {
        try {
            Animation animation = AppUtils.getShakeAnimation(getActivity());
            scrollToTerms();
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    ConfirmPaymentActivity.refreshPaymentOptions(ConfirmPaymentActivity.this);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            termsText.setAnimation(animation);
            termsText.startAnimation(animation);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void onGiftCardRedeemed(ValueGiftRedeemResponse response, ValueGiftBalanceRequest request) {
        try {
            giftBalanceRequest = request;
            giftRedeemResponse = response;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            // The card counts as applied only when a redeem amount is present. Otherwise the
            // request and response are still stored above, but totals and giftCardApplied stay
            // unchanged.
            if (response != null && response.getRedeemAmount() != null) {
                giftRedeemAmount = response.getRedeemAmount();
                giftCardApplied = true;
                binding.footerSection.giftCardLayout.setVisibility(View.VISIBLE);
                binding.footerSection.giftCardAmountText.setText(String.format("- \u20b9%d", response.getRedeemAmount()));
                calculateTotals();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showPaytmPage(PaytmOrder paytmOrder, String body) {
        PaytmPaymentTransactionCallback callback = new PaytmPaymentTransactionCallback() {
            @Override
            public void someUIErrorOccurred(String errorMessage) {
                try {
                    ConfirmPaymentActivity.setCodPaymentSelected(ConfirmPaymentActivity.this, false);
                    ConfirmPaymentActivity.setWalletPaymentSelected(ConfirmPaymentActivity.this, true);
                    ConfirmPaymentActivity.refreshPaymentSummary(ConfirmPaymentActivity.this);
                    AppUtils.showToast(ConfirmPaymentActivity.this.getActivity(), "" + errorMessage);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }

            @Override
            public void onTransactionResponse(Bundle inResponse) {
                try {
                    // If STATUS is missing, equals throws here and control goes to the catch
                    // below. That path only refreshes the summary and leaves both selection flags
                    // as they were.
                    if (inResponse.get("STATUS").equals("TXN_SUCCESS")) {
                        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                        analyticsManager.trackEvent(ConfirmPaymentActivity.this,
                                EventsData.getInstance("confirm_payment", "payment_successful_confirm_payment"));
                        String paymentMode = (String) inResponse.get("PAYMENTMODE");
                        String message = (String) inResponse.get("RESPMSG");
                        String transactionId = (String) inResponse.get("TXNID");
                        String amount = (String) inResponse.get("TXNAMOUNT");
                        String status = (String) inResponse.get("STATUS");
                        String orderId = (String) inResponse.get("ORDERID");
                        ConfirmPaymentActivity.setPaytmResponse(ConfirmPaymentActivity.this,
                                new PaytmResponse(paymentMode, message, transactionId, amount, status, orderId));
                        // Success is the only branch that sets this flag true. The failure and
                        // error handlers below set it false and set the wallet flag instead.
                        ConfirmPaymentActivity.setCodPaymentSelected(ConfirmPaymentActivity.this, true);
                    } else if (inResponse.get("STATUS").equals("TXN_FAILURE")) {
                        ConfirmPaymentActivity.setCodPaymentSelected(ConfirmPaymentActivity.this, false);
                        ConfirmPaymentActivity.setWalletPaymentSelected(ConfirmPaymentActivity.this, true);
                        ConfirmPaymentActivity activity = ConfirmPaymentActivity.this;
                        ConfirmPaymentActivity.showAlertMessage(activity, ConfirmPaymentActivity.getBookingId(activity),
                                (String) inResponse.get("ORDERID"), 3);
                        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                        analyticsManager.trackEvent(ConfirmPaymentActivity.this,
                                EventsData.getInstance("confirm_payment", "payment_failure_confirm_payment"));
                        AppUtils.showToast(ConfirmPaymentActivity.this.getActivity(), inResponse.getString("RESPMSG"));
                        ConfirmPaymentActivity.refreshPaymentSummary(ConfirmPaymentActivity.this);
                    } else {
                        ConfirmPaymentActivity.setCodPaymentSelected(ConfirmPaymentActivity.this, false);
                        ConfirmPaymentActivity.setWalletPaymentSelected(ConfirmPaymentActivity.this, true);
                        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                        analyticsManager.trackEvent(ConfirmPaymentActivity.this,
                                EventsData.getInstance("confirm_payment", "payment_failure_confirm_payment"));
                        AppUtils.showToast(ConfirmPaymentActivity.this.getActivity(), inResponse.getString("RESPMSG"));
                        ConfirmPaymentActivity.refreshPaymentSummary(ConfirmPaymentActivity.this);
                    }
                } catch (Exception e) {
                    // The summary is redrawn even when reading the response bundle throws, so the
                    // screen never keeps a half-updated payment state.
                    ConfirmPaymentActivity.refreshPaymentSummary(ConfirmPaymentActivity.this);
                    AppUtils.logException(e);
                }
            }

            @Override
            public void networkNotAvailable() {
                try {
                    ConfirmPaymentActivity.setCodPaymentSelected(ConfirmPaymentActivity.this, false);
                    ConfirmPaymentActivity.setWalletPaymentSelected(ConfirmPaymentActivity.this, true);
                    AppUtils.showToast(ConfirmPaymentActivity.this.getActivity(), "Internet connection is not available.");
                    ConfirmPaymentActivity.refreshPaymentSummary(ConfirmPaymentActivity.this);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }

            @Override
            public void clientAuthenticationFailed(String inErrorMessage) {
                // Unlike the other error handlers, this one sets only the wallet flag. The flag
                // set by setCodPaymentSelected keeps its current value.
                try {
                    ConfirmPaymentActivity.setWalletPaymentSelected(ConfirmPaymentActivity.this, true);
                    ConfirmPaymentActivity.refreshPaymentSummary(ConfirmPaymentActivity.this);
                    AppUtils.showToast(ConfirmPaymentActivity.this.getActivity(), "" + inErrorMessage);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }

            @Override
            public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
                try {
                    ConfirmPaymentActivity.setCodPaymentSelected(ConfirmPaymentActivity.this, false);
                    ConfirmPaymentActivity.setWalletPaymentSelected(ConfirmPaymentActivity.this, true);
                    ConfirmPaymentActivity.refreshPaymentSummary(ConfirmPaymentActivity.this);
                    AppUtils.showToast(ConfirmPaymentActivity.this.getActivity(), "" + inErrorMessage);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }

            @Override
            public void onBackPressedCancelTransaction() {
                try {
                    ConfirmPaymentActivity.setCodPaymentSelected(ConfirmPaymentActivity.this, false);
                    ConfirmPaymentActivity.setWalletPaymentSelected(ConfirmPaymentActivity.this, true);
                    ConfirmPaymentActivity.refreshPaymentSummary(ConfirmPaymentActivity.this);
                    AppUtils.showToast(ConfirmPaymentActivity.this.getActivity(), "Transaction Cancelled");
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }

            @Override
            public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                try {
                    ConfirmPaymentActivity.setCodPaymentSelected(ConfirmPaymentActivity.this, false);
                    ConfirmPaymentActivity.setCodPaymentSelected(ConfirmPaymentActivity.this, true);
                    ConfirmPaymentActivity.refreshPaymentSummary(ConfirmPaymentActivity.this);
                    ConfirmPaymentActivity activity = ConfirmPaymentActivity.this;
                    ConfirmPaymentActivity.showAlertMessage(activity, ConfirmPaymentActivity.getBookingId(activity),
                            (String) inResponse.get("ORDERID"), 3);
                    AppUtils.showToast(ConfirmPaymentActivity.this.getActivity(), inResponse.getString("RESPMSG"));
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }

            @Override
            public void onErrorProceed(String inErrorMessage) {
                try {
                    ConfirmPaymentActivity.setCodPaymentSelected(ConfirmPaymentActivity.this, false);
                    ConfirmPaymentActivity.setWalletPaymentSelected(ConfirmPaymentActivity.this, true);
                    ConfirmPaymentActivity.refreshPaymentSummary(ConfirmPaymentActivity.this);
                    AppUtils.showToast(ConfirmPaymentActivity.this.getActivity(), "" + inErrorMessage);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        };
        TransactionManager transactionManager = new TransactionManager(paytmOrder, callback);
        transactionManager.setShowPaymentUrl(body);
        // With app invoke off, the SDK does not hand off to the Paytm app. It loads the payment
        // page from the URL set on the line above.
        transactionManager.setAppInvokeEnabled(false);
        // The outcome comes back only through the callback above. Every handler catches its own
        // exceptions, so a failure inside one never escapes into the SDK.
        transactionManager.startTransaction(this, PaymentHandler.DEFAULT_REQUEST_CODE.intValue());
    }

    /**
     * Intentionally empty. The terms checkbox uses its own anonymous listener set in onCreate.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

}
