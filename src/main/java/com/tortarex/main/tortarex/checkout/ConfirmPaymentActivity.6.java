package com.tortarex.main.tortarex.checkout;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.checkout.models.TimeSlots;
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.PaymentHandler;
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment;
import com.tortarex.main.tortarex.databinding.LargeFormViewBinding;
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemResponse;
import com.tortarex.main.tortarex.giftr.adapters.CouponAdapter;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel;
import com.tortarex.main.tortarex.insurance.models.BajajInsuranceRequest;
import com.tortarex.main.tortarex.insurance.models.BajajInsuranceResponse;
import com.tortarex.main.tortarex.insurance.viewModel.InsuranceViewModel;
import com.tortarex.main.tortarex.models.AddressResponse;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.CouponResponse;
import com.tortarex.main.tortarex.models.Data;
import com.tortarex.main.tortarex.models.PayUResponse;
import com.tortarex.main.tortarex.ui.repositories.Resource;
import com.tortarex.main.tortarex.utils.DialogCallback;
import com.tortarex.main.tortarex.utils.DialogUtils;
import com.tortarex.main.tortarex.wallet.models.WalletBalanceRequest;
import com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmPaymentActivity extends BaseActivity implements PaymentHandler.PaymentUtilsInterface, CompoundButton.OnCheckedChangeListener, CouponBottomSheetFragment.CouponListener, PaymentBottomSheet.CheckoutCallback, CustomerSelectionBottomSheet.OnFragmentInteractionListener, PaymentOptionAdapter.PaymentOptionListener, CouponAdapter.OnCouponClickListener {
    private static final String TAG;

    private LargeFormViewBinding binding;
    private AddressResponse.Address address;

    /**
     * Used as the Gyftr redemption amount in the booking payload.
     */
    double amount2 = 0.0;
    private String paInsuranceUpgradeId;
    private String paymentType;
    private String appointmentDate;

    private BajajInsuranceResponse.PlanData bajajPlan;
    private String userId;

    private boolean giftCardApplied = false;
    private int appliedHCash;
    private CartResponse.Cart cart;
    private TimeSlots.TimeSlotItem timeSlot;
    private Data feeData;
    private int convenienceFeeAmount;
    private int netAmount;

    private int adjustmentAmount;
    /**
     * Starts true, so the redeem dialog assumes the wallet is applied until this is cleared.
     */
    private boolean walletApplied = true;
    private boolean gyftrApplied;
    private boolean voucherApplied;
    private boolean cartVerified;
    private JSONArray customerIds = null;
    private boolean hcashApplied;
    /**
     * Sent as the value gift redemption amount when a gift card is applied.
     */
    private int ecashState = 0;

    private ProgressDialog progressDialog;
    private InsuranceViewModel insuranceViewModel;
    private HomeScreenViewModel paymentViewModel;

    private PayUResponse payUResponse;

    private int pendingCount = 0;
    private boolean codAllowed;
    private String couponCode;
    private boolean couponDisabled;
    private CouponResponse.CouponData couponData;

    ArrayList cghsDataList;
    private ValueGiftRedeemResponse giftRedeemResponse;
    /**
     * Zero means coupon fields are left out of the booking payload.
     */
    private int couponDiscount = 0;
    private int couponPercent = 0;
    String redeemId;

    private CheckBox hardCopyCheckBox;
    private CheckBox amountErrorView;
    private CheckBox promoCashCheckBox;
    private TextView summaryText;
    private TextView detailText;
    private TextView noteText;
    private TextView statusText;

    /**
     * Requests the wallet balance for the current netAmount, so it should be called again after
     * anything that changes that amount.
     */
    private void fetchWalletBalance(boolean showBalance) {
        try {
            WalletBalanceRequest walletBalanceRequest = new WalletBalanceRequest();
            walletBalanceRequest.setUser_id(AppPreferences.getInstance().getUserId(ConfirmPaymentActivity.this));
            walletBalanceRequest.setOrder_price(String.valueOf(netAmount));
            paymentViewModel.fetchUpdateData(new ApiPostRequest(walletBalanceRequest)).observe(ConfirmPaymentActivity.this, new Observer<Resource<?>>() {
                @Override
                public void onChanged(Resource<?> data) {
                    try {
                        try {
                            Resource.Status status = data.status;
                            // LOADING updates are ignored, so only the final SUCCESS or ERROR
                            // result changes the screen.
                            if (status != Resource.Status.LOADING) {
                                if (status == Resource.Status.SUCCESS) {
                                    try {
                                        // A SUCCESS with no body changes nothing, and the customer
                                        // selection pending flag is left as it was.
                                        if (((WalletBalanceResponse) data.data) != null) {
                                            if (Boolean.TRUE.equals(((WalletBalanceResponse) data.data).getStatus())) {
                                                WalletBalanceResponse.Data walletData = (((WalletBalanceResponse) data.data).getData());
                                                // The data is stored first, because every step below
                                                // reads it back through getWalletData.
                                                setWalletData(ConfirmPaymentActivity.this, walletData);
                                                if (getWalletData(ConfirmPaymentActivity.this) != null) {
                                                    // Each step has its own try so that one failure does
                                                    // not skip the balance display or the price refresh
                                                    // that follow.
                                                    try {
                                                        applyWalletData(ConfirmPaymentActivity.this, getWalletData(ConfirmPaymentActivity.this));
                                                    } catch (Exception e) {
                                                        AppUtils.logException(e);
                                                    }
                                                    showWalletBalance(getWalletData(ConfirmPaymentActivity.this), showBalance);
                                                    if (getWalletData(ConfirmPaymentActivity.this).getBalance() != null) {
                                                        setSelectedIndex(ConfirmPaymentActivity.this, getWalletData(ConfirmPaymentActivity.this).getBalance());
                                                        try {
                                                            if (getWalletData(ConfirmPaymentActivity.this).getWalletCashRedeemAmount() != null) {
                                                                setSelectedPosition(ConfirmPaymentActivity.this, getWalletData(ConfirmPaymentActivity.this).getWalletCashRedeemAmount());
                                                            }
                                                        } catch (Exception e) {
                                                            AppUtils.logException(e);
                                                        }
                                                        try {
                                                            applyWalletBalance(ConfirmPaymentActivity.this, getWalletData(ConfirmPaymentActivity.this));
                                                        } catch (Exception e) {
                                                            AppUtils.logException(e);
                                                        }
                                                        // Payment through the wallet is enabled only for a
                                                        // positive wallet amount; zero or a negative amount
                                                        // disables it.
                                                        if (getWalletAmount(ConfirmPaymentActivity.this) <= 0) {
                                                            setPaymentEnabled(ConfirmPaymentActivity.this, false);
                                                        } else {
                                                            setPaymentEnabled(ConfirmPaymentActivity.this, true);
                                                        }
                                                        String cashAmount = String.format(
                                                                getResources().getString(R.string.two_variable_concat),
                                                                String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(getCashbackAmount(ConfirmPaymentActivity.this))),
                                                                ""
                                                        );
                                                        String text = String.format("Available Balance: %s", cashAmount);
                                                        getBinding(ConfirmPaymentActivity.this).progressSection.secondLinearLayout.setText(text);
                                                    }
                                                    // Runs last so the breakdown reflects the wallet
                                                    // values applied above.
                                                    refreshPriceBreakdown(ConfirmPaymentActivity.this);
                                                }
                                            } else {
                                                // A false status, like an ERROR, clears the pending
                                                // customer selection flag so the screen is not left
                                                // waiting.
                                                setCustomerSelectionPending(ConfirmPaymentActivity.this, false);
                                            }
                                        }
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                } else if (status == Resource.Status.ERROR) {
                                    try {
                                        setCustomerSelectionPending(ConfirmPaymentActivity.this, false);
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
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
     * Does nothing without fee data; the HTML fee info is reduced to trimmed plain text before it
     * is logged.
     */
    private void trackConvenienceFeeClick() {
        try {
            Map<String, Object> params = new HashMap<>();
            if (feeData != null) {
                params.put("status_message", AppUtils.fromHtml(feeData.getConvenienceFeeInfo()).toString().trim());
                AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("confirm_payment", "convenience_fee_clicked_confirm_payment", params));
                // The breakup sheet opens only when the fee data carries a breakup; the click is
                // tracked either way.
                if (feeData.getConvFeeBreakup() != null) {
                    showConvenienceBreakup(feeData);
                }
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Static accessor so code in this package can reach the private field through an activity
     * reference.
     */
    static ProgressDialog getProgressDialog(ConfirmPaymentActivity activity) {
        return activity.progressDialog;
    }

    static void requestHardCopyPrice(ConfirmPaymentActivity activity) {
        activity.fetchHardCopyPrice();
    }

    /**
     * Shows the Bajaj section when data comes back and hides it on a false status or an ERROR.
     */
    private void fetchBajajInsurance() {
        try {
            BajajInsuranceRequest walletBalanceRequest = new BajajInsuranceRequest();
            walletBalanceRequest.setUserId(AppPreferences.getInstance().getUserId(ConfirmPaymentActivity.this));
            insuranceViewModel.fetchClaims(new ApiPostRequest(walletBalanceRequest)).observe(ConfirmPaymentActivity.this, new Observer<Resource<?>>() {
                @Override
                public void onChanged(Resource<?> data) {
                    try {
                        Resource.Status status = data.status;
                        if (Resource.Status.LOADING != status) {
                            if (Resource.Status.SUCCESS == status) {
                                try {
                                    if (((BajajInsuranceResponse) data.data) != null) {
                                        BajajInsuranceResponse bajajInsuranceResponse = (BajajInsuranceResponse) data.data;
                                        if (bajajInsuranceResponse.getStatus() != null && bajajInsuranceResponse.getStatus()) {
                                            BajajInsuranceResponse.Data bData = bajajInsuranceResponse.getData();
                                            // A true status with no data leaves the section
                                            // visibility unchanged.
                                            if (bData != null) {
                                                getBinding(ConfirmPaymentActivity.this).firstLinearLayout.setVisibility(View.VISIBLE);
                                                ArrayList<BajajInsuranceResponse.PlanData> planData = bData.getPlanData();
                                                // Plan options are added only for a non-empty plan
                                                // list; the section can still be visible with no
                                                // plans.
                                                if (planData != null && planData.size() > 0) {
                                                    String tnc = bData.getTnc();
                                                    String note2 = bData.getNote2();
                                                    addPaymentOption(ConfirmPaymentActivity.this, planData, tnc, note2);
                                                }
                                            }
                                        } else {
                                            getBinding(ConfirmPaymentActivity.this).firstLinearLayout.setVisibility(View.GONE);
                                        }
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            } else if (Resource.Status.ERROR == status) {
                                try {
                                    getBinding(ConfirmPaymentActivity.this).firstLinearLayout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    AppUtils.logException(e);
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

    private void confirmAlert(String message) {
        try {
            DialogUtils.helper.showConfirmDialog(ConfirmPaymentActivity.this, "Alert!", message, true, "Proceed", "Cancel",
                    new DialogCallback() {
                        @Override
                        public void onProceed() {
                            try {
                                // Proceed applies the payment state only when both the Gyftr box
                                // and consent are ticked; otherwise only the hard copy UI is
                                // refreshed. Cancel does nothing.
                                if (getBinding(ConfirmPaymentActivity.this).thirdCheckBox.isChecked() && isConsentChecked(ConfirmPaymentActivity.this)) {
                                    applyPaymentState(ConfirmPaymentActivity.this, false, true);
                                } else {
                                    updateHardCopyUiFor(ConfirmPaymentActivity.this);
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static String getAppointmentDate(ConfirmPaymentActivity activity) {
        return activity.appointmentDate;
    }

    static void requestSubscriptionThankYou(ConfirmPaymentActivity activity, String message) {
        activity.fetchSubscriptionThankYou(message);
    }

    /**
     * Does nothing until the binding exists, so an early call shows no banner.
     */
    private void showErrorBanner(String text) {
        try {
            if (binding != null) {
                binding.secondCard.setVisibility(View.VISIBLE);
                binding.secondCard.setCardBackgroundColor(Color.parseColor("#E00404"));
                binding.thirdCard.setCardBackgroundColor(Color.parseColor("#FDE2E2"));
                binding.secondLabelText.setTextColor(Color.parseColor("#E00404"));
                binding.secondLabelText.setText(text);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static String getPaymentType(ConfirmPaymentActivity activity) {
        return activity.paymentType;
    }

    static void requestWalletBalance(ConfirmPaymentActivity activity, boolean showBalance) {
        activity.fetchWalletBalance(showBalance);
    }

    private String buildBookingData() {
        try {

            JSONObject paramsObj = new JSONObject();
            try {
                if (cart.getRadiologyRequestModels() != null && cart.getRadiologyRequestModels().size() > 0) {
                    paramsObj.put("radiology_info", new JSONArray(new Gson().toJson(cart.getRadiologyRequestModels())));
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            paramsObj.put("user_id", userId);

            try {
                // The online-payment promotion is attached only when COD is allowed but a non-COD
                // method was chosen and a coupon code exists.
                if (codAllowed && paymentType != null && !paymentType.equalsIgnoreCase("cod") && couponCode != null) {
                    paramsObj.put("online_payment_promotion", couponCode);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            // Pathology bookings need a time slot, so timeSlot must be set before this runs or the
            // outer catch returns null.
            if (cart.isPathology()) {
                paramsObj.put("time_slot_id", timeSlot.getSlotId());
                paramsObj.put("donation_amount", String.valueOf(convenienceFeeAmount));
                // Diet charge customers are sent only when that box is ticked and at least one
                // customer id was collected; an empty array is left out.
                if (amountErrorView.isChecked()) {
                    if (customerIds != null && customerIds.length() > 0) {
                        paramsObj.put("diet_charge_customer", customerIds);
                    }
                }
            }
            if (address != null && address.getId() != null) {
                paramsObj.put("address_id", address.getId());
            }
            paramsObj.put("date", appointmentDate);
            try {
                // Promo cash is sent only for non-radiology carts that are not CGHS-verified and
                // do not restrict HCash; verified carts send cghs_info instead.
                if (cart != null && !cart.isRadiology() && !cartVerified) {
                    if (cart != null && !cart.isRestrictHCash())
                        paramsObj.put("eCashAmount", String.valueOf(appliedHCash));
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            try {
                // The wallet redeem amount follows the same rule: it is left out for radiology
                // carts and for CGHS-verified carts.
                if (cart != null && !cart.isRadiology() && !cartVerified) {
                    paramsObj.put("hwallet_redeem_amt", adjustmentAmount);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            try {
                if (!TextUtils.isEmpty(binding.firstInputEditText.getText()) && voucherApplied) {
                    paramsObj.put("hlt_voucher_code", binding.firstInputEditText.getText());
                }
            } catch (JSONException e) {
                AppUtils.logException(e);
            }
            // JSONObject.put replaces an existing key, so this value is the one sent even for
            // pathology carts: "0" when couponDisabled is set, otherwise the convenience fee.
            if (couponDisabled) {
                paramsObj.put("donation_amount", "0");
            } else {
                paramsObj.put("donation_amount", String.valueOf(convenienceFeeAmount));
            }

            if (hardCopyCheckBox.isChecked()) {
                paramsObj.put("hard_copy", "yes");
            } else {
                paramsObj.put("hard_copy", "no");
            }
            // Bajaj fields need both the ticked box and a chosen plan; a plan without an id still
            // sends bajaj_plan and the customer id.
            if (binding.firstCheckBox.isChecked()) {
                if (bajajPlan != null) {
                    paramsObj.put("bajaj_plan", "yes");
                    if (bajajPlan.getPlanId() != null) {
                        paramsObj.put("bajaj_plan_id", bajajPlan.getPlanId());
                    }
                    paramsObj.put("bajaj_customer_id", AppPreferences.getInstance().getUserId(this));
                }
            }

            paramsObj.put("city_id", AppPreferences.getInstance().getCity(this));

            // Coupon fields are sent only for an applied coupon with a non-zero discount
            if (couponData != null && couponData.getCoupon_code() != null && !couponData.getCoupon_code().isEmpty() && couponDiscount != 0) {
                if (couponData != null) {
                    paramsObj.put("coupon_id", couponData.getCoupon_id());
                    paramsObj.put("discount", couponData.getDiscount());
                    paramsObj.put("new_coupon", couponData.getNew_coupon());
                    paramsObj.put("coupon_code", couponData.getCoupon_code());
                }
            }

            try {
                // Gyftr redemption fields need the Gyftr box ticked and gyftrApplied; the amount
                // comes from amount2 and redeem_id is optional.
                if (binding.thirdCheckBox.isChecked() && gyftrApplied) {
                    try {
                        paramsObj.put("redeemption_amount", String.valueOf(amount2));
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    if (redeemId != null) {
                        paramsObj.put("redeem_id", redeemId);
                    }
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            // The version goes out as the string "352", not as a number.
            paramsObj.put("app_version", Integer.toString(352));

            // Matching ignores case but the value is always sent in lower case; a null or unlisted
            // type leaves payment_type out.
            if (paymentType != null && paymentType.equalsIgnoreCase("cod")) {
                paramsObj.put("payment_type", "cod");
            } else if (paymentType != null && paymentType.equalsIgnoreCase("paytm")) {
                paramsObj.put("payment_type", "paytm");
            } else if (paymentType != null && paymentType.equalsIgnoreCase("online")) {
                paramsObj.put("payment_type", "online");
            } else if (paymentType != null && paymentType.equalsIgnoreCase("phonepe")) {
                paramsObj.put("payment_type", "phonepe");
            }
            paramsObj.put("source", "consumer_app");
            // The upgrade id is sent only when it is non-empty.
            if (paInsuranceUpgradeId != null && !TextUtils.isEmpty(paInsuranceUpgradeId)) {
                paramsObj.put("pa_insurance_upgrade_id", paInsuranceUpgradeId);
            }
            // Set together with the wallet and promo cash exclusions above, so a verified booking
            // carries cghs_info and no eCashAmount or hwallet_redeem_amt.
            if (cartVerified) {
                paramsObj.put("cghs_info", new JSONArray(new Gson().toJson(cghsDataList)));
            }
            // Gift card fields need both the transaction id and the log id; the redeemed amount
            // sent is ecashState.
            if (giftCardApplied && giftRedeemResponse != null && !TextUtils.isEmpty(giftRedeemResponse.getGc_trnx_id()) && !TextUtils.isEmpty(giftRedeemResponse.getLog_id())) {
                paramsObj.put("log_id", giftRedeemResponse.getLog_id());
                paramsObj.put("gc_trnx_id", giftRedeemResponse.getGc_trnx_id());
                paramsObj.put("valuegift_redeemption_amount", ecashState);
            }
            // Any exception that escapes the inner try blocks, including a null cart, time slot or
            // check box, is logged and makes this method return null, so callers must handle a
            // null payload.
            return paramsObj.toString();
        } catch (Exception ex) {
            DebugLog.error(TAG, "" + ex.getMessage());
            return null;
        }
    }

    private void showRedeemDialog() {
        try {
            // This default is used when none of the branches below match.
            String message = "Promo Cash will be removed. Are you sure you want to redeem Gyftr E-Gift Cards ?";
            // Branches are checked in order, with the widest combinations first, so a narrower
            // message never hides a wider one; for example wallet plus voucher with promo cash
            // unticked gives the "Wallet and Medexa Voucher" text.
            if (promoCashCheckBox.isChecked() && walletApplied && giftCardApplied) {
                message = "Promo Cash, Wallet and Value Design E-Gift Card will be removed. Are you sure you want to redeem Gyftr E-Gift Cards ?";
            } else if (promoCashCheckBox.isChecked() && voucherApplied && giftCardApplied) {
                message = "Promo Cash, Medexa Voucher and Value Design E-Gift Card will be removed. Are you sure you want to redeem Gyftr E-Gift Cards ?";
            } else if (promoCashCheckBox.isChecked() && walletApplied) {
                message = "Promo Cash and Wallet will be removed. Are you sure you want to redeem Gyftr E-Gift Cards ?";
            } else if (promoCashCheckBox.isChecked() && voucherApplied) {
                message = "Promo Cash and Medexa Voucher will be removed. Are you sure you want to redeem Gyftr E-Gift Cards ?";
            } else if (walletApplied && voucherApplied) {
                message = "Wallet and Medexa Voucher will be removed. Are you sure you want to redeem Gyftr E-Gift Cards ?";
            } else if (giftCardApplied) {
                message = "Value Design E-Gift Card will be removed. Are you sure you want to redeem Gyftr E-Gift Cards ?";
            } else if (walletApplied) {
                message = "Wallet will be removed. Are you sure you want to redeem Gyftr E-Gift Cards ?";
            } else if (voucherApplied) {
                message = "Medexa Voucher will be removed. Are you sure you want to redeem Gyftr E-Gift Cards ?";
            }
            AlertDialog.Builder alertDialog = new MaterialAlertDialogBuilder(ConfirmPaymentActivity.this, R.style.MaterialAlertDialog_Rounded);
            View view = getLayoutInflater().inflate(R.layout.giftr_alert_layout, null);
            alertDialog.setView(view);
            AlertDialog dialog = alertDialog.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog cannot be dismissed by touching outside but can be cancelled with back;
            // in that case the Gyftr box stays ticked.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            try {
                TextView messageAlert = view.findViewById(R.id.textMsgAlert);
                messageAlert.setText(message);
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            View yesButton = view.findViewById(R.id.yes_btn);
            View noButton = view.findViewById(R.id.no_btn);
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Dismissed first so the dialog closes even if a later step throws.
                        dialog.dismiss();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    try {
                        refreshPaymentAfterPromoCash(ConfirmPaymentActivity.this);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    try {
                        clearSelection(ConfirmPaymentActivity.this);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    try {
                        resetPaymentSelection(ConfirmPaymentActivity.this);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    try {
                        clearOnlineOffer();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    // The second refresh runs after the selection and offer have been cleared and
                    // has no try of its own, so an exception here skips the remaining steps.
                    refreshPaymentAfterPromoCash(ConfirmPaymentActivity.this);
                    try {
                        if (getTermsCheckBox(ConfirmPaymentActivity.this).isChecked()) {
                            getTermsCheckBox(ConfirmPaymentActivity.this).setChecked(false);
                        }
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                    try {
                        // The selected index is reset to 0 only when a gift card is applied.
                        if (isGiftCardApplied(ConfirmPaymentActivity.this)) {
                            setSelectedIndex(ConfirmPaymentActivity.this, 0);
                        }
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                    // Runs last so the price breakdown shows the cleared state.
                    refreshPriceBreakdown(ConfirmPaymentActivity.this);
                }
            });
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    try {
                        // Declining unticks the Gyftr box so it matches the unchanged payment
                        // state.
                        getBinding(ConfirmPaymentActivity.this).thirdCheckBox.setChecked(false);
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static TimeSlots.TimeSlotItem getTimeSlot(ConfirmPaymentActivity activity) {
        return activity.timeSlot;
    }

    /**
     * Only reloads the Gyftr balance; it touches no other state.
     */
    static void clearSelection(ConfirmPaymentActivity activity) {
        activity.loadGiftrBalance();
    }
}
