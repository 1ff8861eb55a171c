package com.tortarex.main.tortarex.checkout;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.WebActivity;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.AppConstants;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter;
import com.tortarex.main.tortarex.checkout.models.TimeSlots;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.PaymentHandler;
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment;
import com.tortarex.main.tortarex.databinding.LargeFormViewBinding;
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet;
import com.tortarex.main.tortarex.giftr.GiftrViewModel;
import com.tortarex.main.tortarex.giftr.adapters.CouponAdapter;
import com.tortarex.main.tortarex.giftr.model.GiftrBalanceLoadRequest;
import com.tortarex.main.tortarex.giftr.model.GiftrLoadWalletResponse;
import com.tortarex.main.tortarex.models.BookingConfirmResponse;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.CouponResponse;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.ui.repositories.Resource;

import in.aabhasjindal.otptextview.OtpTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Checkout screen for confirming a cart and paying for it. The listeners it implements feed
 * coupon, customer, payment-option and Gyftr wallet choices back into the state fields below
 * before proceedToPay() runs.
 */
public class ConfirmPaymentActivity extends BaseActivity implements PaymentHandler.PaymentUtilsInterface, CompoundButton.OnCheckedChangeListener, CouponBottomSheetFragment.CouponListener, PaymentBottomSheet.CheckoutCallback, CustomerSelectionBottomSheet.OnFragmentInteractionListener, PaymentOptionAdapter.PaymentOptionListener, CouponAdapter.OnCouponClickListener {
    private static final String TAG;

    private TextView amountText2;
    private TextView totalText;
    private ArrayList customerList;
    private TextView totalText2;
    private TextView bookingAmountText;
    private boolean termsAccepted;
    private int totalAmount;
    private TextView termsText;
    private int count;
    private String termsString;
    private SpannableStringBuilder termsSpannable;
    private boolean walletLoadPending;
    private GiftrViewModel giftrViewModel;
    private CouponResponse.CouponData coupon;
    private boolean cartVerified;
    private boolean codAllowed;
    private ImageView giftImage;
    private LargeFormViewBinding binding;
    private String userId;
    private boolean gyftrApplied;
    private CouponAdapter giftrAdapter;
    private String paymentType;
    private CartResponse.Cart cart;
    private TimeSlots.TimeSlotItem timeSlot;
    private TextView amountTextView;
    private int position = 0;
    private boolean firstLoad = true;
    private boolean customerSelectionPending = false;
    private JSONArray customerIds = null;
    /**
     * The local int amount2 in updateCustomersAndAmount() shadows this field, so that method never
     * reads or writes it.
     */
    double amount2 = 0.0;
    private int pendingCount = 0;
    private boolean hcashApplied = false;

