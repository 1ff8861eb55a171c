/*
 * Shows one smart-report entry in a bottom sheet as rendered HTML with an optional disclaimer, and
 * lets the user rate it. newInstance stores the entry in the arguments under "data", onCreate
 * reads it back, and onCreateView renders it, keeps its response_id and wires the three buttons.
 * The thumbs buttons call sendFeedback with 1 or 0, which goes through the activity-scoped view
 * model. handleFeedbackResponse then switches the progress bar and the feedback prompt group for
 * each loading, success or error state.
 */
package com.tortarex.main.tortarex.smartReport

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.AbstractGptFeedbackBinding
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.smartReport.models.ChatFeedbackRequest
import com.tortarex.main.tortarex.smartReport.models.ChatReportResponse
import com.tortarex.main.tortarex.smartReport.models.SmartReportSummeryModel
import com.tortarex.main.tortarex.smartReport.viewModels.SmartReportViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import net.nightwhistler.htmlspanner.HtmlSpanner

class SmartParameterSheet : BottomSheetDialogFragment() {

    /**
     * Stays null if inflation throws, in which case onCreateView returns a null root.
     */
    private var binding: AbstractGptFeedbackBinding? = null
    private var reportData: SmartReportSummeryModel.Data? = null
    /**
     * Set only in onCreateView from the passed entry; with no entry, feedback is sent with a null
     * response_id.
     */
    private var responseId: String? = null
    /**
     * Scoped to the host activity, so this sheet shares the view model instance with that activity
     * and its other fragments.
     */
    private val viewModel : SmartReportViewModel by activityViewModels()

    companion object {
        @JvmStatic
        fun newInstance(data: SmartReportSummeryModel.Data?): SmartParameterSheet {
            val fragment = SmartParameterSheet()
            val bundle = Bundle()
            // The key must match the one read back in onCreate.
            bundle.putParcelable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            reportData = it.getParcelable("data")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        try {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_parameter_bottom_sheet, container, false)

            // Nested try so that a failure while rendering content still lets the buttons below be
            // wired.
            try {
                reportData?.let { data ->
                    binding?.progressBar?.visibility = View.GONE
                    responseId = data.response_id
                    // The HTML group is made visible only when English HTML exists; otherwise it
                    // keeps its layout visibility.
                    data.html_content_eng?.let {
                        val spanner = HtmlSpanner()
                        binding?.htmlContent?.text = spanner.fromHtml(it)
                        binding?.htmlGroup?.visibility = View.VISIBLE
                    }
                    // A null or empty disclaimer hides the whole disclaimer view rather than
                    // showing blank text.
                    data.disclaimer?.takeIf { it.isNotEmpty() }?.let {
                        binding?.disclaimerText?.text = it
                    } ?: run {
                        binding?.disclaimerView?.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

             // Method references whose View argument is ignored.
             binding?.closeButton?.setOnClickListener(::onCloseClick)
             binding?.positiveButton?.setOnClickListener(::onPositiveFeedbackClick)
             binding?.negativeButton?.setOnClickListener(::onNegativeFeedbackClick)

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return binding?.root
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onPositiveFeedbackClick(view: View) {
        // 1 marks positive feedback and 0 negative, both tied to the stored response_id.
        sendFeedback(1, responseId)
    }

    private fun onNegativeFeedbackClick(view: View) {
        sendFeedback(0, responseId)
    }

    private fun sendFeedback(feedback : Int?, responseId: String? ) {
        try {

            // requireActivity throws if the sheet is detached; the catch below logs it and nothing
            // is sent.
            val request = ChatFeedbackRequest(
                user_id = AppPreferences.getInstance().getUserId(requireActivity()),
                response_id = responseId,
                feedback = feedback
            )
            val apiRequest = ApiPostRequest(request)

            // Each tap calls the view model again and adds a new observer bound to the view
            // lifecycle, which removes it when the view is destroyed.
            viewModel.getAiFeedback(apiRequest).observe(viewLifecycleOwner) { value ->
                handleFeedbackResponse(value)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handleFeedbackResponse(resource: Resource<*>) {
        when (resource.status) {
            Resource.Status.LOADING -> {
                try {
                    binding?.progressBar?.visibility = View.VISIBLE
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
            Resource.Status.SUCCESS -> {
                try {
                    // Null or differently typed data throws here, before the progress bar is
                    // hidden, so after the catch logs it the bar stays visible.
                    val response = resource.data as ChatReportResponse
                    binding?.progressBar?.visibility = View.GONE
                    // Hide the feedback prompt once the server accepted the feedback
                    if (response.status == true) {
                        binding?.contentGroup?.visibility = View.GONE
                    } else {
                        // A false or null status shows the prompt again so the user can resubmit.
                        binding?.contentGroup?.visibility = View.VISIBLE
                    }
                    // The server message is toasted whether the status was true or false.
                    if (response.message != null && !TextUtils.isEmpty(response.message)) {
                        Toast.makeText(requireActivity(), response.message, Toast.LENGTH_LONG).show()
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
            Resource.Status.ERROR -> {
                try {
                    binding?.progressBar?.visibility = View.GONE
                    // On error the prompt is restored so the user can retry.
                    binding?.contentGroup?.visibility = View.VISIBLE
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        }
    }

}
