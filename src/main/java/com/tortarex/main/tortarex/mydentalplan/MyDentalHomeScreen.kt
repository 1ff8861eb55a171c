/*
 * Books a dental-plan appointment from one screen. It loads the service price, then lets the user
 * pick a family member, a clinic, a date and a time slot, optionally apply a coupon, book the
 * appointment and pay for it. Each server call goes through an activity-scoped view model and
 * returns an observable Resource; a matching result method reacts to LOADING, SUCCESS and ERROR by
 * showing or dismissing the progress dialog and updating private fields. Those fields (customerId,
 * clinicId, providerId, selectedDate, selectedTime, payableAmount, orderId) are checked by
 * validateBookingForm and later read by buildConfirmRequest. A booking with a positive order price
 * goes to PaymentHandler, and the Paytm callback or onActivityResult then either confirms the
 * booking or reports a failed payment.
 */
package com.tortarex.main.tortarex.mydentalplan

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.google.gson.Gson
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.common.PaymentActions
import com.tortarex.main.tortarex.common.PaymentHandler
import com.tortarex.main.tortarex.databinding.FragmentDentalPlanHomepageBinding
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorPriceModel
import com.tortarex.main.tortarex.doctorConsultation.ui.DoctorConsultationFragment
import com.tortarex.main.tortarex.doctorConsultation.viewmodel.DoctorConsultationViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.models.BaseRequestClass
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.models.PayUResponse
import com.tortarex.main.tortarex.models.PaytmResponse
import com.tortarex.main.tortarex.models.PhonePayHashResponse
import com.tortarex.main.tortarex.mydentalplan.models.BookAppointmentRequest
import com.tortarex.main.tortarex.mydentalplan.models.BookAppointmentResponse
import com.tortarex.main.tortarex.mydentalplan.models.ClinicResponseModel
import com.tortarex.main.tortarex.mydentalplan.models.ClinicTimeRequest
import com.tortarex.main.tortarex.mydentalplan.models.DentalTimeSlot
import com.tortarex.main.tortarex.mydentalplan.models.MDPConfirmRequest
import com.tortarex.main.tortarex.mydentalplan.models.MDPConfirmationResponse
import com.tortarex.main.tortarex.mydentalplan.models.MDPCouponRequest
import com.tortarex.main.tortarex.mydentalplan.models.MDPFailRequest
import com.tortarex.main.tortarex.mydentalplan.models.ServicePriceResponse
import com.tortarex.main.tortarex.mydentalplan.viewModel.MyDentalPlanViewModel
import com.tortarex.main.tortarex.ui.SelectMemberBottomSheetFragment
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.ui.viewModels.ReviewAddOnViewModel
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.paytm.pgsdk.TransactionManager
import java.util.Calendar

