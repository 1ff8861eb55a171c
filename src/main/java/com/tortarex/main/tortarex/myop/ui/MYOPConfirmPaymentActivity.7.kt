package com.tortarex.main.tortarex.myop.ui

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener
import com.tortarex.main.tortarex.backendDriven.models.LeadRequestCheckout
import com.tortarex.main.tortarex.checkout.PaymentBottomSheet
import com.tortarex.main.tortarex.checkout.TimeSlotFragment
import com.tortarex.main.tortarex.checkout.UpiAppsBottomSheet
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter
import com.tortarex.main.tortarex.checkout.models.TimeSlots
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.common.PaymentHandler
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment
import com.tortarex.main.tortarex.corporateRegistration.viewModel.CorporateRegistrationViewModel
import com.tortarex.main.tortarex.databinding.LargeLayoutBinding
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemResponse
import com.tortarex.main.tortarex.giftCard.viewmodel.GiftCardViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.insurance.viewModel.InsuranceViewModel
import com.tortarex.main.tortarex.models.AddressResponse
import com.tortarex.main.tortarex.models.CartResponse
import com.tortarex.main.tortarex.models.CommonModel
import com.tortarex.main.tortarex.models.CouponResponse
import com.tortarex.main.tortarex.models.Data
import com.tortarex.main.tortarex.models.HardCopyResponse
import com.tortarex.main.tortarex.models.PayUResponse
import com.tortarex.main.tortarex.models.PaytmResponse
import com.tortarex.main.tortarex.myop.adapters.MemberAdapter
import com.tortarex.main.tortarex.myop.adapters.SelectedTestAdapter
import com.tortarex.main.tortarex.myop.viewModels.MyopViewModel
import com.tortarex.main.tortarex.utils.AppHelper
import com.tortarex.main.tortarex.utils.GsonTypes
import com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse
import org.json.JSONArray
import org.json.JSONObject

/**
 * Checkout screen for a MYOP booking. It receives the callbacks of its payment, coupon, customer,
 * time-slot and test-selection sheets and adapters.
 */
