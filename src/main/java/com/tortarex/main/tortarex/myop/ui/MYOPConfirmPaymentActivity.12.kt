package com.tortarex.main.tortarex.myop.ui

import android.app.ProgressDialog
import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.WebActivity
import com.tortarex.main.tortarex.checkout.CheckoutHandler
import com.tortarex.main.tortarex.checkout.TimeSlotFragment
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.common.PaymentHandler
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment
import com.tortarex.main.tortarex.databinding.LargeLayoutBinding
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemResponse
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.models.RadiologyCashbackRequest
import com.tortarex.main.tortarex.home.models.RadiologyCashbackResponse
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.models.AddressResponse
import com.tortarex.main.tortarex.models.CartUpdateResponse
import com.tortarex.main.tortarex.models.CouponResponse
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.models.Data
import com.tortarex.main.tortarex.models.PayUResponse
import com.tortarex.main.tortarex.myop.adapters.MemberAdapter
import com.tortarex.main.tortarex.myop.adapters.SelectedTestAdapter
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.DialogUtils
import com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse
import org.json.JSONArray

// MYOP payment confirmation screen: the radiology cashback banner, the terms and privacy
// links, the convenience-fee dialog, and the cart member count and add-member result handling.
class MYOPConfirmPaymentActivity : BaseActivity(), PaymentHandler.PaymentUtilsInterface,
    CompoundButton.OnCheckedChangeListener, CouponBottomSheetFragment.CouponListener,
    CheckoutHandler.CheckoutCallback,
    CustomerSelectionBottomSheet.OnFragmentInteractionListener, PaymentOptionAdapter.PaymentOptionListener,
    MemberAdapter.MemberActionListener, TimeSlotFragment.TimeSlotListener, SelectedTestAdapter.PackageActionListener,
    ProceedListener {

    private var bookingDate: String? = null
    private var homeViewModel: HomeScreenViewModel? = null

    private var couponCode: String? = null
    private var bookingData: Data? = null
    private var address: AddressResponse.Address? = null
    private var walletApplied = false
    private var walletBalance: Int = 0
    private var walletData: WalletBalanceResponse.Data? = null
    private var pendingCount: Int = 0
    private var payUResponse: PayUResponse? = null
    private var selectedIndex = 0
    private var binding: LargeLayoutBinding? = null
    private var progressDialog: ProgressDialog? = null

    private var customerList: ArrayList<CustomerResponse.Customer>? = null

    companion object {
        lateinit var couponKey: String
            private set
        lateinit var paytmKey: String
            private set
        private lateinit var TAG: String
    }

    private var jsonItems: JSONArray? = null
    private var couponData: CouponResponse.CouponData? = null
    private var termsTextView: TextView? = null
    private var headerText: TextView? = null
    private var termsSpannable: SpannableStringBuilder? = null
    private var giftCardResponse: ValueGiftRedeemResponse? = null
    private var couponAttempts: Int = 0
    private var selectedMemberCount = 0
    private var hasExpressDiscount: Boolean = false
    private var termsCheckBox: CheckBox? = null
    private var amountText: TextView? = null
    private var titleText: TextView? = null

    private fun applyRadiologyCashback(paymentMode: String) {
        try {
            // selectedIndex and the payment mode are sent along with the user id so that the
            // server can pick the cashback message.
            val request = RadiologyCashbackRequest(selectedIndex, paymentMode, AppPreferences.getInstance().getUserId(this))
            val apiRequest = ApiPostRequest(request)
            homeViewModel!!.fetchSpecialOffers(apiRequest).observe(this) { result ->
                if (result != null) {
                    try {
                        when (result.status) {
                            // Loading changes nothing, so the banner shows its previous state
                            // until a result arrives.
                            Resource.Status.LOADING -> {}
                            Resource.Status.SUCCESS -> {
                                try {
                                    val cashbackResponse = result.data as RadiologyCashbackResponse?
                                    if (cashbackResponse != null) {
                                        // A null status throws here and is only logged by the
                                        // catch below, so the banner keeps whatever visibility it
                                        // had before.
                                        if (cashbackResponse.status!!) {
                                            val message = cashbackResponse.message
                                            if (message != null && !TextUtils.isEmpty(message)) {
                                                cashbackContainer!!.visibility = View.VISIBLE

                                                // Hide the cashback banner when payment gateways are hidden for this cart
                                                try {
                                                    // This check comes after the banner is made visible
                                                    // so that it can override it. The text and colours
                                                    // below are still applied to the hidden banner.
                                                    if (getCart() != null) {
                                                        if (getCart()!!.isPaymentGatewaysHide) {
                                                            cashbackContainer!!.visibility = View.GONE
                                                        }
                                                    }
                                                } catch (e: Exception) {
                                                    AppUtils.logException(e)
                                                }
                                                showCashbackMessage(message)
                                                // The two-argument fromHtml exists from API 24 (N).
                                                // Older devices need the single-argument form.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                    cashbackText!!.text = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
                                                } else {
                                                    cashbackText!!.text = Html.fromHtml(message)
                                                }
                                                // Only "cash on delivery"-style "cod" (any letter
                                                // case) gets the red styling. Every other payment
                                                // mode gets the cashback styling.
                                                if (paymentMode.equals("cod", ignoreCase = true)) {
                                                    imageView!!.setBackgroundResource(R.drawable.ic_smily)
                                                    cashbackText!!.setTextColor(ContextCompat.getColor(this, R.color.without_cashback))
                                                    cashbackContainer!!.setBackgroundResource(R.drawable.radiology_cashback_background_red)
                                                } else {
                                                    imageView!!.setBackgroundResource(R.drawable.ic_radiology_cashback)
                                                    cashbackText!!.setTextColor(ContextCompat.getColor(
                                                        this,
                                                        R.color.cashback
                                                    ))
                                                    cashbackContainer!!.setBackgroundResource(R.drawable.radiology_cashback_background)
                                                }
                                            } else {
                                                cashbackContainer!!.visibility = View.GONE
                                            }
                                        } else {
                                            cashbackContainer!!.visibility = View.GONE
                                        }
                                    } else {
                                        cashbackContainer!!.visibility = View.GONE
                                    }
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }
                            }
                            Resource.Status.ERROR -> {
                                try {
                                    cashbackContainer!!.visibility = View.GONE
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setupTermsText() {
        try {
            termsTextView = findViewById<TextView>(R.id.terms_txt)
            // This holds the terms string. Every index below is searched in it, and the spannable
            // wraps that same text so the offsets match.
            bookingDate = getString(R.string.covid_terms)
            termsSpannable = SpannableStringBuilder(bookingDate)

            val termsCondition: ClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    // The page URL is passed under "blog", and "isFromPayment" is set for every
                    // link from this screen.
                    val myIntent = Intent(getHostActivity(), WebActivity::class.java)
                    myIntent.putExtra("blog", "https://www.tortarex.com/terms-condition")
                    myIntent.putExtra("isFromPayment", true)
                    startActivity(myIntent)
                }

                // super applies the link colour and underline from the paint. Forcing the
                // underline keeps each link underlined.
                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    textPaint.isUnderlineText = true
                }
            }

            val privacyCondition: ClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    val myIntent = Intent(getHostActivity(), WebActivity::class.java)
                    myIntent.putExtra("blog", "https://www.tortarex.com/privacy-policy")
                    myIntent.putExtra("isFromPayment", true)
                    startActivity(myIntent)
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    textPaint.isUnderlineText = true
                }
            }

            val bookingTermsCondition: ClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    val myIntent = Intent(getHostActivity(), WebActivity::class.java)
                    myIntent.putExtra(
                        "blog",
                        "https://www.tortarex.com/terms-condition#booking_terms"
                    )
                    myIntent.putExtra("isFromPayment", true)
                    startActivity(myIntent)
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    textPaint.isUnderlineText = true
                }
            }

            // indexOf finds the first match, and "Terms & Conditions" also occurs inside "Booking
            // Terms & Conditions.", so if the booking phrase comes first in the string, this link
            // lands inside it. A phrase missing from the string gives -1, setSpan throws, and the
            // catch leaves the text view without spans or text.
            termsSpannable!!.setSpan(
                termsCondition, bookingDate!!.indexOf("Terms & Conditions"),
                bookingDate!!.indexOf("Terms & Conditions") + "Terms & Conditions".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            termsSpannable!!.setSpan(
                privacyCondition, bookingDate!!.indexOf("Privacy Policy"),
                bookingDate!!.indexOf("Privacy Policy") + "Privacy Policy".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The range includes the trailing period, which makes 27 characters, so the full stop
            // is part of the clickable text.
            termsSpannable!!.setSpan(
                bookingTermsCondition,
                bookingDate!!.indexOf("Booking Terms & Conditions."),
                bookingDate!!.indexOf("Booking Terms & Conditions.") + "Booking Terms & Conditions.".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The value 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE (0x21). These colour spans cover
            // the same ranges as the three link spans, so the link text is also coloured black.
            termsSpannable!!.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.black)),
                bookingDate!!.indexOf("Terms & Conditions"),
                bookingDate!!.indexOf("Terms & Conditions") + "Terms & Conditions".length, 33
            )
            termsSpannable!!.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.black)),
                bookingDate!!.indexOf("Privacy Policy"),
                bookingDate!!.indexOf("Privacy Policy") + "Privacy Policy".length, 33
            )
            termsSpannable!!.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.black)),
                bookingDate!!.indexOf("Booking Terms & Conditions."),
                bookingDate!!.indexOf("Booking Terms & Conditions.") + "Booking Terms & Conditions.".length,
                33
            )

            // ClickableSpan.onClick only fires when the TextView has LinkMovementMethod set.
            termsTextView?.movementMethod = LinkMovementMethod.getInstance()
            termsTextView?.text = termsSpannable
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handleAddMemberResult(result: Resource<*>) {
        try {
            when (result.status) {
                Resource.Status.LOADING -> {
                    try {
                        AppUtils.showProgressDialog(this, "Adding Member...", R.color.white)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
                Resource.Status.SUCCESS -> {
                    try {
                        val response = result.data as CartUpdateResponse?
                        if (response != null) {
                            if (response.isSuccess) {
                                // The progress dialog is not dismissed on this path. Every other
                                // outcome of this method dismisses it.
                                fetchCart(false)
                            } else {
                                try {
                                    AppUtils.dismissProgressDialog()
                                } catch (_: Exception) {
                                }
                                // The alert appears only when the server sent a non-empty message.
                                // Otherwise the failure is silent once the progress dialog is
                                // closed.
                                if (!response.message.isNullOrEmpty()) {
                                    response.message?.let {
                                        DialogUtils.showAlertDialog(this, "Alert!", it, false)
                                    }
                                }
                            }
                        } else {
                            // A null response only closes the progress dialog, without any
                            // message.
                            try {
                                AppUtils.dismissProgressDialog()
                            } catch (_: Exception) {
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                        try {
                            AppUtils.dismissProgressDialog()
                        } catch (_: Exception) {
                        }
                    }
                }
                Resource.Status.ERROR -> {
                    try {
                        AppUtils.dismissProgressDialog()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun updateCartMemberCount() {
        try {
            // The count is reset first so that a null or empty list hides the secondary button.
            // Example: 3 customers with 2 having isCartPresent gives 2, and the button shows.
            selectedMemberCount = 0
            if (!customerList.isNullOrEmpty()) {
                var count = 0
                for (customer in customerList!!) {
                    if (customer.isCartPresent) count++
                }
                selectedMemberCount = count
            }
            binding?.secondaryButton?.visibility = if (selectedMemberCount > 0) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun showConvenienceFeeDialog(data: Data) {
        // Any exception before show() is only logged, and then no dialog appears.
        try {
            val dialogBuilder = MaterialAlertDialogBuilder(this,
                R.style.MaterialAlertDialog_Rounded)
            // With a null root, the layout's own root layout_ attributes are ignored. The dialog
            // becomes the parent through setView.
            val dialogView = layoutInflater.inflate(R.layout.conveninance_alert_layout, null)
            val subInfo = dialogView.findViewById<TextView>(R.id.subInfo)
            val transactionCharge = dialogView.findViewById<TextView>(R.id.transaction_charge)
            val consumableCharge = dialogView.findViewById<TextView>(R.id.consumableCharge)
            val customerChargesTxt = dialogView.findViewById<TextView>(R.id.customerChargesTxt)
            val layoutCharges = dialogView.findViewById<LinearLayout>(R.id.chargesLayout)
            val okButton = dialogView.findViewById<MaterialButton>(R.id.okeyButton)
            val convenienceFeeInfo = data.convenienceFeeInfo
            // When the info text is empty, the layout's default text stays in place.
            if (convenienceFeeInfo != null && !TextUtils.isEmpty(convenienceFeeInfo)) {
                subInfo.text = AppUtils.fromHtml(convenienceFeeInfo)
            }

            val transportCharges = data.getConvFeeBreakup().getTransport_charges()
            val consumableCharges = data.getConvFeeBreakup().getConsumable_charges()
            val customerCharges = data.getConvFeeBreakup().getConsumable_charges_pc()
            val noOfCustomers = data.getConvFeeBreakup().getNo_of_customer()

            // The breakdown shows only when both charges are above zero. Their texts are filled in
            // below either way.
            if (transportCharges > 0 && consumableCharges > 0) {
                layoutCharges.visibility = View.VISIBLE
            } else {
                layoutCharges.visibility = View.GONE
            }
            transactionCharge.text = "\u20b9" + transportCharges
            consumableCharge.text = "\u20b9" + consumableCharges

            // Per-customer consumable charge times the number of customers
            customerChargesTxt.text = String.format(
                "\u20b9%d x %d Customers",
                customerCharges,
                noOfCustomers
            )

            dialogBuilder.setView(dialogView)
            val dialog = dialogBuilder.create()
            okButton.setOnClickListener(DismissClickListener(dialog))
            dialog.show()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
