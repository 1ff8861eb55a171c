/*
 * Shows a user's doctor-consultation appointments, with a horizontal strip of family members above
 * a vertical list of consultations. When the view is created it gets activity-scoped view models
 * and requests the family members. When they arrive, the logged-in user is moved to the front and
 * marked selected, and that person's consultations are loaded; tapping another member reloads the
 * list for that id. Adapter callbacks turn cancel, report, reschedule, upload and invoice actions
 * into view-model calls whose LiveData is observed on the view lifecycle, and each response is
 * handled by a LOADING/SUCCESS/ERROR switch. selectedCustomerId and consultationLiveData carry
 * state from one consultation load to the next.
 */
package com.tortarex.main.tortarex.doctorConsultation.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.BuildConfig
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.MyDoctorConsultationBinding
import com.tortarex.main.tortarex.doctorConsultation.adapters.ConsultationListAdapter
import com.tortarex.main.tortarex.doctorConsultation.models.CancelRequest
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationList
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationList.ConsultationList
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationListRequest
import com.tortarex.main.tortarex.doctorConsultation.models.InvoiceReq
import com.tortarex.main.tortarex.doctorConsultation.models.ReportRequest
import com.tortarex.main.tortarex.doctorConsultation.models.ReportResponse
import com.tortarex.main.tortarex.doctorConsultation.viewmodel.DoctorConsultationViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.models.CustomerResponse.Customer
import com.tortarex.main.tortarex.reports.adapters.CustomerReportAdapter
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.ui.repositories.Resource.Status
import com.tortarex.main.tortarex.ui.viewModels.ReviewAddOnViewModel
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

/**
 * Acts as the consultation row listener, the consent listener handed to the reschedule dialog, and
 * the selection listener of the family-member strip.
 */
