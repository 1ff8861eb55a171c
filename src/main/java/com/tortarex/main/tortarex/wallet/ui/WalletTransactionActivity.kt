/*
 * Lets the user switch between wallet customers passed in the launching intent and shows the
 * chosen customer's balance in a fragment. onCreate reads the customer list and the starting
 * customer, fills the spinner only when both exist, and adds a WalletBalanceFragment only on a
 * fresh start. Picking another spinner row reuses that fragment, asking it to load and bind the
 * new customer, and tells the adapter which row is now selected. A failure at each step is logged
 * through AppUtils instead of being thrown.
 */
package com.tortarex.main.tortarex.wallet.ui

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.AdapterView

import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.ActivityWalletTransactionBinding
import com.tortarex.main.tortarex.wallet.adapters.WalletCustomerSpinnerAdapter
import com.tortarex.main.tortarex.wallet.models.WalletCustomerBalanceResponse

class WalletTransactionActivity : BaseActivity() {
    private var binding: ActivityWalletTransactionBinding? = null
    private var customers: ArrayList<WalletCustomerBalanceResponse.CustomerList>? = null
    private var selectedCustomer: WalletCustomerBalanceResponse.CustomerList? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivityWalletTransactionBinding.inflate(layoutInflater)
            setContentView(binding?.root)

            // Both extras are optional; a missing one leaves its field null, which skips the
            // spinner and fragment setup below.
            customers = intent
                ?.getParcelableArrayListExtra("wallet_customers")

            selectedCustomer = intent
                ?.getParcelableExtra("wallet_customer_item")

            try{
                // The spinner gets an adapter only with a non-empty list and a starting customer;
                // otherwise it stays empty.
                if (!customers.isNullOrEmpty() && selectedCustomer != null) {
                    setupCustomerSpinner(customers, selectedCustomer)
                }
            }catch (e:Exception){
                AppUtils.logException(e)
            }
            // A fragment is added only when there is no saved state, so recreation does not push a
            // second one.
            if (savedInstanceState == null) selectedCustomer?.let {
                pushFragment(
                    WalletBalanceFragment.newInstance(it),
                    R.id.container_wallet
                )
            }

        }catch (e:Exception){
            AppUtils.logException(e)
        }
    }
    private fun setupCustomerSpinner(
        customers: ArrayList<WalletCustomerBalanceResponse.CustomerList>?,
        selectedCustomer: WalletCustomerBalanceResponse.CustomerList?
    ) {
        try {
            // This is the list position of the starting customer, matched by customerId: ids [A,
            // B, C] with B selected give 1. No match, or a null list, gives -1.
            val preselectIndex = customers?.indexOfFirst { it.customerId == selectedCustomer?.customerId } ?: -1
            val adapter = WalletCustomerSpinnerAdapter(this, customers, preselectIndex)

            binding?.spinner?.adapter = adapter

            try {
                // Tapping the image opens the spinner's dropdown.
                binding?.imageView?.setOnClickListener { onSpinnerClicked(this, it) }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                // This repeats the preselectIndex lookup; setSelection is skipped when the
                // customer is not found, so the spinner keeps its current row.
                val index = customers?.indexOfFirst { it.customerId == selectedCustomer?.customerId }
                if (index != null && index != -1) {
                    binding?.spinner?.setSelection(index)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // Attached last, this listener shares the same list and adapter, so row positions line
            // up with customers.
            binding?.spinner?.onItemSelectedListener = CustomerSelectionListener(customers, this, adapter)
        }catch (e:Exception){
            AppUtils.logException(e)
        }
    }

    private class CustomerSelectionListener(
        private val customers: ArrayList<WalletCustomerBalanceResponse.CustomerList>?,
        private val activity: WalletTransactionActivity,
        private val adapter: WalletCustomerSpinnerAdapter
    ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            try {
                // Positions index straight into customers, so the list must match what the adapter
                // shows. An out-of-range position throws in get, and the exception is logged.
                val selected = customers?.get(position)
                selected?.let {
                    val fragment = activity.supportFragmentManager.findFragmentById(R.id.container_wallet)
                    // Only a WalletBalanceFragment in the container receives the new customer; any
                    // other fragment is left untouched.
                    if (fragment is WalletBalanceFragment) {
                        fragment.loadBalance(it.customerId)
                        fragment.bindCustomer(it)
                    }
                }
                // Runs even when no fragment was updated, keeping the adapter's selected row in
                // step with the spinner.
                adapter.setSelectedPosition(position)
            }catch (e:Exception){
                AppUtils.logException(e)
            }
        }
        override fun onNothingSelected(parent: AdapterView<*>) {}
    }

    companion object {
        /**
         * Receives the activity as a parameter so it can reach the private binding and open the
         * dropdown from code.
         */
        private fun onSpinnerClicked(activity: WalletTransactionActivity, v: View) {
            try {
                activity.binding?.spinner?.performClick()
            }catch (e:Exception){
                AppUtils.logException(e)
            }
        }
    }

    override fun initNavigationAndActionBar() {
        try {
            setupActionBar(binding?.toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }catch (e:Exception){
            AppUtils.logException(e)
        }
        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true)
        }catch (e:Exception){
            AppUtils.logException(e)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            setToolbarTitle("My Wallet")
        }catch (e:Exception){
            AppUtils.logException(e)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        try {
            onBackPressed()
        }catch (e:Exception){
            AppUtils.logException(e)

        }
        // Returns false whatever onBackPressed did, so the up action is always reported as not
        // handled.
        return false
    }

    /**
     * Hides the cart action if present, matching the wallet screen.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val item = menu.findItem(R.id.action_cart)
        item?.let {
            it.isVisible = false
        }
        return super.onPrepareOptionsMenu(menu)
    }
}
