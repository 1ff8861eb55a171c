package com.tortarex.main.tortarex.insurance.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.insurance.models.BajajInsuranceResponse

/**
 * Detail sheet of a Bajaj membership plan on the payment page: plan name, price, titles, validity
 * and the GST note, one line each.
 */
class BajajDetailBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.bajaj_detail_bottom_sheet, container, false) as LinearLayout
        try {
            val args = requireArguments()
            val plan = args.getSerializable(ARG_PLAN) as BajajInsuranceResponse.PlanData?
            val padding = AppUtils.dpToPixels(requireActivity(), 16.0f)
            root.setPadding(padding, padding, padding, padding)
            listOf(
                plan?.planName,
                plan?.planPrice?.let { String.format(getString(R.string.rupees_sign_with_amount), "" + it) },
                plan?.titleMembership?.let { AppUtils.fromHtml(it).toString() },
                plan?.specialityTitle,
                args.getString(ARG_VALIDITY),
                args.getString(ARG_GST)
            ).filter { !it.isNullOrEmpty() }.forEach { line ->
                val text = TextView(requireActivity())
                text.text = line
                text.setPadding(0, padding / 2, 0, padding / 2)
                root.addView(text)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return root
    }

    companion object {
        private const val ARG_PLAN = "plan"
        private const val ARG_VALIDITY = "validity"
        private const val ARG_GST = "gst_text"

        @JvmStatic
        fun newInstance(plan: BajajInsuranceResponse.PlanData, validity: String?, gstText: String?): BajajDetailBottomSheet {
            return BajajDetailBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_PLAN, plan)
                    putString(ARG_VALIDITY, validity)
                    putString(ARG_GST, gstText)
                }
            }
        }
    }
}
