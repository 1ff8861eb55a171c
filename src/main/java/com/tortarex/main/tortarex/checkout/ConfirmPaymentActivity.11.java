package com.tortarex.main.tortarex.checkout;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.PaymentHandler;
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter;
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment;
import com.tortarex.main.tortarex.databinding.LargeFormViewBinding;
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet;
import com.tortarex.main.tortarex.giftr.GiftrViewModel;
import com.tortarex.main.tortarex.giftr.adapters.CouponAdapter;
import com.tortarex.main.tortarex.giftr.model.GiftrLoadRechargeResponse;
import com.tortarex.main.tortarex.giftr.model.GiftrRechargeRequest;
import com.tortarex.main.tortarex.giftr.model.GiftrRedeemRequest;
import com.tortarex.main.tortarex.giftr.model.GiftrRedeemResponse;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.models.Data;
import com.tortarex.main.tortarex.ui.repositories.Resource;

import in.aabhasjindal.otptextview.OtpTextView;

import java.util.ArrayList;

public class ConfirmPaymentActivity extends BaseActivity implements PaymentHandler.PaymentUtilsInterface,
        CompoundButton.OnCheckedChangeListener, CouponBottomSheetFragment.CouponListener,
        PaymentBottomSheet.CheckoutCallback, CustomerSelectionBottomSheet.OnFragmentInteractionListener,
        PaymentOptionAdapter.PaymentOptionListener , CouponAdapter.OnCouponClickListener {

    private static final String TAG;
    private LargeFormViewBinding binding;
    private TextView amountTextView, amountText2;
    private boolean firstLoad = true;
    private int retryCount = 0;
    private int orderPrice, totalAmount;
    private ArrayList customerList;
    private CheckBox termsCheckBox;
    private Data feeData;
    private int payableAmount;
    private boolean giftrVisible;
    private GiftrViewModel giftrViewModel;
    private CouponAdapter giftrAdapter;
    private String userId;
    private boolean hcashApplied, gyftrApplied, tortarexVoucherApplied;
    String redeemId;
    TextView giftrAddErrorText;
    private TextView convenienceFee, convenienceFeeView, totalText, totalText2, payableText;
    private boolean isNavigating;
    private boolean isCouponSelected;
    /**
     * Giftr balance as text, parsed when Redeem is clicked. It defaults to "0" so parsing succeeds
     * before any balance arrives.
     */
    String giftrBalanceValue = "0";
    /**
     * Giftr amount the user has chosen to redeem. It is sent with the OTP request and reset to 0.0
     * on Remove.
     */
    double amount2 = 0.0;
    private int pendingCount = 0;


    /**
     * Recharges a Giftr voucher. data is the voucher type, and only "manual" clears amountET.
     * position, when not null, is the adapter row removed on success.
     */
    private void rechargeGiftrVoucher(String otpInput, String data, Integer position, TextInputEditText amountET) {
        try {
            GiftrRechargeRequest request = new GiftrRechargeRequest();
            request.setUser_id(AppPreferences.getInstance().getUserId(this));
            request.setVoucher_number(otpInput);
            request.setType(data);

            giftrViewModel.recharge(request).i(this, new Observer<Resource<GiftrLoadRechargeResponse>>() {
                @Override
                public void onChanged(Resource<GiftrLoadRechargeResponse> resource) {
                    // Each step has its own try so that a failure in one (for example, dismissing
                    // the dialog) does not skip the steps after it.
                    try {
                        if (resource.status == Resource.Status.LOADING) {
                            try {
                                AppUtils.showProgressDialog(getActivity(), getString(R.string.please_wait), R.color.white);
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }

                        } else if (resource.status == Resource.Status.SUCCESS) {
                            try {
                                AppUtils.dismissProgressDialog();
                            } catch (Exception exception) {
                                AppUtils.logException(exception);
                            }

                            try {

                                GiftrLoadRechargeResponse response = resource.data;

                                if (response != null) {
                                    // getStatus is a Boolean, so null is handled as a failure.
                                    if (response.getStatus() != null && response.getStatus()) {
                                        try {
                                            if (position != null) {
                                                // The adapter row is removed only when the voucher
                                                // came from the list. Manual entries pass a null
                                                // position.
                                                getGiftCardAdapter(ConfirmPaymentActivity.this).removeItem(position);
                                            }
                                        } catch (Exception e) {
                                            AppUtils.logException(e);
                                        }
                                        try {
                                            // Only the manual path owns an amount field, so it
                                            // alone is cleared after a successful recharge.
                                            if (data != null && data.equalsIgnoreCase("manual")) {
                                                if (amountET != null) {
                                                    amountET.setText("");
                                                }
                                            }
                                        } catch (Exception exception) {
                                            AppUtils.logException(exception);
                                        }

                                        try {
                                            if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                                if (giftrAddErrorText != null) {
                                                    giftrAddErrorText.setVisibility(View.VISIBLE);
                                                    giftrAddErrorText.setText(response.getMessage());
                                                    // Success messages are shown in green and failure
                                                    // messages in red, reusing the same error text view.
                                                    giftrAddErrorText.setTextColor(
                                                            androidx.core.content.ContextCompat.
                                                                    getColor(ConfirmPaymentActivity.this, R.color.c_77B255));
                                                }
                                            }
                                        } catch (Exception exception) {
                                            AppUtils.logException(exception);
                                        }

                                    } else {
                                        try {
                                            if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                                if (giftrAddErrorText != null) {
                                                    giftrAddErrorText.setVisibility(View.VISIBLE);

                                                    giftrAddErrorText.setText(response.getMessage());
                                                    giftrAddErrorText.setTextColor(androidx.core.content.ContextCompat.getColor(ConfirmPaymentActivity.this, R.color.red_color));

                                                }
                                            }
                                        } catch (Exception exception) {
                                            AppUtils.logException(exception);
                                        }

                                    }
                                }
                            } catch (Exception exception) {
                                AppUtils.logException(exception);
                            }

                        } else if (resource.status == Resource.Status.ERROR) {
                            try {
                                AppUtils.dismissProgressDialog();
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

    private void setupConvenienceFeeView() {
        try {
            binding.footerSection.footerButton.setOnClickListener(v -> onApplyButtonClicked(ConfirmPaymentActivity.this));

            // Without fee data the fee text is left as it was. The footer listener above is
            // attached either way.
            if (feeData != null) {
                String convenienceFeeText = String.format(getResources().getString(R.string.two_variable_concat),
                        String.format(getResources().getString(R.string.rupees_sign_with_amount),
                                String.valueOf(feeData.getConvenienceFee())),
                        "");
                convenienceFee.setText(convenienceFeeText);
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static boolean isWalletPaymentSelected(ConfirmPaymentActivity activity) {
        // Returns tortarexVoucherApplied; the checkbox handler uses this as its wallet check.
        return activity.tortarexVoucherApplied;
    }

    static void setWalletPaymentSelected(ConfirmPaymentActivity activity, boolean b) {
        // Writes isNavigating, not a wallet field.
        activity.isNavigating = b;
    }

    static void applyVoucherCode(ConfirmPaymentActivity activity, String s) {
        // Shows the given text in an alert dialog instead of applying it.
        activity.showAlertDialog(s);
    }

    private void setupClickListeners() {
        try {
            try {
                binding.thirdCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // When the box is checked, an existing terms, UPI, wallet or online
                            // selection is kept and updated. With none of these, the selection is
                            // cleared.
                            if (getBinding(ConfirmPaymentActivity.this).thirdCheckBox.isChecked()) {
                                try {
                                    if (getTermsCheckBox(ConfirmPaymentActivity.this).isChecked() || isUpiPaymentSelected(ConfirmPaymentActivity.this)
                                            || isWalletPaymentSelected(ConfirmPaymentActivity.this) || isOnlinePaymentSelected(ConfirmPaymentActivity.this)) {
                                        updatePaymentSelection(ConfirmPaymentActivity.this);
                                    } else {
                                        clearSelection(ConfirmPaymentActivity.this);
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            } else {
                                setWalletUsage(ConfirmPaymentActivity.this, false);
                                if (isWalletPaymentSelected(ConfirmPaymentActivity.this)) {
                                    resetPaymentSelection(ConfirmPaymentActivity.this);
                                }
                            }

                            // The online offer is cleared after either branch, so a changed
                            // checkbox never keeps an old offer.
                            try {
                                clearOnlineOffer();
                            } catch (Exception exception) {
                                AppUtils.logException(exception);
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });
            } catch (Exception e) {
                AppUtils.logException(e);
            }


            try {


                try {
                    binding.primaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                applyPaymentState(ConfirmPaymentActivity.this, false, false);
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    });
                } catch (Exception e) {
                    AppUtils.logException(e);
                }


                try {

                    binding.seventhButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The consent flag doubles as the redeemed state: true means an
                                // amount is locked in, so this click removes it.
                                if (isConsentChecked(ConfirmPaymentActivity.this)) {
                                    // If already redeemed → User is removing → reset everything
                                    getBinding(ConfirmPaymentActivity.this).seventhButton.setText("Redeem");
                                    setConsentChecked(ConfirmPaymentActivity.this, false);
                                    // Zeroing amount2 matters because redeemGiftrWithOtp sends
                                    // whatever amount2 holds.
                                    amount2 = 0.0;

                                    getBinding(ConfirmPaymentActivity.this).secondInputEditText.setText("");
                                    getBinding(ConfirmPaymentActivity.this).secondInputEditText.setEnabled(true);
                                    // The checkbox stays clickable in both the redeem and remove
                                    // paths.
                                    getBinding(ConfirmPaymentActivity.this).thirdCheckBox.setClickable(true);

                                    getBinding(ConfirmPaymentActivity.this).seventhTitleText.setVisibility(View.GONE);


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


                                    try {
                                        setWalletUsage(ConfirmPaymentActivity.this, false);
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }

                                    refreshPaymentAfterPromoCash(ConfirmPaymentActivity.this);
                                    refreshPriceBreakdown(ConfirmPaymentActivity.this);
                                    refreshWalletBalance(ConfirmPaymentActivity.this, false);

                                } else {
                                    // User redeemed → Lock editing
                                    if (getBinding(ConfirmPaymentActivity.this).secondInputEditText.getText() != null &&
                                            getBinding(ConfirmPaymentActivity.this).secondInputEditText.getText().length() > 0) {
                                        String amountText = getBinding(ConfirmPaymentActivity.this).secondInputEditText.getText().toString().trim();
                                        // Double.parseDouble throws on text that is not a number,
                                        // such as "." or "1,000"; the outer catch only logs it, so
                                        // no message appears under the field.
                                        amount2 = Double.parseDouble(amountText);
                                        if (amountText.length() > 0 && amount2 > 0.0) {
                                            // The balance is kept as a string and parsed on every
                                            // click. Until it is loaded it stays "0", so any
                                            // positive entry fails the balance check.
                                            double balance = Double.parseDouble(giftrBalanceValue);

                                            // The checks run in order: more than zero, then no
                                            // more than the Giftr balance, then no more than
                                            // getDeliveryCharge. With a balance of 500 and a
                                            // charge of 300, an entry of 400 passes the first two
                                            // checks and fails the last one.
                                            if (amount2 > balance) {
                                                getBinding(ConfirmPaymentActivity.this).seventhTitleText.setVisibility(View.VISIBLE);
                                                getBinding(ConfirmPaymentActivity.this).seventhTitleText.setText("Entered amount exceeds available balance.");
                                            } else if (amount2 > getDeliveryCharge(ConfirmPaymentActivity.this)) {
                                                getBinding(ConfirmPaymentActivity.this).seventhTitleText.setVisibility(View.VISIBLE);
                                                getBinding(ConfirmPaymentActivity.this).seventhTitleText.setText("Entered amount exceeds booking amount.");
                                            } else {
                                                try {
                                                    setConsentChecked(ConfirmPaymentActivity.this, true);
                                                    getBinding(ConfirmPaymentActivity.this).seventhButton.setText("Remove");
                                                    getBinding(ConfirmPaymentActivity.this).seventhTitleText.setVisibility(View.GONE);
                                                    getBinding(ConfirmPaymentActivity.this).seventhTitleText.setText("");
                                                    // Input is locked while an amount is redeemed and
                                                    // unlocked again by Remove.
                                                    getBinding(ConfirmPaymentActivity.this).secondInputEditText.setEnabled(false);
                                                    getBinding(ConfirmPaymentActivity.this).thirdCheckBox.setClickable(true);
                                                } catch (Exception exception) {
                                                    AppUtils.logException(exception);
                                                }
                                                try {
                                                    // Totals are refreshed once here and again after the
                                                    // offer and payment selection are reset below, so
                                                    // the final figures reflect the reset state.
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
                                                    resetPaymentSelection(ConfirmPaymentActivity.this);
                                                } catch (Exception e) {
                                                    AppUtils.logException(e);
                                                }
                                                // Update payment after redemption
                                                refreshPaymentAfterPromoCash(ConfirmPaymentActivity.this);
                                                refreshPriceBreakdown(ConfirmPaymentActivity.this);
                                            }
                                        } else {
                                            getBinding(ConfirmPaymentActivity.this).seventhTitleText.setVisibility(View.VISIBLE);
                                            getBinding(ConfirmPaymentActivity.this).seventhTitleText.setText("Please enter Amount.");
                                        }
                                    } else {
                                        getBinding(ConfirmPaymentActivity.this).seventhTitleText.setVisibility(View.VISIBLE);
                                        getBinding(ConfirmPaymentActivity.this).seventhTitleText.setText("Please enter Amount.");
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
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            // This sits outside the inner try blocks, so the 16 dp top and bottom padding is
            // applied even if setting a listener fails.
            binding.seventhContainer.setPadding(0, AppUtils.dpToPixels(ConfirmPaymentActivity.this, 16.0F), 0, AppUtils.dpToPixels(ConfirmPaymentActivity.this, 16.0F));
        } catch (Exception e) {
            AppUtils.logException(e);

        }
    }

    /**
     * Redeems amount2 against the user's Giftr balance with the entered OTP. alertDialog is the
     * OTP dialog, closed only when redemption succeeds.
     */
    private void redeemGiftrWithOtp(String otpInput, OtpTextView otpTextView, AlertDialog alertDialog) {
        try {
            GiftrRedeemRequest request = new GiftrRedeemRequest();
            request.setUser_id(AppPreferences.getInstance().getUserId(this));
            request.setOtp(otpInput);

            try {
                // String.valueOf on a double always includes a decimal part, so 250 is sent as
                // "250.0".
                request.setAmount(String.valueOf(amount2));
            } catch (Exception exception) {
                AppUtils.logException(exception);
            }
            giftrViewModel.redeem(request).i(this, new Observer<Resource<GiftrRedeemResponse>>() {
                @Override
                public void onChanged(Resource<GiftrRedeemResponse> resource) {
                    try {
                        if (resource.status == Resource.Status.LOADING) {
                            try {
                                AppUtils.showProgressDialog(getActivity(), getString(R.string.please_wait), R.color.white);
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        } else if (resource.status == Resource.Status.SUCCESS) {
                            try {
                                AppUtils.dismissProgressDialog();
                            } catch (Exception exception) {
                                AppUtils.logException(exception);
                            }

                            try {

                                GiftrRedeemResponse response = resource.data;
                                // A null body or a null status counts as neither success nor
                                // failure: the progress dialog is already gone and nothing else
                                // changes.
                                if (response != null) {
                                    if (response.getStatus() != null && response.getStatus()) {
                                        try {
                                            alertDialog.dismiss();
                                        } catch (Exception exception) {
                                            AppUtils.logException(exception);
                                        }
                                        try {
                                            GiftrRedeemResponse.Data data = response.getData();
                                            if (data != null) {
                                                try {
                                                    // The stored redeem id is the only trace of a
                                                    // completed redemption kept by this method.
                                                    redeemId = data.getRedeem_id();
                                                } catch (Exception e) {
                                                    AppUtils.logException(e);
                                                }

                                                try {
                                                    updateHardCopyUiFor(ConfirmPaymentActivity.this);
                                                } catch (Exception e) {
                                                    AppUtils.logException(e);
                                                }
                                            }
                                        } catch (Exception exception) {
                                            AppUtils.logException(exception);
                                        }
                                    } else {
                                        // On a false status the OTP dialog stays open so the code
                                        // can be entered again. Only a true status dismisses it.
                                        try {
                                            otpTextView.g();
                                        } catch (Exception exception) {
                                            AppUtils.logException(exception);
                                        }
                                        try {
                                            if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                                AppUtils.showAlert(ConfirmPaymentActivity.this, response.getMessage());
                                            }
                                        } catch (Exception e) {
                                            AppUtils.logException(e);
                                        }
                                    }
                                }
                            } catch (Exception exception) {
                                AppUtils.logException(exception);
                            }
                        } else if (resource.status == Resource.Status.ERROR) {
                            // ERROR only hides the progress dialog. No message is shown, and the
                            // OTP dialog stays open.
                            try {
                                AppUtils.dismissProgressDialog();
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

    private void applyCartCustomers(CartResponse.Cart cart) {
        try {
            if (cart != null && cart.getCustomers() != null) {
                // The total is the per-order price times the number of customers in the cart, for
                // example 499 × 3 = 1497.
                totalAmount = orderPrice * cart.getCustomers().size();
                for (int i = 0; i < cart.getCustomers().size(); i++) {
                    ((CustomerResponse.Customer) cart.getCustomers().get(i)).setMemberSelected(true);
                }
                if (customerList != null && customerList.size() > 0) {
                    customerList.clear();
                }
                // If customerList is null it is left unset, but the totals and price texts are
                // still updated.
                if (customerList != null) {
                    customerList.addAll(cart.getCustomers());
                }
                String priceTFormatted = String.format(getResources().getString(R.string.two_variable_concat),
                        String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(totalAmount)),
                        "");
                amountTextView.setText(priceTFormatted);
                binding.footerSection.footerTotal.setText(priceTFormatted);
                // Runs after the amount texts are set, so totals are computed from the new
                // totalAmount.
                calculateTotals();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static boolean isCodPaymentSelected(ConfirmPaymentActivity activity) {
        // Returns isCouponSelected.
        return activity.isCouponSelected;
    }

    static void setCodPaymentSelected(ConfirmPaymentActivity activity, boolean b) {
        // Writes giftrVisible.
        activity.giftrVisible = b;
    }

    static void onApplyButtonClicked(ConfirmPaymentActivity activity) {
        // Only records the convenience fee click through trackConvenienceFeeClick.
        activity.trackConvenienceFeeClick();
    }
}
