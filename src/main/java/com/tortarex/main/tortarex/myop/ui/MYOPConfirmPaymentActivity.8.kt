package com.tortarex.main.tortarex.myop.ui

import android.app.ProgressDialog
import android.content.Intent
import android.text.TextUtils
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener
import com.tortarex.main.tortarex.checkout.OrderCompletedActivity
import com.tortarex.main.tortarex.checkout.PaymentBottomSheet
import com.tortarex.main.tortarex.checkout.TimeSlotFragment
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter
import com.tortarex.main.tortarex.checkout.models.TimeSlots
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.common.PaymentHandler
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment
import com.tortarex.main.tortarex.databinding.LargeLayoutBinding
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemResponse
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.models.AddressResponse
import com.tortarex.main.tortarex.models.CartResponse
import com.tortarex.main.tortarex.models.CustomerCoupons
import com.tortarex.main.tortarex.models.Data
import com.tortarex.main.tortarex.models.FreezedSlotResponse
import com.tortarex.main.tortarex.models.PayUResponse
import com.tortarex.main.tortarex.myop.adapters.MemberAdapter
import com.tortarex.main.tortarex.myop.adapters.SelectedTestAdapter
import com.tortarex.main.tortarex.subscription.model.SubscriptionThankYouModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.DialogCallback
import com.tortarex.main.tortarex.utils.DialogUtils
import com.tortarex.main.tortarex.wallet.models.WalletBalanceRequest
import com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse
import org.json.JSONArray
import org.json.JSONObject

