package com.tortarex.main.tortarex.checkout;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.w;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiConstants;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.PaymentHandler;
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment;
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet;
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter;
import com.tortarex.main.tortarex.giftr.adapters.CouponAdapter;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.ConfigResponceModel;
import com.tortarex.main.tortarex.models.CustomerCoupons;
import com.tortarex.main.tortarex.models.Data;
import com.tortarex.main.tortarex.models.PayUResponse;
import com.tortarex.main.tortarex.utils.GsonTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Checkout screen where the payer picks a gateway and sees its discount, results from the payment
 * screens set the navigation flags, and back is held while a payment is pending.
 */
public class ConfirmPaymentActivity extends BaseActivity implements PaymentHandler.PaymentUtilsInterface, CompoundButton.OnCheckedChangeListener, CouponBottomSheetFragment.CouponListener, PaymentBottomSheet.CheckoutCallback, CustomerSelectionBottomSheet.OnFragmentInteractionListener, PaymentOptionAdapter.PaymentOptionListener, CouponAdapter.OnCouponClickListener {
    private static final String TAG;

    private Toolbar toolbar;
    private TextView reportPrice, discountLabel, convenienceFeeView;
    private boolean cartVerified;
    private MaterialButton payButton;

    private int totalAmount;

    private String bookingId;
    private CouponAdapter giftrAdapter;
    /**
     * Starts true, so until something clears it isBookingComplete depends only on isNavigating.
     */
    private boolean walletApplied = true;

    private boolean codAvailable;
    private Data feeData;
    private boolean couponDisabled;

    private boolean isNavigating;
    private PayUResponse payUResponse;
    private CartResponse.Cart cart;
    private int discountAmount;
    private String amountText;
    private boolean hcashApplied;
    /**
     * One-shot flag: an unmatched activity result clears it instead of setting isNavigating.
     */
    private boolean discountApplied;
    private boolean paymentPending;
    private boolean giftCardApplied = false;
    private int selectedIndex = 0;
    double amountValue = 0.0;

    /**
     * True only once isNavigating is set and at least one of verified cart, radiology cart or
     * applied wallet holds.
     */
    public boolean isBookingComplete() {
        if ((cartVerified || (cart != null && cart.isRadiology()) || walletApplied) && isNavigating)
        return true;
        else
        return false;
    }

    private String paymentType;
    private int amountToBePaid;
    private CustomerCoupons.Data couponsData;
    private View progressOverlay;

