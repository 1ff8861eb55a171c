/*
 * Lists the family customers of the current user along with their wallet balances. onCreateView
 * inflates the binding, attaches an empty adapter through setAdapter and then calls loadCustomers.
 * loadCustomers fetches the list directly from HomeRepo rather than through the view model, and
 * observes the result against the view's lifecycle. applyCustomerState maps each Resource status
 * onto the progress bar and titleText and passes a non-empty customer list to the adapter.
 * setAdapter must run before loadCustomers so that a result has an adapter to land in.
 */
package com.tortarex.main.tortarex.wallet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.FragmentWalletCustomerBinding
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.repo.HomeRepo
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.wallet.adapters.WalletCustomerAdapter
import com.tortarex.main.tortarex.wallet.models.WalletCustomerBalanceRequest
import com.tortarex.main.tortarex.wallet.models.WalletCustomerBalanceResponse
import com.tortarex.main.tortarex.wallet.models.WalletCustomerBalanceResponse.CustomerList

/**
 * A simple [Fragment] subclass.
 * Use the [WalletCustomerListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class WalletCustomerListFragment : Fragment() {
    // TODO: Rename and change types of parameters
    private var firstArg: String? = null
    private var secondArg: String? = null
    private val viewModel: HomeScreenViewModel by activityViewModels()
    /**
     * Null until onCreateView runs; every state handler reads the views through it.
     */
    private var binding: FragmentWalletCustomerBinding? = null
    /**
     * Built empty in setAdapter and refilled by updateCustomers.
     */
    private var customerAdapter: WalletCustomerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            firstArg = it.getString("param1")
            secondArg = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The order matters here. The binding must exist before setAdapter attaches to its
        // recyclerView, and the adapter must exist before loadCustomers delivers results.
        binding = FragmentWalletCustomerBinding.inflate(inflater)
        setAdapter()
        // Called on each view creation, so a recreated view issues a fresh request.
        loadCustomers()
        return binding?.root
    }

    // ----------------------------- Adapter
    private fun setAdapter() {
        try {
            customerAdapter = WalletCustomerAdapter(requireActivity(), ArrayList())
            binding?.let {
                it.recyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                it.recyclerView.invalidateItemDecorations()
                it.recyclerView.isNestedScrollingEnabled = false
                it.recyclerView.adapter = customerAdapter
            }
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }

    // ----------------------------- API CALL
    private fun loadCustomers() {
        try {
            val request = WalletCustomerBalanceRequest().apply {
                // Only the user id, read from preferences, goes into the request.
                this.user_id = AppPreferences.getInstance().getUserId(requireActivity())
            }
            // This fragment's view is the lifecycle owner, so the observer goes with the view.
            HomeRepo.fetchWalletFamilyList(params = ApiPostRequest(request)).observe(viewLifecycleOwner) { state ->
                applyCustomerState(state as Resource<WalletCustomerBalanceResponse?>)
            }
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }

    // ----------------------------- State
    private fun applyCustomerState(state: Resource<WalletCustomerBalanceResponse?>) {

        try {
            // LOADING shows the spinner and hides titleText; the other branches hide the spinner
            // and decide whether titleText shows.
            when (state.status) {

                Resource.Status.LOADING -> {
                    try {
                        binding?.progressBar!!.visibility = View.VISIBLE
                        binding?.titleText!!.visibility = View.GONE
                    } catch (e: java.lang.Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.SUCCESS -> {
                    try {
                        binding!!.progressBar.visibility = View.GONE
                        val data = state.data
                        if (data != null) {
                            // A null status throws here and is caught below, which leaves the
                            // spinner hidden.
                            if (data.status!!) {
                                val resultObj = data.data
                                if (resultObj != null) {
                                    // For example, a list of 2 customers goes to the adapter,
                                    // while a null or empty list leaves both the adapter and
                                    // titleText unchanged.
                                    if (resultObj.customerList != null && resultObj.customerList!!.isNotEmpty()) {
                                        updateCustomers(resultObj.customerList!!)
                                    }
                                } else {
                                    binding?.titleText!!.visibility = View.VISIBLE
                                }
                            } else {
                                // When status is false, titleText is shown, and its text is
                                // replaced only if the server sent a message.
                                binding?.titleText!!.visibility = View.VISIBLE
                                data.message?.let { message ->
                                    binding?.titleText!!.text = message
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        AppUtils.logException(e)
                    }

                }

                // ERROR shows titleText with whatever text it already holds.
                Resource.Status.ERROR -> {
                    try {
                        binding?.progressBar!!.visibility = View.GONE
                        binding?.titleText!!.visibility = View.VISIBLE
                    } catch (e: java.lang.Exception) {
                        AppUtils.logException(e)
                    }
                }

                else -> {}
            }
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }

    private fun updateCustomers(list: ArrayList<CustomerList>) {
        try {
            // Replaces the adapter's rows with the new list; the adapter is null only if
            // setAdapter threw.
            customerAdapter?.setCustomers(list)
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }

    companion object {
        /**
         * No arguments are set, so firstArg and secondArg stay null for instances created here.
         */
        fun newInstance() = WalletCustomerListFragment()
    }
}