class MYOPConfirmPaymentActivity : BaseActivity(),
    PaymentHandler.PaymentUtilsInterface,
    CompoundButton.OnCheckedChangeListener,
    CouponBottomSheetFragment.CouponListener,
    PaymentBottomSheet.PaymentCheckoutCallback,
    CustomerSelectionBottomSheet.OnFragmentInteractionListener,
    PaymentOptionAdapter.PaymentOptionListener,
    MemberAdapter.MemberActionListener,
    TimeSlotFragment.TimeSlotListener,
    SelectedTestAdapter.PackageActionListener,
    MyopSelectTestSheet.ProceedListener {

    private var binding: LargeLayoutBinding? = null
    private var paymentType: String? = null
    private var bookingDate: String? = null
    private var deliveryTimeMessage: String? = null
    /**
     * Amounts are whole numbers, so prices from responses are converted with toInt before being
     * stored.
     */
    private var baseAmount = 0
    private var dietCharge = 0
    private var amountAfterDeduction = 0
    private var isPendingOrder: String? = null
    private var retryCount = 0
    private var bookingData: Data? = null
    private var selectedTimeSlot: TimeSlots.TimeSlotItem? = null
    private var address: AddressResponse.Address? = null
    private var cart: CartResponse.Cart? = null
    private var myopViewModel: MyopViewModel? = null
    private var selectedIndex = 0
    private var isConsentGiven2 = false

    private var couponApplied = false
    private var couponAttempts = 0
    private var couponAdapter: PaymentOptionAdapter? = null

    // ViewModels
    private var corporateViewModel: CorporateRegistrationViewModel? = null
    private var insuranceViewModel: InsuranceViewModel? = null
    private var giftCardViewModel: GiftCardViewModel? = null
    private var homeViewModel: HomeScreenViewModel? = null
    private var couponData: CouponResponse.CouponData? = null

    private var donationAmountText: TextView? = null
    private var isLoading = false
    private var titleText: TextView? = null

    private var dietConsultTextView: TextView? = null
    private var termsCheckBox: CheckBox? = null
    private var autoCheckBox: CheckBox? = null

    private var termsTextView: TextView? = null
    private var termsSpannable: SpannableStringBuilder? = null
    private var discountLabel: TextView? = null

    private var jsonItems: JSONArray? = null
    private var isPrepaid = false

    private var paytmResponse: PaytmResponse? = null
    private var payUResponse: PayUResponse? = null

    private var giftCardResponse: ValueGiftRedeemResponse? = null

    /*  -----------------------------------------------------------------
   HARD COPY
   ----------------------------------------------------------------- */
    private fun requestHardCopyPrice() {
        // Asks for the hard-copy report price; the answer also carries the diet charge and
        // delivery message.
        val params = HashMap<String, String>()
        params["source"] = "consumer_app"
        params["app_version"] = "352"
        params["user_id"] = AppPreferences.getInstance().getUserId(this)

        // The string map becomes a JSON object first, and express_booking is then added as a JSON
        // boolean, not the string "true". The whole object travels as one form field named "data".
        val postData = JSONObject(params)
        postData.put("express_booking", true)

        val finalData = postData.toString()

        val stringParam = HashMap<String, String>()
        stringParam["data"] = finalData


        val request = GsonPostRequest(
            "customer/account/get_hard_copy_price_v1",
            HardCopyResponse::class.java,
            Response.Listener { response ->
                handleHardCopyResponse(response)
            },
            ErrorResponseListener(activity) { error ->
                showHardCopyError(error)
            },
            stringParam
        )
        TortarexApplication.getInstance().addToRequestQueue(request)
    }

    private fun handleHardCopyResponse(response: HardCopyResponse?) {
        // Volley can deliver the response after the screen has started closing, so views are not
        // touched then.
        if (isFinishing) {
            return
        }
        if (response == null) return
        if (!response.isSuccess) {
            // A failed price lookup unchecks the terms box and shows the server's message.
            termsCheckBox!!.isChecked = false
            AppUtils.showMessage(activity, response.message)
            return
        }

        // The new price and diet charge are stored before the totals are redrawn, so
        // updateTotalViews and recalculateTotals see the new values.
        termsCheckBox?.isChecked = response.hardCopyData.isAuto_check
        deliveryTimeMessage = response.hardCopyData.deliveryTimeMessage
        baseAmount = response.hardCopyData.price.toInt()

        dietConsultTextView?.let {

            it.text =
                "Need a Diet Consultation @ Rs." + response.hardCopyData.dietCharge + "?"
        }
        // The label above shows the same dietCharge value that is stored here.
        dietCharge = response.hardCopyData.dietCharge

        updateTotalViews()
        recalculateTotals()
        // This runs last because it may check the auto box and refresh the cart summary on top of
        // the totals just computed.
        restoreTermsCheckbox()
    }

    private fun showHardCopyError(error: VolleyError?) {
        if (isFinishing) {
            return
        }
        AppUtils.showVolleyError(activity, error)
    }

    private fun restoreTermsCheckbox() {
        try {
            // The preference matches "true" case-insensitively. Any other value, including an
            // empty one, unchecks the box.
            if (AppPreferences.getInstance().getAutoDietCharge(this)
                    .equals("true", ignoreCase = true)
            ) {
                autoCheckBox!!.isChecked = true
                updateCartSummary()
            } else {
                autoCheckBox!!.isChecked = false
            }
        } catch (e: Exception) {
            com.tortarex.main.tortarex.AppUtils.logException(e)
        }
    }


    /*  -----------------------------------------------------------------
   PAYMENT OPTIONS
   ----------------------------------------------------------------- */
    private fun setupPaymentOptions() {
        try {
            // Options from the cart take precedence. The parsed fallback is used only when the
            // cart or its option list is null.
            val paymentOptions = cart?.paymentOptions ?: parsePaymentOptions()
            // An empty list leaves the adapter and paymentType as they were.
            if (paymentOptions != null && paymentOptions.size > 0) {
                couponAdapter = PaymentOptionAdapter(this, paymentOptions, this, true)
                val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                binding!!.secondRecycler.layoutManager = layoutManager
                binding!!.secondRecycler.adapter = couponAdapter
                // paymentType starts as the default gateway picked from the same list shown to the
                // user.
                paymentType = AppHelper.getDefaultPaymentGateway(paymentOptions)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /*  -----------------------------------------------------------------
    CONVENIENCE FEES
    ----------------------------------------------------------------- */
    private fun requestConvenienceFee() {
        val params = HashMap<String, String>()
        var couponCode: String
        try {
            // A missing cart or coupon still sends coupon_code, as an empty string.
            couponCode = cart?.expressCouponCode ?: ""
        } catch (e: Exception) {
            AppUtils.logException(e)
            couponCode = ""
        }

        params["source"] = "consumer_app"
        params["app_version"] = "352"
        params["user_id"] = AppPreferences.getInstance().getUserId(this)
        params["is_b2c"] = "1"
        params["city_id"] = AppPreferences.getInstance().getCityId(this)
        params["is_subscription"] = "0"
        params["sample_available"] = "0"
        // orderAmount and slot_id are left out of the request entirely when there is no cart or no
        // chosen slot.
        if (cart != null) {
            params["orderAmount"] = cart!!.totalPrice
        }

        params["coupon_code"] = couponCode

        if (selectedTimeSlot != null) {
            params["slot_id"] = selectedTimeSlot!!.slotId
        }

        val postData = JSONObject(params)
        postData.put("express_booking", true)

        val finalData = postData.toString()

        val stringParam = HashMap<String, String>()
        stringParam["data"] = finalData


        val request: GsonPostRequest<CommonModel> = GsonPostRequest<CommonModel>(
            "Common_api/getConvenienceFee",
            CommonModel::class.java,
            object : Response.Listener<CommonModel> {
                override fun onResponse(response: CommonModel) {
                    try {
                        if (this@MYOPConfirmPaymentActivity.isFinishing) {
                            return
                        }
                        // Unsuccessful responses are ignored without a message. bookingData is
                        // replaced before the two refreshes run.
                        if (response.isSuccess) {
                            bookingData = response.data
                            getBookingItemDetails()
                            reloadPaymentDetails()
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            },
            Response.ErrorListener { error ->
                showRequestError(error)
            },
            stringParam
        )
        TortarexApplication.getInstance().addToRequestQueue(request)
    }

    private fun showRequestError(error: VolleyError?) {
        try {
            if (this.isFinishing) {
                return
            }
            AppUtils.showVolleyError(activity, error)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /*  -----------------------------------------------------------------
   SHOW TERMS & CONDITIONS
   ----------------------------------------------------------------- */
    private fun openTermsDialog(view: View?, items: ArrayList<String>?) {
        try {
            // A null list fails this cast. The exception is logged and no dialog opens.
            AppHelper.showTermsDialog(
                this@MYOPConfirmPaymentActivity,
                "Terms",
                "",
                items as ArrayList<String>,
                false
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    // Shows the wallet terms only when the wallet response carries any.
    private fun showWalletTerms(data: WalletBalanceResponse.Data, view: View?) {
        if (data.walletTnC != null && data.walletTnC.size > 0) {
            AppHelper.showTermsDialog(this, "Terms and Conditions", "", data.walletTnC, false)
        }
    }

    /*  -----------------------------------------------------------------
   INIT VIEW MODELS
   ----------------------------------------------------------------- */
    private fun initViewModels() {
        try {
            // Providers scoped to this activity return the same instances across configuration
            // changes.
            corporateViewModel = ViewModelProvider(this).get(
                CorporateRegistrationViewModel::class.java
            )
            insuranceViewModel = ViewModelProvider(this).get(
                InsuranceViewModel::class.java
            )
            giftCardViewModel = ViewModelProvider(this).get(
                GiftCardViewModel::class.java
            )
            homeViewModel = ViewModelProvider(this).get(
                HomeScreenViewModel::class.java
            )
            myopViewModel = ViewModelProvider(this).get(MyopViewModel::class.java)
            val request = LeadRequestCheckout(AppPreferences.getInstance().getUserId(this))
            val apiPostRequest = ApiPostRequest(request)
            // Banners are requested once, each time the view models are initialised.
            homeViewModel!!.fetchBanners(apiPostRequest)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun dismissPhonePeSheet() {
        try {
            // The sheet is found by its tag and is dismissed only if it is an UpiAppsBottomSheet.
            // Finding nothing is a no-op.
            val fragment =
                supportFragmentManager.findFragmentByTag("PhonePayUPIBottomSheetFragment")
            if (fragment is UpiAppsBottomSheet) {
                fragment.dismiss()
            }
        } catch (e: Exception) {
            com.tortarex.main.tortarex.AppUtils.logException(e)
        }
    }

    /*  -----------------------------------------------------------------
   COUPON APPLIED UI FEEDBACK
   ----------------------------------------------------------------- */
    private fun applyCoupon(data: CouponResponse.CouponData?) {
        try {
            // Null data or an empty discount leaves the coupon UI and totals untouched.
            if (data != null && !TextUtils.isEmpty(data.getDiscount())) {
                try {
                    binding?.itemView?.actionRow?.visibility = View.VISIBLE
                    couponApplied = true
                    // A non-numeric discount throws here after couponApplied is already true. The
                    // inner catch logs it, and the terms and totals steps below still run.
                    couponAttempts = data.getDiscount().toInt()
                    binding?.primaryButton?.text = "Remove"
                    binding?.inputEditText?.setEnabled(false)
                    val txt = resources.getString(R.string.two_variable_concat)
                    val rs = String.format(resources.getString(R.string.rupees_sign_with_amount),"" + data.getDiscount())
                    // The discount gets a "-" prefix and fills the first slot of
                    // two_variable_concat, with the second slot empty. For a discount of 150 the
                    // first slot is "-" followed by the rupee-formatted 150.
                    var actionTxt: String? = String.format(txt, "-" + rs, "")
                    binding?.itemView?.actionText?.text = actionTxt
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                try {
                    // Coupon terms come from preferences as a JSON array of strings. Only
                    // JsonParseException is caught here; any other failure jumps to the outer
                    // catch and skips recalculateTotals.
                    val couponTerms = Gson().fromJson<ArrayList<String>>(
                        AppPreferences.getInstance().getHCouponTerms(this),
                        GsonTypes.getTypeString()
                    )
                    if (couponTerms != null && !couponTerms.isEmpty()) {
                        binding!!.itemView.actionIcon.visibility = View.VISIBLE
                        binding!!.itemView.actionIcon.setOnClickListener { v ->
                            openTermsDialog(v, couponTerms)
                        }
                    } else {
                        binding!!.itemView.actionIcon.visibility = View.GONE
                    }
                } catch (e: JsonParseException) {
                    AppUtils.logException(e)
                }
                recalculateTotals()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun styleTermsText() {
        // A missing phrase gives indexOf -1 and setSpan throws. The catch logs it, and the
        // remaining spans, the movement method and the text are all skipped.
        try {
            if (termsSpannable != null) {
                termsTextView!!.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.discount_red
                    )
                )
                // Each span's bounds come from indexOf on bookingDate but are applied to
                // termsSpannable, so both must hold the same text at the same positions. The added
                // lengths are the phrase lengths: 18 for "Terms & Conditions", 14 for "Privacy
                // Policy" and 27 for "Booking Terms & Conditions.".
                termsSpannable!!.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.discount_red)),
                    bookingDate!!.indexOf("Terms & Conditions"),
                    bookingDate!!.indexOf("Terms & Conditions") + 18,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                termsSpannable!!.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.discount_red)),
                    bookingDate!!.indexOf("Privacy Policy"),
                    bookingDate!!.indexOf("Privacy Policy") + 14,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                termsSpannable!!.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.discount_red)),
                    bookingDate!!.indexOf("Booking Terms & Conditions."),
                    bookingDate!!.indexOf("Booking Terms & Conditions.") + 27,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // LinkMovementMethod lets any ClickableSpan in the text respond to taps; the
                // colour spans alone do nothing on a tap.
                termsTextView!!.movementMethod = LinkMovementMethod.getInstance()
                termsTextView!!.text = termsSpannable
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

}
