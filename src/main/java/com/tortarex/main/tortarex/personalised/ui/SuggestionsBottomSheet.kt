/*
 * Shows one suggestion's dos and don'ts in a bottom sheet. newInstance packs both lists and the
 * suggestion type into the arguments bundle; onCreate reads them back into fields, and
 * onCreateView then fills the heading and the two lists. Because the data travels in arguments
 * rather than constructor parameters, it is still there when the system recreates the fragment.
 * Each list section shows only when its list has items, and the close button dismisses the sheet.
 */
package com.tortarex.main.tortarex.personalised.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.DoDonotBottomSheetBinding
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.personalised.adapters.TextListAdapter
import com.tortarex.main.tortarex.ui.adapter.CustomerAdapter

class SuggestionsBottomSheet : BottomSheetDialogFragment(), CustomerAdapter.OnCustomerSelectedListener {
    private var binding: DoDonotBottomSheetBinding? = null
    /**
     * These three fields are filled from arguments in onCreate, which runs before onCreateView
     * reads them.
     */
    private var doNotsList: ArrayList<String>? = null
    private var dosList: ArrayList<String>? = null
    private var suggestionType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A list missing from the bundle becomes an empty list, so that section is hidden
            // rather than failing.
            dosList = arguments?.getStringArrayList(DOS) ?: ArrayList()
            doNotsList = arguments?.getStringArrayList(DO_NOTS) ?: ArrayList()
            // A missing type becomes empty rather than null, so the heading below is still
            // written.
            suggestionType = arguments?.getString(TYPE) ?: ""
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View? {
        binding = DoDonotBottomSheetBinding.inflate(layoutInflater, viewGroup, false)
        try {
            if (suggestionType != null) {
                // The type is upper-cased after a fixed prefix; for example, "diet" gives
                // "SUGGESTED DIET".
                binding?.footerText?.text = "SUGGESTED ${suggestionType?.uppercase()}"
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            // Dos go into secondRecycler, and their whole container is shown or hidden.
            if (!dosList.isNullOrEmpty()) {
                binding?.dosContainer?.visibility = View.VISIBLE
                populateDosList(dosList)
            } else {
                binding?.dosContainer?.visibility = View.GONE
            }

            // For don'ts only titleText's visibility changes. firstRecycler keeps its layout
            // visibility and gets no adapter when the list is empty.
            if (!doNotsList.isNullOrEmpty()) {
                binding?.titleText?.visibility = View.VISIBLE
                populateDoNotsList(doNotsList)
            } else {
                binding?.titleText?.visibility = View.GONE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            binding?.closeButton?.setOnClickListener { onCloseClicked(it) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        return binding?.root
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun populateDoNotsList(mList: ArrayList<String>?) {
        try {
            val adapter = TextListAdapter(mList)
            // Each list is vertical and built fresh whenever onCreateView runs.
            binding?.firstRecycler?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            binding?.firstRecycler?.adapter = adapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun populateDosList(mList: ArrayList<String>?) {
        try {
            val adapter = TextListAdapter(mList)
            binding?.secondRecycler?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            binding?.secondRecycler?.adapter = adapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onAttach(fragmentActivity: Context) {
        super.onAttach(fragmentActivity)

        try {
            parentFragment
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Any non-null customer dismisses the sheet; null does nothing.
     */
    override fun onCustomerSelected(customer: CustomerResponse.Customer?) {
        try {
            customer?.let {
                dismiss()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun getTheme(): Int {
        // Applies the app's bottom-sheet dialog style in place of the default theme.
        return R.style.BottomSheetDialogTheme
    }

    companion object {
        private const val DOS = "dos"
        private const val DO_NOTS = "donots"
        private const val TYPE = "TYPE"

        /**
         * Null lists are left out of the bundle and come back empty in onCreate. The type is
         * stored even when null, and onCreate then reads it back as empty.
         */
        fun newInstance(
            dos: ArrayList<String>?, donots: ArrayList<String>?, type: String?
        ): SuggestionsBottomSheet {
            return SuggestionsBottomSheet().apply {
                try {
                    val args = Bundle()
                    if (dos != null) {
                        args.putStringArrayList(DOS, dos)
                    }
                    if (donots != null) {
                        args.putStringArrayList(DO_NOTS, donots)
                    }
                    args.putString(TYPE, type)
                    arguments = args
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        }
    }
}
