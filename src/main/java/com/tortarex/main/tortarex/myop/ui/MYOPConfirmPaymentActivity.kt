package com.tortarex.main.tortarex.myop.ui

import android.app.ProgressDialog
import android.os.Handler
import android.text.SpannableStringBuilder
import android.view.View
import android.view.animation.Animation
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.analytics.AnalyticsManager
import com.tortarex.main.tortarex.analytics.models.EventsData
import com.tortarex.main.tortarex.apiClientHandler.AppConstants
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener
import com.tortarex.main.tortarex.checkout.PaymentBottomSheet
import com.tortarex.main.tortarex.checkout.TimeSlotFragment
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter
import com.tortarex.main.tortarex.checkout.models.TimeSlots
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.common.PaymentHandler
import com.tortarex.main.tortarex.common.StrikeTextView
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment
import com.tortarex.main.tortarex.corporateRegistration.viewModel.CorporateRegistrationViewModel
import com.tortarex.main.tortarex.databinding.LargeLayoutBinding
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemResponse
import com.tortarex.main.tortarex.giftCard.viewmodel.GiftCardViewModel
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.insurance.viewModel.InsuranceViewModel
import com.tortarex.main.tortarex.models.AddressResponse
import com.tortarex.main.tortarex.models.BookingConfirmResponse
import com.tortarex.main.tortarex.models.CartResponse
import com.tortarex.main.tortarex.models.CouponResponse
import com.tortarex.main.tortarex.models.CustomerCoupons
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.models.Data
import com.tortarex.main.tortarex.models.PayUResponse
import com.tortarex.main.tortarex.models.PaytmResponse
import com.tortarex.main.tortarex.models.PhonePayHashResponse
import com.tortarex.main.tortarex.myop.adapters.MemberAdapter
import com.tortarex.main.tortarex.myop.adapters.SelectedTestAdapter
import com.tortarex.main.tortarex.myop.viewModels.MyopViewModel
import com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse
import com.tortarex.main.tortarex.myop.ui.ProceedListener
import org.json.JSONArray

