/*
 * Shows a bottom sheet where the user picks a payment gateway and pays for a booking, then
 * confirms the booking with the server. The options come from the stored gateway config, or from a
 * built-in JSON list, and are shown through PaymentOptionAdapter, which reports each choice back
 * through selectOption. The selection is kept in selectedGateway. On confirm, doctor bookings hand
 * the chosen gateway to the host; other bookings start a flow through PaymentHandler.
 * PaymentHandler calls back into the interface methods here to open the Paytm page or launch
 * activities. Results arrive through the Paytm callbacks or onActivityResult. These either confirm
 * at once or set paymentInProgress so that onResume confirms, and handleBookingConfirmResponse
 * then closes the sheet and navigates or notifies the host.
 */
package com.tortarex.main.tortarex.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.BuildConfig
import com.tortarex.main.tortarex.DebugLog
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.MainActivity
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.analytics.AnalyticsManager
import com.tortarex.main.tortarex.analytics.models.EventsData
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener
import com.tortarex.main.tortarex.checkout.UpiAppsBottomSheet
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.common.PaymentHandler
import com.tortarex.main.tortarex.doctorConsultation.viewmodel.DoctorConsultationViewModel
import com.tortarex.main.tortarex.models.AddressResponse
import com.tortarex.main.tortarex.models.BookingConfirmResponse
import com.tortarex.main.tortarex.models.ConfigResponceModel
import com.tortarex.main.tortarex.models.PayUResponse
import com.tortarex.main.tortarex.models.PaytmResponse
import com.tortarex.main.tortarex.models.PhonePayHashResponse
import com.tortarex.main.tortarex.models.TimeSlotResponse
import com.tortarex.main.tortarex.mydentalplan.models.BookAppointmentRequest
import com.tortarex.main.tortarex.utils.DialogHelper
import com.tortarex.main.tortarex.utils.GsonTypes
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.paytm.pgsdk.TransactionManager

class PaymentSelectionFragment : BottomSheetDialogFragment(), PaymentHandler.PaymentUtilsInterface, View.OnClickListener, PaymentOptionAdapter.PaymentOptionListener {

    /**
     * Read from the "bookinf_id" argument in onCreate. It is sent as booking_id in both the
     * confirm and failure requests, and onCreateView shows it when the sheet is in payment-only
     * mode.
     */
    var bookingId: String? = null
        private set
    private var totalPayable: String? = null
    /**
     * Never set by any of the three factories shown, so it stays false unless the caller adds
     * "is_doctor" to the arguments itself. When true, only paytm options are listed, no
     * PaymentHandler is created, and confirm only reports the gateway to the host.
     */
    private var isDoctorBooking: Boolean = false
    private var bookingRequest: BookAppointmentRequest? = null

    /**
     * Set in onAttach and cleared in onDetach. handleBookingConfirmResponse treats a null value as
     * a sign that the sheet is detached and returns early.
     */
    private var context: Context? = null
    private var rootView: View? = null
    /**
     * Required. onAttach throws if the host does not implement PaymentCallback, so later uses of
     * the non-null assertion assume attachment.
     */
    private var paymentCallback: PaymentCallback? = null
    private var isOffer: Boolean = false
    private var fromMyBookings: Boolean = false
    /**
     * Set when Paytm or PayU report a finished transaction. onResume reads it to send the confirm
     * request once the user is back on this screen, then clears it. Cancel paths and
     * handleBookingConfirmResponse also clear it.
     */
    private var paymentInProgress: Boolean = false
    /**
     * In this mode every gateway failure or cancel calls onPaymentFailure on the host and closes
     * the sheet, instead of showing a toast or reporting the failure to the server.
     */
    private var forPaymentOnly: Boolean = false
    /**
     * Gateway results kept until buildPaymentParams copies their fields into the confirm request.
     * Each one is used only when the final payment_type matches its gateway.
     */
    private var paytmResponse: PaytmResponse? = null
    private var payUResponse: PayUResponse? = null
    private var phonePeData: PhonePayHashResponse.Data? = null
    private lateinit var viewModel: DoctorConsultationViewModel
    /**
     * Created only for non-doctor bookings, so launchPaymentGateway, which asserts non-null, is
     * reached only from that branch of onClick.
     */
    private var paymentHandler: PaymentHandler? = null
    private var bookingListener: BookingListener? = null
    private  var bookingIdTextView: TextView? = null

