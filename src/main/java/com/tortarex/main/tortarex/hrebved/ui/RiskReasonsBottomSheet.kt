/*
 * Bottom sheet that lists the reasons behind a named condition. newInstance packs the reasons and
 * condition name into the arguments, onCreate reads them back, and onCreateView inflates the
 * layout, builds the title from the condition name and passes the reasons to bindReasons.
 * bindReasons fills a vertical list and adds extra padding when there are few items. Tapping the
 * icon closes the sheet.
 */
package com.tortarex.main.tortarex.hrebved.ui

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ImageTitleListBinding
import com.tortarex.main.tortarex.hrebved.adapter.RiskReasonAdapter

class RiskReasonsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Replaced in onCreate by the argument value, which can be null if the list was never stored.
     */
    private var reasons: ArrayList<String>? = ArrayList()
    private var conditionName: String? = null
    private var binding: ImageTitleListBinding? = null

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Needs binding from onCreateView; called earlier, the adapter is built but never attached.
     */
    fun bindReasons(list: ArrayList<String>?) {
        try {
            val adapter = RiskReasonAdapter(requireActivity(), list)
            binding?.itemList?.layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            binding?.itemList?.isNestedScrollingEnabled = false
            binding?.itemList?.adapter = adapter
            // A null list makes size!! throw after the adapter is already attached; the exception
            // is only logged.
            if (list?.size!! < 3) {
                // Pixels come from the system density, so at density 2.0 the sides and top get
                // 32px and the bottom gets 200px.
                val sidePadding = (16 * Resources.getSystem().displayMetrics.density).toInt()
                val bottomPadding = (100 * Resources.getSystem().displayMetrics.density).toInt()
                binding?.itemList
                    ?.setPadding(sidePadding, sidePadding, sidePadding, bottomPadding)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The returned style applies the BottomSheetDialogTheme look to this sheet's dialog.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            reasons = it.getStringArrayList(ARG_PARAM1)
            conditionName = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            // attachToParent is false because the fragment manager adds the returned root view
            // itself.
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_risks_reasons,
                container,
                false
            )
            binding?.titleText?.text =
                ("Potential key factors contributing to your " + conditionName
                        + " based on your responses:")
            bindReasons(reasons)
            // The icon acts as the close button and dismisses the sheet.
            binding?.iconImage?.setOnClickListener { onCloseClicked(it) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return binding?.root
    }

    companion object {

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * reasons goes under ARG_PARAM1 and conditionName under ARG_PARAM2, matching the keys read
         * back in onCreate.
         */
        fun newInstance(reasons: ArrayList<String>?, conditionName: String?) =
            RiskReasonsBottomSheet().apply {
                arguments = Bundle().apply {
                    putStringArrayList(ARG_PARAM1, reasons)
                    putString(ARG_PARAM2, conditionName)
                }
            }
    }
}
