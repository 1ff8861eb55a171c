/*
 * Runs the checkout screen for a hearing booking. It reads the chosen plan, address and slot from
 * the launching intent, shows the price and the user's details, and lists payment options taken
 * from preferences or from a built-in JSON list. A tap on the checkout button, once a gateway is
 * picked and consent is given, posts a booking order through HearClearViewModel. On success the
 * returned service booking id is kept, and the booking is either confirmed at once for cash on
 * visit or a payment is started through PaymentHandler, which calls back here to open the Paytm
 * page or the PhonePe UPI app. The payment result comes back through the Paytm callback or
 * onActivityResult, and confirmBooking then copies the stored gateway fields, booking id and
 * gateway type into the confirm request.
 */
package com.tortarex.main.tortarex.hearclear.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.checkout.UpiAppsBottomSheet
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.common.PaymentActions
import com.tortarex.main.tortarex.common.PaymentHandler
import com.tortarex.main.tortarex.databinding.HearClearCheckoutBinding
import com.tortarex.main.tortarex.hearclear.adapter.PaymentOptionAdapter
import com.tortarex.main.tortarex.hearclear.models.HearClearBookingOrderRequest
import com.tortarex.main.tortarex.hearclear.models.HearClearBookingOrderResponse
import com.tortarex.main.tortarex.hearclear.models.HearClearConfirmRequest
import com.tortarex.main.tortarex.hearclear.models.HearClearDataResponse
import com.tortarex.main.tortarex.hearclear.models.HearClearSubmitResponse
import com.tortarex.main.tortarex.hearclear.viewModels.HearClearViewModel
import com.tortarex.main.tortarex.models.ConfigResponceModel
import com.tortarex.main.tortarex.models.PaytmResponse
import com.tortarex.main.tortarex.models.PhonePayHashResponse
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.GsonTypes
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.paytm.pgsdk.TransactionManager

import java.util.ArrayList

/**
 * Acts as the listener for two collaborators. PaymentOptionAdapter reports a tapped option through
 * onOptionSelected. PaymentHandler, created for each payment in startGatewayPayment, hands the
 * gateway launch back through startPhonePeCheckout, startPhonePeIntent or showPaytmPage.
 */
