/*
 * Runs the booking screen for a doctor or dietitian consultation. It loads a price, lets the user
 * apply or remove a coupon, creates a booking, sends paid bookings to Paytm or PayU, and then
 * confirms or reports the payment to the server. Whether doctor data arrives in the arguments
 * decides how serviceType and the price request are built. Two child NavHostFragments host the
 * patient picker and the time-slot picker. Their choices reach this fragment through
 * activity-scoped view models (selectedSlot, customerLiveData). Fields such as amount, bookingId
 * and paymentType carry state from one step to the next, so the steps must run in order: price,
 * selection, startBooking, payment result, then submitPayment or postPaymentFailure.
 */
package com.tortarex.main.tortarex.doctorConsultation.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.BuildConfig
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.common.PaymentActions
import com.tortarex.main.tortarex.common.PaymentHandler
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment
import com.tortarex.main.tortarex.databinding.DoctorConsultationFragmentBinding
import com.tortarex.main.tortarex.doctorConsultation.models.BookConsultationRequest
import com.tortarex.main.tortarex.doctorConsultation.models.BookingConfirmationResponse
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSlotModel
import com.tortarex.main.tortarex.doctorConsultation.models.DietServiceDetail
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorApplyCouponRequest
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorConfirmRequest
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorListModel
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorPriceModel
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorPriceRequest
import com.tortarex.main.tortarex.doctorConsultation.models.ServiceDetailRequest
import com.tortarex.main.tortarex.doctorConsultation.viewmodel.DoctorConsultationViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.models.BookingConfirmResponse
import com.tortarex.main.tortarex.models.PayUResponse
import com.tortarex.main.tortarex.models.PaytmResponse
import com.tortarex.main.tortarex.models.PhonePayHashResponse
import com.tortarex.main.tortarex.mydentalplan.viewModel.MyDentalPlanViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.paytm.pgsdk.TransactionManager

/**
 * Receives payment start callbacks from PaymentHandler through PaymentUtilsInterface, and the code
 * picked in the coupon bottom sheet through CouponListener.onCouponChosen.
 */
