/*
 * Shows an order's payment summary and lets the user toggle a hard copy, apply a coupon and pick
 * cash, card or Paytm before confirming. netAmount is the running total shared by every handler.
 * onCreate starts it at the total plus the fee passed in; the hard-copy checkbox adds or removes
 * hardCopyAmount; a successful coupon subtracts its discount. Each of those changes calls
 * fetchConvenienceFee, which swaps the old fee for the one the server returns. Confirm hands the
 * chosen payment type, the coupon and the final netAmount to the PaymentSelectListener supplied
 * through setListener.
 */
package com.tortarex.main.tortarex.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.FirebaseAnalyticsHelper;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.CommonModel;
import com.tortarex.main.tortarex.models.CouponResponse;
import com.tortarex.main.tortarex.models.TimeSlotResponse;

import java.util.HashMap;
import java.util.Map;

public class PaymentOptionsFragment extends Fragment {

    /**
     * Set only through setListener; while it is null the confirm button does nothing.
     */
    private PaymentSelectListener listener;
    private TextView subTotalText, hardCopyAmountText, discountText, netAmountText, confirmButton;
    private EditText applyCouponEdit, removeCouponEdit, couponCodeEdit;
    private CheckBox hardCopyCheck;
    private RadioGroup paymentOptionGroup;
    /**
     * Cart total from the arguments; it stays fixed and is shown as the subtotal and sent as
     * billing_amount.
     */
    private double totalAmount;
    private double hardCopyAmount;
    /**
     * Payable amount: total plus the current fee, plus the hard copy when checked, minus any
     * coupon discount.
     */
    private double netAmount;
    /**
     * Zero until a coupon succeeds; passed to the listener on confirm.
     */
    private int discount;
    /**
     * Empty until a coupon succeeds, then holds the applied code.
     */
    private String couponCode = "";
    private CartResponse.Cart cart;
    private Activity activity;
    private CouponResponse.CouponData couponData;
    /**
     * Fee currently counted in netAmount, kept as text; fetchConvenienceFee subtracts it before
     * asking for a new one.
     */
    private String convenienceFee;
    private @Nullable TimeSlotResponse.TimeSlot timeSlot;
    private TextView convenienceFeeText;
    private RadioButton cardRadio;
    private RadioButton cashRadio;
    private View layerView;

    private static final String KEY_TOTAL_AMOUNT = "total_amount";
    private static final String KEY_HARD_COPY_AMOUNT = "hard_copy_amount";
    private static final String KEY_CONVENIENCE_FEE = "KEY_CONVENIENCE_FEE";
    private static final String KEY_CONVENIENCE_FEE_INFO = "KEY_CONVENIENCE_FEE_INFO";
    private static final String KEY_SLOT = "slot";

    private String convenienceFeeInfo;
    private RadioButton paytmRadio;

    public interface PaymentSelectListener {
        /**
         * paymentType is 1 for cash, 3 for Paytm and 2 for card or no selection; hardCopy is "yes"
         * or "no".
         */
        void onPaymentSelected(int paymentType, String couponCode, int discount, String hardCopy, double netAmount, CouponResponse.CouponData couponData);

    }

    /**
     * Sends the code with user, cart and payment details to the coupon endpoint. On success it
     * subtracts the discount from netAmount, locks the coupon input, re-enables only the payment
     * options the coupon allows, then refreshes the fee.
     */
    private void applyCoupon(final String couponCode) {

        AppUtils.hideSoftKeyboard(couponCodeEdit);
        AppUtils.showProgressDialog(activity, "Please wait...", R.color.white);

        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());
        mapParams.put("coupon", couponCode);
        mapParams.put("platform", "consumer_app");
        mapParams.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        mapParams.put("customer_email", TortarexApplication.getCurrentUserData().getUser().getEmail());
        mapParams.put("customer_mobile", TortarexApplication.getCurrentUserData().getUser().getMobile());
        mapParams.put("cart_id", cart.getCartId().getId());
        mapParams.put("no_of_customer", String.valueOf(cart.getCustomers().size()));
        mapParams.put("billing_amount", String.valueOf(totalAmount));
        mapParams.put("city_id", AppPreferences.getInstance().getCity(getActivity()));

