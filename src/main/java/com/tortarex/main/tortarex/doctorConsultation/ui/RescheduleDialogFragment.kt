/*
 * Shows a dialog that moves a booked consultation to another time slot, with a
 * SelectDateTimeFragment as a child for picking the date and time. It shares the activity-scoped
 * DoctorConsultationViewModel. On open it clears stmId on the document result and writes the
 * doctor id into the reschedule result. On confirm it reads stmId back as the chosen slot.
 * Pressing reschedule checks the ids and the slot, sends a RescheduleRequest and follows the view
 * model's result. It shows progress, then a message, and on success notifies the optional listener
 * and closes.
 */
package com.tortarex.main.tortarex.doctorConsultation.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationList
import com.tortarex.main.tortarex.doctorConsultation.models.ReportResponse
import com.tortarex.main.tortarex.doctorConsultation.models.RescheduleRequest
import com.tortarex.main.tortarex.doctorConsultation.viewmodel.DoctorConsultationViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource

class RescheduleDialogFragment : DialogFragment() {
    /**
     * Set only through setListener. On a successful reschedule it receives onConsentChanged(true).
     */
    private var listener: ConsentListener? = null
    /**
     * Both ids come from the appointmentDetails argument, and both must be non-empty for
     * isSelectionValid to pass.
     */
    private var consultationId: String? = ""
    private var randomBookingId: String? = ""
    /**
     * Copied from stmId only after that value is checked to be non-empty, just before the request
     * is built.
     */
    private var selectedSlotId: String? = ""

    private lateinit var viewModel: DoctorConsultationViewModel

    fun setListener(listener: ConsentListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View =
            inflater.inflate(R.layout.custom_slot_datetime_dialog, container, false)

        val closeBtn = view.findViewById<MaterialButton>(R.id.close_dialog_btn)
        val dialogBtn = view.findViewById<MaterialButton>(R.id.reschedule_dialog_btn)
        val header = view.findViewById<TextView>(R.id.custom_dialog_header)

        try {
            // Using requireActivity() as the owner gives the same view model instance that the
            // activity and its other fragments get this way.
            viewModel = ViewModelProvider(requireActivity())[DoctorConsultationViewModel::class.java]
            // Clears any slot id left from an earlier use, so a stale stmId is not submitted. It
            // does nothing if the result has no value yet.
            viewModel.getDocumentResult().value?.stmId = ""


            // Get data from arguments
            arguments?.let {
                val data = it.getParcelable<DoctorConsultationList.ConsultationList>("appointmentDetails")
                data?.let {
                    consultationId = it.consultationId
                    randomBookingId = it.randomBookingId
                    // Places the appointment's doctor id on the shared reschedule result.
                    viewModel.getRescheduleResult().value = it.doctorId
                    header?.text = "Reschedule consultation with\n" + it.doctorName
                }
            }

            closeBtn?.setOnClickListener { v -> closeDialog(v) }
            dialogBtn?.setOnClickListener { v -> onRescheduleClicked(v) }

            // Load the date/time picker into the container
            if (childFragmentManager.findFragmentById(R.id.container_data) == null) {
                childFragmentManager.beginTransaction()
                    .add(R.id.container_data, SelectDateTimeFragment())
                    .commit()
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return view
    }

    private val isSelectionValid: Boolean
        get() {
            try {
                // Takes the first child fragment, which is the picker added in onCreateView. With
                // no child, this lookup throws and the getter returns false from the catch.
                val childFragment = childFragmentManager.fragments.get(0)
                // validateSelection runs on every path and its result is not used. The outcome
                // depends only on consultationId and randomBookingId being non-empty.
                if (TextUtils.isEmpty(consultationId)) {
                    if (childFragment is SelectDateTimeFragment) {
                        childFragment.validateSelection()
                    }
                    return false
                }
                if (childFragment is SelectDateTimeFragment) {
                    childFragment.validateSelection()
                }

                if (TextUtils.isEmpty(randomBookingId)) {
                    if (childFragment is SelectDateTimeFragment) {
                        childFragment.validateSelection()
                    }
                    return false
                }
                if (childFragment is SelectDateTimeFragment) {
                    childFragment.validateSelection()
                }
                return true
            } catch (_: Exception) {
            }
            return false
        }

    private fun submitReschedule() {
        try {
            val request = RescheduleRequest(
                consultationId,
                AppPreferences.getInstance().getUserId(requireActivity()),
                randomBookingId,
                "",
                selectedSlotId
            )

            // Observes with the view's lifecycle, so updates stop once the dialog's view is
            // destroyed.
            viewModel.rescheduleConsultation(request).observe(viewLifecycleOwner) { resource -> handleRescheduleResult(resource) }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handleRescheduleResult(resource: Resource<*>?) {
        if (resource != null) {
            try {
                when (resource.status) {
                    Resource.Status.LOADING -> try {
                        AppUtils.showProgressDialog(requireActivity(), "Please wait", R.color.white)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                    Resource.Status.SUCCESS -> try {
                        AppUtils.dismissProgressDialog()
                        // Expects the success data to be a ReportResponse. A different type or a
                        // null status throws, which is logged and leaves the dialog open.
                        val reportResponse = resource.data as ReportResponse
                        val status = reportResponse.status!!
                        val message = reportResponse.message
                        // Only a true status notifies the listener and closes the dialog. A false
                        // status shows the returned message and leaves the dialog open to try
                        // again.
                        if (status) {
                            listener?.onConsentChanged(true)
                            dialog?.dismiss()
                            Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show()
                        } else {
                            AppUtils.showToast(requireActivity(), message)
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                    // Hides the progress shown for LOADING before showing the error message.
                    Resource.Status.ERROR -> try {
                        AppUtils.dismissProgressDialog()
                        AppUtils.showToast(requireActivity(), resource.message)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    // --- Click Handlers ---
    private fun closeDialog(view: View) {
        dialog?.dismiss()
    }

    private fun onRescheduleClicked(view: View) {
        if (!this.isSelectionValid) {
            return
        }

        // A null or empty stmId means no slot has been picked, so the click does nothing.
        if (viewModel.getDocumentResult().value?.stmId == null || viewModel.getDocumentResult().value?.stmId == "") return
        this.selectedSlotId = viewModel.getDocumentResult().value?.stmId

        println(selectedSlotId + "--" + consultationId + "--" + randomBookingId)

        this.submitReschedule()
    }

    override fun onStart() {
        super.onStart()
        // Sets the width to fill the screen while the height follows the content. This is done in
        // onStart, after the dialog and its window have been created.
        dialog?.getWindow()?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }
}
