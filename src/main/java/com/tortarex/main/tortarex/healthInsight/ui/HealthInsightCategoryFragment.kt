/*
 * Shows a horizontal list of count rows whose selections go back to the host activity. The host
 * must implement InsightCallback: onAttach stores it, and onCreateView hands it to both the
 * data-bound layout and CountRowAdapter. onAttach runs before onCreateView, so the listener is set
 * by the time the adapter is built. The two string arguments are written by the companion factory
 * and read back in onCreate.
 */
package com.tortarex.main.tortarex.healthInsight.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.SecondQuestionViewBinding
import com.tortarex.main.tortarex.healthInsight.adapter.CountRowAdapter
import com.tortarex.main.tortarex.healthInsight.interfaceInsight.InsightCallback

class HealthInsightCategoryFragment : Fragment() {
    // TODO: Rename and change types of parameters
    private var firstParam: String? = null
    private var secondParam: String? = null
    /**
     * This stays null when the host does not implement InsightCallback. setAdapter's listener!!
     * then throws and is logged, leaving the list without an adapter.
     */
    private var listener: InsightCallback? = null
    private var binding: SecondQuestionViewBinding? = null

    private fun setAdapter() {
        try {
            val linearLayoutManager = LinearLayoutManager(activity)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            binding?.recyclerView?.layoutManager = linearLayoutManager
            // Turning off nested scrolling keeps this horizontal list out of nested-scroll
            // handling with its enclosing scroll container.
            binding?.recyclerView?.isNestedScrollingEnabled = false
            val countRowAdapter = CountRowAdapter(requireActivity(), listener!!)
            binding?.recyclerView?.adapter = countRowAdapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as InsightCallback
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            firstParam = it.getString(ARG_PARAM1)
            secondParam = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before setAdapter runs, because setAdapter configures
        // binding.recyclerView.
        binding = SecondQuestionViewBinding.inflate(inflater).also {
            it.setInsightListener(listener)
        }
        setAdapter()
        return binding?.root
    }

    companion object CategoryFragmentFactory {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Arguments go into a Bundle rather than constructor parameters because the framework
         * restores a fragment's arguments when it re-creates the fragment.
         */
        fun create(param1: String, param2: String): HealthInsightCategoryFragment {
            val fragment = HealthInsightCategoryFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