class MyDentalHomeScreen : Fragment(), DatePickerDialog.OnDateSetListener, PaymentHandler.PaymentUtilsInterface {
    /**
     * Spinner index of the last chosen time. Index 0 is the "Select Time" entry that
     * populateTimeSpinner inserts. onCreateView re-selects this index when timeSlots holds
     * entries.
     */
    private var selectedSlotPosition = 0
    /**
     * Holds the date in the dd-MM-yyyy form built by onDateSet, which is also the pattern passed
     * to parseDate. It is empty until a date is picked, and it is reset to empty when a Sunday is
     * picked.
     */
    private var selectedDate = ""
    /**
     * The next three ids are empty until a member or clinic arrives through the shared view model.
     * validateBookingForm rejects the form while any of them is empty.
     */
    private var customerId = ""
    private var providerId = ""
    private var clinicId = ""
    private lateinit var datePickerDialog: DatePickerDialog
    /**
     * Decides whether the apply button applies or removes a coupon. While it is true,
     * submitBooking sends the coupon field's text, and otherwise it sends an empty code.
     */
    private var couponApplied = false
    lateinit var binding: FragmentDentalPlanHomepageBinding
    /**
     * The open slots from the last slot fetch. This is the same list object that
     * populateTimeSpinner prepends "Select Time" to. It is null when no slot is open.
     */
    private var timeSlots: ArrayList<String>? = null
    private var selectedTime = ""
    /**
     * Set by a successful price fetch. validateCoupon needs it, and its service_id goes into the
     * booking request.
     */
    private var servicePriceData: ServicePriceResponse.Data? = null
    /**
     * The gateway string passed to submitBooking. "paytm" and "online" choose both which payment
     * is started and the mode passed to confirmAppointmentRequest.
     */
    private var paymentGateway = ""
    /**
     * Amount shown to payment as text. It comes from the service total, then from a coupon total,
     * then from the booked order price, whichever was set last.
     */
    private var payableAmount = ""
    /**
     * The order_id of the last successful booking. It is sent as booking_id in both the
     * confirmation request and the failure report.
     */
    private var orderId = ""
    private var payUResponse: PayUResponse? = null
    private var paytmResponse: PaytmResponse? = null
    /**
     * The last booking request sent. buildConfirmRequest copies its customer, date, clinic, slot
     * and service fields into the confirmation.
     */
    private var bookAppointmentRequest: BookAppointmentRequest? = null
    /**
     * The host activity, assigned in onAttach. It receives the payable total as an Int whenever
     * the price or the coupon result changes.
     */
    private lateinit var mListener: DoctorConsultationFragment.OnPriceInteraction
    private var sharedViewModel: ReviewAddOnViewModel? = null
    private lateinit var viewModelDoctor: DoctorConsultationViewModel
    private lateinit var dentalViewModel: MyDentalPlanViewModel
    /**
     * The view models are taken from the activity's ViewModelProvider, so their LiveData is shared
     * with other fragments of the same activity and outlives this fragment. This must run after
     * binding is inflated because it touches binding and starts the price fetch.
     */
    private fun initViewModels() {
        try {
            sharedViewModel = ViewModelProvider(requireActivity())[ReviewAddOnViewModel::class.java]
            viewModelDoctor = ViewModelProvider(requireActivity())[DoctorConsultationViewModel::class.java]
            dentalViewModel = ViewModelProvider(requireActivity())[MyDentalPlanViewModel::class.java]
            selectedDate = ""
            binding.setTitle("")
            setupCouponWatcher()
            fetchServicePrice()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Called with no arguments from outside this class, for example through the homeScreen binding
     * variable. It stops at the first missing form field, then decides whether a payment is needed
     * from payableAmount.
     */
    fun proceedToPayment() {
        if (!validateBookingForm()) {
            return
        }
        // A value that does not parse, such as "" or "null", gives null here and shows an alert
        // instead of continuing.
        val amount = payableAmount.toDoubleOrNull()
        if (amount == null) {
            AppUtils.showAlert(requireActivity(), "Something went wrong.")
            return
        }
        // A positive amount, e.g. "499.0", opens the payment selection dialog with that text as
        // totalPayable. Zero or a negative amount books directly with an empty gateway string.
        if (amount > 0) {
            try {
                val bundle = Bundle()
                bundle.putBoolean("is_doctor", true)
                bundle.putString("totalPayable", payableAmount)
                Navigation.findNavController(binding.root).navigate(R.id.paymentSelectionDialog, bundle)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } else {
            submitBooking("")
        }
    }

    /**
     * Emptying the coupon field clears the error message text. The error view's visibility is left
     * as it was.
     */
    private fun setupCouponWatcher() {
        try {
            binding.couponEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
                override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                    if (charSequence.length == 0) {
                        binding.couponErrorText.text = ""
                    }
                }

                override fun afterTextChanged(editable: Editable) {}
            })
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Forwards the applied or removed coupon state to the view model's setProgress. A failure
     * there is only logged.
     */
    private fun updateCouponState(isApplied: Boolean?) {
        try {
            dentalViewModel.setProgress(isApplied)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Runs at start and again when a coupon is removed, so payableAmount and the listener go back
     * to the undiscounted total. Each call registers a new observer.
     */
    private fun fetchServicePrice() {
        try {
            // The result of getServiceDetails is read as a ServicePriceResponse. It is tied to the
            // view lifecycle, so updates stop when the view is destroyed.
            dentalViewModel.getServiceDetails(ApiPostRequest(BaseRequestClass())).observe(viewLifecycleOwner) { resource ->
                onServicePriceResult(resource)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Only a non-null response with status true and non-null data changes state. Any other SUCCESS
     * result just dismisses the dialog.
     */
    private fun onServicePriceResult(resource: Resource<*>) {
        when (resource.status) {
            Resource.Status.LOADING -> try {
                AppUtils.showProgressDialog(requireActivity(), "loading...", R.color.white)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            Resource.Status.SUCCESS -> try {
                val servicePriceResponse = resource.data as ServicePriceResponse?
                AppUtils.dismissProgressDialog()
                if (servicePriceResponse != null) {
                    if (servicePriceResponse.status) {
                        val priceData = servicePriceResponse.data
                        if (priceData != null) {
                            // payableAmount is set before the total is converted. A null total
                            // leaves it as "null", which proceedToPayment later refuses. The !!
                            // below then throws, and the exception is only logged.
                            payableAmount = "${priceData.total}"
                            servicePriceData = priceData
                            mListener.onPriceChanged(priceData.total!!.toInt())
                        }
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            Resource.Status.ERROR -> try {
                AppUtils.dismissProgressDialog()
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    /**
     * Inserts "Select Time" at index 0 of the given list itself, so the caller's list (timeSlots)
     * changes as well. Choosing index 0 clears selectedTime but leaves selectedSlotPosition
     * unchanged.
     */
    private fun populateTimeSpinner(slots: ArrayList<String>) {
        try {
            slots.add(0, "Select Time")
            val adapter = ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_item, slots)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinner.adapter = adapter
            binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>, view: View, position: Int, j: Long) {
                    try {
                        // Any selection hides the "choose a time" message that validateBookingForm
                        // shows.
                        binding.eighthText.visibility = View.GONE
                        if (position > 0) {
                            selectedTime = adapterView.getItemAtPosition(position).toString()
                            selectedSlotPosition = position
                        } else {
                            selectedTime = ""
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Builds the booking from the fields as they stand now and keeps the request so that
     * buildConfirmRequest can use it after payment. gatewayType is "" for free bookings and is
     * stored in paymentGateway.
     */
    fun submitBooking(gatewayType: String) {
        try {
            paymentGateway = gatewayType
            val service = servicePriceData
            // Typing into the coupon field is blocked once a coupon is applied, so the text sent
            // is the code that was accepted.
            val couponCode = if (couponApplied) binding.couponEditText.text.toString() else ""
            val mobile = AppPreferences.getInstance().getMobile(requireActivity())
            bookAppointmentRequest = BookAppointmentRequest(
                customerId,
                selectedDate,
                providerId,
                clinicId,
                selectedTime,
                service?.service_id,
                couponCode,
                mobile
            )
            // The !! cannot fail because the request was assigned on the line above.
            val request = ApiPostRequest(bookAppointmentRequest!!)
            dentalViewModel.bookAppointment(request).observe(viewLifecycleOwner) { resource ->
                onBookAppointmentResult(
                    gatewayType,
                    resource
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * On a successful booking, the order price decides the next step. A positive price stores the
     * amount and the order id and starts Paytm or PayU with this fragment as the payment listener.
     * Any other price dismisses the dialog and opens the booking list. For example, an order_price
     * of 250 sets payableAmount to "250" and starts PayU with 250.0 when the gateway is "online".
     */
    private fun onBookAppointmentResult(gatewayType: String, resource: Resource<*>) {
        try {
            when (resource.status) {
                Resource.Status.LOADING -> {
                    AppUtils.showProgressDialog(requireActivity(), "Please wait", R.color.white)
                    return
                }

                Resource.Status.SUCCESS -> try {
                    val bookResponse = resource.data as BookAppointmentResponse
                    if (bookResponse.status == true) {
                        val orderData = bookResponse.data
                        if (orderData != null) {
                            val orderList = orderData.list
                            if (orderList != null) {
                                // A null order_price throws here, and the exception is caught and
                                // logged by the surrounding try.
                                if (orderList.order_price!!.toDouble() > 0) {
                                    payableAmount = "${orderList.order_price}"
                                    orderId = "" + orderList.order_id
                                    val paymentHandler = PaymentHandler(activity, orderList.order_id, true)
                                    paymentHandler.setPaymentListener(this)
                                    // The Paytm path keeps the progress dialog open; showPaytmPage
                                    // dismisses it later. A gatewayType other than "paytm" or
                                    // "online" starts no payment but still returns here.
                                    if (gatewayType == "paytm") {
                                        paymentHandler.startPaytmPayment(orderList.order_price!!.toDouble(), false)
                                    } else if (gatewayType == "online") {
                                        try {
                                            AppUtils.dismissProgressDialog()
                                        } catch (e: Exception) {
                                            AppUtils.logException(e)
                                        }
                                        paymentHandler.startPayuPayment(orderList.order_price!!.toDouble(), false)
                                    }
                                    return
                                }
                                try {
                                    AppUtils.dismissProgressDialog()
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }
                                Navigation.findNavController(binding.root).navigate(R.id.myDentalBookingListFragment)
                                return
                            }
                        }
                    } else {
                        // A booking refused by the server shows its message and leaves orderId and
                        // payableAmount unchanged.
                        AppUtils.dismissProgressDialog()
                        AppUtils.showToast(requireActivity(), bookResponse.message)
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                Resource.Status.ERROR -> try {
                    AppUtils.dismissProgressDialog()
                    AppUtils.showToast(requireActivity(), resource.message)
                } catch (e2: Exception) {
                    AppUtils.logException(e2)
                }

                else -> return
            }
        } catch (e3: Exception) {
            AppUtils.logException(e3)
        }
    }

    /**
     * Works as a toggle. Removing a coupon unlocks the field, restores the Apply label, clears the
     * text and fetches the price again so the discount is dropped. Applying a coupon goes through
     * applyCoupon.
     */
    fun onApplyCoupon() {
        try {
            if (couponApplied) {
                couponApplied = false
                updateCouponState(false)
                binding.couponEditText.isFocusableInTouchMode = true
                binding.couponEditText.isLongClickable = true
                binding.couponEditText.isFocusable = true
                binding.applyCouponButton.text = getString(R.string.apply)
                binding.couponEditText.setText("")
                fetchServicePrice()
            } else {
                applyCoupon()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Checks the coupon text and the loaded price first, then the whole booking form. The order of
     * these checks decides which error the user sees.
     */
    private fun applyCoupon() {
        try {
            if (!validateCoupon()) {
                return
            }
            if (!validateBookingForm()) {
                return
            }
            // Total and service id are joined to "", so a missing servicePriceData value is sent
            // as the text "null". That case is already stopped by validateCoupon, which requires
            // servicePriceData.
            val couponPayload = MDPCouponRequest(
                servicePriceData?.doctor_id,
                AppPreferences.getInstance().getUserId(requireActivity()),
                customerId, binding.couponEditText.text.toString(),
                "" + servicePriceData?.total,
                "" + servicePriceData?.service_id
            )
            // The coupon is checked through applyDentalPlanCoupon, and its result is read as a
            // DoctorPriceModel.
            viewModelDoctor.applyDentalPlanCoupon(ApiPostRequest(couponPayload)).observe(viewLifecycleOwner) { resource ->
                onCouponResult(
                    resource
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * An accepted coupon locks the field, pushes the new total to the listener and to
     * payableAmount, and switches the button to its remove label. A refused coupon shows the
     * server message under the field and keeps the coupon state false.
     */
    private fun onCouponResult(resource: Resource<*>) {
        when (resource.status) {
            Resource.Status.LOADING -> try {
                AppUtils.showProgressDialog(requireActivity(), "applying...", R.color.white)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            Resource.Status.SUCCESS -> try {
                AppUtils.dismissProgressDialog()
                val priceModel = resource.data as DoctorPriceModel?
                if (priceModel != null) {
                    if (priceModel.status) {
                        val priceData = priceModel.data
                        // Status true with null data changes nothing except dismissing the dialog.
                        if (priceData != null) {
                            binding.couponEditText.setFocusableInTouchMode(false)
                            binding.couponEditText.setFocusable(false)
                            binding.couponEditText.isLongClickable = false
                            mListener.onPriceChanged(priceData.total)
                            payableAmount = "${priceData.total}"
                            couponApplied = true
                            updateCouponState(true)
                            binding.applyCouponButton.text = getString(R.string.removed_new)
                            if (priceModel.message != null) {
                                AppUtils.showToast(requireActivity(), priceModel.message)
                            }
                        }
                    } else {
                        updateCouponState(false)
                        binding.couponErrorText.text = priceModel.message
                        binding.couponErrorText.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            Resource.Status.ERROR -> try {
                AppUtils.dismissProgressDialog()
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    /**
     * paymentMode is 1, 2 or 3 as mapped in buildConfirmRequest. The confirmation is sent through
     * confirmDentalPlanService, and a null request throws and is only logged.
     */
    private fun confirmAppointmentRequest(paymentMode: Int) {
        try {
            // buildConfirmRequest reads bookAppointmentRequest, orderId, paymentGateway and the
            // stored gateway response. It must therefore run after submitBooking and after the
            // payment result has been saved.
            val confirmRequest = buildConfirmRequest(paymentMode)
            viewModelDoctor.confirmDentalPlanService(ApiPostRequest(confirmRequest!!)).observe(viewLifecycleOwner) { resource ->
                onConfirmResult(
                    resource
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Only SUCCESS with status true leaves this screen for the booking list. A false status shows
     * the message as an alert, and "" + null shows "null".
     */
    private fun onConfirmResult(resource: Resource<*>) {
        try {
            val status = resource.status
            if (status == Resource.Status.LOADING) {
                try {
                    AppUtils.showProgressDialog(activity, getString(R.string.wait), R.color.white)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                return
            }
            if (status == Resource.Status.SUCCESS) {
                try {
                    AppUtils.dismissProgressDialog()
                    val response = resource.data as MDPConfirmationResponse?
                    if (response == null) {
                        return
                    }
                    // A null status throws here, after the dialog was dismissed, and the exception
                    // is only logged.
                    if (response.status!!) {
                        Navigation.findNavController(binding.root).navigate(R.id.myDentalBookingListFragment)
                    } else {
                        AppUtils.showAlert(requireActivity(), "" + response.message)
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                return
            }
            if (status == Resource.Status.ERROR) {
                try {
                    AppUtils.dismissProgressDialog()
                    AppUtils.showAlert(requireActivity(), resource.message)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        } catch (e3: Exception) {
            AppUtils.logException(e3)
        }
    }

    /**
     * A failed or cancelled payment is reported through reportMdpPaymentFail, with mode 2 for PayU
     * and 3 for Paytm.
     */
    private fun reportFailure(orderId: String, transactionId: String, paymentMode: Int) {
        try {
            // The request is null only if building it threw. In that case the !! throws and the
            // exception is logged by the catch below.
            val failRequest = buildPaymentFailRequest(orderId, transactionId, paymentMode)
            viewModelDoctor.reportMdpPaymentFail(ApiPostRequest(failRequest!!)).observe(viewLifecycleOwner) { resource ->
                handleFailureReportResult(
                    resource
                )
            }
        } catch (e4: Exception) {
            AppUtils.logException(e4)
        }
    }

    // The outcome of the failure report is not acted on
    private fun handleFailureReportResult(resource: Resource<*>) {
        try {
            val status = resource.status
            if (status == Resource.Status.LOADING || status == Resource.Status.SUCCESS) {
                return
            }
            status == Resource.Status.ERROR
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Returns false with a visible error when the field is empty. Otherwise it hides the error and
     * returns true only when the service price has loaded. It returns false on any exception.
     */
    private fun validateCoupon(): Boolean {
        try {
            if (TextUtils.isEmpty(binding.couponEditText.text.toString())) {
                binding.couponErrorText.text = getString(R.string.enter_ccoupon)
                binding.couponErrorText.visibility = View.VISIBLE
                return false
            }
            binding.couponErrorText.visibility = View.GONE
            return if (servicePriceData == null) {
                AppUtils.showAlert(requireActivity(), "Something went wrong.")
                false
            } else {
                true
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
            return false
        }
    }

    /**
     * Checks in order member, clinic, date and time, and stops at the first one missing with its
     * own error. Errors for steps that pass are cleared on the way. For example, with a member and
     * clinic set but no date, the member error and clinic message are cleared, the date error is
     * shown and false is returned.
     */
    private fun validateBookingForm(): Boolean {
        if (TextUtils.isEmpty(customerId)) {
            binding.thirdInputLayout.setError("Please select member.")
            return false
        }
        binding.thirdInputLayout.setError(null)
        if (TextUtils.isEmpty(providerId) || TextUtils.isEmpty(clinicId)) {
            binding.ninthText.visibility = View.VISIBLE
            return false
        }
        binding.ninthText.visibility = View.GONE
        if (TextUtils.isEmpty(selectedDate)) {
            binding.inputLayout.setError("Please enter date.")
            return false
        }
        binding.inputLayout.setError(null)
        if (!TextUtils.isEmpty(selectedTime)) {
            binding.eighthText.visibility = View.GONE
            return true
        }
        binding.eighthText.visibility = View.VISIBLE
        return false
    }

    /**
     * The host must implement OnPriceInteraction or a RuntimeException is thrown. Because attach
     * happens before onCreateView, mListener is set before any price result can arrive.
     */
    public override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is DoctorConsultationFragment.OnPriceInteraction) {
            throw RuntimeException("$context must implement OnPriceInteraction")
        }
        mListener = context
    }

     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates a new binding on every view creation and hands this fragment to it as the
     * homeScreen variable. All setup is inside one try, so a failure part-way is logged and the
     * partly set up root is still returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding = FragmentDentalPlanHomepageBinding.inflate(inflater)
            binding.setHomeScreen(this)
            // The submit button only navigates to the searchmydentalpackage destination.
            binding.submitButton.setOnClickListener {
                Navigation.findNavController(binding.root).navigate(R.id.searchmydentalpackage)
            }
            // Must come before the customer and clinic observers below, because they use
            // dentalViewModel, which is assigned here.
            initViewModels()
            // Both the header and the member field load the family members.
            binding.headerText.setOnClickListener { loadCustomers() }
            binding.thirdInputEditText.setOnClickListener { loadCustomers() }
            // These observers use the view lifecycle as owner, so they are removed when this
            // fragment's view is gone.
            dentalViewModel.customerLiveData.observe(viewLifecycleOwner) { onCustomerSelected(it) }
            dentalViewModel.clinicLiveData.observe(viewLifecycleOwner) { onClinicSelected(it) }
            // The date picker opens only after a clinic is chosen. Otherwise the clinic prompt is
            // shown.
            binding.inputEditText.setOnClickListener {
                if (!TextUtils.isEmpty(providerId) && !TextUtils.isEmpty(clinicId)) {
                    showDatePicker()
                } else {
                    binding.ninthText.visibility = View.VISIBLE
                }
            }
            // When slots were loaded before the view was recreated, the spinner is set back to the
            // last chosen position.
            try {
                if (timeSlots != null) {
                    if (timeSlots!!.size > 0) {
                        binding.spinner.setSelection(selectedSlotPosition)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return binding.root

    }

    /**
     * A null customer is ignored, so the earlier member and customerId stay as they were.
     */
    private fun onCustomerSelected(customer: CustomerResponse.Customer?) {
        if (customer != null) {
            binding.thirdInputEditText.setText(customer.customerName)
            customerId = customer.customerId
            try {
                binding.thirdInputLayout.setError(null)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    /**
     * Fills the clinic card and keeps the ids as text. For example, a distance of 3.2 with unit km
     * shows "Distance: 3.2 km". A null clinic clears both ids, so date picking and validation
     * treat the clinic as not chosen.
     */
    private fun onClinicSelected(clinic: ClinicResponseModel.Clnlist?) {
        if (clinic != null) {
            binding.group.visibility = View.VISIBLE
            binding.twelfthText.text = clinic.name + "(" + clinic.city + ")"
            binding.fifthText.text = clinic.practiceaddress
            binding.sixthText.text = "Distance: " + clinic.distance + " " + clinic.unit
            // Joining with "" turns a null id into the text "null" rather than an empty string.
            clinicId = "" + clinic.clinicid
            providerId = "" + clinic.providerid
            if (!TextUtils.isEmpty(providerId) || !TextUtils.isEmpty(clinicId)) {
                binding.ninthText.visibility = View.GONE
            }
        } else {
            clinicId = ""
            providerId = ""
        }
    }

    /**
     * The picker opens on today's date. Selectable days run from two days ahead up to one month
     * ahead of the current time, so a user on the 10th can pick from the 12th up to the 10th of
     * the next month.
     */
    fun showDatePicker() {
        try {
            val calendar = Calendar.getInstance()
            datePickerDialog = DatePickerDialog(
                requireActivity(),
                R.style.MyDatePicker_calender, this,
                calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
            )
            val minDateCalendar = Calendar.getInstance()
            minDateCalendar.add(Calendar.DAY_OF_MONTH, 2)
            datePickerDialog.datePicker.minDate = minDateCalendar.timeInMillis
            val maxDateCalendar = Calendar.getInstance()
            maxDateCalendar.add(Calendar.MONTH, 1)
            datePickerDialog.datePicker.maxDate = maxDateCalendar.timeInMillis
            datePickerDialog.show()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * month is zero-based, hence month + 1. The server string is day-month-year, while the field
     * shows year-month-day.
     */
    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        try {
            selectedDate = AppUtils.twoDigitFormat(dayOfMonth) + "-" + AppUtils.twoDigitFormat(month + 1) + "-" + year
            binding.inputEditText.setText(year.toString() + "-" + AppUtils.twoDigitFormat(month + 1) + "-" + AppUtils.twoDigitFormat(dayOfMonth))
            val calendar = Calendar.getInstance()
            calendar.time = AppUtils.parseDate(selectedDate, "dd-MM-yyyy")
            // No slots are offered on Sundays
            if (calendar[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
                // Clearing selectedDate makes validateBookingForm report the date as missing until
                // another day is chosen.
                binding.inputLayout.setError("No slot available")
                binding.listContainer.visibility = View.GONE
                selectedDate = ""
            } else if (!TextUtils.isEmpty(selectedDate)) {
                binding.inputLayout.setError(null)
                fetchClinicTimeSlots()
            }
        } catch (e2: Exception) {
            AppUtils.logException(e2)
        }
    }

    /**
     * Requests the open slots for the chosen provider, clinic and date. The result replaces the
     * spinner contents in onTimeSlotsResult.
     */
    private fun fetchClinicTimeSlots() {
        try {
            dentalViewModel.getSlotsByClinic(
                ApiPostRequest(
                    ClinicTimeRequest(
                        providerId,
                        clinicId,
                        selectedDate
                    )
                )
            )
                .observe(viewLifecycleOwner) { resource -> onTimeSlotsResult(resource) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * A status that is not true changes nothing except dismissing the dialog. Missing data or list
     * objects throw at the !! and are only logged.
     */
    private fun onTimeSlotsResult(resource: Resource<*>) {
        try {
            when (resource.status) {
                Resource.Status.LOADING -> AppUtils.showProgressDialog(
                    requireActivity(),
                    "fetching time slot...",
                    R.color.white
                )

                Resource.Status.SUCCESS -> {
                    AppUtils.dismissProgressDialog()
                    val slotResponse = resource.data as DentalTimeSlot
                    if (slotResponse.status == true) {
                        val slotData = slotResponse.data
                        val slots = slotData!!.list!!.listOpenSlots
                        // When no slots are open, the time list is hidden and any earlier time is
                        // cleared.
                        if (slots != null && !slots.isEmpty()) {
                            binding.listContainer.visibility = View.VISIBLE
                            // Keeps the same list object, so the "Select Time" entry added by
                            // populateTimeSpinner also appears here.
                            timeSlots = slots
                            populateTimeSpinner(slots)
                        } else {
                            binding.listContainer.visibility = View.GONE
                            timeSlots = null
                            selectedTime = ""
                        }
                    }
                }

                Resource.Status.ERROR -> AppUtils.dismissProgressDialog()
            }
        } catch (e2: Exception) {
            AppUtils.logException(e2)
        }
    }

    /**
     * The view model is shared with the activity and outlives this fragment. Resetting the
     * customer and clinic means a later instance gets null, so onClinicSelected clears the clinic
     * ids and the member stays unset.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            dentalViewModel.setCustomer(null)
            dentalViewModel.setClinic(null)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The toolbar title is set only when the host is a BaseActivity.
     */
    override fun onResume() {
        super.onResume()
        if (activity is BaseActivity) {
            (activity as BaseActivity?)!!.setToolbarTitle(resources.getString(R.string.dental_consultation))
        }
    }

    /**
     * The member list is shown in a bottom sheet. Each call adds another observer tied to the
     * view lifecycle.
     */
    private fun loadCustomers() {
        // These parameters are sent as they are to loadFamilyMembers.
        val params = HashMap<String, String>()
        params["user_id"] = AppPreferences.getInstance().getUserId(requireActivity())
        params["source"] = "consumer_app"
        params["app_version"] = "352"
        // The result is cast unchecked to Resource<CustomerResponse?> before it is handled.
        sharedViewModel!!.loadFamilyMembers(params).observe(viewLifecycleOwner) { resource ->
            onCustomersLoaded(
                resource as Resource<CustomerResponse?>
            )
        }
    }

    /**
     * A successful response opens the member bottom sheet with the returned customers. An
     * unsuccessful one shows its message as a toast. A null response only dismisses the dialog.
     */
    private fun onCustomersLoaded(resource: Resource<CustomerResponse?>) {
        try {
            val status = resource.status
            if (status == Resource.Status.LOADING) {
                AppUtils.showProgressDialog(requireActivity(), "Loading...", R.color.white)
                return
            }
            if (status == Resource.Status.ERROR) {
                AppUtils.dismissProgressDialog()
                Toast.makeText(requireActivity(), resource.message, Toast.LENGTH_SHORT).show()
                return
            }
            if (status == Resource.Status.SUCCESS) {
                try {
                    val customerResponse = resource.data
                    AppUtils.dismissProgressDialog()
                    if (customerResponse != null) {
                        if (customerResponse.isSuccess) {
                            val memberFragment = SelectMemberBottomSheetFragment.newInstance(
                                customerResponse.customers,
                                true
                            )
                            memberFragment.show(
                                requireActivity().supportFragmentManager,
                                "memberFragment"
                            )
                        } else {
                            AppUtils.dismissProgressDialog()
                            Toast.makeText(
                                requireActivity(),
                                customerResponse.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } catch (e: Exception) {
                    AppUtils.dismissProgressDialog()
                    AppUtils.logException(e)
                }
            }
        } catch (e2: Exception) {
            AppUtils.logException(e2)
        }
    }

    // PaymentHandler.PaymentUtilsInterface - PhonePe
    override fun startPhonePeCheckout(phonepeResponse: PhonePayHashResponse.Data, REQ_CODE_MERCHANT_PAYMENT: Int) {
        // Hands the PhonePe data and request code to PaymentActions together with this fragment.
        PaymentActions.startPhonePeCheckout(
            this,
            phonepeResponse,
            REQ_CODE_MERCHANT_PAYMENT
        );
    }

    /**
     * Starting the activity for result sends the outcome to onActivityResult under the given
     * request code. A null intent starts nothing.
     */
    override fun startPaymentActivity(intent: Intent?, REQ_CODE_MERCHANT_PAYMENT: Int) {
        if (intent != null) {
            startActivityForResult(intent, REQ_CODE_MERCHANT_PAYMENT)
        }
    }

    override fun startPhonePeIntent(
        intent: Intent?,
        REQ_CODE_MERCHANT_PAYMENT: Int,
        phonepeResponse: PhonePayHashResponse.Data
    ) {
    }

    /**
     * Dismisses the booking dialog, then runs the Paytm transaction on the given payment URL.
     * Callback results lead to a confirmation or a failure report through this fragment's shared
     * fields.
     */
    override fun showPaytmPage(orderObj: PaytmOrder, paymentUrl: String) {
        try {
            AppUtils.dismissProgressDialog()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            val transactionManager = TransactionManager(
                orderObj,
                object : PaytmPaymentTransactionCallback {
                    // A TXN_FAILURE status reports a failure under mode 3, using the ORDERID entry
                    // as the transaction id. Any other status stores the response and confirms the
                    // booking. A null bundle throws at the !! and is only logged.
                    override fun onTransactionResponse(inResponse: Bundle?) {
                        try {
                            AppUtils.dismissProgressDialog()
                            if (inResponse!!["STATUS"] == "TXN_FAILURE") {
                                reportFailure(
                                    orderId,
                                    inResponse["ORDERID"] as String,
                                    3
                                )
                                AppUtils.showToast(activity, inResponse.getString("RESPMSG"))
                                return
                            }
                            paytmResponse = PaytmResponse(
                                inResponse["PAYMENTMODE"] as String?,
                                inResponse["RESPMSG"] as String?,
                                inResponse["TXNID"] as String?,
                                inResponse["TXNAMOUNT"] as String?,
                                inResponse["STATUS"] as String?,
                                inResponse["ORDERID"] as String?
                            )
                            // The confirmation mode follows paymentGateway, which submitBooking
                            // set when the booking was made.
                            if (paymentGateway == "paytm") {
                                confirmAppointmentRequest(3)
                            } else if (paymentGateway == "online") {
                                confirmAppointmentRequest(2)
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }

                    override fun networkNotAvailable() {
                        AppUtils.showToast(activity, "Internet connection is not available.")
                    }

                    override fun onErrorProceed(inErrorMessage: String) {
                        AppUtils.showToast(activity, inErrorMessage)
                    }

                    override fun clientAuthenticationFailed(inErrorMessage: String) {
                        AppUtils.showToast(activity, inErrorMessage)
                    }

                    override fun someUIErrorOccurred(inErrorMessage: String) {
                        AppUtils.showToast(activity, inErrorMessage)
                    }

                    override fun onErrorLoadingWebPage(
                        iniErrorCode: Int,
                        inErrorMessage: String,
                        inFailingUrl: String
                    ) {
                        AppUtils.showToast(activity, inErrorMessage)
                    }

                    // Cancelling with the back key only shows a toast and sends no failure report.
                    override fun onBackPressedCancelTransaction() {
                        try {
                            AppUtils.showToast(activity, "Transaction Cancelled")
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }

                    // A cancelled transaction is reported the same way as TXN_FAILURE, under mode
                    // 3.
                    override fun onTransactionCancel(
                        inErrorMessage: String,
                        inResponse: Bundle
                    ) {
                        try {
                            reportFailure(
                                orderId,
                                inResponse["ORDERID"] as String,
                                3
                            )
                            AppUtils.showToast(activity, inResponse.getString("RESPMSG"))
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                })
            // The payment URL and the app-invoke setting are set before startTransaction. App
            // invocation is turned off, and PAYTM_REQUEST_CODE is passed with the activity.
            transactionManager.setShowPaymentUrl(paymentUrl)
            transactionManager.setAppInvokeEnabled(false)
            transactionManager.startTransaction(
                requireActivity(),
                PaymentHandler.PAYTM_REQUEST_CODE
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A result under PAYU_REQUEST_CODE is the PayU result. Its "payu_response" extra is JSON parsed
        // into PayUResponse. RESULT_OK confirms the booking, and RESULT_CANCELED with data reports
        // a failure under mode 2. Any other code or result is ignored.
        if (requestCode == PaymentHandler.PAYU_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A successful PayU result without an intent is dropped, and no confirmation is sent.
            intent ?: return
            try {
                // payUResponse must be stored before confirming, because buildConfirmRequest
                // copies its fields for an "online" payment.
                payUResponse = Gson().fromJson(
                    intent.getStringExtra("payu_response"),
                    PayUResponse::class.java
                )
                if (paymentGateway == "paytm") {
                    confirmAppointmentRequest(3)
                } else if (paymentGateway == "online") {
                    confirmAppointmentRequest(2)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } else {
            try {
                if (requestCode == PaymentHandler.PAYU_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED && intent != null) {
                    // A cancelled result with no usable payu_response leaves payUResponse null.
                    // The !! below then throws, and the exception is only logged.
                    payUResponse = Gson().fromJson(
                        intent.getStringExtra("payu_response"),
                        PayUResponse::class.java
                    )
                    AppUtils.showToast(activity, payUResponse!!.errorMessage)
                    reportFailure(orderId, payUResponse!!.txnid, 2)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    /**
     * Modes 2 and 3 differ only in payment_type; both put the transaction id into txnid and
     * paytmOrderId. Any other mode leaves payment_type unset. The result is null only when
     * building threw.
     */
    private fun buildPaymentFailRequest(orderId: String, transactionId: String, paymentMode: Int): MDPFailRequest? {
        var failRequest: MDPFailRequest? = null
        try {
            failRequest = MDPFailRequest()
            failRequest.booking_id = orderId
            failRequest.user_id = AppPreferences.getInstance().getUserId(activity)
            if (paymentMode == 2) {
                failRequest.payment_type = "online"
                failRequest.txnid = transactionId
                failRequest.paytmOrderId = transactionId
            } else if (paymentMode == 3) {
                failRequest.payment_type = "paytm"
                failRequest.txnid = transactionId
                failRequest.paytmOrderId = transactionId
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
            failRequest = null
        }
        return failRequest
    }

    /**
     * payment_type is first taken from paymentGateway and then overwritten by paymentMode when
     * that is 1, 2 or 3, so the mode wins. For example, gateway "online" with mode 3 ends as
     * "paytm". If an exception occurs after construction, the partly filled request is still
     * returned.
     */
    private fun buildConfirmRequest(paymentMode: Int): MDPConfirmRequest? {
        var confirmRequest: MDPConfirmRequest? = null
        try {
            confirmRequest = MDPConfirmRequest(AppPreferences.getInstance().getUserId(requireActivity()))
            // Booking fields are copied only when a booking was made by this fragment instance.
            // Otherwise they keep the request's defaults.
            if (bookAppointmentRequest != null) {
                confirmRequest.customer_id = bookAppointmentRequest!!.customer_id
                confirmRequest.appointment_start = bookAppointmentRequest!!.appointment_start
                confirmRequest.providerid = bookAppointmentRequest!!.providerid
                confirmRequest.clinicid = bookAppointmentRequest!!.clinicid
                confirmRequest.slot = bookAppointmentRequest!!.slot
                confirmRequest.service_id = bookAppointmentRequest!!.service_id
            }
            confirmRequest.booking_id = orderId
            if (paymentGateway == "paytm") {
                confirmRequest.payment_type = "paytm"
            } else if (paymentGateway == "online") {
                confirmRequest.payment_type = "online"
            }
            if (paymentMode == 1) {
                confirmRequest.payment_type = "cod"
            } else if (paymentMode == 2) {
                confirmRequest.payment_type = "online"
            } else if (paymentMode == 3) {
                confirmRequest.payment_type = "paytm"
            }
            // Gateway fields are added only when the matching response was stored. For PayU,
            // amount_to_be_paid is the booked payableAmount.
            if ("online" == confirmRequest.payment_type && payUResponse != null) {
                confirmRequest.mode = payUResponse!!.mode
                confirmRequest.unmappedstatus = payUResponse!!.unmappedstatus
                confirmRequest.txnid = payUResponse!!.txnid
                confirmRequest.amount_collected = payUResponse!!.amount
                confirmRequest.amount_to_be_paid = payableAmount
                if (payUResponse!!.cardCategory != null) {
                    confirmRequest.cardCategory = payUResponse!!.cardCategory
                }
                confirmRequest.payment_source = payUResponse!!.paymentSource
                confirmRequest.PG_TYPE = payUResponse!!.pgType
                confirmRequest.status = payUResponse!!.status
                confirmRequest.productinfo = orderId
            }
            // For Paytm, both amount fields take the collected amount, and the merchant id comes
            // from the application.
            if ("paytm" == confirmRequest.payment_type && paytmResponse != null) {
                confirmRequest.mode = paytmResponse!!.mode
                confirmRequest.mid = TortarexApplication.getMerchantId()
                confirmRequest.unmappedstatus = paytmResponse!!.unmappedstatus
                confirmRequest.txnid = paytmResponse!!.txnid
                confirmRequest.amount_collected = paytmResponse!!.amount_collected
                confirmRequest.amount_to_be_paid = paytmResponse!!.amount_collected
                confirmRequest.payment_source = "PayTM"
                confirmRequest.PG_TYPE = "PayTM"
                confirmRequest.status = paytmResponse!!.status
                confirmRequest.productinfo = orderId
                confirmRequest.paytmOrderId = paytmResponse!!.paytmOrderId
            }
        } catch (e2: Exception) {
            AppUtils.logException(e2)
        }
        return confirmRequest
    }

    companion object
}