class DoctorConsultationFragment : Fragment(), PaymentHandler.PaymentUtilsInterface,
    CouponBottomSheetFragment.CouponListener {

    private lateinit var viewModel: DoctorConsultationViewModel
    /**
     * Set in onAttach from the host context, which must implement OnPriceInteraction.
     */
    private var priceListener: OnPriceInteraction? = null
    private lateinit var dentalViewModel: MyDentalPlanViewModel

    /**
     * Comes from the doctor data, or, in the dietitian path, from the service-list entry. The
     * price request and the booking request both dereference it with !!, so it must be set before
     * either is built.
     */
    private var serviceType: String? = null
    /**
     * Sent as service_type in the coupon request. In the doctor path it is parsed from the
     * doctor's string serviceId; in the dietitian path it is copied from the matched list entry.
     */
    private var serviceId: Int? = null
    /**
     * Decides what the apply button does: true means the next press reloads the plain price, false
     * means it applies the typed code. Set to true by a successful coupon; set back to false by a
     * price reload and by onCouponChosen.
     */
    private var couponApplied = false
    /**
     * Mirrors viewModel.selectedSlot. Its date and stmId become collection_date and
     * service_slot_id in the booking request.
     */
    private var selectedSlot: ConsultationSlotModel.SlotsData? = null
    private var slotNavHost: NavHostFragment? = null
    private var patientNavHost: NavHostFragment? = null
    /**
     * Built once per path and reused by every fetchDoctorPrice call, including the one that
     * removes a coupon.
     */
    private var priceRequest: DoctorPriceRequest? = null
    private var serviceDataList: ArrayList<DietServiceDetail.Data>? = null
    /**
     * Filled only by a successful Paytm transaction. buildConfirmRequest reads it when the payment
     * type is paytm.
     */
    private var paytmResponse: PaytmResponse? = null
    /**
     * Set to true by any failed or cancelled payment and to false by a successful one. onResume
     * checks it to refetch slots after a payment that did not go through.
     */
    private var transactionCancelled = false
    /**
     * Parsed from the PayU activity result and read by buildConfirmRequest for online payments.
     */
    private var payUResponse: PayUResponse? = null
    /**
     * Read from the "doctor_data" argument in onCreate. When it is non-null, onCreateView takes
     * the doctor path; otherwise it takes the dietitian path.
     */
    private var doctorData: DoctorListModel.DoctorList? = null

    lateinit var binding: DoctorConsultationFragmentBinding
    private var speciality: String? = ""
    private var specialityLink: String? = ""
    /**
     * Empty means no doctor is chosen, and both validators stop at that check. The doctor path
     * sets it from the doctor data; the dietitian path sets it from each slot observed in
     * observeDoctorSlots.
     */
    private var doctorId: String? = ""
    private var amount: String? = ""
    private var customerId: String? = ""
    private var sourceTag: String? = ""
    private var couponCode: String? = ""
    private var couponId: String? = ""
    /**
     * Taken from the coupon response and sent with the booking request.
     */
    private var discount: Int? = 0
    /**
     * Set from serviceBookingId when the booking succeeds. Later used as booking_id and
     * productinfo in the confirm request, and as booking_id in the failure report.
     */
    private var bookingId: String = ""
    /**
     * Payment mode passed to startBooking: "paytm", "online", or "" for a free booking. Payment
     * callbacks read it to choose the confirm type.
     */
    private var paymentType: String = ""

    /**
     * The host activity must implement this; onAttach rejects any context that does not.
     */
    interface OnPriceInteraction {
        fun onPriceChanged(amount: Int)
    }

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The check runs before the view exists, so a host without OnPriceInteraction fails at
        // attach time with a RuntimeException.
        if (context is OnPriceInteraction) {
            priceListener = context
        } else {
            throw RuntimeException("$context must implement OnPriceInteraction")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no "doctor_data" entry, doctorData stays null and the dietitian
        // path is used.
        arguments?.let {
            doctorData = it.getParcelable("doctor_data")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container; the returned root becomes the fragment's view.
        binding = DoctorConsultationFragmentBinding.inflate(inflater)

        // Any exception during setup is logged, but the view is still returned and the continue
        // button below is still wired.
        try {
            AppUtils.trackUserEvent(
                requireActivity(),
                "landing on book consultation page",
                "consultation_page_landing",
                "BookConsultationPage",
                AppPreferences.getInstance().getTrackingIdentity(requireActivity()),
                null,
                true
            )

            // Must run before either path: it finds the nav hosts that setupSlotNav uses and
            // creates the viewModel that fetchDoctorPrice and the observers use.
            initViewModels()
            // Exposes this fragment to the layout's data-binding expressions.
            binding.fragment = this

            // Doctor path: the slot picker gets the doctor data, and the doctor card is shown
            // while the slot, time and mode layouts stay hidden.
            doctorData?.let { doctor ->
                sourceTag = "consultation_6"
                setupSlotNav(doctor)
                binding.doctorLayout.visibility = View.VISIBLE
                binding.slotLayout.visibility = View.GONE
                binding.timeLayout.visibility = View.GONE
                binding.modeLayout.visibility = View.GONE
                binding.doctor = doctorData

                doctorId = doctor.doctorId
                speciality = doctor.speciality
                specialityLink = doctor.speclityLink

                serviceType = doctor.serviceType
                // Stays null when the doctor has no serviceId; otherwise the string is parsed as a
                // decimal Int.
                serviceId = doctor.serviceId?.let { Integer.parseInt(it) }

                // The doctor path prices against this doctor's speciality and id. The dietitian
                // path sends empty strings for both.
                priceRequest = DoctorPriceRequest(
                    service_type = serviceType!!,
                    speciality = speciality,
                    doctor_id = doctorId,
                    user_id = AppPreferences.getInstance().getUserId(requireActivity()),
                )

                fetchDoctorPrice()

                AppUtils.trackScreenEvent(
                    requireActivity(),
                    "user landed on doctor schedule page",
                    "doctor_schedule_page_landing",
                    "SchedulePage"
                )
            } ?: run {
                sourceTag = "consultation_9"
                observeDoctorSlots()
                fetchServiceDetails()
                binding.doctorLayout.visibility = View.GONE
                binding.slotLayout.visibility = View.VISIBLE
                binding.timeLayout.visibility = View.GONE
                binding.modeLayout.visibility = View.GONE
                setupDoctorText()

                AppUtils.trackScreenEvent(
                    requireActivity(),
                    "user landed on dietitian schedule page",
                    "dietitian_schedule_page_landing",
                    "SchedulePage"
                )
            }

            // Registered in both paths. In the dietitian path it observes the same LiveData as
            // observeDoctorSlots, and both write selectedSlot.
            observeSlots()

        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        // The continue button opens the coupon sheet. Payment starts from onContinueToPay.
        binding.continueButton.setOnClickListener {
            showCouponSheet(it)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        try {
            // The cast is only attempted after the is-check, so a host that is not a BaseActivity
            // simply keeps its own toolbar title.
            if (activity is BaseActivity) {
                (activity as BaseActivity?)!!.setToolbarTitle(resources.getString(R.string.schedule_new))
            }
            // After a cancelled or failed payment, the slot picker reloads its slots when the
            // screen returns.
            if (transactionCancelled) {
                resumeTimeSlotFragment()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Validates patient, doctor, slot and amount, then either asks the user to choose a payment
     * method or books at once when nothing is owed.
     */
    fun onContinueToPay() {
        if (!validateSelection()) return

        AppUtils.trackScreenEvent(
            requireActivity(),
            "User clicked on continue to pay on doctor or dietitian consultation page",
            "doctor_continue_pay",
            "SchedulePage"
        )

        // For example, amount "499" gives 499.0 and opens paymentSelectionDialog with totalPayable
        // "499"; amount "0" gives 0.0 and books directly with an empty payment mode.
        if (amount!!.toDouble() > 0) {
            try {
                val bundle = Bundle().apply {
                    putBoolean("is_doctor", true)
                    putString("totalPayable", amount)
                }

                Navigation.findNavController(binding.root)
                    .navigate(R.id.paymentSelectionDialog, bundle)
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
        } else {
            // With the empty mode, onBookingResponse only moves on when the server's orderPrice is
            // zero, by going straight to the confirmation screen.
            startBooking("")
        }
    }

    private fun showCouponSheet(view: View) {
        try {
            // The product list holds only sourceTag, which the chosen path sets before this can
            // run.
            val productList = arrayListOf(sourceTag!!)
            val freeCouponSheet = CouponBottomSheetFragment.newInstanceWithProducts(
                amount!!, true, productList, "doctor"
            )
            // The sheet reports the picked code back through onCouponChosen.
            freeCouponSheet.setListener(this)
            freeCouponSheet.show(
                requireActivity().supportFragmentManager,
                "coupon_bottom_sheet"
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun resumeTimeSlotFragment() {
        try {
            // Takes the slot nav host's first child fragment; fetchSlots(true) is only called when
            // that child is the time-slot fragment.
            val fragment = slotNavHost?.childFragmentManager?.fragments!![0]
            if (fragment is ConsultationSelectTimeSlotFragment) {
                fragment.fetchSlots(true)
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun initViewModels() {
        try {
            // Both nav hosts are looked up in this fragment's childFragmentManager, so the layout
            // must contain these two container ids.
            slotNavHost =
                childFragmentManager.findFragmentById(R.id.slot_layoutNavHost) as NavHostFragment

            patientNavHost =
                childFragmentManager.findFragmentById(R.id.fragmentPatientNavHost) as NavHostFragment
            // The patient graph is set before the view models are fetched; it takes no arguments.
            setupPatientNav()
            addCouponWatcher()

            // Scoped to the activity, so any fragment in it that asks the activity's provider gets
            // this same instance. This is how selectedSlot and customerLiveData can reach this
            // screen.
            viewModel =
                ViewModelProvider(requireActivity())[DoctorConsultationViewModel::class.java]

            dentalViewModel =
                ViewModelProvider(requireActivity())[MyDentalPlanViewModel::class.java]

            observeCustomer()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun setupPatientNav() {
        try {
            inflatePatientNav()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun inflatePatientNav() {
        // Inflates nav_select_customer and installs it as the patient host's graph, which starts
        // its start destination.
        val graph = patientNavHost?.navController?.navInflater?.inflate(R.navigation.nav_select_customer)
        patientNavHost?.navController
        patientNavHost?.navController?.graph = graph!!
    }

    /**
     * Defaults let the doctor path pass only the doctor and the dietitian path pass only sType.
     * The bundle becomes the start destination's arguments, so the slot picker receives a null
     * doctor_data with a real s_type, or the reverse.
     */
    private fun setupSlotNav(doctor: DoctorListModel.DoctorList? = null, sType: String = "") {
        val bundle = bundleOf()
        bundle.putParcelable("doctor_data", doctor)
        bundle.putString("s_type", sType)
        val graph = slotNavHost?.navController?.navInflater?.inflate(R.navigation.nav_consultation_time_slot)
        slotNavHost?.navController
        // setGraph with the bundle replaces any earlier graph, so calling this again rebuilds the
        // slot picker with the new arguments.
        slotNavHost?.navController?.setGraph(graph!!, bundle)
    }

    private fun addCouponWatcher() {
        try {
            binding.edtCoupon.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Clearing the field hides any earlier coupon error. Typing new text leaves
                    // the error as it was until the next apply.
                    if (s?.length!! == 0) {
                        binding.couponError.visibility = View.GONE
                    }
                }

                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            })
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Styles two ranges of the doctor_txt string. Characters 0 to 5 are bold and black at normal
     * size; characters from index 7 to the end are shown at 0.8 size in light grey. The character
     * at index 6 gets no span. For a 20-character string, the ranges are [0,6) and [7,20). The
     * string must be at least 7 characters long for these offsets.
     */
    private fun setupDoctorText() {
        val text = getString(R.string.doctor_txt)
        val spannable: Spannable = SpannableString(text)
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(RelativeSizeSpan(1.0f), 0, 6, 0)
        spannable.setSpan(ForegroundColorSpan(Color.BLACK), 0, 6, 0)
        spannable.setSpan(RelativeSizeSpan(0.8f), 7, text.length, 0)
        spannable.setSpan(ForegroundColorSpan(Color.LTGRAY), 7, text.length, 0)
        binding.doctorTxt.text = spannable
        // Sets the schedule title to the white colour resource, resolved through ContextCompat
        // against the activity.
        binding.scheduleTitle.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
    }

    private fun fetchServiceDetails() {
        try {
            val request = ServiceDetailRequest(AppPreferences.getInstance().getUserId(requireActivity()))
            // Each resource state from the service-detail call drives the progress dialog. Only a
            // SUCCESS with status true and a non-empty list moves the flow on.
            viewModel.fetchServiceDetail(request).observe(viewLifecycleOwner) { resource ->
                try {
                    when (resource.status) {
                        Resource.Status.LOADING -> {
                            try {
                                AppUtils.showProgressDialog(
                                    requireActivity(),
                                    "loading...", R.color.white
                                )
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        }

                        Resource.Status.SUCCESS -> {
                            try {
                                val response = resource.data
                                AppUtils.dismissProgressDialog()
                                if (response != null && response.status && !response.data.isNullOrEmpty()) {
                                    val list = response.data
                                    serviceDataList = list
                                    // the consultation service is the one with id 9
                                    val service = list!!.firstOrNull { it.service_id == 9 }!!
                                    serviceType = service.service_type
                                    serviceId = service.service_id
                                    // The slot graph is built only now, so the time-slot picker
                                    // receives the service type it needs.
                                    setupSlotNav(sType = serviceType!!)
                                    // The dietitian price request carries no speciality or doctor,
                                    // so the price does not depend on which dietitian's slot is
                                    // picked later.
                                    priceRequest = DoctorPriceRequest(
                                        service_type = serviceType!!,
                                        speciality = "",
                                        doctor_id = "",
                                        user_id = AppPreferences.getInstance().getUserId(requireActivity()),
                                    )
                                    fetchDoctorPrice()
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
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Loads the plain price from priceRequest and, on success, resets every coupon display back to
     * the no-coupon state. That reset is how removing a coupon works. It needs priceRequest to be
     * set first, otherwise the !! throws and the error is logged.
     */
    private fun fetchDoctorPrice() {
        try {
            viewModel.fetchDoctorPrice(priceRequest!!).observe(viewLifecycleOwner) { resource ->

                when (resource.status) {
                    Resource.Status.LOADING -> {
                        try {
                            AppUtils.showProgressDialog(
                                requireActivity(),
                                "loading...", R.color.white
                            )
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }

                    Resource.Status.SUCCESS -> {
                        try {
                            AppUtils.dismissProgressDialog()
                            val response = resource.data
                            if (response != null) {
                                if (response.status) {
                                    val data = response.data
                                    if (data != null) {
                                        try {
                                            // Shown or hidden before the amounts are updated. A
                                            // failure here is caught separately so it cannot stop
                                            // the price update.
                                            showIndigoMessage(data)
                                        } catch (e: Exception) {
                                            AppUtils.logException(e)
                                        }
                                        // For example, a total of 499 becomes "499". The same text
                                        // is shown as both the fee and the subtotal.
                                        amount = data.total.toString()
                                        // two_variable_concat joins the rupee-formatted amount
                                        // with an empty second part.
                                        binding.consultationFee.text = String.format(
                                            binding.totalPay.context.resources.getString(R.string.two_variable_concat),
                                            String.format(
                                                binding.totalPay.context.resources.getString(R.string.rupees_sign_with_amount),
                                                amount
                                            ),
                                            ""
                                        )
                                        // Unlocks the coupon field, marks no coupon as applied,
                                        // clears the stored code and the typed text, and sets the
                                        // button back to apply, so the next press applies a code.
                                        enableEditing(binding.edtCoupon)
                                        couponApplied = false
                                        couponCode = ""
                                        binding.applyButton.text = getString(R.string.apply)
                                        binding.edtCoupon.setText("")
                                        binding.totalPaySub.text = String.format(
                                            binding.totalPay.context.resources.getString(R.string.two_variable_concat),
                                            String.format(
                                                binding.totalPay.context.resources.getString(R.string.rupees_sign_with_amount),
                                                amount
                                            ),
                                            ""
                                        )
                                        // The discount shown is "0" because this is the price
                                        // without a coupon.
                                        showTotalAmount(amount!!, "0")
                                    }
                                } else {
                                    // status false: the server's message is shown in an alert, and
                                    // amount keeps its earlier value.
                                    AppUtils.showAlert(requireActivity(), response.message)
                                }
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }

                    Resource.Status.ERROR -> {
                        try {
                            AppUtils.dismissProgressDialog()
                            // On ERROR the dialog is closed and the resource message is shown.
                            AppUtils.showAlert(requireActivity(), resource.message)
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }

                    else -> {}
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun observeSlots() {
        try {
            viewModel.selectedSlot.observe(viewLifecycleOwner) { slot ->
                selectedSlot = slot
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Dietitian-path observer: each slot carries its own doctor, so doctorId follows the slot. For
     * example, a slot with doctorId 42 sets "42". A null slot clears doctorId to "", which then
     * fails validation.
     */
    private fun observeDoctorSlots() {
        try {
            viewModel.selectedSlot.observe(viewLifecycleOwner) { slot ->
                if (slot != null) {
                    selectedSlot = slot
                    doctorId = slot.doctorId.toString()
                } else {
                    selectedSlot = slot
                    doctorId = ""
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

    }

    private fun observeCustomer() {
        try {
            // A null customer is ignored, so customerId keeps the last chosen id.
            dentalViewModel.customerLiveData.observe(viewLifecycleOwner) {
                if (it != null) {
                    customerId = it.customerId
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

    }

    /**
     * Records the payment mode, then books with the current slot, coupon and customer. The
     * response is handled in onBookingResponse. It expects validateSelection to have passed,
     * because selectedSlot and serviceType are dereferenced with !!.
     */
    fun startBooking(paymentMode: String) {
        try {
            paymentType = paymentMode

            // customer_id is filled with customerId, which comes from the customer
            // screen's live data.
            val request = BookConsultationRequest(
                user_id = AppPreferences.getInstance().getUserId(requireActivity()),
                doctor_id = doctorId,
                coupon_code = couponCode,
                customer_id = customerId,
                service_type = serviceType!!,
                collection_date = selectedSlot!!.date,
                service_slot_id = selectedSlot!!.stmId,
                speciality = specialityLink,
                coupon_id = couponId,
                discount = discount
            )

            // Each LiveData emission is passed to onBookingResponse together with the mode
            // captured in this call.
            viewModel.bookConsultation(request).observe(viewLifecycleOwner) { response ->
                onBookingResponse(paymentMode, response)
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Handles the booking reply. A zero orderPrice goes straight to confirmation. A positive
     * orderPrice starts the gateway named by paymentMode, and the later gateway result confirms
     * the booking through submitPayment.
     */
    private fun onBookingResponse(
        paymentMode: String,
        res: Resource<BookingConfirmationResponse>
    ) {

        when (res.status) {

            Resource.Status.LOADING -> {
                AppUtils.showProgressDialog(
                    requireActivity(),
                    "Please wait...", R.color.white
                )
            }

            Resource.Status.SUCCESS -> {
                try {
                    val response: BookingConfirmationResponse? = res.data
                    response?.let {
                        if (it.status) {
                            val bookingData = it.data
                            bookingData?.let { data ->

                                bookingId = data.serviceBookingId.toString()
                                // For example, orderPrice 350 sets amount to "350" and charges
                                // 350.0. An orderPrice of 0 skips the gateway altogether.
                                if (data.orderPrice!!.toInt() > 0) {
                                    amount = data.orderPrice.toString()
                                    // PaymentHandler is built with the activity, the booking id
                                    // and true. This fragment is its listener, so it receives the
                                    // startPaymentActivity and showPaytmPage callbacks.
                                    val paymentHandler = PaymentHandler(
                                        activity,
                                        data.serviceBookingId,
                                        true
                                    ).apply {
                                        setPaymentListener(this@DoctorConsultationFragment)
                                    }

                                    // The Paytm branch leaves the progress dialog open;
                                    // showPaytmPage dismisses one when it is called. A mode that
                                    // is neither "paytm" nor "online" starts no payment.
                                    when (paymentMode) {
                                        "paytm" -> paymentHandler.startPaytmPayment(data.orderPrice!!.toDouble(), false)
                                        "online" -> {
                                            AppUtils.dismissProgressDialog()
                                            paymentHandler.startPayuPayment(data.orderPrice!!.toDouble(), false)
                                        }
                                    }

                                } else {
                                    try {
                                        AppUtils.dismissProgressDialog()
                                    } catch (e: Exception) {
                                        AppUtils.logException(e)
                                    }

                                    // The free-booking confirmation gets the booking data plus
                                    // is_doctor set to true.
                                    val bundle = Bundle().apply {
                                        putParcelable("booking_data", data)
                                        putBoolean("is_doctor", true)
                                    }

                                    Navigation.findNavController(binding.root)
                                        .navigate(R.id.doctorConfirmationFragment, bundle)
                                }
                            }
                        } else {
                            // status false: the dialog is closed and the server's message is
                            // shown.
                            try {
                                AppUtils.dismissProgressDialog()
                                AppUtils.showAlert(requireActivity(), it.message)
                            } catch (ex: Exception) {
                                AppUtils.logException(ex)
                            }
                        }
                    }
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }

            Resource.Status.ERROR -> {
                try {
                    // The alert uses res.message.toString(), so a null message is shown as the
                    // text "null".
                    AppUtils.showAlert(requireActivity(), res.message.toString())
                    AppUtils.dismissProgressDialog()
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }

            else -> {}
        }
    }

    fun onApplyCouponClicked() {
        try {
            // Uses whatever text is in the coupon field; applyOrRemoveCoupon decides whether that
            // means apply or remove.
            applyOrRemoveCoupon(binding.edtCoupon.text.toString())
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    // Removing an applied coupon reloads the plain price; otherwise the code is applied
    private fun applyOrRemoveCoupon(code: String) {
        try {
            // An applied coupon is removed by reloading the price, whose success handler clears
            // the coupon state.
            if (couponApplied) {
                fetchDoctorPrice()
            } else {
                applyCoupon(code)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Applies a code against the current amount. On success, amount, couponCode, couponId and
     * discount take the server's values, and the field locks until the coupon is removed.
     * Validation runs first and also makes the child pickers show their own prompts.
     */
    fun applyCoupon(code: String?) {

        try {
            if (!validateCoupon(code)) return

            val request = DoctorApplyCouponRequest(
                user_id = AppPreferences.getInstance().getUserId(requireActivity()),
                customer_id = customerId,
                doctor_id = doctorId,
                coupon = code,
                billing_amount = amount!!.toInt(),
                service_type = serviceId,
                speciality = speciality,
                service_added = serviceType,
            )

            // The request is wrapped in ApiPostRequest before it is sent.
            viewModel.applyServiceCoupon(ApiPostRequest(request))
                .observe(viewLifecycleOwner) { res ->

                    when (res.status) {

                        Resource.Status.LOADING -> {
                            try {
                                AppUtils.showProgressDialog(
                                    requireActivity(),
                                    "applying...",
                                    R.color.white
                                )
                            } catch (ex: Exception) {
                                AppUtils.logException(ex)
                            }
                        }

                        Resource.Status.SUCCESS -> {
                            try {
                                AppUtils.dismissProgressDialog()
                                val response = res.data

                                response?.let {
                                    if (it.status) {
                                        val data = it.data
                                        // For example, amount "500" with a response of total 400
                                        // and discount 100 gives amount "400". The total then
                                        // shows 400 and the discount shows 100.
                                        couponCode = code!!
                                        couponId = data!!.couponId
                                        discount = data.discount
                                        amount = data.total.toString()

                                        couponApplied = true
                                        // The button now reads as a remove action, and
                                        // couponApplied makes the next press reload the plain
                                        // price.
                                        binding.applyButton.text = getString(R.string.removed_new)
                                        binding.edtCoupon.setText(couponCode)
                                        disableEditing(binding.edtCoupon)

                                        showTotalAmount(amount!!, data.discount.toString())
                                        AppUtils.showToast(requireActivity(), it.message)
                                    } else {
                                        // A rejected code is shown under the field; amount and the
                                        // coupon state stay unchanged.
                                        binding.couponError.text = it.message
                                        binding.couponError.visibility = View.VISIBLE
                                    }
                                }
                            } catch (ex: Exception) {
                                AppUtils.logException(ex)
                            }
                        }

                        // A network error only closes the dialog; no message is shown.
                        Resource.Status.ERROR -> {
                            try {
                                AppUtils.dismissProgressDialog()
                            } catch (ex: Exception) {
                                AppUtils.logException(ex)
                            }
                        }

                        else -> {}
                    }
                }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    override fun onCouponChosen(couponCode: String?) {
        try {
            // Forcing couponApplied to false sends a picked code down the apply branch even when
            // another coupon is active. A null code becomes "", which validateCoupon rejects with
            // the enter_ccoupon message.
            couponApplied = false
            applyOrRemoveCoupon(couponCode ?: "")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * A null intent starts nothing. Results come back to onActivityResult, which handles only
     * PAYU_REQUEST_CODE.
     */
    override fun startPaymentActivity(payuInitiateIntent: Intent?, requestCode: Int) {
        if (payuInitiateIntent != null) {
            startActivityForResult(payuInitiateIntent, requestCode)
        }
    }

    override fun startPhonePeCheckout(phonepeResponse: PhonePayHashResponse.Data?, requestCode: Int) {
        // Hands PhonePe checkout to PaymentActions with this fragment and the given request code.
        PaymentActions.startPhonePeCheckout(this, phonepeResponse, requestCode)
    }

    override fun startPhonePeIntent(
        intent: Intent?,
        resultCode: Int,
        data: PhonePayHashResponse.Data?
    ) {
    }

    /**
     * Only PAYU_REQUEST_CODE is handled. With no data intent nothing happens. On OK the PayU JSON
     * is parsed and confirmed according to paymentType. On CANCELED the slots are flagged for
     * reload and the failure is reported; a missing txnid throws and is caught, so no report is
     * sent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == PaymentHandler.PAYU_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    transactionCancelled = false
                    // The "payu_response" extra is JSON that Gson maps onto PayUResponse;
                    // buildConfirmRequest then reads it for online payments.
                    payUResponse =
                        Gson().fromJson(
                            data.getStringExtra("payu_response"),
                            PayUResponse::class.java
                        )

                    // The confirm type follows the mode chosen at booking: 3 for "paytm", 2 for
                    // "online". Any other mode submits nothing.
                    if (paymentType == "paytm") {
                        submitPayment(3)
                    } else if (paymentType == "online") {
                        submitPayment(2)
                    }
                }
            } else if (requestCode == PaymentHandler.PAYU_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED) {
                if (data != null) {
                    transactionCancelled = true
                    payUResponse = Gson().fromJson(
                        data.getStringExtra("payu_response"),
                        PayUResponse::class.java
                    )

                    // The PayU error message is shown before the failure is reported with type 2,
                    // which marks it as an online payment.
                    AppUtils.showToast(activity, payUResponse!!.errorMessage)
                    postPaymentFailure(
                        bookingId,
                        payUResponse!!.txnid!!,
                        2
                    )
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Closes the progress dialog left open by the booking step, then runs the Paytm transaction.
     * Each error or cancel callback sets transactionCancelled, so onResume reloads slots. Only a
     * response whose STATUS is not TXN_FAILURE is confirmed with the server.
     */
    override fun showPaytmPage(paytmOrder: PaytmOrder, callbackUrl: String) {
        try {
            AppUtils.dismissProgressDialog()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

        try {
            val transactionManager = TransactionManager(
                paytmOrder,
                object : PaytmPaymentTransactionCallback {
                    override fun someUIErrorOccurred(inErrorMessage: String) {
                        transactionCancelled = true
                        AppUtils.showToast(activity, "" + inErrorMessage)
                    }

                    override fun onTransactionResponse(bundle: Bundle?) {
                        try {
                            if (bundle == null) {
                                transactionCancelled = true
                            } else if (bundle["STATUS"] == "TXN_FAILURE") {
                                transactionCancelled = true
                                postPaymentFailure(
                                    bookingId,
                                    (bundle["ORDERID"] as String?)!!,
                                    3
                                )
                                AppUtils.showToast(activity, bundle.getString("RESPMSG"))
                            } else {
                                transactionCancelled = false

                                // Six values are copied from the response bundle in this
                                // positional order, and each may be null. submitPayment then
                                // builds the confirm request from them.
                                paytmResponse = PaytmResponse(
                                    bundle["PAYMENTMODE"] as String?,
                                    bundle["RESPMSG"] as String?,
                                    bundle["TXNID"] as String?,
                                    bundle["TXNAMOUNT"] as String?,
                                    bundle["STATUS"] as String?,
                                    bundle["ORDERID"] as String?
                                )
                                // Any paymentType other than "paytm" confirms as type 2.
                                if (paymentType == "paytm") {
                                    submitPayment(3)
                                } else {
                                    submitPayment(2)
                                }
                            }
                        } catch (ex: Exception) {
                            AppUtils.logException(ex)
                        }
                    }

                    override fun networkNotAvailable() {
                        transactionCancelled = true
                        AppUtils.showToast(activity, "Internet connection is not available.")
                    }

                    override fun clientAuthenticationFailed(inErrorMessage: String) {
                        transactionCancelled = true
                        AppUtils.showToast(activity, "" + inErrorMessage)
                    }

                    override fun onErrorLoadingWebPage(i: Int, inErrorMessage: String, s1: String) {
                        transactionCancelled = true
                        AppUtils.showToast(activity, "" + inErrorMessage)
                    }

                    override fun onBackPressedCancelTransaction() {
                        transactionCancelled = true
                        AppUtils.showToast(activity, "Transaction Cancelled")
                    }

                    override fun onTransactionCancel(s: String, bundle: Bundle) {
                        try {
                            transactionCancelled = true
                            // A cancel is reported to the server with the ORDERID and type 3, and
                            // the RESPMSG is shown.
                            postPaymentFailure(
                                bookingId,
                                (bundle["ORDERID"] as String?)!!,
                                3
                            )
                            AppUtils.showToast(activity, "" + bundle.getString("RESPMSG"))
                        } catch (ex: Exception) {
                            AppUtils.logException(ex)
                        }
                    }

                    override fun onErrorProceed(inErrorMessage: String) {
                        transactionCancelled = true
                        AppUtils.showToast(activity, "" + inErrorMessage)
                    }
                }
            )

            // Passes the callback URL to the SDK and turns off handing the payment to the Paytm
            // app. The result arrives through the callbacks above.
            transactionManager.setShowPaymentUrl(callbackUrl)
            transactionManager.setAppInvokeEnabled(false)
            transactionManager.startTransaction(
                requireActivity(),
                PaymentHandler.PAYTM_REQUEST_CODE
            )

        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Confirms a paid booking. type 2 means PayU and type 3 means Paytm, as handled in
     * buildConfirmRequest. A null request from buildConfirmRequest makes the !! throw, and the
     * error is logged. On success the confirmation screen gets booking_data only, without the
     * is_doctor flag the free path adds.
     */
    private fun submitPayment(type: Int) {
        try {
            val request = buildConfirmRequest(type)

            viewModel.confirmServiceBooking(ApiPostRequest(request!!)).observe(viewLifecycleOwner) { res ->
                try {
                    when (res.status) {

                        Resource.Status.LOADING -> {
                            try {
                                AppUtils.showProgressDialog(
                                    activity,
                                    getString(R.string.wait),
                                    R.color.white
                                )
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        }

                        Resource.Status.SUCCESS -> {
                            try {
                                AppUtils.dismissProgressDialog()
                                val response = res.data

                                response?.let {
                                    if (it.status) {
                                        val bundle = Bundle().apply {
                                            putParcelable("booking_data", it.data)
                                        }

                                        Navigation.findNavController(binding.root)
                                            .navigate(R.id.doctorConfirmationFragment, bundle)
                                    } else {
                                        // status false: the server's message is shown and the
                                        // screen stays in place.
                                        AppUtils.showAlert(requireActivity(), "" + it.message)
                                    }
                                }
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        }

                        Resource.Status.ERROR -> {
                            try {
                                AppUtils.dismissProgressDialog()
                                AppUtils.showAlert(requireActivity(), res.message)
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
     * Posts a form to "customer/account/payment_fail" on the app's request queue. Types 2 and 3
     * put the same id into both paytmOrderId and txnid and differ only in payment_type. Any other
     * type sends neither key. Both reply handlers have empty bodies, so the reply changes nothing
     * on screen.
     */
    private fun postPaymentFailure(bookingId: String, txnId: String, type: Int) {
        try {
            val params = HashMap<String, String?>()
            params["booking_id"] = bookingId
            params["user_id"] = AppPreferences.getInstance().getUserId(activity)
            params["source"] = "consumer_app"
            // The app's version code is sent as text.
            params["app_version"] = BuildConfig.VERSION_CODE.toString()

            when (type) {
                2 -> {
                    params["payment_type"] = "online"
                    params["paytmOrderId"] = txnId
                    params["txnid"] = txnId
                }

                3 -> {
                    params["payment_type"] = "paytm"
                    params["paytmOrderId"] = txnId
                    params["txnid"] = txnId
                }

            }

            val gsonRequest = GsonPostRequest<BookingConfirmResponse>(
                "customer/account/payment_fail",
                BookingConfirmResponse::class.java,
                { response -> onBookingFailure(response) },
                ErrorResponseListener(activity) { error -> onPaymentFailureResponse(error) },
                params
            )
            TortarexApplication.getRequestQueue().add(gsonRequest)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Checks the customer, then doctorId, then the slot's stmId, then amount, and returns false at
     * the first gap. At each step the matching child picker is asked to validate so it can show
     * its own prompt. For example, in the dietitian path a chosen patient with no slot leaves
     * doctorId "", so the slot picker is prompted and false is returned.
     */
    private fun validateSelection(): Boolean {
        try {
            binding.couponError.visibility = View.GONE
            // Reads each nav host's first child. If a host has no child fragment, indexing throws,
            // the error is logged, and false is returned.
            val patientFragment = patientNavHost?.childFragmentManager?.fragments!![0]

            if (TextUtils.isEmpty(customerId)) {
                if (patientFragment is SelectCustomerFragment) {
                    patientFragment.validateCustomerSelection()
                }
                return false
            }

            if (patientFragment is SelectCustomerFragment) {
                patientFragment.validateCustomerSelection()
            }

            val slotFragment = slotNavHost?.childFragmentManager?.fragments!![0]

            if (TextUtils.isEmpty(doctorId)) {
                if (slotFragment is ConsultationSelectTimeSlotFragment) {
                    slotFragment.validateSelection()
                }
                return false
            }

            if (slotFragment is ConsultationSelectTimeSlotFragment) {
                slotFragment.validateSelection()
            }

            if (selectedSlot != null &&
                selectedSlot?.stmId != null &&
                !TextUtils.isEmpty(selectedSlot?.stmId)
            ) {
                if (slotFragment is ConsultationSelectTimeSlotFragment) {
                    slotFragment.validateSelection()
                }
                if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty("--/-")) {
                    return true
                }
                // Reached when amount is empty even though a slot is chosen.
                AppUtils.showAlert(requireActivity(), "Amount should be greater than 0.")
                return false
            }

            if (slotFragment is ConsultationSelectTimeSlotFragment) {
                slotFragment.validateSelection()
            }
            return false
        } catch (ex: Exception) {
            AppUtils.logException(ex)
            return false
        }
    }

    /**
     * Runs the same patient and doctor checks as validateSelection, then requires a slot with a
     * non-empty stmId, then a coupon that is not blank after trimming. For example, "  " trims to
     * "" and shows the enter_ccoupon error.
     */
    private fun validateCoupon(coupon: String?): Boolean {
        try {
            val patientFragment = patientNavHost?.childFragmentManager?.fragments!![0]

            if (TextUtils.isEmpty(customerId)) {
                if (patientFragment is SelectCustomerFragment) {
                    patientFragment.validateCustomerSelection()
                }
                return false
            }

            if (patientFragment is SelectCustomerFragment) {
                patientFragment.validateCustomerSelection()
            }

            val slotFragment = slotNavHost?.childFragmentManager?.fragments!![0]

            if (TextUtils.isEmpty(doctorId)) {
                if (slotFragment is ConsultationSelectTimeSlotFragment) {
                    slotFragment.validateSelection()
                }
                return false
            }

            if (slotFragment is ConsultationSelectTimeSlotFragment) {
                slotFragment.validateSelection()
            }

            if (selectedSlot == null ||
                selectedSlot!!.stmId == null ||
                TextUtils.isEmpty(selectedSlot!!.stmId)
            ) {
                if (slotFragment is ConsultationSelectTimeSlotFragment) {
                    slotFragment.validateSelection()
                }
                return false
            }

            if (slotFragment is ConsultationSelectTimeSlotFragment) {
                slotFragment.validateSelection()
            }

            if (TextUtils.isEmpty(coupon?.trim())) {
                binding.couponError.text = getString(R.string.enter_ccoupon)
                binding.couponError.visibility = View.VISIBLE
                return false
            } else {
                // A valid code clears any error left from an earlier attempt.
                binding.couponError.visibility = View.GONE
            }

        } catch (ex: Exception) {
            AppUtils.logException(ex)
            return false
        }

        return true
    }

    // type: 1 = cash on delivery, 2 = PayU (online), 3 = Paytm
    private fun buildConfirmRequest(type: Int): DoctorConfirmRequest? {
        try {
            val userId = AppPreferences.getInstance().getUserId(requireActivity())
            // payment_type is first copied from paymentType and then overwritten by type when type
            // is 1, 2 or 3. For example, paymentType "paytm" with type 2 ends up as "online".
            val request = DoctorConfirmRequest(user_id = userId)
            request.booking_id = bookingId

            if (paymentType.equals("paytm")) {
                request.payment_type = "paytm"
            } else if (paymentType.equals("online")) {
                request.payment_type = "online"
            }

            when (type) {
                1 -> {
                    request.payment_type = "cod"
                }

                2 -> {
                    request.payment_type = "online"
                }

                3 -> {
                    request.payment_type = "paytm"
                }
            }

            // Gateway fields are filled only when the response for the final payment type exists.
            // With no stored PayU or Paytm response, the request carries just the user, booking
            // and payment type.
            if ("online" == request.payment_type && payUResponse != null) {
                request.mode = payUResponse!!.mode
                request.unmappedstatus = payUResponse!!.unmappedstatus
                request.txnid = payUResponse!!.txnid
                request.amount_collected = payUResponse!!.amount
                // amount_to_be_paid is the booking's orderPrice, which onBookingResponse copied
                // into amount. amount_collected is what PayU reported.
                request.amount_to_be_paid = amount.toString()
                // cardCategory is copied only when PayU supplies one, so the request keeps its own
                // default otherwise.
                if (payUResponse!!.cardCategory != null) {
                    request.cardCategory = payUResponse!!.cardCategory
                }
                request.payment_source = payUResponse!!.paymentSource
                request.PG_TYPE = payUResponse!!.pgType
                request.status = payUResponse!!.status
                request.productinfo = bookingId
            }

            if ("paytm" == request.payment_type && paytmResponse != null) {
                request.mode = paytmResponse!!.mode
                // mid comes from TortarexApplication.getExpediaId(). Both amount fields use the
                // Paytm amount_collected value.
                request.mid = TortarexApplication.getExpediaId()
                request.unmappedstatus = paytmResponse!!.unmappedstatus
                request.txnid = paytmResponse!!.txnid
                request.amount_collected = paytmResponse!!.amount_collected
                request.amount_to_be_paid = paytmResponse!!.amount_collected
                request.payment_source = "PayTM"
                request.PG_TYPE = "PayTM"
                request.status = paytmResponse!!.status
                request.productinfo = bookingId
                request.paytmOrderId = paytmResponse!!.paytmOrderId
            }

            return request
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        // Reached only when building the request threw; submitPayment then fails its !! and logs
        // the error.
        return null
    }

    /**
     * Clearing all five flags stops the field from taking focus, typing, a cursor or long-press
     * actions while a coupon is applied.
     */
    private fun disableEditing(editText: EditText) {
        try {
            editText.isFocusable = false
            editText.isEnabled = false
            editText.isCursorVisible = false
            editText.isLongClickable = false
            editText.isFocusableInTouchMode = false
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Sets the same five flags back; called by each successful price load.
     */
    private fun enableEditing(editText: EditText) {
        try {
            editText.isFocusable = true
            editText.isEnabled = true
            editText.isCursorVisible = true
            editText.isLongClickable = true
            editText.isFocusableInTouchMode = true
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Writes the total and the discount with the same rupee format. For example, "400" and "100"
     * fill totalPay and discountAmount. Resources are resolved through totalPay's context.
     */
    private fun showTotalAmount(amount: String, discount: String) {
        try {
            binding.totalPay.text = String.format(
                binding.totalPay.context.resources.getString(R.string.two_variable_concat),
                String.format(
                    binding.totalPay.context.resources.getString(R.string.rupees_sign_with_amount),
                    amount
                ),
                ""
            )
            binding.discountAmount.text = String.format(
                binding.totalPay.context.resources.getString(R.string.two_variable_concat),
                String.format(
                    binding.totalPay.context.resources.getString(R.string.rupees_sign_with_amount),
                    discount
                ),
                ""
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Shows indigoLayout with indigoMsg when the price carries a non-empty message, and hides it
     * otherwise. A later price without the message therefore clears an earlier one.
     */
    private fun showIndigoMessage(data: DoctorPriceModel.PriceData?) {
        try {
            val msg = data?.indigoMsg
            if (!msg.isNullOrEmpty()) {
                try {
                    binding.indigoLayout.visibility = View.VISIBLE
                    binding.indigoText.text = msg
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            } else {
                try {
                    binding.indigoLayout.visibility = View.GONE
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

    }

    private fun onPaymentFailureResponse(error: VolleyError) {}

    private fun onBookingFailure(response: BookingConfirmResponse?) {}
}
