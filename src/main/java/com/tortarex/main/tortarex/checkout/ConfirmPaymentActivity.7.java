package com.tortarex.main.tortarex.checkout;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.checkout.adapters.CheckoutCartAdapter;
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter;
import com.tortarex.main.tortarex.checkout.models.OnlinePaymentOfferRequest;
import com.tortarex.main.tortarex.checkout.models.OnlinePaymentOfferResponse;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.PaymentHandler;
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment;
import com.tortarex.main.tortarex.databinding.LargeFormViewBinding;
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet;
import com.tortarex.main.tortarex.giftr.GiftrViewModel;
import com.tortarex.main.tortarex.giftr.adapters.CouponAdapter;
import com.tortarex.main.tortarex.giftr.model.GiftrBalanceRequest;
import com.tortarex.main.tortarex.giftr.model.GiftrBalanceResponse;
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel;
import com.tortarex.main.tortarex.insurance.models.BajajInsuranceResponse;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.ui.repositories.Resource;
import com.tortarex.main.tortarex.utils.DialogUtils;
import com.tortarex.main.tortarex.utils.GsonTypes;

import in.aabhasjindal.otptextview.OtpTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ConfirmPaymentActivity extends BaseActivity implements PaymentHandler.PaymentUtilsInterface, CompoundButton.OnCheckedChangeListener, CouponBottomSheetFragment.CouponListener, PaymentBottomSheet.CheckoutCallback, CustomerSelectionBottomSheet.OnFragmentInteractionListener, PaymentOptionAdapter.PaymentOptionListener, CouponAdapter.OnCouponClickListener {

    private static final String TAG = ConfirmPaymentActivity.class.getSimpleName();
    private LargeFormViewBinding binding;
    private CartResponse.Cart cart;
    private HomeScreenViewModel paymentViewModel;
    private TextView tortarexPrice, convenienceFeeView, discountText, balanceLabel;
    private boolean firstLoad = true;
    private int orderPrice;
    private int totalPrice = 0;
    private boolean cartVerified;
    private Integer cartCustomerCount;
    private boolean hcashApplied;
    private int cashbackAmount;
    private int applicableCashback;
    private boolean walletApplied = true;
    private Integer availableBalance;
    private CheckBox promoCashCheckBox;
    private boolean codAvailable;
    private TextView ecashAppliedAmount;
    private int appliedHCash;
    private TextView totalText, totalText2;
    private boolean couponDisabled;
    private boolean hCashHidden;
    private boolean hWalletHidden;
    private String appointmentDate;
    private boolean tortarexVoucherApplied;
    private boolean gyftrApplied;
    private BajajInsuranceResponse.PlanData bajajPlan;
    private boolean gyftrVisible;
    private GiftrViewModel giftrViewModel;
    String giftrBalance = "0";
    TextView giftrBalanceText;
    double amount2 = 0;
    private ConstraintLayout cashbackLayout;
    private CouponAdapter giftrAdapter;
    private int pendingCount = 0;
    private String userId;
    private CheckBox hardCopyCheckBox;
    private ArrayList customerList;
    private TextView amountInput;
    private TextView amountText2;

    /**
     * Builds the payment options from a fixed JSON list of three entries, with only the second
     * marked as the default. Returns null if parsing fails, so callers must handle a null list.
     */
    private ArrayList getPaymentOptionsList() {
        try {
            String json = "[\n" +
                    "{\n" +
                    "\"display_name\":\"UPI/Credit Card/Debit Card\",\n" +
                    "\"gateway_type\":\"phonepe\",\n" +
                    "\"image\":\"https://cdn.example/stationery/mailer-assets/65a52da7da3aa.png\",\n" +
                    "\"default\":false\n" +
                    "},\n" +
                    "{\n" +
                    "\"display_name\":\"Netbanking/Paytm Wallet/Postpaid\",\n" +
                    "\"gateway_type\":\"paytm\",\n" +
                    "\"image\":\"https://cdn.example/stationery/mailer-assets/65a52dae32b22.png\",\n" +
                    "\"default\":true\n" +
                    "},\n" +
                    "{\n" +
                    "\"display_name\":\"Cash/Card on Sample Collection\",\n" +
                    "\"gateway_type\":\"cod\",\n" +
                    "\"image\":\"https://cdn.example/stationery/mailer-assets/65a52db3af3c4.png\",\n" +
                    "\"default\":false\n" +
                    "}\n" +
                    "]";

            Gson gson = new Gson();
            // The target type comes from GsonTypes so that the JSON array is read as a list of
            // option objects rather than as raw maps.
            Type typePaymentOptions = GsonTypes.Companion.getTypePaymentOptions();

            return gson.fromJson(json, typePaymentOptions);
        } catch (Exception e) {
            AppUtils.logException(e);
            return null;
        }
    }

    /**
     * Refreshes the price and discount labels from the cart. Any parse failure is only logged and
     * leaves the views showing what they showed before.
     */
    private void updatePriceSummary() {
        try {
            int ccs = 0, marketPrice = 0;
            if (cart.getCustomers() != null) {
                ccs = cart.getCustomers().size();
            }
            // A total that fails to parse is only logged, so totalPrice keeps the value it had
            // from an earlier call.
            try {
                totalPrice = Integer.parseInt(cart.getTotalPrice());
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            // With no customers the loop and the subscription step are skipped, and the labels are
            // left untouched.
            if (ccs != 0) {
                for (int i = 0; i < ccs; i++) {
                    if (cart.getCustomers().get(i).getPackages() != null) {
                        for (int j = 0; j < cart.getCustomers().get(i).getPackages().size(); j++) {
                            // One non-numeric market price throws here and the outer catch ends
                            // the whole update, so no label is changed.
                            marketPrice = marketPrice + Integer.parseInt(cart.getCustomers().get(i).getPackages().get(j).getMarketPrice());
                        }
                    }
                }

                // Subscriptions are billed per frequency; the undiscounted price becomes the market price.
                if (cart.getCustomers().get(0).isIs_subscribed()) {
                    // Only the first customer's subscription flag is checked. The summed package
                    // prices are then replaced by the subscription-based market price. For
                    // example, a total of 1000 with frequency 3, where getDiscountPrice returns
                    // 900, gives a total of 2700, a market price of 3000 and a discount of 300.
                    int oTotalPrice = totalPrice;
                    totalPrice = CheckoutCartAdapter.getDiscountPrice(cart.getDiscount(), totalPrice) * cart.getFrequency();
                    marketPrice = oTotalPrice * cart.getFrequency();
                }

                // A market price of zero leaves the labels as they are, so a cart with no priced
                // packages shows no discount line.
                if (marketPrice != 0) {
                    String totalPriceString = String.format(getResources().getString(R.string.two_variable_concat),
                            String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(totalPrice)), "");
                    tortarexPrice.setText(totalPriceString);
                    try {
                        // The shown discount is the gap between market and payable price, worked
                        // out after any subscription scaling.
                        int discount = marketPrice - totalPrice;
                        discountText.setText("- " + String.format(getResources().getString(R.string.two_variable_concat),
                                String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(discount)), ""));
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Package-level static accessors like this one let other classes in the package reach this
     * activity's private state without making it public.
     */
    static BajajInsuranceResponse.PlanData getPlanData(ConfirmPaymentActivity activity) {
        return activity.bajajPlan;
    }

    static void applyOfferOption(ConfirmPaymentActivity activity, OnlinePaymentOfferResponse.Options options) {
        activity.loadOnlineOffers(options);
    }

    /**
     * Enables the second input at once, before the result arrives, and then asks for the user's
     * giftr balance. The section is shown or hidden once the result comes back.
     */
    private void loadGiftrBalance() {
        try {
            binding.secondInputEditText.setEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            GiftrBalanceRequest request = new GiftrBalanceRequest();
            request.setUser_id(AppPreferences.getInstance().getUserId(this));
            // The observer is tied to this activity's lifecycle, so updates stop arriving once the
            // activity is destroyed.
            giftrViewModel.checkBalance(request).observe(this, new Observer<Resource<GiftrBalanceResponse>>() {
                @Override
                public void onChanged(Resource<GiftrBalanceResponse> resource) {
                    try {
                        switch (resource.status) {
                            case LOADING:
                                try {
                                    AppUtils.showProgressDialog(getActivity(), getString(R.string.please_wait), R.color.white);
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                break;
                            case SUCCESS:
                                try {
                                    // The dialog is dismissed before the response is read, so a
                                    // parse failure below cannot leave it on screen.
                                    AppUtils.dismissProgressDialog();
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                try {
                                    GiftrBalanceResponse response = resource.data;
                                    if (response != null) {
                                        if (response.getStatus() != null && response.getStatus()) {
                                            GiftrBalanceResponse.Data data = response.getData();
                                            if (data != null) {
                                                // The field is overwritten before it is checked, so
                                                // a null or empty balance is stored even though the
                                                // method then returns early.
                                                giftrBalance = data.getBalance();
                                                if (giftrBalance != null && !giftrBalance.isEmpty()) {
                                                    getBinding(ConfirmPaymentActivity.this).itemGroup.setVisibility(View.VISIBLE);
                                                    getBinding(ConfirmPaymentActivity.this).fourteenthTitleText.setText(getString(R.string.Rs) + giftrBalance);
                                                    try {
                                                        // Only top padding is set while the balance group is
                                                        // visible. The hidden state also pads the bottom.
                                                        getBinding(ConfirmPaymentActivity.this).seventhContainer.setPadding(0, AppUtils.dpToPixels(ConfirmPaymentActivity.this, 16), 0, 0);
                                                    } catch (Exception e) {
                                                        AppUtils.logException(e);
                                                    }
                                                } else {
                                                    return;
                                                }
                                            } else {
                                                return;
                                            }
                                        } else {
                                            // A failed status hides the section, unchecks the box
                                            // and shows the server message only when one is
                                            // present.
                                            try {
                                                getBinding(ConfirmPaymentActivity.this).itemGroup.setVisibility(View.GONE);
                                                getBinding(ConfirmPaymentActivity.this).seventhContainer.setPadding(0, AppUtils.dpToPixels(ConfirmPaymentActivity.this, 16), 0, AppUtils.dpToPixels(ConfirmPaymentActivity.this, 16));
                                            } catch (Exception e) {
                                                AppUtils.logException(e);
                                            }
                                            try {
                                                getBinding(ConfirmPaymentActivity.this).thirdCheckBox.setChecked(false);
                                                if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                                    AppUtils.showAlert(ConfirmPaymentActivity.this, response.getMessage());
                                                }
                                            } catch (Exception e) {
                                                AppUtils.logException(e);
                                            }
                                            return;
                                        }
                                    } else {
                                        return;
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                    return;
                                }
                                // The separate balance label is updated only on the full success
                                // path. Every early return above skips it.
                                try {
                                    if (giftrBalanceText != null) {
                                        giftrBalanceText.setText(getString(R.string.Rs) + giftrBalance);
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                break;
                            // A transport error hides the section and unchecks the box like a
                            // failed status does, but shows no message.
                            case ERROR:
                                try {
                                    getBinding(ConfirmPaymentActivity.this).itemGroup.setVisibility(View.GONE);
                                    getBinding(ConfirmPaymentActivity.this).seventhContainer.setPadding(0, AppUtils.dpToPixels(ConfirmPaymentActivity.this, 16), 0, AppUtils.dpToPixels(ConfirmPaymentActivity.this, 16));
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                try {
                                    getBinding(ConfirmPaymentActivity.this).thirdCheckBox.setChecked(false);
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                try {
                                    AppUtils.dismissProgressDialog();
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

    /**
     * Three passes set hCash visibility, and each later pass can hide what an earlier one showed.
     * The footer refresh has to run last because it reads hCashHidden.
     */
    private void updateHCashViews() {
        try {
            // A null balance counts as zero here.
            if (availableBalance != null && availableBalance > 0) {
                binding.progressSection.hCashLayout.setVisibility(View.VISIBLE);
                binding.footerSection.hCashFooter.setVisibility(View.VISIBLE);
                hCashHidden = false;
                // The footer line is shown only once some hCash has actually been applied. The
                // layout itself still shows.
                if (appliedHCash <= 0) {
                    binding.footerSection.hCashFooter.setVisibility(View.GONE);
                }
            } else {
                binding.progressSection.hCashLayout.setVisibility(View.GONE);
                binding.footerSection.hCashFooter.setVisibility(View.GONE);
                binding.progressSection.hCashCheckBox.setChecked(false);
                hCashHidden = true;
            }

            try {
                // The promo checkbox also needs a non-zero customer count, so an empty cart
                // disables and unchecks it even when a balance exists.
                if (availableBalance != null && availableBalance != 0 && cartCustomerCount != null && cartCustomerCount != 0) {
                    promoCashCheckBox.setEnabled(true);
                    ecashAppliedAmount.setVisibility(View.VISIBLE);
                } else {
                    promoCashCheckBox.setEnabled(false);
                    promoCashCheckBox.setChecked(false);
                    ecashAppliedAmount.setVisibility(View.GONE);
                    hCashHidden = true;
                    binding.progressSection.hCashLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            // Radiology carts, verified carts and carts that restrict hCash always hide it,
            // whatever the balance.
            if ((cart != null && cart.isRadiology()) || cartVerified || (cart != null && cart.isRestrictHCash())) {
                binding.progressSection.hCashLayout.setVisibility(View.GONE);
                binding.footerSection.hCashFooter.setVisibility(View.GONE);
                binding.progressSection.hCashCheckBox.setChecked(false);
                hCashHidden = true;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            updateFooterVisibility();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static ConstraintLayout getWalletLayout(ConfirmPaymentActivity activity) {
        return activity.cashbackLayout;
    }

    /**
     * The dialog type is passed through unchanged to the OTP wallet load.
     */
    static void submitOtp(ConfirmPaymentActivity activity, String otp, OtpTextView otpView, androidx.appcompat.app.b dialog) {
        activity.loadWalletWithOtp(otp, otpView, dialog);
    }

    /**
     * Fetches the default online offer only for an unverified, non-covid pathology cart with no
     * radiology and no cashback. The expiry timer starts right after the request is sent, not
     * after its result arrives.
     */
    private void applyDefaultOffer() {
        try {
            if (!cartVerified && cart != null && !cart.isCovid() && cart.isPathology() && !cart.isRadiology() && cashbackAmount == 0) {
                loadOnlineOffers(null);
                try {
                    // The timer is wrapped on its own so that a failure there does not hide the
                    // offer request, which has already been sent.
                    startExpiryTimer();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The wallet is shown only when both the cashback amount and the applicable cashback are
     * positive. Here walletApplied is only ever cleared, never set back to true.
     */
    private void updateWalletViews() {
        try {
            if (cashbackAmount <= 0 || applicableCashback <= 0) {
                walletApplied = false;
                binding.progressSection.walletLayout.setVisibility(View.GONE);
                binding.footerSection.walletFooter.setVisibility(View.GONE);
                hWalletHidden = true;
            } else {
                binding.progressSection.walletLayout.setVisibility(View.VISIBLE);
                binding.footerSection.walletFooter.setVisibility(View.VISIBLE);
                hWalletHidden = false;
            }

            // These exclusions override the check above. The giftr condition needs both the
            // checkbox ticked and gyftrApplied set.
            if ((cart != null && cart.ishWalletHide()) || cartVerified || (cart != null && cart.isRadiology()) || (binding.thirdCheckBox.isChecked() && gyftrApplied) || tortarexVoucherApplied) {
                walletApplied = false;
                binding.progressSection.walletLayout.setVisibility(View.GONE);
                binding.footerSection.walletFooter.setVisibility(View.GONE);
                hWalletHidden = true;
            }
            // This runs after hWalletHidden is settled, because the shared footer depends on both
            // hidden flags.
            updateFooterVisibility();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static TextView getBalanceLabel(ConfirmPaymentActivity activity) {
        return activity.balanceLabel;
    }

    /**
     * Forwards straight to logPaymentFailure with the same arguments.
     */
    static void showAlertMessage(ConfirmPaymentActivity activity, String str, String str2, int i) {
        activity.logPaymentFailure(str, str2, i);
    }

    /**
     * A null item or an option without an id sends only the user id, which asks for the default
     * offer. The order price is sent only together with a chosen id.
     */
    private void loadOnlineOffers(OnlinePaymentOfferResponse.Options item) {
        try {
            OnlinePaymentOfferRequest request = new OnlinePaymentOfferRequest();
            request.setUserId(AppPreferences.getInstance().getUserId(this));
            if (item != null) {
                String id = item.getId();
                if (id != null && !id.isEmpty()) {
                    request.setId(id);
                    request.setOrderPrice(orderPrice);
                }
            }
            paymentViewModel.fetchOnlinePaymentOffers(request).observe(this, new Observer<Resource<OnlinePaymentOfferResponse>>() {
                @Override
                public void onChanged(Resource<OnlinePaymentOfferResponse> r) {
                    try {
                        switch (r.status) {
                            case LOADING:
                                try {
                                    AppUtils.showProgressDialog(ConfirmPaymentActivity.this, getString(R.string.please_wait), R.color.white);
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                break;
                            case SUCCESS:
                                try {
                                    AppUtils.dismissProgressDialog();
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                try {
                                    OnlinePaymentOfferResponse response = r.data;
                                    if (response != null) {
                                        if (response.getStatus() != null && response.getStatus()) {
                                            OnlinePaymentOfferResponse.Data data = response.getData();
                                            if (data != null) {
                                                try {
                                                    // A delivery charge of zero or less hides the offer
                                                    // container and clears the gift card flag before the
                                                    // offer data is applied.
                                                    if (getDeliveryCharge(ConfirmPaymentActivity.this) <= 0) {
                                                        getBinding(ConfirmPaymentActivity.this).eleventhContainer.setVisibility(View.GONE);
                                                        setGiftCardApplied(ConfirmPaymentActivity.this, false);
                                                    } else {
                                                        getBinding(ConfirmPaymentActivity.this).eleventhContainer.setVisibility(View.VISIBLE);
                                                    }
                                                    applyOfferData(ConfirmPaymentActivity.this, data);
                                                } catch (Exception e) {
                                                    AppUtils.logException(e);
                                                }
                                                try {
                                                    // A missing save amount counts as zero.
                                                    int saveAmount = data.getSaveAmount() != null ? data.getSaveAmount() : 0;
                                                    // Only an explicitly chosen option with a positive
                                                    // saving marks the offer as applied and swaps the
                                                    // buttons. The default fetch never does.
                                                    if (item != null && saveAmount > 0) {
                                                        setGiftCardApplied(ConfirmPaymentActivity.this, true);
                                                        refreshPaymentAfterVoucher(ConfirmPaymentActivity.this);
                                                        getBinding(ConfirmPaymentActivity.this).firstImage.setVisibility(View.VISIBLE);
                                                        getBinding(ConfirmPaymentActivity.this).quaternaryButton.setVisibility(View.GONE);
                                                    }
                                                    ArrayList<OnlinePaymentOfferResponse.Options> offerOptions = data.getOptions();
                                                    // An empty or missing option list leaves the
                                                    // previously shown list in place.
                                                    if (offerOptions != null && offerOptions.size() > 0) {
                                                        refreshMemberList(ConfirmPaymentActivity.this, offerOptions);
                                                    }
                                                } catch (Exception e) {
                                                    AppUtils.logException(e);
                                                }
                                                // This runs even when the blocks above failed,
                                                // because each of them catches its own exceptions.
                                                refreshPriceBreakdown(ConfirmPaymentActivity.this);
                                            } else {
                                                getBinding(ConfirmPaymentActivity.this).eleventhContainer.setVisibility(View.GONE);
                                            }
                                        } else {
                                            // A failed status hides the offers and shows the
                                            // server message in an alert, but only when the
                                            // message is non-empty.
                                            getBinding(ConfirmPaymentActivity.this).eleventhContainer.setVisibility(View.GONE);
                                            try {
                                                if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                                    DialogUtils.helper.showAlertDialog(ConfirmPaymentActivity.this, "Alert!", response.getMessage(), true);
                                                }
                                            } catch (Exception e) {
                                                AppUtils.logException(e);
                                            }
                                        }
                                    } else {
                                        getBinding(ConfirmPaymentActivity.this).eleventhContainer.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                break;
                            // A transport error hides the offers without any message.
                            case ERROR:
                                try {
                                    getBinding(ConfirmPaymentActivity.this).eleventhContainer.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                try {
                                    AppUtils.dismissProgressDialog();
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

    /**
     * The shared wallet and hCash section hides only when both parts are hidden. Both flags must
     * be up to date before this is called.
     */
    private void updateFooterVisibility() {
        try {
            if (hCashHidden && hWalletHidden) {
                binding.rootLinearLayout.setVisibility(View.GONE);
            } else {
                binding.rootLinearLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Returns customerList, the same list as the field, and may be null until it is set.
     */
    static ArrayList getOfferOptions(ConfirmPaymentActivity activity) {
        return activity.customerList;
    }

    /**
     * Goes straight to proceedToPay; no summary is recomputed here.
     */
    static void refreshSummary(ConfirmPaymentActivity activity) {
        activity.proceedToPay();
    }
}
