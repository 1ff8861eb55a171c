package com.tortarex.main.tortarex.myop.ui

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.checkout.CheckoutBottomSheet
import com.tortarex.main.tortarex.checkout.TimeSlotDialog
import com.tortarex.main.tortarex.checkout.adapters.SlotAdapter
import com.tortarex.main.tortarex.checkout.models.TimeSlots
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.common.MembersDialog
import com.tortarex.main.tortarex.corporateRegistration.view.CorporateMemberDialog
import com.tortarex.main.tortarex.databinding.ActivityConfirmPaymentMyopBinding
import com.tortarex.main.tortarex.doctorConsultation.ui.ConsultationDialog
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemResponse
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.models.AddressResponse
import com.tortarex.main.tortarex.models.CartResponse
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.models.Data
import com.tortarex.main.tortarex.models.PayUResponse
import com.tortarex.main.tortarex.models.PaytmResponse
import com.tortarex.main.tortarex.models.PhonePayHashResponse
import com.tortarex.main.tortarex.myop.adapters.MemberAdapter
import com.tortarex.main.tortarex.myop.adapters.PackageAdapter
import com.tortarex.main.tortarex.myop.model.AddToCartRequest
import com.tortarex.main.tortarex.utils.AppUtils as UtilsAppUtils
import com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse
import org.json.JSONArray
import java.util.Calendar

