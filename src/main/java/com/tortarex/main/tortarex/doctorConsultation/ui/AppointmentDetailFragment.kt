/*
 * Shows one consultation received under the "data" argument and wires its cards and buttons to
 * upload, invoice, copy, cancel and reschedule actions. onCreate reads the parcelable, and
 * onCreateView binds it and attaches the click listeners. Each action either navigates, opens a
 * dialog, or calls the activity-scoped DoctorConsultationViewModel and observes the returned
 * result with the view lifecycle. Cancel and invoice results arrive as Resource states that show
 * or dismiss a shared progress dialog and toast the outcome. A successful cancellation, or consent
 * reported back from the reschedule dialog, pops the fragment.
 */
package com.tortarex.main.tortarex.doctorConsultation.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.AppointmentDetailsBinding
import com.tortarex.main.tortarex.doctorConsultation.models.CancelRequest
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationList
import com.tortarex.main.tortarex.doctorConsultation.models.InvoiceReq
import com.tortarex.main.tortarex.doctorConsultation.models.ReportResponse
import com.tortarex.main.tortarex.doctorConsultation.viewmodel.DoctorConsultationViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.DialogCallback
import com.tortarex.main.tortarex.utils.DialogUtils

class AppointmentDetailFragment : Fragment(), ConsentListener {

    companion object

