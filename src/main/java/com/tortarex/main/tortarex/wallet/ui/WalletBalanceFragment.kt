/*
 * Shows the wallet balance and transaction history for one customer passed in through the fragment
 * arguments. onCreateView inflates the binding, sets up the transaction list through setAdapter,
 * reads the customer, optionally fills the card with that customer's details, and then calls
 * loadBalance. loadBalance posts a request through the activity-scoped view model and passes each
 * emitted Resource to applyBalanceState. applyBalanceState toggles the progress bar and
 * balanceText and hands any transaction history to the adapter. The binding and adapter must exist
 * before loadBalance runs, because the observer writes into both.
 */
package com.tortarex.main.tortarex.wallet.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.FragmentCashHistoryBinding
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.wallet.adapters.WalletTransactionAdapter
import com.tortarex.main.tortarex.wallet.models.WalletBalanceRequest
import com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse
import com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse.TxnHistory
import com.tortarex.main.tortarex.wallet.models.WalletCustomerBalanceResponse.CustomerList

class WalletBalanceFragment : Fragment() {
    private var firstArg: String? = null
    private var secondArg: String? = null
    /**
     * Scoped to the host activity, so every fragment of the same activity gets the same view model
     * instance.
     */
    private val viewModel: HomeScreenViewModel by activityViewModels()
    private var binding: FragmentCashHistoryBinding? = null
    /**
     * Created with an empty list in setAdapter; updateTransactions later replaces its contents.
     */
    private var txnAdapter: WalletTransactionAdapter? = null
    /**
     * Read from the "param1" parcelable in onCreateView; when no customer was passed it stays null
     * and no balance request is made.
     */
    private var customer: CustomerList? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            firstArg = it.getString("param1")
            secondArg = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding = FragmentCashHistoryBinding.inflate(inflater)

            // Adapter + UI
            setAdapter()

            // Obtain selected customer from arguments (if provided)
            customer = arguments?.getParcelable("param1")

            // With no customer argument this whole block is skipped, so the view appears with
            // neither a card update nor a network call.
            customer?.let {
                try {
                    // The card is hidden only when showFamilyTxn is exactly true; null or false
                    // shows the card and fills it from the customer.
                    if (it.showFamilyTxn != null && customer?.showFamilyTxn == true) {
                        binding?.cardView?.visibility = View.GONE
                    } else {
                        binding?.cardView?.visibility = View.VISIBLE
                        bindCustomer(it)
                    }
                } catch (e: java.lang.Exception) {
                    AppUtils.logException(e)
                }
                // Kept in its own try so that a failure while binding the card still lets the
                // balance request go out.
                try {
                    loadBalance(customer?.customerId)
                } catch (e: java.lang.Exception) {
                    AppUtils.logException(e)
                }
            }

            return binding?.root
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
            // Returning null leaves the fragment with no view, so nothing is displayed for it.
            return null
        }
    }

    // ----------------------------- State
    private fun applyBalanceState(state: Resource<WalletBalanceResponse?>) {
        try {
            // Each status sets the visibility of the progress bar and balanceText; balanceText
            // serves as the empty-state or error message.
            when (state.status) {

                Resource.Status.LOADING -> {
                    try {
                        binding?.progressBar?.visibility = View.VISIBLE
                        binding?.balanceText?.visibility = View.GONE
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
                            // progress bar hidden and changes nothing else.
                            if (data.status!!) {
                                val resultObj = data.data
                                if (resultObj != null) {
                                    // When balance is null, nothing further happens: the list is
                                    // not updated and no message appears.
                                    if (resultObj.balance != null) {
                                        val history = resultObj.txn_history
                                        // For example, a history of 3 entries goes to the adapter,
                                        // while an empty or null history reveals balanceText with
                                        // its layout text.
                                        if (!history.isNullOrEmpty()) {
                                            updateTransactions(history)
                                        } else {
                                            binding!!.balanceText.visibility = View.VISIBLE
                                        }
                                    }
                                } else {
                                    binding!!.balanceText.visibility = View.VISIBLE
                                }
                            } else {
                                binding!!.balanceText.visibility = View.VISIBLE
                                // The server message replaces the text only when present;
                                // otherwise the text from the layout stays.
                                data.message?.let { message ->
                                    binding!!.balanceText.text = message
                                }

                            }
                        }
                    } catch (e: java.lang.Exception) {
                        AppUtils.logException(e)
                    }

                }

                // ERROR reveals balanceText without changing its text.
                Resource.Status.ERROR -> {
                    try {
                        binding!!.progressBar.visibility = View.GONE
                        binding!!.balanceText.visibility = View.VISIBLE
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


    private fun updateTransactions(list: ArrayList<TxnHistory>) {
        try {
            txnAdapter?.setTransactions(list)
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setAdapter() {
        try {
            // The adapter starts empty; rows appear only when a SUCCESS state carries transaction
            // history.
            txnAdapter = WalletTransactionAdapter(requireActivity(), ArrayList())
            binding?.let {
                it.historyList.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                it.historyList.invalidateItemDecorations()
                // Turns off nested scrolling so the list does not run its own nested scroll inside
                // a scrolling parent.
                it.historyList.isNestedScrollingEnabled = false
                it.historyList.adapter = txnAdapter
            }
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }

    // ----------------------------- API CALL
    fun loadBalance(customer_id: String?) {
        try {
            // The user id comes from stored preferences, customer_id may be null, and txn_history
            // is always sent as "yes".
            val request = WalletBalanceRequest().apply {
                this.user_id = AppPreferences.getInstance().getUserId(requireActivity())
                this.customer_id = customer_id
                this.txn_history = "yes"
            }

            // This fragment is the lifecycle owner, so the observer goes with the fragment.
            viewModel.fetchUpdateData(ApiPostRequest(request)).observe(this) { state ->
                applyBalanceState(state as Resource<WalletBalanceResponse?>)
            }
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Bind selected customer details into the wallet UI.
     */
    @SuppressLint("SetTextI18n")
    fun bindCustomer(c: CustomerList) {
        // Each field is set in its own try so that one failure does not stop the others. dateText
        // receives the name, amountText the relationship and typeText the balance.
        try {
            binding?.dateText?.text = c.name
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
        try {
            binding?.amountText?.text = c.relationship
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
        try {
            // The text is the R.string.Rs string followed directly by the balance, with no
            // separator between them.
            binding?.typeText?.text = buildString {
                try {
                    append(getString(R.string.Rs))
                    append(c.balance)
                } catch (e: java.lang.Exception) {
                    AppUtils.logException(e)
                }
            }
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }

    companion object {
        /**
         * Create a new instance of WalletBalanceFragment and pass the selected customer to it.
         */
        fun newInstance(customer: CustomerList): WalletBalanceFragment {
            // Stores the customer under "param1", the same key onCreateView reads back with
            // getParcelable.
            return WalletBalanceFragment().apply {
                arguments = Bundle().apply { putParcelable("param1", customer) }
            }
        }
    }
}
