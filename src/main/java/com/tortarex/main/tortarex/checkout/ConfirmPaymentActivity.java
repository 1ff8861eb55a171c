package com.tortarex.main.tortarex.checkout;

import android.app.ProgressDialog;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter;
import com.tortarex.main.tortarex.checkout.models.OnlinePaymentOfferResponse;
import com.tortarex.main.tortarex.checkout.models.TimeSlots;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.PaymentHandler;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment;
import com.tortarex.main.tortarex.corporateRegistration.viewModel.CorporateRegistrationViewModel;
import com.tortarex.main.tortarex.databinding.LargeFormViewBinding;
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftBalanceRequest;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemResponse;
import com.tortarex.main.tortarex.giftCard.viewmodel.GiftCardViewModel;
import com.tortarex.main.tortarex.giftr.GiftrViewModel;
import com.tortarex.main.tortarex.giftr.adapters.CouponAdapter;
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel;
import com.tortarex.main.tortarex.indigo.IndigoViewModel;
import com.tortarex.main.tortarex.indigo.models.IndigoVerifyRequest;
import com.tortarex.main.tortarex.insurance.models.BajajInsuranceResponse;
import com.tortarex.main.tortarex.insurance.ui.BajajDetailBottomSheet;
import com.tortarex.main.tortarex.insurance.viewModel.InsuranceViewModel;
import com.tortarex.main.tortarex.models.AddressResponse;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.ConfigResponceModel;
import com.tortarex.main.tortarex.models.CouponResponse;
import com.tortarex.main.tortarex.models.CustomerCoupons;
import com.tortarex.main.tortarex.models.Data;
import com.tortarex.main.tortarex.models.PayUResponse;
import com.tortarex.main.tortarex.models.PaytmResponse;
import com.tortarex.main.tortarex.models.PhonePayHashResponse;
import com.tortarex.main.tortarex.ui.repositories.Resource;
import com.tortarex.main.tortarex.utils.ListUtils;
import com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * This is the checkout payment screen. It combines the price summary, the wallet, vouchers, the
 * Gyftr and gift cards, the donation toggle, insurance add-ons and the choice of payment option.
 */
public class ConfirmPaymentActivity extends BaseActivity implements PaymentHandler.PaymentUtilsInterface, CompoundButton.OnCheckedChangeListener,CouponBottomSheetFragment.CouponListener, PaymentBottomSheet.CheckoutCallback, CustomerSelectionBottomSheet.OnFragmentInteractionListener, PaymentOptionAdapter.PaymentOptionListener, CouponAdapter.OnCouponClickListener {
    private static final String TAG = "ConfirmPaymentActivity";