class MyDoctorConsultationListFragment : Fragment(), ConsultationListAdapter.ConsultationActionListener,
    ConsentListener, CustomerReportAdapter.OnCustomerSelectedListener {

    /**
     * Created empty by setAdapter and replaced with a new empty adapter each time setAdapter runs;
     * updateAdapter does nothing while it is null.
     */
    private var adapter: ConsultationListAdapter? = null
    private var userListAdapter: CustomerReportAdapter? = null
    private lateinit var binding: MyDoctorConsultationBinding
    private lateinit var viewModel: DoctorConsultationViewModel
    private lateinit var customerViewModel: ReviewAddOnViewModel
    /**
     * Filled from the fragment arguments under ARG_PARAM1 and ARG_PARAM2 in onCreate.
     */
    private var firstArgument: String? = null
    private var secondArgument: String? = null
    /**
     * Starts as the logged-in user's id and then holds the id of the customer whose consultations
     * were last requested, so onCustomerSelected can skip tapping the same customer again.
     */
    private var selectedCustomerId = ""
    /**
     * Keeps the latest consultation-list LiveData so its observer can be removed before a new
     * customer's list is requested.
     */
    private var consultationLiveData: LiveData<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            firstArgument = it.getString(ARG_PARAM1)
            secondArgument = it.getString(ARG_PARAM2)
        }
    }

    /**
     * Any exception during setup is logged and null is returned, so the fragment then has no view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding = MyDoctorConsultationBinding.inflate(inflater)
            selectedCustomerId = AppPreferences.getInstance().getUserId(requireActivity())
            // Observers are only delivered to once the view lifecycle is at least started, so the
            // customer response, and the consultation load it starts, arrive after setAdapter has
            // created the list adapter.
            initViewModels()
            setAdapter()
            return binding.getRoot()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return null
    }

    override fun onResume() {
        super.onResume()
        try {
            // Records the landing event together with the previously stored page name.
            AppUtils.trackEvent(
                requireActivity(),
                "landing on appointment history page",
                "my_consultations_landing",
                "MyConsultaionPage",
                AppPreferences.getInstance().getPreviousPageName(requireActivity()),
                null,
                true
            )
            // The toolbar title is only set when the host activity is a BaseActivity.
            if (activity is BaseActivity) {
                (activity as BaseActivity).setToolbarTitle("Appointments")
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun initViewModels() {
        try {
            // Both view models are scoped to the activity, so they outlive this fragment's view
            // and are shared with other fragments of the same activity.
            viewModel = ViewModelProvider(requireActivity()).get(
                DoctorConsultationViewModel::class.java
            )

            this.customerViewModel = ViewModelProvider(
                requireActivity()
            ).get(ReviewAddOnViewModel::class.java)

            // Starts the chain: customers first, then the consultations of the first customer in
            // the reordered list.
            loadCustomers()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun loadConsultations(customerId: String) {
        try {
            // Recorded before the request so a repeated tap on this customer is ignored even while
            // the load is still running.
            this.selectedCustomerId = customerId
            val request = DoctorConsultationListRequest(
                AppPreferences.getInstance().getUserId(context),
                customerId
            )

            // The observer's owner is the view lifecycle. Only the latest request is observed.
            consultationLiveData?.removeObservers(viewLifecycleOwner)
            // A ClassCastException, a null resource or any other failure is handled by the catch
            // block in handleConsultationListResponse.
            val liveData = viewModel.fetchConsultationList(request)
            consultationLiveData = liveData
            liveData
                .observe(viewLifecycleOwner) { resource: Resource<*>? ->
                    this.handleConsultationListResponse(
                        resource
                    )
                }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handleConsultationListResponse(resource: Resource<*>?) {
        try {
            // A null resource throws here and ends in the catch block, which hides the list and
            // shows the empty container.
            when (resource!!.status) {
                Status.LOADING -> {
                    binding.progressBar.visibility = View.VISIBLE
                    // The empty-message container is hidden while loading so a message from the
                    // previous customer does not stay on screen.
                    binding.container.visibility = View.GONE
                }

                Status.SUCCESS -> {
                    binding.progressBar.visibility = View.GONE

                    // A data object of another type throws ClassCastException and is handled like
                    // the catch case below.
                    val response = resource.data as DoctorConsultationList
                    if (response.status) {
                        binding.appointmentList.visibility = View.VISIBLE
                        val consultations = response.data
                        // A null or empty list clears the adapter, hides the list and shows the
                        // server's message in the empty container.
                        if (consultations != null && !consultations.isEmpty()) {
                            this.updateAdapter(consultations)
                        } else {
                            // Passing an empty list clears rows left over from the previous
                            // customer; switching from a customer with three consultations to one
                            // with none removes those three rows.
                            this.updateAdapter(ArrayList())
                            binding.appointmentList.visibility = View.GONE
                            showEmptyMessage(response.message)
                        }
                    } else {
                        // A response whose status flag is false is treated as empty, and its
                        // message is shown instead of the list.
                        binding.appointmentList.visibility = View.GONE
                        showEmptyMessage(response.message)
                    }
                }

                Status.ERROR -> {
                    binding.progressBar.visibility = View.GONE
                    // Also closes any progress dialog opened by the customer, cancel, report or
                    // invoice handlers.
                    AppUtils.dismissProgressDialog()
                    binding.appointmentList.visibility = View.GONE
                    showEmptyMessage(resource.message)
                }

                else -> {}
            }
        } catch (e: Exception) {
            // With an empty message, showEmptyMessage makes the container visible but keeps the
            // text already in emptyText.
            binding.progressBar.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            binding.appointmentList.visibility = View.GONE
            AppUtils.logException(e)
            showEmptyMessage("")
        }
    }

    private fun loadCustomers() {
        try {
            val request = HashMap<String, String?>()
            // The JSON body is sent as a string under the single key "data"; if building it
            // failed, the value is null.
            request["data"] = this.buildUserRequestBody()

            customerViewModel.loadFamilyMembers(request).observe(
                viewLifecycleOwner
            ) { resource: Resource<*>? ->
                this.handleCustomersResponse(
                    resource
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handleCustomersResponse(resource: Resource<*>?) {
        // A null resource is ignored, so no dialog is shown or dismissed.
        if (resource == null) return
        try {
            when (resource.status) {
                // The progress dialog opened here is dismissed in the SUCCESS and ERROR branches.
                Status.LOADING -> AppUtils.showProgressDialog(
                    requireActivity(),
                    "Please wait",
                    R.color.white
                )

                Status.SUCCESS -> {
                    AppUtils.dismissProgressDialog()
                    val response =
                        resource.data as CustomerResponse?
                    if (response != null && response.isSuccess) {
                        // When the list is null or empty, the strip stays as laid out and only the
                        // server message is toasted.
                        if (response.customers != null && !response.customers.isEmpty()) {
                            binding.historyList.visibility = View.VISIBLE
                            val layoutManager =
                                LinearLayoutManager(
                                    requireActivity(),
                                    LinearLayoutManager.HORIZONTAL,
                                    false
                                )
                            // Auto-measure lets the horizontal strip size itself to its items.
                            layoutManager.isAutoMeasureEnabled = true
                            binding.historyList.isNestedScrollingEnabled = false
                            binding.historyList.layoutManager = layoutManager

                            try {
                                // The logged-in user's own entry is moved to the front
                                val customers: ArrayList<Customer> =
                                    ArrayList<CustomerResponse.Customer>()
                                // The comparison ignores case. For server order [A, B, C] with B
                                // as the logged-in user: A gives [A], B is inserted at index 0
                                // giving [B, A], and C is appended giving [B, A, C]. If several
                                // entries match, the last one ends up first.
                                for (i in 0..<response.customers.size) {
                                    val customer = response.customers[i]
                                    if (AppPreferences.getInstance()
                                            .getUserId(requireActivity())
                                            .equals(customer.customerId, true)
                                    ) {
                                        customers.add(0, customer)
                                    } else {
                                        customers.add(customer)
                                    }
                                }


                                println("Your Lists::" + Gson().toJson(customers))

                                // The list is non-empty here because of the check above. When no
                                // entry matches the logged-in user, the server's first entry is
                                // selected and loaded.
                                customers[0].isSelected = true
                                val customerId: String = customers[0].customerId
                                // Starting the consultation load here also updates
                                // selectedCustomerId to this customer's id.
                                this.loadConsultations(customerId)

                                // Passing this fragment routes taps on the strip back to
                                // onCustomerSelected.
                                this.userListAdapter = CustomerReportAdapter(
                                    requireActivity(),
                                    customers,
                                    this
                                )
                                binding.historyList.adapter = userListAdapter
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        } else {
                            Toast.makeText(
                                requireActivity(),
                                response.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                Status.ERROR -> {
                    AppUtils.dismissProgressDialog()
                    AppUtils.showToast(
                        requireActivity(),
                        resource.message
                    )
                }

                else -> {}
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * For user id "42" and version code 57 this returns
     * {"user_id":"42","source":"consumer_app","app_version":"57"}; on any failure it logs and
     * returns null.
     */
    private fun buildUserRequestBody(): String? {
        return try {
            val jsonObject = JSONObject()
            jsonObject.put(
                "user_id", AppPreferences.getInstance().getUserId(
                    requireActivity()
                )
            )
            jsonObject.put("source", "consumer_app")
            jsonObject.put(
                "app_version",
                BuildConfig.VERSION_CODE.toString()
            )
            jsonObject.toString()
        } catch (e: Exception) {
            AppUtils.logException(e)
            null
        }
    }

    /**
     * Installs a new, empty consultation adapter, which is then filled only through updateAdapter
     * when a list response arrives.
     */
    private fun setAdapter() {
        try {
            val layoutManager = LinearLayoutManager(
                requireActivity(),
                LinearLayoutManager.VERTICAL,
                false
            )
            binding.appointmentList.layoutManager = layoutManager
            val context = requireContext()
            val consultations: ArrayList<ConsultationList> =
                ArrayList<ConsultationList>()

            adapter = ConsultationListAdapter(context, consultations, this)
            binding.appointmentList.isNestedScrollingEnabled = false
            binding.appointmentList.adapter = adapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun updateAdapter(consultations: ArrayList<ConsultationList>) {
        try {
            if (adapter != null) {
                adapter!!.updateData(consultations)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Asks for confirmation before cancelling: Yes sends the cancel request, No only closes the
     * dialog.
     */
    private fun showCancelDialog(data: ConsultationList) {
        val builder = AlertDialog.Builder(
            requireActivity()
        )
        builder.setTitle(R.string.cancel_confirmation)
        builder.setMessage(R.string.cancellation_amount_credited)

        builder.setPositiveButton(
            R.string.yes
        ) { dialog: DialogInterface?, which: Int -> this.onCancelConfirmed(data, dialog, which) }
        builder.setNegativeButton(
            R.string.no
        ) { dialog: DialogInterface, which: Int -> this.dismissCancelDialog(dialog, which) }

        builder.show()
    }

    /**
     * The dialog and button arguments are not needed, since the AlertDialog closes itself when a
     * button is pressed.
     */
    private fun onCancelConfirmed(
        data: ConsultationList,
        dialog: DialogInterface?,
        which: Int
    ) {
        this.cancelAppointment(data)
    }

    private fun cancelAppointment(data: ConsultationList) {
        try {
            // Built from the consultation id, the logged-in user id and the booking id, with two
            // empty strings for the remaining fields.
            val request = CancelRequest(
                data.consultationId,
                AppPreferences.getInstance().getUserId(
                    requireActivity()
                ), data.randomBookingId, "", ""
            )
            viewModel.cancelConsultation(request)
                .observe(viewLifecycleOwner) { resource: Resource<*>? ->
                    this.handleCancelResponse(
                        resource
                    )
                }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Handles the cancel result. On success it rebuilds the screen so the cancelled appointment
     * shows its new state.
     */
    private fun handleCancelResponse(resource: Resource<*>?) {
        if (resource == null) return
        try {
            when (resource.status) {
                Status.LOADING -> AppUtils.showProgressDialog(
                    requireActivity(),
                    "Please wait",
                    R.color.white
                )

                Status.SUCCESS -> {
                    AppUtils.dismissProgressDialog()

                    val response = resource.data as ReportResponse
                    // A null status throws, and the exception is logged by the catch block after
                    // the progress dialog has already been dismissed.
                    if (response.status!!) {
                        Toast.makeText(
                            requireActivity(),
                            response.message,
                            Toast.LENGTH_LONG
                        ).show()
                        // Re-running initViewModels requests the customers again, which reselects
                        // the first customer and reloads their consultations. Meanwhile setAdapter
                        // swaps in a new empty adapter that the reload fills.
                        this.initViewModels()
                        this.setAdapter()
                    } else {
                        AppUtils.showToast(
                            requireActivity(),
                            response.message
                        )
                    }
                }

                Status.ERROR -> {
                    AppUtils.dismissProgressDialog()
                    AppUtils.showToast(requireActivity(), resource.message)
                }

                else -> {}
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun dismissCancelDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Always shows the empty container, but replaces its text only for a non-null, non-empty
     * message; otherwise the text already in emptyText stays.
     */
    private fun showEmptyMessage(message: String?) {
        try {
            binding.container.visibility = View.VISIBLE
            if (message != null) {
                if (!message.isEmpty()) {
                    binding.emptyText.text = message
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Cancel taps go through a confirmation dialog before any request is sent.
     */
    override fun onCancelRequested(data: ConsultationList) {
        this.showCancelDialog(data)
    }

    /**
     * The details action downloads and opens the consultation report.
     */
    override fun onDetailsRequested(data: ConsultationList) {
        this.downloadReport(data)
    }

    /**
     * Rescheduling opens a dialog fragment instead of calling the view model directly.
     */
    override fun onRescheduleRequested(data: ConsultationList) {
        this.openDetailsSheet(data)
    }

    /**
     * The consultation is passed as a Parcelable under "appointmentDetails". This fragment is
     * registered as the listener, so the dialog's consent result comes back to onConsentChanged.
     * When the fragment manager is null, the dialog is not shown.
     */
    private fun openDetailsSheet(data: ConsultationList) {
        val bundle = Bundle()
        bundle.putParcelable("appointmentDetails", data)
        val dialogFragment =
            RescheduleDialogFragment()
        dialogFragment.arguments = bundle
        dialogFragment.setListener(this)
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            dialogFragment.show(fragmentManager, "TAG")
        }
    }

    /**
     * Only an applied consent rebuilds the screen, using the same reload path as a successful
     * cancellation; false does nothing.
     */
    override fun onConsentChanged(isApplied: Boolean) {
        if (isApplied) {
            this.initViewModels()
            this.setAdapter()
        }
    }

    private fun downloadReport(consultation: ConsultationList) {
        try {
            // The report is requested by the consultation's customer id, its booking id and the
            // logged-in user id.
            val reportRequest = ReportRequest(
                consultation.customerId,
                consultation.randomBookingId,
                AppPreferences.getInstance().getUserId(
                    requireActivity()
                )
            )

            viewModel.getConsultationReport(reportRequest)
                .observe(viewLifecycleOwner) { resource: Resource<*>? ->
                    this.handleReportDownloadResponse(
                        resource
                    )
                }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handleReportDownloadResponse(resource: Resource<*>?) {
        if (resource == null) return
        try {
            when (resource.status) {
                Status.LOADING -> AppUtils.showProgressDialog(
                    requireActivity(),
                    "Please wait",
                    R.color.white
                )

                Status.SUCCESS -> {
                    AppUtils.dismissProgressDialog()
                    val response = resource.data as ReportResponse
                    if (response.status!!) {
                        val url = response.data
                        // An empty or null URL with a true status closes the progress dialog and
                        // shows nothing else.
                        if (!TextUtils.isEmpty(url)) {
                            AppUtils.openFile(requireActivity(), url)
                        }
                    } else {
                        AppUtils.showToast(
                            requireActivity(),
                            response.message
                        )
                    }
                }

                Status.ERROR -> {
                    AppUtils.dismissProgressDialog()
                    AppUtils.showToast(requireActivity(), resource.message)
                }

                else -> {}
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The position indexes into the adapter's list. An index outside that list or an element that
     * is not a Customer throws, and the exception is logged.
     */
    override fun onCustomerSelected(customers: ArrayList<*>?, position: Int) {
        try {
            if (customers != null) {
                val customer =
                    customers[position] as Customer
                val customerId: String? = customer.customerId
                if (customerId != null) {
                    // Selecting the customer already loaded is a no-op, so repeated taps don't
                    // issue duplicate requests.
                    if (selectedCustomerId == customerId) {
                        return
                    }
                    this.loadConsultations(customerId)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onUploadRequested(data: ConsultationList) {
        try {
            // The consultation is passed under "data" to the myAppointmentDetails navigation
            // destination.
            val bundle = bundleOf("data" to data)
            val rootView = binding.root
            Navigation.findNavController(rootView).navigate(R.id.myAppointmentDetails, bundle)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onInvoiceRequested(data: ConsultationList) {
        try {
            // The invoice request wraps the consultation id and the logged-in user id in an
            // ApiPostRequest.
            var paymentRequest = ApiPostRequest(
                InvoiceReq(
                    data.consultationId,
                    AppPreferences.getInstance().getUserId(requireActivity())
                )
            )

            viewModel.getConsultationInvoice(paymentRequest)
                .observe(viewLifecycleOwner) { resource: Resource<*>? ->
                    this.showReport(
                        resource
                    )
                }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Handles the invoice response. Unlike the report path, it opens the returned address with
     * openFileViewer, and it toasts the server message whenever the address is missing or empty.
     */
    private fun showReport(resource: Resource<*>?) {
        if (resource == null) return
        try {
            when (resource.status) {
                Status.LOADING -> AppUtils.showProgressDialog(
                    requireActivity(),
                    "Please wait",
                    R.color.white
                )

                Status.SUCCESS -> {
                    AppUtils.dismissProgressDialog()
                    var response = resource.data as ReportResponse
                    // The file viewer opens only when the status is true and data is neither null
                    // nor an empty string; every other outcome toasts the message.
                    if (response.status!! && response.data != null && !response.data
                            .equals("")
                    ) {
                        AppUtils.openFileViewer(
                            activity,
                            response.data
                        )
                    } else {
                        AppUtils.showToast(
                            requireActivity(),
                            response.message
                        )
                    }
                }

                Status.ERROR -> {
                    AppUtils.dismissProgressDialog()
                    AppUtils.showToast(requireActivity(), resource.message)
                }

                else -> {}
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Argument keys read in onCreate.
     */
    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
