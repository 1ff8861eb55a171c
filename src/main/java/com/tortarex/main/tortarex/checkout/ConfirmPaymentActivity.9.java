package com.tortarex.main.tortarex.checkout;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.PaymentHandler;
import com.tortarex.main.tortarex.common.TooltipHelper;
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment;
import com.tortarex.main.tortarex.databinding.LargeFormViewBinding;
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet;
import com.tortarex.main.tortarex.giftr.adapters.CouponAdapter;
import com.tortarex.main.tortarex.indigo.models.IndigoVerifyResponse;
import com.tortarex.main.tortarex.insurance.models.BajajInsuranceResponse;
import com.tortarex.main.tortarex.models.CouponResponse;
import com.tortarex.main.tortarex.models.Data;
import com.tortarex.main.tortarex.ui.repositories.Resource;
import com.tortarex.main.tortarex.utils.DialogUtils;
import com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse;
import java.util.HashMap;
import java.util.Map;

/**
 * Checkout screen that tracks which discounts, wallets and vouchers are applied. The dialogs below
 * clear conflicting options before a new one is applied. The package-level static methods give
 * collaborating classes direct access to private state and call private refresh methods; they do
 * no validation.
 */
public class ConfirmPaymentActivity extends BaseActivity implements PaymentHandler.PaymentUtilsInterface, CompoundButton.OnCheckedChangeListener, CouponBottomSheetFragment.CouponListener, PaymentBottomSheet.CheckoutCallback, CustomerSelectionBottomSheet.OnFragmentInteractionListener, PaymentOptionAdapter.PaymentOptionListener, CouponAdapter.OnCouponClickListener {

    private static final String TAG;
    private TextView cashbackText;
    private LinearLayout couponContainer;
    private WalletBalanceResponse.Data walletData;
    private CheckBox hardCopyCheckBox;
    private Data feeData;
    private AlertDialog dialog;
    private boolean bottomSheetShown;
    private int selectedPosition;
    private CouponResponse.CouponData coupon;
    private boolean giftApplied;
    private ConstraintLayout cashbackLayout;
    private boolean discountApplied;
    private boolean hcashApplied;
    private String couponCode;
    private LargeFormViewBinding binding;
    private boolean gyftrApplied;
    private CouponAdapter giftrAdapter;
    private String paymentType;
    private boolean tortarexVoucherApplied;
    private CheckBox promoCashCheckBox;
    private TextView couponStatusText;
    /**
     * selectedIndex starts at 0, walletApplied starts true, and giftCardNumber starts empty rather
     * than null, so these read as "wallet on, first option, no card" until something changes them.
     */
    private int selectedIndex = 0;
    private boolean walletApplied = true;
    private String giftCardNumber = "";

    /**
     * Does nothing when feeData is null: no analytics event and no tooltip. The HTML terms are
     * turned into plain trimmed text, and that same text is both logged and shown.
     */
    private void showOnlineDiscountTerms(TextView hardCopyContainer) {
        String terms;
        Map<String, Object> values = new HashMap<>();
        if (feeData != null) {
            values.put("status_message", AppUtils.fromHtml(feeData.getOnlineDiscountTerms()).toString().trim());

            EventsData eventsData = EventsData.getInstance("confirm_payment", "online_discount_clicked_confirm_payment", values);

            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            analyticsManager.trackEvent(ConfirmPaymentActivity.this, eventsData);


            terms = AppUtils.fromHtml(feeData.getOnlineDiscountTerms()).toString().trim();
            TooltipHelper tooltip = new TooltipHelper(this);
            tooltip.showTooltip(hardCopyContainer, terms);
        }

    }

    static LargeFormViewBinding getBinding(ConfirmPaymentActivity activity) {
        return activity.binding;
    }

    static void setSelectedPosition(ConfirmPaymentActivity activity, int position) {
        activity.selectedPosition = position;
    }

    static void callRefreshAfterPromoCash(ConfirmPaymentActivity activity) {
        activity.refreshAfterPromoCash();
    }


    /**
     * Asks before applying promo cash. The message comes from the first branch that matches, so
     * the branch testing all three flags must stay ahead of the branch testing only thirdCheckBox,
     * or that one would win.
     */
    private void showPromoCashDialog() {

        try {
            AlertDialog.Builder dialogBuilder =
                    new MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded);
            LayoutInflater inflater = getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.promo_giftr_alert_layout, null);
            dialogBuilder.setView(dialogLayout);

            String warningMessage = getString(R.string.giftr_cash_will_);
            TextView tvMsg = dialogLayout.findViewById(R.id.textMessage);

