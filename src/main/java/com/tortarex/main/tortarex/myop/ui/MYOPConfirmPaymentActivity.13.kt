package com.tortarex.main.tortarex.myop.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.DebugLog
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.analytics.AnalyticsManager
import com.tortarex.main.tortarex.analytics.models.EventsData
import com.tortarex.main.tortarex.checkout.PaymentBottomSheet
import com.tortarex.main.tortarex.checkout.TimeSlotFragment
import com.tortarex.main.tortarex.checkout.TimeSlotListenerBinder
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.common.PaymentActions
import com.tortarex.main.tortarex.common.PaymentHandler
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment
import com.tortarex.main.tortarex.databinding.LargeLayoutBinding
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.models.CartResponse
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.models.PhonePayHashResponse
import com.tortarex.main.tortarex.myop.adapters.MemberAdapter
import com.tortarex.main.tortarex.myop.adapters.SelectedTestAdapter
import com.tortarex.main.tortarex.product.model.Product
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.GsonTypes
import com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse
import org.json.JSONObject

class MYOPConfirmPaymentActivity : BaseActivity(),
    PaymentHandler.PaymentUtilsInterface,
    CompoundButton.OnCheckedChangeListener,
    CouponBottomSheetFragment.CouponListener, PaymentBottomSheet.CheckoutCallback,
    CustomerSelectionBottomSheet.OnFragmentInteractionListener,
    PaymentOptionAdapter.PaymentOptionListener,
    MemberAdapter.MemberActionListener, TimeSlotFragment.TimeSlotListener,
    SelectedTestAdapter.PackageActionListener,
    MyopSelectTestSheet.ProceedListener {

    companion object {
        private val TAG: String = MYOPConfirmPaymentActivity::class.java.simpleName
    }

    private var ecashLayout: View? = null
    private var isCghsEnabled: Boolean = false
    private var paymentCheckBox: CheckBox? = null
    private var amountText2: String? = null
    private var overlayView: View? = null
    private var customerIds: HashSet<String>? = null
    private var productList: ArrayList<Product>? = null
    private var viewModel: HomeScreenViewModel? = null
    private var binding: LargeLayoutBinding? = null
    private var isConsentGiven2: Boolean = false
    private var giftCardApplied: Boolean = false
    private var userId: String? = null
    private var phonePeData: PhonePayHashResponse.Data? = null
    private var firstValue: Int? = null
    private var hcashLimit: Int? = null
    private var paymentMethodName: String? = null
    private var customerIdKey: Int? = null
    private var cart: CartResponse.Cart? = null
    private var expressEnabled: Boolean = false

    private fun joinProductIds(): String {
        try {
            val products = productList
            if (!products.isNullOrEmpty()) {
                // Products without an id are skipped. A null or empty list gives an empty string.
                return products.mapNotNull { it.productId }.joinToString(",")
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return ""
    }

    private fun setupCouponWatcher() {
        try {
            // The coupon button is enabled only for more than three characters, so "ABC" keeps it
            // disabled and "ABCD" enables it.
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

    private fun buildExpressBookingRequest(subscriptionId: String?): String? {
        try {
            val requestJson = JSONObject()
            // A null userId or subscriptionId removes that key from the JSON instead of writing a
            // null value.
            requestJson.put("user_id", userId)
            requestJson.put("subscription_id", subscriptionId)
            requestJson.put("mobile", AppPreferences.getInstance().getUserMobile(this))
            requestJson.put("source", "consumer_app")
            requestJson.put("express_booking", true)
            // Returns null when the request cannot be built, and callers need to handle that.
            return requestJson.toString()
        } catch (e: Exception) {
            DebugLog.e(TAG, e.message)
            return null
        }
    }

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
        // The title and message views can be looked up only after show(), which is why the styling
        // comes after it.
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
            // If there is no overlay, the null check throws and the exception is only logged.
            overlayView!!.visibility = View.GONE
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onAddMemberClicked() {
        try {
            openAddMember()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // The coupon is reset whether or not the add-member screen opened.
        resetCouponState()
    }

    fun isWalletPaymentAllowed(): Boolean {
        // Wallet use needs CGHS, a radiology cart or express booking, plus the consent flag
        if (!isCghsEnabled && cart?.isRadiology != true && !expressEnabled) {
            return false
        }
        return isConsentGiven2
    }

    fun hasMatchingPackage(): Boolean {
        try {
            // Stored package ids are compared only after adding the "parameter_" prefix. A stored
            // "12" matches a cart packageId of "parameter_12".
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
        // A missing or unparsable preference, an empty list, no cart or no match all give false.
        return false
    }

    override fun onMemberCartRemoved(customer: CustomerResponse.Customer) {
        try {
            // The set is created on first use. Because it is a set, removing the same customer
            // twice records the id only once.
            if (customerIds == null) {
                customerIds = HashSet<String>()
            }
            customerIds?.add(customer.customerId)
            addCustomerToCart(customer.customerId)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // The coupon is reset even when re-adding the customer fails, because the cart contents
        // may have changed.
        resetCouponState()
    }

    override fun startPhonePeCheckout(data: PhonePayHashResponse.Data, requestCode: Int) {
        try {
            // The payment is registered and its data kept before launch, so the result handler can
            // match it to requestCode.
            PaymentActions.registerPhonePePayment(this, data, requestCode)
            phonePeData = data
            // The redirect is opened as a VIEW intent for the app named in data.packageName rather
            // than through the shared payment launcher.
            var browserIntent =
                Intent()
            browserIntent.action = Intent.ACTION_VIEW
            browserIntent.data = Uri.parse(data.redirectUrl)
            // The intent is limited to the given package. If that app is missing, the launch
            // throws, and the exception is only logged.
            browserIntent.setPackage(data.packageName)
            startActivityForResult(browserIntent, requestCode)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun clearSlots() {
        // Clearing slots re-binds this activity as the time slot listener.
        TimeSlotListenerBinder.bindListener(this)
    }

    override fun onCouponSelected(coupon_code: String) {
        try {
            // A coupon cannot be combined with an applied gift card, so the user is asked to
            // remove the card first.
            if (giftCardApplied) {
                showCouponDialog("Remove Tortarex E-Gift Card!")
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCartLoaded(cart: CartResponse.Cart?) {

    }

    override fun onCustomerSelected(customer: CustomerResponse.Customer?) {
        try {
            val intent = Intent()
            // The selected customer and the current cart are returned to the caller, and this
            // screen closes.
            intent.putExtra("customer_data", customer)
            intent.putExtra("cart", cart)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun startPaymentActivity(intent: Intent, requestCode: Int) {
        // The analytics event is recorded before the payment screen opens.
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

    override fun proceedToBooking() {
        try {
            bookOrder()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun refreshCart(isLoaderShown: Boolean) {
        try {
            val params = HashMap<String, String>()
            params["data"] = buildCartRequestData()
            // LOADING is ignored so the progress indicator stays up until a SUCCESS or ERROR
            // arrives.
            val cartData = viewModel!!.updateCart(params)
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
                            // A successful response without a cart also returns early and keeps
                            // the previous cart.
                            if (response.cart == null) {
                                return@observe
                            }
                            cart = response.cart
                            // The total is truncated to a whole number, not rounded. A missing
                            // totalPrice throws here and skips every view update below.
                            cartTotal = cart?.totalPrice!!.toInt()
                            // The slot is refreshed only once the user has picked one, since a new
                            // cart may change what the slot applies to.
                            if (selectedSlot != null) {
                                updateBookingSlot()
                            }
                            refreshCartViews()
                            showCartDetails(cart)
                            showCartLoading(false)
                            try {
                                setupMemberList(cart)
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                            try {
                                // Discounts must be calculated from the new cart before the
                                // payable amount is derived. For example, 1200 gross minus 300
                                // discount gives 900 payable.
                                calculateDiscounts(cart!!)
                                payableAmount = grossAmount - discountAmount
                                updatePriceViews()
                                updatePaymentSummary()
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                            try {
                                // A payment option already ticked is applied again so that it
                                // matches the new totals.
                                if (paymentCheckBox!!.isChecked) {
                                    applyCheckedPayment(cart)
                                }
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    } else if (resource?.status == Resource.Status.ERROR) {
                        try {
                            // On ERROR the progress indicator is hidden only when the caller
                            // showed it, whereas SUCCESS always hides it.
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

    fun applyWalletBalance(data: WalletBalanceResponse.Data) {
        try {
            firstValue = data.walletPoint
            hcashLimit = data.maxUsablePoints
            customerIdKey = data.maxUsablePoints
            paymentMethodName = data.wallet_point_type
            // The wallet usage is recalculated from the new balance and limit before the amount
            // text is shown.
            calculateWalletUsage()
            binding!!.statusView.availableBalanceText.text =
                String.format(getString(R.string.available_balance_x), firstValue.toString())
            binding!!.statusView.amountText.text = "- $amountText2"
            val activity = this

            ecashLayout!!.findViewById<View>(R.id.hcash_info)
                .setOnClickListener { view ->
                    openWalletTerms(data, activity, view)
                }

            // The wallet box is ticked automatically only for a positive balance. A zero or null
            // balance leaves it as it was.
            if (firstValue != null && firstValue!! > 0) {
                binding!!.statusView.walletCheckBox.isChecked = true
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

}
