/*
 * Runs checkout for a MYOP test cart. It shows members, addresses, time slots, a price breakdown,
 * wallet and promo balances, coupons and payment options, then books the order and takes payment.
 * onCreate reads the cart from the intent and fetches members. The member result loads addresses,
 * and a usable address pushes a TimeSlotFragment. Picking a slot freezes it, the freeze fetches
 * the convenience fee, and the fee response requests the hard-copy price. recalculateTotals is the
 * one price pipeline: nearly every change to cart, coupon, fee, donation or switch ends there, and
 * it sets amountToBePaid, the pay button text and the forced COD mode. Paying runs
 * validateAndProceedToPayment, then bookOrder, then either confirmBooking directly or a Paytm or
 * PhonePe flow through PaymentHandler; payment outcomes set isPrepaid, and onResume, which runs
 * after onActivityResult, calls confirmBooking while it is set.
 */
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
import com.tortarex.main.tortarex.myop.ui.MyopSelectTestSheet.ProceedListener
import org.json.JSONArray
import androidx.appcompat.app.AlertDialog
import com.android.volley.VolleyError
import com.tortarex.main.tortarex.BuildConfig
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import com.tortarex.main.tortarex.utils.AppHelper
import com.tortarex.main.tortarex.login.SignInActivity
import com.tortarex.main.tortarex.ui.AddressActivityNew
import com.tortarex.main.tortarex.ui.AddressListActivity
import com.tortarex.main.tortarex.ui.MyBookingActivity
import com.tortarex.main.tortarex.utils.DialogHelper
import java.util.ArrayList
import java.util.Locale
import android.os.Parcelable
import com.android.volley.Response
import com.tortarex.main.tortarex.analytics.models.ChargedEventData
import com.tortarex.main.tortarex.checkout.OrderCompletedActivity
import com.tortarex.main.tortarex.models.OrderBooking
import com.tortarex.main.tortarex.utils.DialogUtils
import org.json.JSONObject
import android.content.res.Resources
import android.graphics.Rect
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.myop.model.DeleteCartRequest
import com.tortarex.main.tortarex.ui.repositories.Resource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.tortarex.main.tortarex.backendDriven.models.LeadRequestCheckout
import com.tortarex.main.tortarex.checkout.UpiAppsBottomSheet
import com.tortarex.main.tortarex.models.CommonModel
import com.tortarex.main.tortarex.models.HardCopyResponse
import com.tortarex.main.tortarex.utils.GsonTypes
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tortarex.main.tortarex.models.FreezedSlotResponse
import com.tortarex.main.tortarex.subscription.model.SubscriptionThankYouModel
import com.tortarex.main.tortarex.utils.DialogCallback
import com.tortarex.main.tortarex.wallet.models.WalletBalanceRequest
import android.os.Build
import com.tortarex.main.tortarex.freeText.repositories.FreeTextRepository
import com.tortarex.main.tortarex.home.models.AppLeadRequest
import com.tortarex.main.tortarex.models.AddressRequest
import android.view.Window
import com.tortarex.main.tortarex.DebugLog
import com.tortarex.main.tortarex.common.InfoPopup
import org.json.JSONException
import com.tortarex.main.tortarex.chatbot.model.FetchMemberRequest
import com.tortarex.main.tortarex.models.AddressResponse.Address
import com.tortarex.main.tortarex.models.CartResponse.Cart
import com.tortarex.main.tortarex.models.CustomerResponse.Customer
import java.lang.reflect.Type
import android.text.Html
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import com.tortarex.main.tortarex.WebActivity
import com.tortarex.main.tortarex.home.models.RadiologyCashbackRequest
import com.tortarex.main.tortarex.home.models.RadiologyCashbackResponse
import com.tortarex.main.tortarex.models.CartUpdateResponse
import android.app.Activity
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.res.ResourcesCompat
import com.tortarex.main.tortarex.checkout.TimeSlotListenerBinder
import com.tortarex.main.tortarex.common.PaymentActions
import com.tortarex.main.tortarex.product.model.Product
import android.os.Looper
import com.tortarex.main.tortarex.apiClientHandler.AppConstants.PaymentMode
import com.tortarex.main.tortarex.models.ConfigResponceModel
import com.tortarex.main.tortarex.utils.AppUtils as UtilsAppUtils
import java.util.Calendar
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import com.tortarex.main.tortarex.common.MembersDialog
import com.tortarex.main.tortarex.databinding.ActivityConfirmPaymentMyopBinding
import com.tortarex.main.tortarex.myop.model.AddToCartRequest
import com.tortarex.main.tortarex.ThrottledClickListener
import com.tortarex.main.tortarex.corporateRegistration.model.CouponApplyRequest
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.paytm.pgsdk.TransactionManager

/**
 * This is the confirm-payment screen. It serves as the callback target for its coupon, payment,
 * customer, time slot, member and package components, so all of them call back into this activity.
 *
 * Checkout screen for a MYOP booking. It receives the callbacks of its payment, coupon, customer,
 * time-slot and test-selection sheets and adapters.
 *
 * Confirms and pays for a selected test cart. It takes callbacks from the payment, coupon,
 * customer, time slot and test selection sheets and adapters, and keeps the wallet, health cash
 * and address sections in step with the cart.
 *
 * Confirm-payment screen for a MYOP booking. It receives callbacks from the payment options,
 * coupon, member, time slot and test-selection components, and from payment and picker activities.
 *
 * Confirm-payment screen for the MYOP flow. It implements the callback interfaces of the payment,
 * coupon, member, time-slot and test-selection components, so those components report back here.
 *
 * MYOP payment confirmation screen: the radiology cashback banner, the terms and privacy
 * links, the convenience-fee dialog, and the cart member count and add-member result handling.
 */
