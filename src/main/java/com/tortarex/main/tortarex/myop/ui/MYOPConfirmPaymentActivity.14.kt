package com.tortarex.main.tortarex.myop.ui

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.analytics.AnalyticsManager
import com.tortarex.main.tortarex.analytics.models.EventsData
import com.tortarex.main.tortarex.apiClientHandler.AppConstants.PaymentMode
import com.tortarex.main.tortarex.checkout.PaymentBottomSheet
import com.tortarex.main.tortarex.checkout.TimeSlotFragment
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter
import com.tortarex.main.tortarex.checkout.models.TimeSlots
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.common.PaymentHandler
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet
import com.tortarex.main.tortarex.models.AddressResponse
import com.tortarex.main.tortarex.models.CartResponse
import com.tortarex.main.tortarex.models.ConfigResponceModel
import com.tortarex.main.tortarex.models.CustomerCoupons
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.models.Data
import com.tortarex.main.tortarex.models.PayUResponse
import com.tortarex.main.tortarex.models.PhonePayHashResponse
import com.tortarex.main.tortarex.myop.adapters.MemberAdapter
import com.tortarex.main.tortarex.myop.adapters.SelectedTestAdapter
import com.tortarex.main.tortarex.utils.DialogCallback
import com.tortarex.main.tortarex.utils.AppUtils as UtilsAppUtils
import org.json.JSONArray
import java.util.ArrayList
import java.util.Calendar

/**
 * Confirm-payment screen for a MYOP booking. It receives callbacks from the payment options,
 * coupon, member, time slot and test-selection components, and from payment and picker activities.
 */
