package com.tortarex.main.tortarex.myop.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.DebugLog
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.analytics.AnalyticsManager
import com.tortarex.main.tortarex.analytics.models.EventsData
import com.tortarex.main.tortarex.checkout.CheckoutDialog
import com.tortarex.main.tortarex.checkout.TimeSlotFragment
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter
import com.tortarex.main.tortarex.checkout.models.TimeSlots
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.common.InfoPopup
import com.tortarex.main.tortarex.common.PaymentHandler
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment
import com.tortarex.main.tortarex.databinding.LargeLayoutBinding
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemResponse
import com.tortarex.main.tortarex.models.AddressResponse
import com.tortarex.main.tortarex.models.CartResponse
import com.tortarex.main.tortarex.models.CouponResponse
import com.tortarex.main.tortarex.models.Data
import com.tortarex.main.tortarex.myop.adapters.MemberAdapter
import com.tortarex.main.tortarex.myop.adapters.SelectedTestAdapter
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.myop.ui.ProceedListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MYOPConfirmPaymentActivity : BaseActivity(), PaymentHandler.PaymentUtilsInterface,
    CompoundButton.OnCheckedChangeListener, CouponBottomSheetFragment.CouponListener,
    CheckoutDialog.CheckoutCallback, CustomerSelectionBottomSheet.OnFragmentInteractionListener,
    PaymentOptionAdapter.PaymentOptionListener, MemberAdapter.MemberActionListener,
    TimeSlotFragment.TimeSlotListener,
    SelectedTestAdapter.PackageActionListener,
    ProceedListener {

    private var binding: LargeLayoutBinding? = null
    private var cart: CartResponse.Cart? = null

    /**
     * When true, the booking body always carries a donation amount of "0" whatever donationAmount
     * holds.
     */
    private var donationExcluded: Boolean = false

    private var isRetrying: Boolean = false

    private var cartItems: ArrayList<*>? = null

    private var donationAmount: Int = 0

    private var appliedEcashAmount = 0

    private var cardView: MaterialCardView? = null

    private var couponLayout: LinearLayout? = null

    private var ecashLayout: View? = null

    private var hCashHidden: Boolean = false

    private var titleText: TextView? = null

    private var ecashCheckBox: CheckBox? = null

    private var jsonItems: JSONArray? = null

    private var termsCheckBox2: CheckBox? = null
    private var expressEnabled: Boolean = false

    private var isCghsEnabled: Boolean = false

    private var donationCount = 0

    private var ecashAmount = 0

    /**
     * Sent as valuegift_redeemption_amount when a gift card redemption has both its ids.
     */
    private var paymentMode2: Int = 0
    private var address: AddressResponse.Address? = null

    private var bookingDate2: String? = null

    private var autoCheckBox: CheckBox? = null

    private var baseAmount = 0

    private var couponCodeText: String? = null

    /**
     * Together with a non-empty input field, this decides whether hlt_voucher_code is sent.
     */
    private var couponApplied: Boolean = false

    private var couponDiscount: Int = 0
    private var couponData: CouponResponse.CouponData? = null

    private var isDonationAdded: Boolean = false

    private var paymentType: String? = null

    private var bookingData: Data? = null

    private var isDonationAdded2: Boolean = false
    private var hcashAmountView: TextView? = null

    private var walletApplied: Boolean = false
    private var giftCardResponse: ValueGiftRedeemResponse? = null
    private var termsCheckBox: CheckBox? = null
    private var addressList: ArrayList<AddressResponse.Address>? = null

    private var selectedTimeSlot: TimeSlots.TimeSlotItem? = null
    private var userId: String? = null

    private fun updateBottomBarVisibility() {
        try {
            // The bottom bar is hidden only while both flags are set
            if (hCashHidden && isDonationAdded) {
                binding?.bottomBar?.visibility = View.GONE
            } else {
                binding?.bottomBar?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun updatePaymentViews() {
        var currentView: View? = null
        try {

            // Non-pathology carts adjust the card before any visibility changes.
            if (cart != null && !cart!!.isPathology) {
                adjustCard()
            }

            // Carts that are radiology and not pathology set isDonationAdded2 and apply cashback
            // for "paytm" every time the views are refreshed.
            if (cart != null && !cart!!.isPathology && cart!!.isRadiology) {
                isDonationAdded2 = true
                applyRadiologyCashback("paytm")
            }

            // CGHS bookings hide every payment section, including the bottom bar. A null view
            // throws and is logged, and the visibility changes made before it stay in place.
            if (isCghsEnabled) {
                ecashLayout!!.visibility = View.GONE
                cardView!!.visibility = View.GONE
                couponLayout!!.visibility = View.GONE
                binding?.bottomBar?.visibility = View.GONE
                binding?.contentLayout?.visibility = View.GONE
            } else {
                ecashLayout!!.visibility = View.VISIBLE
                currentView = binding?.bottomBar
                currentView?.visibility = View.VISIBLE
                // Radiology-only carts keep ecash and the bottom bar but hide card, coupon and
                // content. requestHardCopyPrice runs only in the other branch.
                if (cart != null && !cart!!.isPathology && cart!!.isRadiology) {
                    cardView!!.visibility = View.GONE
                    couponLayout!!.visibility = View.GONE
                    binding?.contentLayout?.visibility = View.GONE
                } else {
                    requestHardCopyPrice()
                    currentView = cardView
                    currentView?.visibility = View.VISIBLE
                    currentView = binding?.contentLayout
                    currentView?.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun showRedeemWarningDialog() {
        try {
            var msg = "Promo Cash will be removed. Are you sure you want to redeem Wellora Voucher?"

            // With both the ecash box checked and expressEnabled set, the message names both. With
            // only expressEnabled it names the wallet. Otherwise the default promo cash text
            // stays.
            val isGiftCardApplied = ecashCheckBox!!.isChecked
            val isWalletApplied = expressEnabled

            if (isGiftCardApplied && isWalletApplied) {
                msg =
                    "Promo Cash and Wallet will be removed. Are you sure you want to redeem Wellora Voucher?"
            } else if (isWalletApplied) {
                msg =
                    "Wallet will be removed. Are you sure you want to redeem Wellora Voucher?"
            }

            val builder = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded)
            val dialogview = layoutInflater.inflate(R.layout.giftr_alert_layout, null)

            builder.setView(dialogview)
            val dialog = builder.create()
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Touching outside does not close the dialog, but back still cancels it.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)

            // If the message view is missing, the dialog still shows with the layout's own text.
            try {
                val text = dialogview.findViewById<TextView>(R.id.textMsgAlert)
                text.text = msg
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            dialogview.findViewById<View>(R.id.yes_btn)
                .setOnClickListener(SubmitClickListener(dialog, this))

            // NO → Dismiss
            dialogview.findViewById<View>(R.id.no_btn)
                .setOnClickListener { v -> dismissDialog(dialog, v) }

            dialog.show()

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onAddressResult(result: Intent?, isUpdate: Boolean) {
        try {
            val addressList =
                result?.getParcelableArrayListExtra<AddressResponse.Address>("address_list")

            // A missing or empty result leaves the stored list and address untouched.
            if (!addressList.isNullOrEmpty()) {
                this.addressList = addressList

                val selectedAddress = addressList.firstOrNull { it.isSelected }

                // With isUpdate, or with no selected entry, only the list is refreshed. The
                // current address and time slot stay as they were.
                if (selectedAddress == null || isUpdate) return

                // The address is unchanged only when all of these fields match, ignoring case. A
                // null current address throws here and is logged. The new list has already been
                // stored by then.
                val isSameAddress = selectedAddress.let { new ->
                    address!!.let { old ->
                        new.id.equals(old.id, true) &&
                                new.houseNo.equals(old.houseNo, true) &&
                                new.subLocality.equals(old.subLocality, true) &&
                                new.pincode.equals(old.pincode, true) &&
                                new.landmark.equals(old.landmark, true) &&
                                new.city.equals(old.city, true) &&
                                new.stateName.equals(old.stateName, true)
                    }
                }

                // A different address invalidates the chosen time slot
                if (!isSameAddress) {
                    showAddress(selectedAddress)
                    address = selectedAddress
                    selectedTimeSlot = null

                    // An open TimeSlotFragment gets the new address so the slots it lists match
                    // where the sample is collected.
                    val currentFragment = findFragmentById(R.id.container)
                    if (currentFragment is TimeSlotFragment) {
                        currentFragment.updateAddress(address)
                    }
                }
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun showOnlineDiscountTerms(termsIconByOnlineDiscounts: TextView) {
        val firebaseParams = HashMap<String, Any>()
        // Without bookingData, nothing is tracked or shown. The text is stripped of HTML, and
        // leading and trailing whitespace and control characters are trimmed. The same string is
        // logged and displayed.
        if (bookingData != null) {
            firebaseParams["status_message"] =
                AppUtils.fromHtml(bookingData!!.onlineDiscountTerms).toString().trim { it <= ' ' }
            AnalyticsManager.getInstance().trackEvent(
                this@MYOPConfirmPaymentActivity,
                EventsData.getInstance(
                    "confirm_payment",
                    "online_discount_clicked_confirm_payment",
                    firebaseParams
                )
            )

            InfoPopup(this@MYOPConfirmPaymentActivity).show(
                termsIconByOnlineDiscounts,
                AppUtils.fromHtml(bookingData!!.onlineDiscountTerms).toString()
                    .trim { it <= ' ' }
            )
        }
    }

    /** Builds the JSON body of the booking request, or returns null when it cannot be built. */
    private fun buildPaymentPayload(): String? {
        return try {
            val jsonObject = JSONObject()

            // A radiology list that fails to serialise is only logged. The booking body is still
            // built without radiology_info.
            try {
                if (cart!!.radiologyRequestModels != null && cart!!
                        .radiologyRequestModels.size > 0
                ) {
                    val jsonString1 = Gson()
                        .toJson(cart!!.radiologyRequestModels)
                    jsonObject.put("radiology_info", JSONArray(jsonString1))
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // org.json drops a key whose value is null, so a null userId omits user_id. A null
            // bookingDate2 omits date the same way.
            jsonObject.put("user_id", userId)
            jsonObject.put("express_booking", true)

            if (cart!!.isPathology) {
                // Pathology carts need a chosen slot. A null selectedTimeSlot throws here, and the
                // outer catch turns that into a null payload.
                jsonObject.put("time_slot_id", selectedTimeSlot!!.slotId)
                jsonObject.put("donation_amount", donationAmount.toString())

                // diet_charge_customer is added only for pathology carts with autoCheckBox checked
                // and at least one item in jsonItems.
                if (autoCheckBox!!.isChecked && jsonItems != null && jsonItems!!.length() > 0) {
                    jsonObject.put("diet_charge_customer", jsonItems)
                }
            }

            if (address?.id != null) {
                jsonObject.put("address_id", address!!.id)
            }

            jsonObject.put("date", bookingDate2)
            // ecashAmount goes as a string. hwallet_redeem_amt takes appliedEcashAmount as a
            // number.
            jsonObject.put("eCashAmount", ecashAmount.toString())
            jsonObject.put("hwallet_redeem_amt", appliedEcashAmount)

            // Only JSONException is caught here. A null binding falls through to the outer catch
            // and the method returns null.
            try {
                val enteredCode = binding!!.inputEditText.text
                if (!TextUtils.isEmpty(enteredCode) && couponApplied) {
                    jsonObject.put("hlt_voucher_code", enteredCode)
                }
            } catch (e: JSONException) {
                AppUtils.logException(e)
            }

            if (donationExcluded) {
                // JSONObject.put replaces an existing key, so this value overrides the
                // donation_amount set earlier for pathology carts. When donationExcluded is set,
                // "0" is always sent.
                jsonObject.put("donation_amount", "0")
            } else {
                jsonObject.put("donation_amount", donationAmount.toString())
            }

            if (termsCheckBox!!.isChecked) {
                jsonObject.put("hard_copy", "yes")
            } else {
                jsonObject.put("hard_copy", "no")
            }

            jsonObject.put("city_id", AppPreferences.getInstance().getCity(this))

            // discount and coupon_code are sent only as a pair. That needs a non-empty
            // expressCouponCode and a non-zero couponDiscount.
            if (cart != null &&
                cart!!.expressCouponCode != null &&
                cart!!.expressCouponCode!!.isNotEmpty() &&
                couponDiscount != 0
            ) {
                jsonObject.put("discount", cart!!.expressDiscountAmount)
                jsonObject.put("coupon_code", cart!!.expressCouponCode)
            }

            jsonObject.put("app_version", "352")

            // The match ignores case. A null or unmatched paymentType leaves payment_type out of
            // the body.
            paymentType?.let { type ->
                when {
                    type.equals(codPaymentType, true) ->
                        jsonObject.put("payment_type", "cod")

                    type.equals(paytmPaymentType, true) ->
                        jsonObject.put("payment_type", "paytm")

                    type.equals("online", true) ->
                        jsonObject.put("payment_type", "online")

                    type.equals(phonePePaymentType, true) ->
                        jsonObject.put("payment_type", "phonepe")
                }
            }

            jsonObject.put("source", "consumer_app")

            // Any non-empty couponCodeText is sent as pa_insurance_upgrade_id.
            if (!TextUtils.isEmpty(couponCodeText)) {
                jsonObject.put("pa_insurance_upgrade_id", couponCodeText)
            }

            // CGHS bookings send cartItems serialised by Gson as a JSON array.
            if (isCghsEnabled) {
                val cghsJson = Gson().toJson(cartItems)
                jsonObject.put("cghs_info", JSONArray(cghsJson))
            }

            // Gift card fields are sent only when both ids are present, so the server never gets
            // one id without the other. The redeemed amount comes from paymentMode2.
            if (walletApplied &&
                giftCardResponse != null &&
                !TextUtils.isEmpty(giftCardResponse!!.gc_trnx_id) &&
                !TextUtils.isEmpty(giftCardResponse!!.log_id)
            ) {
                jsonObject.put("log_id", giftCardResponse!!.log_id)
                jsonObject.put("gc_trnx_id", giftCardResponse!!.gc_trnx_id)
                jsonObject.put("valuegift_redeemption_amount", paymentMode2)
            }

            jsonObject.toString()

        } catch (e: Exception) {
            DebugLog.error(LOG_TAG, "" + e.message)
            null
        }
    }

    private fun showPromoCashDialog() {
        try {
            val builder = MaterialAlertDialogBuilder(
                this,
                R.style.MaterialAlertDialog_Rounded
            )
            val inflater = layoutInflater
            val dialogview = inflater.inflate(R.layout.promo_giftr_alert_layout, null)
            builder.setView(dialogview)
            val message = dialogview.findViewById<TextView?>(R.id.textMessage)
            var msg = getString(R.string.giftr_cash_will_)
            // An applied coupon switches the message to voucher removal. Otherwise the string
            // resource is used.
            val isCouponApplied = couponApplied
            if (isCouponApplied) {
                msg =
                    "Wellora Voucher will be removed. Are you sure you want to redeem Promo Cash ?"
            } else if (isCouponApplied) {
                msg =
                    "Wellora Vouchers will be removed. Are you sure you want to redeem Promo Cash ?"
            }
            message?.text = msg
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialogview.findViewById<View>(R.id.yes_btn)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Submit, dismiss and tracking each have their own try. A failure in one
                        // step still lets the dialog close and the totals be recalculated.
                        try {
                            // submitBooking runs only when isSubmitting returns true for this
                            // activity.
                            if (isSubmitting(this@MYOPConfirmPaymentActivity)) {
                                submitBooking(this@MYOPConfirmPaymentActivity)
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                        try {
                            dialog.dismiss()
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }

                        try {
                            AppUtils.trackScreenEvent(
                                getHostActivity(this@MYOPConfirmPaymentActivity),
                                "hcash amount selected for payment",
                                "hcash_amount_selected",
                                "Checkout"
                            )

                            // Totals are recalculated after the dialog is gone, whether or not a
                            // booking was submitted.
                            recalculateTotals(this@MYOPConfirmPaymentActivity)
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                })
            dialogview.findViewById<View>(R.id.no_btn)
                .setOnClickListener(DismissAndUncheckListener(dialog, this))
            dialog.show()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    companion object {
        private val LOG_TAG: String = MYOPConfirmPaymentActivity::class.java.simpleName
        private lateinit var TAG: String
        /**
         * These are lateinit. Reading one before it is assigned throws, so buildPaymentPayload
         * returns null if a payment type is matched before setup.
         */
        private lateinit var codPaymentType: String
        private lateinit var paytmPaymentType: String
        private lateinit var phonePePaymentType: String

        /**
         * The companion functions take the activity explicitly so callers outside it can reach its
         * private state and methods.
         */
        fun couponKey(): String {
            return getCouponKey()
        }

        fun paytmKey(): String {
            return getPaytmKey()
        }

        fun getCouponData(activity: MYOPConfirmPaymentActivity): CouponResponse.CouponData? {
            return activity.couponData
        }

        fun showConvenienceFee(activity: MYOPConfirmPaymentActivity) {
            activity.showConvenienceFee()
        }

        fun getCouponDiscount(activity: MYOPConfirmPaymentActivity): Int {
            return activity.couponDiscount
        }

        fun updateCartTotals(activity: MYOPConfirmPaymentActivity, cart: CartResponse.Cart) {
            activity.updateCartTotals(cart)
        }

        fun getEcashCheckBox(activity: MYOPConfirmPaymentActivity): CheckBox? {
            return activity.ecashCheckBox
        }

        fun recalculateTotals(activity: MYOPConfirmPaymentActivity) {
            activity.recalculateTotals()
        }

        fun getHcashAmountView(activity: MYOPConfirmPaymentActivity): TextView? {
            return activity.hcashAmountView
        }

        fun updateFastingMessageVisibility(activity: MYOPConfirmPaymentActivity) {
            activity.updateFastingMessageVisibility()
        }

        fun getBaseAmount(activity: MYOPConfirmPaymentActivity): Int {
            return activity.baseAmount
        }

        fun onMembersResult(
            activity: MYOPConfirmPaymentActivity,
            showLoader: Boolean,
            response: Resource<*>
        ) {
            handleMembersResponse(activity, showLoader, response)
        }

        /**
         * Dismiss failures are logged and not rethrown, so a tap on a closing dialog cannot crash
         * the screen.
         */
        private fun dismissDialog(dialog: AlertDialog, v: View) {
            try {
                dialog.dismiss()
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
        }
    }
}
