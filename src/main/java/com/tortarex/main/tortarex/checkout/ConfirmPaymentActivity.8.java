package com.tortarex.main.tortarex.checkout;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter;
import com.tortarex.main.tortarex.checkout.models.OnlinePaymentOfferResponse;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.PaymentHandler;
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment;
import com.tortarex.main.tortarex.databinding.LargeFormViewBinding;
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet;
import com.tortarex.main.tortarex.giftr.adapters.CouponAdapter;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.home.models.RadiologyCashbackRequest;
import com.tortarex.main.tortarex.home.models.RadiologyCashbackResponse;
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.ui.repositories.Resource;

import in.aabhasjindal.otptextview.OtpTextView;

import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Checkout payment screen. Its private state is also reached by the static helpers below, which
 * take the activity as their first argument.
 */
public class ConfirmPaymentActivity extends BaseActivity implements PaymentHandler.PaymentUtilsInterface, CompoundButton.OnCheckedChangeListener, CouponBottomSheetFragment.CouponListener, PaymentBottomSheet.CheckoutCallback, CustomerSelectionBottomSheet.OnFragmentInteractionListener, PaymentOptionAdapter.PaymentOptionListener, CouponAdapter.OnCouponClickListener {

    private static final String TAG;

    private String userId;

    private CartResponse.Cart cart;

    private View offerBanner, offerView;

    private TextView ecashAppliedAmount, totalText2;

    private LinearLayout containerLayout;

    private MaterialCardView hardCopyLayout;

    private CouponAdapter giftrAdapter;

    private CheckBox hardCopyCheckBox, promoCashCheckBox;

    private String mobileNumber;

    private HomeScreenViewModel paymentViewModel;

    private String cashbackMessage, amountText;

    private Integer cartCustomerCount;
    private int pathologyCount;
    private TextView amountText2, bookingAmountText;

    private int remainingDiscount, cashbackAmount;

    private int saveAmount;

    private int couponDiscount = 0;

    /**
     * Wallet starts applied and the gift card starts unapplied. The voucher dialog builds its
     * warning from these flags.
     */
    private boolean walletApplied = true, giftCardApplied = false, hcashApplied, gyftrApplied, tortarexVoucherApplied;

    private int cartTotal = 0;

    private LargeFormViewBinding binding;

    private String giftCardNumber = "";

    String packageIds = "";

    String packageNames = "";

    /**
     * Holds the last complete OTP reported by the OTP view's listener. Verify sends this value.
     */
    String otpCode = "";

    double extraAmount = 0.0;

    private int selectionCount = 0;