class MYOPConfirmPaymentActivity : BaseActivity(), PaymentHandler.PaymentUtilsInterface, CompoundButton.OnCheckedChangeListener, CouponBottomSheetFragment.CouponListener,
    PaymentBottomSheet.CheckoutCallback, CustomerSelectionBottomSheet.OnFragmentInteractionListener, PaymentOptionAdapter.PaymentOptionListener, MemberAdapter.MemberActionListener, TimeSlotFragment.TimeSlotListener, SelectedTestAdapter.PackageActionListener, MyopSelectTestSheet.ProceedListener {

    /**
     * Stays null until a wallet response carries a redeem amount.
     */
    private var appliedEcash: Int? = null

    private var paymentMode2 = 0

    private var paidAmount:TextView? = null
    private var giftImage: ImageView? = null
    private var walletCheckBox: CheckBox? = null
    private var giftCardCheckBox: CheckBox? = null
    private var couponData2: CustomerCoupons.Data? = null
    private var eGiftData: ValueGiftRedeemResponse? = null
    private var walletData: WalletBalanceResponse.Data? = null
    private var cart:CartResponse.Cart? = null
    private var address:AddressResponse.Address? = null
    private var progress:ProgressDialog?=null
    private var bookingData: Data? = null
    private var payUResponse: PayUResponse? = null
    private var selectedTimeSlot: TimeSlots.TimeSlotItem? = null
    private var maxAmount:Int = 0
    private var selectedIndex:Int = 0
    /**
     * Wallet state here is filled only from fetchWalletBalance's response.
     */
    private var walletApplied:Boolean = false
    private var walletBalance = 0
    private var couponCode:String? = null
    private var amountAfterDeduction:Int = 0
    private var discountAmount = 0
    private var cartItems: JSONArray? = null
    private var bottomTitleView: TextView? = null
    private var homeViewModel: HomeScreenViewModel? = null
    private var binding: LargeLayoutBinding? = null

    private var expressBooking:Boolean = false


    /**
     * Builds one comma-separated line: house number first, or the landmark when there is no house
     * number. Each later part is added only when non-empty, so a blank city never leaves an empty
     * ", " gap.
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

            // The subtitle changes only when the address text is present. Otherwise it keeps
            // whatever it showed before.
            if(address.address!=null) {
                var addressType: String = address.addressType
                // Upper-cases just the first character, so "home" shows as "Home". An empty type
                // falls back to "Home" below.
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
     * The server expects the whole body as one string under the "data" key, not as separate form
     * fields.
     */
    private fun submitSubscription(orderId:String){

        val map: MutableMap<String, String> = HashMap()
        val obj = buildSubscriptionBody(orderId)
        map["data"] = obj
        val customRequest = GsonPostRequest(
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
     * The message is fixed, whatever title is passed in.
     */
    private fun showCouponDialog(s1: String){
        try{
            val showDialog = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded)
                .setTitle(s1)
                .setMessage("Coupon and Vitalis E-Gift Cards cannot be applied together.")
                .setPositiveButton("OK") { dialog, which ->
                }
            showDialog.show()

        } catch (e: Exception){ AppUtils.logException(e) }
    }


    private fun onSubscriptionResponse(response: SubscriptionThankYouModel?){

        // Return before touching the dialog once the activity is finishing. A late response must
        // not start OrderCompletedActivity.
        if(isFinishing) return
        progress!!.dismiss()

        // A null response still dismisses the progress dialog above, then does nothing more.
        val model = response?:return

        if(model.isStatus){
            val intent = Intent(getActivity(), OrderCompletedActivity::class.java)
            intent.putExtra("subscription_data", model.data)
            intent.putExtra("express_booking", true)
            startActivity(intent)
        } else  AppUtils.showToast(getActivity(), model.message)

    }

    /**
     * The progress dialog is dismissed before the finishing check, so it closes even while the
     * activity is going away.
     */
    private fun onSubscriptionError(error: VolleyError?) {
        progress!!.dismiss()
        if (isFinishing) return
    }

    /**
     * The dialog opens only when booking data and its fee breakup are both present. trim drops
     * leading and trailing characters up to space, including control characters.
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

    private fun fetchWalletBalance(){
        try{

            // order_price is maxAmount as text, so a zero maxAmount is sent as "0".
            val model = WalletBalanceRequest()
            model.user_id = AppPreferences.getInstance().getUserId(this@MYOPConfirmPaymentActivity)
            model.order_price = maxAmount.toString()
            model.express_booking = true

            // The observer is tied to this activity's lifecycle, so no wallet update runs after it
            // is destroyed.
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

                                            // Kept in its own try so a display failure still lets
                                            // the balance be applied below.
                                            try {
                                                showWalletBalance(walletData)
                                            } catch (e: Exception){ AppUtils.logException(e) }

                                            applyWalletBalance(walletData!!)

                                            walletData!!.balance?.let {

                                                walletBalance = walletData!!.balance!!

                                                // appliedEcash is replaced only when the server
                                                // sends a redeem amount, otherwise the earlier value
                                                // stays.
                                                try{ if(walletData!!.walletCashRedeemAmount!=null) appliedEcash = walletData!!.walletCashRedeemAmount } catch (e: Exception){ AppUtils.logException(e) }

                                                try { onWalletBalance(walletData!!) } catch (e: Exception){ AppUtils.logException(e) }

                                                // Read after onWalletBalance so the flag and the
                                                // text use the same payable amount. It is true only
                                                // while something is left to pay, e.g. 0 to pay
                                                // gives false.
                                                expressBooking = (getPayableAmount()>0)

                                                binding!!.statusView.valueText.text = String.format("Available Balance: %s", String.format( resources.getString(R.string.two_variable_concat), String.format(resources.getString(R.string.rupees_sign_with_amount), getPayableAmount().toString()), ""))

                                            }

                                            // Runs whenever wallet data is present, even when
                                            // balance is null and the block above is skipped.
                                            refreshCashSection()

                                        }
                                    } else hasExpressDiscount = false
                                }
                            } catch (e: Exception){ AppUtils.logException(e) }
                        }
                        // A failed wallet call clears the express discount, the same as a false
                        // status.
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
     * Cancel does nothing; only Proceed continues through onAlertProceed.
     */
    private fun confirmAction(message:String) {

        try{
            DialogUtils.showConfirmDialog(this, "Alert!", message, true, "Proceed", "Cancel", object : DialogCallback {
                override fun onCancel() { }
                override fun onProceed() {
                    onAlertProceed()
                }
            })
        } catch (e: Exception){ AppUtils.logException(e) }
    }

    /**
     * Needs a selected time slot. Without one the throw is caught and logged and no freeze request
     * is sent.
     */
    private fun freezeSlot() {
        try{
            val mapCartData = HashMap<String, String>()
            mapCartData["slot_id"] = selectedTimeSlot!!.slotId
            mapCartData["source"] = "consumer_app"
            mapCartData["user_id"] = AppPreferences.getInstance().getUserId(this)
            mapCartData["app_version"] = "352"
            // express_booking is put after building the object so it goes out as a JSON boolean.
            // The map itself only holds strings.
            val data1 = JSONObject(mapCartData as Map<*, *>).apply {
                put("express_booking", true)
            }.toString()

            val map = HashMap<String, String>()
            map["data"] = data1

            val customRequest = GsonPostRequest(
                "customer/account/freeze_slot_v2",
                FreezedSlotResponse::class.java,
                Response.Listener { response ->
                    try { fetchConvenienceFee() } catch (e: Exception) { AppUtils.logException(e) }
                },
                Response.ErrorListener { error ->  onFreezeError(error) }, map)

            TortarexApplication.getRequestQueue().add(customRequest)

        } catch (e: Exception){ AppUtils.logException(e) }
    }

    private fun onFreezeError(error: VolleyError?, ) { }

    private fun updateTotalPriceText() {

        try{
            // totalPrice is converted with toInt. When the cart or its total is missing, the throw
            // is caught and logged, so selectedIndex and the bottom text keep their previous
            // values.
            selectedIndex = if(cart!=null && cart!!.totalPrice != null) cart!!.totalPrice.toInt() else null!!
            bottomTitleView!!.text = (String.format(resources.getString(R.string.two_variable_concat), String.format(resources.getString(R.string.rupees_sign_with_amount), selectedIndex.toString()), ""))
        } catch (e: Exception){
            try { AppUtils.logException(e) } catch (e: Exception){ AppUtils.logException(e) }
        }
    }

    companion object {
        val codPaymentType: String
        val paytmKey: String
        private val TAG: String
    }

}
