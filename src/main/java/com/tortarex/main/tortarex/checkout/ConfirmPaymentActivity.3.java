package com.tortarex.main.tortarex.checkout;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.o;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.PaymentHandler;
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment;
import com.tortarex.main.tortarex.databinding.LargeFormViewBinding;
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet;
import com.tortarex.main.tortarex.giftr.GiftrViewModel;
import com.tortarex.main.tortarex.giftr.adapters.CouponAdapter;
import com.tortarex.main.tortarex.giftr.model.GiftrBalanceRequest;
import com.tortarex.main.tortarex.giftr.model.GiftrOTPResponse;
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter;
import com.tortarex.main.tortarex.insurance.models.BajajInsuranceResponse;
import com.tortarex.main.tortarex.login.SignInActivity;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.CouponResponse;
import com.tortarex.main.tortarex.models.CustomerCoupons;
import com.tortarex.main.tortarex.models.PaytmResponse;
import com.tortarex.main.tortarex.ui.MyBookingActivity;
import com.tortarex.main.tortarex.ui.repositories.Resource;
import com.tortarex.main.tortarex.utils.DialogHelper;
import com.tortarex.main.tortarex.utils.GsonTypes;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Checkout confirmation screen. It builds the payment summary from the cart, coupon, voucher,
 * membership plan, wallet and Gyftr state, and it handles callbacks from the coupon sheet,
 * dialogs, customer selection, payment options and the coupon list. Most UI steps are wrapped in
 * try/catch that only logs, so a failure leaves the view partly updated rather than closing the
 * screen.
 */
