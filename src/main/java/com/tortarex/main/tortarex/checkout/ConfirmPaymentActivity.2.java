package com.tortarex.main.tortarex.checkout;

import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.PaymentHandler;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment;
import com.tortarex.main.tortarex.databinding.LargeFormViewBinding;
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftBalanceRequest;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemResponse;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRemoveRequest;
import com.tortarex.main.tortarex.giftCard.viewmodel.GiftCardViewModel;
import com.tortarex.main.tortarex.giftr.adapters.CouponAdapter;
import com.tortarex.main.tortarex.indigo.IndigoViewModel;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.CouponResponse;
import com.tortarex.main.tortarex.models.Data;
import com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse;

import java.util.ArrayList;

/**
 * Checkout screen that builds the price breakdown and reacts to each add-on, wallet, e-cash,
 * coupon and gift card toggle. Most toggles re-run the same chain: refresh totals or the
 * breakdown, clear the online offer, reset the payment selection, then refresh for promo cash.
 * Keep that order when adding a new toggle.
 */
public class ConfirmPaymentActivity
        extends BaseActivity
        implements PaymentHandler.PaymentUtilsInterface,
        CompoundButton.OnCheckedChangeListener,
        CouponBottomSheetFragment.CouponListener,
        PaymentBottomSheet.CheckoutCallback,
        CustomerSelectionBottomSheet.MemberSelectionListener,
        PaymentOptionAdapter.PaymentOptionListener,
        CouponAdapter.OnCouponClickListener
{

    private static final String TAG = ConfirmPaymentActivity.class.getSimpleName();

    private Toolbar toolbar;

    private boolean cartVerified;
    double amount2 = 0.0;
    private String amountText;
    private int familyCount;

    private LargeFormViewBinding binding;
    private MaterialButton payButton;

    private View offerView;
    private TextView amountTextView;
    private int totalAmount, cashbackAmount, dietConsultAmount;
    private Data feeData;
    private LinearLayout couponContainer, dietConsultLayout, containerLayout;
    private TextView totalText2, convenienceFee, amountText2, reportPrice, bookingAmountText, ecashNotApplicable;
    private TextView tortarexPrice, totalText, discountText, discountLabel, subTotal;
    private int convenienceFeeAmount;
    private StrikeTextView actualPrice;
    private LinearLayout cghsLayout;
    private TextView cghsTortarexPrice;
    private TextView indigoCheck;
    private MaterialCardView hardCopyLayout;
    private CheckBox hardCopyCheckBox, amountErrorView;
    private String paymentType;
    private CheckBox promoCashCheckBox;
    private TextView ecashAppliedAmount, ecashDonationMessage;

    private CartResponse.Cart cart;
    private int onlineDiscountAmount;
    private CouponResponse.CouponData couponData;
    private boolean giftrVisible;
    private CouponAdapter giftrAdapter;
    private boolean hcashApplied;
    private IndigoViewModel indigoHelper;
    private GiftCardViewModel giftCardViewModel;
    private ValueGiftBalanceRequest giftBalanceRequest;
    private ValueGiftRedeemResponse giftRedeemResponse;
    private int retryCount = 0;
    /**
     * Set back to 0 whenever an applied gift card is removed in resetGiftCardIfApplied.
     */
    private int ecashState = 0;
    private boolean giftCardApplied = false;
    /**
     * Starts as true, so the first call to initEcashSection computes totals without waiting for a
     * wallet response.
     */
    private boolean walletApplied = true;

    /**
     * Binds the e-cash block and decides what a tap on the promo cash box does. It also runs the
     * initial totals calculation while walletApplied is set.
     */
    private void initEcashSection() {
        try {
            offerView = findViewById(R.id.ecash_layout);
            bindEcashLayout(offerView);
            promoCashCheckBox = offerView.findViewById(R.id.check_ecash);
            promoCashCheckBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // When terms are accepted and either the third check box or wallet payment
                        // is already chosen, the tap is undone instead of applied. So promo cash
                        // cannot be combined with those options here.
                        if (getTermsCheckBox(ConfirmPaymentActivity.this).isChecked()) {
                            if (getBinding(ConfirmPaymentActivity.this).thirdCheckBox.isChecked()
                                    || isWalletPaymentSelected(ConfirmPaymentActivity.this)) {
                                revertHcashSelection(ConfirmPaymentActivity.this);
                            } else {
                                try {
                                    AppUtils.trackScreenEvent(getActivity(), "hcash amount selected for payment",
                                            "hcash_amount_selected",
                                            "Checkout");
                                    // The breakdown is refreshed before the online offer is
                                    // cleared and the payment selection reset. The later steps
                                    // therefore see the new e-cash amount.
                                    refreshPriceBreakdown(ConfirmPaymentActivity.this);
                                    clearOnlineOffer();
                                    resetPaymentSelection(ConfirmPaymentActivity.this);
                                    refreshPaymentAfterPromoCash(ConfirmPaymentActivity.this);
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            }
                        } else {
                            // Without accepted terms the tap is always applied, with the same
                            // steps as the branch above.
                            try {
                                AppUtils.trackScreenEvent(getActivity(), "hcash amount selected for payment",
                                        "hcash_amount_selected",
                                        "Checkout");
                                refreshPriceBreakdown(ConfirmPaymentActivity.this);
                                clearOnlineOffer();
                                resetPaymentSelection(ConfirmPaymentActivity.this);
                                refreshPaymentAfterPromoCash(ConfirmPaymentActivity.this);
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            });

            try {
                if (walletApplied) {
                    calculateTotals();

                    // Cashback is fetched only for a radiology-only cart; mixed or pathology carts
                    // skip it. A null cart also skips it.
                    if (cart != null && !cart.isPathology() && cart.isRadiology()) {
                        fetchRadiologyCashback(paymentType);
                    }
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }

            TextView ecashTitle = offerView.findViewById(R.id.eash_balance_title);
            ecashAppliedAmount = offerView.findViewById(R.id.ecash_applied_amount);
            ecashDonationMessage = offerView.findViewById(R.id.ecash_donation_message);
            ecashNotApplicable = offerView.findViewById(R.id.ecash_not_applicable_on_coupon);


        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Always sends the user id. Card number and PIN are added only if a balance request was kept.
     * The log and transaction ids are added only if a redeem response exists, so a cancel can go
     * out with just the user id.
     */
    private void removeGiftCard() {
        try {
            ValueGiftRemoveRequest request = new ValueGiftRemoveRequest();
            request.setUser_id(AppPreferences.getInstance().getUserId(this));
            if (giftBalanceRequest != null) {
                request.setCard_number(giftBalanceRequest.getCard_number());
                request.setCard_number_pin(giftBalanceRequest.getCard_number_pin());
            }
            if (giftRedeemResponse != null) {
                request.setLog_id(giftRedeemResponse.getLog_id());
                request.setGc_trnx_id(giftRedeemResponse.getGc_trnx_id());
            }
            giftCardViewModel.cancelGiftCard(request);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The static accessors below let other classes in this package read and write this activity's
     * private state and call its private steps, given the instance.
     */
    static Data getFeeData(ConfirmPaymentActivity activity) {
        return activity.feeData;
    }

    static void setDietConsultAmount(ConfirmPaymentActivity activity, int amount) {
        activity.dietConsultAmount = amount;
    }

    static void callShowGiftCardRedeemDialog(ConfirmPaymentActivity activity) {
        activity.showGiftCardRedeemDialog();
    }

    /**
     * Shows the report card only for a pathology-only cart that is not yet verified. With a null
     * cart the visibility is left as it was.
     */
    private void updateReportCardVisibility() {
        try {
            if (cart != null) {
                if (cart.isPathology()
                        && !cart.isRadiology()
                        && !cartVerified) {
                    binding.fifthCard.setVisibility(View.VISIBLE);
                } else {
                    binding.fifthCard.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Does nothing unless a gift card is applied. If the remote cancel throws, the local state is
     * still reset. The flag and ecashState are cleared before totals are recalculated, so the
     * totals no longer include the card.
     */
    private void resetGiftCardIfApplied() {
        try {
            if (giftCardApplied) {
                try {
                    removeGiftCard();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                giftCardApplied = false;
                ecashState = 0;
                binding.tenthTitleText.setVisibility(View.VISIBLE);
                binding.topContainer.setVisibility(View.GONE);
                binding.footerSection.giftCardRow.setVisibility(View.GONE);
                calculateTotals();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    static MaterialButton getPayButton(ConfirmPaymentActivity activity) {
        return activity.payButton;
    }

    static void setTotalAmount(ConfirmPaymentActivity activity, int amount) {
        activity.totalAmount = amount;
    }

    static void callSetupTermsClick(ConfirmPaymentActivity activity, WalletBalanceResponse.Data data) {
        activity.setupTermsClick(data);
    }

    /**
     * Same rule as updateReportCardVisibility, applied to the eighth card.
     */
    private void updateHomeCollectionVisibility() {
        try {
            if (cart != null) {
                if (cart.isPathology()
                        && !cart.isRadiology()
                        && !cartVerified) {
                    binding.eighthCard.setVisibility(View.VISIBLE);
                } else {
                    binding.eighthCard.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void showProgress() {
        try {
            binding
                    .animationView
                    .setVisibility(View.VISIBLE);
            binding
                    .animationView
                    .x();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static CouponResponse.CouponData getCouponData(ConfirmPaymentActivity activity) {
        return activity.couponData;
    }

    static void setCashbackAmount(ConfirmPaymentActivity activity, int amount) {
        activity.cashbackAmount = amount;
    }

    static void callStartResendCountdown(ConfirmPaymentActivity activity, TextView firstView, TextView secondView) {
        activity.startResendCountdown(firstView, secondView);
    }

    /**
     * A zero discount stores 0. With null feeData the previous onlineDiscountAmount is kept, not
     * reset.
     */
    private void updateOnlineDiscountAmount() {
        try {
            if (feeData != null) {
                if (feeData.getOnlineDiscountAmount() != 0) {
                    onlineDiscountAmount = feeData.getOnlineDiscountAmount();
                } else {
                    onlineDiscountAmount = 0;
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Stores the family banner values from the wallet response. A null or empty value is written
     * as an empty string, so a value saved from an earlier response does not linger. Each key has
     * its own try, so one failure does not skip the others. With null data nothing is written.
     */
    private void saveFamilyBannerPrefs(WalletBalanceResponse.Data data) {

        if (data != null) {

            try {
                try {
                    if (data.getNewFamilyBannerImg() != null && !data.getNewFamilyBannerImg().isEmpty()) {
                        AppPreferences.getInstance().putString("member_image", ConfirmPaymentActivity.this, data.getNewFamilyBannerImg());
                    } else {
                        AppPreferences.getInstance().putString("member_image", ConfirmPaymentActivity.this, "");
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    if (data.getNewFamilyBannerMenu() != null && !data.getNewFamilyBannerMenu().isEmpty()) {
                        AppPreferences.getInstance().putString("member_menu_image", ConfirmPaymentActivity.this, data.getNewFamilyBannerMenu());
                    } else {
                        AppPreferences.getInstance().putString("member_menu_image", ConfirmPaymentActivity.this, "");
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    if (data.getNewFamilyBannerMyFamily() != null && !data.getNewFamilyBannerMyFamily().isEmpty()) {
                        AppPreferences.getInstance().putString("member_my_family_image", ConfirmPaymentActivity.this, data.getNewFamilyBannerMyFamily());
                    } else {
                        AppPreferences.getInstance().putString("member_my_family_image", ConfirmPaymentActivity.this, "");
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    // The member image flag falls back to false both when the value is missing and
                    // when storing it throws.
                    if (data.isNewFamilyBanner() != null) {
                        AppPreferences.getInstance().setMemberImageFlag(ConfirmPaymentActivity.this, data.isNewFamilyBanner());
                    } else {
                        AppPreferences.getInstance().setMemberImageFlag(ConfirmPaymentActivity.this, false);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                    AppPreferences.getInstance().setMemberImageFlag(ConfirmPaymentActivity.this, false);
                }

                try {
                    // The OTP flow flag falls back to false only when the value is null. If
                    // storing throws, the earlier value stays.
                    if (data.getNewFamilyOtp() != null) {
                        AppPreferences.getInstance().setOtpFlowFlag(ConfirmPaymentActivity.this, data.getNewFamilyOtp());
                    } else {
                        AppPreferences.getInstance().setOtpFlowFlag(ConfirmPaymentActivity.this, false);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

    }

    static int getDietConsultAmount(ConfirmPaymentActivity activity) {
        return activity.dietConsultAmount;
    }

    static void setConvenienceFeeAmount(ConfirmPaymentActivity activity, int amount) {
        activity.convenienceFeeAmount = amount;
    }

    static void callShowSlotTakenDialog(ConfirmPaymentActivity activity, String message) {
        activity.showSlotTakenDialog(message);
    }

    /**
     * Finds the price breakdown views and puts amountText into every footer price as the starting
     * text. It also wires the add-on listeners. Call it after binding is set and after feeData and
     * onlineDiscountAmount are known, because the online discount row is decided here once.
     */
    private void initFinalPaymentViews() {
        try {
            View finalPaymentLayout = findViewById(R.id.final_payment_layout);
            totalText = finalPaymentLayout.findViewById(R.id.price_detail_title);
            cghsLayout = finalPaymentLayout.findViewById(R.id.cghs_layout);
            cghsLayout.setVisibility(View.GONE);
            cghsTortarexPrice = finalPaymentLayout.findViewById(R.id.cghs_tortarex_price);
            actualPrice = finalPaymentLayout.findViewById(R.id.actual_price);
            tortarexPrice = finalPaymentLayout.findViewById(R.id.tortarex_price);
            couponContainer = finalPaymentLayout.findViewById(R.id.discount_applied);
            discountText = finalPaymentLayout.findViewById(R.id.oneplus_discount);
            indigoCheck = finalPaymentLayout.findViewById(R.id.net_balance_after_ecash);
            binding.footerSection.hardCopyPrice.setText(amountText);
            binding.footerSection.dietConsultPrice.setText(amountText);
            binding.footerSection.convenienceFeePrice.setText(amountText);
            binding.footerSection.onlineDiscountPrice.setText(amountText);
            binding.footerSection.ecashPrice.setText(amountText);
            binding.footerSection.couponPrice.setText(amountText);

            // Runs after the footer prices are seeded and before the hard copy and diet consult
            // views are looked up.
            updatePriceSummary();

            hardCopyLayout = findViewById(R.id.hard_copy_layout);
            hardCopyCheckBox = findViewById(R.id.hard_copy_switch);
            bookingAmountText = findViewById(R.id.hard_copy_message);

            reportPrice = findViewById(R.id.report_price);
            dietConsultLayout = findViewById(R.id.diet_consult_layout);
            amountText2 = dietConsultLayout.findViewById(R.id.diet_consult_header);
            amountErrorView = dietConsultLayout.findViewById(R.id.diet_consultation_switch);
            amountTextView = dietConsultLayout.findViewById(R.id.diet_consultation_price);

            binding.firstCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        // The insurance plan is re-applied on both check and uncheck. The benefit
                        // voucher is applied only when the box is checked and the plan has a
                        // non-empty voucher code.
                        applyInsurancePlan(ConfirmPaymentActivity.this, getPlanData(ConfirmPaymentActivity.this));
                        if (isChecked && getPlanData(ConfirmPaymentActivity.this) != null) {
                            String benefitVoucherCode = getPlanData(ConfirmPaymentActivity.this).getBenefitActivated();
                            if (benefitVoucherCode != null && !benefitVoucherCode.isEmpty()) {
                                applyVoucherCode(ConfirmPaymentActivity.this, benefitVoucherCode);
                            }
                        }
                        // The payment selection is reset after every change, because the payable
                        // amount may have changed.
                        resetPaymentSelection(ConfirmPaymentActivity.this);
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }

                }
            });

            // A tap anywhere on the card flips the check box. That fires the check box listener
            // below, so tracking and recalculation run only once, from there.
            hardCopyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getHardCopyCheckBox(ConfirmPaymentActivity.this)
                            .setChecked(!getHardCopyCheckBox(ConfirmPaymentActivity.this).isChecked());
                }
            });

            hardCopyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    try {
                        AppUtils.trackScreenEvent(ConfirmPaymentActivity.this, "User Add hardcopy as addon",
                                "n_checkout_add_hardcopy",
                                "Checkout");
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                    try {
                        // A hard copy price of 0 triggers a wallet refresh instead of a local
                        // recalculation of totals and the breakdown.
                        if (getHardCopyPrice(ConfirmPaymentActivity.this) == 0) {
                            callWalletRefresh(ConfirmPaymentActivity.this);
                        } else {
                            refreshTotals(ConfirmPaymentActivity.this);
                            refreshPriceBreakdown(ConfirmPaymentActivity.this);
                        }
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                    try {
                        clearOnlineOffer();
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                    // These two calls are outside a try, so an exception here is not caught by
                    // this listener.
                    resetPaymentSelection(ConfirmPaymentActivity.this);
                    refreshPaymentAfterPromoCash(ConfirmPaymentActivity.this);
                    // Unticking the hard copy turns wallet usage back on, but only if consent is
                    // already given.
                    if (!isChecked) {
                        try {
                            if (isConsentChecked(ConfirmPaymentActivity.this)) {
                                setWalletUsage(ConfirmPaymentActivity.this, true);
                            }
                        } catch (Exception e){
                            AppUtils.logException(e);
                        }
                    }
                }
            });

            amountErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        AppUtils.trackScreenEvent(ConfirmPaymentActivity.this, "User Add diet consulation as addon in booking",
                                "n_checkout_add_diet_consulation_",
                                "Checkout");
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    try {
                        // With the wallet box checked, the switch opens member selection instead
                        // of removing the add-on. The terms list is emptied first. The sheet
                        // cannot be cancelled, so the user must finish selecting. The early return
                        // skips the removal steps below.
                        if(getWalletCheckBox(ConfirmPaymentActivity.this).isChecked()) {
                            try {
                                setTermsList(ConfirmPaymentActivity.this, new ArrayList<>());
                                DialogFragment consultationFragment = CustomerSelectionBottomSheet.Companion.newInstance(
                                        getCart(ConfirmPaymentActivity.this).getCustomers(),
                                        getWalletBalance(ConfirmPaymentActivity.this),
                                        getOfferOptions(ConfirmPaymentActivity.this));
                                consultationFragment.setCancelable(false);
                                consultationFragment.show(getSupportFragmentManager(), "member_consultation");
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                            return;
                        }
                        // Otherwise the tap removes the diet consultation. The row is hidden, the
                        // amount is set to 0, and the header and footer show the zero amount.
                        try {
                            getBinding(ConfirmPaymentActivity.this).sixthTitleText.setVisibility(View.GONE);
                            getBinding(ConfirmPaymentActivity.this).footerSection.dietConsultRow.setVisibility(View.GONE);
                            setDietConsultAmount(ConfirmPaymentActivity.this, 0);
                            String amountToPay = String.format(getResources().getString(R.string.two_variable_concat),
                                    String.format(getResources().getString(R.string.rupees_sign_with_amount),
                                            String.valueOf(getDietConsultAmount(ConfirmPaymentActivity.this))), "");
                            getPriceText(ConfirmPaymentActivity.this).setText(amountToPay);
                            getBinding(ConfirmPaymentActivity.this).footerSection.dietConsultPrice.setText(amountToPay);
                        } catch (Resources.NotFoundException e) {
                            AppUtils.logException(e);
                        }
                        refreshPriceBreakdown(ConfirmPaymentActivity.this);

                        // All members are deselected, and the offer options are cleared as well.
                        // The offer options are cleared only when the cart has at least one
                        // customer.
                        try {
                            if (getCart(ConfirmPaymentActivity.this) != null
                                    && getCart(ConfirmPaymentActivity.this).getCustomers() != null
                                    && getCart(ConfirmPaymentActivity.this).getCustomers().size() > 0) {
                                for (int i = 0; i < getCart(ConfirmPaymentActivity.this).getCustomers().size(); i++) {
                                    getCart(ConfirmPaymentActivity.this).getCustomers().get(i).setMemberSelected(false);
                                }
                                getOfferOptions(ConfirmPaymentActivity.this).clear();
                            }

                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        try {
                            clearOnlineOffer();
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        try {
                            resetPaymentSelection(ConfirmPaymentActivity.this);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        refreshPaymentAfterPromoCash(ConfirmPaymentActivity.this);
                        try {
                            // As with the hard copy, removing the add-on turns wallet usage back
                            // on when consent is given.
                            if (isConsentChecked(ConfirmPaymentActivity.this)) {
                                setWalletUsage(ConfirmPaymentActivity.this, true);
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            reportPrice.setText(amountText);
            amountTextView.setText(amountText);

            subTotal = finalPaymentLayout.findViewById(R.id.sub_total);
            containerLayout = finalPaymentLayout.findViewById(R.id.convenience_fee_layout);
            convenienceFee = containerLayout.findViewById(R.id.convenience_fee);
            setupConvenienceFeeView();

            LinearLayout onlineDiscountLayout = finalPaymentLayout.findViewById(R.id.online_discount_layout);
            discountLabel = onlineDiscountLayout.findViewById(R.id.online_discount);
            // The row stays visible only when feeData carries a non-zero online discount. The text
            // comes from onlineDiscountAmount, not from feeData, so that field must already hold
            // the current value. The row is decided once here, and later fee changes do not show
            // or hide it.
            if(feeData != null && feeData.getOnlineDiscountAmount() != 0){
                TextView infoIcon = onlineDiscountLayout.findViewById(R.id.info_icon1);
                onlineDiscountLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOnlineDiscountInfo(ConfirmPaymentActivity.this,
                                infoIcon);
                    }
                });
                String amountToPay = String.format(getResources().getString(R.string.two_variable_concat),
                        String.format(getResources().getString(R.string.rupees_sign_with_amount),
                                String.valueOf(onlineDiscountAmount)), "");
                // A leading "- " marks the amount as a deduction in the breakdown.
                discountLabel.setText("- " + amountToPay);
            } else {
                onlineDiscountLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

}
