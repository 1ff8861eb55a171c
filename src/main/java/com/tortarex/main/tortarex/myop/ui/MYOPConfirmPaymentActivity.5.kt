package com.tortarex.main.tortarex.myop.ui

import android.app.ProgressDialog
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.android.volley.Response
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.analytics.models.ChargedEventData
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener
import com.tortarex.main.tortarex.checkout.OrderCompletedActivity
import com.tortarex.main.tortarex.checkout.PaymentBottomSheet
import com.tortarex.main.tortarex.checkout.TimeSlotFragment
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.common.PaymentHandler
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment
import com.tortarex.main.tortarex.databinding.LargeLayoutBinding
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet
import com.tortarex.main.tortarex.models.AddressResponse
import com.tortarex.main.tortarex.models.BookingConfirmResponse
import com.tortarex.main.tortarex.models.CustomerCoupons
import com.tortarex.main.tortarex.models.OrderBooking
import com.tortarex.main.tortarex.myop.adapters.MemberAdapter
import com.tortarex.main.tortarex.myop.adapters.SelectedTestAdapter
import com.tortarex.main.tortarex.utils.DialogUtils
import com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

@Suppress("NAME_SHADOWING")
class MYOPConfirmPaymentActivity : BaseActivity(), PaymentHandler.PaymentUtilsInterface,
    CompoundButton.OnCheckedChangeListener, CouponBottomSheetFragment.CouponListener,
    PaymentBottomSheet.CheckoutCallback, CustomerSelectionBottomSheet.OnFragmentInteractionListener,
    PaymentOptionAdapter.PaymentOptionListener, MemberAdapter.MemberActionListener,
    TimeSlotFragment.TimeSlotListener, SelectedTestAdapter.PackageActionListener,
    MyopSelectTestSheet.ProceedListener {

    private var userId: String? = null
    private var amountText2: String? = null
    private var customerIdKey: Int? = null
    private var couponData2: CustomerCoupons.Data? = null
    private var walletData: WalletBalanceResponse.Data? = null
    private var selectedIndex: Int = 0
    private var progressDialog: ProgressDialog? = null
    private var jsonItems: JSONArray? = null
    private var address: AddressResponse.Address? = null
    private var finalAmountView: TextView? = null
    private var titleText: TextView? = null
    private var convenienceFeeText: TextView? = null
    private var termsCheckBox2: CheckBox? = null
    private var binding: LargeLayoutBinding? = null
    private var termsCheckBox: CheckBox? = null

    companion object Companion {
        /**
         * TAG and bookingOrderTag are built the same way, so both hold the class's simple name in
         * upper case, "MYOPCONFIRMPAYMENTACTIVITY", and firstKey and secondKey return equal
         * strings.
         */
        private val TAG = MYOPConfirmPaymentActivity::class.java.simpleName.uppercase()
        private val bookingOrderTag = MYOPConfirmPaymentActivity::class.java.simpleName.uppercase()

        val firstKey : String get() = TAG
        val secondKey : String get() = bookingOrderTag
    }

    private fun confirmBooking() {
        progressDialog!!.setMessage(getString(R.string.confirming_your_order))
        if (!progressDialog!!.isShowing) {
            progressDialog!!.show()
        }

        val requestParams = ArrayList<String>()
        val bookingConfirmDataRequest =
            GsonPostRequest<BookingConfirmResponse>("customer/account/booking_confirm",
                BookingConfirmResponse::class.java,
                Response.Listener { response ->
                    try {
                        // The dialog is dismissed before returning so that it is not left attached
                        // to a closing window.
                        if (isFinishing) {
                            progressDialog!!.dismiss()
                            return@Listener
                        }
                        // This runs before the null check, so the prepaid flag is cleared for
                        // every response that reaches this point.
                        setPrepaid(false)
                        if (response != null) {
                            if (!response.isSuccess) {
                                try {
                                    progressDialog!!.dismiss()
                                    setErrorMessage(response.message)
                                    // After a failed confirmation, the alert appears only when
                                    // wallet payment is not allowed. Its message text is the value
                                    // of getUserId(). The page is reloaded either way.
                                    if (!isWalletPaymentAllowed()) {
                                        DialogUtils.showAlertDialog(
                                            this@MYOPConfirmPaymentActivity,
                                            "",
                                            "${getUserId()}",
                                            true
                                        )
                                    }
                                    reloadPage()
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }
                            } else {
                                try {


                                    AppUtils.trackScreenEvent(
                                        this@MYOPConfirmPaymentActivity,
                                        "myop order is booked",
                                        "myop_order_booked",
                                        "MYOPCheckOutPage"
                                    )
                                    // Each booking logs the generic booked event and also either a
                                    // new-user or an existing-user event, chosen by getOldNewUser.
                                    try {
                                        if (AppPreferences.getInstance()
                                                .getOldNewUser(this@MYOPConfirmPaymentActivity)
                                        ) AppUtils.trackScreenEvent(
                                            this@MYOPConfirmPaymentActivity,
                                            "myop order is booked",
                                            "myop_order_booked_new",
                                            "MYOPCheckOutPage"
                                        ) else AppUtils.trackScreenEvent(
                                            this@MYOPConfirmPaymentActivity,
                                            "myop order is booked",
                                            "myop_order_booked_existing",
                                            "MYOPCheckOutPage"
                                        )
                                    } catch (e: Exception) {
                                        AppUtils.logException(e)
                                    }

                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }

                                try {
                                    // The dialog may be dismissed twice on the normal path.
                                    // Dialog.dismiss() does nothing when the dialog is not
                                    // showing, so the second call is harmless.
                                    if (getHostActivity() != null && getHostActivity().applicationContext != null) progressDialog!!.dismiss()
                                    // A non-null subscription_id sends the user to showFailure and
                                    // stops here, so the order-completed screen is never opened.
                                    if (response.bookingConfirmData.subscription_id != null) {
                                        showFailure(response.bookingConfirmData.subscription_id)
                                        return@Listener
                                    } else {
                                        progressDialog!!.dismiss()
                                        var couponCode: String? = ""
                                        // couponCode stays "" unless the cart has a non-empty
                                        // express coupon code.
                                        if (getCart() != null && getCart()!!.expressCouponCode != null && !TextUtils.isEmpty(
                                                getCart()!!.expressCouponCode
                                            )
                                        ) {
                                            couponCode = getCart()!!.expressCouponCode
                                        }
                                        // The convenience fee is reported to analytics only while
                                        // its text is visible on screen. Otherwise 0 is sent.
                                        val convenienceVisible = convenienceFeeText!!.visibility == View.VISIBLE
                                        val pendingConvenienceFee = if (convenienceVisible) pendingAmount else 0
                                        ChargedEventData.getInstance(
                                            getCouponCode(), couponCode2,
                                            totalAmount, memberCount, couponCode,
                                            couponDiscount, pendingConvenienceFee
                                        )
                                        setTermsAccepted(false)
                                        val intent = Intent(
                                            getHostActivity(),
                                            OrderCompletedActivity::class.java
                                        )
                                        if (response.bookingConfirmData != null && response.bookingConfirmData.prolactinText
                                            != null
                                        ) intent.putExtra(
                                            "prolactin_text",
                                            response.bookingConfirmData.prolactinText
                                        )
                                        // Only the exact string "1" counts as fasting. Null or any
                                        // other value sends false.
                                        if ("1" == response.bookingConfirmData.fasting) {
                                            intent.putExtra("fasting_req", true)
                                        } else {
                                            intent.putExtra("fasting_req", false)
                                        }
                                        val fastingTime = response.bookingConfirmData.fasting_time
                                        // TextUtils.isEmpty treats null as empty, so fasting_time
                                        // is left out when it is null or "".
                                        if (!TextUtils.isEmpty(fastingTime)) intent.putExtra(
                                            "fasting_time",
                                            fastingTime
                                        )
                                        intent.putExtra("bookinf_id", getCouponCode())
                                        intent.putExtra("is_scan", isPaymentInProgress())
                                        intent.putExtra("booking_id_radioloy", getSelectedCoupon())
                                        // The collection time and date are only sent for pathology
                                        // carts. They need selectedTimeSlot to be set; a null slot
                                        // throws, the exception is logged below, and
                                        // OrderCompletedActivity is not started.
                                        if (getCart()!!.isPathology) {
                                            intent.putExtra(
                                                "collection_time", String.format(
                                                    "%s - %s",
                                                    AppUtils.get12HourFrom24HourTime(
                                                        selectedTimeSlot!!.startTime
                                                    ).uppercase(Locale.getDefault()),
                                                    AppUtils.get12HourFrom24HourTime(
                                                        selectedTimeSlot!!.endTime
                                                    ).uppercase(Locale.getDefault())
                                                )
                                            )
                                            intent.putExtra(
                                                "collection_date",
                                                collectionDate
                                            )
                                        }
                                        // Only the first radiology request model is passed on. If
                                        // it is not Parcelable, the cast throws and the screen is
                                        // not opened.
                                        if (getCart()!!.radiologyRequestModels != null) {
                                            intent.putExtra(
                                                "radiology_slot",
                                                getCart()!!.radiologyRequestModels[0] as Parcelable
                                            )
                                        }
                                        intent.putExtra("express_booking", true)
                                        startActivity(intent)
                                    }
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }

                            }
                        } else {
                            progressDialog!!.dismiss()
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                },
                ErrorResponseListener(getActivity(), Response.ErrorListener { error ->
                    try {
                        if (isFinishing) {
                            return@ErrorListener
                        }
                        // Network errors reset the promo state before the progress dialog is
                        // closed.
                        updatePromoState()
                        progressDialog!!.dismiss()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }),
                buildPaymentParams()
            )
        // The request runs asynchronously. Both listeners may fire after the activity has started
        // finishing, which is why each one checks isFinishing first.
        TortarexApplication.getRequestQueue().add(bookingConfirmDataRequest)
    }

    /**
     * This only reloads the page and does not call confirmBooking. Any exception it throws is
     * logged and swallowed.
     */
    private fun confirmBookingSafely() {
        try {
        reloadPage()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * On any exception this returns "" rather than throwing, so callers get an empty string
     * instead of JSON.
     */
    private fun buildBookingParams(): String {
        try {
            val param = JSONObject()
            param.put("user_id", AppPreferences.getInstance().getUserId(getActivity()))

            try {
                if (AppPreferences.getInstance().getCGHSUserChannel(this) != null) {
                    val value = AppPreferences.getInstance().getCGHSUserChannel(this)
                    val channel_type = value.toInt()
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // channel_type and channel_user are always sent as "0", whatever the stored CGHS
            // channel holds.
            param.put("channel_type", "0")

            param.put("channel_user", "0")
            param.put("source", "consumer_app")
            // app_version is sent as the string "352". bookOrder sends the same literal, so the
            // two should be changed together.
            param.put("app_version", 352.toString())

            val cityId =
                AppPreferences.getInstance().getCity(getActivity())
            // city_id is omitted when the stored city is null or empty.
            if (!TextUtils.isEmpty(cityId)) {
                param.put("city_id", cityId)
            }
            param.put("express_booking", true)
            return param.toString()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return ""
    }

    /**
     * Failures while unchecking the box are logged, not rethrown.
     */
    private fun clearExpressCheckBox() {
        try {
            binding!!.termsCheckBox.setChecked(false)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun bookOrder() {
        val params = java.util.HashMap<String, String?>()
        progressDialog!!.setMessage(getString(R.string.creating_your_booking))
        // The dialog is shown without checking isShowing, unlike in confirmBooking.
        progressDialog!!.show()
        params["user_id"] = userId
        params["data"] = buildPaymentPayload()
        params["source"] = "consumer_app"
        params["app_version"] = "352"

        try {
            AppUtils.trackScreenEvent(
                this, "user click to make myop booking",
                "myop_pay_button_clicked", "MYOPCheckOutPage"
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        val bookingRequest =
            GsonPostRequest<OrderBooking>("customer/account/book_order_v2",
                OrderBooking::class.java,
                Response.Listener { updateResponse ->
                    if (isFinishing) {
                        return@Listener
                    }

                    if (updateResponse == null) {
                        return@Listener
                    }

                    if (!updateResponse.isSuccess) {
                        progressDialog!!.dismiss()
                        // A taken slot is reported through relayString with the server's message.
                        // Otherwise a dialog is shown only when the server returns a non-empty
                        // message.
                        if (updateResponse.dataBookings != null && updateResponse.dataBookings.isSlottaken) {
                           relayString(updateResponse.dataBookings.slotTakenMessage)
                        } else if (updateResponse.message != null && updateResponse.message.isNotEmpty()) {
                            DialogUtils.showCustomDialog(
                                this@MYOPConfirmPaymentActivity,
                                "",
                                updateResponse.message,
                                false,
                                "OK",
                                "",
                                PaymentCallbackAdapter(this@MYOPConfirmPaymentActivity)
                            )
                        }
                        return@Listener
                    }
                    // From here the booking exists on the server, so the local cart is emptied
                    // before any payment starts. If payment later fails, the cart is already gone.
                    setTermsAccepted(true)
                    TortarexApplication.setCartCount(0)
                    TortarexApplication.clearCart()
                    // The new booking id is stored through setCouponCode. It must be set before
                    // the PaymentHandler below reads it back through getCouponCode(), and
                    // confirmBooking later sends it on as "bookinf_id".
                    setCouponCode(updateResponse.dataBookings.bookingid)
                    setSelectedCouponCode(updateResponse.dataBookings.radiology_booking_id)
                    AppPreferences.getInstance()
                        .setWhatsappStatus(this@MYOPConfirmPaymentActivity, updateResponse.dataBookings.isOpt_in_status)
                    val paymentHandler = PaymentHandler(getHostActivity(), getCouponCode())
                    paymentHandler.setPaymentListener(this@MYOPConfirmPaymentActivity)
                    // The payment route depends on couponCode2, compared with the keys ignoring
                    // case. A match on firstKey confirms the booking straight away without opening
                    // any payment flow.
                    if (couponCode2 != null && couponCode2.equals(firstKey, ignoreCase = true)) {
                                confirmBooking()
                    } else if (couponCode2 != null && couponCode2.equals(secondKey, ignoreCase = true)) {
                        progressDialog!!.dismiss()
                        if (isLoading()) {
                            val amount = updateResponse.dataBookings.order_price
                            // An order price of zero skips payment and confirms the booking
                            // directly. When isLoading() is false, memberCount is passed as the
                            // amount instead of order_price.
                            if (amount == 0) {
                                confirmBooking()
                            } else {
                                paymentHandler.startPaytmPayment(amount, false)
                            }
                        } else {
                            paymentHandler.startPaytmPayment(memberCount, false)
                        }
                    } else {
                        progressDialog!!.dismiss()
                        if (isLoading()) {
                            val amount = updateResponse.dataBookings.order_price
                            if (amount == 0) {
                                confirmBooking()
                            } else {
                                paymentHandler.startPhonePeUpiFlow(amount)
                            }
                        } else {
                            paymentHandler.startPhonePeUpiFlow(memberCount)
                        }
                    }
                },
                Response.ErrorListener { error ->
                    if (isFinishing) {
                        return@ErrorListener
                    }
                    // On a network error the dialog is closed and Volley's error is shown to the
                    // user. No booking state is changed.
                    progressDialog!!.dismiss()
                    AppUtils.showVolleyError(getHostActivity(), error)
                },
                params
            )
        TortarexApplication.getRequestQueue().add(bookingRequest)
    }
}
