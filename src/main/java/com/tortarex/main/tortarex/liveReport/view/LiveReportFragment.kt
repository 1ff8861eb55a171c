/*
 * Shows a live report built from a list of section models and a report model that travel through
 * the fragment's arguments. newInstance packs both into a Bundle, onCreate unpacks them, and
 * onCreateView inflates the layout. It then fills the header from either the error data or the
 * message, and picks one of three states: all tests rejected, section list, or error layout. A
 * checkbox wired by setupToggleListener switches the adapter's sections between the full list and
 * a filtered copy. Exceptions raised while building the view are logged through AppUtils rather
 * than rethrown.
 */
package com.tortarex.main.tortarex.liveReport.view

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.LiveReportBinding3
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.liveReport.adapters.LiveReportSectionAdapter
import com.tortarex.main.tortarex.liveReport.model.LiveReportModel
import com.tortarex.main.tortarex.liveReport.model.LiveReportModelNew

/**
 * A simple [Fragment] subclass.
 */
class LiveReportFragment : Fragment() {

    /**
     * Null until onCreateView inflates the layout, so every view access goes through safe calls.
     */
    private var binding: LiveReportBinding3? = null
    private var adapter: LiveReportSectionAdapter? = null
    /**
     * The unfiltered sections; the toggle filters this list when checked and restores it when
     * unchecked.
     */
    private var liveReportData: ArrayList<LiveReportModel>? = null
    private var reportData: LiveReportModelNew.Data? = null
    private var errorLayout: View? = null
    /**
     * Tied to the main looper; onDestroy clears all of its pending callbacks and messages.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            liveReportData = requireArguments().getParcelableArrayList(ARG_LIVE_REPORT_DATA)
            reportModel = requireArguments().getParcelable(ARG_DATA)
        }
    }

    /**
     * Set in onCreate and read in onCreateView, which the Fragment lifecycle runs afterwards.
     */
    private var reportModel: LiveReportModelNew? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            // Inflate the layout for this fragment
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_live_report_status,
                container,
                false
            )
            errorLayout = binding?.root?.findViewById(R.id.error_layout)
            reportData = reportModel?.data
            // The error data is taken and then cleared on the model, so a later onCreateView on
            // this fragment takes the message branch instead of showing the error again.
            val errorData = reportModel?.error_data
            reportModel?.error_data = null
            if (errorData != null) {
                showError(errorData)
            } else {
                // The title is shown only for a non-empty message, otherwise it is hidden.
                if (reportModel?.message != null && reportModel?.message!!.isNotEmpty()) {
                    binding?.headerLayout?.titleText?.visibility = View.VISIBLE
                    binding?.headerLayout?.titleText?.text = reportModel?.message
                } else {
                    binding?.headerLayout?.titleText?.visibility = View.GONE
                }
                binding?.headerLayout?.subtitleText?.visibility = View.GONE
                binding?.headerLayout?.valueText?.visibility = View.GONE
            }

            // Counts are compared as Ints: total 5 and rejected 5 gives the all-rejected state. If
            // both counts are null, the comparison is null == null and is true, so this branch is
            // also taken.
            if (reportData != null && reportData?.total_parameters_count?.toInt() == reportData?.rejected_test_count?.toInt()) {
                binding?.bindData(reportData)
                errorLayout?.visibility = View.VISIBLE
                binding?.emptyText?.visibility = View.VISIBLE
                binding?.scrollView?.visibility = View.GONE
                binding?.subtitleText?.visibility = View.GONE
            } else if (reportData != null && liveReportData != null && liveReportData!!.size > 0) {
                binding?.bindData(reportData)
                adapter = LiveReportSectionAdapter(requireActivity(), liveReportData)
                val layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
                binding?.recyclerView?.isNestedScrollingEnabled = false
                binding?.recyclerView?.layoutManager = layoutManager
                binding?.recyclerView?.adapter = adapter
                binding?.subtitleText?.visibility = View.VISIBLE
                binding?.scrollView?.visibility = View.VISIBLE
                errorLayout?.visibility = View.GONE

                // A null rejected_test_count is treated as zero, so setupToggleListener
                // still runs.
                if ((reportData!!.rejected_test_count?.toInt() ?: 0) > 0) {
                    binding?.emptyText?.visibility = View.VISIBLE
                } else {
                    binding?.emptyText?.visibility = View.GONE
                }
            } else {
                errorLayout?.visibility = View.VISIBLE
                binding?.emptyText?.visibility = View.GONE
                binding?.subtitleText?.visibility = View.GONE
                binding?.scrollView?.visibility = View.GONE
            }
            // Runs on every path. The adapter is only created in the list branch, so outside it
            // the listener's setSections calls do nothing.
            setupToggleListener()
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
        return binding!!.root
    }

    private fun showError(errorData: LiveReportModelNew.ErrorData) {
        try {
            binding?.headerLayout?.titleText?.text = errorData.title_heading
            binding?.headerLayout?.subtitleText?.text = errorData.title_one
            binding?.headerLayout?.valueText?.text = errorData.title_two

            // The image is circle-cropped into noTempImg inside errorLayout. If that view is
            // missing, the cast fails and the catch below logs it.
            Glide.with(requireActivity()).load(Uri.parse(errorData.image_path))
                .apply(RequestOptions.circleCropTransform()).into(errorLayout?.findViewById<View>(R.id.noTempImg) as ImageView)
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }

    companion object {
        private const val ARG_LIVE_REPORT_DATA = "live_report_data"
        private const val ARG_DATA = "data"

        /**
         * Either argument may be null, and onCreate then reads null back for it.
         */
        fun newInstance(liveReportData: ArrayList<LiveReportModel>?, model: LiveReportModelNew?): LiveReportFragment {
            val fragment = LiveReportFragment()
            val args = Bundle()
            args.putParcelableArrayList(ARG_LIVE_REPORT_DATA, liveReportData)
            args.putParcelable(ARG_DATA, model)
            fragment.arguments = args
            return fragment
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun setupToggleListener() {
        binding?.checkBox?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {

                // Keep only live-report parameters, dropping tests and sections left empty
                val filtered = liveReportData?.map { locatonModel ->

                    val filteredTests = locatonModel.liveReportCustomModelList
                        ?.map { testModel ->

                            val filteredParams = testModel.parameters
                                ?.filter { it.isLiveReport }
                            // copy gives a new test model with the filtered list, so the models
                            // inside liveReportData keep all their parameters for the unchecked
                            // case.
                            testModel.copy(parameters = filteredParams)
                        }
                        ?.filter { !it.parameters.isNullOrEmpty() }

                    locatonModel.copy(liveReportCustomModelList = filteredTests)
                }?.filter { !it.liveReportCustomModelList.isNullOrEmpty() }

                // filtered is also null when liveReportData is null. In that case the list is
                // hidden and titleText is shown.
                if (filtered.isNullOrEmpty()) {
                    adapter?.setSections(arrayListOf())
                    binding?.recyclerView?.visibility = View.GONE
                    binding?.titleText?.visibility = View.VISIBLE
                } else {
                    adapter?.setSections(ArrayList(filtered))
                    binding?.recyclerView?.visibility = View.VISIBLE
                    binding?.titleText?.visibility = View.GONE
                }
            } else {
                // Unchecking hands the original list back to the adapter and shows the list again.
                adapter?.setSections(liveReportData)
                binding?.recyclerView?.visibility = View.VISIBLE
                binding?.titleText?.visibility = View.GONE
            }
        }
    }
}
