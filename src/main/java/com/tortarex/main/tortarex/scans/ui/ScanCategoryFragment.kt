/*
 * Shows a titled horizontal list of scans fetched for the stored user and city. It works in one of
 * two modes chosen by fromScanPage: a category adapter when false, or a scan item adapter when
 * true. newInstance puts the title and flag into the arguments and onCreate reads them back.
 * onCreateView then builds the binding, creates the adapter and starts the fetch, so the adapter
 * exists before the observer calls updateItems. Results switch the header and list visibility, and
 * picking a scan opens a bottom sheet.
 */
package com.tortarex.main.tortarex.scans.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.ScanPackageFragmentBinding
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.scans.adapters.ScanCategoryAdapter
import com.tortarex.main.tortarex.scans.adapters.ScanItemAdapter
import com.tortarex.main.tortarex.scans.models.ScanCategoryRequest
import com.tortarex.main.tortarex.scans.models.ScanCategoryResponse
import com.tortarex.main.tortarex.scans.viewModels.ScanViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource

class ScanCategoryFragment : Fragment(), ScanItemAdapter.ScanItemListener, ScanCategoryAdapter.ScanCategoryListener {
    private var title: String? = null
    /**
     * Only the adapter that matches this flag is created; the other adapter field stays null.
     */
    private var fromScanPage: Boolean = false
    private lateinit var binding: ScanPackageFragmentBinding
    private var scanAdapter: ScanItemAdapter? = null
    private var categoryAdapter: ScanCategoryAdapter? = null
    private val viewModel: ScanViewModel by viewModels()

    companion object {
        // These bundle keys must match the ones read in onCreate.
        fun newInstance(title: String?, fromScanPage: Boolean) =
            ScanCategoryFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putBoolean("fromScanPage", fromScanPage)
                }
            }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, the title stays null and fromScanPage stays false, so the category
        // mode is used.
        arguments?.let {
            title = it.getString("title")
            fromScanPage = it.getBoolean("fromScanPage")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        try {
            binding = ScanPackageFragmentBinding.inflate(inflater)
            setupRecyclerView()
            loadScanCategories()
            binding.titleText.setText(title)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return binding.root
    }

    private fun setupRecyclerView() {
        try {
            if (!fromScanPage) {
                categoryAdapter = ScanCategoryAdapter(requireActivity(), ArrayList(), this)
            } else {
                scanAdapter = ScanItemAdapter(requireActivity(), ArrayList(), this)
            }
            binding.recyclerView.apply {
                // Turning off nested scrolling keeps this horizontal list from taking part in the
                // nested scrolling of an enclosing scrolling parent.
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // This uses the same condition as above, so the attached adapter is always the one
                // that was just created.
                adapter = if (!fromScanPage) categoryAdapter else scanAdapter
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it must only be called once the view exists,
     * and updates stop when the view is destroyed. Each call builds a new request from the stored
     * user id and city and registers another observer.
     */
    fun loadScanCategories() {
        try {
            viewModel.fetchScans(
                ApiPostRequest(
                    ScanCategoryRequest(
                        AppPreferences.getInstance().getUserId(requireActivity()), AppPreferences.getInstance().getCity(requireActivity())
                    )
                )
            ).observe(viewLifecycleOwner) { resource ->
                try {
                    // Any status other than SUCCESS or ERROR leaves the views unchanged.
                    when (resource.status) {
                        Resource.Status.SUCCESS -> {
                            try {
                                // Null data or a different type throws here; the inner catch logs
                                // it and leaves visibility unchanged.
                                val response = resource.data!! as ScanCategoryResponse
                                if (response.status == true) {
                                    val items = response.data
                                    // A true status with an empty list changes nothing, so the
                                    // views keep their layout visibility. A null list throws and
                                    // is logged.
                                    if (items!!.size > 0){
                                        binding.headerLayout.visibility = View.VISIBLE
                                        binding.listContainer.visibility = View.VISIBLE
                                        if (!fromScanPage) {
                                            categoryAdapter?.updateItems(items)
                                        } else {
                                            scanAdapter?.updateItems(items)
                                        }
                                    }
                                } else {
                                    // A false or null status hides both the header and the list.
                                    binding.headerLayout.visibility = View.GONE
                                    binding.listContainer.visibility = View.GONE
                                }
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        }
                        Resource.Status.ERROR -> {
                            try {
                                binding.headerLayout.visibility = View.GONE
                                binding.listContainer.visibility = View.GONE
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        }
                        else -> {}
                    }
                } catch (e: Exception) {
                    // Only failures outside the inner try blocks reach this catch, such as reading
                    // the status itself; in that case the title is hidden as well.
                    binding.titleText.visibility = View.GONE
                    AppUtils.logException(e)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Opens a ScanBottomSheetFragment for the chosen item on the parent fragment manager, under
     * the tag "Scan Bottom Sheet".
     */
    override fun onScanSelected(dataItem: ScanCategoryResponse.ScanData) {
        try {
            ScanBottomSheetFragment.newInstance(dataItem).show(parentFragmentManager, "Scan Bottom Sheet")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
