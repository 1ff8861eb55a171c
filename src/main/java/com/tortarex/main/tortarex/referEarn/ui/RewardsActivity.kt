/*
 * Hosts ReferEarnFragment4 in R.id.container, pushed only when there is no saved state. As
 * ReferralAdapter.CouponActionListener it takes redeem taps and sends them to the hosted
 * fragment's showCouponDialog. Messages from the same listener are shown as a snackbar on the
 * binding's coordinatorLayout. Exceptions are logged and not rethrown.
 */
package com.tortarex.main.tortarex.referEarn.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.RewardsBinding
import com.tortarex.main.tortarex.referEarn.adapters.ReferralAdapter
import com.tortarex.main.tortarex.referEarn.models.ReferListResponse

class RewardsActivity : BaseActivity(), ReferralAdapter.CouponActionListener {

    private var binding: RewardsBinding? = null


    /**
     * Passes this activity, true and the tapped referral entry to showCouponDialog. If the
     * container holds any other fragment, the tap does nothing.
     */
    override fun onRedeemClicked(contact: ReferListResponse.RefferalList) {
        try{
            val fragment = findFragmentById(R.id.container)
            if (fragment is ReferEarnFragment4) {
                fragment.showCouponDialog(this, true,contact)
            }
        }catch (e: Exception){
            try {
                AppUtils.logException(e)
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
        }
    }


    override fun initNavigationAndActionBar() {
        try {
            setupActionBar(binding?.toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            setEdge_Edge(findViewById(R.id.coordinateLayout), R.color.white, true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    /**
     * A null message is passed to showSnackbar as is. If binding is not yet set, the snackbar's
     * view argument is null.
     */
    override fun onShowMessage(message: String?) {
        try {
            AppUtils.showSnackbar(this, binding?.coordinatorLayout, message)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = RewardsBinding.inflate(layoutInflater)
            // The binding must be inflated before setContentView and before
            // initNavigationAndActionBar reads binding?.toolbar.
            setContentView(binding!!.root)

            // push fragment
            if (savedInstanceState == null) pushFragment(ReferEarnFragment4(), R.id.container)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            if (menu.findItem(R.id.action_cart) != null) {
                val item: MenuItem = menu.findItem(R.id.action_cart)
                item.isVisible = false
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // Returning true lets the menu be shown, with the cart item hidden when present.
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            val id = item.itemId
            if (id == android.R.id.home) {
                onBackPressed()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // Returns true whether or not the item was home, so every selection counts as consumed.
        return true
    }
}
