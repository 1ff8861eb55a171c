/*
 * Drives the subscription purchase flow: a list fragment, then a customers fragment, then a
 * summary, then a payment sheet, then server-side creation of a user subscription, then a Paytm or
 * PayU payment, then server confirmation. Fragment callbacks arrive in order
 * onSubscriptionSelected, onContinue, onContinueClicked and onPaymentSelected. onContinue stores
 * the chosen subscription in subscriptionDatum, which every later step reads, so it must run
 * before payment begins. The id returned by createSubscription is kept in userSubscriptionId and
 * reused for confirmation and failure reports. PayU results come back through onActivityResult and
 * Paytm results through the TransactionManager callback; both success paths show a wait dialog and
 * call confirmSubscription.
 */
package com.tortarex.main.tortarex.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsHelper;
import com.tortarex.main.tortarex.apiClientHandler.AppConstants;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.PaymentActions;
import com.tortarex.main.tortarex.common.PaymentHandler;
import com.tortarex.main.tortarex.login.SignInActivity;
import com.tortarex.main.tortarex.models.BookingConfirmResponse;
import com.tortarex.main.tortarex.models.PayUResponse;
import com.tortarex.main.tortarex.models.PaytmResponse;
import com.tortarex.main.tortarex.models.PhonePayHashResponse;
import com.tortarex.main.tortarex.models.SubscriptionListModel;
import com.tortarex.main.tortarex.models.UserSubscriptionModel;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.TransactionManager;

import java.util.HashMap;
import java.util.Map;

public class SubscriptionListActivity extends BaseActivity implements SubscriptionListFragment.SubscriptionListListener, SubscriptionCustomersFragment.SelectionListener, SubscriptionSummaryFragment.ContinueListener, PaymentSheetFragment.OnPaymentSheetFragmentListener, PaymentHandler.PaymentUtilsInterface, CustomDialogFragment.OnCustomDialogFragListener{

    private static final String TAG = SubscriptionListActivity.class.getSimpleName();
    private Toolbar toolbar;
    /**
     * Parsed PayU result from the payment activity's "payu_response" extra; confirmSubscription
     * reads it only when the payment mode is PayU.
     */
    private PayUResponse payUResponse;
    /**
     * Built from the Paytm callback bundle on success; confirmSubscription reads it only when the
     * payment mode is Paytm.
     */
    private PaytmResponse paytmResponse;
    /**
     * Id issued by createSubscription; sent as userSubscriptionId and productinfo on confirmation
     * and used in failure reports.
     */
    private String userSubscriptionId;

    /**
     * Set in onContinue; onPaymentSelected writes the chosen payment mode into it, and the pricing
     * and confirmation steps read it.
     */
    private SubscriptionListModel.Datum subscriptionDatum;

    /**
     * The dialog currently on screen, kept so the confirmation response can dismiss the wait
     * dialog before showing the thank-you dialog.
     */
    private CustomDialogFragment dialogFragment;

    private void showMessageDialog(String title, String msg, boolean showOk, boolean showCancel, String okText, String cancelText, int drawable){
        // newInstance takes okText and cancelText before showCancel, so the arguments are passed
        // in a different order from this method's parameters.
        dialogFragment = CustomDialogFragment.newInstance(title, msg, showOk, okText, cancelText, showCancel, drawable);
        dialogFragment.setCancelable(false);
        dialogFragment.show(getSupportFragmentManager(), "dialog");

    }

    /**
     * Posts the payment outcome to the server. The params always hold the user, subscription id,
     * app version code and payment type. Gateway fields are added only when a matching response
     * object exists.
     */
    private void confirmSubscription(){
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPreferences.getInstance().getUserId(SubscriptionListActivity.this));
        params.put("userSubscriptionId", userSubscriptionId);
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        // Sends the mode's value string, which is the same value the branches below compare
        // against, case-insensitively.
        params.put("payment_type", subscriptionDatum.getPaymentMode().getValue());

