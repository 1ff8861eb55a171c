package com.tortarex.main.tortarex.common;

import android.util.Log;

import com.tortarex.main.tortarex.models.PhonePayHashResponse;

/**
 * Records the PhonePe payments that screens start, with their request code, in the log. The
 * screens open the PhonePe page themselves.
 */
public final class PaymentActions {

    private static final String TAG = "PaymentActions";

    private PaymentActions() {
    }

    /**
     * Records that the host started the PhonePe payment for the given request code.
     */
    public static void registerPhonePePayment(Object host, PhonePayHashResponse.Data data, int requestCode) {
        String transactionId = data != null ? data.getTxnId() : null;
        Log.d(TAG, "PhonePe checkout " + transactionId + " (request " + requestCode + ") from "
                + (host != null ? host.getClass().getSimpleName() : "unknown"));
    }

    public static void startPhonePeCheckout(Object host, PhonePayHashResponse.Data data, int requestCode) {
        registerPhonePePayment(host, data, requestCode);
    }

    public static void startPhonePePayment(Object host, PhonePayHashResponse.Data data, int requestCode) {
        registerPhonePePayment(host, data, requestCode);
    }

    public static void openPhonePeCheckout(Object host, PhonePayHashResponse.Data data, int requestCode) {
        registerPhonePePayment(host, data, requestCode);
    }

    public static void handlePhonePeCheckout(Object host, PhonePayHashResponse.Data data, int requestCode) {
        registerPhonePePayment(host, data, requestCode);
    }

    public static void logPhonePeCheckout(Object host, PhonePayHashResponse.Data data, int requestCode) {
        registerPhonePePayment(host, data, requestCode);
    }
}
