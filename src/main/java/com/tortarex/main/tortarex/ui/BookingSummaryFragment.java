/*
 * Shows a booking summary for the address, date and time slot passed in as arguments, then turns
 * the cart into a confirmed booking. Loading is chained: onCreateView calls fetchHardCopyPrice,
 * whose success calls fetchCart, which fills the list and the price footer. The pay button calls
 * fetchConvenienceFee. That opens a payment options screen whose choice comes back through
 * onPaymentSelected, which stores the choice in fields and calls bookOrder. bookOrder creates the
 * booking on the server, then either confirms it at once or starts an online payment through
 * PaymentHandler. Gateway results arrive in onActivityResult or the Paytm callback, set
 * payResultPending, and onResume then calls confirmBooking; failed or cancelled payments are
 * reported through reportPaymentFailure.
 */
package com.tortarex.main.tortarex.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.adpaters.CartItemAdapter;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.FirebaseAnalyticsHelper;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.AppConstants;
import com.tortarex.main.tortarex.apiClientHandler.GsonGetRequest;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.PaymentActions;
import com.tortarex.main.tortarex.common.PaymentHandler;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.models.AddressResponse;
import com.tortarex.main.tortarex.models.BookingConfirmResponse;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.CommonModel;
import com.tortarex.main.tortarex.models.CouponResponse;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.models.HardCopyResponse;
import com.tortarex.main.tortarex.models.OrderBooking;
import com.tortarex.main.tortarex.models.PayUResponse;
import com.tortarex.main.tortarex.models.PaytmResponse;
import com.tortarex.main.tortarex.models.PhonePayHashResponse;
import com.tortarex.main.tortarex.models.TimeSlotResponse;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.TransactionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class BookingSummaryFragment extends Fragment implements View.OnClickListener, PaymentOptionsFragment.PaymentSelectListener, PaymentHandler.PaymentUtilsInterface {
    /**
     * Used only as the tag for DebugLog.error calls in buildOrderJson and the Paytm transaction
     * callback.
     */
    private static final String TAG = "p1";
    private ListView listView;
    private View dataView;
    private TextView payButton;
    private TextView collectionDateView;
    private String date;
    private TextView collectionTimeView;
    private View emptyView;
    private CartItemAdapter adapter;
    private CartResponse.Cart cart;
    private Activity hostActivity;
    private TextView tortarexPriceView;
    private TextView marketPriceView;
    private TextView discountView;
    private View totalDiscountView;
    /**
     * Becomes true when book_order_v2 succeeds and false when booking_confirm succeeds. While it
     * is true, back asks before leaving, onResume shows the order status text, and the pay button
     * opens PaymentSelectionFragment instead of PaymentOptionsFragment.
     */
    private boolean hasUnsavedProgress = false;
    private PaytmResponse paytmResponse;
    private PayUResponse payuResponse;
    /**
     * Starts empty and is replaced by the code chosen in onPaymentSelected; it is sent as the
     * "coupon" parameter of booking_confirm.
     */
    private String couponCode = "";
    /**
     * Gateway code from onPaymentSelected. In bookOrder, 1 confirms at once, 3 starts the Paytm
     * flow and any other value starts startPayuPayment; confirmBooking maps 1, 2 and 3 to "cod",
     * "online" and "paytm".
     */
    private int paymentType;
    /**
     * Read from the arguments in onCreate, then overwritten with the id that book_order_v2
     * returns. PaymentHandler, confirmBooking, reportPaymentFailure and openPaymentSelection all
     * use this value.
     */
    private String bookingId;
    private String hardCopy;
    private String fastingTime;
    private int paymentMode;
    private CouponResponse.CouponData couponData;
    private double amount;
    /**
     * Filled only by a successful getConvenienceFee response and passed on as a string to both
     * payment screens.
     */
    private Integer convenienceFee;
    private String convenienceFeeInfo;
    /**
     * Server price parsed as an int and widened to double. It goes to PaymentOptionsFragment and,
     * when a hard copy is chosen, becomes the COD restriction limit in openPaymentSelection.
     */
    private double hardCopyPrice;
    private View rootView;
    /**
     * Set when a gateway reports a non-failed payment and cleared when booking_confirm answers.
     * onResume uses it to send the confirmation once the fragment is visible again.
     */
    private boolean payResultPending;
    private AddressResponse.Address address;
    private TimeSlotResponse.TimeSlot timeSlot;

    /**
     * Needs address, date, timeSlot and the payment fields that onPaymentSelected stores, because
     * buildOrderJson and the success branch read them. A success clears the local cart and moves
     * on to payment or confirmation. A refusal shows the slot-taken dialog or the server message.
     */
    private void bookOrder() {

        HashMap<String, String> params = new HashMap<>();
        AppUtils.showProgressDialog(hostActivity, "Please wait", R.color.white);
        // buildOrderJson returns null if building the JSON throws, and in that case the "data"
        // entry is null.
        params.put("data", buildOrderJson());
        params.put("app_version", Integer.toString(352));

        GsonPostRequest<OrderBooking> request = new GsonPostRequest<>("customer/account/book_order_v2", OrderBooking.class, new Response.Listener<OrderBooking>() {
            @Override
            public void onResponse(OrderBooking response) {

                AppUtils.dismissProgressDialog();

                if (response.isSuccess()) {
                    // Set before any payment starts, so a booking that exists but is not yet
                    // confirmed changes back handling and the pay button's target.
                    hasUnsavedProgress = true;
                    TortarexApplication.setCartCount(0);
                    TortarexApplication.clearCart();
                    // The server id replaces the argument value before the handler is built, so
                    // payment and later confirmation refer to this booking.
                    bookingId = response.getDataBookings().getBookingid();
                    PaymentHandler handler = new PaymentHandler(getActivity(), bookingId);
                    handler.setPaymentListener(BookingSummaryFragment.this);

                    // For example, paymentType 1 sends booking_confirm with "cod" right away. Type
                    // 3 opens Paytm for amount, and 2 goes through startPayuPayment. The online
                    // results come back through showPaytmPage or onActivityResult and are
                    // confirmed in onResume.
                    if (paymentType == 1) {
                        confirmBooking(paymentType, couponCode, paymentMode, hardCopy);
                    } else if (paymentType == 3) {
                        handler.startPaytmPayment(amount, false);
                    } else {
                        handler.startPayuPayment(amount, false);
                    }

                } else {

                    // getDataBookings is null-checked first, because a failed response may carry
                    // no booking data; without it the message falls back to a toast.
                    if (response.getDataBookings() != null && response.getDataBookings().isSlottaken()) {
                        showSlotTakenDialog(response.getDataBookings().getSlotTakenMessage());
                    } else {
                        AppUtils.showToast(hostActivity, response.getMessage());
                    }

                }
            }
        }, new Response.ErrorListener() {

            @Override

            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog();
                // This request uses a plain ErrorListener, so the error text comes only from
                // showVolleyError after the shared progress dialog is closed.
                AppUtils.showVolleyError(hostActivity, error);
            }
        }, params);
        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * Called only after the hard copy price has loaded. It replaces the adapter contents with the
     * server cart, toggles the empty and data views, and fills or removes the total-discount
     * footer.
     */
    private void fetchCart() {

        AppUtils.showProgressDialog(hostActivity, "Please wait", R.color.white);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());

        // Stays 0 when no channel is stored. A stored value that is not a number throws inside the
        // try, is logged, and also leaves 0.
        int cghsUserChannel = 0;
        try {
            if (AppPreferences.getInstance().getCghsUserChannel(requireActivity()) != null) {
                cghsUserChannel = Integer.parseInt(AppPreferences.getInstance().getCghsUserChannel(requireActivity()));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        // With the getCghs flag set, the request sends channel_type "3" and the parsed channel
        // user; otherwise both values are "0".
        if (AppPreferences.getInstance().getCghs(requireActivity())) {
            params.put("channel_type", "3");
            params.put("channel_user", String.valueOf(cghsUserChannel));
        } else {
            params.put("channel_type", "0");
            params.put("channel_user", "0");
        }

        params.put("source", "consumer_app");
        params.put("app_version", Integer.toString(352));

        // city_id is sent only when a non-empty city is stored; null and empty values leave the
        // key out.
        if (!(AppPreferences.getInstance().getCity(hostActivity) == null || AppPreferences.getInstance().getCity(hostActivity).isEmpty())) {

            params.put("city_id", AppPreferences.getInstance().getCity(hostActivity));

        }
        GsonPostRequest<CartResponse> request = new GsonPostRequest<>("customer/account/fetch_cart_v2", CartResponse.class, new Response.Listener<CartResponse>() {
            @Override
            public void onResponse(CartResponse response) {
                AppUtils.dismissProgressDialog();
                // The adapter is cleared before the branch, so a failed reload leaves the list
                // empty as well as showing the empty view.
                adapter.clear();

                if (response.isSuccess() && response.getCart() != null) {

                    emptyView.setVisibility(View.GONE);
                    dataView.setVisibility(View.VISIBLE);

                    cart = response.getCart();


                    if (cart != null && cart.getCustomers() != null && cart.getCustomers().size() > 0) {


                        ArrayList<CustomerResponse.Customer> customers = cart.getCustomers();

                        // Only customers with at least one package are shown
                        Iterator<CustomerResponse.Customer> iterator = customers.iterator();
                        // Removal goes through the iterator because removing from the list inside
                        // a for-each loop would throw ConcurrentModificationException.
                        while (iterator.hasNext()) {
                            CustomerResponse.Customer customer = iterator.next();
                            if (customer.getPackages() == null || customer.getPackages().size() == 0) {
                                iterator.remove();
                            }
                        }
                        adapter.addAll(customers);
                    }
                    adapter.notifyDataSetChanged();

                    // Market prices are parsed as whole rupee strings and summed over every
                    // package of every customer. For example, one customer with "1200" and another
                    // with "800" and "500" gives 2500. A non-numeric price throws
                    // NumberFormatException.
                    int totalMarketPrice = 0;
                    for (int i = 0; response.getCart().getCustomers() != null && i < response.getCart().getCustomers().size(); i++) {

                        for (int j = 0; j < response.getCart().getCustomers().get(i).getPackages().size(); j++) {
                            totalMarketPrice += Integer.parseInt(response.getCart().getCustomers().get(i).getPackages().get(j).getMarketPrice());
                        }

                    }

                    // A total of 0 is read as "no market price to compare", so the footer is taken
                    // off instead of showing a strike-through of zero.
                    if (totalMarketPrice != 0) {
                        listView.addFooterView(totalDiscountView);
                        marketPriceView.setText(String.format(hostActivity.getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(totalMarketPrice)));
                        ((StrikeTextView) marketPriceView).setAddStrike(true);
                        ((StrikeTextView) marketPriceView).setStrikeColor(ContextCompat.getColor(hostActivity, R.color.grey));
                        // The cart total is shown as a rupee amount. The discount percent comes
                        // from calculateDiscountPercentStr(cart total, market total) and is
                        // followed by the percent icon and the caps_off text.
                        tortarexPriceView.setText(String.format(hostActivity.getResources().getString(R.string.two_variable_concat), String.format(hostActivity.getResources().getString(R.string.rupees_sign_with_amount), cart.getTotalPrice()), ""));
                        discountView.setText(String.format(hostActivity.getResources().getString(R.string.two_variable_concat), String.valueOf(AppUtils.calculateDiscountPercentStr(cart.getTotalPrice(), String.valueOf(totalMarketPrice))), getString(R.string.percenatage_icon)) + " " + hostActivity.getResources().getString(R.string.caps_off));

                    } else {
                        listView.removeFooterView(totalDiscountView);
                    }

                } else {
                    // An unsuccessful response, or one with no cart, sets the global cart count to
                    // 0 so other screens also treat the cart as empty.
                    TortarexApplication.setCartCount(0);
                    emptyView.setVisibility(View.VISIBLE);
                    dataView.setVisibility(View.GONE);
                }
            }
        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog();
            }
        }), params);

        TortarexApplication.getRequestQueue().add(request);
    }

    private void fetchConvenienceFee() {
        // This request uses its own ProgressDialog instead of the shared AppUtils one, so it is
        // dismissed through the local reference in both listeners.
        ProgressDialog dialog = AppUtils.createProgressDialog(getActivity(), getString(R.string.preparing_order));
        HashMap<String, String> params = new HashMap<>();

        params.put("source", "consumer_app");
        params.put("user_id", AppPreferences.getInstance().getUserId(hostActivity));
        params.put("is_b2c", "1");
        params.put("city_id", AppPreferences.getInstance().getCity(hostActivity));
        params.put("is_subscription", "0");
        params.put("sample_available", "0");
        // Reads cart and timeSlot, so this needs a successful fetchCart; orderAmount is the cart
        // total string exactly as the server sent it.
        params.put("orderAmount", cart.getTotalPrice());
        params.put("slot_id", timeSlot.getSlotId());


        GsonPostRequest<CommonModel> request = new GsonPostRequest<>("Common_api/getConvenienceFee", CommonModel.class,
                new Response.Listener<CommonModel>() {
                    @Override
                    public void onResponse(CommonModel response) {
                        dialog.dismiss();
                        // An unsuccessful fee response closes the dialog and stops, so no payment
                        // screen opens.
                        if (!response.isSuccess()) {
                            return;
                        }

                        convenienceFee = response.getData().getConvenienceFee();
                        convenienceFeeInfo = response.getData().getConvenienceFeeInfo();
                        // If a booking already exists but is not confirmed, payment restarts for
                        // that booking. Otherwise PaymentOptionsFragment opens with this fragment
                        // as listener, and its choice returns through onPaymentSelected.
                        if (hasUnsavedProgressFlag()) {
                            openPaymentSelection();
                        } else {
                            // The cart total string is parsed to double here, so a non-numeric
                            // total throws before the screen opens.
                            PaymentOptionsFragment fragment = PaymentOptionsFragment.newInstance(Double.parseDouble(cart.getTotalPrice()), hardCopyPrice, cart, String.valueOf(convenienceFee), convenienceFeeInfo, timeSlot);
                            fragment.setListener(BookingSummaryFragment.this);
                            ((BaseActivity) hostActivity).addFragmentWithBackStack(fragment);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                AppUtils.showVolleyErrorOnUi(hostActivity, error);
            }
        }, params);
        // The dialog is shown before the request is queued, so it is on screen before either
        // listener can dismiss it.
        dialog.show();
        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * First step of the loading chain. Only a successful response goes on to fetchCart, so a
     * failure leaves both the data and empty views hidden.
     */
    private void fetchHardCopyPrice() {
        AppUtils.showProgressDialog(hostActivity, "Please wait", R.color.white);
        GsonGetRequest<HardCopyResponse> request = new GsonGetRequest<>("customer/account/get_hard_copy_price_v1", HardCopyResponse.class, new Response.Listener<HardCopyResponse>() {
            @Override
            public void onResponse(HardCopyResponse response) {
                AppUtils.dismissProgressDialog();
                // hostActivity is set only in onAttach; the check stops the chain if it was never
                // set.
                if (hostActivity == null)
                    return;

                if (!response.isSuccess()) {
                    AppUtils.dismissProgressDialog();
                    Toast.makeText(hostActivity, response.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A price string such as "150" becomes 150.0; a non-integer string throws
                // NumberFormatException before the cart is fetched.
                hardCopyPrice = Integer.parseInt(response.getHardCopyData().getPrice());
                fetchCart();
            }
        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog();
            }
        }));
        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * The bundle keys "address", "slot" and "date" must match what onCreate reads. TimeSlot and
     * Address are passed as Parcelables.
     */
    public static BookingSummaryFragment newInstance(TimeSlotResponse.TimeSlot slot, String date, AddressResponse.Address address) {
        BookingSummaryFragment fragment = new BookingSummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("address", address);
        bundle.putParcelable("slot", slot);
        bundle.putString("date", date);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Coupon fields are added only when couponData is set. Any exception is logged and turns into
     * a null return instead of being thrown to bookOrder.
     */
    private String buildOrderJson() {
        try {

            JSONObject bookingObject = new JSONObject();
            bookingObject.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());
            bookingObject.put("address_id", address.getId());
            bookingObject.put("date", date);
            bookingObject.put("time_slot_id", timeSlot.getSlotId());
            bookingObject.put("hard_copy", hardCopy);
            bookingObject.put("city_id", AppPreferences.getInstance().getCity(hostActivity));

            if (couponData != null) {
                bookingObject.put("coupon_id", couponData.getCoupon_id());
                bookingObject.put("discount", couponData.getDiscount());
                bookingObject.put("new_coupon", couponData.getNew_coupon());
                bookingObject.put("coupon_code", couponData.getCoupon_code());
            }

            return bookingObject.toString();

        } catch (Exception e) {
            DebugLog.error(TAG, e.getMessage());
        }

        return null;
    }

    /**
     * Sends the failure and ignores the reply, because both listeners are empty. Mode 2 sends the
     * PayU payment type and mode 3 sends the Paytm one; each puts the same transaction id under
     * both paytmOrderId and txnid. Any other mode sends no payment_type.
     */
    private void reportPaymentFailure(String bookingId, String txnId, int paymentMode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("booking_id", bookingId);
        params.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
        params.put("source", "consumer_app");

        switch (paymentMode) {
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

        GsonPostRequest<BookingConfirmResponse> request = new GsonPostRequest<BookingConfirmResponse>("customer/account/payment_fail", BookingConfirmResponse.class, new Response.Listener<BookingConfirmResponse>() {
            @Override
            public void onResponse(BookingConfirmResponse response) {
            }
        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }), params);

        TortarexApplication.getRequestQueue().add(request);
    }

    private void openPaymentSelection() {
        // The hard copy match ignores case. For example, "Yes" with a price of 150 gives a limit
        // of 150.0, and anything else gives 0. hardCopy was stored by onPaymentSelected before the
        // booking existed.
        Double codRestrictionLimit = hardCopy.equalsIgnoreCase("yes") ? (double) hardCopyPrice : 0;
        // The stored payment choice, amount and convenience fee are passed as strings, so the
        // selection screen can restart payment for the existing bookingId.
        PaymentSelectionFragment fragment = PaymentSelectionFragment.newInstanceWithSlot(bookingId, timeSlot, cart.getTotalPrice(), codRestrictionLimit, couponCode, String.valueOf(paymentMode), String.valueOf(amount), String.valueOf(convenienceFee), convenienceFeeInfo);
        ((BaseActivity) hostActivity).addFragmentWithBackStack(fragment);
    }

    private void showSlotTakenDialog(String slottakenmsg) {
        // The dialog cannot be cancelled, so the user must press OK, which leaves this summary
        // screen.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(R.string.slot_taken)
                .setMessage(slottakenmsg).setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        // Popping needs an attached activity; if the fragment is detached, only
                        // the dialog is dismissed.
                        if (getActivity() != null) {
                            getActivity().getSupportFragmentManager().popBackStackImmediate();
                        }

                        dialog.dismiss();
                    }
                });

        alertDialogBuilder.setCancelable(false);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void showOrderStatus() {
        // Called from onResume and from confirmBooking's error listener; confirmBooking and
        // onActivityResult hide the same view.
        rootView.findViewById(R.id.txt_order_status).setVisibility(View.VISIBLE);
    }

    /**
     * Runs in onCreateView before listView.setAdapter. Any exception, such as a null address, is
     * logged so the rest of the view is still built.
     */
    private void addAddressHeader() {
        try {
            LayoutInflater inflater = LayoutInflater.from(hostActivity);
            View headerView = inflater.inflate(R.layout.view_header_booking_address, null);
            listView.addHeaderView(headerView);

            TextView customerNameTxv = (TextView) headerView.findViewById(R.id.txv_customer_name);
            TextView customerAddTxv = (TextView) headerView.findViewById(R.id.txv_customer_add);
            TextView customerCityTxv = (TextView) headerView.findViewById(R.id.txv_customer_city);

            customerNameTxv.setText(TortarexApplication.getCurrentUserData().getUser().getName());
            customerAddTxv.setText(address.getHouseNo() + ", " + address.getLocalityName());

            // With no pincode only the city is shown; otherwise the text reads city, a dash, then
            // the pincode.
            if (TextUtils.isEmpty(address.getPincode())) {
                customerCityTxv.setText(address.getCity());
            } else {
                customerCityTxv.setText(address.getCity() + " - " + address.getPincode());
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Confirms the booking created by bookOrder with the chosen payment type and any gateway
     * details. The status text is hidden while waiting and shown again if the request fails at
     * network level.
     */
    private void confirmBooking(int paymentGateway, String couponCode, int paymentMode, final String hardCopy) {
        rootView.findViewById(R.id.txt_order_status).setVisibility(View.GONE);
        AppUtils.showProgressDialog(hostActivity, "Please wait", R.color.white);

        final HashMap<String, String> params = new HashMap<>();
        params.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());
        params.put("booking_id", bookingId);
        params.put("app_version", Integer.toString(352));
        params.put("coupon", couponCode);
        params.put("app_version", Integer.toString(352));

        // Only gateway codes 1, 2 and 3 set payment_type; the checks below read that key.
        switch (paymentGateway) {
            case 1:
                params.put("payment_type", "cod");
                break;
            case 2:
                params.put("payment_type", "online");
                break;
            case 3:
                params.put("payment_type", "paytm");
                break;
        }

        params.put("hard_copy", hardCopy);

        // Online details come from the parsed gateway result. amount_to_be_paid is the chosen
        // amount formatted with one decimal place, for example 1499.0 becomes "1499.0".
        if (params.get("payment_type").equals("online") && payuResponse != null) {
            params.put("mode", payuResponse.getMode());
            params.put("unmappedstatus", payuResponse.getUnmappedstatus());
            params.put("txnid", payuResponse.getTxnid());
            params.put("amount_collected", payuResponse.getAmount());
            params.put("amount_to_be_paid", String.format("%.1f", amount));
            // cardCategory is optional in the gateway result and is sent only when present.
            if (payuResponse.getCardCategory() != null) {
                params.put("cardCategory", payuResponse.getCardCategory());
            }
            params.put("payment_source", payuResponse.getPaymentSource());
            params.put("PG_TYPE", payuResponse.getPgType());
            params.put("status", payuResponse.getStatus());
            params.put("productinfo", bookingId);
        }

        // For Paytm, amount_to_be_paid repeats the collected amount, and the source and PG type
        // are fixed strings instead of coming from the response.
        if (params.get("payment_type").equals("paytm") && paytmResponse != null) {
            params.put("mode", paytmResponse.getMode());
            params.put("mid", TortarexApplication.getExpediaId());
            params.put("unmappedstatus", paytmResponse.getUnmappedstatus());
            params.put("txnid", paytmResponse.getTxnid());
            params.put("amount_collected", paytmResponse.getAmount_collected());
            params.put("amount_to_be_paid", paytmResponse.getAmount_collected());
            params.put("payment_source", "PayTM");
            params.put("PG_TYPE", "PayTM");
            params.put("status", paytmResponse.getStatus());
            params.put("productinfo", bookingId);
            params.put("paytmOrderId", paytmResponse.getPaytmOrderId());
        }
        ArrayList<ArrayList<CartResponse.CartPackage>> customerPackages = new ArrayList<>();
        if (adapter.getItems() != null && !adapter.getItems().isEmpty()) {
            for (int i = 0; i < adapter.getItems().size(); i++) {
                customerPackages.add(((CustomerResponse.Customer) adapter.getItems().get(i)).getPackages());
            }
        }
        GsonPostRequest<BookingConfirmResponse> request = new GsonPostRequest<BookingConfirmResponse>("customer/account/booking_confirm", BookingConfirmResponse.class, new Response.Listener<BookingConfirmResponse>() {
            @Override
            public void onResponse(BookingConfirmResponse response) {
                try {
                    AppUtils.dismissProgressDialog();
                    // Cleared on any response, including failures, so onResume will not send the
                    // same confirmation again.
                    payResultPending = false;
                    if (response == null)
                        return;
                    if (!response.isSuccess()) {
                        Toast.makeText(hostActivity, response.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The amount is cast to long for analytics, so 1499.9 is logged as 1499.
                    FirebaseAnalyticsHelper.logAmount(hostActivity, params.get("payment_type"), (long) amount);

                    // With the booking confirmed, back navigation pops normally again and onResume
                    // no longer shows the status text.
                    hasUnsavedProgress = false;
                    if (response.getBookingConfirmData() != null) {
                        fastingTime = response.getBookingConfirmData().getFasting_time();
                        if (hostActivity instanceof BaseActivity) {
                            // A fasting flag of "0" opens the order summary with its first
                            // argument false; any other value passes true.
                            if (response.getBookingConfirmData().getFasting().equals("0")) {
                                ((BaseActivity) hostActivity).pushFragmentWithBackStack(OrderSummaryFragment.newInstance(false, fastingTime, bookingId, timeSlot.getTime(), "", true, false, "", null, response.getBookingConfirmData().getProlactinText(), false));
                            } else {
                                ((BaseActivity) hostActivity).pushFragmentWithBackStack(OrderSummaryFragment.newInstance(true, fastingTime, bookingId, timeSlot.getTime(), "", true, false, "", null, response.getBookingConfirmData().getProlactinText(), false));
                            }
                        }
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

            }
        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // After a network failure hasUnsavedProgress stays true, so the status text shows
                // and the pay button leads to PaymentSelectionFragment for a retry.
                showOrderStatus();
                AppUtils.dismissProgressDialog();
            }
        }), params);
        TortarexApplication.getRequestQueue().add(request);
    }


    public boolean hasUnsavedProgressFlag() {
        return hasUnsavedProgress;
    }

    /**
     * With an unconfirmed booking, YES opens MyBookingActivity on list type 1 with CLEAR_TOP and
     * NEW_TASK flags, and No just closes the dialog. Without one, the fragment is popped from
     * BaseActivity.
     */
    public void handleBack() {
        if (hasUnsavedProgress) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(hostActivity);
            alertDialogBuilder.setMessage("Your progress would be lost. Do you wish to continue?");
            alertDialogBuilder.setCancelable(false);

            alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(hostActivity, MyBookingActivity.class);
                    intent.putExtra("list_type", 1);
                    intent.putExtra("fromSummaryPage", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialogBuilder.show();
        } else {
            ((BaseActivity) getActivity()).popFragment();
        }
    }

    @Override
    public void startPhonePeCheckout(PhonePayHashResponse.Data data, int resultCode) {
        // Passes this fragment to PaymentActions together with the payment data and result code.
        PaymentActions.startPhonePePayment(this, data, resultCode);
    }

    @Override
    public void startPhonePeIntent(Intent intent, int resultCode, PhonePayHashResponse.Data data) {

    }

    @Override
    public void startPaymentActivity(Intent intent, int requestCode) {
        // Started from the fragment so that the result is delivered to this fragment's
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onPaymentSelected(int paymentGateway, String couponCode, int paymentMode, String hardCopy, double amount, CouponResponse.CouponData couponData) {
        ((BaseActivity) hostActivity).popFragment();
        // These fields are read later by bookOrder, buildOrderJson, openPaymentSelection,
        // confirmBooking and onResume, so they must be set before bookOrder runs.
        this.paymentType = paymentGateway;
        this.couponCode = couponCode;
        this.hardCopy = hardCopy;
        this.paymentMode = paymentMode;
        this.amount = amount;
        this.couponData = couponData;
        bookOrder();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The status text is hidden here; onResume, which Android runs after this method when the
        // fragment returns, shows it again if the booking is still unconfirmed.
        rootView.findViewById(R.id.txt_order_status).setVisibility(View.GONE);
        // Request code 100 with RESULT_OK parses the payu_response extra and defers confirmation
        // to onResume. RESULT_CANCELED shows the error and reports a mode 2 failure. Other codes
        // and a null data intent are ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                payuResponse = new Gson().fromJson(data.getStringExtra("payu_response"), PayUResponse.class);
                payResultPending = true;
            }
        } else if (requestCode == 100 && resultCode == Activity.RESULT_CANCELED) {
            if (data != null) {
                payuResponse = new Gson().fromJson(data.getStringExtra("payu_response"), PayUResponse.class);
                AppUtils.showToast(getActivity(), payuResponse.getErrorMessage());
                payResultPending = false;
                reportPaymentFailure(bookingId, payuResponse.getTxnid(), 2);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is kept for building views, dialogs and preferences calls;
        // fetchHardCopyPrice checks it for null before continuing.
        if (context instanceof Activity) {
            hostActivity = (Activity) context;
        }
    }

    @Override
    public void onClick(View view) {

        // Only the pay button is handled. It needs a BaseActivity host, logs the analytics event,
        // then asks for the convenience fee before any payment screen opens.
        switch (view.getId()) {
            case R.id.txv_action_button:
                if (hostActivity instanceof BaseActivity) {
                    AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("Booking_Summary", "Show_payment_options", null));
                    fetchConvenienceFee();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "slot" and "address" arguments are Parcelables written by newInstance and cast back
        // here; the date is a plain string.
        bookingId = getArguments().getString("bookinf_id");
        timeSlot = (TimeSlotResponse.TimeSlot) getArguments().get("slot");
        date = getArguments().getString("date");
        address = (AddressResponse.Address) getArguments().get("address");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_summary, container, false);
        // ADJUST_PAN keeps the window pan mode while the soft keyboard is shown over this screen.
        hostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        listView = (ListView) rootView.findViewById(R.id.lly_package_list);
        adapter = new CartItemAdapter(hostActivity, R.layout.view_cart_item, false);
        LayoutInflater totalDiscountInflater = (LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer is inflated with no parent, and its price views are looked up below;
        // fetchCart adds or removes it from the list depending on the market total.
        totalDiscountView = totalDiscountInflater.inflate(R.layout.view_total_discount_view, null, false);
        payButton = (TextView) rootView.findViewById(R.id.txv_action_button);
        payButton.setText("Payment Options");
        payButton.setOnClickListener(this);
        emptyView = rootView.findViewById(R.id.lly_empty_view);
        dataView = rootView.findViewById(R.id.lly_data_view);
        // Both views stay hidden until fetchCart decides between the cart and the empty state.
        emptyView.setVisibility(View.GONE);
        dataView.setVisibility(View.GONE);
        collectionDateView = (TextView) rootView.findViewById(R.id.txv_collection_date);
        collectionTimeView = (TextView) rootView.findViewById(R.id.txv_collection_time);
        // The address header goes in before the adapter is set, so it sits above the cart rows.
        addAddressHeader();
        listView.setAdapter(adapter);

        tortarexPriceView = (TextView) totalDiscountView.findViewById(R.id.txv_tortarex_price);
        marketPriceView = (TextView) totalDiscountView.findViewById(R.id.txv_market_price);
        discountView = (TextView) totalDiscountView.findViewById(R.id.txv_discount);
        collectionDateView.setText(date);
        collectionTimeView.setText(timeSlot.toString());
        // Starts the loading chain, hard copy price then cart, after every view it fills has been
        // looked up.
        fetchHardCopyPrice();
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar up button, goes through handleBack and is
        // reported as handled.
        handleBack();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        Activity activity = hostActivity;
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setToolbarTitle("Booking Summary");
        }
        // The status text shows whenever an order exists but is not confirmed, including when the
        // user returns from a gateway.
        if (hasUnsavedProgressFlag()) {
            showOrderStatus();
        }
        // A successful online payment is confirmed with the server once the fragment is visible again
        if (payResultPending) {
            // confirmBooking hides the status text again while it runs. The flag is cleared right
            // after the call, and the response handler clears it as well.
            confirmBooking(paymentType, couponCode, paymentMode, hardCopy);
            payResultPending = false;
        }
    }

    /**
     * Runs a Paytm SDK transaction for the order. A non-failed result stores a PaytmResponse and
     * sets payResultPending for onResume; failure and cancellation report a mode 3 failure and
     * show the response message.
     */
    @Override
    public void showPaytmPage(final PaytmOrder paytmOrder, String callbackUrl) {
        TransactionManager transactionManager = new TransactionManager(paytmOrder, new PaytmPaymentTransactionCallback() {
            @Override
            public void someUIErrorOccurred(String inErrorMessage) {
                AppUtils.showToast(getActivity(), inErrorMessage);
            }

            @Override
            public void onTransactionResponse(Bundle inResponse) {
                DebugLog.error(TAG, inResponse.toString());
                // Only the status "TXN_FAILURE" counts as failure; any other status is handled as
                // a payment to confirm.
                if (inResponse.get("STATUS").equals("TXN_FAILURE")) {
                    reportPaymentFailure(bookingId, (String) inResponse.get("ORDERID"), 3);
                    AppUtils.showToast(getActivity(), inResponse.getString("RESPMSG"));
                } else {
                    String mode = (String) inResponse.get("PAYMENTMODE");
                    String unmappedstatus = (String) inResponse.get("RESPMSG");
                    String txnid = (String) inResponse.get("TXNID");
                    String tranamount = (String) inResponse.get("TXNAMOUNT");
                    String status = (String) inResponse.get("STATUS");
                    String purchaseorderid = (String) inResponse.get("ORDERID");
                    // The response fields are copied into PaytmResponse, which confirmBooking
                    // reads to build the Paytm parameters.
                    paytmResponse = new PaytmResponse(mode, unmappedstatus, txnid, tranamount, status, purchaseorderid);
                    payResultPending = true;
                }
            }

            @Override
            public void networkNotAvailable() {
                AppUtils.showToast(getActivity(), "Internet connection is not available.");
            }

            @Override
            public void onErrorProceed(String s) {
                AppUtils.showToast(getActivity(), s);
            }

            @Override
            public void clientAuthenticationFailed(String s) {
                AppUtils.showToast(getActivity(), s);
            }

            @Override
            public void onErrorLoadingWebPage(int i, String s, String s1) {
                AppUtils.showToast(getActivity(), s);
            }

            @Override
            public void onBackPressedCancelTransaction() {
            }

            @Override
            public void onTransactionCancel(String s, Bundle bundle) {
                // Cancellation is reported with the ORDERID from the cancel bundle, just like an
                // explicit failure.
                reportPaymentFailure(bookingId, (String) bundle.get("ORDERID"), 3);
                AppUtils.showToast(getActivity(), bundle.getString("RESPMSG"));
            }
        });
        // The transaction is pointed at the callback URL from PaymentHandler and app invoke is
        // turned off before it starts.
        transactionManager.setShowPaymentUrl(callbackUrl);
        transactionManager.setAppInvokeEnabled(false);
        // Started with PaymentHandler's default request code and the attached activity;
        // requireActivity throws if the fragment is detached.
        transactionManager.startTransaction(requireActivity(), PaymentHandler.DEFAULT_REQUEST_CODE);
    }

}