public class ConfirmPaymentActivity extends BaseActivity
        implements PaymentHandler.PaymentUtilsInterface, CompoundButton.OnCheckedChangeListener,
        CouponBottomSheetFragment.Listener, CheckoutDialog.Listener, CustomerSelectionBottomSheet.Listener,
        PaymentOptionAdapter.Listener, CouponAdapter.Listener {

    private static final String TAG;

    private LargeFormViewBinding binding;

    private GiftrViewModel giftrViewModel;

    /**
     * Holds the plan price only while the membership box is checked; otherwise 0.
     */
    private int insurancePrice = 0;
    private int couponDiscount = 0;
    private int count;
    private int walletAppliedAmount = 0;

    private CouponResponse.CouponData couponData;
    private CartResponse.Cart cart;

    private boolean tortarexVoucherApplied;
    private boolean firstLoad = true;
    private boolean isNavigating;
    private boolean customerSelectionPending = false;
    private String termsString;
    private String userId;
    private SpannableStringBuilder termsSpannable;

    private String promoType;
    private String bookingId;
    private String giftCardNumber = "";

    private Integer cartCustomerCount;
    private Integer availableBalance;
    private Integer maxRedeemable;

    private int cashbackAmount;

    private String promoCode;
    private String referenceId;

    private TextView amountText;
    private TextView amountText2;
    private TextView subtotalText;
    private TextView discountLabel;
    private TextView convenienceFeeView;
    private TextView totalText2;
    private TextView cashbackText;
    private TextView totalText;
    private TextView ecashNotApplicable;
    private TextView termsText;
    private TextView bookingAmountText;
    private TextView ecashDonationMessage;
    private TextView convenienceFee;
    private TextView amountTextView;
    private TextView couponText;
    private LinearLayout couponContainer;
    private CheckBox hardCopyCheckBox;
    private CheckBox promoCashCheckBox;

    /**
     * Holds the voucher discount parsed in showCouponDetails.
     */
    private int pendingCount = 0;

    private int convenienceFeeAmount;

    private int totalAmount;

    private int amount;

    private ArrayList customerList;

    private PaytmResponse paytmResponse;

    private CustomerCoupons.Data couponsData;

    private boolean gyftrApplied;

    private CouponAdapter giftrAdapter;

    /**
     * Fetches the user's Gyftr balance and follows the returned LiveData. LOADING shows a progress
     * dialog; SUCCESS and ERROR dismiss it. With isSilent set, a successful result changes
     * nothing. Otherwise applyCheck is passed on to updateGiftrCheckState. A false status shows
     * the server message only when it is non-empty, and a null response is ignored.
     */
    private void loadGiftrBalance(boolean isSilent, boolean applyCheck) {
        try {
            GiftrBalanceRequest request = new GiftrBalanceRequest();
            request.setUser_id(AppPreferences.getInstance().getUserId(ConfirmPaymentActivity.this));
            giftrViewModel.fetchBalance(request).observe(this, new Observer<Resource>() {
                @Override
                public void onChanged(Resource resource) {
                    try {
                        Resource.Status status = resource.status;
                        if (status == Resource.Status.LOADING) {
                            try {
                                AppUtils.showProgressDialog(getActivity(), getString(R.string.please_wait), R.color.white);
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        } else if (status == Resource.Status.SUCCESS) {
                            try {
                                AppUtils.dismissProgressDialog();
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                            try {
                                GiftrOTPResponse response = (GiftrOTPResponse) resource.data;
                                if (response != null) {
                                    if (response.getStatus() != null && response.getStatus()) {
                                        try {
                                            if (!isSilent) {
                                                // Skipped in silent mode, so a background refresh
                                                // never toggles the Gyftr check state.
                                                ConfirmPaymentActivity.updateGiftrCheckState(ConfirmPaymentActivity.this, applyCheck);
                                            }
                                        } catch (Exception ex) {
                                            AppUtils.logException(ex);
                                        }
                                    } else {
                                        try {
                                            if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                                AppUtils.showAlert(ConfirmPaymentActivity.this, response.getMessage());
                                            }
                                        } catch (Exception ex) {
                                            AppUtils.logException(ex);
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        } else if (status == Resource.Status.ERROR) {
                            try {
                                AppUtils.dismissProgressDialog();
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }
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
     * These static accessors let code outside this class read and set private fields and call
     * private methods. Setters here skip any recalculation, so callers must trigger totals
     * themselves.
     */
    static TextView accessAmountText(ConfirmPaymentActivity activity) {
        return activity.amountText;
    }

    static void accessSetReferenceId(ConfirmPaymentActivity activity, String referenceId) {
        activity.referenceId = referenceId;
    }

    static void accessBindCart(ConfirmPaymentActivity activity, CartResponse.Cart cart) {
        activity.bindCart(cart);
    }

    private void resetView() {

    }

    private void applyInsurancePlan(BajajInsuranceResponse.PlanData planData) {
        try {
            // All pricing work in this block needs a positive plan price. A null or zero price
            // leaves insurancePrice and the summary rows as they were, though the titles below are
            // still set.
            if (planData != null && planData.getPlanPrice() != null && planData.getPlanPrice() > 0) {
                // insurancePrice counts the plan only while the membership box is checked; the
                // price text is shown either way.
                if (binding.membershipCheckBox.isChecked()) {
                    insurancePrice = planData.getPlanPrice();
                } else {
                    insurancePrice = 0;
                }
                if (planData.getVideoConsultationNew() != null && !TextUtils.isEmpty(planData.getVideoConsultationNew())) {
                    String tag = planData.getVideoConsultationNew();
                    binding.videoConsultationText.setText(tag);
                }
                // The second slot of two_variable_concat is filled with an empty string, so only
                // the formatted rupee price is shown.
                String membershipPrice = String.format(getResources().getString(R.string.two_variable_concat),
                        String.format(getResources().getString(R.string.rupees_sign_with_amount), "" + planData.getPlanPrice()), "");
                // The summary row needs both a checked box and a positive price, so unchecking
                // hides it while the price text stays set.
                if (binding.membershipCheckBox.isChecked() && insurancePrice > 0) {
                    binding.paymentSummary.membershipRow.setVisibility(View.VISIBLE);
                } else {
                    binding.paymentSummary.membershipRow.setVisibility(View.GONE);
                }
                binding.membershipPriceText.setText(membershipPrice);
                binding.paymentSummary.membershipPriceText.setText(membershipPrice);
                if (planData.getPlanName() != null && !TextUtils.isEmpty(planData.getPlanName())) {
                    binding.planNameText.setText(planData.getPlanName());
                }
                // Totals are recomputed with the new insurancePrice first, then the online offer,
                // voucher and gift card steps run. The offer, voucher and Gyftr steps each have
                // their own try so one failure does not stop the rest. resetGiftCardIfApplied does
                // not have one, so if it throws, the Gyftr step and the title updates below are
                // skipped.
                calculateTotals();

                try {
                    clearOnlineOffer();
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }

                try {
                    if (tortarexVoucherApplied) {
                        refreshVoucherState();
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }

                resetGiftCardIfApplied();

                try {
                    // Unchecking membership while a Gyftr card is applied re-runs the Gyftr
                    // checkbox update with true.
                    if (!binding.membershipCheckBox.isChecked() && gyftrApplied) {
                        updateGiftrCheckbox(true);
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
            try {
                if (planData != null && planData.getTitleMembership() != null && !planData.getTitleMembership().isEmpty()) {
                    binding.membershipTitleText.setText(AppUtils.fromHtml(planData.getTitleMembership()));
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
            try {
                if (planData != null && planData.getSpecialityTitle() != null && !planData.getSpecialityTitle().isEmpty()) {
                    binding.specialityTitleText.setText(planData.getSpecialityTitle());
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    static int accessCouponDiscount(ConfirmPaymentActivity activity) {
        return activity.couponDiscount;
    }

    static void accessSetAmount(ConfirmPaymentActivity activity, int value) {
        activity.amount = value;
    }

    static void accessUpdatePaymentSummary(ConfirmPaymentActivity activity) {
        activity.updatePaymentSummary();
    }

    private void showMaxCashLimit() {
        try {
            if (!TextUtils.isEmpty(promoType) && maxRedeemable != null && cartCustomerCount != null) {
                // availableBalance has no null check. If it is null, the unboxing throws, the
                // catch logs it and the message is not updated. The clamp is written back to the
                // field, so it lasts: maxRedeemable 300 with a balance of 200 stays 200 for later
                // calls.
                if (maxRedeemable > availableBalance) {
                    maxRedeemable = availableBalance;
                }
                if ("percentage".equalsIgnoreCase(promoType)) {
                    // cartCustomerCount fills the percentage slot, and %% prints a literal percent
                    // sign. With 10 and 150 this reads "Maximum Promo Cash (10% of Booking amount
                    // i.e. " followed by the R.string.Rs text, "150) can be used".
                    ecashDonationMessage.setText(String.format("Maximum Promo Cash (%s%% of Booking amount i.e. %s%s) can be used",
                            cartCustomerCount, getResources().getString(R.string.Rs), maxRedeemable));
                } else {
                    ecashDonationMessage.setText(String.format(Locale.ENGLISH, "%s %s%s", getString(R.string.max_h_cash_limit_msg),
                            getResources().getString(R.string.Rs), maxRedeemable));
                }
            }
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    private void applyTermsSpans() {
        try {
            if (termsSpannable != null) {
                termsText.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_tertiary));

                // indexOf finds the first match. If "Booking Terms & Conditions." appears before a
                // standalone "Terms & Conditions", this span lands inside the booking phrase
                // instead. If any phrase is missing, indexOf returns -1 and setSpan throws. The
                // catch then skips setText, so the terms text keeps what it showed before.
                // termsString must hold the same text as termsSpannable for the offsets to line
                // up.
                termsSpannable.setSpan(new ForegroundColorSpan(
                                getResources().getColor(R.color.black)),
                        termsString.indexOf("Terms & Conditions"),
                        termsString.indexOf("Terms & Conditions") + "Terms & Conditions".length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                termsSpannable.setSpan(new ForegroundColorSpan(
                                getResources().getColor(R.color.black)),
                        termsString.indexOf("Privacy Policy"),
                        termsString.indexOf("Privacy Policy") + "Privacy Policy".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                termsSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),
                        termsString.indexOf("Booking Terms & Conditions."),
                        termsString.indexOf("Booking Terms & Conditions.") + "Booking Terms & Conditions.".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod lets clickable spans in the text react to taps; the color
                // spans alone do not need it.
                termsText.setMovementMethod(LinkMovementMethod.getInstance());
                termsText.setText(termsSpannable);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    static int accessTotalAmount(ConfirmPaymentActivity activity) {
        return activity.totalAmount;
    }

    static void accessSetWalletAppliedAmount(ConfirmPaymentActivity activity, int value) {
        activity.walletAppliedAmount = value;
    }

    static void accessCalculateTotals(ConfirmPaymentActivity activity) {
        activity.calculateTotals();
    }

    private void setupCallButton() {
        try {
            // The button is looked up inside firstDivider. If it is not there, the lookup returns
            // null and the catch leaves the button without a listener.
            View callButton = binding.firstDivider.findViewById(R.id.callButton);
            callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.trackScreenEvent(ConfirmPaymentActivity.this, "checkout click to call", "checkout_click_to_call", "Checkout");
                    AppUtils.callNumber(ConfirmPaymentActivity.this, "cart");
                    // The flag is set after the dial attempt, so it records the tap even if the
                    // call itself does not start.
                    ConfirmPaymentActivity.accessSetCallRequested(ConfirmPaymentActivity.this, true);
                }
            });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    private void applyCoupon() {
        try {
            if (couponData != null) {
                int couponAmount = 0;
                int flatDiscount = 0;
                int specialDiscount = 0;
                String text = "";
                String arogyaTxt = "";
                try {
                    // If parsing fails, couponDiscount keeps its previous value while couponAmount
                    // stays 0. The flat and special values and texts are then never read, and the
                    // rows below are drawn as if there were no discount.
                    couponAmount = Integer.parseInt(couponData.getDiscount());
                    couponDiscount = couponAmount;
                    flatDiscount = couponData.getFlat_discount();
                    specialDiscount = couponData.getSpecial_discount();
                    text = couponData.getFlat_discount_txt();
                    arogyaTxt = couponData.getSpecial_discount_txt();
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
                if (couponAmount > 0) {
                    // Set only for a positive discount; this method never clears it.
                    customerSelectionPending = true;
                    binding.paymentSummary.couponDiscountRow.setVisibility(View.VISIBLE);
                    binding.paymentSummary.couponSavingsRow.setVisibility(View.VISIBLE);
                    // A positive discount is shown with a leading minus: 150 becomes "-" followed
                    // by the rupee format of "150". The zero branch below shows no minus.
                    String finalPaymentAmount = String.format(getResources().getString(R.string.two_variable_concat),
                            "-" + String.format(getResources().getString(R.string.rupees_sign_with_amount),
                                    "" + couponAmount), "");
                    String offAmount = String.format(getResources().getString(R.string.two_variable_concat),
                            String.format(getResources().getString(R.string.rupees_sign_with_amount),
                                    "" + couponAmount),
                            "");
                    binding.paymentSummary.couponDiscountText.setText(finalPaymentAmount);
                    // The amount is placed in bold through HTML, so the formatted string is
                    // inserted into markup as is.
                    String finalOffAmount = "Yay! You Saved <b>" + offAmount + "</b> on this booking!";
                    binding.paymentSummary.savedMessageText.setText(AppUtils.fromHtml(finalOffAmount));
                    binding.paymentSummary.savedMessageText.setVisibility(View.VISIBLE);
                    //showing flat discount info
                    if (text != null && !TextUtils.isEmpty(text) && flatDiscount > 0) {
                        binding.paymentSummary.flatDiscountRow.setVisibility(View.VISIBLE);
                    } else {
                        binding.paymentSummary.flatDiscountRow.setVisibility(View.GONE);
                    }

                    //showing special discount info
                    if (arogyaTxt != null && !TextUtils.isEmpty(arogyaTxt) && specialDiscount > 0) {
                        binding.paymentSummary.specialDiscountRow.setVisibility(View.VISIBLE);
                    } else {
                        binding.paymentSummary.specialDiscountRow.setVisibility(View.GONE);
                    }
                    binding.paymentSummary.flatDiscountLabel.setText(text);
                    String offerAmount = String.format(getResources().getString(R.string.two_variable_concat),
                            String.format(getResources().getString(R.string.rupees_sign_with_amount),
                                    "" + flatDiscount),
                            "");
                    binding.paymentSummary.flatDiscountAmount.setText(offerAmount);
                    binding.paymentSummary.specialDiscountLabel.setText(arogyaTxt);
                    String membershipAmount = String.format(getResources().getString(R.string.two_variable_concat),
                            String.format(getResources().getString(R.string.rupees_sign_with_amount),
                                    "" + specialDiscount),
                            "");
                    binding.paymentSummary.specialDiscountAmount.setText(membershipAmount);
                } else {
                    binding.paymentSummary.couponDiscountRow.setVisibility(View.GONE);
                    String finalPaymentAmount = String.format(getResources().getString(R.string.two_variable_concat),
                            String.format(getResources().getString(R.string.rupees_sign_with_amount), "" + couponAmount),
                            "");
                    binding.paymentSummary.couponDiscountText.setText(finalPaymentAmount);
                    binding.paymentSummary.savedMessageText.setVisibility(View.GONE);
                }
                try {
                    if (couponData.getCoupon_percentage() > 0) {
                        binding.paymentSummary.couponPercentageRow.setVisibility(View.VISIBLE);
                        // cart has no null check. A null cart throws after the percentage row was
                        // made visible, so the row shows without its text.
                        cart.setCoupon_percentage(couponData.getCoupon_percentage());
                        binding.paymentSummary.couponPercentageText.setText(couponData.getCoupon_percentage() + "% OFF");
                    } else {
                        binding.paymentSummary.couponPercentageRow.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }

            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        // This sits outside the try, so totals are recomputed after every apply attempt, even when
        // couponData is null or a step above threw.
        calculateTotals();
    }

    static TextView accessTotalText2(ConfirmPaymentActivity activity) {
        return activity.totalText2;
    }

    static void accessSetPaytmResponse(ConfirmPaymentActivity activity, PaytmResponse response) {
        activity.paytmResponse = response;
    }

    static void accessRefreshPaymentOptions(ConfirmPaymentActivity activity) {
        activity.refreshPaymentOptions();
    }

    /**
     * The login state decides the target. Logged-in users go to the bookings list with list_type
     * 1, opening the booking detail only when bookingId is non-empty. Others go to sign-in with no
     * extras. finish() takes this screen off the back stack.
     */
    private void navigateAfterPayment() {
        try {
            Intent intent;
            if (TortarexApplication.isLoggedIn()) {
                intent = new Intent(getActivity(), MyBookingActivity.class);
                intent.putExtra("fromSummaryPage", true);
                intent.putExtra("list_type", 1);
                if (bookingId != null && !bookingId.isEmpty()) {
                    intent.putExtra("isBookingDetail", true);
                    intent.putExtra("id", bookingId);
                }
                // Always sent for logged-in users, even when no gift card number was set.
                intent.putExtra("message", giftCardNumber);
            } else {
                intent = new Intent(getActivity(), SignInActivity.class);
            }
            startActivity(intent);
            finish();
            // Cleared only after navigation succeeds; if startActivity throws, isNavigating keeps
            // its current value.
            isNavigating = false;
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    private void showCouponDetails(CouponResponse.CouponData data) {
        try {
            if (data != null && !TextUtils.isEmpty(data.getDiscount())) {
                try {
                    binding.paymentSummary.voucherRow.setVisibility(View.VISIBLE);
                    tortarexVoucherApplied = true;
                    // A non-numeric discount throws NumberFormatException, which the
                    // Resources.NotFoundException catch does not handle. It reaches the outer
                    // catch after tortarexVoucherApplied is set and the row is shown, so the
                    // terms button and calculateTotals are skipped.
                    pendingCount = Integer.parseInt(data.getDiscount());
                    binding.applyVoucherButton.setText("Remove");
                    binding.voucherCodeInput.setEnabled(false);
                    String amountVal = String.format(getResources().getString(R.string.two_variable_concat),
                            "-" + String.format(getResources().getString(R.string.rupees_sign_with_amount),
                                    "" + data.getDiscount()), "");
                    binding.paymentSummary.voucherAmountText.setText(amountVal);
                } catch (Resources.NotFoundException e) {
                    AppUtils.logException(e);
                }
                try {
                    Gson gson = new Gson();
                    // A null stored string makes Gson return null, which hides the terms button.
                    // Only failures of type o are caught here; anything else reaches the outer
                    // catch and skips calculateTotals.
                    ArrayList<String> terms = gson.fromJson(AppPreferences.getInstance().getHCouponTerms(this),
                            GsonTypes.Companion.getTypeString());
                    if (terms != null && !terms.isEmpty()) {
                        binding.paymentSummary.voucherTermsButton.setVisibility(View.VISIBLE);
                        binding.paymentSummary.voucherTermsButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    DialogHelper.Companion.showTermsDialog(ConfirmPaymentActivity.this, "Terms", "", terms, false);
                                } catch (Exception ex) {
                                    AppUtils.logException(ex);
                                }
                            }
                        });
                    } else {
                        binding.paymentSummary.voucherTermsButton.setVisibility(View.GONE);
                    }
                } catch (o e) {
                    AppUtils.logException(e);
                }

                calculateTotals();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    static TextView accessConvenienceFeeView(ConfirmPaymentActivity activity) {
        return activity.convenienceFeeView;
    }

    static void accessSetCustomerList(ConfirmPaymentActivity activity, ArrayList list) {
        activity.customerList = list;
    }

    static void accessRefreshIndigoState(ConfirmPaymentActivity activity) {
        activity.refreshIndigoState();
    }

    private void showIndigoMessage(String message) {
        try {
            // Does nothing until binding is set, so an early call only drops the message.
            if (binding != null) {
                binding.secondCard.setVisibility(View.VISIBLE);
                binding.secondCard.setCardBackgroundColor(Color.parseColor("#00A0A8"));
                binding.thirdCard.setCardBackgroundColor(Color.parseColor("#E7FDFE"));
                binding.secondLabelText.setTextColor(Color.parseColor("#00A0A8"));
                binding.secondLabelText.setText(message);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    private void setupListeners() {
        try {
            binding.sixthButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshIndigoState();
                }
            });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        if (binding != null) {
            binding.thirdInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String input = "";
                    try {
                        if (s != null) {
                            input = s.toString().trim();
                        }
                        // This runs on every edit. Each change that leaves 9 or more trimmed
                        // characters shows the IndiGo message and clears the coupon again. Shorter
                        // input only disables the button and leaves the earlier message and
                        // cleared coupon as they were.
                        if (!input.isEmpty() && input.length() >= 9) {
                            binding.sixthButton.setEnabled(true);
                            ConfirmPaymentActivity.accessShowIndigoMessage(ConfirmPaymentActivity.this,
                                    "IndiGo BluChips will be credited after successful booking.");
                            ConfirmPaymentActivity.clearCoupon(ConfirmPaymentActivity.this);
                        } else {
                            binding.sixthButton.setEnabled(false);
                        }
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            });
        }
        try {
            // Status true with an empty message shows ninthCard, whose checkbox toggles
            // eighthLinearLayout. A non-empty message is shown in eleventhCard instead. Status
            // false hides both cards, and a null cart leaves them as they are.
            if (cart != null) {
                try {
                    if (cart.isIndigoStatus()) {
                        String message = cart.getIndigoMsg();
                        if (message == null || message.isEmpty()) {
                            try {
                                binding.eleventhCard.setVisibility(View.GONE);
                                binding.ninthCard.setVisibility(View.VISIBLE);
                                binding.fifthCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        try {
                                            if (isChecked) {
                                                binding.eighthLinearLayout.setVisibility(View.VISIBLE);
                                            } else {
                                                binding.eighthLinearLayout.setVisibility(View.GONE);
                                            }
                                        } catch (Exception ex) {
                                            AppUtils.logException(ex);
                                        }
                                    }
                                });
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        } else {
                            try {
                                binding.eleventhCard.setVisibility(View.VISIBLE);
                                binding.ninthCard.setVisibility(View.GONE);
                                binding.twentySecondTitleText.setText(message);
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }
                    } else {
                        binding.eleventhCard.setVisibility(View.GONE);
                        binding.ninthCard.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    static int accessCashbackAmount(ConfirmPaymentActivity activity) {
        return activity.cashbackAmount;
    }

    static void accessSetConvenienceFeeAmount(ConfirmPaymentActivity activity, int value) {
        activity.convenienceFeeAmount = value;
    }
}