        // is_online is "0" only when cash is checked, so no selection counts as online; the
        // gateway name stays empty when neither Paytm nor card is checked.
        mapParams.put("is_online", cashRadio.isChecked() ? "0" : "1");
        String selectedGateWay = "";
        if (paytmRadio.isChecked()) {
            selectedGateWay = "paytm";
        } else if (cardRadio.isChecked()) {
            selectedGateWay = "payu";
        }
        mapParams.put("payment_gateway", selectedGateWay);

        GsonPostRequest<CouponResponse> mJsonRequest = new GsonPostRequest<>("customer/account/apply_coupon",
                CouponResponse.class, new Response.Listener<CouponResponse>() {
            @Override
            public void onResponse(CouponResponse response) {

                AppUtils.dismissProgressDialog();

                // A null response shows a generic error and leaves every amount untouched.
                if (response == null) {
                    AppUtils.showToast(activity, getString(R.string.something_went_wrong));
                    return;
                }


                // A rejected coupon is logged with the server message and shown; netAmount and the
                // radios stay as they were.
                if (!response.isSuccess()) {
                    FirebaseAnalyticsHelper.logSelectContent(activity, couponCode, response.getMessage());
                    AppUtils.showToast(activity, response.getMessage());
                    return;
                }

                Toast.makeText(activity, "Coupon Applied", Toast.LENGTH_SHORT).show();
                FirebaseAnalyticsHelper.logSelectContent(activity, couponCode, null);

                couponData = response.getCouponData();

                response.getCouponData().getTotal();
                // The discount must be an integer string for parseInt. Example: total 1000 with
                // fee 50 gives netAmount 1050, and a discount of 100 brings it to 950 before the
                // fee is refetched.
                int discount = Integer.parseInt(response.getCouponData().getDiscount());

                netAmount -= discount;
                discountText.setText(getString(R.string.ruppee_icon) + discount);

                PaymentOptionsFragment.this.couponCode = couponCode;
                PaymentOptionsFragment.this.discount = discount;
                // Freezing the code field and hiding the apply control keeps the discount from
                // being subtracted a second time.
                couponCodeEdit.setFocusable(false);
                applyCouponEdit.setVisibility(View.GONE);
                // All payment options are disabled first; the branches below then enable only
                // those the coupon permits.
                cashRadio.setEnabled(false);
                paytmRadio.setEnabled(false);
                cardRadio.setEnabled(false);

                // An online coupon lists gateways as comma-separated names that must match
                // exactly; cash stays disabled in every branch here.
                if (response.getCouponData().getIsOnline() == 1) {
                    boolean paytmEnabled = false;
                    boolean payuEnabled = false;

                    String[] paymentGateways = response.getCouponData().getPaymentGateway().split(",");

                    for (String gateway : paymentGateways) {
                        if (gateway.equals("paytm")) {
                            paytmEnabled = true;
                        } else if (gateway.equals("payu")) {
                            payuEnabled = true;
                        }
                    }

                    // With both gateways allowed, a Paytm choice is kept and any other choice
                    // moves to card.
                    if (paytmEnabled && payuEnabled) {
                        paytmRadio.setEnabled(true);

                        if (paytmRadio.isChecked()) {
                            paytmRadio.setChecked(true);
                        } else {
                            cardRadio.setChecked(true);
                        }

                        cardRadio.setEnabled(true);

                    } else if (paytmEnabled) {
                        paytmRadio.setEnabled(true);
                        paytmRadio.setChecked(true);
                    } else {
                        // If only payu is listed, or neither name is, card is the one option left.
                        cardRadio.setEnabled(true);
                        cardRadio.setChecked(true);
                    }

                } else {
                    // A coupon that is not online-only re-enables every option and selects cash.
                    cashRadio.setEnabled(true);
                    cashRadio.setChecked(true);
                    paytmRadio.setEnabled(true);
                    cardRadio.setEnabled(true);
                }
                // The fee depends on the order amount, so it is recomputed on the discounted
                // total.
                fetchConvenienceFee();

            }

        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the progress dialog is dismissed and the failure is logged;
                // netAmount is unchanged.
                AppUtils.dismissProgressDialog();
                FirebaseAnalyticsHelper.logSelectContent(activity, couponCode, ApiErrorHelper.getErrorMessage(error));

            }

        }), mapParams);


        TortarexApplication.getRequestQueue().add(mJsonRequest);
    }

    /**
     * Replaces the fee counted in netAmount with a fresh one from the server for the current
     * amount and slot, then updates the fee text, the net text and the online options.
     */
    private void fetchConvenienceFee() {

        final ProgressDialog mProgressDialog = AppUtils.createProgressDialog(getActivity(), getString(R.string.preparing_order));

        Map<String, String> params = new HashMap<>();
        params.put("source", "consumer_app");
        params.put("user_id", AppPreferences.getInstance().getUserId(activity));
        params.put("is_b2c", "1");
        params.put("city_id", AppPreferences.getInstance().getCity(activity));
        params.put("is_subscription", "0");
        params.put("sample_available", "0");

        // take out the fee already included in the amount before asking for the new one
        final double previousFee = TextUtils.isEmpty(convenienceFee) ? 0 : Double.parseDouble(convenienceFee);
        // Example: netAmount 1050 with fee "50" sends orderAmount 1000; a returned fee of 45 makes
        // it 1045, while a failure adds the 50 back.
        netAmount = netAmount - previousFee;

        params.put("orderAmount", String.valueOf(netAmount));
        params.put("slot_id", timeSlot.getSlotId());

        GsonPostRequest<CommonModel> mJsonRequest = new GsonPostRequest<>("Common_api/getConvenienceFee", CommonModel.class,
                new Response.Listener<CommonModel>() {
                    @Override
                    public void onResponse(CommonModel response) {

                        mProgressDialog.dismiss();

                        // A rejected request adds the old fee back, so netAmount still matches the
                        // unchanged convenienceFee text.
                        if (!response.isSuccess()) {
                            netAmount = netAmount + previousFee;
                            return;
                        }

                        // The new fee becomes the one the next call subtracts; only its integer
                        // part is added to netAmount.
                        convenienceFee = String.valueOf(response.getData().getConvenienceFee());
                        if (!TextUtils.isEmpty(convenienceFee)) {
                            convenienceFeeText.setText(activity.getString(R.string.ruppee_icon) + " " + convenienceFee);
                            netAmount = netAmount + response.getData().getConvenienceFee().intValue();
                            netAmountText.setText(getString(R.string.ruppee_icon) + String.valueOf(netAmount));
                        }

                        // A net of zero or less hides the Paytm and card options; the cash
                        // option's visibility is not touched.
                        if (netAmount <= 0) {
                            paytmRadio.setVisibility(View.GONE);
                            cardRadio.setVisibility(View.GONE);
                        } else {
                            paytmRadio.setVisibility(View.VISIBLE);
                            cardRadio.setVisibility(View.VISIBLE);
                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressDialog.dismiss();
                // A network error restores the subtracted fee and shows the error.
                netAmount = netAmount + previousFee;
                AppUtils.showVolleyErrorOnUi(activity, error);

            }

        }, params);

        // The dialog is shown before the request is queued, so it is already up when a callback
        // dismisses it.
        mProgressDialog.show();
        TortarexApplication.getRequestQueue().add(mJsonRequest);
    }

    /**
     * Stores every input in the arguments bundle: cart and time slot go in as Parcelables, and the
     * fee goes in as text that onCreate parses.
     */
    public static PaymentOptionsFragment newInstance(double totalAmount, double hardCopyAmount, CartResponse.Cart cart, String convenienceFee, String convenienceFeeInfo, final TimeSlotResponse.TimeSlot timeSlot) {
        PaymentOptionsFragment paymentOptionsFragment = new PaymentOptionsFragment();
        Bundle args = new Bundle();
        args.putDouble(KEY_TOTAL_AMOUNT, totalAmount);
        args.putDouble(KEY_HARD_COPY_AMOUNT, hardCopyAmount);
        args.putParcelable("cart", cart);
        args.putString(KEY_CONVENIENCE_FEE, convenienceFee);
        args.putString(KEY_CONVENIENCE_FEE_INFO, convenienceFeeInfo);
        args.putParcelable(KEY_SLOT, timeSlot);
        paymentOptionsFragment.setArguments(args);
        return paymentOptionsFragment;
    }

    /**
     * Wires the views and listeners and shows the current fee. It must run after
     * onCreate has read the arguments and before showAmounts displays the total.
     */
    private void bindViews(View parentView) {
        final RelativeLayout couponLayout = (RelativeLayout) parentView.findViewById(R.id.rl_coupon_layout);
        couponLayout.setVisibility(View.GONE);
        couponCodeEdit = (EditText) couponLayout.findViewById(R.id.edt_coupon_code);
        final TextView iHaveCouponView = (TextView) parentView.findViewById(R.id.txt_i_have_coupon);
        iHaveCouponView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnalyticsManager.getInstance().trackEvent(activity, EventsData.getInstance("Payment_Options", "i_have_a_coupon_Payment_Options"));

                couponLayout.setVisibility(View.VISIBLE);
                iHaveCouponView.setVisibility(View.GONE);
            }
        });
        subTotalText = (TextView) parentView.findViewById(R.id.txt_sub_total);
        hardCopyAmountText = (TextView) parentView.findViewById(R.id.txt_hard_copy_amount);
        discountText = (TextView) parentView.findViewById(R.id.txv_discount);
        netAmountText = (TextView) parentView.findViewById(R.id.txt_net_amount);
        confirmButton = (TextView) parentView.findViewById(R.id.txv_confirm);
        layerView = parentView.findViewById(R.id.view_layer);
        applyCouponEdit = (EditText) parentView.findViewById(R.id.txv_apply_coupon);
        removeCouponEdit = (EditText) parentView.findViewById(R.id.txv_remove_coupon);
        hardCopyCheck = (CheckBox) parentView.findViewById(R.id.chk_hard_copy);
        paymentOptionGroup = (RadioGroup) parentView.findViewById(R.id.rg_payment_option_grp);
        cardRadio = (RadioButton) parentView.findViewById(R.id.rb_card);
        cashRadio = (RadioButton) parentView.findViewById(R.id.rb_cash);
        paytmRadio = (RadioButton) parentView.findViewById(R.id.rb_paytm);
        // Close casts the host activity to BaseActivity and pops this fragment.
        parentView.findViewById(R.id.txt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) activity).popFragment();
            }
        });
        RelativeLayout convenienceLayout = (RelativeLayout) parentView.findViewById(R.id.rl_convenience_layout);
        convenienceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConvenienceFeeInfo();
            }
        });
        convenienceFeeText = (TextView) convenienceLayout.findViewById(R.id.txt_convenience_fee);

        // A null or empty fee leaves the layout's own fee text.
        if (!TextUtils.isEmpty(convenienceFee)) {
            convenienceFeeText.setText(activity.getString(R.string.ruppee_icon) + " " + convenienceFee);
        }

        hardCopyCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: netAmount 1050 with a 200 hard copy becomes 1250 when checked and 1050
                // again when unchecked; the fee is refetched each time because it depends on the
                // amount.
                if (isChecked) {
                    netAmount += hardCopyAmount;
                    hardCopyAmountText.setText(getString(R.string.ruppee_icon) + String.valueOf(hardCopyAmount));
                } else {
                    netAmount -= hardCopyAmount;
                    hardCopyAmountText.setText(getString(R.string.ruppee_icon) + String.valueOf(0.0));
                }

                fetchConvenienceFee();
            }

        });

        applyCouponEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed code goes to the analytics helper before validation; only an exactly
                // empty code is rejected, so whitespace is sent as a code.
                FirebaseAnalyticsHelper.logLogin(activity, couponCodeEdit.getText().toString());
                if (couponCodeEdit.getText().toString().equals("")) {
                    Toast.makeText(activity, "Please enter a coupon code", Toast.LENGTH_SHORT).show();
                } else {
                    applyCoupon(couponCodeEdit.getText().toString());
                }
            }
        });


        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    String hardCopyType = hardCopyCheck.isChecked() ? "yes" : "no";
                    // Any state other than Paytm or cash, including no selection, is reported as
                    // type 2.
                    if (paymentOptionGroup.getCheckedRadioButtonId() == R.id.rb_paytm) {

                        listener.onPaymentSelected(3, couponCode, discount, hardCopyType, netAmount, couponData);
                    } else if (paymentOptionGroup.getCheckedRadioButtonId() == R.id.rb_cash) {
                        listener.onPaymentSelected(1, couponCode, discount, hardCopyType, netAmount, couponData);
                    } else {
                        listener.onPaymentSelected(2, couponCode, discount, hardCopyType, netAmount, couponData);
                    }
                }

            }
        });

    }

    private void showAmounts() {
        // Hard copy and discount start at zero because neither is applied yet; the subtotal is
        // shown without the currency prefix, and netAmount already includes the fee from onCreate.
        hardCopyAmountText.setText(getString(R.string.ruppee_icon) + String.valueOf(0.0));
        discountText.setText(getString(R.string.ruppee_icon) + String.valueOf(0.0));
        subTotalText.setText(String.valueOf(totalAmount));
        netAmountText.setText(getString(R.string.ruppee_icon) + String.valueOf(netAmount));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the toasts, dialogs and strings used from the network callbacks.
        this.activity = activity;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must come from newInstance. netAmount starts at totalAmount plus the fee.
        totalAmount = getArguments().getDouble(KEY_TOTAL_AMOUNT);
        netAmount = totalAmount;
        hardCopyAmount = getArguments().getDouble(KEY_HARD_COPY_AMOUNT);
        cart = getArguments().getParcelable("cart");
        convenienceFee = getArguments().getString(KEY_CONVENIENCE_FEE);
        // Example: total 1000 with fee "50" gives 1050; a fee string that is not a number makes
        // parseDouble throw.
        if (!TextUtils.isEmpty(convenienceFee)) {
            netAmount = netAmount + Double.parseDouble(convenienceFee);
        }
        convenienceFeeInfo = getArguments().getString(KEY_CONVENIENCE_FEE_INFO);
        timeSlot = getArguments().getParcelable(KEY_SLOT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final View parentView = inflater.inflate(R.layout.view_payment_options, container, false);
        bindViews(parentView);
        showAmounts();
        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Must be called before confirm can report a choice; the listener is not taken from the host.
     */
    public void setListener(PaymentSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The message is added only when fee info text was passed in; otherwise only the title and the
     * OK button appear.
     */
    private void showConvenienceFeeInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.TortarexDialogTheme);
        builder.setTitle(activity.getString(R.string.convenience_fee_title));
        if (!TextUtils.isEmpty(convenienceFeeInfo)) {
            builder.setMessage(AppUtils.fromHtml(convenienceFeeInfo));
        }
        builder.setPositiveButton(activity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