    /**
     * Sends the entered OTP to load the Gyftr wallet. dialog is the OTP prompt and is closed only
     * when the wallet dialog is about to replace it.
     */
    private void loadWalletWithOtp(String otp, OtpTextView otpCode, AlertDialog dialog) {
        try {
            GiftrBalanceLoadRequest request = new GiftrBalanceLoadRequest();
            request.setUser_id(AppPreferences.getInstance().getUserId(this));
            request.setOtp(otp);

            // The observer is bound to this activity's lifecycle, so results that arrive after
            // destruction are not delivered here.
            giftrViewModel.loadBalance(request).observe(this, new Observer<Resource<GiftrLoadWalletResponse>>() {
                @Override
                public void onChanged(Resource<GiftrLoadWalletResponse> res) {
                    try {
                        switch (res.status) {
                            // The progress dialog opened here is closed by both SUCCESS and ERROR,
                            // so every finished load hides it.
                            case LOADING:
                                try {
                                    AppUtils.showProgressDialog(getActivity(), getString(R.string.please_wait), R.color.white);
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
                                    GiftrLoadWalletResponse response = res.data;
                                    // A success with no body does nothing further, and the OTP
                                    // dialog stays open.
                                    if (response == null) return;

                                    if (response.getStatus() != null && response.getStatus()) {
                                        try {
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            AppUtils.logException(e);
                                        }
                                        try {
                                            showGiftrWalletDialog(response);
                                        } catch (Exception e) {
                                            AppUtils.logException(e);
                                        }
                                    } else if (response.getError_code() != null && response.getError_code().equalsIgnoreCase("32")) {
                                        try {
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            AppUtils.logException(e);
                                        }
                                        try {
                                            showGiftrWalletDialog(response);
                                        } catch (Exception e) {
                                            AppUtils.logException(e);
                                        }
                                    } else {
                                        // Any other failure keeps the OTP dialog open for another
                                        // attempt. An empty or null message shows nothing at all.
                                        if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                            try {
                                                AppUtils.showAlert(ConfirmPaymentActivity.this, response.getMessage());
                                            } catch (Exception e) {
                                                AppUtils.logException(e);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                break;

                            // An error only hides the progress dialog. No message is shown and the
                            // OTP dialog stays open.
                            case ERROR:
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
     * Turns three phrases in the covid_terms string into underlined black links, each opening
     * WebActivity marked as coming from payment.
     */
    private void setupTermsText() {
        try {
            termsText = findViewById(R.id.terms_txt);
            termsString = getString(R.string.covid_terms);
            termsSpannable = new SpannableStringBuilder(termsString);

            ClickableSpan clickableSpanTerms = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        Intent intent = new Intent(ConfirmPaymentActivity.this, WebActivity.class);
                        intent.putExtra("blog", "https://www.labs-portal.example/terms-condition");
                        intent.putExtra("isFromPayment", true);
                        startActivity(intent);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            };

            ClickableSpan clickableSpanPrivacyPolicy = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        Intent intent = new Intent(ConfirmPaymentActivity.this, WebActivity.class);
                        intent.putExtra("blog", "https://www.labs-portal.example/privacy-policy");
                        intent.putExtra("isFromPayment", true);
                        startActivity(intent);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            };

            ClickableSpan clickableSpanBookingTerm = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        Intent intent = new Intent(ConfirmPaymentActivity.this, WebActivity.class);
                        intent.putExtra("blog", "https://www.labs-portal.example/terms-condition#booking_terms");
                        intent.putExtra("isFromPayment", true);
                        startActivity(intent);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            };

            // indexOf returns the first match. If "Booking Terms & Conditions." comes before a
            // standalone "Terms & Conditions", the general link lands inside the booking phrase. A
            // missing phrase gives -1, setSpan throws, and the catch skips the setText below, so
            // the view keeps its layout text.
            termsSpannable.setSpan(clickableSpanTerms, termsString.indexOf("Terms & Conditions"), termsString.indexOf("Terms & Conditions") + "Terms & Conditions".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            termsSpannable.setSpan(clickableSpanPrivacyPolicy, termsString.indexOf("Privacy Policy"), termsString.indexOf("Privacy Policy") + "Privacy Policy".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            termsSpannable.setSpan(clickableSpanBookingTerm, termsString.indexOf("Booking Terms & Conditions."), termsString.indexOf("Booking Terms & Conditions.") + "Booking Terms & Conditions.".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            termsSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), termsString.indexOf("Terms & Conditions"), termsString.indexOf("Terms & Conditions") + "Terms & Conditions".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            termsSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), termsString.indexOf("Privacy Policy"), termsString.indexOf("Privacy Policy") + "Privacy Policy".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            termsSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), termsString.indexOf("Booking Terms & Conditions."), termsString.indexOf("Booking Terms & Conditions.") + "Booking Terms & Conditions.".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod the ClickableSpans draw but do not respond to taps.
            termsText.setMovementMethod(LinkMovementMethod.getInstance());
            termsText.setText(termsSpannable);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Reports a failed payment to the backend and logs the request and its outcome to analytics.
     * Fire-and-forget: nothing on screen changes.
     */
    private void logPaymentFailure(String bookingId, String txnId, int paymentType) {

        HashMap<String, String> params = new HashMap<>();
        params.put("booking_id", bookingId);
        params.put("user_id", AppPreferences.getInstance().getUserId(this));
        params.put("source", "consumer_app");
        // The version sent is fixed here, not read from the build.
        params.put("app_version", Integer.toString(352));

        String url = "customer/account/payment_fail";
        // 2 = PayU, 3 = Paytm
        switch (paymentType) {
            case 2:
                params.put("payment_type", AppConstants.PaymentMode.PayU.getValue());
                params.put("paytmOrderId", txnId);
                params.put("txnid", txnId);
                break;
            case 3:
                params.put("payment_type", AppConstants.PaymentMode.Paytm.getValue());
                params.put("paytmOrderId", txnId);
                params.put("txnid", txnId);
                break;
        }

        Map<String, Object> apiName = new HashMap<>();
        apiName.put("api", url);
        // The same apiName map is logged again on completion with status or error keys added, so
        // every event shares one name.
        AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("confirm_payment", "log_transaction_api_confirm_payment", apiName));
        GsonPostRequest request = new GsonPostRequest(url, BookingConfirmResponse.class, new Response.Listener<BookingConfirmResponse>() {
            @Override
            public void onResponse(BookingConfirmResponse response) {
                try {
                    // A response that arrives while the activity is finishing, or a null response,
                    // is not tracked.
                    if (ConfirmPaymentActivity.this.isFinishing()) {
                        return;
                    }
                    if (response == null) {
                        return;
                    }
                    if (!response.isSuccess()) {
                        apiName.put("status", false);
                        apiName.put("status_message", response.getMessage());
                        AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "log_transaction_api_confirm_payment", apiName));
                        return;
                    }
                    apiName.put("status", true);
                    apiName.put("status_message", response.getMessage());
                    AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "log_transaction_api_confirm_payment", apiName));
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (ConfirmPaymentActivity.this.isFinishing()) {
                    return;
                }
                apiName.put("api_failed", true);
                apiName.put("error_message", ApiErrorHelper.getErrorMessage(error));
                AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "log_transaction_api_confirm_payment", apiName));
            }
        }), params);
        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * Checks run in a fixed order: a payment option must be chosen, then the terms accepted. After
     * that a parameterized package goes straight to PaymentBottomSheet and skips the disclaimer,
     * COD and Gyftr branches.
     */
    private void proceedToPay() {
        try {
            if (paymentType == null || paymentType.isEmpty()) {
                try {
                    Toast.makeText(ConfirmPaymentActivity.this, "Please select payment gateway", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            } else if (termsAccepted) {
                if (hasParameterizedPackage()) {
                    PaymentBottomSheet.newInstance().show(getSupportFragmentManager(), "maternal_bottom_sheet");
                } else {
                    try {
                        // The radiology disclaimer takes precedence over the COD offer and the
                        // Gyftr path. A null cart throws here and is only logged, so the tap does
                        // nothing.
                        if (cart.getRadiologyDisclaimer() != null && !cart.getRadiologyDisclaimer().isEmpty()) {
                            confirmAlert(cart.getRadiologyDisclaimer());
                        } else {
                            // COD is offered through the online-offer dialog only when codAllowed
                            // is set. Otherwise "cod" falls through to the checks below.
                            if (codAllowed && paymentType.equalsIgnoreCase("cod")) {
                                showOnlineOfferDialog();
                            } else if (binding.thirdCheckBox.isChecked() && gyftrApplied) {
                                // The Gyftr path needs both the third checkbox ticked and a Gyftr
                                // code already applied. Either alone leads to createOrder().
                                continueCheckout(false, true);
                            } else {
                                createOrder();
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            } else {
                NestedScrollView scrollView = findViewById(R.id.scrollView);
                // Posted so it runs after the view's pending layout, when the scroll extent is
                // known.
                scrollView.post(() -> scrollView.w(View.FOCUS_DOWN));
                AppUtils.trackScreenEvent(getActivity(), "popup notification to accept the terms & condtions opens up", "terms_conditions_error_popup", "Checkout");
                startMessageAnimation();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void setupCouponInputWatcher() {
        try {
            // The apply button is enabled only once more than three characters are entered
            binding.firstInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    try {
                        if (binding != null && charSequence != null) {
                            binding.tertiaryButton.setEnabled(charSequence.length() > 3);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The dialog cannot be cancelled, and OK closes the whole activity, so the user has to go back
     * and choose another slot.
     */
    private void showSlotTakenDialog(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.slot_taken).setMessage(message).setPositiveButton(R.string.alert_dialog_ok, (dialog, which) -> {
            finish();
            dialog.dismiss();
        }).setCancelable(false).create();
        alertDialog.show();
        // The styling has to come after show(), because the dialog's title and message views only
        // exist once it is shown.
        Typeface myriadProRegularTTF = ResourcesCompat.getFont(getActivity(), R.font.myriadproregular);
        final TextView title = (TextView) alertDialog.findViewById(R.id.alertTitle);
        final TextView message1 = (TextView) alertDialog.findViewById(android.R.id.message);
        title.setTypeface(myriadProRegularTTF);
        message1.setTypeface(myriadProRegularTTF);
        title.setTextColor(ContextCompat.getColor(this, R.color.text_secondary_new));
        message1.setTextColor(ContextCompat.getColor(this, R.color.text_tertiary_new));
    }

    /**
     * Rebuilds the customer selection from the cart and sets totalAmount to the number of
     * customers times count. For example, 3 customers with count 400 give 1200. A null or empty
     * customer list gives 0, hides the customer views and clears the selection.
     */
    private void updateCustomersAndAmount() {
        try {
            int amount2 = 0;
            if (cart != null && cart.getCustomers() != null && cart.getCustomers().size() > 0) {
                amount2 = cart.getCustomers().size() * count;
                binding.sixthTitleText.setVisibility(View.VISIBLE);
                binding.footerSection.customersView.setVisibility(View.VISIBLE);

                // Both customerList and customerIds are rebuilt from scratch each call, so earlier
                // selections are dropped rather than merged.
                customerList = new ArrayList<CustomerResponse.Customer>();
                customerList.addAll(cart.getCustomers());

                customerIds = new JSONArray();
                for (int i = 0; i < cart.getCustomers().size(); i++) {
                    customerIds.put(((CustomerResponse.Customer) cart.getCustomers().get(i)).getCustomerId());
                    ((CustomerResponse.Customer) cart.getCustomers().get(i)).setMemberSelected(true);
                }
            } else {
                binding.sixthTitleText.setVisibility(View.GONE);
                binding.footerSection.customersView.setVisibility(View.GONE);
                clearCustomers();
            }
            totalAmount = amount2;
            // The second argument is empty, so the text shows only the rupee amount, for example
            // "₹1200" when two_variable_concat just joins its two arguments.
            String formattedStr = String.format(getResources().getString(R.string.two_variable_concat), String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(totalAmount)), "");
            amountTextView.setText(formattedStr);
            binding.footerSection.amountText.setText(formattedStr);
            // Runs after totalAmount is updated, so the totals are worked out from the new
            // customer count.
            calculateTotals();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
