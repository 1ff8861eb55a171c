/*
 * Bottom sheet that collects a free-text cancel remark. newInstance puts the chosen reason in the
 * arguments, onCreate reads it back, and onCreateView uses its title as the input hint when it has
 * one. Submit trims the text and rejects an empty remark with an inline error. Otherwise it passes
 * the remark to the parent fragment, and submit itself never dismisses the sheet. The view binding
 * lives only between onCreateView and onDestroyView.
 */
package com.tortarex.main.tortarex.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.CancelOtherBottomSheetBinding
import com.tortarex.main.tortarex.models.CancelBookingReasonsResponse

/**
 * Asks for the user's own words when the chosen cancel reason wants a remark ("textbox_remarks").
 * Submit hands the remark to the BookingDetailFragment that showed the sheet, which cancels and
 * then dismisses this sheet.
 */
class CancelRemarkSheet : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(reason: CancelBookingReasonsResponse.Data?): CancelRemarkSheet {
            val fragment = CancelRemarkSheet()
            val args = Bundle()
            // A null reason is stored as null, and the sheet then keeps the layout's own hint.
            args.putParcelable("reason", reason)
            fragment.arguments = args
            return fragment
        }
    }

    private var binding: CancelOtherBottomSheetBinding? = null
    private var reason: CancelBookingReasonsResponse.Data? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reason = arguments?.getParcelable("reason")
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CancelOtherBottomSheetBinding.inflate(inflater, container, false)
        val title = reason?.title
        // A missing or empty title keeps the default hint from the layout.
        if (!title.isNullOrEmpty()) {
            binding?.reasonLayout?.hint = title
        }
        binding?.submitButton?.setOnClickListener { onSubmitClicked() }
        binding?.cancelButton?.setOnClickListener { dismiss() }
        return binding?.root
    }

    private fun onSubmitClicked() {
        try {
            // Example: an input of "  too late  " becomes "too late"; input of only spaces becomes
            // empty and gets the error below.
            val remark = binding?.reasonInput?.text?.toString()?.trim() ?: ""
            if (remark.isEmpty()) {
                binding?.reasonLayout?.error = "Please tell us why you are cancelling"
                return
            }
            // Clears an error left by an earlier empty submit.
            binding?.reasonLayout?.error = null
            (parentFragment as? BookingDetailFragment)?.cancelWithRemark(remark)
        } catch (e: Exception) {
            // A failure in the callback is logged and the sheet stays open.
            AppUtils.logException(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the click lambdas reach only a null binding through binding?, so they do
        // nothing.
        binding = null
    }
}