    private TextView totalText;
    private String mobileNumber;
    private ValueGiftRedeemResponse giftRedeemResponse;
    private TextView convenienceFeeText;
    private Integer cartCustomerCount;
    private TextView actualPriceText;
    private TextView ecashTitle;
    private TextView reportPriceText;
    private LinearLayout dietConsultLayout;
    private TextView discountLabel;
    private LinearLayout cghsLayout;
    private ArrayList customerList;
    private TextView amountInput;
    private MaterialCardView hardCopyLayout;
    private int cashbackAmount;
    private TextView subtotalText;
    private LinearLayout containerLayout;
    private int finalPrice;
    private TextView balanceLabel;
    private LinearLayout couponContainer;
    private WalletBalanceResponse.Data walletData;
    private CheckBox termsCheckBox;
    private View offerView;
    private int adjustmentAmount;
    private CheckBox consentCheckBox;
    private boolean discountApplied;
    private String promoCode;
    private MaterialButton payButton;
    private CheckBox hardCopyCheckBox;
    private int orderPrice;
    private boolean hardCopySelected;
    private TextView ecashAppliedAmount;
    private BajajInsuranceResponse.PlanData bajajPlan;
    private int payableAmount;
    private TextView ecashMessage;
    private ArrayList cartItems;
    private String userId;
    private String termsString;
    private boolean hWalletHidden;
    private Data feeData;
    private SpannableStringBuilder termsSpannable;
    private boolean hCashHidden;
    private boolean promoCashVisible;
    private boolean cartVerified;
    private View offerBanner;
    androidx.activity.result.c selectMemberLauncher;
    private int fetchBalanceRetryCount;
    private int mrpAmount;
    private CorporateRegistrationViewModel corporateViewModel;
    private int savingsAmount;
    private InsuranceViewModel insuranceViewModel;
    private AlertDialog addMemberDialog;
    private int couponAmount;
    private GiftCardViewModel giftCardViewModel;
    private boolean isNavigating;
    private ProgressDialog progressDialog;
    private HomeScreenViewModel homeViewModel;
    private TextView giftrBalanceText;
    private String couponCode;
    private GiftrViewModel giftrViewModel;
    private StrikeTextView tortarexPrice;
    private CouponResponse.CouponData coupon;
    private int walletAppliedAmount;
    private PaymentOptionAdapter paymentAdapter;
    private CouponResponse.CouponData couponData;
    private int maxEcashAmount;
    ArrayList offerList;
    private boolean hcashApplied;
    private ConstraintLayout cashbackLayout;
    private boolean voucherApplied;
    private boolean couponDisabled;
    private TextView indigoText;
    private boolean codAllowed;
    private ImageView giftImage;
    private String appliedCode;
    private boolean codAvailable;
    private String currentOtpCode;
    private int remainingDiscount;
    private boolean isAutoFillCode;
    private boolean isDonationSelected;
    private String bookingId;
    private LargeFormViewBinding binding;
    TextView ecashNotApplicable;
    private String orderId;
    TextView ecashDonationMessage;
    private String appointmentDate;
    private PaytmResponse paytmResponse;
    private PayUResponse payUResponse;
    String gyftrCardNumber;
    private PhonePayHashResponse.Data phonePeData;
    private boolean gyftrApplied;
    private View progressOverlay;
    private CouponAdapter giftrAdapter;
    private CustomerCoupons.Data couponsData;
    private IndigoViewModel indigoHelper;
    private String paymentType;
    private boolean tortarexVoucherApplied;
    private int convenienceFeeAmount;
    private int totalAmount;
    private androidx.activity.result.c paymentLauncher;
    private String paInsuranceUpgradeId;
    private ValueGiftBalanceRequest giftBalanceRequest;
    private Integer availableBalance;
    private int pendingCount;
    private CartResponse.Cart cart;
    private Integer maxRedeemable;
    private AddressResponse.Address address;
    private TextView amountTextView;
    private TimeSlots.TimeSlotItem timeSlot;
    private TextView subtotalAmountText;
    private Toolbar toolbar;
    private TextView totalAmountText;
    private TextView discountText;
    private TextView couponText;
    private TextView nonEcashTitle;
    private CheckBox promoCashCheckBox;
    private TextView reportChargeText;
    private int saveAmount;
    private TextView hardCopyText;
    private int netAmount;
    private int insuranceCount = 0;
    private int insurancePrice = 0;
    private int couponDiscount = 0;
    private int selectedCount = 0;
    private int serviceTotal = 0;
    private boolean firstLoad = true;
    private int ecashState = 0;
    private boolean giftCardApplied = false;
    private boolean customerSelectionPending = false;
    private JSONArray customerIds = null;
    private boolean walletApplied = true;
    private String packageIds = "";
    String packageNames = "";
    String otpCode = "";
    String giftrCode = "";
    String giftrBalance = "0";
    double amount2 = 0.0;
    private int voucherAmount = 0;
    private boolean walletLoadPending = false;

    /**
     * These package-level static accessors let code outside the instance read and write private
     * state and call private methods of a given activity.
     */
    static boolean isGiftCardApplied(ConfirmPaymentActivity activity) {
        return activity.giftCardApplied;
    }

    static void setHardCopySelected(ConfirmPaymentActivity activity, boolean selected) {
        activity.hardCopySelected = selected;
    }

    static void callRefreshCheckoutState(ConfirmPaymentActivity activity) {
        activity.refreshCheckoutState();
    }