    @Override
    protected void initNavigationAndActionBar() {
        // Kept as separate try blocks so a failure in action bar setup still lets the edge-to-edge
        // styling run.
        try {
            setupActionBar(toolbar);
            getSupportActionBar().u(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * True when any package of any customer has an id of "parameter_" plus a stored maternal key;
     * with key "12" the id "parameter_12" matches. A missing or empty key list, no customers, no
     * packages or any exception give false.
     */
    public boolean hasParameterizedPackage() {
        try {
            Gson gson = new Gson();
            ArrayList<String> arrMaternalKey = gson.fromJson(AppPreferences.getInstance().getMaternalKey(this), GsonTypes.Companion.getTypeString());

            ArrayList<String> arrMaternalKeyPackages = new ArrayList<>();
            if (arrMaternalKey != null && arrMaternalKey.size() > 0) {
                for (int i = 0; i < arrMaternalKey.size(); i++) {
                    arrMaternalKeyPackages.add("parameter_" + arrMaternalKey.get(i));
                }
            }

            if (arrMaternalKeyPackages.size() > 0 && cart != null && cart.getCustomers() != null && cart.getCustomers().size() > 0) {
                for (int i = 0; i < cart.getCustomers().size(); i++) {
                    if (cart.getCustomers().get(i).getPackages() != null && cart.getCustomers().get(i).getPackages().size() > 0) {
                        for (int j = 0; j < cart.getCustomers().get(i).getPackages().size(); j++) {
                            // Returns on the first match; later customers are not checked.
                            if (arrMaternalKeyPackages.contains(cart.getCustomers().get(i).getPackages().get(j).getPackageId()))
                                return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Hidden for every result, including codes this screen does not handle.
            progressOverlay.setVisibility(View.GONE);
            // Both PhonePe success codes are checked before the shared cancel branch, and each
            // returns so the PayU branches below never see them.
            if (requestCode == PaymentHandler.PHONEPE_B2B_REQUEST_CODE && resultCode == RESULT_OK) {
                try {
                    hcashApplied = true;
                    isNavigating = true;
                    dismissUpiBottomSheet();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                return;
            }
            if (requestCode == PaymentHandler.PHONEPE_INTENT_REQUEST_CODE && resultCode == RESULT_OK) {
                try {
                    hcashApplied = true;
                    isNavigating = true;
                    dismissUpiBottomSheet();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                return;
            }
            if ((requestCode == PaymentHandler.PHONEPE_B2B_REQUEST_CODE || requestCode == PaymentHandler.PHONEPE_INTENT_REQUEST_CODE) && resultCode == RESULT_CANCELED) {
                try {
                    // A cancelled PhonePe result also sets hcashApplied and isNavigating. The
                    // failure handler runs before the sheet is dismissed.
                    hcashApplied = true;
                    isNavigating = true;
                    handlePaymentFailure();
                    dismissUpiBottomSheet();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                return;
            }

            // Code 100 is the PayU result. A success marks hcashApplied but leaves isNavigating as
            // it was, and a null intent returns without changing any flag.
            if (requestCode == 100 && resultCode == RESULT_OK) {
                if (data == null) return;
                Gson gson = new Gson();
                // Gson returns null for a missing extra. In the cancel branch the null is then
                // dereferenced, and the outer catch only logs it, so the flags and failure
                // handling are skipped.
                payUResponse = gson.fromJson(data.getStringExtra("payu_response"), PayUResponse.class);
                hcashApplied = true;

                com.tortarex.main.tortarex.analytics.AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance(
                        "confirm_payment",
                        "payment_successful_confirm_payment"
                ));
            } else if (requestCode == 100 && resultCode == RESULT_CANCELED && data != null) {
                Gson gson = new Gson();
                payUResponse = gson.fromJson(data.getStringExtra("payu_response"), PayUResponse.class);
                AppUtils.showToast(getActivity(), payUResponse.getErrorMessage());
                hcashApplied = false;
                isNavigating = true;

                com.tortarex.main.tortarex.analytics.AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance(
                        "confirm_payment",
                        "payment_failure_confirm_payment"
                ));
                logPaymentFailure(bookingId, payUResponse.getTxnid(), 2);
                handlePaymentFailure();
            } else {
                // The flag suppresses the navigation mark for a single result only
                if (discountApplied)
                    discountApplied = false;
                else
                    isNavigating = true;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void selectOption(ConfigResponceModel.PaymentOptions paymentBean) {
        try {
            Map<String, Object> eventData = new HashMap<>();
            // A null gateway type returns without changing paymentType or the radiology cashback.
            if (paymentBean.getGateway_type() == null) return;

            String gatewayType = paymentBean.getGateway_type();
            // Matched case-insensitively; an unrecognised type changes no field but still reaches
            // the cashback check with the previous paymentType.
            if (gatewayType.equalsIgnoreCase("cod")) {
                try {
                    // The assignment inside put also records the chosen mode in paymentType.
                    eventData.put("selected_payment_option", paymentType = ApiConstants.PaymentMode.COD.getValue());
                    // When COD is not offered the online discount is dropped, so a later gateway
                    // without fee data keeps 0.
                    if (!codAvailable) discountAmount = 0;

                    // COD shows amountText, not discountAmount.
                    String text = "- " + amountText;
                    discountLabel.setText(text);
                    if (amountToBePaid == 0) {
                        payButton.setText(getString(R.string.txt_confirm_booking));
                    } else {
                        try {
                            // Posted to the main looper, so the text is set on a later loop turn
                            // rather than during this call.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    payButton.setText(getString(R.string.txt_pay_txt_confirm_booking));
                                }
                            });
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            } else if (gatewayType.equalsIgnoreCase("payu")) {
                try {
                    eventData.put("selected_payment_option", paymentType = ApiConstants.PaymentMode.PayU.getValue());
                    if (couponsData != null && couponsData.getPayu() != null && !couponDisabled) {
                        CustomerCoupons.Payu payu = couponsData.getPayu();
                        String formattedString = "";
                        String showCase = "";
                        // A percentage of exactly "0" means a flat rupee coupon. The comparison is
                        // on the string, so "0.0" takes the percent wording.
                        if ("0".equalsIgnoreCase(payu.getPercentageValue())) {
                            formattedString = String.format(getString(R.string.copy_coupon_x_to_get_x_rupees_discount), payu.getCouponCode(), payu.getDiscountAmount());
                        } else {
                            formattedString = String.format(getString(R.string.copy_coupon_x_to_get_x_percent_discount), payu.getCouponCode(), payu.getPercentageValue());
                        }

                        if (payu.getNewUser()) {
                            if (!TextUtils.isEmpty(formattedString)) {
                                showCase = formattedString + " " + getString(R.string.on_your_first_booking);
                            } else {
                                showCase = formattedString;
                            }
                        } else {
                            showCase = formattedString;
                        }
                        convenienceFeeView.setText(AppUtils.fromHtml(showCase));
                    }
                    // Without fee data the previous discountAmount stays, whatever the last
                    // selection left.
                    if (feeData != null) {
                        discountAmount = feeData.getOnlineDiscountAmount();
                    }
                    // With discountAmount 50 the label reads "- " followed by the rupee-formatted
                    // 50 and an empty second part.
                    String amount = String.format(getResources().getString(R.string.two_variable_concat), String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(discountAmount)), "");
                    discountLabel.setText("- " + amount);


                    // A zero balance turns the button into a plain booking confirmation.
                    if (amountToBePaid == 0) {
                        payButton.setText(getString(R.string.txt_confirm_booking));
                    } else {
                        payButton.setText(getString(R.string.pay_now));
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            } else if (gatewayType.equalsIgnoreCase("paytm")) {
                try {
                    eventData.put("selected_payment_option", paymentType = ApiConstants.PaymentMode.Paytm.getValue());
                    // Paytm leaves discountAmount and the discount label as the previous selection
                    // set them.
                    if (couponsData != null && couponsData.getPaytm() != null && !couponDisabled) {
                        CustomerCoupons.Paytm paytm = couponsData.getPaytm();
                        String formattedString = "";
                        String showCase = "";
                        if ("0".equalsIgnoreCase(paytm.getPercentageValue())) {
                            formattedString = String.format(getString(R.string.copy_coupon_x_to_get_x_rupees_discount), paytm.getCouponCode(), paytm.getDiscountAmount());
                        } else {
                            formattedString = String.format(getString(R.string.copy_coupon_x_to_get_x_percent_discount), paytm.getCouponCode(), paytm.getPercentageValue());
                        }

                        if (paytm.getNewUser()) {
                            if (!TextUtils.isEmpty(formattedString)) {
                                showCase = formattedString + " " + getString(R.string.on_your_first_booking);
                            } else {
                                showCase = formattedString;
                            }
                        } else {
                            showCase = formattedString;
                        }
                        convenienceFeeView.setText(AppUtils.fromHtml(showCase));
                    }
                    if (amountToBePaid == 0) {
                        payButton.setText(getString(R.string.txt_confirm_booking));
                    } else {
                        payButton.setText(getString(R.string.pay_now));
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            } else if (gatewayType.equalsIgnoreCase("phonepe")) {
                try {
                    eventData.put("selected_payment_option", paymentType = ApiConstants.PaymentMode.PhonePe.getValue());
                    if (feeData != null) {
                        discountAmount = feeData.getOnlineDiscountAmount();
                    }
                    String amount = String.format(getResources().getString(R.string.two_variable_concat), String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(discountAmount)), "");
                    discountLabel.setText("- " + amount);
                    if (amountToBePaid == 0) {
                        payButton.setText(getString(R.string.txt_confirm_booking));
                    } else {
                        payButton.setText(getString(R.string.pay_now));
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
            try {
                // Cashback is fetched only for radiology-only carts, after paymentType has been
                // updated above.
                if (cart != null && !cart.isPathology() && cart.isRadiology())
                    fetchRadiologyCashback(paymentType);
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Tracked on every back press, before any branch.
            com.tortarex.main.tortarex.analytics.AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance(
                    "confirm_payment",
                    "back_confirm_payment"
            ));

            if (paymentPending) {
                AlertDialog.Builder b = new AlertDialog.Builder(this);
                b.f(R.string.you_have_not_paid_yet);
                b.b(false);
                b.setPositiveButton(R.string.pay_now, new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            dialog.dismiss();
                            // && binds tighter than ||: the summary is refreshed when there is no
                            // coupon and the cart is not radiology, or when nothing is pending.
                            if (!isCouponApplied(ConfirmPaymentActivity.this) && (getCart(ConfirmPaymentActivity.this) == null || !getCart(ConfirmPaymentActivity.this).isRadiology())
                                    || !hasPendingAction(ConfirmPaymentActivity.this)) {
                                refreshSummary(ConfirmPaymentActivity.this);
                            }
                        } catch (Exception e2) {
                            AppUtils.logException(e2);
                        }
                    }
                });
                b.setNegativeButton(R.string.pay_later, new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(DialogInterface dialog, int which) {
                        // Calls the base back handling directly, so this override's dialog is not
                        // shown again.
                        ConfirmPaymentActivity.super.onBackPressed();
                    }
                });
                w dialog = b.p();
                Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.myriadproregular);
                // Styled after the dialog is built so the message view can be found.
                TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                textView.setTypeface(typeface);
                textView.setTextColor(ContextCompat.getColor(this, R.color.text_secondary_new));
            } else if (getCallingActivity() != null) {
                Intent intent = new Intent();
                intent.putExtra("comingFromPayment", true);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                super.onBackPressed();
            }
        } catch (Resources.NotFoundException e) {
            AppUtils.logException(e);
        }
        // Runs after every branch, including when the pending-payment dialog is shown and the
        // screen stays open.
        try {
            if (giftCardApplied)
                removeGiftCard();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

}