class MYOPConfirmPaymentActivity : BaseActivity(),
    PaymentHandler.PaymentUtilsInterface,
    CompoundButton.OnCheckedChangeListener,
    CouponBottomSheetFragment.CouponListener,
        PaymentBottomSheet.CheckoutCallback,
    CustomerSelectionBottomSheet.OnFragmentInteractionListener,
    PaymentOptionAdapter.PaymentOptionListener,
    MemberAdapter.MemberActionListener,
    TimeSlotFragment.TimeSlotListener,
    SelectedTestAdapter.PackageActionListener,
    MyopSelectTestSheet.ProceedListener {

    companion object {
        /**
         * Static getters, so couponKey and paytmKey can be read without an instance of this
         * activity.
         */
        fun getFirstKey(): String {
            return couponKey
        }

        fun getSecondKey(): String {
            return paytmKey
        }
    }

    private var couponData2: CustomerCoupons.Data? = null
    private var toolbar: Toolbar? = null
    private var titleText: TextView? = null
    private var customerAdapter: MemberAdapter? = null

    private var cart: CartResponse.Cart? = null
    private var payUResponse: PayUResponse? = null
    private var payButton: MaterialButton? = null
    private var hcashAvailable = 0
    private var isConsentGiven2 = false
    private var selectedMemberCount = 0
    private var amountToBePaid = 0
    private var address: AddressResponse.Address? = null
    private var paymentType: String? = null
    private var amountText2: String? = null
    private var isLoading: Boolean = false
    private var isPrepaid: Boolean = false
    private var isAddressSelected: Boolean = false

    private var couponCode: String? = null
    private var phonePeData: PhonePayHashResponse.Data? = null
    private var savingsText: TextView? = null
    private var couponMessageView: TextView? = null
    private var donationView: View? = null
    private var bookingData: Data? = null
    private  var selectedTimeSlot: TimeSlots.TimeSlotItem? = null
    private var donationExcluded: Boolean = false
    private var donationToggled: Boolean = false
    private var jsonItems: JSONArray? = null

    /**
     * Maps the chosen gateway_type, ignoring case, to paymentType and refreshes the savings line,
     * the coupon hint and the pay button. An amountToBePaid of 0 always labels the button as a
     * booking confirmation rather than a payment.
     */
    override fun selectOption(paymentOptions: ConfigResponceModel.PaymentOptions) {
        try {
            // A null gateway_type returns before anything changes, and the radiology cashback step
            // is skipped. An unknown gateway type matches no branch, so paymentType keeps its
            // previous value and that stale value still reaches the cashback step.
            val paymentMode = paymentOptions.gateway_type ?: return
            when {
                paymentMode.equals(codPaymentType, ignoreCase = true) -> {
                    try {
                        paymentType = PaymentMode.COD.value
                        // COD drops the online discount, unless a donation toggle is in effect.
                        if (!donationToggled) {
                            hcashAvailable = 0
                        }

                        // The COD savings line shows amountText2, not hcashAvailable.
                        savingsText!!.setText("- " + amountText2)

                        if (amountToBePaid == 0) {
                            payButton!!.setText(getString(R.string.txt_confirm_booking))
                        } else {
                            // The label update is queued on the main looper, so it lands after
                            // this method returns.
                            try {
                                // Ensure we are working on the Main thread
                                Handler(Looper.getMainLooper()).post {

                                    payButton!!.setText(getString(R.string.txt_pay_txt_confirm_booking))

                                }
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                }
                paymentMode.equals(payuKey, ignoreCase = true) -> {
                    try {
                        paymentType = PaymentMode.PayU.value
                        // A hint is shown only when the coupon has an entry for this gateway and
                        // the donation is not excluded. A percentageValue of "0" selects the
                        // flat-rupee wording with discountAmount; any other value selects the
                        // percent wording.
                        couponData2?.let { coupon ->
                            if (coupon.payu != null && !donationExcluded) {
                                val data = coupon.payu!!
                                var message = if ("0".equals(data.percentageValue, ignoreCase = true)) {
                                    String.format(getString(R.string.copy_coupon_x_to_get_x_rupees_discount), data.couponCode, data.discountAmount)
                                } else {
                                    String.format(getString(R.string.copy_coupon_x_to_get_x_percent_discount), data.couponCode, data.percentageValue)
                                }
                                // If newUser is null this throws. The branch's catch then also
                                // skips the savings and button updates below.
                                if (data.newUser!! && !TextUtils.isEmpty(message)) {
                                    message += " " + getString(R.string.on_your_first_booking)
                                }
                                couponMessageView!!.text = AppUtils.fromHtml(message)
                            }
                        }
                        // With no bookingData, hcashAvailable keeps its previous value, for
                        // example 0 left over from a COD selection.
                        bookingData?.let {
                            hcashAvailable = it.onlineDiscountAmount
                        }

                        // The second format argument is empty. For example, hcashAvailable 50
                        // shows "- " followed by the rupee-formatted 50.
                        val firstPart = resources.getString(R.string.two_variable_concat)
                        val saveAmount = String.format(resources.getString(R.string.rupees_sign_with_amount), hcashAvailable.toString())
                        val finalAmountText = String.format(firstPart, saveAmount, "")
                        savingsText!!.setText("- $finalAmountText")
                        if (amountToBePaid == 0) {
                            payButton!!.setText(getString(R.string.txt_confirm_booking))
                        } else {
                            payButton!!.setText(getString(R.string.pay_now))
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
                // Paytm leaves hcashAvailable and savingsText as the previous selection set them.
                paymentMode.equals(paytmPaymentType, ignoreCase = true) -> {
                    try {
                        paymentType = PaymentMode.Paytm.value
                        couponData2?.let { coupon ->
                            if (coupon.paytm != null && !donationExcluded) {
                                val data = coupon.paytm!!
                                var message = if ("0".equals(data.percentageValue, ignoreCase = true)) {
                                    String.format(getString(R.string.copy_coupon_x_to_get_x_rupees_discount),
                                        data.couponCode, data.discountAmount)
                                } else {
                                    String.format(getString(R.string.copy_coupon_x_to_get_x_percent_discount),
                                        data.couponCode, data.percentageValue)
                                }
                                if (data.newUser!! && !TextUtils.isEmpty(message)) {
                                    message += " " + getString(R.string.on_your_first_booking)
                                }
                                couponMessageView!!.text = AppUtils.fromHtml(message)
                            }
                        }
                        if (amountToBePaid == 0) {
                            payButton!!.setText(getString(R.string.txt_confirm_booking))
                        } else {
                            payButton!!.setText(getString(R.string.pay_now))
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
                paymentMode.equals(phonePePaymentType, ignoreCase = true) -> {
                    try {
                        paymentType = PaymentMode.PhonePe.value
                        bookingData?.let {
                            hcashAvailable = it.onlineDiscountAmount
                        }
                        val saveText = resources.getString(R.string.two_variable_concat)
                        val saveAmount = String.format(resources.getString(R.string.rupees_sign_with_amount),  hcashAvailable.toString())
                        val finalAmountText = String.format(saveText, saveAmount, "")
                        savingsText!!.setText("- $finalAmountText")
                        if (amountToBePaid == 0) {
                            payButton!!.setText(getString(R.string.txt_confirm_booking))
                        } else {
                            payButton!!.setText(getString(R.string.pay_now))
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            }
            // Kept in its own try, so a cashback failure is logged apart from the mode handling
            // above.
            try {
                // Only a radiology-only cart gets the payment-mode specific cashback
                if (cart != null && !cart!!.isPathology && cart!!.isRadiology) {
                    applyRadiologyCashback(paymentType)
                }
            }
            catch (e:Exception) {
                AppUtils.logException(e)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * A slot is accepted only once at least one member is selected and an address is set, checked
     * in that order. The tracking event and the coupon reset run whatever the outcome.
     */
    override fun onTimeSlotSelected(
        slots: ArrayList<*>?,
        position: Int,
        date: String?,
        dateTime: Calendar?
    ) {
        try {
            if(selectedMemberCount <= 0){
                 UtilsAppUtils.showAlertDialog(this@MYOPConfirmPaymentActivity,"","Please select at least one member.",true,"OK")
            }

            else if (address == null){
                UtilsAppUtils.showAlertDialog(this@MYOPConfirmPaymentActivity,"","Please choose address",true,"OK")
            }

            else{
                try {
                    // Null slots, or an element that is not a TimeSlotItem, throws here. The
                    // exception is caught, freezeSlot is not called and the earlier selection
                    // stays.
                    selectedTimeSlot = slots!!.get(position) as TimeSlots.TimeSlotItem?
                    freezeSlot()
                }
                catch (e:Exception) {
                    AppUtils.logException(e)
                }
            }
        }

        catch (e:Exception) {
            AppUtils.logException(e)
        }

        try {
            AppUtils.trackScreenEvent(
                this,
                "user selects slot for myop booking",
                "myop_slot_selection",
                "MYOPCheckOutPage"
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // Coupon state is cleared on every slot pick, including rejected ones.
        resetCouponState()
    }

    /**
     * Each step has its own try, so a toolbar failure does not skip the edge-to-edge setup.
     */
    override  fun initNavigationAndActionBar() {
        try {
            setupActionBar(toolbar)
            supportActionBar?.u(true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try{
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * With exactly one member selected, removal waits for the dialog's accept. Otherwise the
     * member is removed at once.
     */
    override fun onMemberCartAdded(customer: CustomerResponse.Customer) {
        try {
            if(selectedMemberCount == 1){

                UtilsAppUtils.showCustomDialog(this@MYOPConfirmPaymentActivity,"","Please select at least one member.",false,"OK","Cancel",object: DialogCallback {

                    override fun onAccept() {
                        deleteCustomerFromCart("",customer,true)
                    }

                    override fun onDecline() {

                    }

                })
            }
            else{
                deleteCustomerFromCart("",customer,true)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // This runs immediately, before any dialog answer.
        resetCouponState()
    }

    /**
     * Results are matched in order and the first match returns. donationView is hidden for every
     * result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        try {
            donationView!!.visibility = View.GONE

            // PhonePe B2B & Intent flow
            if ((requestCode == PaymentHandler.PHONEPE_B2B_REQUEST_CODE && resultCode == Activity.RESULT_OK) || (requestCode == PaymentHandler.PHONEPE_INTENT_REQUEST_CODE   && resultCode == Activity.RESULT_OK)) {
                try {
                    isPrepaid = true
                    isConsentGiven2 = true
                    dismissPhonePeSheet()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                return
            }

            // PhonePe canceled
            if ((requestCode == PaymentHandler.PHONEPE_B2B_REQUEST_CODE || requestCode == PaymentHandler.PHONEPE_INTENT_REQUEST_CODE) && resultCode == Activity.RESULT_CANCELED) {
                try {
                    isPrepaid = true
                    isConsentGiven2 = true
                    confirmBookingSafely()
                    dismissPhonePeSheet()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                return
            }

            // PayU success
            if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    try {
                        // Parsed from the "payu_response" string extra. If that extra is missing,
                        // Gson yields null, so payUResponse is null, yet isPrepaid is still set.
                        payUResponse = Gson().fromJson(
                            data.getStringExtra("payu_response"),
                            PayUResponse::class.java
                        )
                        isPrepaid = true

                        AnalyticsManager.getInstance().trackEvent(
                            this,
                            EventsData.getInstance("confirm_payment", "payment_successful_confirm_payment")
                        )
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
                return
            }

            // PayU failed
            if (requestCode == 100 && resultCode == Activity.RESULT_CANCELED && data != null) {
                try {
                    payUResponse = Gson().fromJson(
                        data.getStringExtra("payu_response"),
                        PayUResponse::class.java
                    )
                    AppUtils.showToast(activity,payUResponse?.errorMessage)
                    isPrepaid = false
                    isConsentGiven2 = true

                    AnalyticsManager.getInstance().trackEvent(
                        this,
                        EventsData.getInstance("confirm_payment", "payment_failure_confirm_payment")
                    )

                    // txnid is null when the response could not be parsed.
                    reportPaymentFailure(
                        couponCode,
                        payUResponse?.txnid,
                        2
                    )
                    confirmBookingSafely()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                return
            }

            // Cart fetch after return
            if (requestCode == paymentRequestCode && resultCode == Activity.RESULT_OK) {
                fetchCart(true)
                return
            }

            // Member added
            if (requestCode == addMemberRequestCode && resultCode == Activity.RESULT_OK) {
                try {
                    val newCustomer: CustomerResponse.Customer? = data?.getParcelableExtra("key_customer")
                    // A missing "key_customer" extra throws here. The exception is caught and no
                    // member is added.
                    newCustomer!!.let {
                        customerAdapter?.addMember(it)
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                return
            }

            if (requestCode == addressRequestCode && resultCode == Activity.RESULT_OK) {
                loadAddresses()
                return
            }

            if (requestCode == addressResultRequestCode && resultCode == Activity.RESULT_OK) {
                onAddressResult(data, false)
                return
            }

            // Fallback for any unmatched result: a set isAddressSelected absorbs one result and is
            // cleared; otherwise the PhonePe sheet is dismissed with consent set.
            if (isAddressSelected) {
                isAddressSelected = false
            } else {
                isConsentGiven2 = true
                dismissPhonePeSheet()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    /**
     * While isLoading, back shows a pay now / pay later dialog instead of leaving. When started
     * for a result, back asks for confirmation and calls refreshSummary on accept. Otherwise the
     * default back behaviour runs.
     */
    override fun onBackPressed() {
        try {
            if (isLoading) {
                val builder = AlertDialog.Builder(this)
                builder.f(R.string.you_have_not_paid_yet)
                builder.b(false)

                // Use a non-null reference to the activity
                val activityRef = this

                builder.setPositiveButton(R.string.pay_now) { dialog, which ->
                    onPaymentDialogProceed(activityRef, dialog, which)
                }

                builder.setNegativeButton(R.string.pay_later) { dialog, which ->
                    onBackPressConfirmed(activityRef, dialog, which)
                }

                val alertDialog = builder.p()
                val typeface = ResourcesCompat.getFont(getActivity(), R.font.myriadproregular)
                // Safe calls keep the default message style if the message view is not found.
                val textView = alertDialog.findViewById<TextView>(android.R.id.message)

                textView?.typeface = typeface
                textView?.setTextColor(ContextCompat.getColor(this, R.color.text_secondary_new))
            }


            else if (callingActivity != null) {
                try {

                    UtilsAppUtils.showCustomDialog(this, "Alert!", "Beware! If you go back all your tests/packages added to your cart will be erased", false, "Go Back", "Cancel", object : DialogCallback {

                        override fun onAccept() {
                            refreshSummary()
                        }

                        override fun onDecline() {

                        }
                    })
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            } else {
                super.onBackPressed()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


}