        if(AppConstants.PaymentMode.PayU.getValue().equalsIgnoreCase(subscriptionDatum.getPaymentMode().getValue())){
            if(payUResponse != null) {
                params.put("mode", payUResponse.getMode());
                params.put("unmappedstatus", payUResponse.getUnmappedstatus());
                params.put("txnid", payUResponse.getTxnid());
                params.put("amount_collected", payUResponse.getAmount());
                // Both amount fields carry the gateway's reported amount, so the server receives
                // the collected sum as the sum due.
                params.put("amount_to_be_paid", payUResponse.getAmount());
                if(payUResponse.getCardCategory() != null) {
                    params.put("cardCategory", payUResponse.getCardCategory());
                }
                params.put("payment_source", payUResponse.getPaymentSource());
                params.put("PG_TYPE", payUResponse.getPgType());
                params.put("status", payUResponse.getStatus());
                params.put("productinfo", userSubscriptionId);

            }
        }

        if(AppConstants.PaymentMode.Paytm.getValue().equalsIgnoreCase(subscriptionDatum.getPaymentMode().getValue())){

            if(paytmResponse != null) {
                params.put("mode", paytmResponse.getMode());
                // Paytm's result bundle has no merchant id, so it comes from the application's
                // configured value.
                params.put("mid",TortarexApplication.getPaytmMerchantId());
                params.put("unmappedstatus", paytmResponse.getUnmappedstatus());
                params.put("txnid", paytmResponse.getTxnid());
                params.put("amount_collected", paytmResponse.getAmount_collected());
                params.put("amount_to_be_paid", paytmResponse.getAmount_collected());
                params.put("payment_source", AppConstants.PaymentMode.Paytm.getValue());
                params.put("PG_TYPE", AppConstants.PaymentMode.Paytm.getValue());
                params.put("status", paytmResponse.getStatus());
                params.put("productinfo", userSubscriptionId);
                params.put("paytmOrderId", paytmResponse.getPaytmOrderId());

            }
        }


