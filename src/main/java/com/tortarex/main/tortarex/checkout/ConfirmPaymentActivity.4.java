package com.tortarex.main.tortarex.checkout;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.ChargedEventData;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.AppConstants;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter;
import com.tortarex.main.tortarex.checkout.models.OnlinePaymentOfferResponse;
import com.tortarex.main.tortarex.checkout.models.TimeSlots;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.PaymentHandler;
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment;
import com.tortarex.main.tortarex.databinding.LargeFormViewBinding;
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet;
import com.tortarex.main.tortarex.giftr.adapters.CouponAdapter;
import com.tortarex.main.tortarex.models.AddressResponse;
import com.tortarex.main.tortarex.models.BookingConfirmResponse;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.OrderBooking;
import com.tortarex.main.tortarex.models.PayUResponse;
import com.tortarex.main.tortarex.utils.CommonUtils;
import com.tortarex.main.tortarex.utils.DialogCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfirmPaymentActivity extends BaseActivity implements
        PaymentHandler.PaymentUtilsInterface,
        CompoundButton.OnCheckedChangeListener,
        CouponBottomSheetFragment.CouponListener,
        PaymentBottomSheet.CheckoutCallback,
        CustomerSelectionBottomSheet.OnFragmentInteractionListener, PaymentOptionAdapter.PaymentOptionListener, CouponAdapter.OnCouponClickListener {

    private static final String TAG;
    private TextView discountView;
    private LinearLayout containerLayout;
    private int selectedPosition;
    private TextView amountText;
    private LinearLayout couponContainer;
    private View offerView;
    private int amount;
    private int selectedAmount;
    private boolean cartVerified;
    private ProgressDialog progressDialog;
    private PaymentOptionAdapter paymentAdapter;
    private LargeFormViewBinding binding;
    private String userId;
    private PayUResponse payUResponse;
    private String paymentType;
    private boolean tortarexVoucherApplied;
    private int appliedHCash;
    private CartResponse.Cart cart;
    private AddressResponse.Address address;
    private TimeSlots.TimeSlotItem timeSlot;
    private Toolbar toolbar;
    private CheckBox promoCashCheckBox;
    private TextView totalText;
    private int promoCashAmount;
    private int payableAmount = 0;
    double amount2 = 0;
    private int pendingCount = 0;

    /**
     * Builds the online-offer card from the first option only. An empty list throws on get(0), the
     * exception is caught below, and the card stays hidden.
     */
    private void setupOfferClaim(ArrayList onlineOfferOptionsList) {
        try {
            // Show the first online offer option
            OnlinePaymentOfferResponse.Options options = (OnlinePaymentOfferResponse.Options) onlineOfferOptionsList.get(0);

            // A null first option leaves the card hidden. Both listeners are still attached, and
            // the add button then does nothing.
            if (options != null) {

                binding.thirteenthCard.setVisibility(View.VISIBLE);
                binding.eighthTitleText.setText(options.getLabel());

            }

            binding.quaternaryButton.setOnClickListener(v -> {

                if (options != null) {

                    try {
                        AppUtils.trackEvent(ConfirmPaymentActivity.this, "on click add button", "n_online_claim_add", "confirm_payment", null, null, false);
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }

                    // The offer is applied before the coupon code is set to the option's id.
                    applyOfferOption(ConfirmPaymentActivity.this, options);
                    setCouponCode(ConfirmPaymentActivity.this, options.getId());

                }

            });

            binding.firstImage.setOnClickListener(v -> {

                try {
                    AppUtils.trackEvent(ConfirmPaymentActivity.this, "on click remove button", "n_online_claim_remove", "confirm_payment", null, null, false);
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }

                // Each cleanup step has its own try, so a failure in one does not skip the ones
                // after it.
                try{
                    clearOnlineOffer();
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }

                try{
                    resetPaymentSelection(ConfirmPaymentActivity.this);
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }

                // This runs last and outside any inner try, so the totals are always recomputed
                // after removal. Its exceptions reach the outer catch only because they are thrown
                // inside the listener.
                refreshPaymentAfterPromoCash(ConfirmPaymentActivity.this);

            });

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * These static helpers give other classes in the package access to this activity's private
     * fields and methods.
     */
    static CheckBox getPromoCashCheckBox(ConfirmPaymentActivity activity) {
        return activity.promoCashCheckBox;
    }

    static void setSelectedPosition(ConfirmPaymentActivity activity, int position) {
        activity.selectedPosition = position;
    }

    /**
     * Each style call sits inside the null check, so this does nothing before binding is set.
     */
    private void styleCardView() {
        try {
            if(binding != null) {

                try {
                    binding.tenthCard.setStrokeColor(Color.parseColor("#9C9C9C")); // Border color
                    binding.tenthCard.setCardBackgroundColor(Color.parseColor("#FFFFFF")); // Background color
                    binding.thirdInputEditText.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    binding.sixthButton.setVisibility(View.VISIBLE);
                    binding.thirdInputLayout.setEndIconVisible(false);// Hide end icon
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Confirms the booking after payment. On success it opens the order-complete screen, on a
     * rejected response it shows the server message, and on a network error it refreshes the
     * payment state.
     */
    private void confirmBooking() {

        progressDialog.setMessage(getString(R.string.confirming_your_order));
        // confirmBooking can follow createOrder while its dialog is still up. Checking isShowing
        // avoids showing the dialog twice.
        if (!progressDialog.isShowing())
            progressDialog.show();



        AppUtils.trackScreenEvent(getActivity(), "payment successfully done", "payment_success", "Checkout");

        ArrayList<String> providerName = new ArrayList<>();

        // This one map is shared by the request and both callbacks. It is tracked first with only
        // "api", then again with the status or error keys added to it.
        Map<String, Object> eventObject = new HashMap<>();

        eventObject.put("api", "customer/account/booking_confirm");

        // Track a custom event
        AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "booking_confirm_api_confirm_payment", eventObject));

        GsonPostRequest<BookingConfirmResponse> gsonPostRequest = new GsonPostRequest<>(
                "customer/account/booking_confirm"
                , BookingConfirmResponse.class,
                new Response.Listener<BookingConfirmResponse>() {
                    @Override
                    public void onResponse(BookingConfirmResponse bookingConfirmResponse) {

                        try {

                            // The booking-confirm call can return after the screen is closed. The
                            // dialog is still dismissed so it does not outlive the activity.
                            if (ConfirmPaymentActivity.this == null || ConfirmPaymentActivity.this.isFinishing()) {
                                getProgressDialog(ConfirmPaymentActivity.this).dismiss();
                                return;
                            }

                            // This is reset before the null check, so it happens for every
                            // response that arrives while the screen is open. It is also reset on
                            // failure responses.
                            setCodPaymentSelected(ConfirmPaymentActivity.this, false);

                            if (bookingConfirmResponse == null) {
                                getProgressDialog(ConfirmPaymentActivity.this).dismiss();
                                return;
                            }

                            if (bookingConfirmResponse.isSuccess()) {

                                if (getActivity() != null && getActivity().getApplicationContext() != null) {
                                    getProgressDialog(ConfirmPaymentActivity.this).dismiss();
                                }

                                // A subscription id sends the flow to setAppointmentDate instead
                                // of the order-complete screen. No charged event is recorded and
                                // no navigation happens on this branch.
                                if (bookingConfirmResponse.getBookingConfirmData().getSubscription_id() != null) {

                                    setAppointmentDate(ConfirmPaymentActivity.this, bookingConfirmResponse.getBookingConfirmData().getSubscription_id());

                                } else {

                                    getProgressDialog(ConfirmPaymentActivity.this).dismiss();

                                    eventObject.put("status", true);
                                    eventObject.put("status_message", bookingConfirmResponse.getMessage());

                                    AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "booking_confirm_api_confirm_payment", eventObject));

                                    // An empty string stands in for "no coupon". That covers a
                                    // null coupon, a null code and an empty code.
                                    String couponCode = (getCouponData(ConfirmPaymentActivity.this) != null) && (getCouponData(ConfirmPaymentActivity.this).getCoupon_code() != null) && (!TextUtils.isEmpty(getCouponData(ConfirmPaymentActivity.this).getCoupon_code())) ? getCouponData(ConfirmPaymentActivity.this).getCoupon_code() : "";

                                    // The hard-copy price counts as the coupon value only while
                                    // the discount row is visible. Otherwise 0 is reported.
                                    int couponValue = getDiscountView(ConfirmPaymentActivity.this).getVisibility() == View.VISIBLE ? getHardCopyPrice(ConfirmPaymentActivity.this) : 0;

                                    ChargedEventData.getInstance(getBookingId(ConfirmPaymentActivity.this), getPaymentType2(ConfirmPaymentActivity.this), getR(ConfirmPaymentActivity.this), getDeliveryCharge(ConfirmPaymentActivity.this), couponCode, getCouponDiscount(ConfirmPaymentActivity.this), couponValue);

                                    // Pay-now is turned off before leaving, so the same booking
                                    // cannot be paid or confirmed a second time from this screen.
                                    setPayNowEnabled(ConfirmPaymentActivity.this, false);

                                    Intent i = new Intent(getActivity(), OrderCompletedActivity.class);

                                    if (bookingConfirmResponse.getBookingConfirmData() != null && bookingConfirmResponse.getBookingConfirmData().getProlactinText() != null) {
                                        i.putExtra("prolactin_text", bookingConfirmResponse.getBookingConfirmData().getProlactinText());
                                    }

                                    // Only the exact string "1" means fasting is required. A null,
                                    // "0" or any other value sends false.
                                    if ("1".equals(bookingConfirmResponse.getBookingConfirmData().getFasting())) {
                                        i.putExtra("fasting_req", true);
                                    } else {
                                        i.putExtra("fasting_req", false);
                                    }

                                        String fasting_time = bookingConfirmResponse.getBookingConfirmData().getFasting_time();

                                    if (!TextUtils.isEmpty(fasting_time))
                                        i.putExtra("fasting_time", fasting_time);


                                    // Extras are looked up by their key strings, so these keys
                                    // must stay exactly as the receiving screen reads them.
                                    i.putExtra("bookinf_id", getBookingId(ConfirmPaymentActivity.this));
                                    i.putExtra("is_scan", isCodPaymentSelected(ConfirmPaymentActivity.this));
                                    i.putExtra("booking_id_radioloy", getRadiologyBookingId(ConfirmPaymentActivity.this));

                                    // Collection time and date are sent only for pathology carts.
                                    // Example: slot 07:00–08:00 becomes "START - END" with both
                                    // ends uppercased by reformatDate.
                                    if (getCart(ConfirmPaymentActivity.this).isPathology()) {

                                        i.putExtra("collection_time", String.format("%s - %s", AppUtils.reformatDate(getTimeSlot(ConfirmPaymentActivity.this).getStartTime()).toUpperCase(), AppUtils.reformatDate(getTimeSlot(ConfirmPaymentActivity.this).getEndTime()).toUpperCase()));
                                        i.putExtra("collection_date", getAppointmentDate(ConfirmPaymentActivity.this));

                                    }

                                    if (getCart(ConfirmPaymentActivity.this).getRadiologyRequestModels() != null) {

                                        // Only the first radiology slot is passed on, even when
                                        // the cart holds several.
                                        i.putExtra("radiology_slot", (Parcelable) getCart(ConfirmPaymentActivity.this).getRadiologyRequestModels().get(0));

                                    }

                                    try {
                                        AppUtils.trackScreenEvent(getActivity(), "Order completed successfully","n_order_complete","Checkout");

                                        try {

                                            if (AppPreferences.getInstance().isNewCustomer(ConfirmPaymentActivity.this)) {
                                                AppUtils.trackScreenEvent(ConfirmPaymentActivity.this, "Order completed successfully", "n_order_complete_new", "Checkout");
                                            } else {
                                                AppUtils.trackScreenEvent(ConfirmPaymentActivity.this, "Order completed successfully", "n_order_complete_existing", "Checkout");
                                            }
                                        }catch(Exception ex){
                                            AppUtils.logException(ex);
                                        }

                                    } catch (Exception ex) {
                                        AppUtils.logException(ex);
                                    }

                                    startActivity(i);
                                }

                            } else {

                                getProgressDialog(ConfirmPaymentActivity.this).dismiss();

                                setPromoMessage(ConfirmPaymentActivity.this, bookingConfirmResponse.getMessage());

                                // The gift-card snackbar is shown only while the booking is not
                                // complete.
                                if(!isBookingComplete()){
                                    CommonUtils.Companion.showClaimGiftCardSnackbar(ConfirmPaymentActivity.this, "" ,getGiftCardNumber(ConfirmPaymentActivity.this)+"", true);
                                }


                                eventObject.put("status", false);
                                eventObject.put("status_message", bookingConfirmResponse.getMessage());

                                AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "booking_confirm_api_confirm_payment", eventObject));

                                // Totals are recomputed after a rejected confirmation, so the
                                // screen matches the server state before the user retries.
                                runUpdateTotals(ConfirmPaymentActivity.this);


                            }

                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }


                    }
                },
                new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        try {

                            if (ConfirmPaymentActivity.this == null || ConfirmPaymentActivity.this.isFinishing()) {
                                return;
                            }

                            eventObject.put("api_failed", true);
                            eventObject.put("error_message", ApiErrorHelper.getErrorMessage(error));

                            AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "booking_confirm_api_confirm_payment", eventObject));

                            // The payment state is refreshed before the dialog is dismissed, so
                            // the user cannot act on stale options.
                            refreshPaymentState(ConfirmPaymentActivity.this);

                            getProgressDialog(ConfirmPaymentActivity.this).dismiss();

                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                    }
                }), buildRequestParams());

        TortarexApplication.getRequestQueue().add(gsonPostRequest);


    }

    /**
     * Cart-supplied payment options take priority over the default list. An empty or null list
     * leaves the recycler without an adapter and paymentType unchanged.
     */
    private void setupPaymentOptions() {
        try {

            ArrayList options;

            if (cart != null && cart.getPaymentOptions() != null) {

                options = cart.getPaymentOptions();

            } else {

                options = getPaymentOptionsList();

            }
            // Set up the adapter with the provided payment options
            if (options != null && options.size() > 0) {
                paymentAdapter = new PaymentOptionAdapter(ConfirmPaymentActivity.this, options, ConfirmPaymentActivity.this, true);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ConfirmPaymentActivity.this, LinearLayoutManager.VERTICAL, false);
                binding.recyclerView.setLayoutManager(linearLayoutManager);
                binding.recyclerView.setAdapter(paymentAdapter);

                // The default payment type is taken from the same list the adapter shows, so the
                // preselection matches what is displayed.
                paymentType = CommonUtils.Companion.getDefaultPaymentType(options);
            }

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    static int getAppliedHCash(ConfirmPaymentActivity activity) {
        return activity.appliedHCash;
    }

    static void refreshPaymentDetails(ConfirmPaymentActivity activity) {
        activity.updatePaymentDetails();
    }

    // **************** Reusable Code ***********************

    private String buildRequestJson() {
        try {

            JSONObject jsonObject = new JSONObject();

            // Builds the shared request body. Any exception returns "" instead of partial JSON.
            jsonObject.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));

            int customerId = 0;

            // customerId stays 0 when the preference is missing or not numeric. Example: "abc"
            // fails parseInt, gets logged, and 0 is sent.
            try {
                if (AppPreferences.getInstance().getCustomerId(ConfirmPaymentActivity.this) != null) {
                    customerId = Integer.parseInt(AppPreferences.getInstance().getCustomerId(ConfirmPaymentActivity.this));
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }


            // A verified cart is sent as channel "3" with the customer id as the channel user.
            // Otherwise both fields are "0".
            if (cartVerified) {

                jsonObject.put("channel_type", "3");
                jsonObject.put("channel_user", String.valueOf(customerId));

                // Gson output must be a JSON array here. Any other shape throws, and the whole
                // method then returns "".
                if (cart != null)
                    jsonObject.put("cghs_info", new JSONArray(new Gson().toJson(cart.getCghs_data())));
            } else {
                jsonObject.put("channel_type", "0");
                jsonObject.put("channel_user", "0");
            }


            jsonObject.put("source", "consumer_app");
            // The app version is a fixed 352, sent as the string "352".
            jsonObject.put("app_version", Integer.toString(352));


            String cityId = AppPreferences.getInstance().getCityId(getActivity());

            // city_id is left out entirely when the stored city is empty or null.
            if (!TextUtils.isEmpty(cityId)) {
                jsonObject.put("city_id", cityId);
            }
            return jsonObject.toString();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return "";
    }

    static TextView getDiscountView(ConfirmPaymentActivity activity) {
        return activity.discountView;
    }

    static void applyPaymentOptions(ConfirmPaymentActivity activity, ArrayList list, String first, String second) {
        activity.updatePaymentOptions(list, first, second);
    }

    /**
     * Creates the booking on the server, then starts COD, Paytm or PhonePe based on the selected
     * payment type.
     */
    private void createOrder() {


        HashMap<String, String> params = new HashMap<>();

        progressDialog.setMessage(getString(R.string.creating_your_booking));
        // The dialog is shown here without an isShowing check.
        progressDialog.show();

        params.put("user_id", userId);
        params.put("data", buildBookingData());
        params.put("source", "consumer_app");
        params.put("app_version", Integer.toString(352));

        Map<String, Object> eventObject = new HashMap<>();

        eventObject.put("api", "customer/account/book_order_v2");

        // Track a custom event
        AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "create_order_api_confirm_payment", eventObject));

        GsonPostRequest<OrderBooking> gsonPostRequest = new GsonPostRequest<>(
                "customer/account/book_order_v2"
                , OrderBooking.class,
                new Response.Listener<OrderBooking>() {
                    @Override
                    public void onResponse(OrderBooking orderBooking) {

                        // No dialog is dismissed on these early returns. A null response leaves
                        // the "creating" dialog on screen.
                        if (ConfirmPaymentActivity.this.isFinishing()) {
                            return;
                        }

                        if (orderBooking == null) {
                            return;
                        }

                        if (orderBooking.isSuccess()) {

                            // Once the order exists, the local cart is emptied before any payment
                            // starts. A later payment failure does not bring the cart back.
                            setPayNowEnabled(ConfirmPaymentActivity.this, true);

                            // Reset the cart
                            TortarexApplication.setCartCount(0);
                            TortarexApplication.clearCart();

                            // The booking ids must be stored before PaymentHandler is built,
                            // because it is created with getBookingId.
                            setBookingId(ConfirmPaymentActivity.this, orderBooking.getDataBookings().getBookingid());
                            setRadiologyBookingId(ConfirmPaymentActivity.this, orderBooking.getDataBookings().getRadiology_booking_id());
                            AppPreferences.getInstance().setOptInStatus(ConfirmPaymentActivity.this, orderBooking.getDataBookings().isOpt_in_status());

                            final PaymentHandler paymentHandler = new PaymentHandler(getActivity(), getBookingId(ConfirmPaymentActivity.this));
                            paymentHandler.setPaymentListener(ConfirmPaymentActivity.this);

                            // Payment type is matched without regard to case. Any value that is
                            // neither "cod" nor "paytm", including null, goes to the PhonePe
                            // branch.
                            if (getPaymentType2(ConfirmPaymentActivity.this) != null && getPaymentType2(ConfirmPaymentActivity.this).equalsIgnoreCase("cod")) {


                                try {
                                    eventObject.put("selected_payment_option", AppConstants.PaymentMode.COD);
                                } catch (Exception ex) {
                                    AppUtils.logException(ex);
                                }


                                // COD needs no gateway, so this skips straight to the next step.
                                // The progress dialog is not dismissed on this branch.
                                refreshGiftrFor(ConfirmPaymentActivity.this);
                            } else if (getPaymentType2(ConfirmPaymentActivity.this) != null && getPaymentType2(ConfirmPaymentActivity.this).equalsIgnoreCase("paytm")) {


                                try {
                                    eventObject.put("selected_payment_option", AppConstants.PaymentMode.Paytm);
                                } catch (Exception ex) {
                                    AppUtils.logException(ex);
                                }

                                try {
                                    getProgressDialog(ConfirmPaymentActivity.this).dismiss();
                                } catch (Exception ex) {
                                    AppUtils.logException(ex);
                                }

                                // This local amount hides the amount field, and only the server's
                                // order price is used. A price of 0 skips the gateway entirely.
                                int amount = orderBooking.getDataBookings().getOrder_price();

                                if (amount == 0) {
                                    refreshGiftrFor(ConfirmPaymentActivity.this);
                                } else {
                                    paymentHandler.startPaytmPayment(amount, false);
                                }
                            } else {

                                try {
                                    eventObject.put("selected_payment_option", AppConstants.PaymentMode.PhonePe);
                                } catch (Exception ex) {
                                    AppUtils.logException(ex);
                                }

                                try {
                                    getProgressDialog(ConfirmPaymentActivity.this).dismiss();
                                } catch (Exception ex) {
                                    AppUtils.logException(ex);
                                }

                                try {

                                    // This is the same zero-price shortcut as for Paytm, so a
                                    // fully discounted order never opens the UPI flow.
                                    int amount = orderBooking.getDataBookings().getOrder_price();

                                    if (amount == 0) {
                                        refreshGiftrFor(ConfirmPaymentActivity.this);
                                    } else {
                                        paymentHandler.startPhonePeUpiFlow(amount);
                                    }
                                } catch (Exception ex) {
                                    AppUtils.logException(ex);
                                }
                            }

                            // Success analytics are sent after the payment flow has been started,
                            // whichever branch was taken.
                            eventObject.put("status", true);
                            eventObject.put("status_message", orderBooking.getMessage());

                            // Track a custom event
                            AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "create_order_api_confirm_payment", eventObject));

                        } else {


                            getProgressDialog(ConfirmPaymentActivity.this).dismiss();


                            if (orderBooking.getDataBookings() != null) {
                                // A taken slot shows the server's slot-taken message instead of a
                                // dialog, and totals are not recomputed.
                                if (orderBooking.getDataBookings().isSlottaken()) {


                                    eventObject.put("status", false);
                                    eventObject.put("status_message", orderBooking.getMessage());

                                    eventObject.put("time_slot_taken_message", orderBooking.getDataBookings().getSlotTakenMessage());

                                    // Track a custom event
                                    AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "create_order_api_confirm_payment", eventObject));

                                    showBenefitText(ConfirmPaymentActivity.this, orderBooking.getDataBookings().getSlotTakenMessage());

                                } else {


                                    eventObject.put("status", false);
                                    eventObject.put("status_message", orderBooking.getMessage());

                                    // Track a custom event
                                    AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "create_order_api_confirm_payment", eventObject));

                                    // A null or empty message shows nothing, so the user is left
                                    // on the screen with no prompt.
                                    if (orderBooking.getMessage() != null && !orderBooking.getMessage().isEmpty()) {

                                        String message = orderBooking.getMessage();

                                        CommonUtils.Companion.showAlertDialog(ConfirmPaymentActivity.this, "", message, false, "OK","", new DialogCallback() {
                                            @Override
                                            public void onConfirm() {
                                                // Totals are recomputed only when the user taps OK.
                                                runUpdateTotals(ConfirmPaymentActivity.this);
                                            }
                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                    }

                                }
                            } else {


                                eventObject.put("status", false);
                                eventObject.put("status_message", orderBooking.getMessage());

                                // Track a custom event
                                AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "create_order_api_confirm_payment", eventObject));

                                if (orderBooking.getMessage() != null && !orderBooking.getMessage().isEmpty()) {

                                    String message = orderBooking.getMessage();

                                    CommonUtils.Companion.showAlertDialog(ConfirmPaymentActivity.this, "", message, false, "OK","", new DialogCallback() {
                                        @Override
                                        public void onConfirm() {
                                            runUpdateTotals(ConfirmPaymentActivity.this);
                                        }
                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                }

                            }

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (ConfirmPaymentActivity.this.isFinishing()) {
                            return;
                        }

                        eventObject.put("api_failed", true);
                        eventObject.put("error_message", ApiErrorHelper.getErrorMessage(error));

                        // Track a custom event
                        AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "create_order_api_confirm_payment", eventObject));

                        getProgressDialog(ConfirmPaymentActivity.this).dismiss();

                        // Unlike booking confirm, this error listener is not wrapped in
                        // ErrorResponseListener. The error is shown to the user directly.
                        AppUtils.showVolleyError(getActivity(), error);


                    }
                }
                , params);

        TortarexApplication.getRequestQueue().add(gsonPostRequest);


    }

}