class MYOPConfirmPaymentActivity : BaseActivity(), MembersDialog.OnMembersSelectedListener,
    CompoundButton.OnCheckedChangeListener, CorporateMemberDialog.Listener, CheckoutBottomSheet.Listener,
    ConsultationDialog.Listener, SlotAdapter.Listener, MemberAdapter.Listener, TimeSlotDialog.Listener,
    PackageAdapter.Listener, p1.b {
    private var binding: ActivityConfirmPaymentMyopBinding? = null

    private var address: AddressResponse.Address? = null

    private var bookingData: Data? = null
    private var memberList: ArrayList<CustomerResponse.Customer>? = null
    private var selectedTimeSlot: TimeSlots.TimeSlotItem? = null
    private var cart: CartResponse.Cart? = null
    private var walletData: WalletBalanceResponse.Data? = null
    private var payUResponse: PayUResponse? = null
    private var paytmResponse: PaytmResponse? = null
    private var phonePeData: PhonePayHashResponse.Data? = null
    private var formattedAmount: String? = null
    private var jsonItems: JSONArray? = null
    private var userId: String? = null
    private var bookingId: String? = null
    private var couponCode: String? = null
    private var paymentType: String? = null
    private var toolbar: Toolbar? = null
    private var paymentOptionsView: View? = null
    private var radiologyCashbackLayout: ConstraintLayout? = null
    private var radiologyCashbackText: TextView? = null
    private var giftImage: ImageView? = null
    private var totalAmountText: TextView? = null
    private var couponMessageView: TextView? = null
    private var hardCopyCheckBox: CheckBox? = null
    private var checkBox: CheckBox? = null
    private var couponProgressDialog: ProgressDialog? = null
    private var selectedSearchPackages: ArrayList<Parcelable>? = null
    private var isCouponPending = false
    private var isLoggedIn = false
    private var isPrepaid = false
    private var isRadiologyOnly = false
    private var discountAmount = 0
    private var payableAmount = 0
    private var amountToBePaid = 0
    private var totalAmount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept in its own try so an analytics failure cannot stop the layout from loading.
        try {
            sendScreenDropEvent("app_myop_express_checkout_drop")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_payment_myop)
            initViewModels()
            isLoggedIn = AppPreferences.getInstance().isUserLoggedIn(this)
            toolbar = findViewById(R.id.toolbar)
            // Starts as a zero amount in the same two-part format used for totals later, with an
            // empty second part.
            formattedAmount = String.format(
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
                // Members are fetched even when the intent brought no cart.
                fetchMembers(true)
                val currentCart = cart
                if (currentCart != null) {
                    // Each cart section has its own try, so one failing section does not skip the
                    // others or the view setup below.
                    try {
                        showCartDetails(currentCart)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    try {
                        setupPaymentOptions()
                        updatePriceViews()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
                paymentOptionsView = binding?.paymentOptions?.root
                val reportAvailableText = findViewById<TextView>(R.id.txv_report_available)
                // The report-available row is shown only when reportTat is non-null and non-empty.
                if (cart != null && cart!!.reportTat != null && cart!!.reportTat.length != 0) {
                    reportAvailableText.text = cart!!.reportTat
                    binding?.reportAvailableLayout?.visibility = View.VISIBLE
                } else {
                    binding?.reportAvailableLayout?.visibility = View.GONE
                }
                couponMessageView = findViewById(R.id.coupon_message)
                binding?.couponLayout?.setOnClickListener { onCouponLayoutClick(it) }
                initViews()
                initClickListeners()
                initObservers()
                bindViews()
                if (cart != null) {
                    // giftCardResponse is seeded from the cart before showValueGift runs.
                    giftCardResponse = cart?.valueGift
                    try {
                        showValueGift(cart!!)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
                if (cart != null && !cart!!.isPathology) {
                    // Cashback setup runs for any non-pathology cart. The paytm switch below also
                    // needs isRadiology.
                    setupRadiologyCashback()
                }
                if (cart != null && !cart!!.isPathology && cart!!.isRadiology) {
                    // radiology-only carts are paid through paytm
                    isRadiologyOnly = true
                    selectPaymentMethod("paytm")
                }
                if (isCouponPending) {
                    // Applied after the views, listeners and observers above are set up.
                    applyPendingCoupon()
                }
                updateBottomBar()
                // Attached last, so changes made to the checkbox during setup do not call
                // onPaymentCheckChanged.
                checkBox?.setOnCheckedChangeListener { button, isChecked -> onPaymentCheckChanged(button, isChecked) }
            }
            binding?.labelText?.visibility = View.GONE
            binding?.itemView?.detailRow?.visibility = View.GONE
            binding?.labelText?.setOnClickListener { onMembersLabelClick(it) }
            fetchAddresses()
            binding?.scrollView?.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                    onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY)
                })
            findViewById<View>(R.id.select_address_layout).setOnClickListener { onAddressClick(it) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // Outside the main try, so the footer is still set up if anything above threw.
        setupFooterViews()
        try {
            // A failure earlier in onCreate does not stop the proceed button from getting its
            // listener.
            binding?.proceedButton?.setOnClickListener { onProceedClick(it) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDismiss() {
        try {
            // If members are already chosen, closing the dialog keeps the current member rows.
            // Otherwise the rows are hidden and the express checkbox is cleared.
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

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed()
        }

        // Returns true for every item, so no menu item reaches the superclass handler.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val item = menu.findItem(R.id.action_cart)

        if (item != null) {
            // The cart action is hidden on this checkout screen.
            item.isVisible = false
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        try {
            setToolbarTitle(getString(R.string.checkout_myop))
            updateFastingMessageVisibility()

            // The flag is cleared only after confirmBooking returns. If it throws, the catch skips
            // the reset and the next resume tries again.
            if (isPrepaid) {
                confirmBooking()
                isPrepaid = false
            }

            // The wallet balance is fetched only when isWalletPaymentAllowed() is false. Because
            // this runs on every resume, it is fetched again each time the screen comes back.
            if (isWalletPaymentAllowed()) {
                return
            }

            fetchWalletBalance()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onDateSelected(date: String?, calendar: Calendar?) {
        // The alerts do not stop the method. The slot and booking data below are cleared on every
        // date change either way.
        if (selectedMemberCount <= 0) {
            UtilsAppUtils.showAlertDialog(this, "", "Please select at least one member", true, "OK")
        } else if (address == null) {
            UtilsAppUtils.showAlertDialog(this, "", "Please choose address", true, "OK")
        }
        try {
            // A new date makes the slot picked for the old date stale, so the booking data and the
            // slot are both dropped.
            bookingData = null
            clearSelectedSlot()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            selectedTimeSlot = null
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Builds the express booking request. It always carries user_id, booking_id, express_booking,
     * app_version, hard_copy and source, plus gateway fields for online, paytm or phonepe when
     * their response data is present.
     */
    fun buildBookingParams(): HashMap<String, String?> {
        val params = HashMap<String, String?>()
        params["user_id"] = userId
        params["booking_id"] = bookingId
        params["express_booking"] = "true"
        // Needs cart and hardCopyCheckBox set first, or the !! calls throw. Keys left out (coupon,
        // cardCategory, gateway fields) are absent from the map rather than mapped to null.
        if (cart!!.expressCouponCode != null && cart!!.expressCouponCode.length > 0) {
            params["coupon"] = cart!!.expressCouponCode
        }
        params["app_version"] = "352"
        // Matching is case-insensitive, so "COD" and "cod" both send "cod". A null or unknown
        // paymentType sends no payment_type at all.
        if (paymentType != null && paymentType.equals(codPaymentType, ignoreCase = true)) {
            params["payment_type"] = "cod"
        } else if (paymentType != null && paymentType.equals(paytmPaymentType, ignoreCase = true)) {
            params["payment_type"] = "paytm"
        } else if (paymentType != null && paymentType.equals("online", ignoreCase = true)) {
            params["payment_type"] = "online"
        } else if (paymentType != null && paymentType.equals(phonePePaymentType, ignoreCase = true)) {
            params["payment_type"] = "phonepe"
        }
        params["app_version"] = Integer.toString(352)
        if (hardCopyCheckBox!!.isChecked) {
            params["hard_copy"] = "yes"
        } else {
            params["hard_copy"] = "no"
        }
        // This checks the value written to params, not paymentType, so it matches the lowercase
        // form. If paymentType matched no branch above, payment_type is absent and none of the
        // gateway blocks run.
        if ("online" == params["payment_type"]) {
            if (payUResponse != null) {
                params["mode"] = payUResponse!!.mode
                params["unmappedstatus"] = payUResponse!!.unmappedstatus
                params["txnid"] = payUResponse!!.txnid
                params["amount_collected"] = payUResponse!!.amount
                params["amount_to_be_paid"] = amountToBePaid.toString()
                // Added only when non-null, so the key is left out instead of carrying null.
                if (payUResponse!!.cardCategory != null) {
                    params["cardCategory"] = payUResponse!!.cardCategory
                }
                params["payment_source"] = payUResponse!!.paymentSource
                params["PG_TYPE"] = payUResponse!!.pgType
                params["status"] = payUResponse!!.status
                params["productinfo"] = bookingId
            }
        }
        if ("paytm" == params["payment_type"]) {
            if (paytmResponse != null) {
                params["mode"] = paytmResponse!!.mode
                params["mid"] = TortarexApplication.getPaytmMid()
                params["unmappedstatus"] = paytmResponse!!.unmappedstatus
                params["txnid"] = paytmResponse!!.txnid
                params["amount_collected"] = paytmResponse!!.amount_collected
                // Paytm sends the collected amount for both fields. PayU instead takes
                // amount_to_be_paid from amountToBePaid.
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
            // PhonePe's transaction id goes under the paytmOrderId key.
            params["paytmOrderId"] = phonePeData!!.txnId
            params["amount_collected"] = phonePeData!!.amount
        }
        params["source"] = "consumer_app"
        return params
    }

    override fun onConfirm(members: ArrayList<CustomerResponse.Customer>?, total: Int) {
        try {
            if (members != null && members.size > 0) {
                binding!!.labelText.visibility = View.VISIBLE
                binding!!.itemView.detailRow.visibility = View.VISIBLE
                memberList = members
                // Built fresh on each confirm, so only the latest selection's customer ids are
                // kept, in list order.
                jsonItems = JSONArray()
                for (i in members.indices) {
                    jsonItems!!.put(members[i].customerId)
                }
            } else {
                binding!!.labelText.visibility = View.GONE
                binding!!.itemView.detailRow.visibility = View.GONE
                clearExpressCheckBox()
            }

            // totalAmount is set from the dialog even when no member is selected.
            totalAmount = total
            val amountText = String.format(
                resources.getString(R.string.two_variable_concat),
                String.format(resources.getString(R.string.rupees_sign_with_amount), totalAmount.toString()),
                ""
            )
            totalAmountText!!.text = amountText
            binding!!.itemView.detailText.text = amountText
            recalculateTotals()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onPackageMemberChanged(cartPackage: CartResponse.CartPackage?, customer: CustomerResponse.Customer?) {
        try {
            updateCartMember(cartPackage?.packageId, customer)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun addMemberToCart(customerId: String) {
        val cartId = getCartId()
        val userId = AppPreferences.getInstance().getUserId(this)
        val cityId = AppPreferences.getInstance().getCityId(this)
        // An empty cart id is sent as null, not as an empty string.
        val request = AddToCartRequest(
            userId, customerId, cityId,
            cartId = if (TextUtils.isEmpty(cartId)) null else cartId
        )
        // Each call adds a new observer tied to this activity's lifecycle.
        homeViewModel?.addToCart(ApiPostRequest(request))?.observe(this) { result ->
            onAddToCartResult(result)
        }
    }

    companion object {
        private val cartExtraKey: String
        private val codPaymentType: String
        private val paytmPaymentType: String
        private val phonePePaymentType: String
        private val paymentRequestCode: Int
        private val addMemberRequestCode: Int

        val firstKey: String

        val secondKey: String
    }

    private var selectedMemberCount = 0
    private var homeViewModel: HomeScreenViewModel? = null
    private var giftCardResponse: ValueGiftRedeemResponse? = null

}
