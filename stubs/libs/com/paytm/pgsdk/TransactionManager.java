// Stand-in for the Paytm All-in-One SDK's TransactionManager: there is no Paytm gateway here, so every transaction
// ends unpaid, as one the user cancelled.
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TransactionManager {
    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;
    private String showPaymentUrl;
    private boolean appInvokeEnabled = true;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    public void setShowPaymentUrl(String showPaymentUrl) {
        this.showPaymentUrl = showPaymentUrl;
    }

    public void setAppInvokeEnabled(boolean appInvokeEnabled) {
        this.appInvokeEnabled = appInvokeEnabled;
    }

    /** Reports the transaction cancelled on the main thread, with the order's id and a failure status. */
    public void startTransaction(Activity activity, int requestCode) {
        final Bundle response = new Bundle();
        response.putString("ORDERID", order.getOrderId());
        response.putString("MID", order.getMid());
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("RESPMSG", "Transaction cancelled: online payment is not available");
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onTransactionCancel(response.getString("RESPMSG"), response));
    }
}