@Suppress("NAME_SHADOWING")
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
    // ---------------------------
    // View / Binding
    // ---------------------------
    private var binding: LargeLayoutBinding? = null
    /**
     * PhonePe order data stored by startPhonePeCheckout or startPhonePeIntent.
     * buildExpressBookingParams reads its txnId and amount only when the payment type maps to
     * "phonepe" and this is not null.
     */
    private var phonePeData: PhonePayHashResponse.Data? = null
    private var addressList: ArrayList<AddressResponse.Address>? = null
    /**
     * The cart being checked out. It is first read from the "cart" intent extra and then replaced
     * by each successful refreshCart. Many methods dereference it with !!, so with no cart they
     * throw into their own catch blocks and skip the rest of their work.
     */
    private var cart: CartResponse.Cart? = null
    private var selectedAddress: AddressResponse.Address? = null
    /**
     * The chosen slot. onTimeSlotSelected sets it; onDateSelected and a changed address clear it.
     * validateAndProceedToPayment refuses to book without it, and refreshCart freezes it again
     * whenever it is set.
     */
    private var selectedTimeSlot: TimeSlots.TimeSlotItem? = null
    private var couponData: CouponResponse.CouponData? = null
    /**
     * Per-gateway coupon suggestions. selectOption reads its payu and paytm entries to fill
     * couponMessageView and skips them while this is null.
     */
    private var couponData2: CustomerCoupons.Data? = null
    /**
     * Members chosen for the diet consultation. updateCartTotals and updateCartSummary fill it
     * from the cart, onConfirm replaces it from the sheet, and onDismiss clears the diet section
     * only when it is empty.
     */
    private var memberList: ArrayList<CustomerResponse.Customer>? = null
    /**
     * All members returned by fetchMembers. refreshCustomerSelection sets each one's selection
     * flag from whether it is in the cart, and updateCartMemberCount counts those with
     * isCartPresent.
     */
    private var customerList: ArrayList<CustomerResponse.Customer>? = null
    private var testList: ArrayList<Any?>? = null
    private var couponList: ArrayList<Any?>? = null
    private var selectedIds: HashSet<Any?>? = null
    /**
     * Number of members with isCartPresent, set by updateCartMemberCount. Address selection, slot
     * selection and booking all stop with an alert while it is zero or below.
     */
    private var selectedMemberCount: Int = 0
    private var customerAdapter: MemberAdapter? = null
    /**
     * Set when a payment outcome returns. onResume then calls confirmBooking once and clears it,
     * and the booking_confirm response clears it again.
     */
    private var isPrepaid: Boolean = false
    /**
     * Sent as the "date" field of the booking payload.
     */
    private var bookingDate2: kotlin.String? = null
    /**
     * Customer ids for the diet consultation, rebuilt whenever the diet selection changes. It is
     * sent as diet_charge_customer only for pathology carts with the diet switch on and at least
     * one id.
     */
    private var jsonItems: JSONArray? = null
    /**
     * Convenience fee data from getConvenienceFee. It supplies the fee, the donation amount and
     * info, the online discount and the fee breakup. onDateSelected clears it, so the next slot
     * freeze fetches it again.
     */
    private var bookingData: Data? = null
    /**
     * Set only on a TXN_SUCCESS Paytm callback. Its fields go into booking_confirm when the
     * payment type maps to "paytm".
     */
    private var paytmResponse: PaytmResponse? = null
    /**
     * Parsed from the "payu_response" extra of PayU results. Its fields go into booking_confirm
     * when the payment type maps to "online".
     */
    private var payUResponse: PayUResponse? = null
    private var userId: kotlin.String? = null
    private var orderId: String? = null
    private var transactionId: String? = null
    /**
     * Sent as the booking id when a PayU failure is reported. openBookingsScreen also uses it as
     * the booking detail id when it is not empty.
     */
    private var couponCode: String? = null
    private var giftCardCode: String? = null
    private var walletMessage: String? = null
    /**
     * Id of the booking created by book_order_v2. It is handed to PaymentHandler, sent to
     * booking_confirm and payment_fail, and passed to the order completed screen.
     */
    private var bookingId: String? = null
    private var selectedDate: String? = null
    private var dealId: String = ""
    private var sourceType: String = ""
    private var referenceId: String = ""
    /**
     * Final payable amount from recalculateTotals. It can go negative: the views then show zero,
     * but the sign still picks the button text, and zero or below forces COD. applyCoupon sends it
     * to the coupon API, and selectOption compares it with zero.
     */
    private var amountToBePaid: Int = 0
    /**
     * Intermediate of recalculateTotals: amountToBePaid minus appliedEcashAmount, before the
     * coupon amount is taken off.
     */
    private var amountAfterDeduction: Int = 0
    /**
     * Diet consultation total, normally the member count times dietCharge. recalculateTotals
     * starts netAmount from it.
     */
    private var totalAmount: Int = 0
    /**
     * Diet consultation charge per member, taken from the hard-copy price response.
     */
    private var dietCharge: Int = 0
    /**
     * Donation added to the payable amount unless donationExcluded. toggleDonation switches it
     * between 0 and bookingData.donationAmount.
     */
    private var donationAmount: Int = 0
    /**
     * Express discount taken from the cart by applyExpressDiscount. recalculateTotals subtracts it
     * from the gross, and buildPaymentPayload sends the express coupon only while it is nonzero.
     */
    private var couponDiscount: Int = 0
    private var giftCardAmount: Int = 0
    private var walletDeduction: Int = 0
    private var donationStatus: Int = 0
    private var giftCardBalance: Int = 0
    private var slotIndex: Int = 0
    private var paymentMode: Int = 0
    private var selectedPosition: Int = 0
    private var emiAmount: Int = 0
    /**
     * Hard-copy report price text. updateTotalViews writes baseAmount into it.
     */
    private var finalAmountView: TextView? = null
    /**
     * Diet consultation price text inside the diet consult layout.
     */
    private var titleText: TextView? = null
    /**
     * Text of the convenience fee row. confirmBooking checks its visibility to decide whether
     * pendingAmount counts as a convenience fee in the charged event.
     */
    private var convenienceFeeText: TextView? = null
    /**
     * Pay button. recalculateTotals and selectOption set its label from the payable amount and the
     * payment type.
     */
    private var payButton: MaterialButton? = null
    /**
     * Hard-copy card. A tap anywhere on it flips termsCheckBox.
     */
    private var cardView: MaterialCardView? = null
    private var walletLayout: LinearLayout? = null
    private var detailsLayout: LinearLayout? = null
    /**
     * Diet consultation layout holding the header, the switch and the price.
     */
    private var couponLayout: LinearLayout? = null
    private var donationLayout: View? = null
    /**
     * Price details title. onPriceDetailsClick brings it into view, turns it red and shakes it.
     */
    private var headerText: TextView? = null
    private var bottomBarLayout: ConstraintLayout? = null
    private var amountText3: TextView? = null
    private var amountText2: String? = null
    private var strikeOffPriceText: StrikeTextView? = null
    /**
     * Online discount amount text. selectOption writes the discount for the chosen gateway into
     * it.
     */
    private var savingsText: TextView? = null
    /**
     * Payable amount in the bottom detail layout. recalculateTotals writes it together with
     * payableView.
     */
    private var payableAmountView: TextView? = null
    private var convenienceFeeLayout: LinearLayout? = null
    private var payableView: TextView? = null
    private var dietConsultTextView: TextView? = null
    private var donationAmountText: TextView? = null
    private var addRemoveDonationText: TextView? = null
    private var donationMessageView: TextView? = null
    private var couponCodeText: TextView? = null
    private var couponDiscountText: TextView? = null
    private var walletAmountText: TextView? = null
    private var giftCardAmountText: TextView? = null
    private var membersCountText: TextView? = null
    private var totalSavingsText: TextView? = null
    private var infoIcon: ImageView? = null
    private var myopViewModel: MyopViewModel? = null
    // ViewModels
    private var corporateViewModel: CorporateRegistrationViewModel? = null
    private var insuranceViewModel: InsuranceViewModel? = null
    private var giftCardViewModel: GiftCardViewModel? = null
    private var homeViewModel: HomeScreenViewModel? = null
    private var toolbar: Toolbar? = null
    private var giftCardResponse: ValueGiftRedeemResponse? = null
    /**
     * When true, back press asks the user to pay now or later. bookOrder then pays the response's
     * order_price; when false it pays memberCount.
     */
    private var isLoading: Boolean = false
    /**
     * Wallet points from the wallet response. updatePaymentOptions shows the health cash section
     * only when this is above zero, and updateHcashLimitText caps hcashLimit to it.
     */
    private var firstValue: Int? = 0
    /**
     * Holds the same maxUsablePoints value as hcashLimit. A null or zero value hides the health
     * cash section, and in percentage mode it is printed as the percentage.
     */
    private var customerIdKey: Int? = null
    /**
     * Amount passed to the Paytm and PhonePe flows when isLoading is false. It is also the
     * quantity in the charged event.
     */
    private var memberCount: Int? = 0
    private var walletData: WalletBalanceResponse.Data? = null
    private val addressListKey: String = "address_list"
    /**
     * dietCharge minus couponDiscount, recomputed by recalculateTotals. fetchWalletBalance sends
     * it as order_price.
     */
    private var maxAmount: Int = 0
    /**
     * Online discount taken off the net amount in recalculateTotals. selectOption sets it to the
     * online discount for PayU and PhonePe, and to zero for COD unless donationToggled.
     */
    private var hcashAvailable: Int = 0
    /**
     * Subtracted from amountToBePaid in recalculateTotals and sent as hwallet_redeem_amt.
     */
    private var appliedEcashAmount: Int = 0
    /**
     * Gift card ids and the redeem amount go into the booking payload only while this is true.
     */
    private var walletApplied: Boolean = false
    private var ecashLayout: View? = null
    private var hcashAmountView: TextView? = null
    private var ecashCheckBox: CheckBox? = null
    private var amountText: TextView? = null
    /**
     * Maximum usable points from the wallet response. updateHcashLimitText caps it to firstValue.
     */
    private var hcashLimit: Int? = null
    /**
     * Mirrors the acceptance checkbox (R.id.checkBox). validateAndProceedToPayment books only
     * while it is true.
     */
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
    /**
     * Bound to the hard-copy switch, whatever the name says. While it is checked, the hard-copy
     * price joins the total and hard_copy is sent as yes; otherwise it is sent as no.
     */
    private var termsCheckBox: CheckBox? = null
    /**
     * Diet consultation switch. Checking it opens the member sheet; unchecking it clears the diet
     * total.
     */
    private var autoCheckBox: CheckBox? = null
    /**
     * Span builder over the terms string held in bookingDate. The link and colour spans are
     * applied to it.
     */
    private var termsSpannable: SpannableStringBuilder? = null
    /**
     * Progress dialog created in initViews. bookOrder and confirmBooking use it with !!, so
     * initViews must run before either of them.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Starts true and is set false when the wallet section is hidden. While true,
     * onApplyCouponClick shows the redeem warning instead of applying a code, and
     * isWalletPaymentAllowed lets the consent flag decide.
     */
    private var expressEnabled: Boolean = true
    /**
     * Wallet balance from the wallet response. refreshPaymentViews shows the wallet only when it
     * is above zero.
     */
    private var walletBalance: Int = 0
    private var couponNotApplicableView: TextView? = null
    /**
     * Adapter for the payment option list, despite the name. setupPaymentOptions builds it, and
     * setDefaultPaymentMethod swaps its list.
     */
    private var couponAdapter: PaymentOptionAdapter? = null
    // ---------------------------
    // State / Flags
    // ---------------------------
    private var paymentType: kotlin.String? = null
    private val primaryRequestCode = 9012
    private val secondaryRequestCode = 9013

    /**
     * Hides the hard-copy card, the fee row, the ecash layout, the bottom bar and the content in
     * that order. A null view throws at its step, the exception is logged, and the views after it
     * keep their visibility.
     */
    private fun hideSummaryViews() {
        try {
            this.cardView!!.visibility = View.GONE
            this.convenienceFeeLayout!!.visibility = View.GONE
            this.ecashLayout!!.visibility = View.GONE
            binding!!.bottomBar.visibility = View.GONE
            binding!!.contentLayout.visibility = View.GONE
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Brings the open cart sheet and the member flags in line with cart.customers. A null cart
     * does nothing.
     */
    private fun refreshCustomerSelection(cart: CartResponse.Cart?) {
        if (cart != null) {
            try {
                val customers: ArrayList<CustomerResponse.Customer>? = cart.customers
                val findFragmentByTag: Fragment? = this.supportFragmentManager.findFragmentByTag("MYOPCartBottomSheet")
                val cartBottomSheetFragment: CartBottomSheetFragment? = findFragmentByTag as? CartBottomSheetFragment

                // Handle cart update and dismissal logic
                if (customers == null || customers.isEmpty()) {
                    // An empty cart closes the sheet tagged "MYOPCartBottomSheet", but only if it
                    // is showing. A non-empty cart updates the visible sheet in place.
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
                    // Each member is selected when its customerId appears among the cart
                    // customers. Example: members A, B and C with only B in the cart leave just B
                    // selected, and the label is shown.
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
                    // An empty cart clears every selection and hides the label.
                    customerList?.forEach { it.setSelected(false) }
                    val labelTextView = if (binding != null) binding!!.labelText else null
                    labelTextView?.visibility = View.GONE
                }

                // The adapter gets customerList in every branch, including when that list is null
                // or empty.
                customerAdapter?.setMembers(customerList)

            } catch (e: Exception) {
                try {
                    AppUtils.logException(e)
                } catch (e2: Exception) {
                    AppUtils.logException(e2)
                }
            }
        }
    }

    /**
     * Wires the empty animation to the fee breakup dialog, then shows the fee as a rupee amount
     * when bookingData exists and hides the row otherwise. recalculateTotals follows, so the fee
     * joins the net amount. The getConvenienceFee success path calls this.
     */
    private fun showConvenienceFee() {
        var string: kotlin.String
        try {
            binding!!.itemView.emptyAnimation.setOnClickListener { view: View? ->
                onConfirmClick(
                    this,
                    view
                )
            }
            if (bookingData != null) {
                string = this.resources.getString(R.string.two_variable_concat)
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

    /**
     * Prepares the donation row inside the view passed in, the ecash layout. When bookingData says
     * "no" to donations, the row is hidden and no listeners are set. The row also starts hidden
     * otherwise, with its info and add/remove listeners and amount text ready. From onCreate
     * bookingData is still null, so the early return does not fire.
     */
    private fun setupDonationView(view: View?) {
        try {
            donationLayout = view!!.findViewById<View>(R.id.donation_layout)
            if (bookingData != null && "no".equals(
                    bookingData!!.applyDonationAmount,
                    ignoreCase = true
                )
            ) {
                donationLayout?.visibility = View.GONE
                return
            }
            donationLayout?.visibility = View.GONE
            val findViewById: View? = donationLayout?.findViewById<View?>(R.id.donation_info_layout)
            if (findViewById != null) {
                findViewById.setOnClickListener(object : View.OnClickListener {
                    public override fun onClick(view: View) {
                        showDonationInfoDialog(view)
                    }
                })
            }
            addRemoveDonationText = donationLayout?.findViewById<TextView?>(R.id.add_remove_donation)
            if (addRemoveDonationText != null) {
                addRemoveDonationText!!.setOnClickListener(object : View.OnClickListener {
                    public override fun onClick(view: View) {
                        toggleDonation(view)
                    }
                })
            }
            donationAmountText = donationLayout?.findViewById<TextView?>(R.id.donation_amount)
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
     * Tells the server a payment failed for the given booking. paymentType 2 sends the PayU
     * gateway and 3 sends Paytm, each with the transaction id in both txn fields; any other value
     * sends neither. The success reply only has its status read, and the error listener returns at
     * once.
     */
    private fun reportPaymentFailure(orderId: kotlin.String?, transactionId: kotlin.String?, paymentType: Int) {
        val params: MutableMap<kotlin.String?, kotlin.String?> = HashMap<kotlin.String?, kotlin.String?>()
        params["booking_id"] = orderId
        params["express_booking"] = "true"
        params["user_id"] = AppPreferences.getInstance().getUserId(this)
        params["source"] = "consumer_app"
        params["app_version"] = BuildConfig.VERSION_CODE.toString()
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
                    onBookingResponse(response)
                },
                ErrorResponseListener(activity) { error ->
                    onWalletResponse(error)
                },
                params
            )
        TortarexApplication.getRequestQueue().add(failRequest)
    }

    /**
     * Applies the diet charge to every cart customer. totalAmount becomes dietCharge times the
     * customer count, for example 300 × 3 = 900. Each customer is marked selected, memberList is
     * refilled only if it already exists, and jsonItems is rebuilt from the ids. The total is
     * shown in both price texts, and then the totals are recalculated.
     */
    private fun updateCartTotals(cart: CartResponse.Cart?) {
        try {
            if (cart != null && cart.customers != null) {
                totalAmount = dietCharge * cart.customers.size
                for (i in 0..<cart.customers.size) {
                    cart.customers.get(i).setMemberSelected(true)
                }
                if (memberList != null && memberList!!.size > 0) {
                    memberList!!.clear()
                }
                memberList?.addAll(cart.customers)
                jsonItems = JSONArray()
                for (i in 0..<cart.customers.size) {
                    jsonItems!!.put(cart.customers.get(i).customerId)
                }
                val totalText: kotlin.String = String.format(
                    this.resources.getString(R.string.two_variable_concat),
                    String.format(
                        this.resources.getString(R.string.rupees_sign_with_amount),
                        totalAmount.toString()
                    ),
                    ""
                )
                titleText!!.text = totalText
                binding!!.itemView.priceText.text = totalText
                recalculateTotals()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    /**
     * Keys, request codes and static helpers. The helpers take the activity as a parameter or
     * receiver, so click lambdas can route through them while the activity's state stays private.
     */
    companion object {

        /**
         * Tag for errors logged by buildPaymentPayload.
         */
        private val LOG_TAG: String = MYOPConfirmPaymentActivity::class.java.getSimpleName()
        /**
         * Tag for errors logged by buildExpressBookingRequest.
         */
        private val TAG: kotlin.String = "bajaj_bottom_sheet"
        private val cartExtraKey: kotlin.String = "cart"
        private val selectedAddressKey: kotlin.String = "selectedAddres"
        /**
         * Payment type strings compared with paymentType ignoring case. Inside the companion,
         * firstKey, secondKey and the KEY_ constants resolve to these.
         */
        private val codPaymentType: kotlin.String = "cod"
        private val paytmPaymentType: kotlin.String = "paytm"
        private val payuKey: kotlin.String = "payu"
        private val phonePePaymentType: kotlin.String = "phonepe"
        private val TAG_EXTRA: kotlin.String = "selectedTimeSlot"
        private val convenienceFeeKey: kotlin.String = "conFee"
        private val bookingOrderTag: kotlin.String = "selectedDate"
        /**
         * Extra key under which openBookingsScreen passes isPendingOrder.
         */
        private val messageKey: kotlin.String = "message"

        /**
         * Request code for which onActivityResult reloads the cart.
         */
        private val paymentRequestCode: Int = 1010
        /**
         * Inside the class body the instance property addMemberRequestCode shadows this one.
         * openAddMember and onActivityResult both use the instance value, so request and result
         * stay matched.
         */
        private val addMemberRequestCode: Int = 1011

        /**
         * Draws attention to the price details. It logs an event, asks the header's parent to
         * bring the header into view, turns it red, schedules a scroll and shakes it. The listener
         * restores the normal colour when the shake ends.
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
                // Posting runs the scroll after the current message, once the focus request has
                // been handled.
                Handler().post(Runnable {
                    scrollToBottom(
                        myopConfirmPaymentActivity
                    )
                })
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        myopConfirmPaymentActivity.headerText?.setTextColor(
                            ContextCompat.getColor(myopConfirmPaymentActivity, R.color.text_primary_new)
                        )
                    }
                })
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

        /**
         * Smoothly scrolls until the bottom edge of contentLayout is reached.
         */
        private fun scrollToBottom(myopConfirmPaymentActivity: MYOPConfirmPaymentActivity) {
            val scrollView: NestedScrollView = myopConfirmPaymentActivity.binding!!.scrollView
            scrollView.smoothScrollTo(
                0,
                myopConfirmPaymentActivity.binding!!.contentLayout.bottom
            )
        }

        // Payment type for which the button reads "Confirm Booking"
        val confirmBookingMode: String = AppConstants.PaymentMode.COD.value
        /**
         * Handler for the "pay later" button of the back-press dialog. It calls the base back
         * handling, so this class's dialogs are not shown again.
         */
        private fun onBackPressConfirmed(
            activity: MYOPConfirmPaymentActivity,
            dialog: DialogInterface,
            which: Int,

            ) {
            activity.superOnBackPressed()
        }

        /**
         * With more than one added member, the cart sheet opens under the tag that
         * refreshCustomerSelection looks up. Otherwise the activity returns RESULT_OK with the
         * first member whose cart is present and the cart, then finishes.
         */
        private fun onCartButtonClicked(activity: MYOPConfirmPaymentActivity, view: View) {

            try {
                if (activity.TOTAL_ADDED_MEMBERS > 1) {
                    activity.CART?.let { cart ->
                        CartBottomSheetFragment.newInstance(cart, false, true)
                            .show(activity.supportFragmentManager, "MYOPCartBottomSheet")
                    }
                } else {
                    try {
                        val intent = Intent()
                        intent.putExtra("customer_data",
                            activity.memberList?.firstOrNull { it.isCartPresent }
                        )
                            intent.putExtra("cart", activity.CART)
                        activity.setResult(RESULT_OK, intent)
                        activity.finish()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }


        /**
         * A coupon and promo cash are kept apart. With a coupon applied, the promo dialog asks to
         * drop it; otherwise the selection is logged and the balance text is refreshed.
         */
        private fun onEcashClicked(activity: MYOPConfirmPaymentActivity, view: View) {

            if (activity.couponApplied) {
                activity.showPromoCashDialog()
            } else {
                try {
                    AppUtils.trackScreenEvent(
                        activity.getActivity(),
                        "hcash amount selected for payment",
                        "hcash_amount_selected",
                        "Checkout"
                    )
                    activity.updateBalanceDisplay()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        }


        /**
         * Closes the donation info dialog after logging that it was dismissed.
         */
        private fun onDonationDismissConfirmed(
            activity: MYOPConfirmPaymentActivity,
            dialog: AlertDialog,
            view: View
        ) {

            AnalyticsManager.getInstance().trackEvent(
                activity,
                EventsData.getInstance(
                    "confirm_payment",
                    "donation_dialog_dismiss_confirm_payment"
                )
            )
            dialog.dismiss()
        }


        /**
         * Handles "pay now" in the back-press dialog: it closes the dialog, then runs the normal
         * booking checks unless BLOCK_PROCEED stops it.
         */
        private fun onPaymentDialogProceed(
            activity: MYOPConfirmPaymentActivity,
            dialog: DialogInterface,
            which: Int
        ) {
            try {
                dialog.dismiss()

                if (activity.IS_CGHS_ENABLED || activity.CART?.isRadiology == true) {
                    if (activity.BLOCK_PROCEED) return
                }

                activity.validateAndProceedToPayment()
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        /**
         * Resolves to the COD type string. In bookOrder, a payment type equal to this confirms the
         * booking without any gateway.
         */
        val firstKey: String
            get() = KEY_COUPON

        /**
         * Resolves to the Paytm type string. In bookOrder, a payment type equal to this starts
         * Paytm through startPaytmPayment.
         */
        val secondKey: String
            get() = KEY_PAYTM


        // Opens the member consultation sheet for the cart's customers
        private fun MYOPConfirmPaymentActivity.openMemberConsultSheet(view: View?) {
            try {
                if (cart != null) {
                    val dialog = CustomerSelectionBottomSheet.newInstance(
                        cart?.customers,
                        dietCharge,
                        memberList as ArrayList<CustomerResponse.Customer?>?
                    )
                    dialog.setCancelable(false)
                    dialog.show(supportFragmentManager, "member_consultation")
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        // NestedScrollView scroll listener for progress indicator
        private fun MYOPConfirmPaymentActivity.onScrollProgress(
            v: NestedScrollView, scrollX: Int,
            scrollY: Int, oldScrollX: Int, oldScrollY: Int
        ) {
            try {
                val child = v.getChildAt(0)
                val childHeight = child.measuredHeight
                val scrollViewHeight = v.height
                if (childHeight > scrollViewHeight) {
                    val progress = (scrollY.toFloat() / (childHeight - scrollViewHeight) * 100).toInt()
                    binding?.linearProgress?.progress = progress
                } else {
                    binding?.linearProgress?.progress = 0
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        // Hard-copy report switch
        private fun MYOPConfirmPaymentActivity.onHardCopyChecked(buttonView: CompoundButton?, isChecked: Boolean) {
            try {
                if (baseAmount == 0) {
                    requestHardCopyPrice()
                } else {
                    updateTotalViews()
                    recalculateTotals()
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            resetCouponState()
        }

        // Apply coupon
        private fun MYOPConfirmPaymentActivity.onApplyCouponClick(v: View?) {
            try {
                if (couponApplied) {
                    resetCouponState()
                } else {
                    try {
                        if (ecashCheckBox!!.isChecked || expressEnabled) {
                            showRedeemWarningDialog()
                            return
                        }
                        val code = binding!!.couponEditText.text.toString().trim()
                        if (!TextUtils.isEmpty(code)) {
                            applyCoupon(code)
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        /**
         * Addresses need a member first. With saved addresses, the list screen opens with the
         * current address id and delete turned off, and replies under addressListRequestCode. With
         * none, the add screen opens for the current city and replies under addressRequestCode.
         */
        private fun MYOPConfirmPaymentActivity.onAddressButtonClick(v: View?) {
            // Address selection is only enabled when a member is selected
            if (selectedMemberCount <= 0) {
                DialogHelper.showAlertDialog(
                    this, "",
                    "Please select at least one member.", true, "OK"
                )
                return
            }
            try {
                if (addressList != null && addressList!!.size > 0) {
                    try {
                        val addrListIntent = Intent(activity, AddressListActivity::class.java)
                        addrListIntent.putParcelableArrayListExtra(
                            "address_list", addressList
                        )
                        addrListIntent.putExtra("hide_delete_btn", true)
                        if (address != null) addrListIntent.putExtra("address_id", address!!.getId())
                        startActivityForResult(addrListIntent, addressListRequestCode)
                        return
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                        return
                    }
                }
                val intent = Intent(activity, AddressActivityNew::class.java)
                intent.putExtra("address_add_req", true)
                intent.putExtra("param3", false)
                intent.putExtra("express_booking", true)
                intent.putExtra("hide_delete_btn", true)
                intent.putExtra("KEY_CITY_ID", AppPreferences.getInstance().getCity(this))
                startActivityForResult(intent, addressRequestCode)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        /**
         * Listener of the acceptance checkbox. Accepting colours the links black; unchecking
         * colours them red, the same style startViewAnimation uses as a reminder.
         */
        private fun MYOPConfirmPaymentActivity.onTermsToggled(buttonView: CompoundButton?, isChecked: Boolean) {
            isTermsRequired = isChecked
            if (isChecked) {
                applyTermsSpans()
            } else {
                styleTermsText()
            }
        }
        private val EXTRA_KEY = "cart"
        val paytmKey: String = paytmPaymentType

        /**
         * Returns the COD type string, the same value firstKey gives; the lateinit couponKey below
         * is a separate property.
         */
        fun couponKey(): String {
            return KEY_COUPON
        }

        /**
         * Returns the Paytm type string, the same value secondKey gives.
         */
        fun paytmKey(): String {
            return KEY_PAYTM
        }

        /**
         * Gives companion callers the last coupon data returned by the coupon API.
         */
        fun getCouponData(activity: MYOPConfirmPaymentActivity): CouponResponse.CouponData? {
            return activity.couponData
        }

        /**
         * Lets companion callers show the fee for an activity; it also recalculates the totals.
         */
        fun showConvenienceFee(activity: MYOPConfirmPaymentActivity) {
            activity.showConvenienceFee()
        }

        /**
         * Returns the express discount currently taken off the gross.
         */
        fun getCouponDiscount(activity: MYOPConfirmPaymentActivity): Int {
            return activity.couponDiscount
        }

        /**
         * Applies the diet charge to every customer of the given cart through the private
         * updateCartTotals.
         */
        fun updateCartTotals(activity: MYOPConfirmPaymentActivity, cart: CartResponse.Cart) {
            activity.updateCartTotals(cart)
        }

        /**
         * Exposes the ecash checkbox, which recalculateTotals and onApplyCouponClick read.
         */
        fun getEcashCheckBox(activity: MYOPConfirmPaymentActivity): CheckBox? {
            return activity.ecashCheckBox
        }

        /**
         * Runs the activity's price pipeline from outside the instance, as the promo dialog does.
         */
        fun recalculateTotals(activity: MYOPConfirmPaymentActivity) {
            activity.recalculateTotals()
        }

        fun getHcashAmountView(activity: MYOPConfirmPaymentActivity): TextView? {
            return activity.hcashAmountView
        }

        /**
         * Shows or hides the fasting message for the given activity.
         */
        fun updateFastingMessageVisibility(activity: MYOPConfirmPaymentActivity) {
            activity.setFastingMsgVisibility()
        }

        /**
         * Returns the hard-copy price; zero means it has not been fetched.
         */
        fun getBaseAmount(activity: MYOPConfirmPaymentActivity): Int {
            return activity.baseAmount
        }

        /**
         * Forwards a member fetch result; showLoader is passed on as the reload-addresses flag.
         */
        fun onMembersResult(
            activity: MYOPConfirmPaymentActivity,
            showLoader: Boolean,
            response: Resource<*>
        ) {
            activity.onMembersResult(showLoader, response)
        }

        /**
         * Closes the redeem warning without changing any state.
         */
        private fun dismissDialog(dialog: AlertDialog, v: View) {
            try {
                dialog.dismiss()
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
        }

        /**
         * Shows the wallet response's terms list, not walletTnC, and only when the list has
         * entries. setTermsClickListener wires it to the progress bar.
         */
        @SuppressLint("ClickableViewAccessibility")
        private fun showTermsDialog(data: WalletBalanceResponse.Data, activity: MYOPConfirmPaymentActivity, view: View?) {
            try {
                val terms = data.terms
                if (terms != null && terms.size > 0) {
                    DialogUtils.showTermsDialog(activity, "Terms and Conditions", "", terms, false)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        lateinit var couponKey: String
            private set
        /**
         * Both aliases resolve to the companion's COD and Paytm type strings and are read through
         * firstKey and secondKey.
         */
        val KEY_COUPON: String = codPaymentType
        val KEY_PAYTM: String = paytmPaymentType
    }
    /**
     * Sub-total view. recalculateTotals writes the gross amount into it, before the coupon is
     * taken off.
     */
    private var donationInfoText: TextView? = null
    private var totalAmountText: TextView? = null
    // UI holders
    private var discountLabel: TextView? = null
    /**
     * Gift card redeem amount. It is subtracted from the payable amount and sent as
     * valuegift_redeemption_amount.
     */
    private var paymentMode2: Int = 0

    /**
     * CGHS flag. When true, the wallet, health cash, hard copy, diet, bottom bar and content
     * sections are hidden.
     */
    private var isCghsEnabled = false
    private var discountText: String? = null
    private var selectedIndex = 0
    /**
     * Hard-copy price from the hard-copy response. Zero means it has not been fetched, and it
     * joins the total only while the hard-copy switch is on.
     */
    private var baseAmount = 0
    private var netAmount = 0
    private var address: AddressResponse.Address? = null
    /**
     * Constant false, so the HCASH-limit branch in recalculateTotals never runs.
     */
    private val isHCashEnabled = false
    private var hasHcashCredit = false
    /**
     * Portion taken by the HCASH limit. It stays zero while that branch does not run, which keeps
     * the health cash summary row hidden.
     */
    private var donationCount = 0
    /**
     * When true, the donation is not added to the payable amount and is sent as "0", and
     * selectOption shows no coupon suggestions.
     */
    private var donationExcluded = false
    /**
     * True while a coupon from applyCoupon is in effect; resetCouponState clears it.
     */
    private var couponApplied = false
    /**
     * Net amount before any discount: items, diet, hard copy and fee.
     */
    private var grossAmount = 0
    /**
     * Holds the applied coupon's rupee discount, whatever the name says. recalculateTotals
     * subtracts it last, and resetCouponState sets it back to zero.
     */
    private var couponAttempts = 0

    /**
     * Toggle donation amount inclusion/exclusion.
     */
    private fun toggleDonation(v: View) {
        if (getString(R.string.txt_remove)
                .equals(addRemoveDonationText?.text.toString(), ignoreCase = true)
        ) {
            addRemoveDonationText?.text = getString(R.string.txt_add)
            donationAmount = 0
            AnalyticsManager.getInstance().trackEvent(
                this,
                EventsData.getInstance("confirm_payment", "donation_removed_confirm_payment")
            )
        } else {
            addRemoveDonationText?.text = getString(R.string.txt_remove)
            bookingData?.let { donationAmount = it.donationAmount }
        }

        donationAmountText!!.text = String.format(
            resources.getString(R.string.two_variable_concat),
            String.format(
                resources.getString(R.string.rupees_sign_with_amount),
                donationAmount.toString()
            ),
            ""
        )

        // Set when there is an HCASH credit in play
        hasHcashCredit = hcashAvailable != 0
        recalculateTotals()
    }


    /**
     * Reads only the response's success flag; nothing else follows from a payment_fail reply.
     * Ignored once the activity is finishing.
     */
    private fun onBookingResponse(response: BookingConfirmResponse?) {
        try {
            if (isFinishing || response == null) return
            response.isSuccess()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Shows the hard-copy price in both price views. The hard-copy message and the status row
     * appear only while the switch is on, and the message shows amountText2, the zero-rupee text
     * set in onCreate.
     */
    private fun updateTotalViews() {
        try {
            val formattedAmount = String.format(
                resources.getString(R.string.two_variable_concat),
                String.format(
                    resources.getString(R.string.rupees_sign_with_amount),
                    baseAmount.toString()
                ),
                ""
            )

            if (termsCheckBox!!.isChecked) {
                hcashAmountView!!.text = amountText2
                hcashAmountView!!.visibility = View.VISIBLE
                binding!!.itemView.statusRow.visibility = View.VISIBLE
            } else {
                hcashAmountView!!.visibility = View.GONE
                binding!!.itemView.statusRow.visibility = View.GONE
            }

            finalAmountView!!.text = formattedAmount
            binding!!.itemView.statusText.text = formattedAmount
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Show donation information dialog.
     */
    private fun showDonationInfoDialog(v: View) {
        AnalyticsManager.getInstance().trackEvent(
            this,
            EventsData.getInstance("confirm_payment", "donation_confirm_payment")
        )

        val builder = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.you_we_can, null)
        val contentText = dialogView.findViewById<TextView>(R.id.content)

        bookingData?.let { contentText.text = AppUtils.fromHtml(it.donationInfo) }

        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)

        dialogView.findViewById<View>(R.id.tv_ok).setOnClickListener {
            onDonationDismissConfirmed(this, dialog, it)
        }

        try {
            dialog.show()
        } catch (e: Exception) {
            if ("release".equals(BuildConfig.BUILD_TYPE, ignoreCase = true)) {
                AppUtils.logException(e)
            }
        }
    }

    // ---------------------------
    // Error Handling
    // ---------------------------
    private fun onWalletResponse(error: VolleyError) {
        if (isFinishing) return
    }

    // ---------------------------
    // Price Recalculation
    // ---------------------------
    private fun recalculateTotals() {
        try {
            netAmount = totalAmount + dietCharge
            // The order value sent to the wallet balance call; it is not reduced by the other
            // discounts.
            maxAmount = (dietCharge - couponDiscount)

            // Add base amount if the box is checked
            if (termsCheckBox!!.isChecked) netAmount += baseAmount

            // Handle convenience fee if present
            try {
                // A positive fee is added and its summary row shown; zero or less hides the row.
                // With bookingData null this step leaves both untouched.
                bookingData?.let { data ->
                    if (data.convenienceFee.toInt() > 0) {
                        netAmount += data.convenienceFee.toInt()
                        binding!!.itemView.discountRow.visibility = View.VISIBLE
                    } else {
                        binding!!.itemView.discountRow.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // Gross (no donation subtraction here)
            grossAmount = netAmount

            // Update gross text
            donationInfoText!!.text = String.format(
                resources.getString(R.string.two_variable_concat),
                String.format(
                    resources.getString(R.string.rupees_sign_with_amount),
                    grossAmount.toString()
                ),
                ""
            )

            // Subtract coupon discount from gross
            netAmount -= couponDiscount
            // Refreshes the cart total text and selectedIndex, which updatePaymentOptions reads
            // later in this method.
            updateTotalPriceText()

            // Apply HCASH
            val applied = Math.min(netAmount, hcashAvailable)
            // The online discount cannot push the net below zero. Example: a net of 80 with a
            // discount of 100 subtracts 80 and leaves 0.
            netAmount -= applied
            if (netAmount < 0) netAmount = 0

            // Apply the HCASH limit when the box is checked and HCASH is enabled
            if (ecashCheckBox!!.isChecked && isHCashEnabled) {
                // The limit applies only if it fits in what remains after the donation
                val remainingAfterCredit = netAmount - donationAmount
                // The limit is taken only if it fits in what remains after the donation. Example:
                // net 500, donation 10 and limit 200 give 200 <= 490, so 200 is taken and 300
                // stays payable; a limit of 600 would take nothing.
                val donationPortion = if ((hcashLimit ?: 0) <= remainingAfterCredit) hcashLimit ?: 0 else 0
                donationCount = donationPortion
                amountToBePaid = netAmount - donationPortion

                // Show the applied amount in the discount section
                run {
                    val donationPrice = String.format(
                        resources.getString(R.string.two_variable_concat),
                        String.format(
                            resources.getString(R.string.rupees_sign_with_amount),
                            donationPortion.toString()
                        ),
                        ""
                    )
                    discountLabel?.text = donationPrice
                    // Mirror to the item view if it exists
                    binding?.itemView?.cardSubtitle?.text = "- $donationPrice"
                    binding?.itemView?.cardRow?.visibility = View.VISIBLE
                    discountLabel?.visibility = View.VISIBLE
                }

                // Remaining balance: first value minus the applied portion
                val leftSlot = firstValue ?: 0
                // Example: firstValue 1000 with a portion of 200 shows a remaining balance of 800.
                val adjustedRemaining = (leftSlot - donationPortion)
                val remainingBalanceStr = String.format(
                    resources.getString(R.string.two_variable_concat),
                    String.format(
                        resources.getString(R.string.rupees_sign_with_amount),
                        adjustedRemaining.toString()
                    ),
                    ""
                )
                binding?.statusView?.balanceText?.text = String.format(
                    "(Remaining Balance : %s)",
                    remainingBalanceStr
                )
            } else {
                // Without the limit nothing is held back. The whole net becomes payable, the
                // applied row is hidden, and the full firstValue is shown as available.
                donationCount = 0
                amountToBePaid = netAmount
                // Hide the applied row and show the available balance
                binding!!.itemView.cardRow.visibility = View.GONE
                discountLabel!!.visibility = View.GONE
                // The hidden label keeps the discountText prefix, ready for when the row is shown
                // again.
                discountLabel!!.text = "- $discountText"
                val donationPrice = String.format(
                    resources.getString(R.string.two_variable_concat),
                    String.format(
                        resources.getString(R.string.rupees_sign_with_amount),
                        firstValue.toString()
                    ),
                    ""
                )
                binding!!.statusView.balanceText.text = String.format(
                    "(Available Balance : %s)",
                    donationPrice
                )
            }

            // The donation is added after all discounts, so coupons and the online discount never
            // reduce it.
            if (!donationExcluded) amountToBePaid += donationAmount
            // The gift card amount comes off after the donation is added.
            amountToBePaid -= paymentMode2
            try {
                // Each following call has its own try, so a failure in one still lets the rest of
                // the totals update.
                updateBalanceDisplay()
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                updatePaymentOptions()
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            // The wallet redemption, then the coupon amount, are taken off last.
            amountAfterDeduction = amountToBePaid - appliedEcashAmount

            try {
                amountToBePaid = amountAfterDeduction - couponAttempts
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // Show zero instead of a negative payable amount
            val payableStr = String.format(
                resources.getString(R.string.two_variable_concat),
                String.format(
                    resources.getString(R.string.rupees_sign_with_amount),
                    amountToBePaid.toString()
                ),
                ""
            )
            // A negative amount is shown as zero, but amountToBePaid keeps its sign for the checks
            // below.
            if (amountToBePaid < 0) {
                val zero = String.format(
                    resources.getString(R.string.two_variable_concat),
                    String.format(
                        resources.getString(R.string.rupees_sign_with_amount),
                        "0"
                    ),
                    ""
                )
                payableAmountView!!.text = zero
                this.payableView!!.text = zero
            } else {
                payableAmountView!!.text = payableStr
                this.payableView!!.text = payableStr
            }

            // Button label depends on payable amount and payment type
            if (amountToBePaid != 0) {
                // Labels: a nonzero amount with COD reads as pay-and-confirm, or as confirm when
                // negative; a nonzero amount with any other type reads pay now; zero reads confirm
                // booking.
                if (amountToBePaid < 0 && paymentType != null && paymentType.equals(
                        confirmBookingMode,
                        ignoreCase = true
                    )
                ) {
                    payButton!!.text = getString(R.string.txt_confirm_booking)
                } else if (paymentType != null && paymentType.equals(
                        confirmBookingMode,
                        ignoreCase = true
                    )
                ) {
                    payButton!!.text = getString(R.string.txt_pay_txt_confirm_booking)
                } else {
                    payButton!!.text = getString(R.string.pay_now)
                }
            } else {
                payButton!!.text = getString(R.string.txt_confirm_booking)
            }


            // Visibility rules flip with payable value
            if (amountToBePaid <= 0) {
                // With nothing to pay, COD becomes the only default, the side layout is hidden,
                // and paymentType is forced to COD, so bookOrder confirms directly.
                try {
                    setDefaultPaymentMethod(true)
                    binding!!.sideLayout.visibility = View.GONE
                    // Force COD
                    paymentType = AppConstants.PaymentMode.COD.value
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            } else {
                try {
                    // The full option list returns, and the side layout shows only when there is a
                    // diet charge.
                    setDefaultPaymentMethod(false)
                    if (dietCharge > 0) binding!!.sideLayout.visibility =
                        View.VISIBLE else binding!!.sideLayout.visibility = View.GONE
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            val layout = findViewById<MaterialCardView>(R.id.hcash_not_applicable_layout)
            // A cart that restricts HCASH disables the ecash box and sets the reason text; the
            // notice layout stays hidden in both branches. This step dereferences cart with !!, so
            // with no cart it throws after all the views above are already updated.
            if (cart!!.isRestrictHCash) {
                ecashCheckBox!!.isEnabled = false
                val appCompatTextView = layout.findViewById<TextView>(R.id.fasting_req_message)
                appCompatTextView.text = cart!!.getRestrictHCashMessage()
                layout.visibility = View.GONE
            } else {
                layout.visibility = View.GONE
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private var couponNotApplicableMsg: TextView? = null
    private var ecashView: View? = null
    private var donationMsgView: TextView? = null
    /**
     * Promo amount applied in updateBalanceDisplay; zero when express is off or there is no
     * balance.
     */
    private var EXPRESS_AMOUNT: Int = 0
    private var COUPON_AMOUNT: Int = 0
    private var fastingMsgView: View? = null
    private var expressAmountTxt: TextView? = null
    private var expressCheck: CheckBox? = null
    private var EXPRESS_ENABLED: Boolean = false
    /**
     * Promo balance read by updateBalanceDisplay.
     */
    private var HC_BALANCE: Int = 0
    private var EXPRESS_ENABLED_NEW: Boolean = false
    private var cartPriceTxt: TextView? = null
    /**
     * Cart reference read by setDefaultPaymentMethod, setupEcashViews and the companion cart
     * button helper; a separate field from cart.
     */
    private var CART: CartResponse.Cart? = null
    private var AddressTxt: TextView? = null
    /**
     * Amount applied when the promo balance is positive; updateBalanceDisplay dereferences it with
     * !!.
     */
    private var HC_DISCOUNT_AMOUNT: Int? = 0
    private var istermsCOnfCheck: CheckBox? = null
    private var IS_CGHS_ENABLED: Boolean = false
    private var IS_TERMS_ACCEPTED: Boolean = false
    private var IS_CONSENT_GIVEN: Boolean = false
    /**
     * While true the fasting message is shown.
     */
    private var IS_FASTING_REQUIRED: Boolean = false

    // When set, proceeding from the payment dialog is skipped for CGHS or radiology carts
    private var BLOCK_PROCEED: Boolean = false
    /**
     * A non-empty value switches the fasting message to the not-paid text.
     */
    private var COUPON_CODE: String? = null
    /**
     * Member count checked by the companion cart button helper; above one it opens the cart sheet
     * instead of returning.
     */
    private var TOTAL_ADDED_MEMBERS: Int = 0
    /**
     * Total packages across the cart customers, computed by validateAndProceedToPayment; fewer
     * than 2 block the booking.
     */
    private var QUANTITY: Int = 0
    /**
     * Online discount copied from bookingData by loadOnlineDiscount.
     */
    private var ONLINE_DISCOUNT_AMOUNT: Int = 0
    private var jsonArray: JSONArray? = null


    private var TIMESLOT: TimeSlots.TimeSlotItem? = null

    /**
     * The checks run in order, and the first failure shows its alert and stops: members, address,
     * slot, payment type, at least two tests, terms. Example: two members with one package each
     * give QUANTITY 2 and pass; one member with one package gives 1 and stops. If the cart or its
     * customers are null, the thrown exception is logged and QUANTITY keeps its earlier value, 0
     * on the first call.
     */
    private fun validateAndProceedToPayment() {

        try {
            QUANTITY = cart?.customers?.sumOf { it.packages?.size ?: 0 }
                ?: throw NullPointerException()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            when {

                selectedMemberCount <= 0 -> AppHelper.showAlertDialog(
                    this,
                    "",
                    "Please select at least one member.",
                    true,
                    "OK"
                )

                // Checks the field set by showAddress, not selectedAddress.
                address == null -> AppHelper.showAlertDialog(
                    this,
                    "", "Please choose address", true, "OK"
                )

                selectedTimeSlot == null -> AppHelper.showAlertDialog(
                    this,
                    "",
                    "Please choose a date and slot before payment.",
                    true,
                    "OK"
                )

                paymentType.isNullOrEmpty() -> AppHelper.showAlertDialog(
                    this,
                    "",
                    "Please select payment gateway.",
                    true,
                    "OK"
                )

                QUANTITY < 2 -> try {
                    AppHelper.showAlertDialog(
                        this,
                        "",
                        "Please select more than one test to proceed.",
                        true
                    )
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                // With terms accepted, a cart holding a maternal package opens PaymentBottomSheet.
                // Otherwise a radiology disclaimer asks for confirmation before bookOrder, and
                // without one bookOrder runs at once.
                isTermsRequired -> {
                    // Maternal packages open their own sheet; otherwise show the radiology disclaimer if any
                    if (hasMatchingPackage()) {
                        PaymentBottomSheet.newInstance()
                            .show(supportFragmentManager, "maternal_bottom_sheet")
                    } else {
                        try {
                            val timeSlotDisclaimer = cart!!.radiologyDisclaimer
                            if (!timeSlotDisclaimer.isNullOrEmpty()) {
                                confirmAction(timeSlotDisclaimer)
                            } else {
                                bookOrder()
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                }

                else -> {
                    // Terms not accepted: scroll to the bottom and prompt again
                    val scrollView = findViewById<View>(R.id.scrollView) as NestedScrollView
                    // The scroll is posted so it runs after layout. The shake then reddens the
                    // terms text and restores it when done.
                    scrollView.post(ScrollDownRunnable(scrollView))
                    AppUtils.trackScreenEvent(
                        activity,
                        "popup notification to accept the terms & condtions opens up",
                        "terms_conditions_error_popup",
                        "Checkout"
                    )
                    startViewAnimation()
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Shows the message only while fasting is required. With a coupon code it switches the text to
     * the not-paid message; otherwise the layout's own text stays.
     */
    private fun setFastingMsgVisibility() {

        if (IS_FASTING_REQUIRED) {
            if (!TextUtils.isEmpty(COUPON_CODE)) {
                fastingMsgView!!.findViewById<TextView>(R.id.fasting_req_message)
                    .text = getString(R.string.you_have_not_paid_yet)
            }
            fastingMsgView!!.visibility = View.VISIBLE
        } else {
            fastingMsgView!!.visibility = View.GONE
        }
    }

    /**
     * ecashLayout and ecashView name the same view, as do expressCheck and ecashCheckBox, so a
     * change through one name is seen through the other. The donation row is set up from inside
     * this layout.
     */
    private fun setupEcashViews() {
        try {
            ecashLayout = findViewById<View>(R.id.ecash_layout)
            ecashView = ecashLayout
            setupDonationView(ecashLayout)

            expressCheck = ecashView?.findViewById(R.id.check_ecash)
            ecashCheckBox = expressCheck
            expressCheck?.setOnClickListener { view ->
                onEcashClicked(this@MYOPConfirmPaymentActivity, view)

            }


            try {
                // With EXPRESS_ENABLED, the balance text is prepared, and a radiology-only CART
                // also fetches the cashback banner for the current type.
                if (EXPRESS_ENABLED) {
                    updateBalanceDisplay()
                    if (CART != null && !CART!!.isPathology && CART!!.isRadiology) applyRadiologyCashback(
                        paymentType ?: ""
                    )
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            ecashView?.findViewById<TextView>(R.id.eash_balance_title)
            discountLabel = ecashView?.findViewById(R.id.ecash_applied_amount)
            donationMsgView = ecashView?.findViewById(R.id.ecash_donation_message)
            couponNotApplicableMsg =
                ecashView?.findViewById(R.id.ecash_not_applicable_on_coupon)

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * With show true, meaning nothing is payable, only COD is marked default and the list goes
     * through AppHelper.filterCodPayments before reaching the adapter. With false, the full list
     * returns. Options come from CART's list, or the built-in list when that is null; an empty
     * list changes nothing.
     */
    private fun setDefaultPaymentMethod(show: Boolean) {
        try {
            val options = CART?.paymentOptions ?: parsePaymentOptions()

            options?.takeIf { it.isNotEmpty() }?.let { optionsList ->
                if (show) {
                    // Show COD specific options
                    optionsList.forEachIndexed { index, option ->
                        option.isDefaultStatus = optionsList[index].gateway_type.equals("cod", true)
                    }
                    // Submitting the filtered list with the updated default status
                    if (couponAdapter != null) {
                        val filteredList = AppHelper.filterCodPayments(ArrayList<ConfigResponceModel.PaymentOptions?>(optionsList))
                        if (filteredList != null) {
                            couponAdapter!!.updatePaymentOptions(ArrayList(filteredList.filterNotNull()))
                        }
                    }
                } else {
                    // Reset to normal options
                    couponAdapter?.updatePaymentOptions(optionsList)
                    IS_CONSENT_GIVEN = true
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateBalanceDisplay() {
        try {
            if (EXPRESS_ENABLED) {
                EXPRESS_AMOUNT = if (HC_BALANCE > 0) {
                    HC_DISCOUNT_AMOUNT!!
                } else {
                    0
                }
                val tempHcBalance = HC_BALANCE - EXPRESS_AMOUNT
                val concatFormat = resources.getString(R.string.two_variable_concat)
                val itemWithRupee = String.format(
                    resources
                        .getString(R.string.rupees_sign_with_amount),
                    tempHcBalance.toString()
                )
                val itemWithRupee1 = String.format(
                    concatFormat,
                    itemWithRupee,
                    ""
                )
                val itemWithRupee2 = String.format(
                    concatFormat,
                    String.format(
                        resources
                            .getString(R.string.rupees_sign_with_amount),
                        EXPRESS_AMOUNT.toString()
                    ),
                    ""
                )

                binding!!.statusView.walletAppliedAmount.setText(itemWithRupee2)
                binding!!.itemView.HcPromptText.text = String.format("-%s", itemWithRupee2)
                binding!!.statusView.availableBalanceText.text =
                    String.format(
                        "(Remaining Balance : %s)", itemWithRupee1
                    )
            } else {
                EXPRESS_AMOUNT = 0
                val concatFormat = resources.getString(R.string.two_variable_concat)
                val itemWithRupee = String.format(
                    resources
                        .getString(R.string.rupees_sign_with_amount),
                    HC_BALANCE.toString()
                )
                val itemWithRupee2 = String.format(
                    concatFormat,
                    itemWithRupee,
                    ""
                )
                binding!!.statusView.availableBalanceText.text =
                    String.format("(Available Balance : %s)", itemWithRupee2)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Copies the online discount from bookingData; zero stays zero, and with no bookingData the
     * old value is kept.
     */
    private fun loadOnlineDiscount() {
        try {
            bookingData?.let {
                ONLINE_DISCOUNT_AMOUNT = if (it.onlineDiscountAmount != 0) {
                    it.onlineDiscountAmount
                } else {
                    0
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Reaches the base back handling directly, bypassing this class's back-press dialogs.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * Scrolls the view fully down when run; the terms reminder posts it.
     */
    private class ScrollDownRunnable(private val scrollView: NestedScrollView) : Runnable {
        override fun run() {
            scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }
    /**
     * Must stay distinct from paymentRequestCode so address results and payment results can
     * be told apart.
     */
    private val addressRequestCode: Int = 1012
    /**
     * Request code of the address list screen, whose result goes to onAddressResult.
     */
    private val addressListRequestCode: Int = 1013
    private var couponText: TextView? = null
    private var summaryText: TextView? = null
    private var paymentMethodName: String? = null
    private var bottomTitleView: TextView? = null
    /**
     * Set true once a payment flow returns or fails. isWalletPaymentAllowed returns it, so
     * onResume skips the wallet fetch while it is true; openBookingsScreen clears it.
     */
    private var isConsentGiven2 = false
    private var requestCounter = 0
    /**
     * Radiology booking id from book_order_v2, passed to the completed screen.
     */
    private var selectedCouponCode: String? = null
    /**
     * Passed to the bookings screen under messageKey.
     */
    private var isPendingOrder: String? = null
    /**
     * True when the cart carries an express discount; cleared when the wallet call fails or
     * reports a false status.
     */
    private var hasExpressDiscount = false
    private var optionFlag = false

    /**
     * Binds the price breakdown, hard-copy and diet views, and fills them with the zero amount
     * until real data arrives. initViews runs it in onCreate before any fee is fetched, so the
     * online discount layout is hidden at that point.
     */
    private fun bindPriceViews() {
        try {
            val priceLayout = findViewById<View>(R.id.final_payment_layout)
            headerText = priceLayout.findViewById<TextView>(R.id.price_detail_title)

            detailsLayout = priceLayout.findViewById<LinearLayout>(R.id.cghs_layout)
            detailsLayout?.visibility = View.GONE

            amountText = priceLayout.findViewById(R.id.cghs_tortarex_price)
            strikeOffPriceText = priceLayout.findViewById(R.id.actual_price)

            bottomTitleView = priceLayout.findViewById(R.id.tortarex_price)
            walletLayout = priceLayout.findViewById(R.id.discount_applied)
            couponText = priceLayout.findViewById(R.id.oneplus_discount)

            payableView = priceLayout.findViewById(R.id.net_balance_after_ecash)

            binding!!.itemView.detailText.text = amountText2
            binding!!.itemView.priceText.text = amountText2
            (binding!!.itemView.summaryView as? TextView)?.text = amountText2
            binding!!.itemView.toolbar.title = amountText2
            binding!!.itemView.inputEditText.setText(amountText2)

            updateTotalPriceText()

            cardView = findViewById(R.id.hard_copy_layout)
            termsCheckBox = findViewById(R.id.hard_copy_switch)
            hcashAmountView = findViewById(R.id.hard_copy_message)
            finalAmountView = findViewById(R.id.report_price)
            couponLayout = findViewById(R.id.diet_consult_layout)
            dietConsultTextView = couponLayout?.findViewById(R.id.diet_consult_header)
            autoCheckBox = couponLayout?.findViewById(R.id.diet_consultation_switch)
            titleText = couponLayout?.findViewById(R.id.diet_consultation_price)

            // A tap anywhere on the card flips the switch, which fires onHardCopyChecked.
            cardView?.setOnClickListener { termsCheckBox?.isChecked = !(termsCheckBox?.isChecked ?: false) }


            termsCheckBox?.setOnCheckedChangeListener { button, isChecked ->
                    onHardCopyChecked(button, isChecked)
                }

            // Checking opens the member sheet with a fresh memberList for the sheet to fill.
            // Unchecking hides the diet rows, zeroes the diet total, recalculates and marks every
            // cart customer unselected. Either way the coupon is dropped afterwards.
            autoCheckBox?.setOnClickListener { v ->
                    try {
                        if (autoCheckBox != null && autoCheckBox!!.isChecked) {
                            memberList = ArrayList()
                            val dialog =
                                CustomerSelectionBottomSheet.newInstance(
                                    cart?.customers,
                                    dietCharge,
                                    memberList as ArrayList<CustomerResponse.Customer?>?
                                )
                            dialog.setCancelable(false)
                            dialog.show(supportFragmentManager, "member_consultation")
                        } else {

                            binding!!.labelText.visibility = View.GONE
                            binding!!.itemView.footerLayout.visibility = View.GONE

                            totalAmount = 0
                            val concatFmt = resources.getString(R.string.two_variable_concat)
                            val priceText = String.format(
                                resources.getString(R.string.rupees_sign_with_amount), totalAmount.toString()
                            )
                            val description = String.format(concatFmt, priceText, "")
                            titleText?.text = description
                            binding!!.itemView.priceText.text = description

                            recalculateTotals()

                            if (cart != null && cart!!.customers != null && cart!!.customers.size > 0) {
                                val count = cart!!.customers.size
                                var i = 0
                                while (i < count) {
                                    cart!!.customers[i].isMemberSelected = false
                                    i++
                                }
                                memberList!!.clear()
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                    try {
                        resetCouponState()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

            finalAmountView?.text = amountText2
            titleText?.text = amountText2

            donationInfoText = priceLayout.findViewById(R.id.sub_total)
            convenienceFeeLayout = priceLayout.findViewById(R.id.convenience_fee_layout)

            convenienceFeeText = convenienceFeeLayout?.findViewById(R.id.convenience_fee)
            val onlineDiscountLayout =
                priceLayout.findViewById<LinearLayout>(R.id.online_discount_layout)
            savingsText = onlineDiscountLayout.findViewById(R.id.online_discount)

            // A nonzero online discount makes its row tappable for the terms popup and shows
            // hcashAvailable as the amount.
            if (bookingData != null && bookingData!!.onlineDiscountAmount != 0) {
                val infoIcon = onlineDiscountLayout.findViewById<TextView>(R.id.info_icon1)
                onlineDiscountLayout.setOnClickListener {
                    showOnlineDiscountTerms(infoIcon)
                }

                val concatFmt = resources.getString(R.string.two_variable_concat)
                val priceText = String.format(
                    resources.getString(R.string.rupees_sign_with_amount), hcashAvailable.toString()
                )
                val description = String.format(concatFmt, priceText, "")
                savingsText?.text = "- $description"
            } else {
                onlineDiscountLayout.visibility = View.GONE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Logged-in users go to the upcoming bookings list, opened on a booking detail when couponCode
     * is set; everyone else goes to sign in. The activity finishes in both cases.
     */
    private fun openBookingsScreen() {
        try {
            val intentNext: Intent
            if (TortarexApplication.isLoggedIn()) {
                intentNext = Intent(activity, MyBookingActivity::class.java)
                intentNext.putExtra("fromSummaryPage", true)
                intentNext.putExtra("list_type", MyBookingActivity.LIST_TYPE_UPCOMING)
                if (couponCode != null && couponCode!!.isNotEmpty()) {
                    intentNext.putExtra("isBookingDetail", true)
                    intentNext.putExtra("id", couponCode)
                }

                intentNext.putExtra(messageKey, isPendingOrder)
            } else {
                intentNext = Intent(activity, SignInActivity::class.java)
            }
            startActivity(intentNext)
            finish()
            isConsentGiven2 = false
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Needs a point type, a limit and customerIdKey. The limit is capped to the wallet points: a
     * limit of 300 with 200 points becomes 200. The percentage type prints customerIdKey as the
     * percent and the capped limit in rupees; any other type prints the fixed message followed by
     * the limit.
     */
    private fun updateHcashLimitText() {
        try {
            if (!TextUtils.isEmpty(paymentMethodName) && hcashLimit != null && customerIdKey != null) {
                if (hcashLimit!! > firstValue!!) {
                    hcashLimit = firstValue
                }
                if ("percentage".equals(paymentMethodName, ignoreCase = true)) {
                    donationMessageView!!.text = java.lang.String.format(
                        "Maximum Promo Cash (%s%% of Booking amount i.e. %s%s) can be used",
                        customerIdKey,
                        resources.getString(R.string.Rs),
                        hcashLimit
                    )
                } else {
                    donationMessageView!!.text = java.lang.String.format(
                        Locale.ENGLISH, "%s %s%s",
                        getString(R.string.max_h_cash_limit_msg),
                        resources.getString(R.string.Rs),
                        hcashLimit
                    )
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Posts booking_confirm with buildExpressBookingParams, so the payment result fields must
     * already be stored. The progress dialog stays up until the response. A failure toasts the
     * message, may show an alert and reloads the cart; a success either hands off to the
     * subscription thank-you call or opens OrderCompletedActivity.
     */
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
                        if (isFinishing) {
                            progressDialog!!.dismiss()
                            return@Listener
                        }
                        isPrepaid = false
                        if (response != null) {
                            if (!response.isSuccess) {
                                try {
                                    progressDialog!!.dismiss()
                                    AppUtils.showToast(this@MYOPConfirmPaymentActivity, response.message)
                                    // The extra alert appears only when wallet payment is not
                                    // allowed.
                                    if (!isWalletPaymentAllowed()) {
                                        DialogUtils.showAlertDialog(
                                            this@MYOPConfirmPaymentActivity,
                                            "",
                                            "${getUserId()}",
                                            true
                                        )
                                    }
                                    refreshCart(true)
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
                                    if (this@MYOPConfirmPaymentActivity != null && this@MYOPConfirmPaymentActivity.applicationContext != null) progressDialog!!.dismiss()
                                    // A subscription id hands off to submitSubscription, whose
                                    // success opens the completed screen.
                                    if (response.bookingConfirmData.subscription_id != null) {
                                        submitSubscription(response.bookingConfirmData.subscription_id)
                                        return@Listener
                                    } else {
                                        progressDialog!!.dismiss()
                                        var couponCode: String? = ""
                                        if (cart != null && cart!!.expressCouponCode != null && !TextUtils.isEmpty(
                                                cart!!.expressCouponCode
                                            )
                                        ) {
                                            couponCode = cart!!.expressCouponCode
                                        }
                                        // The convenience fee counts in the charged event only
                                        // while the fee text is visible.
                                        val convenienceVisible = convenienceFeeText!!.visibility == View.VISIBLE
                                        val pendingConvenienceFee = if (convenienceVisible) pendingAmount else 0
                                        ChargedEventData.getInstance(
                                            bookingId, paymentType,
                                            totalAmount.toDouble(), (memberCount ?: 0).toDouble(), couponCode,
                                            couponDiscount, pendingConvenienceFee
                                        )
                                        IS_TERMS_ACCEPTED = false
                                        val intent = Intent(
                                            this@MYOPConfirmPaymentActivity,
                                            OrderCompletedActivity::class.java
                                        )
                                        // Extras are sent under the keys as spelled here, so a
                                        // reader must use the same strings.
                                        if (response.bookingConfirmData != null && response.bookingConfirmData.prolactinText
                                            != null
                                        ) intent.putExtra(
                                            "prolactin_text",
                                            response.bookingConfirmData.prolactinText
                                        )
                                        if ("1" == response.bookingConfirmData.fasting) {
                                            intent.putExtra("fasting_req", true)
                                        } else {
                                            intent.putExtra("fasting_req", false)
                                        }
                                        val fastingTime = response.bookingConfirmData.fasting_time
                                        if (!TextUtils.isEmpty(fastingTime)) intent.putExtra(
                                            "fasting_time",
                                            fastingTime
                                        )
                                        intent.putExtra("bookinf_id", bookingId)
                                        intent.putExtra("is_scan", isPaymentInProgress)
                                        intent.putExtra("booking_id_radioloy", selectedCouponCode)
                                        // Pathology carts add the slot's start and end, converted
                                        // by AppUtils.get12HourFrom24HourTime and upper-cased,
                                        // plus the date. selectedTimeSlot must be set here.
                                        if (cart!!.isPathology) {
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
                                                selectedDate
                                            )
                                        }
                                        // Only the first radiology request model is passed on.
                                        if (cart!!.radiologyRequestModels != null) {
                                            intent.putExtra(
                                                "radiology_slot",
                                                cart!!.radiologyRequestModels[0] as Parcelable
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
                        // A transport error drops the coupon before closing the dialog.
                        resetCouponState()
                        progressDialog!!.dismiss()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }),
                buildExpressBookingParams()
            )
        TortarexApplication.getRequestQueue().add(bookingConfirmDataRequest)
    }

    /**
     * Reloads the cart with the loader flag set and logs any failure; it does not post
     * booking_confirm. Every failed or cancelled payment path calls it.
     */
    private fun confirmBookingSafely() {
        try {
        refreshCart(true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Builds the data for the cart fetch: user, channel values fixed at "0", source, version code,
     * the city when known, and express_booking. Returns an empty string if building fails.
     */
    private fun buildBookingParams(): String {
        try {
            val param = JSONObject()
            param.put("user_id", AppPreferences.getInstance().getUserId(getActivity()))

            try {
                if (AppPreferences.getInstance().getCghsUserChannel(this) != null) {
                    val value = AppPreferences.getInstance().getCghsUserChannel(this)
                    val channel_type = value.toInt()
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            param.put("channel_type", "0")

            param.put("channel_user", "0")
            param.put("source", "consumer_app")
            param.put("app_version", BuildConfig.VERSION_CODE.toString())

            val cityId =
                AppPreferences.getInstance().getCity(getActivity())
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
     * Unchecks binding.termsCheckBox.
     */
    private fun clearExpressCheckBox() {
        try {
            binding!!.termsCheckBox.setChecked(false)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Creates the booking with book_order_v2; data is the buildPaymentPayload JSON. On success the
     * local cart is cleared and bookingId stored, then paymentType picks the route: the COD key
     * confirms at once, the Paytm key starts Paytm, and anything else starts the PhonePe UPI flow.
     * On failure a taken slot shows a dialog that closes this screen; any other message is shown
     * as it is.
     */
    private fun bookOrder() {
        val params = java.util.HashMap<String, String?>()
        progressDialog!!.setMessage(getString(R.string.creating_your_booking))
        progressDialog!!.show()
        params["user_id"] = userId
        params["data"] = buildPaymentPayload()
        params["source"] = "consumer_app"
        // A fixed "352" is sent here, while booking_confirm sends BuildConfig.VERSION_CODE.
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
                        if (updateResponse.dataBookings != null && updateResponse.dataBookings.isSlottaken) {
                           showSlotTakenDialog(updateResponse.dataBookings.slotTakenMessage)
                        } else if (updateResponse.message != null && updateResponse.message.isNotEmpty()) {
                            DialogUtils.showCustomDialog(
                                this@MYOPConfirmPaymentActivity,
                                "",
                                updateResponse.message,
                                false,
                                "OK",
                                "",
                                object : DialogCallback {}
                            )
                        }
                        return@Listener
                    }
                    IS_TERMS_ACCEPTED = true
                    TortarexApplication.setCartCount(0)
                    TortarexApplication.clearCart()
                    // The new booking id is stored through setCouponCode. It must be set before
                    // the PaymentHandler below reads it back through bookingId, and
                    // confirmBooking later sends it on as "bookinf_id".
                    bookingId = updateResponse.dataBookings.bookingid
                    // Kept for the completed screen's radiology booking extra.
                    selectedCouponCode = updateResponse.dataBookings.radiology_booking_id
                    // Stores the opt-in status returned with the booking.
                    AppPreferences.getInstance()
                        .setWhatsappStatus(this@MYOPConfirmPaymentActivity, updateResponse.dataBookings.isOpt_in_status)
                    // The handler reports back into this activity through PaymentUtilsInterface,
                    // for example showPaytmPage or startPhonePeIntent.
                    val paymentHandler = PaymentHandler(this@MYOPConfirmPaymentActivity, bookingId)
                    paymentHandler.setPaymentListener(this@MYOPConfirmPaymentActivity)
                    // The payment route depends on paymentType, compared with the keys ignoring
                    // case. A match on firstKey confirms the booking straight away without opening
                    // any payment flow.
                    if (paymentType != null && paymentType.equals(firstKey, ignoreCase = true)) {
                                confirmBooking()
                    } else if (paymentType != null && paymentType.equals(secondKey, ignoreCase = true)) {
                        progressDialog!!.dismiss()
                        if (isLoading) {
                            val amount = updateResponse.dataBookings.order_price
                            // An order price of zero skips payment and confirms the booking
                            // directly. When isLoading is false, memberCount is passed as the
                            // amount instead of order_price.
                            if (amount == 0) {
                                confirmBooking()
                            } else {
                                paymentHandler.startPaytmPayment(amount.toDouble(), false)
                            }
                        } else {
                            paymentHandler.startPaytmPayment((memberCount ?: 0).toDouble(), false)
                        }
                    } else {
                        progressDialog!!.dismiss()
                        if (isLoading) {
                            val amount = updateResponse.dataBookings.order_price
                            if (amount == 0) {
                                confirmBooking()
                            } else {
                                paymentHandler.startPhonePeUpiFlow(amount.toDouble())
                            }
                        } else {
                            paymentHandler.startPhonePeUpiFlow((memberCount ?: 0).toDouble())
                        }
                    }
                },
                Response.ErrorListener { error ->
                    if (isFinishing) {
                        return@ErrorListener
                    }
                    progressDialog!!.dismiss()
                    // A transport error closes the dialog and shows the Volley error; the screen
                    // stays so the user can retry.
                    AppUtils.showVolleyError(this@MYOPConfirmPaymentActivity, error)
                },
                params
            )
        TortarexApplication.getRequestQueue().add(bookingRequest)
    }

    /**
     * Terms text view bound in setupTermsText.
     */
    private var termsTextView : TextView?= null
    /**
     * Cart total price from the latest refreshCart.
     */
    private var totalAmountValue: Int = 0
    /**
     * Shows the gateway coupon suggestion set by selectOption.
     */
    private var couponMessageView: TextView? = null
    private var pendingPaymentId: String? = null
    /**
     * Holds the terms string (R.string.covid_terms), whatever the name says. Span positions are
     * found by searching it, so it must match the text inside termsSpannable.
     */
    private var bookingDate: String? = null
    /**
     * Once true, the celebration animation is not played again for this activity instance.
     */
    private var animationShown = false





    /**
     * Drops the coupon, restores the input for a new code, hides the applied row and recalculates.
     * It then fetches the wallet balance again, since maxAmount may have changed. Most selections
     * call it, so a coupon never outlives the totals it was applied to.
     */
    private fun resetCouponState() {
        try {
            couponAttempts = 0
            couponApplied = false

            // Reset UI
            binding?.primaryButton?.text = "Apply"
            binding?.inputEditText?.isEnabled = true
            binding?.inputEditText?.setText("")

            // Hide coupon success layout
            binding?.itemView?.actionRow?.visibility = View.GONE

            // Recalculate totals without coupon
            recalculateTotals()
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }

        try {
            fetchWalletBalance()
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }
    }

    /**
     * Asks the server to empty this user's cart, then returns RESULT_OK with comingFromPayment to
     * the caller and finishes. On error only the loader closes and the screen stays.
     */
    private fun deleteCartItems() {
        try {
                val request = DeleteCartRequest()
                request.user_id = AppPreferences.getInstance().getUserId(this)
                request.express_booking = true

                (myopViewModel?.fetchCustomer(ApiPostRequest(request)) as LiveData<Resource<*>>?)?.observe(this) { resource ->
                    when (resource.status) {
                        Resource.Status.LOADING -> try {
                            AppUtils.showProgressDialog(this, "Deleting Cart...", R.color.white)
                        } catch (exception: Exception) {
                            AppUtils.logException(exception)
                        }
                        Resource.Status.SUCCESS -> {
                            try {
                                AppUtils.dismissProgressDialog()
                            } catch (exception: Exception) {
                                AppUtils.logException(exception)
                            }
                            try {
                                val intent = Intent()
                                intent.putExtra("comingFromPayment", true)
                                setResult(RESULT_OK, intent)
                                finish()
                            } catch (exception: Exception) {
                                AppUtils.logException(exception)
                            }
                        }
                        Resource.Status.ERROR -> try {
                            AppUtils.dismissProgressDialog()
                        } catch (exception: Exception) {
                            AppUtils.logException(exception)
                        }
                        else -> {}
                    }
                }
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }
    }

    private fun attachScrollListener() {
        // Plays the celebration animation once, when the anchor view scrolls at least 70dp above the screen bottom
        binding?.scrollView?.setOnScrollChangeListener { _, _, _, _, _ ->
            try {
                if (!animationShown) {
                    val rect = Rect()
                    val anchorView = binding?.bottomAnchor
                    if (anchorView != null) {
                        val context = anchorView.context
                        if (anchorView.getGlobalVisibleRect(rect)) {
                            val heightPixels = Resources.getSystem().displayMetrics.heightPixels
                            val bottomOffset = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                70.0f,
                                context.resources.displayMetrics
                            )
                            if (rect.bottom < heightPixels - bottomOffset) {
                                animationShown = true
                                binding?.celebrationAnimation?.visibility = View.VISIBLE
                                binding?.celebrationAnimation?.playAnimation()
                            }
                        }
                    }
                }
            } catch (exception: Exception) {
                AppUtils.logException(exception)
            }
        }
    }

    /**
     * Removes one package or a whole member from the cart. isCustomerDelete is "true" when forced
     * or when the member has exactly one package, so removing the last package removes the member.
     * Ids are joined with "", so a null value is sent as the text "null". On success
     * refreshCart(false) reloads the cart.
     */
    private fun deleteCustomerFromCart(
        groupCode: String?,
        customer: CustomerResponse.Customer?,
        isCustomerDelete: Boolean = false
    ) {
        try {
            val dataParams: MutableMap<String, Any?> = HashMap()
            dataParams["user_id"] =
                AppPreferences.getInstance().getUserId(activity)
            dataParams["customer_id"] = "" + customer?.getCustomerId()
            dataParams["group_id"] = "" + groupCode
            if (isCustomerDelete) dataParams["isCustomerDelete"] =
                "true" else if (customer?.getPackages()?.size == 1) dataParams["isCustomerDelete"] =
                "true" else dataParams["isCustomerDelete"] = "false"
            dataParams["source"] = "consumer_app"
            dataParams["app_version"] = "352"
            val json = JSONObject(dataParams)
            json.put("express_booking", true)
            val dataString = json.toString()
            val params: MutableMap<String?, String?> = HashMap<String?, String?>()
            params["data"] = dataString
            AppUtils.showProgressDialog(this, "Deleting Test...", R.color.white)
            val request = GsonPostRequest(
                "customer/account/delete_item_from_cart",
                CartResponse::class.java,
                { cartResponse: CartResponse ->
                    try {
                        if (cartResponse.isSuccess()) {
                            // On success the progress dialog is not dismissed here.
                            // refreshCart(false) follows with it still shown.
                            refreshCart(false)
                        } else {
                            AppUtils.showToast(
                                getActivity(),
                                cartResponse.getMessage()
                            )
                            AppUtils.dismissProgressDialog()
                        }
                    } catch (e: java.lang.Exception) {
                        AppUtils.logException(e)
                    }
                },
                ErrorResponseListener(activity) { _: VolleyError? ->
                    AppUtils.dismissProgressDialog()
                }, params
            )
            TortarexApplication.getRequestQueue().add(request)
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Stores the family banner images and flags from the wallet response. The first image is
     * written as it is in both branches; the other two are written as "" when empty. Missing flags
     * are stored as false.
     */
    private fun saveFamilyBannerData(data: WalletBalanceResponse.Data?) {
        if (data != null) {
            try {
                if (!data.newFamilyBannerImg.isNullOrEmpty()) {
                    AppPreferences.getInstance().putString(
                        "member_image",
                        this,
                        data.newFamilyBannerImg
                    )
                } else {
                    AppPreferences.getInstance().putString(
                        "member_image",
                        this,
                        data.newFamilyBannerImg
                    )
                }
                try {
                    if (!data.newFamilyBannerMenu.isNullOrEmpty()) {
                        AppPreferences.getInstance().putString(
                            "member_menu_image",
                            this,
                            data.newFamilyBannerMenu
                        )
                    } else {
                        AppPreferences.getInstance().putString(
                            "member_menu_image",
                            this,
                            ""
                        )
                    }
                } catch (exception: Exception) {
                    AppUtils.logException(exception)
                }
                try {
                    if (!data.newFamilyBannerMyFamily.isNullOrEmpty()) {
                        AppPreferences.getInstance().putString(
                            "member_my_family_image",
                            this,
                            data.newFamilyBannerMyFamily
                        )
                    } else {
                        AppPreferences.getInstance().putString(
                            "member_my_family_image",
                            this,
                            ""
                        )
                    }
                } catch (exception: Exception) {
                    AppUtils.logException(exception)
                }
                AppPreferences.getInstance().setMemberImageFlag(this, data.isNewFamilyBanner ?: false)
                AppPreferences.getInstance().setOtpFlowFlag(this, data.newFamilyOtp ?: false)
            } catch (exception: Exception) {
                AppUtils.logException(exception)
            }
        }
    }

    /**
     * Colours the three link phrases black. Each span starts at the first match in bookingDate and
     * runs for the phrase length: 18, 14 and 27 characters. If a phrase is missing, indexOf gives
     * -1, setSpan throws, and the remaining spans and the text update are skipped.
     */
    private fun applyTermsSpans() {
        try {
            // Set default terms text color
            if (termsSpannable != null) {
                termsTextView!!.setTextColor(
                    ContextCompat.getColor(activity,
                        R.color.text_tertiary
                    )
                )

                // Apply foreground spans for links
                termsSpannable!!.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.black)),
                    bookingDate!!.indexOf("Terms & Conditions"),
                    bookingDate!!.indexOf("Terms & Conditions") + 18,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                termsSpannable!!.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.black)),
                    bookingDate!!.indexOf("Privacy Policy"),
                    bookingDate!!.indexOf("Privacy Policy") + 14,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                termsSpannable!!.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.black)),
                    bookingDate!!.indexOf("Booking Terms & Conditions."),
                    bookingDate!!.indexOf("Booking Terms & Conditions.") + 27,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Enable link interactions
                termsTextView!!.setMovementMethod(LinkMovementMethod.getInstance())
                termsTextView!!.text = termsSpannable
            }
        } catch (ignored: Exception) {
            AppUtils.logException(ignored)
        }
    }


    /**
     * Takes the cart's express discount into couponDiscount. When it is positive, the discount and
     * savings rows are shown, and the badge appears when the cart has a percentage.
     * recalculateTotals runs afterwards, outside the try, so the totals update even when a view
     * step fails.
     */
    private fun applyExpressDiscount(cart: CartResponse.Cart?) {
        try {
            var expressDiscount = 0
            try {
                expressDiscount = cart!!.expressDiscountAmount
                // With a null cart the discount stays 0 and couponDiscount keeps its old value.
                couponDiscount = expressDiscount
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            if (expressDiscount > 0) {
                hasExpressDiscount = true
                // Show express discount layout
                binding!!.itemView.expressDiscountLayout.setVisibility(View.VISIBLE)
                binding!!.itemView.expressDiscountLabel.setVisibility(View.VISIBLE)
                (binding!!.itemView.expressDiscountValue as TextView).setText(
                    String.format(
                        resources.getString(R.string.two_variable_concat),
                        "-" + String.format(
                            resources.getString(R.string.rupees_sign_with_amount),
                            "" + expressDiscount
                        ),
                        ""
                    )
                )

                // Show savings message
                val formattedAmount = String.format(
                    resources.getString(R.string.two_variable_concat),
                    String.format(
                        resources.getString(R.string.rupees_sign_with_amount),
                        "" + expressDiscount
                    ),
                    ""
                )
                (binding!!.itemView.savingsMessage as TextView).setText(
                    AppUtils.fromHtml(
                        ("Yay! You Saved <b>" + formattedAmount + "</b> on this booking!")
                    )
                )
                binding!!.itemView.savingsMessage.setVisibility(View.VISIBLE)
            } else {
                binding!!.itemView.expressDiscountLayout.setVisibility(View.GONE)
                (binding!!.itemView.expressDiscountValue as TextView).setText(
                    String.format(
                        resources.getString(R.string.two_variable_concat),
                        String.format(
                            resources.getString(R.string.rupees_sign_with_amount),
                            "" + expressDiscount
                        ),
                        ""
                    )
                )
                binding!!.itemView.savingsMessage.setVisibility(View.GONE)
            }

            try {
                val discountPercentage = cart!!.expressCouponPercentage
                if (discountPercentage != null && !discountPercentage.isEmpty()) {
                    binding!!.itemView.offerBadge.setVisibility(View.VISIBLE)
                    binding!!.itemView.offerText.setText(cart.expressCouponPercentage.toString() + " OFF")
                } else {
                    binding!!.itemView.offerBadge.setVisibility(View.GONE)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }

        recalculateTotals()
    }



    /**
     * Delivery time text from the hard-copy response.
     */
    private var deliveryTimeMessage: String? = null
    private var retryCount = 0

    /*  -----------------------------------------------------------------
   HARD COPY
   ----------------------------------------------------------------- */
    private fun requestHardCopyPrice() {
        val params = HashMap<String, String>()
        params["source"] = "consumer_app"
        params["app_version"] = "352"
        params["user_id"] = AppPreferences.getInstance().getUserId(this)

        val postData = JSONObject(params)
        postData.put("express_booking", true)

        val finalData = postData.toString()

        val stringParam = HashMap<String, String>()
        stringParam["data"] = finalData


        val request = GsonPostRequest<HardCopyResponse>(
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

    /**
     * A failure turns the hard-copy switch off and shows the message. A success sets the switch
     * from isAuto_check, stores the price as baseAmount, and shows and stores the diet charge. It
     * then updates the views and totals and restores the diet switch.
     */
    private fun handleHardCopyResponse(response: HardCopyResponse?) {
        if (isFinishing) {
            return
        }
        if (response == null) return
        if (!response.isSuccess) {
            termsCheckBox!!.isChecked = false
            AppUtils.showMessage(activity, response.message)
            return
        }

        termsCheckBox?.isChecked = response.hardCopyData.isAuto_check
        deliveryTimeMessage = response.hardCopyData.deliveryTimeMessage
        baseAmount = response.hardCopyData.price.toInt()

        dietConsultTextView?.let {

            it.text =
                "Need a Diet Consultation @ Rs." + response.hardCopyData.dietCharge + "?"
        }
        dietCharge = response.hardCopyData.dietCharge

        updateTotalViews()
        recalculateTotals()
        restoreTermsCheckbox()
    }

    private fun showHardCopyError(error: VolleyError?) {
        if (isFinishing) {
            return
        }
        AppUtils.showVolleyError(activity, error)
    }

    /**
     * Restores the diet consultation switch from the stored preference. When the preference reads
     * "true", the switch is checked and the diet total is rebuilt for all cart customers.
     */
    private fun restoreTermsCheckbox() {
        try {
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
            val paymentOptions = cart?.paymentOptions ?: parsePaymentOptions()
            if (paymentOptions != null && paymentOptions.size > 0) {
                couponAdapter = PaymentOptionAdapter(this, paymentOptions, this, true)
                val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                binding!!.secondRecycler.layoutManager = layoutManager
                binding!!.secondRecycler.adapter = couponAdapter
                paymentType = AppHelper.getDefaultPaymentGateway(ArrayList<ConfigResponceModel.PaymentOptions?>(paymentOptions))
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
            // A missing cart or code sends an empty coupon code.
            couponCode = cart?.expressCouponCode ?: ""
        } catch (e: Exception) {
            AppUtils.logException(e)
            couponCode = ""
        }

        params["source"] = "consumer_app"
        params["app_version"] = "352"
        params["user_id"] = AppPreferences.getInstance().getUserId(this)
        params["is_b2c"] = "1"
        params["city_id"] = AppPreferences.getInstance().getCity(this)
        params["is_subscription"] = "0"
        params["sample_available"] = "0"
        // orderAmount is sent only when there is a cart.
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
                        if (response.isSuccess) {
                            bookingData = response.data
                            showConvenienceFee()
                            updatePaymentViews()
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

    /**
     * Shows a Volley error unless the activity is finishing.
     */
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
            homeViewModel!!.fetchBanners(apiPostRequest)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Closes the PhonePe UPI sheet if one is attached under that tag.
     */
    private fun dismissPhonePeSheet() {
        try {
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
            if (data != null && !TextUtils.isEmpty(data.getDiscount())) {
                try {
                    binding?.itemView?.actionRow?.visibility = View.VISIBLE
                    couponApplied = true
                    // Example: a discount of "150" makes couponAttempts 150, which
                    // recalculateTotals subtracts last.
                    couponAttempts = data.getDiscount().toInt()
                    binding?.primaryButton?.text = "Remove"
                    binding?.inputEditText?.setEnabled(false)
                    val txt = resources.getString(R.string.two_variable_concat)
                    val rs = String.format(resources.getString(R.string.rupees_sign_with_amount),"" + data.getDiscount())
                    var actionTxt: String? = String.format(txt, "-" + rs, "")
                    binding?.itemView?.actionText?.text = actionTxt
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                try {
                    val couponTerms = Gson().fromJson<ArrayList<String>>(
                        AppPreferences.getInstance().getHCouponTerms(this),
                        GsonTypes.typeString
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

    /**
     * Applies the same spans as applyTermsSpans in red and reddens the whole text too; used while
     * the terms are not accepted.
     */
    private fun styleTermsText() {
        try {
            if (termsSpannable != null) {
                termsTextView!!.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.discount_red
                    )
                )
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
                termsTextView!!.movementMethod = LinkMovementMethod.getInstance()
                termsTextView!!.text = termsSpannable
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Wallet redeem amount from the wallet response.
     */
    private var appliedEcash: Int? = null

    private var paidAmount:TextView? = null
    private var giftImage: ImageView? = null
    private var walletCheckBox: CheckBox? = null
    private var giftCardCheckBox: CheckBox? = null
    /**
     * Gift card redeem data; its ids go into the booking payload when the wallet is applied.
     */
    private var eGiftData: ValueGiftRedeemResponse? = null
    /**
     * Dialog closed by both subscription callbacks.
     */
    private var progress:ProgressDialog?=null
    private var discountAmount = 0
    /**
     * CGHS items serialized into cghs_info by buildPaymentPayload.
     */
    private var cartItems: JSONArray? = null

    /**
     * True when the payable amount was above zero at the last wallet response.
     */
    private var expressBooking:Boolean = false


    /**
     * Stores the address and shows it as one line. It starts with the house number, or the
     * landmark when there is none, then adds the landmark, sub-locality, city, pincode and state,
     * each only when not empty, joined with ", ". The type label gets an upper-case first letter,
     * so "work" becomes "Work", and falls back to "Home" when empty. The label is set only when
     * address.address is not null.
     */
    private fun showAddress(address: AddressResponse.Address) {

        try {
            this.address = address

            var generate = ""
            if(TextUtils.isEmpty(address.houseNo))
                generate = AppUtils.toLowerCaseWords(address.landmark)
            else{
                generate = address.houseNo
                if(!TextUtils.isEmpty(address.landmark)) generate += ", "+AppUtils.toLowerCaseWords(address.landmark)
            }
            if(!TextUtils.isEmpty(address.subLocality)) generate += ", "+AppUtils.toLowerCaseWords(address.subLocality)
            if(!TextUtils.isEmpty(address.city)) generate += ", "+ AppUtils.toLowerCaseWords(address.city)
            if(!TextUtils.isEmpty(address.pincode)) generate += ", "+AppUtils.toLowerCaseWords(address.pincode)
            if(!TextUtils.isEmpty(address.stateName)) generate += ", "+AppUtils.toLowerCaseWords(address.stateName)

            binding?.titleText?.text = generate

            if(address.address!=null) {
                var addressType: String = address.addressType
                if (addressType.isNotEmpty()) addressType =
                    if (Character.isLowerCase(addressType[0])) addressType[0].titlecase() + addressType.substring(
                        1
                    ) else addressType[0].toString() + addressType.substring(1)
                if (addressType.isNotEmpty()) binding?.subtitleText?.text = addressType else binding?.subtitleText?.text = "Home"
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Posts the subscription id with the user and mobile. The response opens the completed screen
     * with subscription data or toasts the message.
     */
    private fun submitSubscription(orderId:String){

        val map: MutableMap<String, String> = HashMap()
        val dataJson = JSONObject().put("user_id", userId).put("subscription_id", orderId)
            .put("mobile", AppPreferences.getInstance().getMobile(this)).put("source", "consumer_app").toString()
        map["data"] = dataJson
        val customRequest = GsonPostRequest<SubscriptionThankYouModel>(
            "customer/account/showSubscriptionsThankyou",
            SubscriptionThankYouModel::class.java,
            Response.Listener { response -> onSubscriptionResponse(response) },
            ErrorResponseListener(
                getActivity(),
                Response.ErrorListener { error -> onSubscriptionError(error) }),
            map)

        TortarexApplication.getRequestQueue().add(customRequest)

    }

    /**
     * Tells the user that a coupon and a gift card cannot be combined; OK only closes the dialog.
     */
    private fun showCouponDialog(title: String){
        try{
            val showDialog = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded)
                .setTitle(title)
                .setMessage("Coupon and Vitalis E-Gift Cards cannot be applied together.")
                .setPositiveButton("OK") { dialog, which ->
                }
            showDialog.show()

        } catch (e: Exception){ AppUtils.logException(e) }
    }


    /**
     * Ignored once finishing. A true status opens the completed screen with the subscription data;
     * otherwise the message is toasted.
     */
    private fun onSubscriptionResponse(response: SubscriptionThankYouModel?){

        if(isFinishing) return
        progress?.dismiss()

        val model = response?:return

        if(model.isStatus){
            val intent = Intent(getActivity(), OrderCompletedActivity::class.java)
            intent.putExtra("subscription_data", model.data)
            intent.putExtra("express_booking", true)
            startActivity(intent)
        } else  AppUtils.showToast(getActivity(), model.message)

    }

    /**
     * Closes the dialog; nothing else happens on a subscription error.
     */
    private fun onSubscriptionError(error: VolleyError?) {
        progress?.dismiss()
        if (isFinishing) return
    }

    /**
     * Shows the fee breakup dialog only when bookingData and its breakup both exist.
     */
    private fun applyConvenienceFee(){
        try{

            var message:String = ""
            val map: MutableMap<String, String> = HashMap()
            if(bookingData!=null) {
                message = AppUtils.fromHtml(bookingData!!.convenienceFeeInfo).toString()
                val publicMessage: String = message.trim { it <= ' ' }
                map["status_message"] = publicMessage
                if(bookingData!!.convFeeBreakup!=null) showConvenienceFeeDialog(bookingData!!)
            }
        } catch (e: Exception){ AppUtils.logException(e)}
    }

    /**
     * Reads the wallet for this order value (maxAmount). On success it stores the data, refreshes
     * the balance text, applies the points, and stores the balance, redeem amount and banners. It
     * then sets expressBooking from amountToBePaid and refreshes the payment sections. A false
     * status or an error clears hasExpressDiscount.
     */
    private fun fetchWalletBalance(){
        try{

            val model = WalletBalanceRequest()
            model.user_id = AppPreferences.getInstance().getUserId(this@MYOPConfirmPaymentActivity)
            model.order_price = maxAmount.toString()
            model.express_booking = true

            homeViewModel!!.fetchUpdateData(ApiPostRequest(model)).observe(this@MYOPConfirmPaymentActivity) { webResponse ->
                try {
                    when (webResponse.status) {
                        Resource.Status.LOADING -> {}
                        Resource.Status.SUCCESS -> {

                            try {
                                val data = webResponse.data
                                if (data != null && data is WalletBalanceResponse) {
                                    if (data.status == true) {
                                        walletData = data.data
                                        if(walletData!=null) {

                                            try {
                                                updateBalanceDisplay()
                                            } catch (e: Exception){ AppUtils.logException(e) }

                                            applyWalletBalance(walletData!!)

                                            walletData!!.balance?.let {

                                                walletBalance = walletData!!.balance!!

                                                try{ if(walletData!!.walletCashRedeemAmount!=null) appliedEcash = walletData!!.walletCashRedeemAmount } catch (e: Exception){ AppUtils.logException(e) }

                                                try { saveFamilyBannerData(walletData) } catch (e: Exception){ AppUtils.logException(e) }

                                                expressBooking = (amountToBePaid>0)

                                                // This "Available Balance" text prints
                                                // amountToBePaid.
                                                binding!!.statusView.valueText.text = String.format("Available Balance: %s", String.format( resources.getString(R.string.two_variable_concat), String.format(resources.getString(R.string.rupees_sign_with_amount), amountToBePaid.toString()), ""))

                                            }

                                            updatePaymentOptions()

                                        }
                                    } else hasExpressDiscount = false
                                }
                            } catch (e: Exception){ AppUtils.logException(e) }
                        }
                        Resource.Status.ERROR -> {
                            try { hasExpressDiscount = false } catch (e: Exception){ AppUtils.logException(e) }
                        }
                    }
                } catch (e: Exception){
                    try { AppUtils.logException(e) } catch (e: Exception){ AppUtils.logException(e) }
                }
            }

        } catch (e: Exception){ AppUtils.logException(e) }
    }

    /**
     * Shows the disclaimer; only Proceed books the order, and Cancel does nothing.
     */
    private fun confirmAction(message:String) {

        try{
            DialogUtils.showCustomDialog(this, "Alert!", message, true, "Proceed", "Cancel", object : DialogCallback {
                override fun onCancel() { }
                override fun onProceed() {
                    bookOrder()
                }
            })
        } catch (e: Exception){ AppUtils.logException(e) }
    }

    /**
     * Reserves the selected slot, then fetches the convenience fee for it whatever the response
     * holds. selectedTimeSlot must be set. Errors go to onFreezeError, which does nothing.
     */
    private fun freezeSlot() {
        try{
            val mapCartData = HashMap<String, String>()
            mapCartData["slot_id"] = selectedTimeSlot!!.slotId
            mapCartData["source"] = "consumer_app"
            mapCartData["user_id"] = AppPreferences.getInstance().getUserId(this)
            mapCartData["app_version"] = "352"
            val dataJson = JSONObject(mapCartData as Map<*, *>).apply {
                put("express_booking", true)
            }.toString()

            val map = HashMap<String, String>()
            map["data"] = dataJson

            val customRequest = GsonPostRequest<FreezedSlotResponse>(
                "customer/account/freeze_slot_v2",
                FreezedSlotResponse::class.java,
                Response.Listener { response ->
                    try { requestConvenienceFee() } catch (e: Exception) { AppUtils.logException(e) }
                },
                Response.ErrorListener { error ->  onFreezeError(error) }, map)

            TortarexApplication.getRequestQueue().add(customRequest)

        } catch (e: Exception){ AppUtils.logException(e) }
    }

    private fun onFreezeError(error: VolleyError?, ) { }

    /**
     * Shows the cart total and stores it as selectedIndex. With no cart or no total the expression
     * throws, the exception is logged, and both keep their old values.
     */
    private fun updateTotalPriceText() {

        try{
            selectedIndex = if(cart!=null && cart!!.totalPrice != null) cart!!.totalPrice.toInt() else null!!
            bottomTitleView!!.text = (String.format(resources.getString(R.string.two_variable_concat), String.format(resources.getString(R.string.rupees_sign_with_amount), selectedIndex.toString()), ""))
        } catch (e: Exception){
            try { AppUtils.logException(e) } catch (e: Exception){ AppUtils.logException(e) }
        }
    }
    /**
     * True whenever the wallet section is hidden.
     */
    private var isRetrying = false
    /**
     * True when the health cash section is hidden. Together with isDonationAdded it hides the
     * bottom bar.
     */
    private var hCashHidden = false
    private var giftRedeemResponse: ValueGiftRedeemResponse? = null

    // Payment sections are only shown for a cart with a payable amount
    private fun updateCartVisibility(cart: CartResponse.Cart?) {
        try {
            if (cart != null && cart.totalPrice.toInt() > 0) {
                binding?.paymentSummary?.summaryCard?.visibility = View.VISIBLE
                binding?.paymentOptionsLayout?.optionsContainer?.visibility = View.VISIBLE
                binding?.payableLayout?.visibility = View.VISIBLE
                binding?.offersLayout?.visibility = View.VISIBLE
                binding?.bottomPayLayout?.visibility = View.VISIBLE
                binding?.footerLayout?.footerContainer?.visibility = View.VISIBLE
                // Only a "65%" express offer shows the banner and the scroll-triggered animation.
                // Attaching it needs API 23, where View scroll-change listeners were added.
                if (cart.expressCouponPercentage.equals("65%", ignoreCase = true)) {
                    binding?.expressOfferBanner?.visibility = View.VISIBLE
                    try {
                        if (Build.VERSION.SDK_INT >= 23) {
                            attachScrollListener()
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                } else {
                    binding?.expressOfferBanner?.visibility = View.GONE
                }
            } else {
                binding?.paymentSummary?.summaryCard?.visibility = View.GONE
                binding?.paymentOptionsLayout?.optionsContainer?.visibility = View.GONE
                binding?.payableLayout?.visibility = View.GONE
                binding?.offersLayout?.visibility = View.GONE
                binding?.expressOfferBanner?.visibility = View.GONE
                binding?.bottomPayLayout?.visibility = View.GONE
                binding?.footerLayout?.footerContainer?.visibility = View.GONE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Saves a lead with the user, city, location name, utm id and gclid.
     */
    private fun submitAppLead(utmId: String?) {
        try {
            val appLead = AppLeadRequest()
            appLead.user_id = AppPreferences.getInstance().getUserId(this)
            appLead.city_id = AppPreferences.getInstance().getCity(this)
            appLead.lead_city_name =
                AppPreferences.getInstance().getCurrentLocationName(this)
            appLead.utm_id = utmId
            appLead.gclid = AppPreferences.getInstance().getGclId(this)
            FreeTextRepository.INSTANCE.saveLead("",
                ApiPostRequest(appLead))
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Decides which payment sections show. Health cash appears only with wallet points and a cart
     * total above zero, and its summary row only when a promo portion was taken. The later rules
     * can only hide: no points or no limit; a wallet-hiding, CGHS or radiology cart; a radiology,
     * CGHS or HCASH-restricting cart. They run in order, so any hide wins.
     */
    private fun updatePaymentOptions() {
        try {
            if ((this.firstValue != null && this.firstValue!! > 0 && selectedIndex > 0)) {
                binding!!.walletLayout.healthCashLayout.setVisibility(View.VISIBLE)
                binding!!.paymentSummary.healthCashRow.setVisibility(View.VISIBLE)
                hCashHidden = false
                if (donationCount <= 0) {
                    binding!!.paymentSummary.healthCashRow.setVisibility(View.GONE)
                }
            } else {
                binding!!.walletLayout.healthCashLayout.setVisibility(View.GONE)
                binding!!.paymentSummary.healthCashRow.setVisibility(View.GONE)
                binding!!.walletLayout.healthCashCheckBox.setChecked(false)
                hCashHidden = true
            }
            try {
                if ((this.firstValue == null || (this.firstValue == 0) || (this.customerIdKey == null) || (this.customerIdKey == 0))) {
                    ecashCheckBox!!.setChecked(false)
                    hCashHidden = true
                    binding!!.walletLayout.healthCashLayout.setVisibility(View.GONE)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            // The wallet is hidden when the cart disables it, for CGHS and for radiology carts
            try {
                if (cart != null) {
                    if ((cart!!.ishWalletHide() || isCghsEnabled || cart!!.isRadiology())) {
                        expressEnabled = false
                        binding!!.walletLayout.walletBalanceLayout.setVisibility(View.GONE)
                        binding!!.paymentSummary.walletRow.setVisibility(View.GONE)
                        isRetrying = true
                    }
                } else {
                    if (isCghsEnabled) {
                        expressEnabled = false
                        binding!!.walletLayout.walletBalanceLayout.setVisibility(View.GONE)
                        binding!!.paymentSummary.walletRow.setVisibility(View.GONE)
                        isRetrying = true
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            // Health cash is hidden for radiology, CGHS and carts that restrict it
            try {
                if (cart != null) {
                    if ((cart!!.isRadiology() || isCghsEnabled || cart!!.isRestrictHCash())) {
                        binding!!.walletLayout.healthCashLayout.setVisibility(View.GONE)
                        binding!!.paymentSummary.healthCashRow.setVisibility(View.GONE)
                        binding!!.walletLayout.healthCashCheckBox.setChecked(false)
                        hCashHidden = true
                    }
                } else {
                    if ((isCghsEnabled || cart!!.isRestrictHCash())) {
                        binding!!.walletLayout.healthCashLayout.setVisibility(View.GONE)
                        binding!!.paymentSummary.healthCashRow.setVisibility(View.GONE)
                        binding!!.walletLayout.healthCashCheckBox.setChecked(false)
                        hCashHidden = true
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            updateBottomBarVisibility()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Loads saved addresses; the response goes to onAddressResponse.
     */
    private fun loadAddresses() {
        try {
            val request = AddressRequest()
            request.user_id = AppPreferences.getInstance().getUserId(this)
            request.express_booking = true
            homeViewModel?.fetchLabTests(ApiPostRequest(request))
                ?.observe(this) { loginResponseObjectLiveData ->
                    onAddressResponse(
                        loginResponseObjectLiveData)
                }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Applies the same hide rules as updatePaymentOptions, but first shows the wallet only when
     * walletBalance is positive.
     */
    private fun refreshPaymentViews() {
        try {
            if (this.walletBalance > 0) {
                binding!!.walletLayout.walletBalanceLayout.setVisibility(View.VISIBLE)
                binding!!.paymentSummary.walletRow.setVisibility(View.VISIBLE)
                isRetrying = false
            } else {
                expressEnabled = false
                binding!!.walletLayout.walletBalanceLayout.setVisibility(View.GONE)
                binding!!.paymentSummary.walletRow.setVisibility(View.GONE)
                isRetrying = true
            }
            try {
                if (cart != null) {
                    if ((cart!!.ishWalletHide() || isCghsEnabled || cart!!.isRadiology())) {
                        expressEnabled = false
                        binding!!.walletLayout.walletBalanceLayout.setVisibility(View.GONE)
                        binding!!.paymentSummary.walletRow.setVisibility(View.GONE)
                        isRetrying = true
                    }
                } else {
                    if (isCghsEnabled) {
                        expressEnabled = false
                        binding!!.walletLayout.walletBalanceLayout.setVisibility(View.GONE)
                        binding!!.paymentSummary.walletRow.setVisibility(View.GONE)
                        isRetrying = true
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                if (cart != null) {
                    if ((cart!!.isRadiology() || isCghsEnabled || cart!!.isRestrictHCash())) {
                        binding!!.walletLayout.healthCashLayout.setVisibility(View.GONE)
                        binding!!.paymentSummary.healthCashRow.setVisibility(View.GONE)
                        binding!!.walletLayout.healthCashCheckBox.setChecked(false)
                        hCashHidden = true
                    }
                } else {
                    if ((isCghsEnabled || cart!!.isRestrictHCash())) {
                        binding!!.walletLayout.healthCashLayout.setVisibility(View.GONE)
                        binding!!.paymentSummary.healthCashRow.setVisibility(View.GONE)
                        binding!!.walletLayout.healthCashCheckBox.setChecked(false)
                        hCashHidden = true
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            updateBottomBarVisibility()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * On success the list is grouped and a default is picked by buildAddressList. With a usable
     * city address and a cart, the first real entry is shown and the time slot fragment opened; it
     * sits at index 1, after the header row. Otherwise the add address screen starts. A failed or
     * empty response hides the address section and stops.
     */
    private fun onAddressResponse(loginResponseObjectLiveData: Resource<*>) {
        try {
            var isValid = false
            when (loginResponseObjectLiveData.status) {
                Resource.Status.SUCCESS -> {
                    try {
                        val response = loginResponseObjectLiveData.data as AddressResponse?
                        if (response != null) {
                            if (response.isSuccess) {
                                binding?.addressContainer?.visibility = View.VISIBLE
                                addressList = response.address
                                isValid = buildAddressList(addressList as ArrayList<Address?>?)
                            } else {
                                binding?.addressContainer?.visibility = View.GONE
                                return
                            }
                        } else {
                            binding?.addressContainer?.visibility = View.GONE
                            return
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                        return
                    }
                }

                Resource.Status.ERROR -> {
                    try {
                        binding?.addressContainer?.visibility = View.GONE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                        return
                    }
                    return
                }

                else -> return
            }
            try {
                if (isValid && cart != null) {
                    if (addressList != null && addressList!!.size > 0) {
                        binding?.addressContainer?.visibility = View.VISIBLE
                        showAddress(addressList!![1])
                        binding?.addressActionText?.text = "Change Address"
                        binding?.selectedAddressLayout?.visibility = View.VISIBLE
                        openCartFragment()
                    } else {
                        return
                    }
                } else {
                    // No usable address yet: ask the user to add one
                    binding?.addressActionText?.text = "Add Address"
                    binding?.selectedAddressLayout?.visibility = View.GONE
                    val intent: Intent =
                        Intent(getActivity(), AddressActivityNew::class.java)
                    intent.putExtra("address_add_req", true)
                    intent.putExtra("param3", false)
                    intent.putExtra("express_booking", true)
                    intent.putExtra("hide_delete_btn", true)
                    intent.putExtra(
                        "KEY_CITY_ID",
                        AppPreferences.getInstance().getCity(this)
                    )
                    startActivityForResult(intent, addressRequestCode)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }



    /**
     * Sent as eCashAmount in the booking payload.
     */
    private var ecashAmount = 0

    private var isDonationAdded2: Boolean = false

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

    /**
     * Refreshes the sections once the fee arrives. Non-pathology carts update their visibility,
     * and radiology-only carts fetch the cashback banner for paytm. CGHS hides everything;
     * radiology-only hides the hard copy, diet and content; any other cart requests the hard-copy
     * price.
     */
    private fun updatePaymentViews() {
        var currentView: View? = null
        try {

            if (cart != null && !cart!!.isPathology) {
                updateCartVisibility(cart)
            }

            if (cart != null && !cart!!.isPathology && cart!!.isRadiology) {
                isDonationAdded2 = true
                applyRadiologyCashback("paytm")
            }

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

    /**
     * Warns that redeeming a voucher removes promo cash, the wallet or both; the message depends
     * on which is in use. Yes resets the coupon state; No just closes the dialog.
     */
    private fun showRedeemWarningDialog() {
        try {
            var msg = "Promo Cash will be removed. Are you sure you want to redeem Wellora Voucher?"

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
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)

            try {
                val text = dialogview.findViewById<TextView>(R.id.textMsgAlert)
                text.text = msg
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            dialogview.findViewById<View>(R.id.yes_btn)
                .setOnClickListener { dialog.dismiss(); resetCouponState() }

            // NO → Dismiss
            dialogview.findViewById<View>(R.id.no_btn)
                .setOnClickListener { v -> dismissDialog(dialog, v) }

            dialog.show()

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Reads the returned list; with isUpdate true only the list is kept. Otherwise the selected
     * entry replaces the current address when any field differs, ignoring case. The slot is then
     * cleared and a TimeSlotFragment in the container is told the new address. If no address was
     * set yet, the comparison throws and the exception is logged.
     */
    private fun onAddressResult(result: Intent?, isUpdate: Boolean) {
        try {
            val addressList =
                result?.getParcelableArrayListExtra<AddressResponse.Address>("address_list")

            if (!addressList.isNullOrEmpty()) {
                this.addressList = addressList

                val selectedAddress = addressList.firstOrNull { it.isSelected }

                if (selectedAddress == null || isUpdate) return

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

    /**
     * Logs the tap with the terms text, then shows the online discount terms, stripped of HTML and
     * trimmed, next to the icon. Nothing happens without bookingData.
     */
    private fun showOnlineDiscountTerms(termsIconByOnlineDiscounts: TextView) {
        val firebaseParams = HashMap<String, Any>()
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

            jsonObject.put("user_id", userId)
            jsonObject.put("express_booking", true)

            if (cart!!.isPathology) {
                jsonObject.put("time_slot_id", selectedTimeSlot!!.slotId)
                jsonObject.put("donation_amount", donationAmount.toString())

                if (autoCheckBox!!.isChecked && jsonItems != null && jsonItems!!.length() > 0) {
                    jsonObject.put("diet_charge_customer", jsonItems)
                }
            }

            if (address?.id != null) {
                jsonObject.put("address_id", address!!.id)
            }

            jsonObject.put("date", bookingDate2)
            jsonObject.put("eCashAmount", ecashAmount.toString())
            jsonObject.put("hwallet_redeem_amt", appliedEcashAmount)

            try {
                val enteredCode = binding!!.inputEditText.text
                if (!TextUtils.isEmpty(enteredCode) && couponApplied) {
                    jsonObject.put("hlt_voucher_code", enteredCode)
                }
            } catch (e: JSONException) {
                AppUtils.logException(e)
            }

            if (donationExcluded) {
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

            if (cart != null &&
                cart!!.expressCouponCode != null &&
                cart!!.expressCouponCode!!.isNotEmpty() &&
                couponDiscount != 0
            ) {
                jsonObject.put("discount", cart!!.expressDiscountAmount)
                jsonObject.put("coupon_code", cart!!.expressCouponCode)
            }

            jsonObject.put("app_version", "352")

            paymentType?.let { type ->
                when {
                    // A type that matches none of these strings sends no payment_type.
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

            if (!TextUtils.isEmpty(couponCodeText?.text)) {
                jsonObject.put("pa_insurance_upgrade_id", couponCodeText?.text)
            }

            if (isCghsEnabled) {
                val cghsJson = Gson().toJson(cartItems)
                jsonObject.put("cghs_info", JSONArray(cghsJson))
            }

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

    /**
     * Offers to switch from a voucher to promo cash. Yes removes an applied coupon, closes the
     * dialog and recalculates; No closes it and unchecks the ecash box.
     */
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
                        try {
                            if (couponApplied) {
                                resetCouponState()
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
                                this@MYOPConfirmPaymentActivity,
                                "hcash amount selected for payment",
                                "hcash_amount_selected",
                                "Checkout"
                            )

                            recalculateTotals(this@MYOPConfirmPaymentActivity)
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                })
            dialogview.findViewById<View>(R.id.no_btn)
                .setOnClickListener { dialog.dismiss(); ecashCheckBox?.isChecked = false }
            dialog.show()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    /**
     * Reported as the convenience fee in the charged event while the fee text is visible.
     */
    var pendingAmount = 0
    /**
     * Inside the class body, the unqualified name paytmPaymentType resolves to this instance
     * property ahead of the companion constant. So selectOption, both payload builders and
     * onCreate use PaymentHandler.PAYTM_TYPE_ORDER.
     */
    var paytmPaymentType = PaymentHandler.PAYTM_TYPE_ORDER
    /**
     * Request code of the add member screen. It shadows the companion value and serves both the
     * request and the result check.
     */
    private var addMemberRequestCode = 0


    /**
     * Rebuilds the diet section for all cart customers: the total is the member count times
     * dietCharge, for example 2 × 250 = 500. Every customer is marked selected and their ids are
     * collected. With no customers, the diet rows are hidden, the switch cleared and the total set
     * to 0.
     */
    @SuppressLint("SetTextI18n")
    private fun updateCartSummary() {
        try {
            if (cart == null || cart!!.customers == null || cart!!.customers.size <= 0) {
                binding!!.labelText.visibility = View.GONE
                binding!!.itemView.footerLayout.visibility = View.GONE
                clearExpressCheckBox()
                totalAmount = 0
            } else {
                totalAmount = cart!!.customers.size * dietCharge
                binding!!.labelText.visibility = View.VISIBLE
                binding!!.itemView.footerLayout.visibility = View.VISIBLE
                memberList = ArrayList()
                memberList!!.addAll(cart!!.customers)
                jsonItems = JSONArray()
                val size: Int = cart!!.customers.size
                for (i in 0 until size) {
                    jsonItems!!.put(cart!!.customers[i].customerId)
                    cart!!.customers[i].setMemberSelected(true)
                }
            }
            var amt: String = resources.getString(R.string.two_variable_concat)
            val amtRes: String = resources.getString(R.string.rupees_sign_with_amount)
            val secondParam = String.format(amtRes, totalAmount.toString())
            amt = String.format(amt, secondParam, "")
            titleText!!.text = amt
            binding!!.itemView.priceText.text = amt
            recalculateTotals()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private var amountToBePaidOtherLocation = 0

    /**
     * Falls back to a fixed JSON list of three options, phonepe, paytm and cod, with paytm as the
     * default. Returns null if parsing fails.
     */
    private fun parsePaymentOptions(): ArrayList<ConfigResponceModel.PaymentOptions>? {
        return try {
            val type: Type = GsonTypes.typePaymentOptions
            Gson().fromJson(
                "[\n{\n\"display_name\":\"UPI/Credit Card/Debit Card\",\n\"gateway_type\":\"phonepe\",\n\"image\":\"https://assets.example/stationery/mailer-assets/65a52da7da3aa.png\",\n\"default\":false\n},\n{\n\"display_name\":\"Netbanking/Paytm Wallet/Postpaid\",\n\"gateway_type\":\"paytm\",\n\"image\":\"https://assets.example/stationery/mailer-assets/65a52dae32b22.png\",\n\"default\":true\n},\n{\n\"display_name\":\"Cash/Card on Sample Collection\",\n\"gateway_type\":\"cod\",\n\"image\":\"https://assets.example/stationery/mailer-assets/65a52db3af3c4.png\",\n\"default\":false\n}\n]",
                type
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
            null
        }
    }

    /**
     * Makes the wallet progress bar open the wallet terms list.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setTermsClickListener(data: WalletBalanceResponse.Data) {
        try {
            binding!!.statusView.progressBar.setOnClickListener { v -> showTermsDialog(data, this, v) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Starts the add member screen; its result returns to onActivityResult under the instance
     * addMemberRequestCode.
     */
    private fun openAddMember() {
        try {
            startActivityForResult(Intent(this, AddMemberActivity::class.java), addMemberRequestCode)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Fetches members with the cart flag set. onCreate passes true, which chains members, then
     * addresses, then slots.
     */
    private fun fetchMembers(reloadAfterAddressApply: Boolean) {
        val request = FetchMemberRequest()
        request.user_id = (AppPreferences.getInstance().getUserId(this))
        request.express_booking = true
        request.cart_flag = true
        val fetch = homeViewModel?.fetchTests(ApiPostRequest(request))
        fetch?.observe(this) { result: Resource<*>? ->
            onMembersResult(reloadAfterAddressApply, result)
        }
    }

    /**
     * Builds the horizontal member list, counts the members in the cart and reloads addresses when
     * asked. A failed or empty response hides the member section. The loader shows while loading.
     */
    private fun onMembersResult(reloadAddresses: Boolean, result: Resource<*>?) {
        try {
            when (result!!.status) {
                Resource.Status.LOADING -> try {
                    AppUtils.showProgressDialog(this, "Please Wait...", R.color.white)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                Resource.Status.SUCCESS -> {
                    try {
                        AppUtils.hideProgressDialog()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    try {
                        val response = result.data as CustomerResponse?
                        if (response != null && response.isSuccess) {
                            customerList = response.customers
                            if (!customerList.isNullOrEmpty()) {
                                binding?.memberContainer?.visibility = View.VISIBLE
                                customerAdapter = MemberAdapter(this, customerList, this)
                                binding?.memberRecycler?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                                binding?.memberRecycler?.isNestedScrollingEnabled = false
                                binding?.memberRecycler?.adapter = customerAdapter
                            }
                            updateCartMemberCount()
                            if (reloadAddresses) {
                                loadAddresses()
                            }
                            return
                        }
                        // No usable member list came back, so the member section is hidden
                        binding?.memberContainer?.visibility = View.GONE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
                Resource.Status.ERROR -> try {
                    binding?.memberContainer?.visibility = View.GONE
                    AppUtils.hideProgressDialog()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                else -> {}
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Shows a TimeSlotFragment for the cart and the current address in the container and adds it
     * to the back stack.
     */
    private fun openCartFragment() {
        try {
            pushFragmentWithBackStack(TimeSlotFragment.newInstanceWithCart(cart, address, true), R.id.container)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Splits addresses into those in the current city and the rest, each group led by a header
     * entry made with Address(0, title); real entries get type 1. The first city entry that is
     * already selected or marked default "1" is kept; otherwise index 1 is selected. Example for
     * city 5: [A city 5, B city 7, C city 5 default] becomes [city header, A, C, other header, B]
     * with C selected. Returns false when no address is in the city, and true if an exception
     * occurs.
     */
    private fun buildAddressList(addresses: ArrayList<Address?>?): Boolean {
        try {
            var result = true
            val pref = AppPreferences.getInstance()
            val city = pref.getCity(getActivity())
            var cityAddress: ArrayList<Address>? = null
            var otherAddress: ArrayList<Address>? = null
            var havingDefaultAdd = false
            for (add in addresses!!) {
                add!!.setType(1)
                if (add.cityId.equals(city, ignoreCase = true)) {
                    if (cityAddress == null) {
                        cityAddress = ArrayList()
                        val header = Address(0, getString(R.string.select_address_in) + " " + pref.getCurrentLocationName(getActivity()))
                        cityAddress.add(header)
                    }
                    cityAddress.add(add)
                } else {
                    if (otherAddress == null) {
                        otherAddress = ArrayList()
                        val header = Address(0, getString(R.string.other_addresses))
                        otherAddress.add(header)
                    }
                    otherAddress.add(add)
                }
            }
            if (cityAddress != null) {
                //Select Default Address
                for (address in cityAddress) {
                    if (address.isSelected) {
                        havingDefaultAdd = true
                        break
                    }
                    if ("1".equals(address.getDefaultStatus(), ignoreCase = true)) {
                        address.isSelected = true
                        havingDefaultAdd = true
                        break
                    }
                }
                if (!havingDefaultAdd) {
                    //Select first address
                    cityAddress[1].isSelected = true
                }
                if (otherAddress != null) {
                    cityAddress.addAll(otherAddress)
                }
                addressList = cityAddress
            } else result = false
            return result
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return true
    }
    private var pendingCount: Int = 0

    /**
     * Asks for a cashback message for the cart total (selectedIndex) and this payment mode. A
     * message shows the banner unless the cart hides its gateways; cod uses the red style and
     * icon, and other modes the cashback style. A false status, an empty message or an error hides
     * it.
     */
    private fun applyRadiologyCashback(paymentMode: String) {
        try {
            val request = RadiologyCashbackRequest(selectedIndex, paymentMode, AppPreferences.getInstance().getUserId(this))
            val apiRequest = ApiPostRequest(request)
            homeViewModel!!.fetchSpecialOffers(apiRequest).observe(this) { result ->
                if (result != null) {
                    try {
                        when (result.status) {
                            Resource.Status.LOADING -> {}
                            Resource.Status.SUCCESS -> {
                                try {
                                    val cashbackResponse = result.data as RadiologyCashbackResponse?
                                    if (cashbackResponse != null) {
                                        if (cashbackResponse.status!!) {
                                            val message = cashbackResponse.message
                                            if (message != null && !TextUtils.isEmpty(message)) {
                                                radiologyCashbackLayout!!.visibility = View.VISIBLE

                                                // Hide the cashback banner when payment gateways are hidden for this cart
                                                try {
                                                    if (cart != null) {
                                                        if (cart!!.isPaymentGatewaysHide) {
                                                            radiologyCashbackLayout!!.visibility = View.GONE
                                                        }
                                                    }
                                                } catch (e: Exception) {
                                                    AppUtils.logException(e)
                                                }
                                                // The flag-taking fromHtml exists from API 24; older
                                                // devices use the one-argument form.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                    radiologyCashbackText!!.text = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
                                                } else {
                                                    radiologyCashbackText!!.text = Html.fromHtml(message)
                                                }
                                                if (paymentMode.equals("cod", ignoreCase = true)) {
                                                    giftImage!!.setBackgroundResource(R.drawable.ic_smily)
                                                    radiologyCashbackText!!.setTextColor(ContextCompat.getColor(this, R.color.without_cashback))
                                                    radiologyCashbackLayout!!.setBackgroundResource(R.drawable.radiology_cashback_background_red)
                                                } else {
                                                    giftImage!!.setBackgroundResource(R.drawable.ic_radiology_cashback)
                                                    radiologyCashbackText!!.setTextColor(ContextCompat.getColor(
                                                        this,
                                                        R.color.cashback
                                                    ))
                                                    radiologyCashbackLayout!!.setBackgroundResource(R.drawable.radiology_cashback_background)
                                                }
                                            } else {
                                                radiologyCashbackLayout!!.visibility = View.GONE
                                            }
                                        } else {
                                            radiologyCashbackLayout!!.visibility = View.GONE
                                        }
                                    } else {
                                        radiologyCashbackLayout!!.visibility = View.GONE
                                    }
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }
                            }
                            Resource.Status.ERROR -> {
                                try {
                                    radiologyCashbackLayout!!.visibility = View.GONE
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

    /**
     * Turns the three phrases in the terms string into underlined links. Each opens WebActivity on
     * its page with isFromPayment set, and all three are coloured black; 33 is the value of
     * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. LinkMovementMethod makes the spans respond to taps.
     */
    private fun setupTermsText() {
        try {
            termsTextView = findViewById<TextView>(R.id.terms_txt)
            bookingDate = getString(R.string.covid_terms)
            termsSpannable = SpannableStringBuilder(bookingDate)

            val termsCondition: ClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    val myIntent = Intent(this@MYOPConfirmPaymentActivity, WebActivity::class.java)
                    myIntent.putExtra("blog", "https://www.tortarex.com/terms-condition")
                    myIntent.putExtra("isFromPayment", true)
                    startActivity(myIntent)
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    textPaint.isUnderlineText = true
                }
            }

            val privacyCondition: ClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    val myIntent = Intent(this@MYOPConfirmPaymentActivity, WebActivity::class.java)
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
                    val myIntent = Intent(this@MYOPConfirmPaymentActivity, WebActivity::class.java)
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
            termsSpannable!!.setSpan(
                bookingTermsCondition,
                bookingDate!!.indexOf("Booking Terms & Conditions."),
                bookingDate!!.indexOf("Booking Terms & Conditions.") + "Booking Terms & Conditions.".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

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

            termsTextView?.movementMethod = LinkMovementMethod.getInstance()
            termsTextView?.text = termsSpannable
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Handles an add-member update. Success reloads the cart, and that response ends the loader. A
     * failure closes the loader and shows any message in an alert.
     */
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
                                refreshCart(false)
                            } else {
                                try {
                                    AppUtils.dismissProgressDialog()
                                } catch (_: Exception) {
                                }
                                if (!response.message.isNullOrEmpty()) {
                                    response.message?.let {
                                        DialogUtils.showAlertDialog(this, "Alert!", it, false)
                                    }
                                }
                            }
                        } else {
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

    /**
     * Counts members whose cart is present; the secondary button shows only when there is at least
     * one.
     */
    private fun updateCartMemberCount() {
        try {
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

    /**
     * Shows the fee breakup: the info text as HTML, the transport and consumable charges, and the
     * per-customer charge times the customer count. For example, 50 and 3 give "₹50 x 3
     * Customers". The charges layout shows only when both charges are positive.
     */
    private fun showConvenienceFeeDialog(data: Data) {
        try {
            val dialogBuilder = MaterialAlertDialogBuilder(this,
                R.style.MaterialAlertDialog_Rounded)
            val dialogView = layoutInflater.inflate(R.layout.conveninance_alert_layout, null)
            val subInfo = dialogView.findViewById<TextView>(R.id.subInfo)
            val transactionCharge = dialogView.findViewById<TextView>(R.id.transaction_charge)
            val consumableCharge = dialogView.findViewById<TextView>(R.id.consumableCharge)
            val customerChargesTxt = dialogView.findViewById<TextView>(R.id.customerChargesTxt)
            val layoutCharges = dialogView.findViewById<LinearLayout>(R.id.chargesLayout)
            val okButton = dialogView.findViewById<MaterialButton>(R.id.okeyButton)
            val convenienceFeeInfo = data.convenienceFeeInfo
            if (convenienceFeeInfo != null && !TextUtils.isEmpty(convenienceFeeInfo)) {
                subInfo.text = AppUtils.fromHtml(convenienceFeeInfo)
            }

            val transportCharges = data.getConvFeeBreakup().getTransport_charges()
            val consumableCharges = data.getConvFeeBreakup().getConsumable_charges()
            val customerCharges = data.getConvFeeBreakup().getConsumable_charges_pc()
            val noOfCustomers = data.getConvFeeBreakup().getNo_of_customer()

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
            okButton.setOnClickListener { dialog.dismiss() }
            dialog.show()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    private var paymentCheckBox: CheckBox? = null
    private var overlayView: View? = null
    /**
     * Ids collected by onMemberCartRemoved.
     */
    private var customerIds: HashSet<String>? = null
    private var productList: ArrayList<Product>? = null
    private var giftCardApplied: Boolean = false

    /**
     * Joins product ids with commas, skipping nulls; for example "p1" and "p2" give "p1,p2". No
     * products, or an error, gives "".
     */
    private fun joinProductIds(): String {
        try {
            val products = productList
            if (!products.isNullOrEmpty()) {
                return products.mapNotNull { it.productId }.joinToString(",")
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return ""
    }

    /**
     * Apply is enabled only for more than three characters: "AB12" enables it, "ABC" does not.
     */
    private fun setupCouponWatcher() {
        try {
            binding!!.inputEditText.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    try {
                        val layout = binding
                        if (layout != null && s != null) {
                            val button = layout.primaryButton
                            if (button != null) {
                                button.isEnabled = s.length > 3
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    // no-op
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // no-op
                }
            })
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Builds the subscription request JSON with express_booking; returns null and logs on failure.
     */
    private fun buildExpressBookingRequest(subscriptionId: String?): String? {
        try {
            val requestJson = JSONObject()
            requestJson.put("user_id", userId)
            requestJson.put("subscription_id", subscriptionId)
            requestJson.put("mobile", AppPreferences.getInstance().getMobile(this))
            requestJson.put("source", "consumer_app")
            requestJson.put("express_booking", true)
            return requestJson.toString()
        } catch (e: Exception) {
            DebugLog.error(TAG, e.message)
            return null
        }
    }

    /**
     * OK finishes this screen. Fonts and colours are applied after show() because the dialog
     * creates its views when shown.
     */
    private fun showSlotTakenDialog(message: String) {
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.slot_taken)
            .setMessage(message)
            .setPositiveButton(R.string.alert_dialog_ok) { dialogInterface, _ ->
                finish()
                dialogInterface.dismiss()
            }
            .setCancelable(false)
            .create()
        dialog.show()
        val typeface = ResourcesCompat.getFont(activity, R.font.myriadproregular)
        val titleView = dialog.findViewById<TextView>(R.id.alertTitle)
        val messageView = dialog.findViewById<TextView>(android.R.id.message)
        titleView!!.typeface = typeface
        messageView!!.typeface = typeface
        titleView.setTextColor(ContextCompat.getColor(this, R.color.text_secondary_new))
        messageView.setTextColor(ContextCompat.getColor(this, R.color.text_tertiary_new))
    }

    private fun hideOverlayView() {
        try {
            overlayView!!.visibility = View.GONE
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Opens the add member screen, then drops the coupon.
     */
    override fun onAddMemberClicked() {
        try {
            openAddMember()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        resetCouponState()
    }

    fun isWalletPaymentAllowed(): Boolean {
        // Wallet use needs CGHS, a radiology cart or express booking, plus the consent flag
        if (!isCghsEnabled && cart?.isRadiology != true && !expressEnabled) {
            return false
        }
        return isConsentGiven2
    }

    /**
     * Compares stored maternal ids, prefixed with "parameter_", with every package in the cart;
     * stored "12" matches package "parameter_12". Returns true at the first match, and false when
     * nothing is stored or on error.
     */
    fun hasMatchingPackage(): Boolean {
        try {
            val packageIds = Gson().fromJson<ArrayList<String>>(
                AppPreferences.getInstance().getMaternalKey(this),
                GsonTypes.typeString
            )
            val paramPackageIds = ArrayList<String>()
            if (null != packageIds && packageIds.size > 0) {
                for (i in packageIds.indices) {
                    paramPackageIds.add("parameter_" + packageIds[i])
                }
            }
            if (paramPackageIds.size > 0) {
                cart?.let { c ->
                    c.customers?.let { customers ->
                        if (customers.size > 0) {
                            for (i in 0 until customers.size) {
                                val packages = customers[i].packages
                                if (packages != null && packages.size > 0) {
                                    for (j in 0 until packages.size) {
                                        if (paramPackageIds.contains(packages[j].packageId)) {
                                            return true
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return false
    }

    /**
     * Records the member id and adds that member to the cart, then drops the coupon.
     */
    override fun onMemberCartRemoved(customer: CustomerResponse.Customer) {
        try {
            if (customerIds == null) {
                customerIds = HashSet<String>()
            }
            customerIds?.add(customer.customerId)
            addMemberToCart(customer.customerId)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        resetCouponState()
    }

    /**
     * Registers the payment with PaymentActions and keeps the data for booking_confirm. It then
     * opens redirectUrl inside the given package; the result returns to onActivityResult with
     * requestCode.
     */
    override fun startPhonePeCheckout(data: PhonePayHashResponse.Data, requestCode: Int) {
        try {
            PaymentActions.registerPhonePePayment(this, data, requestCode)
            phonePeData = data
            var browserIntent =
                Intent()
            browserIntent.action = Intent.ACTION_VIEW
            browserIntent.data = Uri.parse(data.redirectUrl)
            browserIntent.setPackage(data.packageName)
            startActivityForResult(browserIntent, requestCode)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Re-binds this activity as the time slot listener.
     */
    override fun clearSlots() {
        TimeSlotListenerBinder.bindListener(this)
    }

    /**
     * Only when a gift card is applied does choosing a coupon show the conflict dialog; nothing
     * else happens here.
     */
    override fun onCouponChosen(coupon_code: String?) {
        try {
            if (giftCardApplied) {
                showCouponDialog("Remove Tortarex E-Gift Card!")
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Takes no action when the selection sheet proceeds.
     */
    override fun onProceed(cart: CartResponse.Cart?) {

    }

    /**
     * Returns the chosen member and the cart to the caller with RESULT_OK and finishes.
     */
    override fun onCustomerSelected(customer: CustomerResponse.Customer?) {
        try {
            val intent = Intent()
            intent.putExtra("customer_data", customer)
            intent.putExtra("cart", cart)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Logs the hand-off and starts the payment page; the result returns under requestCode.
     */
    override fun startPaymentActivity(intent: Intent, requestCode: Int) {
        AnalyticsManager.getInstance().trackEvent(
            this,
            EventsData.getInstance("confirm_payment", "taking_user_to_payu_payment_confirm_payment")
        )
        startActivityForResult(intent, requestCode)
    }

    override fun startPhonePeIntent(
        intent: Intent,
        requestCode: Int,
        data: PhonePayHashResponse.Data
    ) {
        try {
            phonePeData = data
            startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The no-argument confirm callback books the order straight away.
     */
    override fun onConfirm() {
        try {
            bookOrder()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Reloads the cart. On success it replaces cart and freezes a chosen slot again, which
     * refetches the fee. It rebuilds the diet section and visibility, syncs the members and
     * applies the express discount, then refreshes payment options when checkBox is checked. A
     * failed response only hides the loader, and a transport error hides it only when
     * isLoaderShown.
     */
    fun refreshCart(isLoaderShown: Boolean) {
        try {
            val params = HashMap<String, String>()
            params["data"] = buildBookingParams()
            val cartData = homeViewModel!!.fetchPrescriptions(params)
            cartData!!.observe(this) { resource ->
                try {
                    if (resource?.status == Resource.Status.LOADING) {
                        return@observe
                    }
                    if (resource?.status == Resource.Status.SUCCESS) {
                        try {
                            val response = resource.data as CartResponse?
                            if (response == null || !response.isSuccess) {
                                try {
                                    AppUtils.hideProgress()
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }
                                return@observe
                            }
                            AppUtils.hideProgress()
                            if (response.cart == null) {
                                return@observe
                            }
                            cart = response.cart
                            totalAmountValue = cart?.totalPrice!!.toInt()
                            if (selectedTimeSlot != null) {
                                freezeSlot()
                            }
                            updateCartSummary()
                            updateCartVisibility(cart)
                            hideOverlayView()
                            try {
                                refreshCustomerSelection(cart)
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                            try {
                                applyExpressDiscount(cart!!)
                                // Snapshot of the gross minus the express discount at this moment.
                                payableAmount = grossAmount - couponDiscount
                                updateTotalPriceText()
                                updateCartSummary()
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                            try {
                                if (checkBox!!.isChecked) {
                                    updatePaymentOptions()
                                }
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    } else if (resource?.status == Resource.Status.ERROR) {
                        try {
                            if (isLoaderShown) {
                                AppUtils.hideProgress()
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Stores the wallet points, and the limit into both hcashLimit and customerIdKey, plus the
     * point type. It refreshes the balance and checks the wallet box when points are positive. The
     * info icon opens walletTnC.
     */
    fun applyWalletBalance(data: WalletBalanceResponse.Data) {
        try {
            firstValue = data.walletPoint
            hcashLimit = data.maxUsablePoints
            customerIdKey = data.maxUsablePoints
            paymentMethodName = data.wallet_point_type
            updateBalanceDisplay()
            binding!!.statusView.availableBalanceText.text =
                String.format(getString(R.string.available_balance_x), firstValue.toString())
            binding!!.statusView.amountText.text = "- $amountText2"
            val activity = this

            ecashLayout!!.findViewById<View>(R.id.hcash_info)
                .setOnClickListener { view ->
                    showWalletTerms(data, view)
                }

            if (firstValue != null && firstValue!! > 0) {
                binding!!.statusView.walletCheckBox.isChecked = true
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    private var donationToggled: Boolean = false

    /**
     * Records the chosen gateway and updates the savings text and button label. COD clears the
     * online discount unless donationToggled; PayU and PhonePe set it from bookingData; PayU and
     * Paytm show coupon suggestions. Totals are not recalculated here, so the new discount reaches
     * amountToBePaid on the next recalculation. Radiology-only carts then fetch the cashback for
     * the new type.
     */
    override fun selectOption(paymentOptions: ConfigResponceModel.PaymentOptions) {
        try {
            val paymentMode = paymentOptions.gateway_type ?: return
            when {
                paymentMode.equals(codPaymentType, ignoreCase = true) -> {
                    try {
                        paymentType = PaymentMode.COD.value
                        if (!donationToggled) {
                            hcashAvailable = 0
                        }

                        savingsText!!.setText("- " + amountText2)

                        if (amountToBePaid == 0) {
                            payButton!!.setText(getString(R.string.txt_confirm_booking))
                        } else {
                            // The label change is posted to the main looper, so it runs after the
                            // current message.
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
                        couponData2?.let { coupon ->
                            if (coupon.payu != null && !donationExcluded) {
                                val data = coupon.payu!!
                                // A percentage of "0" means a flat rupee coupon; any other value
                                // gives the percent message. New users get the first-booking
                                // suffix.
                                var message = if ("0".equals(data.percentageValue, ignoreCase = true)) {
                                    String.format(getString(R.string.copy_coupon_x_to_get_x_rupees_discount), data.couponCode, data.discountAmount)
                                } else {
                                    String.format(getString(R.string.copy_coupon_x_to_get_x_percent_discount), data.couponCode, data.percentageValue)
                                }
                                if (data.newUser!! && !TextUtils.isEmpty(message)) {
                                    message += " " + getString(R.string.on_your_first_booking)
                                }
                                couponMessageView!!.text = AppUtils.fromHtml(message)
                            }
                        }
                        bookingData?.let {
                            hcashAvailable = it.onlineDiscountAmount
                        }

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
            try {
                // Only a radiology-only cart gets the payment-mode specific cashback
                if (cart != null && !cart!!.isPathology && cart!!.isRadiology) {
                    applyRadiologyCashback(paymentType ?: "")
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
     * Needs a member and an address; otherwise it only shows an alert. With both, the slot is
     * stored and frozen. The event is logged and the coupon dropped in every case.
     */
    override fun onTimeSlotSelected(
        slots: ArrayList<TimeSlots.TimeSlotItem>?,
        position: Int,
        date: String?,
        dateTime: Calendar?
    ) {
        try {
            if(selectedMemberCount <= 0){
                 UtilsAppUtils.showAlertDialog(this@MYOPConfirmPaymentActivity,"","Please select at least one member.",true)
            }

            else if (address == null){
                UtilsAppUtils.showAlertDialog(this@MYOPConfirmPaymentActivity,"","Please choose address",true)
            }

            else{
                try {
                    selectedTimeSlot = slots!!.get(position)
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
        resetCouponState()
    }

    /**
     * Sets up the toolbar with up navigation and draws the top view edge to edge in white.
     */
    override  fun initNavigationAndActionBar() {
        try {
            setupActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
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
     * Removes a member from the cart. With exactly one member in the cart, a confirm dialog comes
     * first because removing it empties the cart; otherwise removal is immediate. The coupon is
     * dropped afterwards.
     */
    override fun onMemberCartAdded(customer: CustomerResponse.Customer) {
        try {
            if(selectedMemberCount == 1){

                UtilsAppUtils.showCustomDialog(this@MYOPConfirmPaymentActivity,"","Please select at least one member.",false,"OK","Cancel",object: DialogCallback {

                    override fun onPositiveClick() {
                        deleteCustomerFromCart("",customer,true)
                    }

                    override fun onNegativeClick() {

                    }

                })
            }
            else{
                deleteCustomerFromCart("",customer,true)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        resetCouponState()
    }

    /**
     * Results are matched in order and the first match returns. The donation layout is hidden for every
     * result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        try {
            donationLayout!!.visibility = View.GONE

            // PhonePe B2B & Intent flow
            if ((requestCode == PaymentHandler.PHONEPE_B2B_REQUEST_CODE && resultCode == Activity.RESULT_OK) || (requestCode == PaymentHandler.PHONEPE_INTENT_REQUEST_CODE   && resultCode == Activity.RESULT_OK)) {
                // A PhonePe success only marks the order prepaid. onActivityResult runs before
                // onResume, so onResume then calls confirmBooking.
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
                // A cancelled PhonePe flow is also marked prepaid, and the cart is reloaded.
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
            if (requestCode == PaymentHandler.PAYU_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                // A PayU success stores the response for booking_confirm and marks the order
                // prepaid.
                if (data != null) {
                    try {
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
            if (requestCode == PaymentHandler.PAYU_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED && data != null) {
                // A PayU failure toasts the error, reports it with code 2 and couponCode as the
                // booking id, and reloads the cart.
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
                // Returning from the payment request code reloads the cart.
                refreshCart(true)
                return
            }

            // Member added
            if (requestCode == addMemberRequestCode && resultCode == Activity.RESULT_OK) {
                // The new member is added to the list; a missing extra throws and is logged.
                try {
                    val newCustomer: CustomerResponse.Customer? = data?.getParcelableExtra("key_customer")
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

            if (requestCode == addressListRequestCode && resultCode == Activity.RESULT_OK) {
                onAddressResult(data, false)
                return
            }

            // Any other result clears a set isAddressSelected once; otherwise it sets consent and
            // closes the PhonePe sheet.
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
     * Three cases. While isLoading, a pay now or later dialog appears. When started for a result,
     * a warning says the cart will be erased, and Go Back empties it through deleteCartItems.
     * Otherwise back works as normal.
     */
    override fun onBackPressed() {
        try {
            if (isLoading) {
                val builder = AlertDialog.Builder(this)
                builder.setMessage(R.string.you_have_not_paid_yet)
                builder.setCancelable(false)

                // Use a non-null reference to the activity
                val activityRef = this

                builder.setPositiveButton(R.string.pay_now) { dialog, which ->
                    onPaymentDialogProceed(activityRef, dialog, which)
                }

                builder.setNegativeButton(R.string.pay_later) { dialog, which ->
                    onBackPressConfirmed(activityRef, dialog, which)
                }

                // Font and colour are applied after show, once the message view exists.
                val alertDialog = builder.show()
                val typeface = ResourcesCompat.getFont(getActivity(), R.font.myriadproregular)
                val textView = alertDialog.findViewById<TextView>(android.R.id.message)

                textView?.typeface = typeface
                textView?.setTextColor(ContextCompat.getColor(this, R.color.text_secondary_new))
            }


            else if (callingActivity != null) {
                try {

                    UtilsAppUtils.showCustomDialog(this, "Alert!", "Beware! If you go back all your tests/packages added to your cart will be erased", false, "Go Back", "Cancel", object : DialogCallback {

                        override fun onPositiveClick() {
                            deleteCartItems()
                        }

                        override fun onNegativeClick() {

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
    private var paymentOptionsView: View? = null
    private var radiologyCashbackLayout: ConstraintLayout? = null
    private var radiologyCashbackText: TextView? = null
    private var hardCopyCheckBox: CheckBox? = null
    private var checkBox: CheckBox? = null
    private var couponProgressDialog: ProgressDialog? = null
    private var selectedSearchPackages: ArrayList<Parcelable>? = null
    private var isCouponPending = false
    private var isLoggedIn = false
    private var isRadiologyOnly = false
    private var payableAmount = 0

    /**
     * The cart extra is read before setupPaymentOptions and the views. initViews must run before
     * bindViews, because the recalculateTotals at the end of bindViews uses the views initViews
     * binds. setupTermsText and the proceed button sit outside the main try, so they are set even
     * if the earlier setup threw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            AppUtils.trackScreenEvent(this, "myop checkout opened", "app_myop_express_checkout_drop", "MYOPCheckOutPage")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_payment_myop)
            initViewModels()
            isLoggedIn = TortarexApplication.isLoggedIn()
            toolbar = findViewById(R.id.toolbar)
            amountText2 = String.format(
                resources.getString(R.string.two_variable_concat),
                String.format(resources.getString(R.string.rupees_sign_with_amount), "0"),
                ""
            )
            userId = AppPreferences.getInstance().getUserId(this)
            couponProgressDialog =
                AppUtils.getProgressDialog(getActivity(), getString(R.string.checking_coupon_validity))
            radiologyCashbackLayout = findViewById(R.id.radiology_cashback_layout)
            radiologyCashbackText = findViewById(R.id.radiology_txt_cashback)
            giftImage = findViewById(R.id.image_gift)
            checkBox = findViewById(R.id.checkBox)
            if (intent != null) {
                val extras = intent.extras
                if (extras != null) {
                    cart = extras.getParcelable(cartExtraKey)
                    selectedSearchPackages = extras.getParcelableArrayList("selected_search_packages")
                }
                // Starts the chain members, then addresses, then time slot.
                fetchMembers(true)
                val currentCart = cart
                if (currentCart != null) {
                    try {
                        updateCartVisibility(currentCart)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    try {
                        setupPaymentOptions()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
                paymentOptionsView = binding?.paymentOptions?.root
                fastingMsgView = binding?.summaryView?.root
                val reportAvailableText = findViewById<TextView>(R.id.txv_report_available)
                if (cart != null && cart!!.reportTat != null && cart!!.reportTat.length != 0) {
                    reportAvailableText.text = cart!!.reportTat
                    binding?.reportAvailableLayout?.visibility = View.VISIBLE
                } else {
                    binding?.reportAvailableLayout?.visibility = View.GONE
                }
                couponMessageView = findViewById(R.id.coupon_message)
                binding?.couponLayout?.setOnClickListener { onApplyCouponClick(it) }
                // Binds the price and ecash views that updatePaymentViews and bindViews use next.
                initViews()
                setupCouponWatcher()
                updatePaymentViews()
                bindViews()
                if (cart != null) {
                    giftCardResponse = cart?.valueGift
                    try {
                        updateCartVisibility(cart)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
                if (cart != null && !cart!!.isPathology) {
                    applyRadiologyCashback(paymentType ?: "")
                }
                if (cart != null && !cart!!.isPathology && cart!!.isRadiology) {
                    // radiology-only carts are paid through paytm
                    isRadiologyOnly = true
                    // Radiology-only carts take the instance paytmPaymentType as their type.
                    paymentType = paytmPaymentType
                }
                // Calls the String? overload, which sends the code to the coupon API.
                if (isCouponPending) {
                    applyCoupon(couponCode)
                }
                updateBottomBarVisibility()
                checkBox?.setOnCheckedChangeListener { button, isChecked -> onTermsToggled(button, isChecked) }
            }
            binding?.labelText?.visibility = View.GONE
            binding?.itemView?.detailRow?.visibility = View.GONE
            binding?.labelText?.setOnClickListener { openMemberConsultSheet(it) }
            binding?.scrollView?.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                    onScrollProgress(view, scrollX, scrollY, oldScrollX, oldScrollY)
                })
            findViewById<View>(R.id.select_address_layout).setOnClickListener { onAddressButtonClick(it) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        setupTermsText()
        try {
            binding?.proceedButton?.setOnClickListener { onBookingClick(this, it) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Keeps the diet rows when members were chosen; otherwise hides them and unchecks the box.
     */
    override fun onDismiss() {
        try {
            if (memberList != null && memberList!!.size != 0) {
                return
            }
            binding!!.labelText.visibility = View.GONE
            binding!!.itemView.detailRow.visibility = View.GONE
            clearExpressCheckBox()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Home goes through onBackPressed so the back dialogs apply; every item returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed()
        }

        return true
    }

    /**
     * Hides the cart action on this screen.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val item = menu.findItem(R.id.action_cart)

        if (item != null) {
            item.isVisible = false
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Consumes isPrepaid once per payment outcome. The wallet balance is fetched again unless
     * wallet payment is already allowed.
     */
    override fun onResume() {
        super.onResume()
        try {
            setToolbarTitle(getString(R.string.checkout_myop))
            setFastingMsgVisibility()

            if (isPrepaid) {
                confirmBooking()
                isPrepaid = false
            }

            if (isWalletPaymentAllowed()) {
                return
            }

            fetchWalletBalance()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Shows an alert when a member or an address is missing, but clears the fee data and the slot
     * in every case, so the next slot freeze fetches a fresh fee.
     */
    override fun onDateSelected(date: String?, calendar: Calendar?) {
        if (selectedMemberCount <= 0) {
            UtilsAppUtils.showAlertDialog(this, "", "Please select at least one member", true)
        } else if (address == null) {
            UtilsAppUtils.showAlertDialog(this, "", "Please choose address", true)
        }
        try {
            bookingData = null
            selectedTimeSlot = null
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            selectedTimeSlot = null
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun buildExpressBookingParams(): HashMap<String, String?> {
        val params = HashMap<String, String?>()
        params["user_id"] = userId
        params["booking_id"] = bookingId
        params["express_booking"] = "true"
        // Needs cart and the hard-copy switch (termsCheckBox) set first, or the !! calls throw. Keys left out (coupon,
        // cardCategory, gateway fields) are absent from the map rather than mapped to null.
        if (cart!!.expressCouponCode != null && cart!!.expressCouponCode.length > 0) {
            params["coupon"] = cart!!.expressCouponCode
        }
        params["app_version"] = "352"
        if (paymentType != null && paymentType.equals(codPaymentType, ignoreCase = true)) {
            params["payment_type"] = "cod"
        } else if (paymentType != null && paymentType.equals(paytmPaymentType, ignoreCase = true)) {
            params["payment_type"] = "paytm"
        } else if (paymentType != null && paymentType.equals("online", ignoreCase = true)) {
            params["payment_type"] = "online"
        } else if (paymentType != null && paymentType.equals(phonePePaymentType, ignoreCase = true)) {
            params["payment_type"] = "phonepe"
        }
        // app_version was set to "352" above; this put replaces it with the version code, since a
        // HashMap keeps the last put.
        params["app_version"] = Integer.toString(BuildConfig.VERSION_CODE)
        if (termsCheckBox!!.isChecked) {
            params["hard_copy"] = "yes"
        } else {
            params["hard_copy"] = "no"
        }
        // PayU fields are added only when the payment type maps to "online" and a PayU response
        // exists.
        if ("online" == params["payment_type"]) {
            if (payUResponse != null) {
                params["mode"] = payUResponse!!.mode
                params["unmappedstatus"] = payUResponse!!.unmappedstatus
                params["txnid"] = payUResponse!!.txnid
                params["amount_collected"] = payUResponse!!.amount
                params["amount_to_be_paid"] = amountToBePaid.toString()
                if (payUResponse!!.cardCategory != null) {
                    params["cardCategory"] = payUResponse!!.cardCategory
                }
                params["payment_source"] = payUResponse!!.paymentSource
                params["PG_TYPE"] = payUResponse!!.pgType
                params["status"] = payUResponse!!.status
                params["productinfo"] = bookingId
            }
        }
        // For Paytm, amount_to_be_paid is also the amount collected.
        if ("paytm" == params["payment_type"]) {
            if (paytmResponse != null) {
                params["mode"] = paytmResponse!!.mode
                params["mid"] = TortarexApplication.getPaytmMid()
                params["unmappedstatus"] = paytmResponse!!.unmappedstatus
                params["txnid"] = paytmResponse!!.txnid
                params["amount_collected"] = paytmResponse!!.amount_collected
                params["amount_to_be_paid"] = paytmResponse!!.amount_collected
                params["payment_source"] = "PayTM"
                params["PG_TYPE"] = "PayTM"
                params["status"] = paytmResponse!!.status
                params["productinfo"] = bookingId
                params["paytmOrderId"] = paytmResponse!!.paytmOrderId
            }
        }
        if ("phonepe" == params["payment_type"] && phonePeData != null) {
            params["mid"] = "YOUR_PHONEPE_MERCHANT_ID"
            params["paytmOrderId"] = phonePeData!!.txnId
            params["amount_collected"] = phonePeData!!.amount
        }
        params["source"] = "consumer_app"
        return params
    }

    /**
     * Confirm from the member sheet. It shows the diet rows, stores the members and their ids, and
     * takes the sheet's total as the diet total. An empty list hides the rows and unchecks the
     * box.
     */
    override fun onConfirm(members: ArrayList<CustomerResponse.Customer?>, total: Int) {
        try {
            if (members != null && members.size > 0) {
                binding!!.labelText.visibility = View.VISIBLE
                binding!!.itemView.detailRow.visibility = View.VISIBLE
                memberList = ArrayList(members.filterNotNull())
                jsonItems = JSONArray()
                for (i in members.indices) {
                    jsonItems!!.put(members[i]?.customerId)
                }
            } else {
                binding!!.labelText.visibility = View.GONE
                binding!!.itemView.detailRow.visibility = View.GONE
                clearExpressCheckBox()
            }

            totalAmount = total
            val amountText = String.format(
                resources.getString(R.string.two_variable_concat),
                String.format(resources.getString(R.string.rupees_sign_with_amount), totalAmount.toString()),
                ""
            )
            titleText!!.text = amountText
            binding!!.itemView.detailText.text = amountText
            recalculateTotals()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Removing one package passes the package id as the group id.
     */
    override fun onPackageSelected(cartPackage: CartResponse.CartPackage?, customer: CustomerResponse.Customer?) {
        try {
            deleteCustomerFromCart(cartPackage?.packageId, customer)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Adds the member's tests to the cart for the current city and reloads the cart on success;
     * other statuses are ignored.
     */
    fun addMemberToCart(customerId: String) {
        val userId = AppPreferences.getInstance().getUserId(this)
        val cityId = AppPreferences.getInstance().getCity(this)
        val request = AddToCartRequest(userId, customerId, cityId)
        homeViewModel?.fetchAllPackages(ApiPostRequest(request))?.observe(this) { result ->
            if (result.status == Resource.Status.SUCCESS) refreshCart(false)
        }
    }
    private var infoText: TextView? = null



    // ---------- Callbacks / View wiring ----------

    private fun initViews() {
        progressDialog = ProgressDialog(this)
        bindPriceViews()
        setupEcashViews()
    }

    /**
     * Binds the bottom bar; the pay button routes through onBookingClick.
     */
    fun bindViews() {
        val amountLayout: LinearLayout = findViewById(R.id.detail_layout)
        amountLayout.setOnClickListener { v -> onPriceDetailsClick(this, v) }
        payableAmountView = amountLayout.findViewById(R.id.title)

        (amountLayout.findViewById<TextView>(R.id.message)).setText(R.string.view_price_details)

        payButton = findViewById(R.id.bv_confirm)
        payButton?.isSelected = true
        payButton?.setText(getString(R.string.pay_now))
        payButton?.setOnClickListener(ThrottledClickListener { v -> onBookingClick(this, v) })

        // Runs last because it needs payableAmountView, which is assigned above.
        recalculateTotals()
    }


    /**
     * Starts a Paytm transaction. Only a "TXN_SUCCESS" status marks the order prepaid; every other
     * outcome in this callback turns prepaid off, enables express, and hands control to
     * confirmBookingSafely().
     */
    override fun showPaytmPage(paytmOrder: PaytmOrder, transactionToken: String) {
        val txnManager = TransactionManager(
            paytmOrder,
            object : PaytmPaymentTransactionCallback {
                override fun onTransactionResponse(inResponse: Bundle?) {
                    try {
                        // A null bundle throws here, and the catch reloads the cart.
                        if (inResponse!!["STATUS"] == "TXN_SUCCESS") {
                            AnalyticsManager.getInstance().trackEvent(
                                this@MYOPConfirmPaymentActivity,
                                EventsData.getInstance(
                                    "confirm_payment",
                                    "payment_successful_confirm_payment"
                                )
                            )
                            // Bundle fields become a PaytmResponse, which
                            // buildExpressBookingParams later reads.
                            paytmResponse = (
                                PaytmResponse(
                                    inResponse["PAYMENTMODE"] as String?,
                                    inResponse["RESPMSG"] as String?,
                                    inResponse["TXNID"] as String?,
                                    inResponse["TXNAMOUNT"] as String?,
                                    inResponse["STATUS"] as String?,
                                    inResponse["ORDERID"] as String?
                                )
                            )
                            isPrepaid = true
                        } else if (inResponse["STATUS"] == "TXN_FAILURE") {
                            isPrepaid = false
                            isConsentGiven2 = true
                            // Reports the failure with code 3 (Paytm) and the callback's ORDERID.
                            reportPaymentFailure(bookingId, inResponse["ORDERID"] as String?, 3)
                            AnalyticsManager.getInstance().trackEvent(
                                this@MYOPConfirmPaymentActivity,
                                EventsData.getInstance(
                                    "confirm_payment",
                                    "payment_failure_confirm_payment"
                                )
                            )

                            AppUtils.showMessage(this@MYOPConfirmPaymentActivity, inResponse.getString("RESPMSG"))
                            confirmBookingSafely()
                        } else {
                            isPrepaid = false
                            isConsentGiven2 = true
                            AnalyticsManager.getInstance().trackEvent(
                                this@MYOPConfirmPaymentActivity,
                                EventsData.getInstance(
                                    "confirm_payment",
                                    "payment_failure_confirm_payment"
                                )
                            )
                            AppUtils.showMessage(this@MYOPConfirmPaymentActivity, inResponse.getString("RESPMSG"))
                            confirmBookingSafely()
                        }
                    } catch (ex: java.lang.Exception) {
                        confirmBookingSafely()
                        AppUtils.logException(ex)
                    }
                }

                override fun networkNotAvailable() {
                    try {
                        isPrepaid = false
                        isConsentGiven2 = true
                        AppUtils.showMessage(this@MYOPConfirmPaymentActivity, "Internet connection is not available.")
                        confirmBookingSafely()
                    } catch (ex: java.lang.Exception) {
                        AppUtils.logException(ex)
                    }
                }

                override fun onErrorProceed(message: String) {
                    try {
                        isPrepaid = false
                        isConsentGiven2 = true
                        confirmBookingSafely()
                        AppUtils.showMessage(this@MYOPConfirmPaymentActivity, "" + message)
                    } catch (ex: java.lang.Exception) {
                        AppUtils.logException(ex)
                    }
                }

                override fun clientAuthenticationFailed(inErrorMessage: String) {
                    try {
                        isConsentGiven2 = true
                        confirmBookingSafely()
                        AppUtils.showMessage(this@MYOPConfirmPaymentActivity, "" + inErrorMessage)
                    } catch (ex: java.lang.Exception) {
                        AppUtils.logException(ex)
                    }
                }

                override fun someUIErrorOccurred(inErrorMessage: String) {
                    try {
                        isPrepaid = false
                        isConsentGiven2 = true
                        confirmBookingSafely()
                        AppUtils.showMessage(this@MYOPConfirmPaymentActivity, "" + inErrorMessage)
                    } catch (ex: java.lang.Exception) {
                        AppUtils.logException(ex)
                    }
                }

                override fun onErrorLoadingWebPage(iniErrorCode: Int, inErrorMessage: String, inFailingUrl: String) {
                    try {
                        isPrepaid = false
                        isConsentGiven2 = true
                        confirmBookingSafely()
                        AppUtils.showMessage(this@MYOPConfirmPaymentActivity, "" + inErrorMessage)
                    } catch (ex: java.lang.Exception) {
                        AppUtils.logException(ex)
                    }
                }

                override fun onBackPressedCancelTransaction() {
                    try {
                        isPrepaid = false
                        isConsentGiven2 = true
                        confirmBookingSafely()
                        AppUtils.showMessage(this@MYOPConfirmPaymentActivity, "Transaction Cancelled")
                    } catch (ex: java.lang.Exception) {
                        AppUtils.logException(ex)
                    }
                }

                override fun onTransactionCancel(inErrorMessage: String, inResponse: Bundle) {
                    try {
                        isPrepaid = false
                        isPrepaid = true
                        confirmBookingSafely()
                        reportPaymentFailure(bookingId, inResponse["ORDERID"] as String?, 3)
                        AppUtils.showMessage(this@MYOPConfirmPaymentActivity, inResponse.getString("RESPMSG"))
                    } catch (ex: java.lang.Exception) {
                        AppUtils.logException(ex)
                    }
                }
            })
        // Sets the transaction token, turns off app invocation, and starts under
        // PAYTM_REQUEST_CODE.
        txnManager.setShowPaymentUrl(transactionToken)
        txnManager.setAppInvokeEnabled(false)
        txnManager.startTransaction(this, PaymentHandler.PAYTM_REQUEST_CODE)
    }


    /**
     * Reddens the terms and shakes them; the listener restores the black link style when the shake
     * ends.
     */
    fun startViewAnimation() {
        try {
            val txtBlink: Animation = AppUtils.loadShakeAnimation(getActivity())
            styleTermsText()
            txtBlink.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    applyTermsSpans()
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

            outData?.observe(this) { res -> handleCouponResponse(res as Resource<*>?) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
/**
 * A successful response with data is applied through applyCoupon(CouponData); a failure shows its
 * message in an alert. The loader closes on success and on error.
 */
private fun handleCouponResponse(res: Resource<*>?) {
    try {
        when (res?.status) {
            Resource.Status.LOADING -> {
                try {
                    AppUtils.showProgressDialog(this, "Please wait", R.color.white)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            Resource.Status.SUCCESS -> {
                try {
                    AppUtils.dismissProgressDialog()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                try {
                    val response = res?.data as CouponResponse?
                    if (response != null) {
                        if (response.isSuccess) {
                            couponData = response.couponData
                            applyCoupon(couponData)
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
            Resource.Status.ERROR -> {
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



    /**
     * Does nothing; the switches on this screen register their own lambda listeners.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    }
}