        GsonPostRequest bookingRequest = new GsonPostRequest<>("customer/account/confirmSubscription", BookingConfirmResponse.class, new Response.Listener<BookingConfirmResponse>() {

                    @Override
                    public void onResponse(BookingConfirmResponse response) {
                        // Skips UI work if the activity is closing by the time the response
                        // arrives.
                        if (!isFinishing()) {
                            if (response.isSuccess() == false) {
                                AppUtils.showToast(SubscriptionListActivity.this, response.getMessage());
                                return;
                            }
                            if(dialogFragment != null){
                                dialogFragment.dismiss();
                                dialogFragment = null;
                            }
                            // Only the OK button is shown; the dialog is not cancelable, so
                            // onDialogAction with true is the way out.
                            showMessageDialog(getString(R.string.thank_you),getString(R.string.subscription_booked_message),true,false, getString(R.string.alert_dialog_ok), null, 0);
                            // params is the map built above; amount_collected is null there if no
                            // gateway response was stored.
                            AnalyticsHelper.logSubscriptionPurchase(SubscriptionListActivity.this, subscriptionDatum.getPaymentMode().getValue(), params.get("amount_collected"), userSubscriptionId, subscriptionDatum.getId());
                        }
                    }

                }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }), params);

        // The request is queued on the application-wide Volley queue, so it runs off the UI thread
        // and the listeners run later.
        TortarexApplication.getInstance().addToRequestQueue(bookingRequest);
    }



    @Override
    public void startPaymentActivity(Intent intent, int requestCode) {
        // Used by PaymentHandler for the PayU flow; its result returns to onActivityResult under
        // PAYU_REQUEST_CODE.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startPhonePeCheckout(PhonePayHashResponse.Data paymentData, int requestCode) {
        PaymentActions.openPhonePeCheckout(this, paymentData, requestCode);
    }

    @Override
    public void startPhonePeIntent(Intent intent, int requestCode, PhonePayHashResponse.Data paymentData) {
    }

    /**
     * Asks the server to create the user subscription for the selected customers, then starts
     * payment with the returned id. A progress dialog covers the call and is dismissed on both
     * response and error when the activity is still alive.
     */
    private void createSubscription(){
        final Map<String, String> params = new HashMap<>();
        final ProgressDialog progressDialog =
                AppUtils.createProgressDialog(getActivity(), getString(R.string.stay_there));
        params.put("user_id", AppPreferences.getInstance().getUserId(this));
        Gson gson = new Gson();
        // The customer list is sent as a single JSON string field, because the request params are
        // a flat string map.
        params.put("subData", gson.toJson(subscriptionDatum.getSubscriptionCustomers()));

        GsonPostRequest pickTokenRequest = new GsonPostRequest<>(
                "customer/account/createSubscription", UserSubscriptionModel.class,
                new Response.Listener<UserSubscriptionModel>() {
                    @Override
                    public void onResponse(UserSubscriptionModel model) {

                        // On a closing activity or an empty body the response is dropped.
                        if (isFinishing() || model == null)
                            return;
                        progressDialog.dismiss();
                        if (model.getStatus() == false) {
                            AppUtils.showToast(SubscriptionListActivity.this, model.getMessage());
                            return;
                        }
                        // Payment starts only when a non-empty subscription id is returned;
                        // otherwise nothing further happens.
                        if(model.getData() != null && model.getData().getUserSubscriptionId() != null && !model.getData().getUserSubscriptionId().isEmpty()) {
                            userSubscriptionId = model.getData().getUserSubscriptionId();
                            startPayment(model.getData().getUserSubscriptionId());
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isFinishing()) {
                    return;
                }
                progressDialog.dismiss();
                AppUtils.showVolleyError(SubscriptionListActivity.this, error);

            }
        }, params);
        // Shown before queueing so it is visible for the whole request.
        progressDialog.show();

        TortarexApplication.getInstance().addToRequestQueue(pickTokenRequest);

    }

    /**
     * Starts the gateway matching subscriptionDatum's payment mode; a mode that is neither Paytm
     * nor PayU starts nothing.
     */
    private void startPayment(String productInfo){
        PaymentHandler handler = new PaymentHandler(this, productInfo);
        handler.setPaymentListener(this);

        // Total in whole units is customers times the unit price, e.g. 3 customers at "500" give
        // 1500. getPrice must parse as an int, or parseInt throws NumberFormatException.
        int amount = subscriptionDatum.getSubscriptionCustomers().size() * Integer.parseInt(subscriptionDatum.getPrice());

        if(AppConstants.PaymentMode.Paytm.getValue().equalsIgnoreCase(subscriptionDatum.getPaymentMode().getValue())){

            handler.startPaytmPayment(amount, true);
        }else if(AppConstants.PaymentMode.PayU.getValue().equalsIgnoreCase(subscriptionDatum.getPaymentMode().getValue())){
            handler.startPayuPayment(amount, true);
        }
    }
    @Override
    public void onContinueClicked(SubscriptionListModel.Datum datum) {
        // The payment sheet receives the same total as startPayment, computed from this datum and
        // converted to a string.
        PaymentSheetFragment fragment = PaymentSheetFragment.newInstance(String.valueOf(datum.getSubscriptionCustomers().size()*Integer.parseInt(datum.getPrice())), true);
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }

    @Override
    public void onContinue(SubscriptionListModel.Datum datum) {
        // Stored here because later callbacks only receive the payment mode, not the datum.
        subscriptionDatum = datum;
        pushFragmentWithBackStack(SubscriptionSummaryFragment.newInstance(datum));

    }

    @Override
    public void onSubscriptionSelected(SubscriptionListModel.Datum datum) {

        // Guests are sent to sign-in instead of the customers screen; the list stays underneath on
        // the back stack.
        if(TortarexApplication.isUserLoggedIn()){
            pushFragmentWithBackStack(SubscriptionCustomersFragment.newInstance(datum));
        }else{
            startActivity(new Intent(this, SignInActivity.class));
        }
    }

    @Override
    protected void initNavigationAndActionBar() {
        // Relies on the toolbar field looked up in onCreate.
        setupActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the PayU request code is handled here; Paytm results arrive through the callback in
        // showPaytmPage.
        if (requestCode == PaymentHandler.PAYU_REQUEST_CODE) {
            if (data == null) {
                return;
            }

            if (resultCode == Activity.RESULT_OK) {
                payUResponse = new Gson().fromJson(data.getStringExtra("payu_response"), PayUResponse.class);
                // The wait dialog is shown before confirming; the confirmation response later
                // replaces it.
                showMessageDialog(getString(R.string.payment_received),getString(R.string.please_wait),true,true, null, null, 0);
                confirmSubscription();

            }else if(resultCode == Activity.RESULT_CANCELED){
                // On cancel the extra is still parsed so its error message and txnid can be
                // reported.
                payUResponse = new Gson().fromJson(data.getStringExtra("payu_response"), PayUResponse.class);
                AppUtils.showToast(getActivity(), payUResponse.getErrorMessage());
                AppUtils.sendPaymentFailure(SubscriptionListActivity.this, userSubscriptionId, payUResponse.getTxnid(), AppConstants.PaymentMode.PayU);
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_ui);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // On recreation the fragment manager restores the stack, so the list is pushed only on a
        // fresh start to avoid a duplicate.
        if (savedInstanceState == null)
            pushFragmentWithBackStack(SubscriptionListFragment.newInstance());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Pops the fragment back stack if it has entries, or finishes the activity. Every item
            // returns true, so all menu items are consumed here.
            super.onBackPressed();
        }
        return true;
    }

    @Override
    public void onPaymentSelected(AppConstants.PaymentMode paymentMode) {
        DebugLog.debug(TAG, "onPaymentSheetFragInteraction " + paymentMode.getValue());
        // The mode is written into the stored datum so createSubscription, startPayment and
        // confirmSubscription all see the same choice.
        subscriptionDatum.setPaymentMode(paymentMode);
        createSubscription();
    }

    @Override
    public void onDialogAction(boolean result) {
        // A positive action opens the subscribed-orders screen. CLEAR_TOP drops any instance above
        // it in the stack, and this activity finishes so back does not return to the purchase
        // flow.
        if(result){
            dialogFragment.dismiss();
            Intent intent = new Intent(this, SubscribedOrdersActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void showPaytmPage(PaytmOrder paytmOrder, String paymentUrl) {

        // The callback turns Paytm outcomes into confirmation, failure reports or toasts.
        TransactionManager transactionManager = new TransactionManager(paytmOrder, new PaytmPaymentTransactionCallback() {
            @Override
            public void onTransactionResponse(Bundle bundle) {
                DebugLog.info(TAG, bundle.toString());
                DebugLog.debug(TAG,(String) bundle.get("STATUS"));
                String status = "TXN_FAILURE";
                // Only STATUS equal to TXN_FAILURE counts as failure. Any other value, including a
                // missing one, takes the success branch and is confirmed with the server.
                if (status.equals(bundle.get("STATUS"))) {
                    AppUtils.sendPaymentFailure(SubscriptionListActivity.this, userSubscriptionId, (String)bundle.get("ORDERID"), AppConstants.PaymentMode.Paytm);
                    AppUtils.showToast(getActivity(), bundle.getString("RESPMSG"));
                }else {
                    String paymentMode = (String) bundle.get("PAYMENTMODE");
                    String responseMessage = (String) bundle.get("RESPMSG");
                    String txnId = (String) bundle.get("TXNID");
                    String transactionAmount = (String) bundle.get("TXNAMOUNT");
                    String responseCode = (String) bundle.get("STATUS");
                    String paytmOrderId = (String) bundle.get("ORDERID");
                    // Fields are copied out of the bundle so confirmSubscription can read them
                    // from the field.
                    paytmResponse = new PaytmResponse(paymentMode, responseMessage, txnId, transactionAmount, responseCode, paytmOrderId);
                    showMessageDialog(getString(R.string.payment_received),getString(R.string.please_wait),true,true, null, null, 0);
                    confirmSubscription();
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
            public void someUIErrorOccurred(String s) {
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
                // A cancelled transaction is reported as a failure with Paytm's order id, like
                // TXN_FAILURE.
                AppUtils.sendPaymentFailure(SubscriptionListActivity.this, userSubscriptionId, (String)bundle.get("ORDERID"), AppConstants.PaymentMode.Paytm);
                AppUtils.showToast(getActivity(), bundle.getString("RESPMSG"));
            }
        });
        transactionManager.setShowPaymentUrl(paymentUrl);
        transactionManager.setAppInvokeEnabled(false);
        // The result goes to the callback above, not to onActivityResult, which ignores this
        // request code.
        transactionManager.startTransaction(this, PaymentHandler.DEFAULT_REQUEST_CODE);

    }
}