/**
 * This is the confirm-payment screen. It serves as the callback target for its coupon, payment,
 * customer, time slot, member and package components, so all of them call back into this activity.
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
    ProceedListener {
    private var binding: LargeLayoutBinding? = null
    private var phonePeData: PhonePayHashResponse.Data? = null
    private var addressList: ArrayList<Any?>? = null
    private var cart: CartResponse.Cart? = null
    private var selectedAddress: AddressResponse.Address? = null
    private var selectedTimeSlot: TimeSlots.TimeSlotItem? = null
    private var couponData: CouponResponse.CouponData? = null
    private var couponData2: CustomerCoupons.Data? = null
    private var memberList: ArrayList<CustomerResponse.Customer>? = null
    private var customerList: ArrayList<CustomerResponse.Customer>? = null
    private var testList: ArrayList<Any?>? = null
    private var couponList: ArrayList<Any?>? = null
    private var selectedIds: HashSet<Any?>? = null
    private var selectedMemberCount: Int = 0
    private var customerAdapter: MemberAdapter? = null
    private var isPrepaid: Boolean = false
    private var bookingDate2: kotlin.String? = null
    private var jsonItems: JSONArray? = null
    private var bookingData: Data? = null
    private var paytmResponse: PaytmResponse? = null
    private var payUResponse: PayUResponse? = null
    private var userId: kotlin.String? = null
    private var orderId: String? = null
    private var transactionId: String? = null
    private var couponCode: String? = null
    private var giftCardCode: String? = null
    private var walletMessage: String? = null
    private var bookingId: String? = null
    private var selectedDate: String? = null
    private var dealId: String = ""
    private var sourceType: String = ""
    private var referenceId: String = ""
    private var amountToBePaid: Int = 0
    private var amountAfterDeduction: Int = 0
    private var totalAmount: Int = 0
    private var dietCharge: Int = 0
    private var donationAmount: Int = 0
    private var couponDiscount: Int = 0
    private var giftCardAmount: Int = 0
    private var walletDeduction: Int = 0
    private var donationStatus: Int = 0
    private var giftCardBalance: Int = 0
    private var slotIndex: Int = 0
    private var paymentMode: Int = 0
    private var selectedPosition: Int = 0
    private var emiAmount: Int = 0
    private var finalAmountView: TextView? = null
    private var titleText: TextView? = null
    private var convenienceFeeText: TextView? = null
    private var payButton: MaterialButton? = null
    private var cardView: MaterialCardView? = null
    private var walletLayout: LinearLayout? = null
    private var detailsLayout: LinearLayout? = null
    private var couponLayout: LinearLayout? = null
    private var donationLayout: View? = null
    private var headerText: TextView? = null
    private var bottomBarLayout: ConstraintLayout? = null
    private var amountText3: TextView? = null
    private var amountText2: String? = null
    private var strikeOffPriceText: StrikeTextView? = null
    private var savingsText: TextView? = null
    private var payableAmountView: TextView? = null
    private var convenienceFeeLayout: LinearLayout? = null
    private var payableView: TextView? = null
    private var dietConsultTextView: TextView? = null
    private var donationAmountText: TextView? = null
    private var addRemoveDonationText: TextView? = null
    private var donationView: View? = null
    private var donationMessageView: TextView? = null
    private var couponCodeText: TextView? = null
    private var couponDiscountText: TextView? = null
    private var walletAmountText: TextView? = null
    private var giftCardAmountText: TextView? = null
    private var membersCountText: TextView? = null
    private var totalSavingsText: TextView? = null
    private var infoIcon: ImageView? = null
    private var myopViewModel: MyopViewModel? = null
    private var corporateViewModel: CorporateRegistrationViewModel? = null
    private var insuranceViewModel: InsuranceViewModel? = null
    private var giftCardViewModel: GiftCardViewModel? = null
    private var homeViewModel: HomeScreenViewModel? = null
    private var toolbar: Toolbar? = null
    private var giftCardResponse: ValueGiftRedeemResponse? = null
    private var isLoading: Boolean = false
    private var firstValue: Int? = null
    private var customerIdKey: Int? = null
    private var memberCount: Int? = 0
    private var walletData: WalletBalanceResponse.Data? = null
    private val addressListKey: String = "address_list"
    private var maxAmount: Int = 0
    private var hcashAvailable: Int = 0
    private var appliedEcashAmount: Int = 0
    private var walletApplied: Boolean = false
    private var ecashLayout: View? = null
    private var hcashAmountView: TextView? = null
    private var ecashCheckBox: CheckBox? = null
    private var amountText: TextView? = null
    private var hcashLimit: Int? = null
    private var isTermsRequired: Boolean = false
    private var isConsentGiven: Boolean = false
    private var isDonationAdded: Boolean = false
    private var isGiftCardApplied: Boolean = false
    private var isCouponApplied: Boolean = false
    private var isBajajSelected: Boolean = false
    private var showCoupons: Boolean = true
    private var isPaymentInProgress: Boolean = false
    private var isSlotSelected: Boolean = false
    private var isAddressSelected: Boolean = false
    private var isMemberAdded: Boolean = false
    private var isFirstLoad: Boolean = false
    private var isCartUpdated: Boolean = false
    private var isBookingConfirmed: Boolean = false
    private var termsCheckBox2: CheckBox? = null
    private var termsCheckBox: CheckBox? = null
    private var autoCheckBox: CheckBox? = null
    private var termsSpannable: SpannableStringBuilder? = null
    private var progressDialog: ProgressDialog? = null
    private val expressEnabled: Boolean = true
    private var walletBalance: Int = 0
    private var couponNotApplicableView: TextView? = null
    private var couponAdapter: PaymentOptionAdapter? = null
    private var paymentType: kotlin.String? = null
    private val primaryRequestCode = 9012
    private val secondaryRequestCode = 9013

    private fun hideSummaryViews() {
        try {
            // Each view is dereferenced with !!, so the first null field throws. The views after
            // it keep their current visibility, and the exception is only logged.
            this.cardView!!.visibility = View.GONE
            this.convenienceFeeLayout!!.visibility = View.GONE
            this.ecashLayout!!.visibility = View.GONE
            binding!!.bottomBar.visibility = View.GONE
            binding!!.contentLayout.visibility = View.GONE
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun refreshCustomerSelection(cart: CartResponse.Cart?) {
        // A null cart makes this method do nothing.
        if (cart != null) {
            try {
                val customers: ArrayList<CustomerResponse.Customer>? = cart.customers
                // The sheet is looked up by the tag "MYOPCartBottomSheet". A fragment of another
                // type under that tag becomes null through the safe cast and is skipped.
                val findFragmentByTag: Fragment? = this.supportFragmentManager.findFragmentByTag("MYOPCartBottomSheet")
                val cartBottomSheetFragment: CartBottomSheetFragment? = findFragmentByTag as? CartBottomSheetFragment

                // Handle cart update and dismissal logic
                if (customers == null || customers.isEmpty()) {
                    // The sheet is dismissed or updated only while visible. A hidden or absent
                    // sheet is left as it is.
                    cartBottomSheetFragment?.let {
                        if (it.isVisible) it.dismiss()
                    }
                } else {
                    cartBottomSheetFragment?.let {
                        if (it.isVisible) it.updateCart(customers, cart)
                    }
                }

                // Handle customer list updates
                if (customers != null && !customers.isEmpty() && !customerList.isNullOrEmpty()) {
                    // Each known customer is cleared first and reselected only if its customerId
                    // appears in the cart. Members no longer in the cart therefore lose their
                    // selection. The cost is customerList size times cart size.
                    for (customer in customerList!!) {
                        customer.setSelected(false)
                        for (customerDetail in customers) {
                            if (customer.customerId == customerDetail.customerId) {
                                customer.setSelected(true)
                                break
                            }
                        }
                    }
                    val labelTextView = if (binding != null) binding!!.labelText else null
                    labelTextView?.visibility = View.VISIBLE
                } else if (customers == null || customers.isEmpty()) {
                    customerList?.forEach { it.setSelected(false) }
                    val labelTextView = if (binding != null) binding!!.labelText else null
                    labelTextView?.visibility = View.GONE
                }

                // The adapter is refreshed on every path, including when customerList is null.
                customerAdapter?.setMembers(customerList)

            } catch (e: Exception) {
                // Logging is wrapped a second time so that an exception thrown while logging
                // cannot escape this method.
                try {
                    AppUtils.logException(e)
                } catch (e2: Exception) {
                    AppUtils.logException(e2)
                }
            }
        }
    }

    private fun showConvenienceFee() {
        var string: kotlin.String
        try {
            // Tapping the empty-state animation leads through onConfirmClick to
            // applyConvenienceFee. The listener is set again on every call.
            binding!!.itemView.emptyAnimation.setOnClickListener { view: View? ->
                onConfirmClick(
                    this,
                    view
                )
            }
            // Without bookingData the fee row is hidden. Totals are still recalculated below in
            // both cases.
            if (bookingData != null) {
                string = this.resources.getString(R.string.two_variable_concat)
                // For example, a convenienceFee of 49 is passed as "49" to the rupee-amount format
                // and then joined with an empty second part.
                string = String.format(
                    string,
                    String.format(
                        this.resources.getString(R.string.rupees_sign_with_amount),
                        bookingData!!.convenienceFee.toString()
                    ),
                    ""
                )
                convenienceFeeText!!.text = string
                convenienceFeeLayout?.visibility = View.VISIBLE
            } else {
                convenienceFeeLayout?.visibility = View.GONE
            }
            recalculateTotals()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setupDonationView(view: View?) {
        try {
            // A null view throws here and is only logged, so donationLayout and its handlers keep
            // their previous state.
            donationLayout = view!!.findViewById<View>(R.id.donation_layout)
            // "no" is matched ignoring case. Any other value, including null, continues to the
            // setup below.
            if (bookingData != null && "no".equals(
                    bookingData!!.applyDonationAmount,
                    ignoreCase = true
                )
            ) {
                donationLayout?.visibility = View.GONE
                return
            }
            // Both paths leave the donation layout hidden. Past the "no" check, only its click
            // handlers and amount text are prepared. A null bookingData also takes this path.
            donationLayout?.visibility = View.GONE
            val findViewById: View? = donationLayout?.findViewById<View?>(R.id.donation_info_layout)
            if (findViewById != null) {
                findViewById.setOnClickListener(object : View.OnClickListener {
                    public override fun onClick(view: View) {
                        showDonationInfoDialog(this@MYOPConfirmPaymentActivity, view)
                    }
                })
            }
            addRemoveDonationText = donationLayout?.findViewById<TextView?>(R.id.add_remove_donation)
            if (addRemoveDonationText != null) {
                addRemoveDonationText!!.setOnClickListener(object : View.OnClickListener {
                    public override fun onClick(view: View) {
                        toggleDonation(this@MYOPConfirmPaymentActivity, view)
                    }
                })
            }
            donationAmountText = donationLayout?.findViewById<TextView?>(R.id.donation_amount)
            // donationAmount is formatted as a rupee amount and then joined with an empty second
            // part through the two-part concat format.
            donationAmountText?.text = String.format(
                this.resources.getString(R.string.two_variable_concat),
                String.format(this.resources.getString(R.string.rupees_sign_with_amount), donationAmount.toString()),
                ""
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * This method reports a failed online payment for the booking to the server.
     */
    private fun reportPaymentFailure(orderId: kotlin.String?, transactionId: kotlin.String?, paymentType: Int) {
        // Null values are allowed in this map, so a missing orderId or user id is sent as null.
        // orderId goes out under the key booking_id.
        val params: MutableMap<kotlin.String?, kotlin.String?> = HashMap<kotlin.String?, kotlin.String?>()
        params["booking_id"] = orderId
        params["express_booking"] = "true"
        params["user_id"] = AppPreferences.getInstance().getUserId(this)
        params["source"] = "consumer_app"
        // The version sent is the fixed value 352 and is not read at runtime.
        params["app_version"] = 352.toString()
        // Only 2 (PayU) and 3 (Paytm) add payment_type. Any other value sends the request without
        // payment_type, paytmOrderId or txnid. In both cases the same transactionId is sent under
        // both paytmOrderId and txnid.
        if (paymentType == 2) {
            params["payment_type"] = AppConstants.PaymentMode.PayU.value
            params["paytmOrderId"] = transactionId
            params["txnid"] = transactionId
        } else if (paymentType == 3) {
            params["payment_type"] = AppConstants.PaymentMode.Paytm.value
            params["paytmOrderId"] = transactionId
            params["txnid"] = transactionId
        }
        val failRequest: GsonPostRequest<BookingConfirmResponse> =
            GsonPostRequest<BookingConfirmResponse>(
                "customer/account/payment_fail",
                BookingConfirmResponse::class.java,
                { response ->
                    onPaymentFailResponse(
                        this,
                        response
                    )
                },
                ErrorResponseListener(activity) { error ->
                    onWalletResponse(
                        this,
                        error
                    )
                },
                params
            )
        // The request is queued and this method returns at once. A success is handled by
        // onPaymentFailResponse and an error by onWalletResponse.
        TortarexApplication.getRequestQueue().add(failRequest)
    }

    private fun updateCartTotals(cart: CartResponse.Cart?) {
        try {
            if (cart != null && cart.customers != null) {
                // totalAmount is replaced, not added to. It becomes the diet charge times the
                // number of cart customers, so 499 with 3 customers gives 1497. A null cart or a
                // null customer list leaves every total and list unchanged.
                totalAmount = dietCharge * cart.customers.size
                for (i in 0..<cart.customers.size) {
                    cart.customers.get(i).setMemberSelected(true)
                }
                if (memberList != null && memberList!!.size > 0) {
                    memberList!!.clear()
                }
                // memberList is cleared and refilled so it matches the cart's customers exactly.
                // When memberList is null nothing is added, because both steps go through a null
                // check or a safe call.
                memberList?.addAll(cart.customers)
                jsonItems = JSONArray()
                // jsonItems is rebuilt from scratch on every call and holds the cart's customer
                // ids in cart order.
                for (i in 0..<cart.customers.size) {
                    jsonItems!!.put(cart.customers.get(i).customerId)
                }
                val str: kotlin.String = String.format(
                    this.resources.getString(R.string.two_variable_concat),
                    String.format(
                        this.resources.getString(R.string.rupees_sign_with_amount),
                        totalAmount.toString()
                    ),
                    ""
                )
                // The title and the item price always show the same formatted total.
                titleText!!.text = str
                binding!!.itemView.priceText.text = str
                // Totals are recomputed only after totalAmount, the member list and the ids are
                // all updated, so recalculateTotals sees the new cart.
                recalculateTotals()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    companion object {
        private val LOG_TAG: String = MYOPConfirmPaymentActivity::class.java.getSimpleName()
        private val TAG: kotlin.String = "bajaj_bottom_sheet"
        private val cartExtraKey: kotlin.String = "cart"
        private val selectedAddressKey: kotlin.String = "selectedAddres"
        private val codPaymentType: kotlin.String = "cod"
        private val paytmPaymentType: kotlin.String = "paytm"
        private val payuKey: kotlin.String = "payu"
        private val phonePePaymentType: kotlin.String = "phonepe"
        private val TAG_EXTRA: kotlin.String = "selectedTimeSlot"
        private val convenienceFeeKey: kotlin.String = "conFee"
        private val bookingOrderTag: kotlin.String = "selectedDate"
        private val TAG2: kotlin.String = "message"

        private val paymentRequestCode: Int = 1010
        private val addMemberRequestCode: Int = 1011

        fun getFirstKey(): String {
            return getCouponKey()
        }

        fun getSecondKey(): String {
            return paytmPaymentType
        }

        /**
         * The companion helpers receive the activity as an argument and keep no reference to it
         * themselves.
         */
        private fun onPriceDetailsClick(myopConfirmPaymentActivity: MYOPConfirmPaymentActivity, view: View?) {
            try {
                AnalyticsManager.getInstance().trackEvent(
                    myopConfirmPaymentActivity,
                    EventsData.getInstance(
                        "confirm_payment",
                        "view_price_details_confirm_payment"
                    )
                )
                // Asking the parent to focus headerText brings it into view before it is tinted
                // and shaken.
                val parent = myopConfirmPaymentActivity.headerText!!.parent
                parent.requestChildFocus(
                    myopConfirmPaymentActivity.headerText,
                    myopConfirmPaymentActivity.headerText
                )
                val animation: Animation =
                    AppUtils.loadShakeAnimation(myopConfirmPaymentActivity.getActivity())
                myopConfirmPaymentActivity.headerText!!.setTextColor(
                    ContextCompat.getColor(
                        myopConfirmPaymentActivity.getActivity(),
                        R.color.discount_red
                    )
                )
                // Handler() uses the calling thread's looper. Posting the scroll makes it run
                // after the current click handling, which includes the focus request above.
                Handler().post(Runnable {
                    scrollToBottom(
                        myopConfirmPaymentActivity
                    )
                })
                animation.setAnimationListener(
                    AnimationListener(
                        myopConfirmPaymentActivity
                    )
                )
                myopConfirmPaymentActivity.headerText!!.animation = animation
                myopConfirmPaymentActivity.headerText!!.startAnimation(animation)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        private fun onBookingClick(myopConfirmPaymentActivity: MYOPConfirmPaymentActivity, view: View?) {
            myopConfirmPaymentActivity.validateAndProceedToPayment()
        }

        private fun onConfirmClick(myopConfirmPaymentActivity: MYOPConfirmPaymentActivity, view: View?) {
            myopConfirmPaymentActivity.applyConvenienceFee()
        }

        private fun scrollToBottom(myopConfirmPaymentActivity: MYOPConfirmPaymentActivity) {
            // binding must be non-null when the posted runnable runs. This code is outside the try
            // in onPriceDetailsClick, so its exceptions are not caught there.
            val scrollView: NestedScrollView = myopConfirmPaymentActivity.binding!!.scrollView
            // The target passed here is the bottom coordinate of contentLayout.
            scrollView.V(
                0,
                myopConfirmPaymentActivity.binding!!.contentLayout.bottom
            )
        }
    }
}