class HearClearCheckoutActivity : BaseActivity(), PaymentOptionAdapter.OnPaymentOptionSelectedListener,
    PaymentHandler.PaymentUtilsInterface {
    /**
     * Inflated first in onCreate; every later step reads views through it, so touching it before
     * setContentView would throw for an uninitialised lateinit property.
     */
    private lateinit var binding : HearClearCheckoutBinding

    /**
     * The plan picked on the previous screen, read from the extra hear_clear_price_data. Its type
     * picks the subtitle, whether cash on visit is offered, whether the address is sent on confirm
     * and the success dialog title. When it is null, each of those takes its non-book_test branch.
     */
    private var banner: HearClearSubmitResponse.HearClearBanner? = null
    /**
     * Address and slot values come from intent extras and stay null when an extra is absent. They
     * are forwarded unchanged into the booking request, and into the confirm request, where the
     * address is kept only for book_test types.
     */
    private var addressId : String ?= null
    private var slotDate : String ?= null
    private var slotTime : String ?= null
    /**
     * Set only by onOptionSelected, to "paytm", "phonepe" or "cod". It stays null until an option
     * is tapped, and the checkout button refuses to proceed while it is null or empty.
     */
    private var gatewayType : String ?= null
    /**
     * Nullable because creation is wrapped in a try. If the provider throws, requestBooking and
     * confirmBooking reach a null viewModel through safe calls and silently send nothing.
     */
    private var viewModel : HearClearViewModel? = null

    /**
     * Stored by startPhonePeCheckout or startPhonePeIntent before the UPI app opens. When the
     * result returns, confirmBooking reads its txnId and amount from here.
     */
    private var phonePayData: PhonePayHashResponse.Data? = null
    /**
     * Filled only by a Paytm callback whose STATUS is TXN_SUCCESS. confirmBooking copies it into
     * the request when payment_type is paytm and leaves the Paytm fields unset while it is null.
     */
    private var paytmResponse: PaytmResponse? = null

    /**
     * The service_booking_id from a successful booking order. confirmBooking sends it as
     * booking_id, and for Paytm also as productinfo, and leaves both out while it is null or
     * empty.
     */
    private var bookingId : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try{
            binding = HearClearCheckoutBinding.inflate(layoutInflater)
            setContentView(binding.root)

            // A failure here is only logged, which leaves viewModel null and makes the checkout
            // button a no-op rather than crashing the screen.
            try{
                viewModel = ViewModelProvider(this)[HearClearViewModel::class.java]
            }catch (e : Exception){
                AppUtils.logException(e)
            }

            // Extras are read before setupPaymentOptions runs because the option list depends on
            // banner.type. Building the list first would never add the cash option for book_test.
            intent?.let {
                try{
                    banner = it.getParcelableExtra("hear_clear_price_data")

                    addressId = it.getStringExtra("address_id_hear")
                    slotTime = it.getStringExtra("slot_time_hear")
                    slotDate = it.getStringExtra("slot_date_hear")

                    // Renders the price and user rows. A null banner skips the price rows, but the
                    // name, gender and age rows are still bound.
                    bindPriceDetails(banner)
                }catch (e : Exception){
                    AppUtils.logException(e)
                }
            }

            // Each setup step has its own try, so a failure in one, such as a missing phrase in
            // the terms text, does not stop the others or the button wiring.
            try{
                setupPaymentOptions()
            }catch (e : Exception){
                AppUtils.logException(e)
            }

            try{
                setupTermsText()
            }catch (e : Exception){
                AppUtils.logException(e)
            }

            try{
                // Checks run in a fixed order: gateway first, then consent. Each failed check
                // shows a long toast and returns without calling the server, so at most one
                // message is shown per tap.
                binding.checkoutButton?.setOnClickListener {
                    try{
                        if(gatewayType.isNullOrEmpty()){
                            try{
                                Toast.makeText(this, "Please select payment gateway", Toast.LENGTH_LONG).show()
                            }catch (e : Exception){
                                AppUtils.logException(e)
                            }
                            return@setOnClickListener
                        }

                        // Compared with == false, so the check passes when the consent view is
                        // absent from the layout (the safe call yields null) and blocks only an
                        // existing, unticked box.
                        if(binding.consentCheckBox?.isChecked == false){
                            try{
                                Toast.makeText(this, "Please accept Terms and Conditions.", Toast.LENGTH_LONG).show()
                            }catch (e : Exception){
                                AppUtils.logException(e)
                            }
                            return@setOnClickListener
                        }

                        // Both preconditions hold here: gatewayType is non-empty and consent is
                        // given or the box is absent.
                        requestBooking()

                    }catch (e : Exception){
                        AppUtils.logException(e)
                    }
                }
            }catch (e : Exception){
                AppUtils.logException(e)
            }
        }catch (e : Exception){
            AppUtils.logException(e)
        }
    }

    /**
     * Fills the summary, price and patient rows from the banner and from stored user preferences.
     * Every group has its own try, so one missing view or preference does not blank the rest.
     */
    private fun bindPriceDetails(banner : HearClearSubmitResponse.HearClearBanner?){
        try{
            banner?.let {
                try{
                    // The match ignores case, so "BOOK_TEST" also sets the home consultation
                    // subtitle. Other types keep the layout's default subtitle.
                    if(it.type.equals("book_test", true)){
                        binding.subtitleText?.text = "On Home Consultation"
                    }
                }catch (e : Exception){
                    AppUtils.logException(e)
                }

                try{
                    // The amount is the Rs string resource followed by the price as given, so a
                    // price of 499 shows that prefix then 499. detailText gets the same with a
                    // leading space. A null price shows "--" in both rows.
                    if(it.price != null){
                        binding.summaryText?.text = this.getString(R.string.Rs)+it.price
                        binding.detailText?.text = " ${this.getString(R.string.Rs)+it.price}"
                    }else{
                        binding.detailText?.text = "--"
                        binding.summaryText?.text = "--"
                    }
                }catch (e : Exception){
                    AppUtils.logException(e)
                }
            }
        }catch (e : Exception){
            AppUtils.logException(e)
        }

        try{
            try{
                // The paying person is always shown as the stored user name marked "(Self)"; no
                // other member can be chosen on this screen.
                binding.payText?.text = AppPreferences.getInstance().getName(this)
                binding.priceText?.text = "(Self)"
            }catch (e : Exception){
                AppUtils.logException(e)
            }

            try{
                var gender = AppPreferences.getInstance().getUserGender(this)
                val age = AppPreferences.getInstance().getAge(this)

                // Only single-letter codes are expanded, without regard to case: "m" or "M"
                // becomes "Male" and "f" becomes "Female". Any other stored value is shown as it
                // is, so age 30 with code "M" reads "Male, 30".
                when (gender.lowercase()) {
                    "m" -> {
                        gender = "Male"
                    }

                    "f" -> {
                        gender = "Female"
                    }
                }

                binding.titleText?.text = "$gender, $age"

            }catch (e : Exception){
                AppUtils.logException(e)
            }
        }catch (e : Exception){
            AppUtils.logException(e)
        }
    }

    /**
     * Builds the option list from loadPaymentOptions, adjusts it for the banner type, and binds it
     * to itemsList with this activity as the selection listener.
     */
    private fun setupPaymentOptions() {
        try {
            val options = loadPaymentOptions()

            // Logic: Agar type 'book_test' hai, tabhi COD add karo
            if (banner?.type?.equals("book_test", ignoreCase = true) == true) {
                // The cash option exists only in code, never in the stored list. It is marked
                // non-default and carries gateway_type "cod", which onOptionSelected maps to the
                // cash flow.
                val codOption = ConfigResponceModel.PaymentOptions()
                codOption.display_name = "Cash/Card Accepted on Home Visit"
                codOption.gateway_type = "cod"
                codOption.image = "https://assets.labapp.example/stationery/mailer-assets/65a52db3af3c4.png"
                codOption.isDefaultStatus = false

                // Appended after the online gateways. With the built-in fallback list, a book_test
                // plan therefore shows paytm, phonepe and then cod.
                options.add(codOption)
            }

            // COD is not offered for call consultations
            try {
                // removeAll also strips any cod entry that came from the stored preferences list,
                // not only one added above. The match ignores case, and entries with a null
                // gateway_type are kept.
                if (banner?.type?.equals("call", ignoreCase = true) == true) {
                    options.removeAll { it.gateway_type?.equals("cod", true) == true }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // The activity is passed both as the context and as the
            // OnPaymentOptionSelectedListener, so taps land in onOptionSelected.
            val adapter = PaymentOptionAdapter(this, options, this)

            // Nested scrolling is turned off so the short list scrolls with its parent instead of
            // on its own.
            binding.itemsList?.isNestedScrollingEnabled = false
            binding.itemsList?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.itemsList?.adapter = adapter

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Returns a fresh mutable list that the caller may add to or filter. When nothing can be
     * parsed it returns an empty list, never null.
     */
    private fun loadPaymentOptions(): ArrayList<ConfigResponceModel.PaymentOptions> {
        val codeMain = ArrayList<ConfigResponceModel.PaymentOptions>()
        try {
            val gson = Gson()
            // The stored JSON is used when it is non-null and has at least one character. A null
            // value, a zero-length value or a thrown read falls back to the built-in paymentOption
            // string.
            val pref = try {
                AppPreferences.getInstance().getPaymentOption(this)
                    ?.takeIf { it.length > 0 }
                    ?: paymentOption
            } catch (e: Exception) {
                paymentOption
            }

            // Gson can return null for a blank or null JSON input, so the result is null-checked
            // before it is copied. Malformed JSON throws instead and is caught below, leaving the
            // list empty.
            val lincA: ArrayList<ConfigResponceModel.PaymentOptions>? =
                gson.fromJson(pref, GsonTypes.typePaymentOptions)
            if (lincA != null) {
                codeMain.addAll(lincA)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return codeMain
    }

    /**
     * Maps the tapped option to gatewayType and relabels the checkout button. Matching ignores
     * case, but the stored value is always the lower-case key.
     */
    override fun onOptionSelected(data: ConfigResponceModel.PaymentOptions) {
        try {
            if (data == null || data.gateway_type.isNullOrEmpty()) return

            // An option whose gateway_type is none of the three known keys falls through every
            // branch. gatewayType then keeps its earlier value, or stays null when nothing was
            // picked yet.
            when {
                data.gateway_type.equals("paytm", true) -> {
                    gatewayType = "paytm"
                    binding?.checkoutButton?.text = "Pay Now"
                }

                data.gateway_type.equals("phonepe", true) -> {
                    gatewayType = "phonepe"
                    binding?.checkoutButton?.text = "Pay Now"
                }

                data.gateway_type.equals("cod", ignoreCase = true) -> {
                    gatewayType = "cod"
                    // The cash option gets its own label because no gateway opens; requestBooking
                    // sends it straight to confirmBooking.
                    binding?.checkoutButton?.text = "Pay at Collection"

                }
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * First of two server calls. It creates the booking order, then either confirms at once for
     * cash or starts an online payment for the returned booking id.
     */
    private fun requestBooking(){
        try{
            val bookingOrderRequest = HearClearBookingOrderRequest()
            bookingOrderRequest.user_id = AppPreferences.getInstance().getUserId(this)
            bookingOrderRequest.city = AppPreferences.getInstance().getCity(this)
            bookingOrderRequest.slot_date = slotDate
            bookingOrderRequest.slot_time = slotTime
            bookingOrderRequest.address_id = addressId
            // user_response is set only when the banner type is non-empty; otherwise the request
            // keeps its default value for that field.
            banner?.let {
                if (!it.type.isNullOrEmpty()) {
                    bookingOrderRequest.user_response = it.type
                }
            }

            // Observes the LiveData returned for this request with the activity as lifecycle
            // owner, so updates stop once the activity is destroyed. Each button tap registers a
            // new request and observer.
            viewModel?.bookHearClearOrder(bookingOrderRequest)?.observe(this) { response ->
                try {
                    when (response.status) {
                        Resource.Status.LOADING -> {
                            try {
                                // The progress dialog opened on LOADING is closed only in SUCCESS
                                // or ERROR.
                                AppUtils.showProgressDialog(this, this.getString(R.string.loading_msg), R.color.white)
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

                            val apiResponse = response.data
                            // A SUCCESS without a body just ends after the dialog is closed; no
                            // message or payment follows.
                            if ((apiResponse == null)) {
                                return@observe
                            } else {
                                try {
                                    // The server's own status flag decides the outcome. Only true
                                    // with a non-null data block moves the flow on, and a true
                                    // status with null data does nothing further.
                                    if (apiResponse.status != null && apiResponse.status!!) {
                                        try {
                                            apiResponse.data?.let {
                                                // Stored before branching, because both
                                                // confirmBooking and startGatewayPayment depend on
                                                // it: the first reads the field, and the second
                                                // reads the same id from the response.
                                                bookingId = it.service_booking_id

                                                // Cash skips the gateway and confirms right away.
                                                // paytm and phonepe go to startGatewayPayment, which
                                                // checks the amount before opening a gateway.
                                                if (gatewayType != null && gatewayType.equals("cod", true)) {
                                                    confirmBooking()
                                                } else {
                                                    startGatewayPayment(it)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            AppUtils.logException(e)
                                        }
                                    } else {
                                        try {
                                            // A rejected booking shows the server message in an
                                            // alert. With no message the user gets no feedback
                                            // beyond the closed dialog.
                                            if (!apiResponse.message.isNullOrEmpty()) {
                                                try {
                                                    AppUtils.showAlert(this, apiResponse.message)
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
                        }
                        // A transport error only closes the progress dialog. Unlike
                        // confirmBooking, no toast is shown.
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
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Starts the chosen gateway for the order returned by the booking call. It returns silently
     * when the gateway, booking id or price is missing, or when the price is zero or less.
     */
    private fun startGatewayPayment(data: HearClearBookingOrderResponse.Data) {
        try {
            val type = gatewayType
            if (type.isNullOrEmpty()) return

            val bookingId = data.service_booking_id
            if (bookingId.isNullOrEmpty()) return

            val orderPrice = data.order_price ?: return
            // A price of 0 or less stops here, so no gateway opens for a free or broken order and
            // nothing is confirmed.
            if (orderPrice.toInt() <= 0) return

            // A new PaymentHandler is built for each payment with the booking id and this activity
            // as listener. Its callbacks, such as showPaytmPage and startPhonePeCheckout, arrive
            // on this instance.
            val paymentHandler = PaymentHandler(this, data.service_booking_id, true)
            paymentHandler.setPaymentListener(this)

            // The cash branch repeats requestBooking's own cash check. For the online keys the
            // price is passed as a Double, so an order_price of 499 is charged as 499.0.
            when {
                gatewayType.equals("cod", true) -> {
                    confirmBooking()
                }

                gatewayType.equals("paytm", true) -> {
                    try {
                        paymentHandler.startPaytmPayment(orderPrice.toDouble(), false)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                gatewayType.equals("phonepe", true) -> {
                    try {
                        paymentHandler.startPhonePeUpiFlow(orderPrice.toDouble())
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
     * Second server call. It confirms the booking with the slot, address, booking id and, for
     * online payments, the gateway fields stored by the payment callbacks. It runs for cash right
     * after the booking, after a Paytm TXN_SUCCESS, after a PhonePe RESULT_OK, and from the
     * success button of the payment result dialog.
     */
    private fun confirmBooking() {
        try {

            val smsRequest = HearClearConfirmRequest()
            smsRequest.user_id = AppPreferences.getInstance().getUserId(this)
            smsRequest.city = AppPreferences.getInstance().getCity(this)
            banner?.let {
                smsRequest.user_response = it.type
            }
            smsRequest.slot_time = slotTime
            smsRequest.slot_date = slotDate
            // The address is sent only when the type contains book_test, ignoring case. A
            // "book_test" plan sends addressId, while "call" or a null banner sends an empty
            // string.
            if(banner?.type?.contains("book_test", true) == true){
                smsRequest.address_id = addressId
            }else{
                smsRequest.address_id = ""
            }

            if(!bookingId.isNullOrEmpty())
                smsRequest.booking_id = bookingId

            // Turns gatewayType into payment_type. A null, empty or unrecognised gatewayType
            // leaves payment_type at its default, and then neither gateway block below runs.
            if (!gatewayType.isNullOrEmpty() && gatewayType.equals("cod", true)) {
                smsRequest.payment_type = "cod"
            } else if (!gatewayType.isNullOrEmpty() && gatewayType.equals("paytm", true)) {
                smsRequest.payment_type = "paytm"
            } else if (!gatewayType.isNullOrEmpty() && gatewayType.equals("online", true)) {
                smsRequest.payment_type = "online"
            } else if (!gatewayType.isNullOrEmpty() && gatewayType.equals("phonepe", true)) {
                smsRequest.payment_type = "phonepe"
            }

            // The Paytm fields are copied only when a TXN_SUCCESS response was stored. Otherwise
            // the confirm still goes out with payment_type paytm and no transaction data.
            if ("paytm" == smsRequest.payment_type) {
                if (paytmResponse != null) {
                    smsRequest.mode = paytmResponse!!.mode
                    smsRequest.mid = TortarexApplication.getExpediaId()
                    smsRequest.unmappedstatus = paytmResponse!!.unmappedstatus
                    smsRequest.txnid = paytmResponse!!.txnid
                    smsRequest.amount_collected = paytmResponse!!.amount_collected
                    // amount_to_be_paid is filled from the collected amount, so both fields carry
                    // the same TXNAMOUNT value from the Paytm response.
                    smsRequest.amount_to_be_paid = paytmResponse!!.amount_collected
                    smsRequest.payment_source = "PayTM"
                    smsRequest.PG_TYPE = "PayTM"
                    smsRequest.status = paytmResponse!!.status
                    if (!bookingId.isNullOrEmpty())
                        smsRequest.productinfo = bookingId
                    smsRequest.paytmOrderId = paytmResponse!!.paytmOrderId
                }
            }

            // For PhonePe, the txnId stored at launch travels in the paytmOrderId field and the
            // stored amount in amount_collected. Nothing is copied when phonePayData is null.
            if("phonepe" == smsRequest.payment_type){
                if(phonePayData != null){
                    smsRequest.mid = "YOUR_PHONEPE_MERCHANT_ID"
                    smsRequest.paytmOrderId = phonePayData!!.txnId
                    smsRequest.amount_collected = phonePayData!!.amount
                }
            }

            // Confirm results are observed like the booking call. LOADING shows a please-wait
            // dialog, which SUCCESS and ERROR close.
            viewModel?.confirmHearClear(smsRequest)?.observe(this) { response ->
                try {
                    when (response.status) {
                        Resource.Status.LOADING -> {
                            try {
                                AppUtils.showProgressDialog(this, this.getString(R.string.please_wait), R.color.white)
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
                                val apiResponse = response.data
                                if ((apiResponse != null)) {
                                    if (apiResponse.status == true) {
                                        // A confirmed booking opens the non-cancelable success
                                        // dialog, passing the server's data block so its button
                                        // can open the booking details.
                                        showBookingSuccessDialog(apiResponse.message, banner?.type, apiResponse.data)
                                    } else {
                                        try {
                                            if (!apiResponse.message.isNullOrEmpty())
                                                AppUtils.showAlert(this, apiResponse.message)
                                        } catch (e: Exception) {
                                            AppUtils.logException(e)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }

                            // Runs for every SUCCESS response that gets this far, whether the
                            // server's status was true or false. It stores the text "true" as the
                            // health token.
                            AppPreferences.getInstance().setHealthToken(this, true.toString())
                        }

                        Resource.Status.ERROR -> {
                            try {
                                // A network or server error shows a fixed toast and closes the
                                // dialog. The stored payment fields stay set, so a later call to
                                // confirmBooking resends them.
                                AppUtils.showToast(this, "No Result Found!")
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }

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
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Shows the final confirmation popup. It is non-cancelable, so its button is the only way out.
     */
    private fun showBookingSuccessDialog(message: String?, type: String?, data : HearClearDataResponse.Data?){
        try{
            val alertDialogBuilder =
                MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded)

            val inflater = layoutInflater
            val alertLayout = inflater.inflate(R.layout.hear_clear_alert, null)

            val msg = alertLayout.findViewById<TextView>(R.id.msg)
            val title = alertLayout.findViewById<TextView>(R.id.title_id)
            val okButton = alertLayout.findViewById<MaterialButton>(R.id.ok_btn)

            // An empty or null message leaves the layout's default text in place.
            if (!message.isNullOrEmpty()) {
                msg.text = message
            }

            // Uses equals ignoring case, so only an exact "book_test" type gets the home test
            // title. This differs from the contains check in confirmBooking.
            if(type.equals("book_test", true)){
                title.text = "Home Test Booked!"
            }else{
                title.text = "You\u2019re in Good Hands"
            }

            alertDialogBuilder.setView(alertLayout)
            val dialogAlert = alertDialogBuilder.create()
            dialogAlert.setCancelable(false)
            dialogAlert.setCanceledOnTouchOutside(false)
            dialogAlert.show()

            // The listener is attached after show(), which still works because it is set on the
            // inflated button. With data, the button opens HearClearBookingDetailActivity with the
            // data under h_c_score_data; without data, it only dismisses the dialog.
            okButton.setOnClickListener {
                try {
                    if(data != null){
                        val intent = Intent(this, HearClearBookingDetailActivity::class.java)
                        intent.putExtra("h_c_score_data", data)
                        startActivity(intent)
                    }else{
                        dialogAlert.dismiss()
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

        }catch (e : Exception){
            AppUtils.logException(e)
        }
    }

    /**
     * Makes three phrases in the covid_terms string clickable and accent-coloured. Each opens
     * WebActivity on a page passed under "blog", with isFromPayment set.
     */
    private fun setupTermsText() {
        try {
            val text = getString(R.string.covid_terms)
            val spannable = android.text.SpannableStringBuilder(text)

            // The three spans differ only in the page they open; the booking one adds a fragment
            // to the terms page.
            val termsClick = object : android.text.style.ClickableSpan() {
                override fun onClick(view: android.view.View) {
                    try {
                        val intent = android.content.Intent(
                            this@HearClearCheckoutActivity,
                            com.tortarex.main.tortarex.WebActivity::class.java
                        )
                        intent.putExtra("blog", "https://www.labapp.example/terms-condition")
                        intent.putExtra("isFromPayment", true)
                        startActivity(intent)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                // Adds an underline on top of the default link drawing so the phrase reads as a
                // link.
                override fun updateDrawState(ds: android.text.TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                }
            }

            val privacyClick = object : android.text.style.ClickableSpan() {
                override fun onClick(view: android.view.View) {
                    try {
                        val intent = android.content.Intent(
                            this@HearClearCheckoutActivity,
                            com.tortarex.main.tortarex.WebActivity::class.java
                        )
                        intent.putExtra("blog", "https://www.labapp.example/privacy-policy")
                        intent.putExtra("isFromPayment", true)
                        startActivity(intent)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                override fun updateDrawState(ds: android.text.TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                }
            }

            val booking = object : android.text.style.ClickableSpan() {
                override fun onClick(view: android.view.View) {
                    try {
                        val intent = android.content.Intent(
                            this@HearClearCheckoutActivity,
                            com.tortarex.main.tortarex.WebActivity::class.java
                        )
                        intent.putExtra("blog", "https://www.labapp.example/terms-condition#booking_terms")
                        intent.putExtra("isFromPayment", true)
                        startActivity(intent)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                override fun updateDrawState(ds: android.text.TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                }
            }


            // Each range comes from the first match of its phrase. If a phrase is missing, indexOf
            // gives -1 and setSpan throws, and the catch leaves totalText without this text.
            // "Booking Terms & Conditions." contains "Terms & Conditions", so the phrase order in
            // the resource decides which span the first match gets.
            spannable.setSpan(termsClick, text.indexOf("Terms & Conditions"), text.indexOf("Terms & Conditions") + "Terms & Conditions".length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(privacyClick, text.indexOf("Privacy Policy"), text.indexOf("Privacy Policy") + "Privacy Policy".length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(booking, text.indexOf("Booking Terms & Conditions."), text.indexOf("Booking Terms & Conditions.") + "Booking Terms & Conditions.".length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


            // The colour spans cover the same ranges as the click spans, so each clickable phrase
            // is also shown in colorAccent.
            spannable.setSpan(android.text.style.ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent)), text.indexOf("Terms & Conditions"), text.indexOf("Terms & Conditions") + "Terms & Conditions".length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(android.text.style.ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent)), text.indexOf("Privacy Policy"), text.indexOf("Privacy Policy") + "Privacy Policy".length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(android.text.style.ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent)), text.indexOf("Booking Terms & Conditions."), text.indexOf("Booking Terms & Conditions.") + "Booking Terms & Conditions.".length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // LinkMovementMethod must be set for ClickableSpan.onClick to fire; without it,
            // tapping the phrases does nothing.
            binding.totalText?.movementMethod = android.text.method.LinkMovementMethod.getInstance()
            binding.totalText?.text = spannable
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Sets up the toolbar with an up arrow and the screen title, then applies edge-to-edge
     * handling to top_view. The two steps are caught separately so the second still runs if the
     * first fails.
     */
    override fun initNavigationAndActionBar() {
        try {
            setupActionBar(findViewById<Toolbar>(R.id.toolbar))
            appActionBar.setDisplayHomeAsUpEnabled(true)
            setToolbarTitle("Hearing Screener")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            setEdge_Edge(findViewById(R.id.top_view),R.color.white,true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        try {
            // Hides the cart action, if the menu has one, before the base class prepares the rest.
            menu.findItem(R.id.action_cart)?.isVisible = false
            return super.onPrepareOptionsMenu(menu)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // Reached only when hiding the item or the base call throws, in which case the menu is not
        // shown.
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true without inflating any menu resource here.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            // The toolbar up arrow acts as back. The base handler is still called afterwards with
            // the same item.
            if (item.itemId == android.R.id.home) {
                try {
                    onBackPressed()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            return super.onOptionsItemSelected(item)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        return false
    }

    override fun startPaymentActivity(
        intent: Intent?,
        requestCode: Int
    ) { }

    /**
     * Called by PaymentHandler with the PhonePe order data. It passes the data to PaymentActions,
     * stores it for confirmBooking, and, when the data is present, opens its redirectUrl with
     * ACTION_VIEW aimed at the given package. The result returns to onActivityResult under
     * requestCode.
     */
    override fun startPhonePeCheckout(
        phonePayData: PhonePayHashResponse.Data?,
        requestCode: Int
    ) {
        try {
            PaymentActions.handlePhonePeCheckout(this, phonePayData, requestCode)
            this.phonePayData = phonePayData

            if(phonePayData != null){
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(phonePayData.redirectUrl)
                intent.setPackage(phonePayData.packageName)
                startActivityForResult(intent, requestCode)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The intent-based PhonePe route. The data is stored before launching so it is in place when
     * onActivityResult confirms. A null intent throws at !!, is logged, and nothing opens.
     */
    override fun startPhonePeIntent(
        intent: Intent?,
        requestCode: Int,
        phonePayData: PhonePayHashResponse.Data?
    ) {
        try {
            this.phonePayData = phonePayData
            startActivityForResult(intent!!, requestCode)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Only a result carrying PHONEPE_B2B_REQUEST_CODE with RESULT_OK counts as paid: it closes the
     * UPI sheet and confirms. Any other request or result code shows the failed-payment dialog.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        try {

            if (PaymentHandler.PHONEPE_B2B_REQUEST_CODE != null && PaymentHandler.PHONEPE_B2B_REQUEST_CODE == requestCode && resultCode == RESULT_OK) {
                try {
                    // The UPI app picker sheet may still be showing over this screen after the app
                    // returns, so it is closed before the confirm flow starts.
                    dismissPhonePeSheet()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                confirmBooking()
                return
            }

            showPaymentResultDialog(false)

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Starts the Paytm SDK transaction for the given order. Success is decided in
     * onTransactionResponse, and every other callback shows the failed-payment dialog. A null
     * order or callbackUrl throws at !!, is logged, and no transaction starts.
     */
    override fun showPaytmPage(
        order: PaytmOrder?,
        callbackUrl: String?
    ) {
        try {
            val transactionManager =
                TransactionManager(
                    order!!,
                    object : PaytmPaymentTransactionCallback {
                        override fun onTransactionResponse(inResponse: Bundle?) {
                            try {
                                // Only STATUS TXN_SUCCESS counts as paid. A null bundle or any
                                // other status goes to the failure dialog.
                                if (inResponse != null && inResponse["STATUS"] == "TXN_SUCCESS") {
                                    // Each field is read from the response bundle as a nullable
                                    // String, so a missing key gives null rather than an
                                    // exception.
                                    val paymentMode = inResponse["PAYMENTMODE"] as String?
                                    val txnMessage = inResponse["RESPMSG"] as String?
                                    val txnID = inResponse["TXNID"] as String?
                                    val amount = inResponse["TXNAMOUNT"] as String?
                                    val status = inResponse["STATUS"] as String?
                                    val paytmOrderId = inResponse["ORDERID"] as String?
                                    setPaytmResponse(this@HearClearCheckoutActivity,
                                        PaytmResponse(
                                            paymentMode,
                                            txnMessage,
                                            txnID,
                                            amount,
                                            status,
                                            paytmOrderId
                                        )
                                    )
                                    // The response is stored before confirming, because
                                    // confirmBooking reads paytmResponse to fill mode, txnid,
                                    // amount and order id.
                                    onPaytmSuccess()
                                } else {
                                    onPaymentStatusChanged(this@HearClearCheckoutActivity,false)
                                }
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        }

                        // The network, error, authentication, UI, page-load, back-press and cancel
                        // callbacks all end the same way, with the failure dialog and no server
                        // call.
                        override fun networkNotAvailable() {
                            onPaymentStatusChanged(this@HearClearCheckoutActivity,false)
                        }

                        override fun onErrorProceed(s: String) {
                            onPaymentStatusChanged(this@HearClearCheckoutActivity,false)
                        }

                        override fun clientAuthenticationFailed(s: String) {
                            onPaymentStatusChanged(this@HearClearCheckoutActivity,false)
                        }

                        override fun someUIErrorOccurred(s: String) {
                            onPaymentStatusChanged(this@HearClearCheckoutActivity,false)
                        }

                        override fun onErrorLoadingWebPage(
                            i: Int,
                            s: String,
                            s1: String
                        ) {
                            onPaymentStatusChanged(this@HearClearCheckoutActivity,false)
                        }

                        override fun onBackPressedCancelTransaction() {
                            onPaymentStatusChanged(this@HearClearCheckoutActivity,false)
                        }

                        override fun onTransactionCancel(
                            s: String,
                            bundle: Bundle
                        ) {
                            onPaymentStatusChanged(this@HearClearCheckoutActivity,false)
                        }
                    })

            transactionManager.setShowPaymentUrl(callbackUrl!!)
            // Turns off the SDK's app-invoke mode for this transaction.
            transactionManager.setAppInvokeEnabled(false)
            // PAYTM_REQUEST_CODE is passed to the SDK as the request code for this transaction.
            transactionManager.startTransaction(this, PaymentHandler.PAYTM_REQUEST_CODE)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Takes the activity explicitly so the SDK callback object can route to it; the callers always
     * pass this activity.
     */
    private fun onPaymentStatusChanged(activity: HearClearCheckoutActivity, flag: Boolean?) {
        activity.showPaymentResultDialog(flag)
    }

    /**
     * Written from the success callback just before onPaytmSuccess, which is the order
     * confirmBooking relies on.
     */
    private fun setPaytmResponse(activity: HearClearCheckoutActivity, paytmResponse: PaytmResponse) {
        activity.paytmResponse = paytmResponse
    }

    private fun onPaytmSuccess() {
        confirmBooking()
    }

    /**
     * Shows a non-cancelable payment result popup. true gives the success texts, and false or null
     * gives the failure texts.
     */
    private fun showPaymentResultDialog(status : Boolean?){
        try{
            val alertDialogBuilder = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded)
            val alertLayout = LayoutInflater.from(this).inflate(R.layout.payment_success_alert, null)
            alertDialogBuilder.setView(alertLayout)
            val payment_txt = alertLayout.findViewById<TextView>(R.id.payment_txt)
            val payment_txt_long = alertLayout.findViewById<TextView>(R.id.payment_txt_long)
            val action_btn = alertLayout.findViewById<TextView>(R.id.action_btn)
            val img_payment = alertLayout.findViewById<ImageView>(R.id.image_view_payment)

            try {
                if (status == true) {
                    payment_txt.text = this.getString(R.string.payment_successful)
                    payment_txt_long.text = this.getString(R.string.your_payment_has_been_processed_successfully)
                    action_btn.text = this.getString(R.string.done)
                    img_payment.setImageResource(R.drawable.ic_payment_done)
                }  else {
                    payment_txt.text = this.getString(R.string.payment_failed)
                    payment_txt_long.text = this.getString(R.string.your_payment_has_been_processed_fail)
                    action_btn.text = this.getString(R.string.try_again)
                    img_payment.setImageResource(R.drawable.c_payment_failure)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            val alert = alertDialogBuilder.create()
            val activity = this@HearClearCheckoutActivity

            // On success the button runs confirmBooking without closing this popup; on failure it
            // only dismisses, leaving the user on the checkout screen to retry.
            action_btn.setOnClickListener {
                if (status == true) {
                    activity.confirmBooking()
                } else {
                    try {
                        alert.dismiss()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            }
            // Cancel and outside taps are both off, so the action button is the only way to leave
            // the popup.
            alert.setCancelable(false)
            alert.setCanceledOnTouchOutside(false)
            alert.show()
        }catch (e : Exception){
            AppUtils.logException(e)
        }
    }

    /**
     * Looks up the UPI sheet by its tag and dismisses it only when the fragment found is an
     * UpiAppsBottomSheet; a missing or different fragment is left alone.
     */
    private fun dismissPhonePeSheet() {
        try {
            val fragment: Fragment? = supportFragmentManager.findFragmentByTag("PhonePayUPIBottomSheetFragment")
            if (fragment is UpiAppsBottomSheet) {
                fragment.dismiss()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Built-in option list used when preferences hold no stored list. It parses into two entries:
     * paytm marked default true and phonepe marked default false. Cash on visit is never in this
     * list; setupPaymentOptions adds it.
     */
    private val paymentOption : String = "[\n" +
            "{\n" +
            "\"display_name\":\"Netbanking/Paytm Wallet/Postpaid\",\n" +
            "\"gateway_type\":\"paytm\",\n" +
            "\"image\":\"https://assets.labapp.example/stationery/mailer-assets/65a52dae32b22.png\",\n" +
            "\"default\":true\n" +
            "},\n" +
            " {\n" +
            "\"display_name\":\"UPI/Credit Card/Debit Card\",\n" +
            "\"gateway_type\":\"phonepe\",\n" +
            "\"image\":\"https://assets.labapp.example/stationery/mailer-assets/65a52da7da3aa.png\",\n" +
            "\"default\":false\n" +
            "}\n" +
            "]"

}