    private var paymentOptionsList: RecyclerView? = null
    /**
     * Empty means nothing has been chosen yet, and onClick refuses to continue in that state.
     * selectOption fills it with one of "cod", "payu", "paytm" or "phonepe".
     */
    private var selectedGateway: String = ""
    /**
     * allGateways holds every parsed option; displayedGateways is the subset handed to the
     * adapter, equal to allGateways except for doctor bookings.
     */
    private var allGateways: ArrayList<ConfigResponceModel.PaymentOptions>? = null
    private var displayedGateways: ArrayList<ConfigResponceModel.PaymentOptions>? = null
    private var selectedAddress: AddressResponse.Address? = null

    /**
     * Fallback gateway list, used only when AppPreferences holds no stored payment option JSON. It
     * is parsed with the same Gson type as the stored config.
     */
    private val defaultGatewaysJson = """
[
{
"display_name":"Netbanking/Paytm Wallet/Postpaid",
"gateway_type":"paytm",
"image":"https://cdn.example/stationery/mailer-assets/65a52dae32b22.png",
"default":true
},
 {
"display_name":"UPI/Credit Card/Debit Card",
"gateway_type":"phonepe",
"image":"https://cdn.example/stationery/mailer-assets/65a52da7da3aa.png",
"default":false
}
]""".trimIndent()

