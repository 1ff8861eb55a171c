package com.tortarex.main.tortarex.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.paytm.pgsdk.PaytmOrder;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.models.PhonePayHashResponse;

import java.util.Locale;

/**
 * Starts an online payment for one booking (or one subscription or wallet top-up) through the
 * gateway the user picked. The screen that starts the payment is the listener: it opens the
 * gateway page it is handed and receives the outcome, through the Paytm callback or through
 * onActivityResult with the request codes below.
 */
public class PaymentHandler {

    /** Request code of the Paytm transaction page. */
    public static final int PAYTM_REQUEST_CODE = 110;
    /** Request code the booking and subscription screens give the Paytm transaction page. */
    public static final Integer DEFAULT_REQUEST_CODE = 111;
    /** Request code of the PayU page; the screens read its result under 100. */
    public static final int PAYU_REQUEST_CODE = 100;
    /** Request code of the PhonePe checkout page. */
    public static final int PHONEPE_B2B_REQUEST_CODE = 120;
    /** Request code of the PhonePe UPI app opened by intent. */
    public static final int PHONEPE_INTENT_REQUEST_CODE = 121;
    /** Payment type of an order paid through Paytm. */
    public static final String PAYTM_TYPE_ORDER = "paytm";

    private static final String PAYTM_SHOW_PAYMENT_PAGE = "https://securegw.paytm.example/theia/api/v1/showPaymentPage";
    private static final String PHONEPE_PACKAGE = "com.phonepe.app";

    /** The screen that starts a payment implements this to open the gateway pages. */
    public interface PaymentUtilsInterface {
        void startPaymentActivity(Intent intent, int requestCode);

        void startPhonePeCheckout(PhonePayHashResponse.Data data, int requestCode);

        void startPhonePeIntent(Intent intent, int requestCode, PhonePayHashResponse.Data data);

        void showPaytmPage(PaytmOrder paytmOrder, String showPaymentUrl);
    }

    private final Activity activity;
    private final String bookingId;
    private final boolean isServiceBooking;
    private PaymentUtilsInterface paymentListener;

    public PaymentHandler(Activity activity, String bookingId) {
        this(activity, bookingId, false);
    }

    /**
     * isServiceBooking marks a consultation, dental or hearing service booking rather than a
     * diagnostics booking; its orders carry their own prefix.
     */
    public PaymentHandler(Activity activity, String bookingId, boolean isServiceBooking) {
        this.activity = activity;
        this.bookingId = bookingId;
        this.isServiceBooking = isServiceBooking;
    }

    public void setPaymentListener(PaymentUtilsInterface paymentListener) {
        this.paymentListener = paymentListener;
    }

    /** Hands the listener the Paytm order for the amount, which it opens in the Paytm page. */
    public void startPaytmPayment(double amount, boolean isSubscription) {
        try {
            if (paymentListener == null) return;
            PaytmOrder order = new PaytmOrder(buildOrderId(isSubscription), TortarexApplication.getPaytmMid(), "",
                    formatAmount(amount), PAYTM_SHOW_PAYMENT_PAGE + "?orderid=" + buildOrderId(isSubscription));
            paymentListener.showPaytmPage(order, PAYTM_SHOW_PAYMENT_PAGE);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /** Opens the PayU page for the amount; its result comes back under PAYU_REQUEST_CODE. */
    public void startPayuPayment(double amount, boolean isSubscription) {
        try {
            if (paymentListener == null || activity == null) return;
            Intent intent = new Intent(activity, PayUCustomisedActivity.class);
            intent.putExtra("txnid", buildOrderId(isSubscription));
            intent.putExtra("amount", formatAmount(amount));
            intent.putExtra("productinfo", isSubscription ? "subscription" : bookingId);
            intent.putExtra("user_id", AppPreferences.getInstance().getUserId(activity));
            paymentListener.startPaymentActivity(intent, PAYU_REQUEST_CODE);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /** Hands the listener the PhonePe UPI request for the amount, which it opens in the PhonePe app. */
    public void startPhonePeUpiFlow(double amount) {
        try {
            if (paymentListener == null) return;
            String transactionId = buildOrderId(false);
            String formattedAmount = formatAmount(amount);
            String redirectUrl = "upi://pay?tr=" + Uri.encode(transactionId) + "&am=" + Uri.encode(formattedAmount) + "&cu=INR";
            PhonePayHashResponse.Data data = new PhonePayHashResponse.Data(null, null, null, transactionId, formattedAmount,
                    redirectUrl, PHONEPE_PACKAGE);
            paymentListener.startPhonePeCheckout(data, PHONEPE_B2B_REQUEST_CODE);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /** The gateway order id: the booking id, with a prefix for services and subscriptions. */
    private String buildOrderId(boolean isSubscription) {
        String id = bookingId != null ? bookingId : "";
        if (isSubscription) return "SUB" + id;
        if (isServiceBooking) return "SRV" + id;
        return id;
    }

    private static String formatAmount(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}
