/*
 * Shows a bottom sheet listing one insurance plan's benefits, taken from a Parcelable Data passed
 * in through the arguments. newInstance puts the Data in the arguments bundle, and onCreate reads
 * it back into benefitData. onCreateView then inflates the layout, gives the data's list to
 * BenefitsAdapter and shows the data's title in the footer. Failures while building the view are
 * logged instead of thrown.
 */
package com.tortarex.main.tortarex.insurance.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.TextRecyclerBinding
import com.tortarex.main.tortarex.insurance.adapter.BenefitsAdapter
import com.tortarex.main.tortarex.insurance.models.Data

class InsuranceBenefitBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: TextRecyclerBinding
    /**
     * Stays null unless onCreate finds it in the arguments; then both !! uses throw, and each
     * exception is caught and logged.
     */
    private var benefitData: com.tortarex.main.tortarex.insurance.models.Data? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            benefitData = it.getParcelable(ARG_DATA)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        try {
            binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_insurance_bottom_sheet, container, false)
            // setAdapter reads binding, so it must run after inflate; it has its own try, so a
            // failure there still lets the footer title be set.
            setAdapter()
            binding.footerText.text = benefitData!!.title
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        return binding.root
    }

    private fun setAdapter() {
        binding.listRecycler.layoutManager = LinearLayoutManager(requireActivity())
        try {
            val linearLayoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            // Nested scrolling is off, so the list does not hand its scrolling on to the sheet as
            // a nested scroll.
            binding.listRecycler.isNestedScrollingEnabled = false
            binding.listRecycler.layoutManager = linearLayoutManager
            binding.listRecycler.adapter = BenefitsAdapter(requireActivity(),benefitData!!.list)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Returning this style makes the dialog use BottomSheetDialogTheme.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    companion object {
        /**
         * newInstance and onCreate must use this same key, or benefitData stays null.
         */
        private const val ARG_DATA = "data"

        @JvmStatic
        fun newInstance(data: Data): InsuranceBenefitBottomSheet {
            // Keeping the data in arguments lets onCreate read it again when the system recreates
            // the fragment.
            return InsuranceBenefitBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_DATA, data)
                }
            }
        }
    }
}
