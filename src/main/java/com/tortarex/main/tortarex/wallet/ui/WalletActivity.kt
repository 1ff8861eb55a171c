/*
 * Shows the wallet layout, sends a screen-view event when created, and sets up a toolbar with a
 * back arrow and the cart action hidden. The binding is lateinit, so initNavigationAndActionBar
 * needs onCreate to have inflated it first. Otherwise reading binding throws, and that exception
 * is caught and logged like every other UI failure here.
 */
package com.tortarex.main.tortarex.wallet.ui

import android.os.Bundle
import android.view.Menu

import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.ActivityWalletBinding
import com.tortarex.main.tortarex.utils.LeadTracker

class WalletActivity : BaseActivity() {
    private lateinit var binding: ActivityWalletBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivityWalletBinding.inflate(layoutInflater)
            setContentView(binding.root)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // The event name depends on a stored personalised flag: true sends app_wallet_screen_ps
        // and false sends app_wallet_screen.
        val fromPersonalized = AppPreferences.getInstance().getFromPersonalised(this)
        val walletEvent = if (fromPersonalized) "app_wallet_screen_ps" else "app_wallet_screen"
        // This sits outside the try block, so the event is sent even when inflation failed.
        LeadTracker.sendLead(walletEvent, this)
    }

    override fun initNavigationAndActionBar() {
        try {
            setupActionBar(binding.toolbar)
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

    /**
     * Closes the activity explicitly after the default back handling has run.
     */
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
     * Hides the cart action when the menu contains it; a menu without action_cart is left
     * unchanged.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val item = menu.findItem(R.id.action_cart)
        item?.let {
            it.isVisible = false
        }
        return super.onPrepareOptionsMenu(menu)
    }
}
