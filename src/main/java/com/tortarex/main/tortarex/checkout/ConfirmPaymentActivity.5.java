package com.tortarex.main.tortarex.checkout;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.backendDriven.models.LeadRequestCheckout;
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter;
import com.tortarex.main.tortarex.checkout.models.TimeSlots;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.PaymentHandler;
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment;
import com.tortarex.main.tortarex.corporateRegistration.viewModel.CorporateRegistrationViewModel;
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet;
import com.tortarex.main.tortarex.giftCard.viewmodel.GiftCardViewModel;
import com.tortarex.main.tortarex.giftr.GiftrViewModel;
import com.tortarex.main.tortarex.giftr.adapters.CouponAdapter;
import com.tortarex.main.tortarex.giftr.model.GiftrLoadWalletResponse;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel;
import com.tortarex.main.tortarex.indigo.IndigoViewModel;
import com.tortarex.main.tortarex.insurance.viewModel.InsuranceViewModel;
import com.tortarex.main.tortarex.models.HardCopyResponse;
import com.tortarex.main.tortarex.subscription.model.SubscriptionThankYouModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Checkout screen that also serves as the callback target for the payment, coupon, customer
 * selection, payment option and gift card coupon components.
 */
public class ConfirmPaymentActivity extends BaseActivity
        implements PaymentHandler.PaymentUtilsInterface, CompoundButton.OnCheckedChangeListener,
        CouponBottomSheetFragment.CouponListener,
        PaymentBottomSheet.CheckoutCallback,
        CustomerSelectionBottomSheet.OnFragmentInteractionListener,
        PaymentOptionAdapter.PaymentOptionListener,
        CouponAdapter.OnCouponClickListener {
    private static final String TAG;
    private ProgressDialog progressDialog;
    private HomeScreenViewModel paymentViewModel;
    private CorporateRegistrationViewModel corporateViewModel;

    private InsuranceViewModel insuranceViewModel;

    private GiftCardViewModel giftCardViewModel;
    private GiftrViewModel giftrViewModel;
    private IndigoViewModel indigoHelper;
    TextView giftrAddErrorText;
    TextView giftrBalanceText;
    private CouponAdapter giftrAdapter;
    String giftrBalance = "0";
    private int amountToBePaid;
    private int walletAmount;
    private int discountAmount;

    private String promoCode;
    private int hardCopyAmount = 0;
    private int pendingCount = 0;
    private TextView infoTextView;
    private CheckBox hardCopyCheckBox;
    private CheckBox amountErrorView;
    private TextView termsText;
    private String termsString;
    private SpannableStringBuilder termsSpannable;
    private TimeSlots.TimeSlotItem selectedTimeSlot;

    /**
     * These static accessors let outside code read private fields and call private methods. Each
     * one reads the field at call time, so callers see the latest value written by a response.
     */
    static int getAmountToBePaid(ConfirmPaymentActivity activity) {
        return activity.amountToBePaid;
    }

    static void invokeNavigateAfterPayment(ConfirmPaymentActivity activity) {
        activity.navigateAfterPayment();
    }

    static CheckBox getHardCopyCheckBox(ConfirmPaymentActivity activity) {
        return activity.hardCopyCheckBox;
    }

    static void invokeShowIndigoMessage(ConfirmPaymentActivity activity, String message) {
        activity.showIndigoMessage(message);
    }

    static int getHardCopyAmount(ConfirmPaymentActivity activity) {
        return activity.hardCopyAmount;
    }

    static void invokeStyleCardView(ConfirmPaymentActivity activity) {
        activity.styleCardView();
    }

    static int getWalletAmount(ConfirmPaymentActivity activity) {
        return activity.walletAmount;
    }

    static void invokeConfirmBooking(ConfirmPaymentActivity activity) {
        activity.confirmBooking();
    }

    static int getDiscountAmount(ConfirmPaymentActivity activity) {
        return activity.discountAmount;
    }

    static void invokeCreateOrder(ConfirmPaymentActivity activity) {
        activity.createOrder();
    }

    static TextView getInfoTextView(ConfirmPaymentActivity activity) {
        return activity.infoTextView;
    }

    static void invokeRestoreWalletCheckState(ConfirmPaymentActivity activity) {
        activity.restoreWalletCheckState();
    }

    /**
     * Each provider call returns the view model scoped to this activity, and it is kept across
     * configuration changes. An exception is only logged, so every field after the failing line
     * stays null.
     */
    private void initViewModels() {
        try {
            corporateViewModel = new ViewModelProvider(this).get(CorporateRegistrationViewModel.class);
            insuranceViewModel=new ViewModelProvider(this).get(InsuranceViewModel.class);
            giftCardViewModel = new ViewModelProvider(this).get(GiftCardViewModel.class);
            paymentViewModel = new ViewModelProvider(this).get(HomeScreenViewModel.class);
            giftrViewModel = new ViewModelProvider(this).get(GiftrViewModel.class);
            indigoHelper = new ViewModelProvider(this).get(IndigoViewModel.class);
            LeadRequestCheckout leadRequestCheckout = new LeadRequestCheckout(AppPreferences.getInstance().getUserId(this));
            // The banner request is keyed on the saved user id and starts as soon as the view
            // model exists.
            paymentViewModel.fetchBanners(new ApiPostRequest(leadRequestCheckout));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void applyLegalLinkColors() {
        try {
            if (termsSpannable != null) {
                termsText.setTextColor(ContextCompat.getColor(getActivity(), R.color.discount_red));
                // Offsets come from termsString but are applied to termsSpannable, so both must
                // hold the same text. indexOf takes the first match, and "Terms & Conditions" also
                // occurs inside "Booking Terms & Conditions.", so this span lands on whichever
                // occurrence comes first. A missing phrase gives -1 and setSpan throws; the catch
                // then skips the movement method and the setText below.
                termsSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.discount_red)), termsString.indexOf("Terms & Conditions"), termsString.indexOf("Terms & Conditions") + "Terms & Conditions".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                termsSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.discount_red)), termsString.indexOf("Privacy Policy"), termsString.indexOf("Privacy Policy") + "Privacy Policy".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                termsSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.discount_red)), termsString.indexOf("Booking Terms & Conditions."), termsString.indexOf("Booking Terms & Conditions.") + "Booking Terms & Conditions.".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // LinkMovementMethod lets clickable spans in the text react to taps. The color
                // spans above do not need it.
                termsText.setMovementMethod(LinkMovementMethod.getInstance());
                termsText.setText(termsSpannable);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void dismissUpiBottomSheet() {
        try {
            // This tag must match the one used when the UPI sheet was added. The instanceof check
            // also covers the case where no fragment is found.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("PhonePayUPIBottomSheetFragment");
            if (fragment instanceof UpiAppsBottomSheet) {
                ((UpiAppsBottomSheet) fragment).dismiss();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void restoreWalletCheckState() {
        try {
            // Only the stored value "true", in any letter case, checks the box and recalculates;
            // any other value unchecks it. A null preference throws here and leaves the box
            // unchanged.
            if(AppPreferences.getInstance().getAutoDietCharge(this).equalsIgnoreCase("true")){
                amountErrorView.setChecked(true);
                updateCustomersAndAmount();
            }else{
                amountErrorView.setChecked(false);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void setupGiftrAdapter(RecyclerView giftrRecyclerView, ArrayList<GiftrLoadWalletResponse.Data> walletResponse) {
        try {
            giftrAdapter = new CouponAdapter(this, walletResponse, this);
            giftrRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Nested scrolling is off so the list moves with its scrolling parent instead of
            // scrolling on its own.
            giftrRecyclerView.setNestedScrollingEnabled(false);
            giftrRecyclerView.setAdapter(giftrAdapter);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void showGiftrWalletDialog(GiftrLoadWalletResponse walletResponse) {
        try {

            // Get custom dialog layout
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded);
            View layout = getLayoutInflater().inflate(R.layout.giftr_cards_alert, null);
            TextView errorMsg = layout.findViewById(R.id.error_msg);
            // These views are kept in fields so code outside this dialog can update them. Every
            // call replaces them with the views of the newest dialog.
            giftrBalanceText = layout.findViewById(R.id.balance_amount);
            giftrAddErrorText = layout.findViewById(R.id.error_msg_add);
            TextInputEditText edtGiftr = layout.findViewById(R.id.edt_giftr_txt);
            MaterialButton addGiftrBtn = layout.findViewById(R.id.add_giftr_btn);
            MaterialButton refreshBtn = layout.findViewById(R.id.refresh_btn);
            MaterialCardView noGiftCard = layout.findViewById(R.id.no_gift_card);
            ImageView close = layout.findViewById(R.id.close);
            RecyclerView giftrRecyclerView = layout.findViewById(R.id.giftr_coupon_recyclerview);
            NestedScrollView giftrListlayout = layout.findViewById(R.id.giftr_coupon_recyclerview_layout);
            builder.setView(layout);

            // create dialog box
            AlertDialog dialog = builder.create();
            // Tapping outside, pressing back or tapping the close icon all dismiss the dialog.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            // A null status counts as failure and takes the else branch.
            if (walletResponse.getStatus() != null && walletResponse.getStatus()) {
                ArrayList<GiftrLoadWalletResponse.Data> cardsList = walletResponse.getData();

                try {
                    if (giftrBalance != null)
                        giftrBalanceText.setText(" " + getString(R.string.Rs) + giftrBalance);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                if (cardsList != null && cardsList.size() > 0) {
                    noGiftCard.setVisibility(View.GONE);
                    setupGiftrAdapter(giftrRecyclerView, cardsList);
                    giftrRecyclerView.setVisibility(View.VISIBLE);
                    giftrListlayout.setVisibility(View.VISIBLE);
                } else {
                    noGiftCard.setVisibility(View.VISIBLE);
                    giftrRecyclerView.setVisibility(View.GONE);
                    giftrListlayout.setVisibility(View.GONE);
                }
            } else {
                try {
                    noGiftCard.setVisibility(View.VISIBLE);
                    giftrRecyclerView.setVisibility(View.GONE);
                    giftrListlayout.setVisibility(View.GONE);

                    // Without a non-empty message, errorMsg keeps the text from the layout.
                    if (walletResponse.getMessage() != null && !walletResponse.getMessage().isEmpty()) {
                        errorMsg.setText(walletResponse.getMessage());
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

            }

            try {
                refreshBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearSelection(ConfirmPaymentActivity.this);
                    }
                });
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            try {
                addGiftrBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (edtGiftr != null) {
                                // Text made only of spaces passes this length check but trims to
                                // empty, so neither a redeem nor the error message follows.
                                if (edtGiftr.getText() != null && edtGiftr.getText().length() > 0) {
                                    String voucherNoVal = edtGiftr.getText().toString().trim();
                                    if (!voucherNoVal.isEmpty()) {
                                        startVoucherRedeem(ConfirmPaymentActivity.this, voucherNoVal, "manual", null, edtGiftr);
                                    }
                                } else {
                                    try {
                                        if (giftrAddErrorText != null) {
                                            giftrAddErrorText.setVisibility(View.VISIBLE);
                                            giftrAddErrorText.setText("Please add valid voucher");
                                            giftrAddErrorText.setTextColor(ContextCompat.getColor(ConfirmPaymentActivity.this, R.color.red_color));
                                        }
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

            close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    try {
                        dialog.dismiss();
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

    /**
     * progressDialog must already exist. It is shown before the request is queued.
     */
    private void fetchHardCopyPrice() {
        progressDialog.setMessage(getString(R.string.fetching_hard_copy_price));
        progressDialog.show();
        // The same map is tracked at request time and then extended by the response or error
        // listener. Later events therefore carry "api" together with the status or error keys.
        final Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("api", "customer/account/get_hard_copy_price_v1");
        AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "hard_copy_price_api_confirm_payment", eventParams));

        HashMap<String, String> params = new HashMap<>();
        params.put("source", "consumer_app");
        // app_version is sent as the string "352".
        params.put("app_version", Integer.toString(352));

        GsonPostRequest gsonRequest = new GsonPostRequest("customer/account/get_hard_copy_price_v1", HardCopyResponse.class, new Response.Listener<HardCopyResponse>() {
            @Override
            public void onResponse(HardCopyResponse response) {

                // Responses that arrive after the activity starts finishing are ignored, so no
                // view is touched.
                if (!isFinishing()) {
                    if (response == null) {
                        return;
                    }
                    // On failure the hard copy box is cleared and the dialog dismissed before
                    // returning, so the totals are not refreshed.
                    if (!response.isSuccess()) {

                        eventParams.put("status", false);
                        eventParams.put("status_message", response.getMessage());
                        AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "hard_copy_price_api_confirm_payment", eventParams));

                        hardCopyCheckBox.setChecked(false);
                        getProgressDialog(ConfirmPaymentActivity.this).dismiss();
                        AppUtils.showToast(getActivity(), response.getMessage());
                        return;
                    }

                    hardCopyCheckBox.setChecked(response.getHardCopyData().isAuto_check());

                    eventParams.put("status", true);
                    eventParams.put("status_message", "price = " + response.getHardCopyData().getPrice() + " / " + response.getMessage());
                    AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "hard_copy_price_api_confirm_payment", eventParams));

                    setPromoCode(ConfirmPaymentActivity.this, response.getHardCopyData().getDeliveryTimeMessage());
                    // The price must be a whole-number string such as "150". A value like "150.5"
                    // makes parseInt throw NumberFormatException, which this listener does not
                    // catch.
                    setPointsBalance(ConfirmPaymentActivity.this, Integer.parseInt(response.getHardCopyData().getPrice()));
                    getMessageView(ConfirmPaymentActivity.this).setText("Need a Diet Consultation @ Rs." + response.getHardCopyData().getDietCharge() + "?");
                    setReportAmount(ConfirmPaymentActivity.this, response.getHardCopyData().getDietCharge());

                    try {
                        getProgressDialog(ConfirmPaymentActivity.this).dismiss();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    refreshTotals(ConfirmPaymentActivity.this);

                    refreshPriceBreakdown(ConfirmPaymentActivity.this);

                    // The saved preference is reapplied after the server's auto_check value and
                    // the totals have been set above.
                    restoreWalletCheckState();
                }
            }
        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                if (!isFinishing()) {

                    eventParams.put("api_failed", true);
                    eventParams.put("error_message", ApiErrorHelper.getErrorMessage(error));
                    AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "hard_copy_price_api_confirm_payment", eventParams));

                    getProgressDialog(ConfirmPaymentActivity.this).dismiss();
                    AppUtils.showVolleyError(getActivity(), error);
                }
            }
        }), params);

        // Add the request to the RequestQueue.
        TortarexApplication.getRequestQueue().add(gsonRequest);
    }

    private void showCouponGiftrConflict(String title) {
        try {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded);
            // Dialog buttons dismiss the dialog on their own, so the empty OK handler only closes
            // it.
            builder.setTitle(title)
                    .setMessage("Coupon and Examplecare E-Gift Cards cannot be applied together.")
                    .setPositiveButton("OK", (dialogInterface, i) -> {
                        // Do nothing
                    })
                    .show();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Both listeners dismiss the shared progressDialog, but this method never shows it. A true
     * status opens OrderCompletedActivity with the response data; a false status shows the server
     * message.
     */
    private void fetchSubscriptionThankYou(String pack_id) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("data", buildSubscriptionPayload(pack_id));

        GsonPostRequest request = new GsonPostRequest("customer/account/showSubscriptionsThankyou", SubscriptionThankYouModel.class, new Response.Listener<SubscriptionThankYouModel>() {
            @Override
            public void onResponse(SubscriptionThankYouModel response) {
                if (!isFinishing()) {
                    getProgressDialog(ConfirmPaymentActivity.this).dismiss();
                    if (response == null) {
                        return;
                    }
                    if (response.isStatus()) {
                        Intent intent = new Intent(getActivity(), OrderCompletedActivity.class);
                        intent.putExtra("subscription_data", response.getData());
                        startActivity(intent);
                    } else {
                        AppUtils.showToast(getActivity(), response.getMessage());
                    }
                }
            }
        }, new ErrorResponseListener(getActivity(), (Response.ErrorListener) error -> {
            // Unlike the success listener, this dismiss runs even when the activity is finishing.
            getProgressDialog(ConfirmPaymentActivity.this).dismiss();
            if (!isFinishing()) {
                // no error feedback is shown
            }
        }), params);

        TortarexApplication.getRequestQueue().add(request);
    }

    private void showAlertDialog(String remark) {
        try {
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded);
            View layout = getLayoutInflater().inflate(R.layout.awesome_alert, null);
            TextView content = layout.findViewById(R.id.content_txt);
            content.setText(AppUtils.fromHtml(remark));
            builder.setView(layout);

            // create dialog box
            AlertDialog dialog = builder.create();
            // The dialog closes on an outside tap, on back, or through awesome_btn.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            View awesomeBtn = layout.findViewById(R.id.awesome_btn);
            awesomeBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    try {
                        dialog.dismiss();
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
}