            if (binding.thirdCheckBox.isChecked() && gyftrApplied && tortarexVoucherApplied) {
                warningMessage = "Gyftr and Tortarex Voucher will be removed. Are you sure you want to redeem Promo Cash ?";
            } else if (binding.thirdCheckBox.isChecked()) {
                warningMessage = getString(R.string.giftr_cash_will_);
            } else if (tortarexVoucherApplied) {
                warningMessage = "Tortarex Voucher will be removed. Are you sure you want to redeem Promo Cash ?";
            } else if (binding.thirdCheckBox.isChecked() && tortarexVoucherApplied) {
                warningMessage = "Gyftr & Tortarex Vouchers will be removed. Are you sure you want to redeem Promo Cash ?";
            }

            tvMsg.setText(warningMessage);

            AlertDialog alertDialog = dialogBuilder.create();
            // Back dismisses the dialog, but a tap outside does not, so the user has to answer or
            // back out.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setCancelable(true);

            // Each step has its own try block, so one failure is logged and the rest still run.
            // The price breakdown, online offer and payment selection are reset before
            // refreshAfterPromoCash runs.
            dialogLayout.findViewById(R.id.yes_btn).setOnClickListener(v -> {
                try {
                    binding.thirdCheckBox.setClickable(true);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    if (isWalletPaymentSelected(this)) {
                        resetPaymentSelection(this);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    if (binding.thirdCheckBox.isChecked()) {
                        setWalletUsage(this, true);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    alertDialog.dismiss();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    AppUtils.trackScreenEvent(getActivity(), "hcash amount selected for payment", "hcash_amount_selected", "Checkout");

                    refreshPriceBreakdown(this);
                    clearOnlineOffer();
                    resetPaymentSelection(this);
                    callRefreshAfterPromoCash(this);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            });

            // Cancelling also unchecks the box returned by getTermsCheckBox, so promo cash does
            // not stay selected after the user declines.
            dialogLayout.findViewById(R.id.no_btn).setOnClickListener(v -> {
                try {
                    alertDialog.dismiss();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    getTermsCheckBox(this).setChecked(false);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            });

            alertDialog.show();

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static String getGiftCardNumber(ConfirmPaymentActivity activity) {
        return activity.giftCardNumber;
    }

    static void setDiscountApplied(ConfirmPaymentActivity activity, boolean applied) {
        activity.discountApplied = applied;
    }

    static void callUpdatePaymentSummary(ConfirmPaymentActivity activity) {
        activity.updatePaymentSummary();
    }

    /**
     * The click is tracked before proceedToPay, so it is recorded even if starting the payment
     * fails.
     */
    private void onCompleteOrderClick(View view) {
        AppUtils.trackScreenEvent(getActivity(), "user clicks on the complete order button", "complete_order_button_click", "Checkout");

        proceedToPay();
    }

    /**
     * No-op when binding is null. Shows secondCard in the green success colours; failures go
     * through showErrorBanner instead.
     */
    private void showSuccessMessage(String message) {
        try {
            if (binding != null) {
                binding.secondCard.setVisibility(View.VISIBLE);
                binding.secondCard.setCardBackgroundColor(Color.parseColor("#1DB44A"));
                binding.thirdCard.setCardBackgroundColor(Color.parseColor("#E5FFE6"));
                binding.secondLabelText.setTextColor(Color.parseColor("#1DB44A"));
                binding.secondLabelText.setText(message);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static WalletBalanceResponse.Data getWalletData(ConfirmPaymentActivity activity) {
        return activity.walletData;
    }

    static void setWalletData(ConfirmPaymentActivity activity, WalletBalanceResponse.Data data) {
        activity.walletData = data;
    }

    static void callShowWalletBalance(ConfirmPaymentActivity activity, WalletBalanceResponse.Data data) {
        activity.showWalletBalance(data);
    }


    /**
     * Clears the field error and the typed text, then shows a notice that points are credited
     * after booking. Nothing is redeemed at this point.
     */
    private void redeemIndigoBluChips(TextInputLayout thirdInputLayout, View view) {
        try {
            thirdInputLayout.setError(null);

            if (binding != null) {
                if (binding.thirdInputEditText.getText() != null) {
                    binding.thirdInputEditText.getText().clear();
                }
            }

            showIndigoMessage("IndiGo BluChips will be credited after successful booking.");

            refreshIndigoState();
        } catch (Exception e) {
            try {
                AppUtils.logException(e);
            } catch (Exception e1) {
                AppUtils.logException(e1);
            }
        }
    }

    /**
     * Warns which applied options will be dropped before the gift card flow opens. The first
     * matching branch wins. When promo cash is unchecked, the voucher message takes precedence
     * over the wallet message, and the wallet message over the promo cash one. The final else
     * covers promo cash checked with no wallet and no thirdCheckBox/gyftrApplied pair.
     */
    private void showGiftCardRedeemDialog() {
        try {
            String message;

            if (promoCashCheckBox.isChecked() && walletApplied) {
                message = "Promo Cash, Wallet and Value Design E-Gift Card will be removed. Are you sure you want to redeem Value Design E-Gift Card?";
            } else if (promoCashCheckBox.isChecked() && walletApplied) {
                message = "Promo Cash and Wallet will be removed. Are you sure you want to redeem Value Design E-Gift Card?";
            } else if (binding.thirdCheckBox.isChecked() && gyftrApplied) {
                message = "Gyftr E-Gift Cards will be removed. Are you sure you want to redeem Value Design E-Gift Card?";
            } else if (!promoCashCheckBox.isChecked()) {
                if (tortarexVoucherApplied) {
                    message = "Tortarex Voucher will be removed. Are you sure you want to redeem Value Design E-Gift Card?";
                } else if (walletApplied) {
                    message = "Wallet will be removed. Are you sure you want to redeem Value Design E-Gift Card?";
                } else {
                    message = "Promo Cash will be removed. Are you sure you want to redeem Value Design E-Gift Card?";
                }
            } else {
                message = "Promo Cash will be removed. Are you sure you want to redeem Value Design E-Gift Card?";
            }

            AlertDialog.Builder builder =
                    new MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded);

            LayoutInflater inflater = getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.giftr_alert_layout, null);
            builder.setView(dialogLayout);

            AlertDialog dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);

            try {
                TextView textMsgAlert = dialogLayout.findViewById(R.id.textMsgAlert);
                textMsgAlert.setText(message);
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            // Order: dismiss, clear the online offer, reset the payment choice, re-enable the
            // wallet only when thirdCheckBox and consent are both checked, uncheck terms, return
            // to index 0, and refresh prices. Only then is GiftCardActivity launched, with the
            // delivery charge under the "data" extra.
            dialogLayout.findViewById(R.id.yes_btn).setOnClickListener(v -> {

                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    clearOnlineOffer();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    resetPaymentSelection(this);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    if (binding.thirdCheckBox.isChecked() && isConsentChecked(this)) {
                        setWalletUsage(this, true);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    if (getTermsCheckBox(this).isChecked()) {
                        getTermsCheckBox(this).setChecked(false);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    if (canSelectPayment(this)) {
                        setSelectedIndex(this, 0);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                // These last steps run outside any try block, so an exception here leaves the
                // click listener. The launch is skipped entirely when no launcher is available.
                refreshPriceBreakdown(this);

                if (getLauncher(this) != null) {
                    Intent intent = new Intent(ConfirmPaymentActivity.this, GiftCardActivity.class);
                    intent.putExtra("data", getDeliveryCharge(this));
                    getLauncher(this).launch(intent);
                }
            });

            dialogLayout.findViewById(R.id.no_btn).setOnClickListener(v -> {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            });

            dialog.show();

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static AlertDialog getDialog(ConfirmPaymentActivity activity) {
        return activity.dialog;
    }

    static void setCouponCode(ConfirmPaymentActivity activity, String code) {
        activity.couponCode = code;
    }

    static void callApplyPaymentState(ConfirmPaymentActivity activity, boolean first, boolean second) {
        activity.applyPaymentState(first, second);
    }


    /**
     * Any failure to dismiss is logged rather than thrown.
     */
    private static void dismissDialog(AlertDialog dialog, View layout) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * data is captured when the listener is set. A click with null or empty terms shows nothing,
     * and a null data is logged by the catch inside onClick.
     */
    private void setupTermsClick(WalletBalanceResponse.Data data) {
        try {
            binding.progressSection.termsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (data.getTerms() != null && data.getTerms().size() > 0) {
                            DialogUtils.Companion.showTermsDialog(ConfirmPaymentActivity.this, "Terms and Conditions", "", data.getTerms(), false);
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

    static TextView getCouponStatusText(ConfirmPaymentActivity activity) {
        return activity.couponStatusText;
    }

    static void setCoupon(ConfirmPaymentActivity activity, CouponResponse.CouponData data) {
        activity.coupon = data;
    }

    static void callShowInsurancePlan(ConfirmPaymentActivity activity, BajajInsuranceResponse.PlanData data) {
        activity.showInsurancePlan(data);
    }

    /**
     * Promo state and the online offer are cleared first. Then, when thirdCheckBox is checked and
     * gyftrApplied is set, applyPaymentState(false, true) runs; otherwise an order is created. The
     * dialog is dismissed last, after that call returns.
     */
    private void onPromoConfirm(AlertDialog dialog, View layout) {
        try {
            clearPromoState();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            clearOnlineOffer();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        if (binding.thirdCheckBox.isChecked() && gyftrApplied) {
            applyPaymentState(false, true);
        } else {
            createOrder();
        }

        try {
            dialog.dismiss();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Runs for 900000 ms and ticks once a second. Because the total is under 3600 s, the hours
     * field always prints 00.
     */
    private void startExpiryTimer() {
        try {
            // 15 minutes = 15 * 60 * 1000 ms = 900000 ms
            new CountDownTimer(15 * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        // Example: 754321 ms gives 754 s, which is 0 h, 12 min and 34 s, shown as
                        // "Expires in 00:12:34".
                        long seconds = millisUntilFinished / 1000;
                        long hours = seconds / 3600;
                        long minutes = (seconds % 3600) / 60;
                        long secs = seconds % 60;

                        // Format as HH:MM:SS
                        String timeLeft = String.format("Expires in %02d:%02d:%02d", hours, minutes, secs);

                        binding.thirtyFourthTitleText.setText(timeLeft);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                @Override
                public void onFinish() {
                    try {
                        // Once timer ends, clear text
                        binding.thirtyFourthTitleText.setText("");
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            }.start();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static CheckBox getHardCopyCheckBox(ConfirmPaymentActivity activity) {
        return activity.hardCopyCheckBox;
    }

    static void setBottomSheetShown(ConfirmPaymentActivity activity, boolean shown) {
        activity.bottomSheetShown = shown;
    }

    static void callUpdateOrderSummary(ConfirmPaymentActivity activity) {
        activity.updateOrderSummary();
    }


    /**
     * 30-second countdown that ticks every second. Minutes are fixed at "00" because the value
     * never exceeds 59 s.
     */
    private void startResendCountdown(TextView resendCode, TextView resendTimer) {
        try {
            new CountDownTimer(30000, 1000) { // 30 seconds
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        // Example: 17400 ms gives 17 s, shown as " 00:17" with a leading space.
                        // Each tick keeps the countdown visible and hides resendTimer; onFinish
                        // swaps them back.
                        long seconds = millisUntilFinished / 1000;
                        String formattedTime = String.format("%02d", seconds);
                        resendCode.setText(" " + "00" + ":" + formattedTime);
                        resendCode.setVisibility(View.VISIBLE);
                        resendTimer.setVisibility(View.GONE);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                @Override
                public void onFinish() {
                    try {
                        resendCode.setVisibility(View.GONE);
                        resendTimer.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            }.start();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Updates the verify UI from a Resource, and ignores a null status. LOADING shows the progress
     * bar and hides the button; SUCCESS and ERROR both restore them.
     */
    private void handleIndigoVerify(Resource<IndigoVerifyResponse> resource) {
        try {
            if (resource.status == null) {
                return;
            }
            switch (resource.status) {
                case LOADING:
                    try {
                        binding.secondProgressBar.setVisibility(View.VISIBLE);
                        binding.sixthButton.setVisibility(View.GONE);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    break;

                case SUCCESS:
                    try {
                        binding.secondProgressBar.setVisibility(View.GONE);
                        binding.sixthButton.setVisibility(View.VISIBLE);

                        IndigoVerifyResponse response = resource.data;
                        // The spinner is already hidden before this check, so a null body leaves
                        // the UI idle with no message.
                        if (response == null) {
                            return;
                        }

                        // A null status counts as failure. The null check must come first because
                        // unboxing a null Boolean would throw.
                        if (response.getStatus() != null && response.getStatus() == true) {
                            try {
                                if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                    showSuccessMessage(response.getMessage());
                                } else {
                                    binding.secondCard.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }

                            // After a successful verify, the input, button and fifthCheckBox are
                            // disabled so the same entry cannot be sent again.
                            try {
                                binding.thirdInputEditText.setEnabled(false);
                                binding.sixthButton.setEnabled(false);
                                binding.fifthCheckBox.setEnabled(false);
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }

                        } else {
                            try {
                                if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                    showErrorBanner(response.getMessage());
                                    showCouponFieldError();
                                } else {
                                    binding.secondCard.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }

                            try {
                                showCouponFieldError();
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    break;

                case ERROR:
                    try {
                        binding.secondProgressBar.setVisibility(View.GONE);
                        binding.sixthButton.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                    // The banner appears only when the message is non-empty, but the field error
                    // is always shown.
                    try {
                        if (!TextUtils.isEmpty(resource.message)) {
                            showErrorBanner(resource.message);
                        }
                        showCouponFieldError();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    break;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static CouponAdapter getGiftrAdapter(ConfirmPaymentActivity activity) {
        return activity.giftrAdapter;
    }

    static void setHcashApplied(ConfirmPaymentActivity activity, boolean applied) {
        activity.hcashApplied = applied;
    }

    static void callUpdatePaymentOptions(ConfirmPaymentActivity activity) {
        activity.updatePaymentOptions();
    }

}