    /**
     * Applies the app's bottom sheet style to the dialog.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        // The host must implement PaymentCallback, or attaching fails with a RuntimeException.
        // BookingListener is optional and stays null when the host does not implement it.
        if (context is PaymentCallback) this@PaymentSelectionFragment.paymentCallback = context
        else throw RuntimeException("$context must implement OnPaymentListener")
        if (context is BookingListener) this@PaymentSelectionFragment.bookingListener = context
    }

    override fun onDetach() {
        context = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Missing keys fall back to null or false. "is_offer" is the only key with an explicit
            // default.
            if (arguments != null) {
                bookingId = requireArguments().getString("bookinf_id")
                totalPayable = requireArguments().getString("totalPayable")
                isDoctorBooking = requireArguments().getBoolean("is_doctor")
                bookingRequest = requireArguments().getParcelable("bookingData")
                fromMyBookings = requireArguments().getBoolean("fromMyBookings")
                forPaymentOnly = requireArguments().getBoolean("forPaymentOnly")
                isOffer = requireArguments().getBoolean("is_offer",false)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_payment_selection, container, false)
        try {
            // The booking ID row is visible only in payment-only mode with a non-empty ID. In
            // every other case it is hidden.
            bookingIdTextView = rootView?.findViewById<View>(R.id.booking_id_txt) as TextView

            // Local copy so the smart cast after isNullOrEmpty applies to a stable value.
            val bookingId = bookingId

            if (forPaymentOnly  && !bookingId.isNullOrEmpty()) {
                bookingIdTextView?.text = "Booking ID: $bookingId"
                bookingIdTextView?.visibility = View.VISIBLE
            } else {
                bookingIdTextView?.visibility = View.GONE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        // Any exception in this block is logged and the rest is skipped. For example, a null
        // totalPayable stops before the gateway list and click listener are set, which leaves an
        // empty, inert sheet.
        try {
            initViewModel()

            val btnConfirm = rootView!!.findViewById<Button>(R.id.bv_confirm)!!

            // Both the My Bookings entry and payment-only mode relabel the confirm button.
            if ((fromMyBookings || forPaymentOnly)){
                btnConfirm.text = "Pay Now"
            }
            val txtTotal = rootView!!.findViewById<TextView>(R.id.txt_total)!!
            paymentOptionsList =
                rootView!!.findViewById<RecyclerView>(R.id.paymentOptionRecyclerView)

            // Formats the amount with two decimals, so "499.5" is shown as "499.50" after the
            // currency symbol resource.
            txtTotal.text =
                requireContext().getString(R.string.ruppee_icon) + " " + String.format("%.2f", totalPayable!!.toDouble())

            // Stored gateway config, falling back to the built-in list
            val paymentJson = AppPreferences.getInstance().getPaymentOption(requireContext())
            // A non-empty stored config wins over the built-in list. Gson fails on malformed
            // stored JSON, and the catch below then skips the rest of setup.
            allGateways = if (!paymentJson.isNullOrEmpty()) {
                Gson().fromJson(paymentJson, GsonTypes.typePaymentOptions)
            } else {
                Gson().fromJson(defaultGatewaysJson, GsonTypes.typePaymentOptions)
            }

            // Doctor bookings keep only entries whose gateway_type is exactly "paytm". This
            // comparison is case-sensitive, unlike the ignoreCase checks elsewhere.
            if (isDoctorBooking) {
                displayedGateways = allGateways
                    ?.filter { it.gateway_type == "paytm" }
                    ?.let { ArrayList(it) }
            } else {
                displayedGateways = allGateways

                // PaymentHandler receives this fragment as its listener. Its gateway flows call
                // back into startPhonePeCheckout, startPaymentActivity, startPhonePeIntent or
                // showPaytmPage.
                paymentHandler = PaymentHandler(requireActivity(),bookingId)
                paymentHandler!!.setPaymentListener(this)
            }

            btnConfirm.setOnClickListener(this)

            setupPaymentOptions()

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return rootView
    }

    /**
     * Attaches a vertical list adapter only when there is at least one option. The adapter reports
     * taps back through selectOption, and isOffer is passed through to it.
     */
    private fun setupPaymentOptions() {
        try {
            val gateways = displayedGateways
            if (gateways != null && gateways.size > 0) {
                val adapter = PaymentOptionAdapter(requireActivity(), gateways, this,isOffer)
                val layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                paymentOptionsList!!.layoutManager = layoutManager
                paymentOptionsList!!.adapter = adapter
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Scoped to the activity, so the same DoctorConsultationViewModel instance is shared with
     * other fragments of that activity. A failure is only logged, which leaves the lateinit field
     * unset.
     */
    private fun initViewModel() {
        try {
            viewModel = ViewModelProvider(requireActivity()).get(DoctorConsultationViewModel::class.java)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Starts the flow matching selectedGateway, ignoring case. Only paytm, phonepe and payu start
     * a flow; any other value, including "cod", returns without action.
     */
    private fun launchPaymentGateway() {
        try {
            if (selectedGateway.equals("paytm", ignoreCase = true)) {
                paymentHandler!!.startPaytmPayment(totalPayable!!.toDouble(), false)
            } else if (selectedGateway.equals("phonepe", ignoreCase = true)) {
                paymentHandler!!.startPhonePeUpiFlow(totalPayable!!.toDouble())
            } else if (selectedGateway.equals("payu", ignoreCase = true)) {
                paymentHandler!!.startPayuPayment(totalPayable!!.toDouble(),false)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Closes the UPI app chooser only when the fragment found under that tag is a
     * UpiAppsBottomSheet, so a missing or different fragment is left alone.
     */
    private fun dismissPhonePeSheet() {
        try {
            val fragment = requireActivity().supportFragmentManager.findFragmentByTag("PhonePayUPIBottomSheetFragment")
            if (fragment is UpiAppsBottomSheet) {
                fragment.dismiss()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Opens data.redirectUrl as a view intent limited to data.packageName. The outcome returns to
     * onActivityResult under requestCode. phonePeData is stored first so buildPaymentParams can
     * add the PhonePe transaction ID and amount.
     */
    override fun startPhonePeCheckout(data: PhonePayHashResponse.Data, requestCode: Int) {
        try {
            phonePeData = data
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(data.redirectUrl)
            intent.setPackage(data.packageName)
            startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Launches from the fragment so that the result is delivered to this fragment's
     * onActivityResult.
     */
    override fun startPaymentActivity(intent: Intent, requestCode: Int) {
        try {
            startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Stores the PhonePe data before launching, for the same reason as startPhonePeCheckout.
     */
    override fun startPhonePeIntent(intent: Intent, requestCode: Int, data: PhonePayHashResponse.Data) {
        try {
            phonePeData = data
            startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Runs the Paytm transaction on the page at host, with app invoke disabled. Each callback
     * below follows one rule: in payment-only mode it notifies the host of failure and dismisses.
     * Otherwise it shows a message, reports the failure to the server, or does nothing.
     */
    override fun showPaytmPage(order: PaytmOrder, host: String) {
        try {
            val transactionManager = TransactionManager(order, object : PaytmPaymentTransactionCallback {
                override fun someUIErrorOccurred(s: String?) {
                    try {
                        // With an empty or null message outside payment-only mode, nothing is
                        // shown.
                        if (forPaymentOnly) {
                            if (paymentCallback != null) {
                                paymentCallback!!.onPaymentFailure(bookingId, totalPayable)
                            }
                            try {
                                this@PaymentSelectionFragment.dismiss()
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        } else {
                            if (s != null && !s.isEmpty()) AppUtils.showToast(context, s)
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                override fun onTransactionResponse(bundle: Bundle?) {
                    try {
                        // A non-null bundle is asserted; a null one is caught and logged below. A
                        // "TXN_FAILURE" status ends here. Outside payment-only mode it shows
                        // RESPMSG and reports type 3 (Paytm) with the ORDERID.
                        if (bundle!!.get("STATUS") == "TXN_FAILURE") {
                            try {
                                if (forPaymentOnly) {
                                    if (paymentCallback != null) {
                                        paymentCallback!!.onPaymentFailure(bookingId, totalPayable)
                                    }
                                    try {
                                        this@PaymentSelectionFragment.dismiss()
                                    } catch (e: java.lang.Exception) {
                                        AppUtils.logException(e)
                                    }
                                } else {
                                    AppUtils.showToast(context, bundle.getString("RESPMSG"))
                                    reportPaymentFailure(bookingId, bundle["ORDERID"] as String?, 3)
                                }
                            } catch (e: java.lang.Exception) {
                                AppUtils.logException(e)
                            }
                            return
                        }

                        // Any status other than TXN_FAILURE is treated as finished. The fields are
                        // copied into paytmResponse, and the confirm request is sent later from
                        // onResume with code 3.
                        val paymentType = bundle.get("PAYMENTMODE") as String?
                        val message = bundle.get("RESPMSG") as String?
                        val txnId = bundle.get("TXNID") as String?
                        val amount = bundle.get("TXNAMOUNT") as String?
                        val status = bundle.get("STATUS") as String?
                        val orderId = bundle.get("ORDERID") as String?
                        paytmResponse = PaytmResponse(paymentType, message, txnId, amount, status, orderId)
                        paymentInProgress = true
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                override fun networkNotAvailable() {
                    try {
                        if (forPaymentOnly) {
                            if (paymentCallback != null) {
                                paymentCallback!!.onPaymentFailure(bookingId, totalPayable)
                            }
                            try {
                                this@PaymentSelectionFragment.dismiss()
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        } else {
                            // Outside payment-only mode only a toast is shown, and the sheet stays
                            // open for another try.
                            AppUtils.showToast(context, "Internet connection is not available.")
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                override fun onErrorProceed(s: String?) {
                    try {
                        if (forPaymentOnly) {
                            if (paymentCallback != null) {
                                paymentCallback!!.onPaymentFailure(bookingId, totalPayable)
                            }
                            try {
                                this@PaymentSelectionFragment.dismiss()
                            } catch (e: java.lang.Exception) {
                                AppUtils.logException(e)
                            }
                        } else {
                            // This handler shows its toast with the activity, while the sibling
                            // handlers use the stored context.
                            if (s != null && !s.isEmpty()) AppUtils.showToast(activity, s)
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                override fun onTransactionCancel(s: String, bundle: Bundle?) {
                    try {
                        if (forPaymentOnly) {
                            if (paymentCallback != null) {
                                paymentCallback!!.onPaymentFailure(bookingId, totalPayable)
                            }
                            try {
                                this@PaymentSelectionFragment.dismiss()
                            } catch (e: java.lang.Exception) {
                                AppUtils.logException(e)
                            }
                        } else {
                            try {
                                // Reports the cancel as a Paytm failure (type 3). The order ID is
                                // null when the SDK passes no bundle.
                                reportPaymentFailure(
                                    bookingId,
                                    bundle?.get("ORDERID") as String?,
                                    3
                                )
                                if (bundle != null) AppUtils.showToast(context, bundle.getString("RESPMSG"))
                            } catch (e: java.lang.Exception) {
                                AppUtils.logException(e)
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                override fun onErrorLoadingWebPage(i: Int, s: String?, s1: String?) {
                    try {
                        if (forPaymentOnly) {
                            if (paymentCallback != null) {
                                paymentCallback!!.onPaymentFailure(bookingId, totalPayable)
                            }
                            try {
                                this@PaymentSelectionFragment.dismiss()
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        } else {
                            if (s != null && !s.isEmpty()) AppUtils.showToast(context, s)
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                override fun clientAuthenticationFailed(s: String?) {
                    try {
                        if (forPaymentOnly) {
                            if (paymentCallback != null) {
                                paymentCallback!!.onPaymentFailure(bookingId, totalPayable)
                            }
                            try {
                                this@PaymentSelectionFragment.dismiss()
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        } else {
                            if (s != null && !s.isEmpty()) AppUtils.showToast(context, s)
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                // Outside payment-only mode, backing out of the Paytm page does nothing here, so
                // the sheet stays open.
                override fun onBackPressedCancelTransaction() {
                    try {
                        if (forPaymentOnly) {
                            if (paymentCallback != null) {
                                paymentCallback!!.onPaymentFailure(bookingId, totalPayable)
                            }
                            try {
                                DebugLog.debug("dev_eroro", "hello")
                                this@PaymentSelectionFragment.dismiss()
                            } catch (e: java.lang.Exception) {
                                AppUtils.logException(e)
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            })
            // The result is tied to the activity with PAYTM_REQUEST_CODE, and the outcome is
            // handled by the callback object above.
            transactionManager.setShowPaymentUrl(host)
            transactionManager.setAppInvokeEnabled(false)
            transactionManager.startTransaction(requireActivity(), PaymentHandler.PAYTM_REQUEST_CODE)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Checked on its own, outside the chain below. A successful B2B result therefore also
        // falls through to the final else branch, which clears paymentInProgress and dismisses the
        // UPI sheet a second time.
        if (requestCode == PaymentHandler.PHONEPE_B2B_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                confirmBooking(4)
                dismissPhonePeSheet()
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
        // PhonePe success confirms at once with code 4, without waiting for onResume.
        if (requestCode == PaymentHandler.PHONEPE_INTENT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                confirmBooking(4)
                dismissPhonePeSheet()
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } else if ((requestCode == PaymentHandler.PHONEPE_B2B_REQUEST_CODE || requestCode == PaymentHandler.PHONEPE_INTENT_REQUEST_CODE) && resultCode == Activity.RESULT_CANCELED) {
            try {
                if (forPaymentOnly) {
                    if (paymentCallback != null) {
                        paymentCallback!!.onPaymentFailure(bookingId, totalPayable)
                    }
                    try {
                        this@PaymentSelectionFragment.dismiss()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                } else {
                    confirmBooking(4)
                    dismissPhonePeSheet()
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } else if (requestCode == PaymentHandler.PAYU_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                if (data != null) {
                    val response = data.getStringExtra("payu_response")
                    payUResponse = Gson().fromJson(response, PayUResponse::class.java)
                    paymentInProgress = true
                }
            } catch (e: java.lang.Exception) {
                AppUtils.logException(e)
            }
        } else if (requestCode == PaymentHandler.PAYU_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED && data != null) {
            try {
                paymentInProgress = false
                val response = data.getStringExtra("payu_response")
                payUResponse = Gson().fromJson(response, PayUResponse::class.java)
                AppUtils.showToast(context, payUResponse?.errorMessage)
                reportPaymentFailure(bookingId, payUResponse?.txnid, 2)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } else if (requestCode == 1101 && resultCode == Activity.RESULT_OK) {
            try {
                if (data != null && data.getParcelableExtra<Parcelable?>("time_slot_obj") != null) {
                    selectedAddress = data.getParcelableExtra("selected_address_obj")
                }
            } catch (e: java.lang.Exception) {
                AppUtils.logException(e)
            }
        } else {
            paymentInProgress = false
            dismissPhonePeSheet()
        }
    }

    /**
     * The confirm button needs a selected gateway. Doctor bookings pass a normalized name to the
     * host and close, so "payu" becomes "online". Other bookings start the gateway flow here.
     */
    override fun onClick(v: View) {
        try {
            if (v.id == R.id.bv_confirm) {
                if (selectedGateway.isEmpty()) {
                    Toast.makeText(requireActivity(), "Please select payment gateway", Toast.LENGTH_SHORT).show()
                    return
                }

                AnalyticsManager.getInstance().trackEvent(activity, EventsData.getInstance("Payment_Options", "Clicked_on_Confirm_Booking", null))

                if (isDoctorBooking) {
                    if (selectedGateway.equals("paytm", ignoreCase = true)) {
                        selectedGateway = "paytm"
                    } else if (selectedGateway.equals("phonepe", ignoreCase = true)) {
                        selectedGateway = "phonepe"
                    } else if (selectedGateway.equals("payu", ignoreCase = true)) {
                        selectedGateway = "online"
                    }
                    paymentCallback!!.onGatewayConfirmed(selectedGateway)
                    this@PaymentSelectionFragment.dismiss()
                } else {
                    launchPaymentGateway()
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Sends the deferred confirm once the user is back from Paytm or PayU. The code is chosen by
     * gateway: paytm 3, phonepe 4, payu 2. For doctor bookings the flag is left set and nothing is
     * sent.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (paymentInProgress) {
                if (!isDoctorBooking) {
                    if (selectedGateway.equals("paytm", ignoreCase = true)) {
                        confirmBooking(3)
                    } else if (selectedGateway.equals("phonepe", ignoreCase = true)) {
                        confirmBooking(4)
                    } else if (selectedGateway.equals("payu", ignoreCase = true)) {
                        confirmBooking(2)
                    }
                    paymentInProgress = false
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Normalizes the tapped option's gateway_type to lower case. An unrecognized or null type
     * leaves the previous selection unchanged.
     */
    override fun selectOption(paymentOptions: ConfigResponceModel.PaymentOptions) {
        try {
            val params: Map<String, String> = HashMap()
            if (paymentOptions.gateway_type != null) {
                val type = paymentOptions.gateway_type
                if (type.equals("cod", ignoreCase = true)) {
                    try {
                        selectedGateway = "cod"
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                } else if (type.equals("payu", ignoreCase = true)) {
                    try {
                        selectedGateway = "payu"
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                } else if (type.equals("paytm", ignoreCase = true)) {
                    try {
                        selectedGateway = "paytm"
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                } else if (type.equals("phonepe", ignoreCase = true)) {
                    try {
                        selectedGateway = "phonepe"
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
     * Shows a progress dialog and then queues the booking_confirm POST. Success goes to
     * handleBookingConfirmResponse. A network error only dismisses the dialog, so the sheet stays
     * open.
     */
    private fun confirmBooking(paymentCode: Int) {
        AppUtils.showProgressDialog(context, "Please wait", R.color.white)
        val request = GsonPostRequest(
            "customer/account/booking_confirm",
            BookingConfirmResponse::class.java,
            Response.Listener { response: BookingConfirmResponse? ->
                handleBookingConfirmResponse(this@PaymentSelectionFragment,
                    response
                )
            },
            ErrorResponseListener(activity, { volleyError: VolleyError? -> onBookingError(volleyError) }),
            buildPaymentParams(paymentCode)
        )
        TortarexApplication.getRequestQueue().add(request)
    }

    private fun onBookingError(volleyError: VolleyError?) {
        AppUtils.dismissProgressDialog()
    }

    // paymentType: 2 = online (PayU), 3 = Paytm
    private fun reportPaymentFailure(bookingId: String?, paymentId: String?, paymentType: Int) {
        val params: HashMap<String, String?> = HashMap()
        params.put("booking_id", bookingId)
        params.put("user_id", AppPreferences.getInstance().getUserId(activity))
        params.put("source", "consumer_app")
        params.put("app_version", BuildConfig.VERSION_CODE.toString())

        if (paymentType == 2) {
            params.put("payment_type", "online")
            params.put("paytmOrderId", paymentId)
            params.put("txnid", paymentId)
        } else if (paymentType == 3) {
            params.put("payment_type", "paytm")
            params.put("paytmOrderId", paymentId)
            params.put("txnid", paymentId)
        }

        val request = GsonPostRequest(
            "customer/account/payment_fail",
            BookingConfirmResponse::class.java,
            Response.Listener { response: BookingConfirmResponse? ->
                onPaymentFailureResponse(
                    response
                )
            },
            ErrorResponseListener(activity, { volleyError: VolleyError? -> onPaymentFailureError(volleyError) }),
            params
        )
        TortarexApplication.getRequestQueue().add(request)
    }

    /**
     * Both payment_fail outcomes are ignored.
     */
    private fun onPaymentFailureResponse(response: BookingConfirmResponse?) {}
    private fun onPaymentFailureError(volleyError: VolleyError?) {}

    /**
     * Builds the confirm request body. A payment_type is first derived from selectedGateway, then
     * replaced by paymentCode 1 to 4. For example, a payu selection with code 4 sends "phonepe".
     * Gateway-specific fields follow for the final type. Any exception returns null.
     */
    fun buildPaymentParams(paymentCode: Int): HashMap<String, String?>? {
        val params: HashMap<String, String?>? = HashMap<String, String?>()
        try {
            params?.put("user_id", AppPreferences.getInstance().getUserId(activity))
            params?.put("booking_id", bookingId)
            params?.put("app_version", BuildConfig.VERSION_CODE.toString())

            if (selectedGateway.equals("paytm", ignoreCase = true)) {
                params!!["payment_type"] = "paytm"
            } else if (selectedGateway.equals("phonepe", ignoreCase = true)) {
                params!!["payment_type"] = "phonepe"
            } else if (selectedGateway.equals("payu", ignoreCase = true)) {
                params!!["payment_type"] = "online"
            }
            params!!["app_version"] = BuildConfig.VERSION_CODE.toString()
            // 1 = cod, 2 = online (PayU), 3 = Paytm, 4 = PhonePe
            when (paymentCode) {
                1 -> params["payment_type"] = "cod"
                2 -> params["payment_type"] = "online"
                3 -> params["payment_type"] = "paytm"
                4 -> params["payment_type"] = "phonepe"
            }

            // PayU fields are added only when the final type is "online" and a PayU response was
            // stored. amount_to_be_paid comes from totalPayable here.
            if ("online" == params!!["payment_type"] && payUResponse != null) {
                params["mode"] = payUResponse!!.mode
                params["unmappedstatus"] = payUResponse!!.unmappedstatus
                params["txnid"] = payUResponse!!.txnid
                params["amount_collected"] = payUResponse!!.amount
                params["amount_to_be_paid"] = totalPayable.toString()
                if (payUResponse!!.cardCategory != null) {
                    params["cardCategory"] = payUResponse!!.cardCategory
                }
                params["payment_source"] = payUResponse!!.paymentSource
                params["PG_TYPE"] = payUResponse!!.pgType
                params["status"] = payUResponse!!.status
                params["productinfo"] = bookingId
            }

            // For Paytm, amount_to_be_paid repeats the collected amount from the response rather
            // than totalPayable.
            if ("paytm" == params!!["payment_type"] && paytmResponse != null) {
                params["mode"] = paytmResponse!!.mode
                params["mid"] = TortarexApplication.getExpediaId()
                params["unmappedstatus"] = paytmResponse!!.unmappedstatus
                params["txnid"] = paytmResponse!!.txnid
                params["amount_collected"] = paytmResponse!!.amount_collected
                params["amount_to_be_paid"] = paytmResponse!!.amount_collected
                params["payment_source"] = "PayTM"
                params["PG_TYPE"] = "PayTM"
                params["status"] = paytmResponse!!.status
                params["productinfo"] = bookingId
                params["paytmOrderId"] = paytmResponse!!.getPaytmOrderId()
            }

            // PhonePe sends its transaction ID under the paytmOrderId key, next to the collected
            // amount from the stored data.
            if ("phonepe" == params!!["payment_type"] && phonePeData != null) {
                params["mid"] = "YOUR_PHONEPE_MERCHANT_ID"
                params["paytmOrderId"] = phonePeData!!.txnId
                params["amount_collected"] = phonePeData!!.amount
            }
            params["source"] = "consumer_app"
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
            return null
        }
        return params
    }

    /**
     * Host contract. Only onGatewayConfirmed must be implemented; the other two have empty
     * defaults.
     */
    interface PaymentCallback {
        fun onBookingCompleted(bookingId: String?) {}
        fun onPaymentFailure(bookingId: String?, amount: String?) {}
        fun onGatewayConfirmed(gateway: String)
    }

    /**
     * Optional host contract, used after a successful confirm when the sheet was opened from My
     * Bookings.
     */
    interface BookingListener {
        fun onMyBookingsPaymentDone()
    }

    companion object {
        @JvmStatic
        fun newInstance(isOffer: Boolean?,bookingId: String?, amount: String?, isForMyBooking: Boolean?): PaymentSelectionFragment {
            val f = PaymentSelectionFragment()
            val args = Bundle()
            args.putString("bookinf_id", bookingId)
            args.putString("totalPayable", amount)
            args.putBoolean("fromMyBookings", isForMyBooking!!)
            isOffer?.let {
                args.putBoolean("is_offer",it)
            }
            f.arguments = args
            return f
        }

        /**
         * Lives in the companion and receives the fragment explicitly. It returns early if the
         * fragment is detached. Otherwise it clears the progress dialog and flag and shows the
         * server message on failure. On success it dismisses the sheet and then navigates or
         * notifies the host.
         */
        private fun handleBookingConfirmResponse(
            fragment: PaymentSelectionFragment,
            response: BookingConfirmResponse?
        ) {
            try {
                if (fragment.context == null) return
                AppUtils.dismissProgressDialog()
                fragment.paymentInProgress = false
                if (response == null) return
                // A failed confirm leaves the sheet open, so the user can pick a gateway again.
                if (response.isSuccess == false) {
                    DialogHelper.showAlertDialog(
                        fragment.requireActivity(),
                        "",
                        "" + response.message,
                        true
                    )
                    return
                }
                try {
                    fragment.dismiss()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                // Outside My Bookings, a BaseActivity host receives an OrderSummaryFragment. No
                // screen is pushed when bookingConfirmData is null.
                if (!fragment.fromMyBookings) {
                    if (fragment.context is BaseActivity) {
                        if (response.bookingConfirmData != null) {
                            val fastingTime = response.bookingConfirmData!!.fasting_time
                            // The first OrderSummaryFragment argument is false only when fasting
                            // is exactly "0" and true for any other value, including null.
                            if ("0" == response.bookingConfirmData!!.fasting) {
                                (fragment.context as BaseActivity).pushFragmentWithBackStack(
                                    OrderSummaryFragment.newInstance(
                                        false,
                                        fastingTime,
                                        fragment.bookingId,
                                        "",
                                        "",
                                        false,
                                        false,
                                        "",
                                        null,
                                        response.bookingConfirmData!!.prolactinText
                                    )
                                )
                            } else {
                                (fragment.context as BaseActivity).pushFragmentWithBackStack(
                                    OrderSummaryFragment.newInstance(
                                        true,
                                        fastingTime,
                                        fragment.bookingId,
                                        "",
                                        "",
                                        false,
                                        false,
                                        "",
                                        null,
                                        response.bookingConfirmData!!.prolactinText
                                    )
                                )
                            }
                        }
                    } else if (fragment.getContext() is MainActivity) {
                        try {
                            if (fragment.paymentCallback != null) {
                                fragment.paymentCallback!!.onBookingCompleted(fragment.bookingId)
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                } else {
                    // From My Bookings, only the optional BookingListener is told, and no screen
                    // is pushed.
                    try {
                        if (fragment.bookingListener != null) fragment.bookingListener!!.onMyBookingsPaymentDone()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        /**
         * hardCopy must be non-null because of the assertion. onCreate reads only "bookinf_id" and
         * "totalPayable" among the keys written here.
         */
        @JvmStatic
        fun newInstanceWithSlot(
            bookingId: String?,
            slot: TimeSlotResponse.TimeSlot?,
            orderAmount: String?,
            hardCopy: Double?,
            couponCode: String?,
            couponCodeAmount: String?,
            totalPayable: String?,
            convenienceFee: String?,
            convenienceFeeInfo: String?
        ): PaymentSelectionFragment {
            val f = PaymentSelectionFragment()
            val args = Bundle()
            args.putString("bookinf_id", bookingId)
            args.putParcelable("time", slot)
            args.putString("orderAmount", orderAmount)
            args.putDouble("hardCopy", hardCopy!!)
            args.putString("CouponCode", couponCode)
            args.putString("couponCodeAmount", couponCodeAmount)
            args.putString("totalPayable", totalPayable)
            args.putString("convenienceFee", convenienceFee)
            args.putString("convenienceFeeInfo", convenienceFeeInfo)
            f.arguments = args
            return f
        }

        /**
         * Both Boolean flags except isOffer are asserted non-null. Passing forPaymentOnly true
         * switches every gateway failure to host notification and dismissal.
         */
        fun newInstanceForPaymentOnly(bookingId: String?, amount: String?, isForMyBooking: Boolean?, forPaymentOnly: Boolean?,isOffer: Boolean?): PaymentSelectionFragment {
            val f = PaymentSelectionFragment()
            val args = Bundle()
            args.putString("bookinf_id", bookingId)
            args.putString("totalPayable", amount)
            args.putBoolean("fromMyBookings", isForMyBooking!!)
            args.putBoolean("forPaymentOnly", forPaymentOnly!!)
            isOffer?.let {
                args.putBoolean("is_offer",it)
            }
            f.arguments = args
            return f
        }
    }
}
