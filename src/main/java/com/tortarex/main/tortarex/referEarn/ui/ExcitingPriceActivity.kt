/*
 * Hosts ReferEarnFragment3 in R.id.container and passes it the "tnc_text" intent extra as its
 * "tnc_text" argument. Call and SMS taps on a contact come back through
 * ContactsAdapter.ContactActionListener and go to the hosted fragment's sendReferral. Each step
 * runs in its own try block and logs any exception instead of letting it escape.
 */
package com.tortarex.main.tortarex.referEarn.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.ActivityExcitingPrizeBinding
import com.tortarex.main.tortarex.referEarn.adapters.ContactsAdapter

class ExcitingPriceActivity : BaseActivity(), ContactsAdapter.ContactActionListener {

    private var binding: ActivityExcitingPrizeBinding? = null
    private var tncText: String = ""

    /**
     * Forwards the contact with true for a call. If the container holds any other fragment, or
     * none, the tap does nothing.
     */
    override fun onCallNumber(contact: String) {
        try {
            val fragment = findFragmentById(R.id.container)
            if (fragment is ReferEarnFragment3) {
                fragment.sendReferral(contact, true)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Same path as onCallNumber, but passes false to sendReferral for an SMS.
     */
    override fun onSmsNumber(contact: String) {
        try {
            val fragment = findFragmentById(R.id.container)
            if (fragment is ReferEarnFragment3) {
                fragment.sendReferral(contact, false)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The two steps are in separate try blocks, so if the action bar step throws (for example when
     * supportActionBar is null), the edge-to-edge call on top_view still runs.
     */
    override fun initNavigationAndActionBar() {
        try {
            setupActionBar(binding?.toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A missing extra becomes an empty string here, and that is what
            // the fragment receives.
            tncText = intent.getStringExtra("tnc_text") ?: ""
            binding = ActivityExcitingPrizeBinding.inflate(layoutInflater)
            setContentView(binding!!.root)


            // Load  fragment
            val fragment = ReferEarnFragment3()
            // The bundle is built on every onCreate, but this fragment is pushed only when there
            // is no saved state; on recreation it is never pushed.
            val bundle = Bundle()
            bundle.putString("tnc_text", tncText)
            fragment.arguments = bundle

            // push fragment from this activity's container
            if (savedInstanceState == null) pushFragment(fragment, R.id.container)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            // findItem returns null when the menu has no cart item; then there is nothing to hide.
            val item: MenuItem? = menu.findItem(R.id.action_cart)
            item?.isVisible = false
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // Returning true lets the menu be shown, with the cart item hidden.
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
        // Returns true for every item, handled or not, so no selection is passed on as unconsumed.
        return true
    }
}