    /**
     * This builds and shows the convenience-fee breakdown dialog from the fee data. Any failure is
     * logged and no dialog appears.
     */
    private void showConvenienceFeeDialog(Data data) {
        try {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.conveninance_alert_layout, null);

            TextView subInfoText = dialogView.findViewById(R.id.subInfo);
            TextView transactionChargeText = dialogView.findViewById(R.id.transaction_charge);
            TextView consumableChargeText = dialogView.findViewById(R.id.consumableCharge);
            TextView customerChargesText = dialogView.findViewById(R.id.customerChargesTxt);
            LinearLayout chargesLayout = dialogView.findViewById(R.id.chargesLayout);
            MaterialButton okButton = dialogView.findViewById(R.id.okeyButton);

            // The HTML info text is applied only when present. Otherwise the layout's default text
            // stays.
            if (data.getConvenienceFeeInfo() != null && !TextUtils.isEmpty(data.getConvenienceFeeInfo())) {
                subInfoText.setText(AppUtils.fromHtml(data.getConvenienceFeeInfo()));
            }

            // A null fee breakup throws here and the outer catch skips the dialog entirely.
            int transactionCharges = data.getConvFeeBreakup().getTransport_charges();
            int consumableperCustomer = data.getConvFeeBreakup().getConsumable_charges();
            int consumable = data.getConvFeeBreakup().getConsumable_charges_pc();
            int noOfCustomer = data.getConvFeeBreakup().getNo_of_customer();

            // The breakdown rows are shown only when both the transport and the per-customer
            // consumable charges are positive. The amount labels are filled in either way.
            if (transactionCharges > 0 && consumableperCustomer > 0) {
                chargesLayout.setVisibility(View.VISIBLE);
            } else {
                chargesLayout.setVisibility(View.GONE);
            }
            transactionChargeText.setText("₹" + transactionCharges);
            consumableChargeText.setText("₹" + consumableperCustomer);
            // This renders, for example, "₹50 x 3 Customers" when consumable is 50 and the
            // customer count is 3.
            customerChargesText.setText(String.format("₹%d x %d Customers", consumable, noOfCustomer));

            builder.setView(dialogView);
            AlertDialog alertDialog = builder.create();

            // The dismiss call is guarded because it can throw if the window has already gone.
            okButton.setOnClickListener(v -> {
                try {
                    alertDialog.dismiss();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            });

            alertDialog.show();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
    
    /**
     * Exceptions from navigation are logged rather than propagated to the payment callback.
     */
    private void proceedAfterPayment() {
        try {
            navigateAfterPayment();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * The overlay is shown whenever hcashApplied is true. Its message is replaced with the "not
     * paid yet" text only when a booking id exists.
     */
    private void updateUnpaidBanner() {
        if (hcashApplied) {
            if (!TextUtils.isEmpty(bookingId)) {
                TextView msg = progressOverlay.findViewById(R.id.fasting_req_message);
                msg.setText(getString(R.string.you_have_not_paid_yet));
            }
            progressOverlay.setVisibility(View.VISIBLE);
        } else {
            progressOverlay.setVisibility(View.GONE);

        }
    }

    static boolean isWalletApplied(ConfirmPaymentActivity activity) {
        return activity.walletApplied;
    }

    static void setCodAvailable(ConfirmPaymentActivity activity, boolean available) {
        activity.codAvailable = available;
    }

    static void callRefreshPaymentSummary(ConfirmPaymentActivity activity) {
        activity.refreshPaymentSummary();
    }

    /**
     * This unchecks the second box. Any failure is logged.
     */
    private void resetSecondCheckBox() {
        try {
            binding.secondCheckBox.setChecked(false);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * This marks which payment option is the default. With onlyCod set, COD alone is marked;
     * otherwise the option matching paymentType is marked.
     */
    private void applyDefaultPaymentOptions(boolean onlyCod) {
        try {
            ArrayList<ConfigResponceModel.PaymentOptions> list;
            // The cart's own payment options take precedence over the configured list. An empty
            // list from either source leaves everything unchanged.
            if (cart != null && cart.getPaymentOptions() != null) {
                list = cart.getPaymentOptions();
            } else {
                list = getPaymentOptionsList();
            }

            if (list != null && list.size() > 0) {
                if (onlyCod) {
                    for (int i = 0; i < list.size(); i++) {
                        // Exactly the options whose gateway type is "cod", ignoring case, become
                        // default. A null gateway type throws, and the outer catch then skips the
                        // adapter update.
                        list.get(i).setDefaultStatus(list.get(i).getGateway_type().equalsIgnoreCase("cod"));
                    }
                    if (paymentAdapter != null) {
                        // The adapter receives the list returned by ListUtils.copyList rather than
                        // list itself. A null result leaves the adapter unchanged.
                        ArrayList<ConfigResponceModel.PaymentOptions> list2 = (ArrayList<ConfigResponceModel.PaymentOptions>) ListUtils.Companion.copyList(list);
                        if (list2 != null) {
                            paymentAdapter.updatePaymentOptions(list2);
                        }
                    }
                } else {
                    // This inner try means a failing entry stops the loop but still lets the
                    // adapter update and the voucher reset run.
                    try {
                        for (int i = 0; i < list.size(); i++) {
                            ConfigResponceModel.PaymentOptions option = list.get(i);
                            // When paymentType is null, every option keeps its existing default
                            // flag.
                            if (option != null && paymentType != null) {
                                list.get(i).setDefaultStatus(option.getGateway_type().equalsIgnoreCase(paymentType));
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    if (paymentAdapter != null) {
                        // In this branch the adapter is refreshed only when COD is not allowed.
                        if (!codAllowed) {
                            paymentAdapter.updatePaymentOptions(list);
                        }
                    }
                    // The voucher flag is cleared only on the non-COD path.
                    voucherApplied = false;
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static androidx.activity.result.c getPaymentLauncher(ConfirmPaymentActivity activity) {
        return activity.paymentLauncher;
    }

    static void setBookingId(ConfirmPaymentActivity activity, String bookingId) {
        activity.bookingId = bookingId;
    }

    static void callUpdateWalletSelection(ConfirmPaymentActivity activity, boolean selected) {
        activity.updateWalletSelection(selected);
    }

    /**
     * This stores the plans, applies the first plan and wires the detail button to show that
     * plan's bottom sheet.
     */
    private void bindBajajPlans(ArrayList<BajajInsuranceResponse.PlanData> plans, String validity, String gstText) {
        try {
            cartItems = plans;
            // The first plan is the one applied. An empty list throws here, the catch logs it, and
            // the detail button gets no listener.
            bajajPlan = plans.get(0);
            applyInsurancePlan(bajajPlan);

            binding.fifthButton.setOnClickListener(v -> {
                try {
                    // The plan is read from the list again at click time rather than reusing
                    // bajajPlan.
                    BajajInsuranceResponse.PlanData d = plans.get(0);
                    if (d != null) {
                        BajajDetailBottomSheet.newInstance(d, validity, gstText)
                                .show(getSupportFragmentManager(), "bajaj_bottom_sheet_detail");
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * This clears any Gyftr e-gift card and restores the input for another redeem. The order is:
     * reset the views and flags, optionally show a toast, recompute the totals, then refetch the
     * wallet if nothing else is applied.
     */
    private void resetGiftCard(boolean showToast) {
        try {
            binding.itemGroup.setVisibility(View.GONE);
            binding.seventhContainer.setPadding(0, AppUtils.dpToPixels(this, 16.0F), 0, AppUtils.dpToPixels(this, 16.0F));
            binding.secondInputEditText.setText("");
            binding.seventhButton.setText("Redeem");
            // amount2 holds the redeemed Gyftr amount and returns to 0 along with the cleared
            // input and the unchecked box.
            amount2 = 0.0;
            binding.thirdCheckBox.setChecked(false);
            binding.secondInputEditText.setEnabled(true);
            binding.thirdCheckBox.setClickable(true);

            binding.seventhTitleText.setVisibility(View.GONE);
            gyftrApplied = false;
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        if (showToast) {
            try {
                AppUtils.showToast(this, "Applied Gyftr e-gift card has been removed.");
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }

        // The totals are recomputed in their own try so that a failure while resetting the views
        // or showing the toast does not skip them.
        try {
            calculateTotals();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        try {
            // The wallet balance is fetched again only when no other payment instrument is still
            // applied: no gift card, no Gyftr card, an unchecked third box and no Tortarex
            // voucher.
            if (!giftCardApplied && !gyftrApplied && !binding.thirdCheckBox.isChecked() && !tortarexVoucherApplied) {
                fetchWalletBalance(false);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * This refreshes the wallet views, then shows either the applied amount with the remaining
     * balance or, when the wallet is off, the full available balance.
     */
    private void updateGiftrBalanceText() {
        try {
            updateWalletViews();

            if (walletApplied) {
                // The wallet covers the whole final price whenever any cashback exists. For
                // example, a cashback of 500 and a final price of 300 give an adjustment of 300
                // and a remaining balance of 200.
                adjustmentAmount = cashbackAmount > 0 ? finalPrice : 0;
                int remainingAmount = cashbackAmount - finalPrice;

                String balanceCashVal = String.format(getResources()
                                .getString(R.string.two_variable_concat),
                        String.format(getResources()
                                .getString(R.string.rupees_sign_with_amount), String.valueOf(remainingAmount)), "");
                String gyftrBalance = String.format(getResources()
                                .getString(R.string.two_variable_concat),
                        String.format(getResources()
                                .getString(R.string.rupees_sign_with_amount), adjustmentAmount + ""), "");
                binding.progressSection.walletAmountText.setText(gyftrBalance);
                binding.footerSection.walletDiscountText.setText(String.format("-%s", gyftrBalance));
                binding.progressSection.walletBalanceText.setText(String.format("(Remaining Balance : %s)", balanceCashVal));

            } else {
                // With the wallet off, nothing is deducted, so the adjustment is reset to 0.
                adjustmentAmount = 0;
                String label = String.format(getResources()
                                .getString(R.string.two_variable_concat),
                        String.format(getResources()
                                .getString(R.string.rupees_sign_with_amount), cashbackAmount + ""), "");

                binding.progressSection.walletBalanceText.setText(String.format("(Available Balance : %s)", label));
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    static String getBookingId(ConfirmPaymentActivity activity) {
        return activity.bookingId;
    }

    static void setAppointmentDate(ConfirmPaymentActivity activity, String appointmentDate) {
        activity.appointmentDate = appointmentDate;
    }

    static void callShowOnlinePaymentOffer(ConfirmPaymentActivity activity, OnlinePaymentOfferResponse.Data data) {
        activity.showOnlinePaymentOffer(data);
    }

    /**
     * This does nothing unless a Tortarex voucher is currently applied. The online offer is
     * cleared first, in its own try, so the voucher reset still runs if that step fails.
     */
    private void removeTortarexVoucher() {
        if (tortarexVoucherApplied) {
            try {
                clearOnlineOffer();
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }

            try {
                voucherAmount = 0;
                tortarexVoucherApplied = false;
                binding.tertiaryButton.setText("Apply");
                binding.firstInputEditText.setEnabled(true);
                binding.firstInputEditText.setText("");
                binding.footerSection.voucherDiscountLayout.setVisibility(View.GONE);
                // The totals are recomputed after voucherAmount is zeroed, so the voucher discount
                // drops out of the sum.
                calculateTotals();
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }

            try {
                // tortarexVoucherApplied was cleared just above, so in practice this depends on
                // the gift card, Gyftr and third-box state alone.
                if (!giftCardApplied && !gyftrApplied && !binding.thirdCheckBox.isChecked() && !tortarexVoucherApplied) {
                    fetchWalletBalance(false);
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }
    }

    private void verifyIndigoMember() {
        try {
            IndigoVerifyRequest indigoRequest = new IndigoVerifyRequest();
            indigoRequest.setCity(AppPreferences.getInstance().getCity(this));
            indigoRequest.setUser_id(AppPreferences.getInstance().getUserId(this));

            // The member id is sent only when the field is non-empty, and it is trimmed first.
            if (!TextUtils.isEmpty(binding.thirdInputEditText.getText())) {
                indigoRequest.setMember_id(binding.thirdInputEditText.getText().toString().trim());
            }
            // The link flag is always set to TRUE on this request.
            indigoRequest.setLink(Boolean.TRUE);
            // The result is handed to handleIndigoVerifyResult together with this activity.
            indigoHelper.verifyIndigo(indigoRequest)
                    .i(this, resource -> handleIndigoVerifyResult(this, (Resource) resource));
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    static String getAppointmentDate(ConfirmPaymentActivity activity) {
        return activity.appointmentDate;
    }

    static void setCart(ConfirmPaymentActivity activity, CartResponse.Cart cart) {
        activity.cart = cart;
    }

    static void callStyleOfferText(ConfirmPaymentActivity activity, TextView view) {
        activity.styleOfferText(view);
    }
    
    /**
     * This sets up the donation banner inside the given view, including its info dialog, its
     * add/remove toggle and its amount label.
     */
    private void setupDonationSection(View view) {
        try {
            offerBanner = view.findViewById(R.id.donation_layout);
            // The banner ends up hidden in both branches. Only the else branch wires up the info
            // link, the add/remove toggle and the amount label.
            if (feeData != null && "no".equalsIgnoreCase(feeData.getApplyDonationAmount())) {
                offerBanner.setVisibility(View.GONE);
            } else {
                offerBanner.setVisibility(View.GONE);
                View infoLayout = offerBanner.findViewById(R.id.donation_info_layout);
                infoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "donation_confirm_payment"));
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ConfirmPaymentActivity.this);
                        View dialogView = getLayoutInflater().inflate(R.layout.you_we_can, null);
                        TextView content = (TextView) dialogView.findViewById(R.id.content);

                        // The donation info text is set only when order data exists. Otherwise the
                        // dialog keeps its layout text.
                        if (getOrderData(ConfirmPaymentActivity.this) != null) {
                            content.setText(AppUtils.fromHtml(getOrderData(ConfirmPaymentActivity.this).getDonationInfo()));
                        }
                        dialogBuilder.setView(dialogView);
                        final AlertDialog dialog = dialogBuilder.create();
                        // The dialog can be closed only through the OK button or the back key, not
                        // by touching outside it.
                        dialog.setCanceledOnTouchOutside(false);
                        View okBtn = dialogView.findViewById(R.id.tv_ok);
                        okBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "donation_dialog_dismiss_confirm_payment"));
                                dialog.dismiss();
                            }
                        });

                        try {
                            dialog.show();
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                    }
                });
                // The subtotalText field is reassigned here to the donation add/remove label, so
                // later reads of subtotalText refer to this view.
                subtotalText = (TextView) offerBanner.findViewById(R.id.add_remove_donation);
                subtotalText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add/remove state is read back from the label text. Going from
                        // "Remove" to "Add" sets the fee amount to 0, and going the other way sets
                        // it to the order's donation amount.
                        if (getString(R.string.txt_remove).equalsIgnoreCase(getSubtotalText(ConfirmPaymentActivity.this).getText().toString())) {
                            getSubtotalText(ConfirmPaymentActivity.this).setText(getString(R.string.txt_add));
                            setConvenienceFeeAmount(ConfirmPaymentActivity.this, 0);
                            AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "donation_removed_confirm_payment"));
                        } else {
                            AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "donation_added_confirm_payment"));
                            getSubtotalText(ConfirmPaymentActivity.this).setText(getString(R.string.txt_remove));
                            if (getOrderData(ConfirmPaymentActivity.this) != null) {
                                setConvenienceFeeAmount(ConfirmPaymentActivity.this, getOrderData(ConfirmPaymentActivity.this).getDonationAmount());
                            }
                        }

                        String value = String.format(getResources()
                                        .getString(R.string.two_variable_concat),
                                String.format(getResources()
                                        .getString(R.string.rupees_sign_with_amount), getPaymentType(ConfirmPaymentActivity.this) + ""), "");
                        getDiscountText(ConfirmPaymentActivity.this).setText(value);
                        // COD availability follows the discount amount: any non-zero value turns
                        // it on and zero turns it off.
                        if (getDiscountAmount(ConfirmPaymentActivity.this) != 0) {
                            setCodAvailable(ConfirmPaymentActivity.this, true);
                        } else {
                            setCodAvailable(ConfirmPaymentActivity.this, false);
                        }
                        refreshPriceBreakdown(ConfirmPaymentActivity.this);
                    }
                });
                // The amount label shows convenienceFeeAmount at setup time and is not updated by
                // the toggle above.
                amountInput = (TextView) offerBanner.findViewById(R.id.donation_amount);
                String value = String.format(getResources()
                                .getString(R.string.two_variable_concat),
                        String.format(getResources()
                                .getString(R.string.rupees_sign_with_amount), convenienceFeeAmount + ""), "");
                amountInput.setText(value);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    static CartResponse.Cart getCart(ConfirmPaymentActivity activity) {
        return activity.cart;
    }

    static void setCoupon(ConfirmPaymentActivity activity, CouponResponse.CouponData data) {
        activity.coupon = data;
    }

    static void callUpdatePriceDetails(ConfirmPaymentActivity activity) {
        activity.updatePriceDetails();
    }
}