    /**
     * Each call sends the current cartTotal, the payment method and the stored user id, then
     * observes the result with this activity as lifecycle owner.
     */
    private void fetchRadiologyCashback(String paymentMethod) {
        try {
            RadiologyCashbackRequest request = new RadiologyCashbackRequest(cartTotal, paymentMethod, AppPreferences.getInstance().getUserId(this));

            paymentViewModel.fetchSpecialOffers(new ApiPostRequest(request)).observe(this, new Observer<Resource>() {

                @Override
                public void onChanged(Resource resource) {
                    try {
                        if (resource == null) return;

                        // LOADING leaves the view as it is. Every SUCCESS path without a usable
                        // message hides the wallet layout, and so does ERROR.
                        switch (resource.status) {
                            case LOADING:
                                break;

                            case SUCCESS:
                                try {
                                    RadiologyCashbackResponse body = (RadiologyCashbackResponse) resource.data;
                                    if (body != null) {
                                        if (body.getStatus()) {
                                            // The layout is shown only when status is true and the
                                            // message is non-empty. Even then it is hidden again
                                            // if the cart asks for payment gateways to be hidden.
                                            if (body.getMessage() != null && !TextUtils.isEmpty(body.getMessage())) {
                                                getWalletLayout(ConfirmPaymentActivity.this).setVisibility(View.VISIBLE);
                                                try {
                                                    if (getCart(ConfirmPaymentActivity.this) != null && getCart(ConfirmPaymentActivity.this).isPaymentGatewaysHide()) {
                                                        getWalletLayout(ConfirmPaymentActivity.this).setVisibility(View.GONE);
                                                    }
                                                } catch (Exception e) {
                                                    AppUtils.logException(e);
                                                }
                                                cashbackMessage = body.getMessage();
                                                // From N onward the two-argument fromHtml is used
                                                // with legacy mode; older releases only have the
                                                // one-argument form.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                    getBalanceLabel(ConfirmPaymentActivity.this).setText(Html.fromHtml(body.getMessage(), Html.FROM_HTML_MODE_LEGACY));
                                                } else {
                                                    getBalanceLabel(ConfirmPaymentActivity.this).setText(Html.fromHtml(body.getMessage()));
                                                }
                                                // The match is case-insensitive. "cod" gets the
                                                // smiley icon and the without-cashback colour and
                                                // background. Any other method gets the cashback
                                                // styling.
                                                if (paymentMethod.equalsIgnoreCase("cod")) {
                                                    getPaymentIcon(ConfirmPaymentActivity.this).setBackgroundResource(R.drawable.ic_smily);
                                                    getBalanceLabel(ConfirmPaymentActivity.this).setTextColor(ContextCompat.getColor(ConfirmPaymentActivity.this, R.color.without_cashback));
                                                    getWalletLayout(ConfirmPaymentActivity.this).setBackgroundResource(R.drawable.radiology_cashback_background_red);
                                                } else {
                                                    getPaymentIcon(ConfirmPaymentActivity.this).setBackgroundResource(R.drawable.ic_radiology_cashback);
                                                    getBalanceLabel(ConfirmPaymentActivity.this).setTextColor(ContextCompat.getColor(ConfirmPaymentActivity.this, R.color.cashback));
                                                    getWalletLayout(ConfirmPaymentActivity.this).setBackgroundResource(R.drawable.radiology_cashback_background);
                                                }
                                            } else {
                                                getWalletLayout(ConfirmPaymentActivity.this).setVisibility(View.GONE);
                                            }
                                        } else {
                                            getWalletLayout(ConfirmPaymentActivity.this).setVisibility(View.GONE);
                                        }
                                    } else {
                                        getWalletLayout(ConfirmPaymentActivity.this).setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                break;

                            case ERROR:
                                try {
                                    getWalletLayout(ConfirmPaymentActivity.this).setVisibility(View.GONE);
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                break;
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

    private void showRedeemVoucherDialog() {
        try {
            String message;
            // Branches are tried in order, so combinations of more items must stay above their
            // subsets. If nothing matches, the message falls back to Promo Cash.
            if (promoCashCheckBox.isChecked() && walletApplied && giftCardApplied) {
                message = "Promo Cash, Wallet and Value Design E-Gift Card will be removed. Are you sure you want to redeem Tortarex Voucher?";
            } else if (promoCashCheckBox.isChecked() && walletApplied) {
                message = "Promo Cash and Wallet will be removed. Are you sure you want to redeem Tortarex Voucher?";
            } else if (promoCashCheckBox.isChecked() && giftCardApplied) {
                message = "Promo Cash and Value Design E-Gift Card will be removed. Are you sure you want to redeem Tortarex Voucher?";
            } else if (walletApplied && giftCardApplied) {
                message = "Wallet and Value Design E-Gift Card will be removed. Are you sure you want to redeem Tortarex Voucher?";
            } else if (binding.thirdCheckBox.isChecked() && gyftrApplied && giftCardApplied) {
                message = "Value Design E-Gift Card and Gyftr E-Gift Cards will be removed. Are you sure you want to redeem Tortarex Voucher?";
            } else if (binding.thirdCheckBox.isChecked() && gyftrApplied) {
                message = "Gyftr E-Gift Cards will be removed. Are you sure you want to redeem Tortarex Voucher?";
            } else if (giftCardApplied) {
                message = "Value Design E-Gift Card will be removed. Are you sure you want to redeem Tortarex Voucher?";
            } else if (tortarexVoucherApplied) {
                message = "Tortarex Voucher will be removed. Are you sure you want to redeem Tortarex Voucher?";
            } else if (walletApplied) {
                message = "Wallet will be removed. Are you sure you want to redeem Tortarex Voucher?";
            } else {
                message = "Promo Cash will be removed. Are you sure you want to redeem Tortarex Voucher?";
            }

            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.giftr_alert_layout, null);
            builder.setView(dialogView);
            final AlertDialog dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Outside taps cannot close the dialog, but Back can. Back skips the no button's
            // handler, so thirdCheckBox stays checked.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);

            try {
                ((TextView) dialogView.findViewById(R.id.textMsgAlert)).setText(message);
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            dialogView.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Each step runs in its own try so that one failure does not skip the steps
                    // after it.
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                    try {
                        try {
                            // Promo cash selection is reset to index 0 only when promo cash is
                            // applied.
                            if (isPromoCashApplied(ConfirmPaymentActivity.this)) {
                                setSelectedIndex(ConfirmPaymentActivity.this, 0);
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                        try {
                            refreshPaymentAfterPromoCash(ConfirmPaymentActivity.this);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                        try {
                            clearOnlineOffer();
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                        try {
                            // The wallet is switched back on only if thirdCheckBox is checked and
                            // consent was given.
                            if (getBinding(ConfirmPaymentActivity.this).thirdCheckBox.isChecked() && isConsentChecked(ConfirmPaymentActivity.this)) {
                                setWalletUsage(ConfirmPaymentActivity.this, true);
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                        try {
                            // Terms are unticked so they must be accepted again against the new
                            // breakdown.
                            if (getTermsCheckBox(ConfirmPaymentActivity.this).isChecked()) {
                                getTermsCheckBox(ConfirmPaymentActivity.this).setChecked(false);
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                        // The price breakdown is refreshed after all the resets above, so it
                        // reflects them.
                        refreshPriceBreakdown(ConfirmPaymentActivity.this);

                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                    try {
                        // After the breakdown is rebuilt, a non-blank code in the first input is
                        // applied again with the true flag. An empty field skips this.
                        String code = getBinding(ConfirmPaymentActivity.this).firstInputEditText.getText().toString().trim();
                        if (!TextUtils.isEmpty(code)) {
                            applyCoupon(code, true);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            dialogView.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                    try {
                        // Declining unticks thirdCheckBox, so the voucher selection does not stay
                        // on without confirmation.
                        getBinding(ConfirmPaymentActivity.this).thirdCheckBox.setChecked(false);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            dialog.show();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static int getRemainingDiscount(ConfirmPaymentActivity activity) {
        return activity.remainingDiscount;
    }

    /**
     * Static bridges like this let code outside the activity call private members.
     */
    static void callSubmitVoucherCode(ConfirmPaymentActivity activity, String firstValue, String secondValue, Integer number, TextInputEditText editText) {
        activity.submitVoucherCode(firstValue, secondValue, number, editText);
    }

    /**
     * Nothing happens when the cart is null or has no customers. Null customers and customers with
     * no packages are skipped.
     */
    private void populatePackageDetails() {

        try {
            if (cart == null) return;

            ArrayList<CustomerResponse.Customer> customers = cart.getCustomers();
            if (customers == null || customers.isEmpty()) return;

            for (int i = 0; i < customers.size(); i++) {

                CustomerResponse.Customer customer = customers.get(i);
                if (customer == null) continue;

                ArrayList<CartResponse.CartPackage> packageList = customer.getPackages();
                if (packageList == null || packageList.isEmpty()) continue;

                for (int j = 0; j < packageList.size(); j++) {

                    CartResponse.CartPackage cartPackage = packageList.get(j);

                    StringBuilder subPackageName = new StringBuilder();
                    StringBuilder subPackageId = new StringBuilder();


                    subPackageId.append(cartPackage.getPackageId());
                    subPackageName.append(cartPackage.getPackageName());

                    // Add separator except last
                    if (j != packageList.size() - 1) {
                        subPackageName.append(", ");
                        subPackageId.append(", ");
                    }

                    this.packageIds = subPackageId.toString();
                    this.packageNames = subPackageName.toString();
                }
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Marks the coupon field as failed: light red fill, red card stroke, the sixth button hidden,
     * and a custom close end icon.
     */
    private void showCouponFieldError() {

        try {

            // Returns early when binding is missing, so no view is touched before the layout is
            // bound.
            if (binding == null) return;

            binding.thirdInputEditText.setBackgroundColor(
                    Color.parseColor("#FDF0F0")
            );
            binding.tenthCard.setCardBackgroundColor(Color.parseColor("#FDF0F0"));
            binding.tenthCard.setStrokeColor(
                    ContextCompat.getColor(ConfirmPaymentActivity.this,R.color.red_color)
            );

            binding.sixthButton.setVisibility(View.GONE);

            TextInputLayout textInputLayout = null;
            if (binding != null) {
                textInputLayout = binding.thirdInputLayout;
            }
            if (textInputLayout == null) return;
            textInputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
            textInputLayout.setEndIconDrawable(
                    ContextCompat.getDrawable(ConfirmPaymentActivity.this, R.drawable.ic_close)
            );
            textInputLayout.setEndIconVisible(true);

            TextInputLayout finalTextInputLayout = textInputLayout;
            // Tapping the close icon passes the layout and the tapped view to
            // redeemIndigoBluChips.
            textInputLayout.setEndIconOnClickListener(v->{
                redeemIndigoBluChips(finalTextInputLayout, v);
            });

        }catch (Exception e){
            // Logging is wrapped again so that a failure while logging cannot escape this method.
            try {
                AppUtils.logException(e);
            }catch (Exception e1)
            {
                AppUtils.logException(e1);
            }
        }

    }

    public static void dispatchIndigoVerify(ConfirmPaymentActivity activity, Resource resource) {
        activity.handleIndigoVerify(resource);
    }

    static int getCashbackAmount(ConfirmPaymentActivity activity) {
        return activity.cashbackAmount;
    }

    static void submitOtpVerification(ConfirmPaymentActivity activity, String otp, OtpTextView otpView, AlertDialog dialog) {
        activity.verifyOtpCode(otp, otpView, dialog);
    }

    /**
     * Builds the JSON body for subscription requests.
     *
     * @param subType subscription id.
     * @return JSON string with user id, subscription id, mobile and source, or null if an error occurs.
     */
    private String buildSubscriptionPayload(String subType) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", userId);
            jsonObject.put("subscription_id", subType);
            jsonObject.put("mobile", AppPreferences.getInstance().getMobile(this));
            // The source is always the fixed value "consumer_app".
            jsonObject.put("source", "consumer_app");

            return jsonObject.toString();


        } catch (Exception e) {

            DebugLog.info(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * isIndigo picks the verify path and is passed to the resend handler.
     */
    private void showOtpVerificationDialog(boolean isIndigo) {
        try {
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.giftr_verify_otp, null);

            OtpTextView otpView = dialogView.findViewById(R.id.otp_view);
            TextView timeLine = dialogView.findViewById(R.id.time_line);
            TextView resendButton = dialogView.findViewById(R.id.resend_btn);

            builder.setView(dialogView);
            final AlertDialog dialog = builder.create();
            // Unlike the voucher dialog, both outside taps and Back close this one.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            try {
                // The resend countdown starts before the dialog is shown, using the timeline text
                // and the resend button.
                startResendCountdown(timeLine, resendButton);
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            try {
                resendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Resend applies the payment state with true and the same isIndigo
                            // flag, then updates the timeline and the resend button.
                            applyPaymentState(ConfirmPaymentActivity.this, true, isIndigo);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                        try {
                            updateAmountViews(ConfirmPaymentActivity.this, timeLine, resendButton);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            try {
                otpView.setOtpListener(new in.aabhasjindal.otptextview.a() {
                    @Override
                    public void a() {
                        try {
                            dialogView.findViewById(R.id.verify_btn).setEnabled(false);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }

                    @Override
                    public void b(String otp) {
                        // This callback stores the code and enables verify. The stored code stays
                        // in otpCode until the next call.
                        try {
                            ConfirmPaymentActivity.this.otpCode = otp;
                            dialogView.findViewById(R.id.verify_btn).setEnabled(true);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            dialogView.findViewById(R.id.verify_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Indigo codes go to submitOtpVerification; all others go to submitOtp.
                        // Both receive the view and the dialog.
                        if (isIndigo) {
                            submitOtpVerification(ConfirmPaymentActivity.this, ConfirmPaymentActivity.this.otpCode, otpView, dialog);
                        } else {
                            submitOtp(ConfirmPaymentActivity.this, ConfirmPaymentActivity.this.otpCode, otpView, dialog);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            dialog.show();

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static void setGiftCardNumber(ConfirmPaymentActivity activity, String value) {
        activity.giftCardNumber = value;
    }

    static void callRefreshPaymentOptions(ConfirmPaymentActivity activity) {
        activity.refreshPaymentOptions();
    }

    /**
     * The visibility change is guarded, so a missing banner view is only logged.
     */
    private void hideOfferBanner() {
        try {
            offerBanner.setVisibility(View.GONE);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Each section has its own try, so a failure in one section leaves the others to run.
     */
    private void bindOnlineOffer(OnlinePaymentOfferResponse.Data data) {

        try {
            // saveAmount changes only when the offer carries a value. Otherwise it keeps its
            // earlier value, which the missed-offer dialog still reads.
            if (data != null && data.getSaveAmount() != null) {
                saveAmount = data.getSaveAmount();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        /* ---------------- Banner Content ---------------- */

        try {
            String bannerTitle = data.getTitle();

            // A null or empty title hides the title view instead of showing blank text.
            if (bannerTitle != null && !bannerTitle.isEmpty()) {

                binding.twentySeventhTitleText.setText(bannerTitle);

                /*
                 * Show the title only when it has text.
                 */

                binding.twentySeventhTitleText.setVisibility(View.VISIBLE);

            } else {

                binding.twentySeventhTitleText.setVisibility(View.GONE);

            }

        } catch (Exception e) {

            AppUtils.logException(e);

        }

        /* ---------------- Save Amount Badge ---------------- */

        try {

            String saveTxt = data.getSaveAmountTxt();
            // The badge text view is shown only when the offer has save text.
            if (saveTxt != null && !saveTxt.isEmpty()) {
                binding.thirtySecondTitleText.setText(saveTxt);
                binding.thirtySecondTitleText.setVisibility(View.VISIBLE);
            } else {
                binding.thirtySecondTitleText.setVisibility(View.GONE);
            }

        } catch (Exception e) {

            AppUtils.logException(e);

        }

        /* ---------------- Saved Total ---------------- */

        try {
            // The total is the offer's save amount plus couponDiscount, for example 50 + 30 = 80,
            // shown as "saved " followed by the R.string.Rs symbol and 80. If the offer has no
            // save amount, the total stays 0 and the text is hidden even when couponDiscount is
            // positive.
            int totalSave = 0;
            if (data.getSaveAmount() != null) {
                totalSave = data.getSaveAmount() + couponDiscount;
            }
            // A zero or negative total hides the saved text.
            if (totalSave > 0) {
                /*
                 * Show layout only when save amount exists
                 */
                binding.headerSection.savedAmountText.setVisibility(View.VISIBLE);
                /*
                 * Set dynamic save amount
                 */
                binding.headerSection.savedAmountText.setText(
                        "saved " + String.format(
                                "%s%d",
                                getResources().getString(R.string.Rs),
                                totalSave
                        )
                );

            } else {

                /*
                 * Hide if no discount amount
                 */
                binding.headerSection.savedAmountText.setVisibility(View.GONE);

            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }

        /* ---------------- Labels ---------------- */

        try {
            String labelText = data.getSaveAmountTxt2();

            // The label is shown only when the offer's second save text is non-empty.
            if (labelText != null && !labelText.isEmpty()) {
                binding.firstLabelText.setVisibility(View.VISIBLE);
                binding.firstLabelText.setText(data.getSaveAmountTxt2());
            } else {
                binding.firstLabelText.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    static void setCashbackMessage(ConfirmPaymentActivity activity, String message) {
        activity.cashbackMessage = message;
    }

    static void setWalletUsage(ConfirmPaymentActivity activity, boolean enabled) {
        activity.updateWalletUsage(enabled);
    }

    /**
     * All six views are hidden inside one try block.
     */
    private void hideOfferViews() {
        try {
            hardCopyLayout.setVisibility(View.GONE);
            containerLayout.setVisibility(View.GONE);
            offerView.setVisibility(View.GONE);
            binding.firstLinearLayout.setVisibility(View.GONE);
            binding.rootLinearLayout.setVisibility(View.GONE);
            binding.secondLinearLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void showOnlineOfferDialog() {
        try {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_online_offer, null);
            // Not cancelable, so only the back and continue buttons close it.
            AlertDialog mDialog = new MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded)
                    .setView(dialogView)
                    .setCancelable(false)
                    .create();

            MaterialButton backBtn = dialogView.findViewById(R.id.btn_back);
            TextView txt = dialogView.findViewById(R.id.save_txt_msg);
            try {
                // The message is replaced only when saveAmount is positive. For 120 it reads
                // "missed out on " + the Rs symbol + "120 extra discount.". Otherwise the layout's
                // own text stays.
                if (saveAmount > 0) {
                    txt.setText("missed out on " + getResources().getString(R.string.Rs) + saveAmount + " extra discount.");
                }
            } catch (Resources.NotFoundException e) {
                AppUtils.logException(e);
            }

            // Null checks let the dialog still show if the layout lacks either button.
            if (backBtn != null) {
                backBtn.setOnClickListener(v -> dismissDialog(mDialog, v));
            }

            MaterialButton confirmBtn = dialogView.findViewById(R.id.btn_continue);
            if (confirmBtn != null) {
                confirmBtn.setOnClickListener(v -> onPromoConfirm(mDialog, v));
            }

            mDialog.show();

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static void setPathologyCount(ConfirmPaymentActivity activity, int count) {
        activity.pathologyCount = count;
    }

    static void callUpdatePaymentViews(ConfirmPaymentActivity activity) {
        activity.updatePaymentViews();
    }

}
