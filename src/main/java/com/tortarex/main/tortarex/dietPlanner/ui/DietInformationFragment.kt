/*
 * Shows one diet item's details and hands an add action back to the hosting activity. onAttach
 * keeps the host as the listener when it implements DietItemListener. onCreate reads the item,
 * slot and date from the arguments bundle. onCreateView then inflates the layout, gives the item
 * to the binding and exposes the fragment to the layout's data binding. onAddClicked logs an event
 * and passes the stored item, slot, the string "1" and the date to the listener.
 */
package com.tortarex.main.tortarex.dietPlanner.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.DietInfoBinding
import com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse
import com.tortarex.main.tortarex.dietPlanner.viewmodel.DietPlanViewModel

/**
 * Diet information view fragment.
 */
class DietInformationFragment : Fragment() {

    lateinit var binding: DietInfoBinding
    private var viewModel: DietPlanViewModel? = null
    private var dietData: DayWiseResponse.DietData? = null
    private var date: String = ""
    private var slot: Int? = null
    /**
     * Assigned only in onAttach, and only when the host context implements DietItemListener.
     */
    lateinit var mListenerAddEdit: DietItemListener

    private fun initViewModel() {
        try {
            // The owner is this fragment, so the view model lives as long as this fragment and is
            // not shared with the activity.
            viewModel = ViewModelProvider(this).get(DietPlanViewModel::class.java)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun onAddClicked() {
        try {
            AppUtils.trackScreenEvent(activity,
                                      "Clicked on add button on diet information page of suggested item",
                                      "add_suggested_item_information_page_dt",
                                      "DietInformation")
            if (mListenerAddEdit != null && dietData != null) {
                // The third argument is always the literal "1" on this path, whatever item is
                // shown.
                mListenerAddEdit.onDietClicked(dietData!!, slot!!, "1", date)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (context is DietItemListener) {
                mListenerAddEdit = context
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing key gives a null item and a slot of 0, and getString(...).toString() turns
            // a missing date into the text "null".
            dietData = requireArguments().getParcelable(ARG_DATA)
            slot = requireArguments().getInt(ARG_SLOT)
            date = requireArguments().getString(ARG_DATE).toString()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            // Inflated without a parent container, so the root's layout params come from the
            // fragment's container when it is attached.
            binding = DietInfoBinding.inflate(inflater)
            initViewModel()
            if (dietData != null) {
                binding.setDietData(dietData)
            }
            binding.setFragment(this)
            return binding.root
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // Reached only when inflation or binding threw, leaving the fragment without a view.
        return null
    }

    companion object {

        /**
         * Bundle keys read in onCreate; whoever builds the arguments must store the item, date and
         * slot under these names.
         */
        private const val ARG_DATA = "data"
        private const val ARG_DATE = "date"
        private const val ARG_SLOT = "slot"
    }
}
