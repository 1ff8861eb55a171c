/*
 * Shows the current user's flyer bonus groups as a row of choice chips, with the bookings of the
 * selected group listed below. onCreateView sets up the adapter, builds a FlyerRequest with the
 * stored user id and observes the LiveData from the fragment-scoped FlyerViewModel. updateUi sets
 * the loading bar, title and divider by Resource status. For a successful non-empty response it
 * calls populateChips. Checking a chip calls showFlier, which writes that group's total points and
 * passes its bookings to the adapter.
 */
package com.tortarex.main.tortarex.wallet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.FragmentFlyerCashBinding
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.wallet.adapters.FlyerAdapter
import com.tortarex.main.tortarex.wallet.models.FlyerRequest
import com.tortarex.main.tortarex.wallet.models.FlyerResponse
import com.tortarex.main.tortarex.wallet.viewModels.FlyerViewModel

class FlyerFragment : Fragment() {

    private var binding : FragmentFlyerCashBinding? = null

    /**
     * viewModels() scopes FlyerViewModel to this fragment, so its state is not shared with the
     * activity.
     */
    private val viewModel: FlyerViewModel by viewModels()

    private var adapter : FlyerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View? {

        binding = FragmentFlyerCashBinding.inflate(inflater)

        setAdapter()

        loadFlyers()

        return binding?.root
    }

    private fun setAdapter(){
        try {
            adapter = FlyerAdapter(requireActivity(), ArrayList())
            binding?.flyerList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding?.flyerList?.isNestedScrollingEnabled = false
            binding?.flyerList?.adapter = adapter
        }
        catch ( ex : Exception ){
            AppUtils.logException(ex)
        }
    }

    private fun loadFlyers(){
        val data = FlyerRequest()
        // requireActivity throws if the fragment is detached, and this method has no catch of its
        // own.
        data.userId = AppPreferences.getInstance().getUserId(requireActivity())
        // fetchFlyer is called again each time the view is created. The observer is bound to that
        // view's lifecycle, so it stops when the view is destroyed.
        viewModel.fetchFlyer(data).observe(viewLifecycleOwner) { res ->
            updateUi(res)
        }
    }

    private fun updateUi(it : Resource<FlyerResponse>){

        try {
            when (it.status) {
                Resource.Status.LOADING -> {
                    binding?.loadingBar?.visibility = View.VISIBLE
                    binding?.titleText?.visibility = View.GONE
                    binding?.divider?.visibility = View.GONE
                }
                Resource.Status.SUCCESS -> {
                    // A failure while hiding the loading bar is logged here, so the rest of the
                    // SUCCESS branch still runs.
                    try {
                        binding?.loadingBar?.visibility = View.GONE
                    }
                    catch ( ex : Exception ){
                        AppUtils.logException(ex)
                    }
                    val data = it.data
                    // Comparing with true treats a null response or a null status as false, so
                    // control falls to the message check.
                    if(data?.status == true){
                        val result = data.data
                        if(result!=null){
                            val list = result.flierData
                            if(list!=null && list.isNotEmpty()){
                                // filterNotNull drops null groups. For example, [null, null]
                                // clears the chips and shows no group, yet the divider is still
                                // made visible.
                                populateChips(list.filterNotNull())
                                binding?.divider?.visibility = View.VISIBLE
                            }
                            else{
                                binding?.divider?.visibility = View.GONE
                            }
                        }
                        else{
                            binding?.titleText?.visibility = View.VISIBLE
                            binding?.divider?.visibility = View.GONE
                        }
                    }
                    else if(data?.message?.isNotEmpty() == true){
                        binding?.titleText?.text = data.message
                        binding?.titleText?.visibility = View.VISIBLE
                        binding?.divider?.visibility = View.GONE
                    }
                }
                // The divider is left as it was. Only the loading bar and the title change.
                Resource.Status.ERROR -> {
                    binding?.loadingBar?.visibility = View.GONE
                    binding?.titleText?.visibility = View.VISIBLE
                }
                else -> {

                }
            }
        }
        catch ( ex : Exception ){
            AppUtils.logException(ex)
        }
    }

    private fun showFlier(data: FlyerResponse.FlierData) {
        // emptyText is reused here as the total-points label, not as an empty-state message.
        binding?.emptyText?.text = "TOTAL POINTS : ${data.totalBonusPoint}"
        adapter?.setBookings(data.bookingList)
    }

    private fun populateChips(list : List<FlyerResponse.FlierData>) {

        try {
            // Removes chips from an earlier emission so repeated responses replace the groups
            // instead of adding to them.
            binding?.chipGroup?.removeAllViews()

            list.forEachIndexed { index, plan ->
                val chip = LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_choice_chip, binding?.chipGroup, false) as Chip

                chip.text = plan.name
                // The first chip is checked before its listener is attached, so no callback fires
                // for it. The call after the loop shows that group instead.
                chip.isChecked = index == 0

                // Only a chip becoming checked updates the view. Unchecking is ignored, so the
                // shown group stays until another chip is checked.
                chip.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) showFlier(plan)
                }

                binding?.chipGroup?.addView(chip)
            }

            // Example: groups [A, B] build two chips with A checked, and A's points and bookings
            // are shown here.
            list.firstOrNull()?.let { showFlier(it) }
        }
        catch ( ex : Exception ){
            AppUtils.logException(ex)
        }
    }


    companion object {
        /**
         * Takes no arguments. The fragment gets its user id from AppPreferences, not from
         * arguments.
         */
        fun newInstance(): FlyerFragment {
            return FlyerFragment()
        }
    }
}
