/*
 * Runs a two-step gift card flow in one container: a balance check step, then a redeem step. One
 * pair of activity buttons drives whichever step is shown. The buy button calls checkBalance on
 * the balance fragment, the share button calls submitRedeem on the redeem fragment, and their
 * visibility is switched on each step change. The fragments call back through onBalanceLoaded to
 * move forward, onActionComplete to return to the balance step, and onRedeemed to hand the result
 * to the caller and close.
 */
package com.tortarex.main.tortarex.checkout

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.analytics.AnalyticsManager
import com.tortarex.main.tortarex.analytics.models.EventsData
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.GiftCardActivityBinding
import com.tortarex.main.tortarex.giftCard.interfaces.GiftCardActionListener
import com.tortarex.main.tortarex.giftCard.interfaces.GiftCardResultListener
import com.tortarex.main.tortarex.giftCard.models.ValueGiftBalanceRequest
import com.tortarex.main.tortarex.giftCard.models.ValueGiftBalanceResponse
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemResponse
import com.tortarex.main.tortarex.giftCard.ui.GiftCardBalanceFragment
import com.tortarex.main.tortarex.giftCard.ui.RedeemGiftCardFragment

class GiftCardActivity : BaseActivity(), GiftCardActionListener, GiftCardResultListener {
    private var binding: GiftCardActivityBinding? = null

    /**
     * Card id from the launching intent, passed into the redeem step. It is 0 when the intent has
     * no "data" extra.
     */
    private var cardId: Int? = null

    private fun onEntryClicked(view: View) {
        try {
            // Both click handlers check the type of the current fragment, so a press while the
            // other step is shown is ignored.
            val fragment = supportFragmentManager.findFragmentById(R.id.container)
            if (fragment is GiftCardBalanceFragment) {
                fragment.checkBalance()
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun onResultClicked(view: View) {
        try {
            val fragment = supportFragmentManager.findFragmentById(R.id.container)
            if (fragment is RedeemGiftCardFragment) {
                fragment.submitRedeem()
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun showFragment(fragment: Fragment) {
        pushFragment(fragment, R.id.container)
    }

    override fun onActionComplete() {
        try {
            // Returning to the balance step shows only the buy button, whose click handler targets
            // GiftCardBalanceFragment.
            binding?.buyButton?.visibility = View.VISIBLE
            binding?.shareButton?.visibility = View.GONE
            showFragment(GiftCardBalanceFragment.newInstance())
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    override fun onBalanceLoaded(balanceResponse: ValueGiftBalanceResponse?, balanceRequest: ValueGiftBalanceRequest?) {
        try {
            binding?.buyButton?.visibility = View.GONE
            binding?.shareButton?.visibility = View.VISIBLE
            // The request and response from the balance check are handed on to the redeem step
            // together with cardId. onCreate sets cardId before it shows any fragment, so it is
            // already set when a fragment calls back.
            showFragment(RedeemGiftCardFragment.newInstance(cardId!!, balanceRequest, balanceResponse))
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    override fun initNavigationAndActionBar() {
        try {
            setupActionBar(binding!!.toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

        // This is a separate try block so that a failure in the action bar setup does not skip the
        // edge-to-edge step.
        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    // Returns the redeemed gift card and its amount to the calling screen
    override fun onRedeemed(response: ValueGiftRedeemResponse?, price: Int, request: ValueGiftBalanceRequest?) {
        val intent = Intent()
        intent.putExtra("gift_data", response)
        intent.putExtra("card_data", request)
        intent.putExtra("price", price)
        // Three extras travel with result code 4000: the redeem response under "gift_data", the
        // balance request under "card_data" and the amount under "price".
        setResult(4000, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = GiftCardActivityBinding.inflate(layoutInflater)
            cardId = intent?.getIntExtra("data", 0)
            setContentView(binding!!.root)
            // The flow always starts at the balance step, with the buy button visible and the
            // share button hidden.
            showFragment(GiftCardBalanceFragment.newInstance())
            binding?.buyButton?.visibility = View.VISIBLE
            binding?.shareButton?.visibility = View.GONE

            binding?.buyButton?.setOnClickListener { view -> onEntryClicked(view) }
            binding?.shareButton?.setOnClickListener { view -> onResultClicked(view) }

        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Only the Up button logs the "cart"/"back_cart" analytics event before going back.
            // Every item is still reported as handled.
            AnalyticsManager.getInstance().trackEvent(this@GiftCardActivity, EventsData.getInstance("cart", "back_cart"))

            onBackPressed()
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The cart action is hidden if the inherited menu has one, which keeps it off this screen.
        val myCartItem = menu.findItem(R.id.action_cart)
        if (myCartItem != null) {
            myCartItem.isVisible = false
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        setToolbarTitle(getString(R.string.gift_card))
    }
}
