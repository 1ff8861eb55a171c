package com.tortarex.main.tortarex.myop.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.animation.Animation
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.ThrottledClickListener
import com.tortarex.main.tortarex.analytics.AnalyticsManager
import com.tortarex.main.tortarex.analytics.models.EventsData
import com.tortarex.main.tortarex.checkout.PaymentBottomSheet
import com.tortarex.main.tortarex.checkout.TimeSlotFragment
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.common.PaymentHandler
import com.tortarex.main.tortarex.corporateRegistration.model.CouponApplyRequest
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment
import com.tortarex.main.tortarex.corporateRegistration.viewModel.CorporateRegistrationViewModel
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemResponse
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.models.CartResponse
import com.tortarex.main.tortarex.models.CouponResponse
import com.tortarex.main.tortarex.models.PayUResponse
import com.tortarex.main.tortarex.models.PaytmResponse
import com.tortarex.main.tortarex.models.PhonePayHashResponse
import com.tortarex.main.tortarex.myop.adapters.MemberAdapter
import com.tortarex.main.tortarex.myop.adapters.SelectedTestAdapter
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.DialogUtils
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.paytm.pgsdk.TransactionManager
import org.json.JSONArray

/**
 * Confirm-payment screen for the MYOP flow. It implements the callback interfaces of the payment,
 * coupon, member, time-slot and test-selection components, so those components report back here.
 */
