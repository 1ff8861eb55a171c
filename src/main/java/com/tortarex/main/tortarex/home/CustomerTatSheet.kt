/*
 * Shows a list of customers in a bottom sheet dialog, with an optional report time in its title.
 * newInstance packs the list and the time into the fragment arguments, and onCreateView reads them
 * back under the same keys. The list then goes to a vertical RecyclerView through
 * CustomerReportAdapter, and the close button and title are set up. The view binding exists only
 * between onCreateView and onDestroyView, so every view access goes through ?. calls.
 */
package com.tortarex.main.tortarex.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.BottomSheetTatBinding
import com.tortarex.main.tortarex.home.adapters.CustomerReportAdapter
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel

class CustomerTatSheet : BottomSheetDialogFragment() {

    private var customers: ArrayList<CustomerResponse.Customer>? = null
    private var customerTatTime: String? = null

    private var _binding: BottomSheetTatBinding? = null

    private val viewModel: HomeScreenViewModel by viewModels()

    /**
     * The keys written here must match the ones read in onCreateView. Keeping the data in
     * arguments lets the framework hand it back when it recreates the fragment.
     */
    companion object FACTORY {
        fun newInstance(
            customers: ArrayList<CustomerResponse.Customer>,
            customerTatTime: String?
        ): CustomerTatSheet {
            return CustomerTatSheet().apply {
                val args = Bundle()
                args.putParcelableArrayList("customer_tat", customers)
                args.putString("customer_tat_TIME", customerTatTime)
                arguments = args
            }
        }
    }

    private fun dismissSheet() {
        try {
            dismiss()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun onCloseClicked(view: View) {
        dismissSheet()
    }

    /**
     * Applies the app's bottom sheet style to the dialog this fragment creates.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * The list is passed on as it is, so a null list reaches the adapter unchanged. If any step
     * throws, the error is only logged and the recycler shows no rows.
     */
    private fun setupRecyclerView(customers: ArrayList<CustomerResponse.Customer>?) {
        try {
            val adapter = CustomerReportAdapter(requireActivity(), customers)
            // With nested scrolling off, the list does not pass its scroll events on to an
            // enclosing nested-scrolling parent.
            _binding?.recycler?.isNestedScrollingEnabled = false
            _binding?.recycler?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            _binding?.recycler?.adapter = adapter
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = BottomSheetTatBinding.inflate(inflater, container, false)

        try {
            // Both values are null if the sheet was created without newInstance, and
            // setupRecyclerView then receives null.
            customers = arguments?.getParcelableArrayList("customer_tat")
            customerTatTime = arguments?.getString("customer_tat_TIME")

            setupRecyclerView(customers)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

        try {
            _binding?.closeButton?.setOnClickListener { view ->
                onCloseClicked(view)
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

        try {
            // When the time is null or empty, the title keeps the text from the layout. For
            // example, "2h" gives "FULL REPORT TAT:- 2h".
            if (!customerTatTime.isNullOrEmpty()) {
                _binding?.titleText?.text = "FULL REPORT TAT:- $customerTatTime"
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

        return _binding?.root
    }

    /**
     * The binding is cleared because the view can be destroyed while the fragment lives on. After
     * this, the ?. calls on _binding do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
