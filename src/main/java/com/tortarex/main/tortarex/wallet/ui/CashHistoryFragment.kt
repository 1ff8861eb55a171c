/*
 * Shows a vertical list of cash-history transactions taken from the HomeScreenViewModel that is
 * shared with the host activity. onCreateView inflates the binding and attaches an adapter that
 * starts with an empty list. It then observes the view model's LiveData and passes each emitted
 * Resource to updateUi. updateUi switches the progress bar and empty text by status and hands a
 * non-empty result list to showResults. Each step sits in a try/catch that logs through AppUtils,
 * so a failure leaves the screen as far as it got.
 */
package com.tortarex.main.tortarex.wallet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.FragmentHcashHisoryBinding
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.wallet.adapters.HCashHistoryAdapter
import com.tortarex.main.tortarex.wallet.models.HCashHistoryResponse

class CashHistoryFragment : Fragment() {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Set only in onCreateView. Calls made before that do nothing through ?. or throw on !!, and
     * the surrounding catch logs the throw.
     */
    private var binding : FragmentHcashHisoryBinding? = null

    /**
     * activityViewModels returns the activity-scoped instance, so this fragment reads the same
     * view model state as the activity and its other fragments.
     */
    private val viewModel: HomeScreenViewModel by activityViewModels()

    /**
     * Starts with an empty list and is filled by showResults. It stays null if setAdapter throws,
     * and showResults then does nothing.
     */
    private var adapter : HCashHistoryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View? {

        binding = FragmentHcashHisoryBinding.inflate(inflater)

        // setAdapter runs before the observer is registered, so the adapter is in place before any
        // emitted result can reach showResults.
        setAdapter()
        loadCashHistory()

        return binding?.root
    }

    private fun setAdapter(){
        try {
            adapter = HCashHistoryAdapter(requireActivity(), ArrayList())
            binding?.historyRecycler?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding?.historyRecycler?.invalidateItemDecorations()
            binding?.historyRecycler?.isNestedScrollingEnabled = false
            binding?.historyRecycler?.adapter = adapter
        }
        catch ( ex : Exception ){
            AppUtils.logException(ex)
        }
    }

    private fun loadCashHistory(){
        try {
            // This fragment's view is the lifecycle owner here, so updates stop with the view. If
            // reading the owner throws, the exception is logged and nothing is observed.
            viewModel.getHomePageData().observe(viewLifecycleOwner) { res ->
                updateUi(res as Resource<HCashHistoryResponse>)
            }
        }
        catch ( ex : Exception ){
            AppUtils.logException(ex)
        }
    }

    private fun updateUi(it : Resource<HCashHistoryResponse>){

        try {
            when (it.status) {
                Resource.Status.LOADING -> {
                    binding?.progressBar!!.visibility = View.VISIBLE
                    binding?.emptyText!!.visibility = View.GONE
                }
                Resource.Status.SUCCESS -> {
                    binding!!.progressBar.visibility = View.GONE
                    val data = it.data
                    if(data != null) {
                        // A null status throws here. The catch below logs it, and the empty text
                        // stays hidden as the LOADING branch left it.
                        if(data.status!!) {
                            val result = data.data
                            if(result != null ) {
                                // When results is null, neither branch below runs, so the list and
                                // the empty text keep their current state.
                                if(result.results != null) {
                                    val results = result.results
                                    if(results != null && results.isNotEmpty()){
                                        showResults(results)
                                    }
                                    else{
                                        binding?.emptyText!!.visibility = View.VISIBLE
                                    }
                                }
                            }
                            else{
                                binding?.emptyText!!.visibility = View.VISIBLE
                            }
                        }
                        else{
                            // A false status shows the empty text. When the server sent a message,
                            // that message replaces the layout's default text.
                            binding?.emptyText!!.visibility = View.VISIBLE

                            if(data.message!=null){
                                binding?.emptyText!!.text = data.message
                            }
                        }
                    }
                }
                // Errors hide the progress bar and show the empty text with its default wording,
                // because the error payload is not read.
                Resource.Status.ERROR -> {
                    binding?.progressBar!!.visibility = View.GONE
                    binding?.emptyText!!.visibility = View.VISIBLE
                }
                else -> {

                }
            }
        }
        catch ( ex : Exception ){
            AppUtils.logException(ex)
        }
    }

    /**
     * Hands the whole non-empty list to the adapter in one call. If the adapter is null, the call
     * is skipped.
     */
    private fun showResults(list : ArrayList<HCashHistoryResponse.TxnHistory>) {
        try {
            adapter?.setHistories(list)
        }
        catch ( ex : Exception ){
            AppUtils.logException(ex)
        }
    }

    companion object {
        /**
         * Passes no arguments, so param1 and param2 stay null in instances built here.
         */
        fun newInstance(): CashHistoryFragment {
            return CashHistoryFragment()
        }
    }
}