    /**
     * Stays empty when no arguments are given; if arguments exist but the appointment or its id is
     * null, toString() stores the text "null".
     */
    private var consultationId: String = ""
    /**
     * Null when there are no arguments or no "data" entry; the upload, invoice and copy handlers
     * check it before acting.
     */
    private var selectedAppointment: DoctorConsultationList.ConsultationList? = null
    /**
     * Assigned in initViewModel; if that fails, the later access in sendCancelRequest or
     * requestInvoice throws and is caught and logged there.
     */
    private lateinit var viewModel: DoctorConsultationViewModel
    private lateinit var binding: AppointmentDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The "data" key matches the key navigateToUpload uses to pass the same appointment
            // onward.
            selectedAppointment = requireArguments().getParcelable<DoctorConsultationList.ConsultationList>("data")
            consultationId = selectedAppointment?.consultationId.toString()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        try {
            // Inflated before initViewModel and the listeners; any exception in this block is
            // logged and makes the method return a null view.
            binding = AppointmentDetailsBinding.inflate(inflater)
            initViewModel()

            // The cancel and reschedule handlers read the appointment back from the binding rather
            // than from selectedAppointment.
            binding.consultation = selectedAppointment

            binding.mapCard.setOnClickListener { view : View ->
                onUploadClick(view)
            }
            binding.notesCard.setOnClickListener { view : View ->
                onInvoiceClick(view)
            }
            binding.detailsLayout.setOnClickListener { view : View ->
                onCopyBookingIdClick(view)
            }
            // Nested try, so a date that fails to format only leaves the title unset instead of
            // discarding the whole view.
            try {
                binding.titleText
                    .text = (AppUtils.formatDateCapitalized(selectedAppointment?.scheduleDateTime))
            } catch (
                e: Exception
            ) {
                AppUtils.logException(e)
            }

            binding.cancelButton.setOnClickListener { view : View ->
                onCancelClick(view)
            }
            binding.rescheduleButton.setOnClickListener { view : View ->
                onRescheduleClick(view)
            }
            return binding.root
        } catch (e: Exception) {
            AppUtils.logException(e)
            return null
        }
    }
    private fun onCopyBookingIdClick(view: View) {
        try {
            // Without a booking id nothing is copied and no toast appears.
            if(selectedAppointment != null && selectedAppointment?.randomBookingId != null){
                AppUtils.copyToClipboard(requireActivity(), "booking", selectedAppointment?.randomBookingId)
                Toast.makeText(
                    context,
                    "You have successfully Copied your Booking Id",
                    Toast.LENGTH_LONG
                ).show()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    private fun onRescheduleClick(view: View) {
        try {
            // The !! throws when no appointment was bound; the catch logs it, so the tap does
            // nothing.
            val appointment = binding.consultation!!
            showDetailSheet(appointment)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The title is set only when the host is a BaseActivity; any other host keeps its current
     * title.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (activity is BaseActivity) {
                (activity as BaseActivity).setToolbarTitle("Appointment Details")
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onUploadClick(view: View) {
        selectedAppointment?.let { navigateToUpload(it) }
    }

    private fun onInvoiceClick(view: View) {
        selectedAppointment?.let { requestInvoice(it) }
    }

    private fun onCancelClick(view: View) {
        try {
            val appointment = binding.consultation!!
            showCancelConfirmation(appointment)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Passes the appointment under "appointmentDetails" and registers this fragment as the
     * dialog's listener, so onConsentChanged is called back. The dialog is not shown when
     * getFragmentManager() returns null.
     */
    private fun showDetailSheet(appointment : DoctorConsultationList.ConsultationList) {
        val bundle = Bundle()
        bundle.putParcelable("appointmentDetails", appointment)
        val dialogFragment = RescheduleDialogFragment()
        dialogFragment.setArguments(bundle)
        dialogFragment.setListener(this)
        val ft = getFragmentManager()
        if (ft != null) {
            dialogFragment.show(ft, "TAG")
        }
    }
    /**
     * Only the positive choice sends the cancellation; the negative callback is deliberately
     * empty.
     */
    private fun showCancelConfirmation(appointment : DoctorConsultationList.ConsultationList) {
        try {
            DialogUtils.showCustomDialog(requireActivity(),
                getString(R.string.cancel_confirmation),
                getString(R.string.cancellation_amount_credited), true,
                "Yes",
                "No",
                object : DialogCallback {
                    override fun onPositiveClick() {
                        sendCancelRequest(appointment)
                    }
                    override fun onNegativeClick() {}
                })
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun initViewModel() {
        try {
            // Scoped to the activity, so other fragments of the same activity get the same
            // ViewModel instance.
            viewModel = ViewModelProvider(requireActivity()).get(
                DoctorConsultationViewModel::class.java
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun navigateToUpload(consultation : DoctorConsultationList.ConsultationList) {
        try {
            // Same "data" key that onCreate reads.
            val bundle = bundleOf("data" to consultation)
            Navigation.findNavController(binding.root).navigate(R.id.uploadDocumentFragment, bundle)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    private fun sendCancelRequest(data: DoctorConsultationList.ConsultationList) {
        try {
            // Built from the consultation id, the user id stored in AppPreferences and the booking
            // id.
            val cancelRequest = CancelRequest(
                data.consultationId,
                AppPreferences.getInstance().getUserId(requireActivity()),
                data.randomBookingId,
                "",
                ""
            )
            // Observed with viewLifecycleOwner, so updates stop once the view is destroyed; each
            // confirmed cancel starts a new observation.
            viewModel.cancelConsultation(cancelRequest).observe(
                viewLifecycleOwner
            ){ handleCancelResponse(it)}
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    /**
     * LOADING shows the progress dialog; SUCCESS and ERROR both dismiss it before reporting.
     */
    private fun handleCancelResponse(result: Resource<ReportResponse>?) {
        result?.let {
            try {
                when (it.status) {
                    Resource.Status.LOADING -> try {
                        AppUtils.showProgressDialog(
                            requireActivity(),
                            "Please wait",
                            R.color.white
                        )
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                    Resource.Status.SUCCESS -> try {
                        AppUtils.dismissProgressDialog()
                        // The dialog is dismissed before these !! checks, so a missing body or
                        // status is only logged and the screen stays open with no message.
                        val response: ReportResponse = it.data!!
                        // With status true the server message is toasted and the fragment pops
                        // back; with false the message is shown and the user stays here.
                        if (response.status!!) {
                            Toast.makeText(
                                requireActivity(),
                                response.message,
                                Toast.LENGTH_LONG
                            ).show()
                            activity?.onBackPressed()
                        } else {
                            AppUtils.showToast(requireActivity(), response.message)
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                    Resource.Status.ERROR -> try {
                        AppUtils.dismissProgressDialog()
                        // The Resource's own message is shown, not a server body.
                        AppUtils.showToast(requireActivity(), it.message)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }
    /**
     * The request wraps an InvoiceReq of consultation id and stored user id inside an
     * ApiPostRequest.
     */
    private fun requestInvoice(consultation : DoctorConsultationList.ConsultationList) {
        try {
            val req = InvoiceReq(consultation.consultationId, AppPreferences.getInstance().getUserId(requireActivity()))
            val request = ApiPostRequest(req)
            viewModel.getConsultationInvoice(request).observe(
                viewLifecycleOwner
            ) { handleReportResponse(it) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Same LOADING, SUCCESS, ERROR handling as cancellation, but SUCCESS opens a file instead of
     * navigating back.
     */
    private fun handleReportResponse(result: Resource<ReportResponse>?) {
        result?.let {
            it.let {
                try {
                    when (it.status) {
                        Resource.Status.LOADING -> {
                            try {
                                AppUtils.showProgressDialog(
                                    requireActivity(),
                                    "Please wait",
                                    R.color.white
                                )
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        }
                        Resource.Status.SUCCESS -> {
                            try {
                                AppUtils.dismissProgressDialog()
                                val response: ReportResponse = it.data!!
                                // The file viewer opens only when status is true and data is
                                // non-null and non-empty; for example status true with data ""
                                // falls through to the toast with the server message.
                                if (response.status!! && response.data != null && response.data != "") {
                                    // Passes activity, which may be null, rather than
                                    // requireActivity().
                                    AppUtils.openFileViewer(activity, response.data)
                                } else {
                                    AppUtils.showToast(requireActivity(), response.message)
                                }
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        }

                        Resource.Status.ERROR -> {
                            try {
                                AppUtils.dismissProgressDialog()
                                AppUtils.showToast(requireActivity(), it.message)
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
    }

    /**
     * Called by the reschedule dialog through ConsentListener; only true pops back, false is
     * ignored.
     */
    override fun onConsentChanged(isConsented: Boolean) {
        if(isConsented){
            if(activity != null)
                activity?.onBackPressed()
        }
    }

}