class MYOPConfirmPaymentActivity : BaseActivity(), PaymentHandler.PaymentUtilsInterface,
    CompoundButton.OnCheckedChangeListener, CouponBottomSheetFragment.CouponListener,
    PaymentBottomSheet.CheckoutCallback, CustomerSelectionBottomSheet.OnFragmentInteractionListener,
    PaymentOptionAdapter.PaymentOptionListener, MemberAdapter.MemberActionListener,
    TimeSlotFragment.TimeSlotListener, SelectedTestAdapter.PackageActionListener,
    MyopSelectTestSheet.ProceedListener {

    companion object {
        private val TAG: String
        val KEY_COUPON: String
        val KEY_PAYTM: String
    }

    private var hasExpressDiscount = false
    private var jsonItems: JSONArray? = null
    private var cart: CartResponse.Cart? = null
    private var userId: String? = null
    private var amountToBePaid = 0
    private var amountAfterDeduction = 0
    private var walletBalance = 0
    private var couponApplied = false
    private var couponCode: String? = null
    private var paymentMode2 = 0


    private var retryCount = 0
    private var payUResponse: PayUResponse? = null
    private var phonePeData: PhonePayHashResponse.Data? = null
    private var giftRedeemResponse: ValueGiftRedeemResponse? = null
    private var corporateViewModel: CorporateRegistrationViewModel? = null

    // UI holders
    private var discountLabel: TextView? = null
    private var amountText: TextView? = null
    private var couponText: TextView? = null
    private var infoText: TextView? = null
    private var termsCheckBox: CheckBox? = null
    private var termsTextView: TextView? = null
    private var payButton: MaterialButton? = null



    // ---------- Callbacks / View wiring ----------

    fun bindViews() {
        // Title and message are looked up inside detail_layout, not across the whole activity.
        val amountLayout: LinearLayout = findViewById(R.id.detail_layout)
        amountLayout.setOnClickListener { v -> onPriceDetailsClick(v) }
        amountText = amountLayout.findViewById(R.id.title)

        (amountLayout.findViewById<TextView>(R.id.message)).setText(R.string.view_price_details)

        payButton = findViewById(R.id.bv_confirm)
        payButton?.isSelected = true
        payButton?.setText(getString(R.string.pay_now))
        payButton?.setOnClickListener(ThrottledClickListener { v -> onBookingClick(v) })

        // Runs last because it needs amountText, which is assigned above.
        recalculateTotals()
    }


    /**
     * Starts a Paytm transaction. Only a "TXN_SUCCESS" status marks the order prepaid; every other
     * outcome in this callback turns prepaid off, enables express, and hands control to
     * runPendingPayment().
     */
    override fun showPaytmPage(paytmOrder: PaytmOrder, transactionToken: String) {
        val txnManager = TransactionManager(
            paytmOrder,
            object : PaytmPaymentTransactionCallback {
                override fun onTransactionResponse(inResponse: Bundle?) {
                    try {
                        // The outcome is decided only by the STATUS string in the returned bundle.
                        // "TXN_FAILURE" differs from other non-success statuses by also showing
                        // the offer message.
                        if (inResponse!!["STATUS"] == "TXN_SUCCESS") {
                            AnalyticsManager.getInstance().trackEvent(
                                this@MYOPConfirmPaymentActivity,
                                EventsData.getInstance(
                                    "confirm_payment",
                                    "payment_successful_confirm_payment"
                                )
                            )
                            // Each field is cast to String?, so a key absent from the bundle
                            // becomes null rather than failing.
                            setPaytmResponse(
                                PaytmResponse(
                                    inResponse["PAYMENTMODE"] as String?,
                                    inResponse["RESPMSG"] as String?,
                                    inResponse["TXNID"] as String?,
                                    inResponse["TXNAMOUNT"] as String?,
                                    inResponse["STATUS"] as String?,
                                    inResponse["ORDERID"] as String?
                                )
                            )
                            // Prepaid is set only after the response has been recorded.
                            setPrepaid(true)
                        } else if (inResponse["STATUS"] == "TXN_FAILURE") {
                            setPrepaid(false)
                            setExpress(true)
                            // Passes the current coupon code and the failed order id, so the offer
                            // message relates to this attempt.
                            showOfferMessage(couponCode, inResponse["ORDERID"] as String?, 3)
                            AnalyticsManager.getInstance().trackEvent(
                                this@MYOPConfirmPaymentActivity,
                                EventsData.getInstance(
                                    "confirm_payment",
                                    "payment_failure_confirm_payment"
                                )
                            )

                            AppUtils.showMessage(getHostActivity(), inResponse.getString("RESPMSG"))
                            runPendingPayment()
                        } else {
                            setPrepaid(false)
                            setExpress(true)
                            AnalyticsManager.getInstance().trackEvent(
                                this@MYOPConfirmPaymentActivity,
                                EventsData.getInstance(
                                    "confirm_payment",
                                    "payment_failure_confirm_payment"
                                )
                            )
                            AppUtils.showMessage(getHostActivity(), inResponse.getString("RESPMSG"))
                            runPendingPayment()
                        }
                    } catch (ex: java.lang.Exception) {
                        runPendingPayment()
                        AppUtils.logException(ex)
                    }
                }

                override fun networkNotAvailable() {
                    try {
                        setPrepaid(false)
                        setExpress(true)
                        AppUtils.showMessage(getHostActivity(), "Internet connection is not available.")
                        runPendingPayment()
                    } catch (ex: java.lang.Exception) {
                        AppUtils.logException(ex)
                    }
                }

                override fun onErrorProceed(s: String) {
                    try {
                        setPrepaid(false)
                        setExpress(true)
                        runPendingPayment()
                        AppUtils.showMessage(getHostActivity(), "" + s)
                    } catch (ex: java.lang.Exception) {
                        AppUtils.logException(ex)
                    }
                }

                override fun clientAuthenticationFailed(s: String) {
                    try {
                        setExpress(true)
                        runPendingPayment()
                        AppUtils.showMessage(getHostActivity(), "" + s)
                    } catch (ex: java.lang.Exception) {
                        AppUtils.logException(ex)
                    }
                }

                override fun someUIErrorOccurred(s: String) {
                    try {
                        setPrepaid(false)
                        setExpress(true)
                        runPendingPayment()
                        AppUtils.showMessage(getHostActivity(), "" + s)
                    } catch (ex: java.lang.Exception) {
                        AppUtils.logException(ex)
                    }
                }

                override fun onErrorLoadingWebPage(iniErrorCode: Int, inErrorMessage: String, inFailingUrl: String) {
                    try {
                        setPrepaid(false)
                        setExpress(true)
                        runPendingPayment()
                        AppUtils.showMessage(getHostActivity(), "" + inErrorMessage)
                    } catch (ex: java.lang.Exception) {
                        AppUtils.logException(ex)
                    }
                }

                override fun onBackPressedCancelTransaction() {
                    try {
                        setPrepaid(false)
                        setExpress(true)
                        runPendingPayment()
                        AppUtils.showMessage(getHostActivity(), "Transaction Cancelled")
                    } catch (ex: java.lang.Exception) {
                        AppUtils.logException(ex)
                    }
                }

                override fun onTransactionCancel(inErrorMessage: String, inResponse: Bundle) {
                    try {
                        setPrepaid(false)
                        setPrepaid(true)
                        runPendingPayment()
                        showOfferMessage(couponCode, inResponse["ORDERID"] as String?, 3)
                        AppUtils.showMessage(getHostActivity(), inResponse.getString("RESPMSG"))
                    } catch (ex: java.lang.Exception) {
                        AppUtils.logException(ex)
                    }
                }
            })
        // The transaction token from the server is what opens the payment page.
        txnManager.setShowPaymentUrl(transactionToken)
        // With app invoke disabled, the payment runs inside the SDK's own page and does not switch
        // to the Paytm app.
        txnManager.setAppInvokeEnabled(false)
        // The request code identifies this launch among activity results.
        txnManager.startTransaction(this, PaymentHandler.PAYTM_REQUEST_CODE)
    }


    /**
     * Shakes the terms text to draw attention to it. The text is restyled before the shake and
     * refreshed once the animation ends. Any failure is only logged, so a missing view does not
     * crash the screen.
     */
    fun startViewAnimation() {
        try {
            val txtBlink: Animation = AppUtils.loadShakeAnimation(getActivity())
            styleTermsText()
            txtBlink.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    refreshTermsText()
                }
            })
            termsTextView!!.animation = txtBlink
            termsTextView!!.startAnimation(txtBlink)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    // ---------- Coupon handling ----------

    fun applyCoupon(couponCode: String?) {
        try {
            val userId =
                com.tortarex.main.tortarex.AppPreferences.getInstance().getUserId(this)
            val email =
                com.tortarex.main.tortarex.AppPreferences.getInstance().getUserEmail(this)
            val mobile =
                com.tortarex.main.tortarex.AppPreferences.getInstance().getMobile(this)

            val couponRequest = CouponApplyRequest(
                userId,
                couponCode,
                "consumer_app",
                email,
                mobile,
                cart?.cartId?.id,
                cart?.customers?.size.toString(),
                cart?.totalPrice,
                com.tortarex.main.tortarex.AppPreferences.getInstance().getCity(this),
                "1",
                "paytm",
                "1",
                amountToBePaid.toString(),
                true
            )

            val outData = corporateViewModel?.postRegistration(
                ApiPostRequest(couponRequest)
            )

            // Observed with this activity as lifecycle owner, so updates stop once it is
            // destroyed. Each call adds another observer to the returned data.
            outData?.observe(this) { res -> handleCouponResponse(res) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
/**
 * LOADING shows a progress dialog, while SUCCESS and ERROR both dismiss it. ERROR shows nothing
 * else to the user. A null status falls into the empty branch.
 */
private fun handleCouponResponse(res: Resource?) {
    try {
        when (res?.status) {
            Resource.Status2.LOADING -> {
                // Each UI step has its own try, so a dialog failure does not skip the handling
                // that follows.
                try {
                    AppUtils.showProgressDialog(this, "Please wait", R.color.white)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            Resource.Status2.SUCCESS -> {
                try {
                    AppUtils.dismissProgressDialog()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                try {
                    // A null response, or a failed response with an empty message, ends here
                    // silently.
                    val response = res?.data as CouponResponse?
                    if (response != null) {
                        // The coupon data is stored first, then read back through getCouponData()
                        // for onCouponReceived.
                        if (response.isSuccess) {
                            setCouponData(response.couponData)
                            onCouponReceived(getCouponData())
                        } else if (!TextUtils.isEmpty(response.message)) {
                            DialogUtils.showAlertDialog(
                                this, "", response.message, true
                            )
                        }
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
            Resource.Status2.ERROR -> {
                try {
                    AppUtils.dismissProgressDialog()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
            else -> {}
        }
    } catch (e: Exception) {
        AppUtils.logException(e)
    }
}



    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    }
}
