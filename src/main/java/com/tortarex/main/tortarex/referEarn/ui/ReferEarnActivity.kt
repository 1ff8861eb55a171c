/*
 * Builds the refer-and-earn screen from two fragments: ReferEarnFragment in R.id.container and
 * ReferEarnFragment2 in R.id.existing_price_container, both pushed only on first creation. When
 * ReferEarnFragment reports loaded refer data through ReferCodeListener, the appTerm value is
 * passed on to ReferEarnFragment2. The share button opens ExcitingPriceActivity. A permission
 * result for ReferEarnFragment.REQUEST_CODE drives the activity-scoped ContactsViewModel, either
 * loading contacts or flagging searchResults false.
 */
package com.tortarex.main.tortarex.referEarn.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.ReferEarnBinding
import com.tortarex.main.tortarex.referEarn.models.ReferCodeResponse
import com.tortarex.main.tortarex.referEarn.viewModels.ContactsViewModel

class ReferEarnActivity : BaseActivity(), ReferEarnFragment.ReferCodeListener {

    private var binding: ReferEarnBinding? = null
    /**
     * Obtained from ViewModelProvider(this), so it is scoped to this activity and outlives
     * configuration changes.
     */
    private var viewModel: ContactsViewModel? = null

    private fun showExistingPriceFragment() {
        try {
            pushFragment(ReferEarnFragment2(), R.id.existing_price_container)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * data may be null, in which case setTermsText gets null. The terms are passed only if
     * existing_price_container holds a ReferEarnFragment2 at this moment; otherwise they are
     * dropped.
     */
    override fun onReferDataLoaded(data: ReferCodeResponse.Data?) {
        try {
            val fragment = supportFragmentManager.findFragmentById(R.id.existing_price_container)
            if (fragment is ReferEarnFragment2) {
                fragment.setTermsText(data?.appTerm)
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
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
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ReferEarnBinding.inflate(layoutInflater)
            viewModel = ViewModelProvider(this).get(ContactsViewModel::class.java)
            setContentView(binding?.root)

            // On recreation the fragment manager restores the fragments added earlier, so both are
            // pushed only when there is no saved state.
            if (savedInstanceState == null) {
                // push fragment
                pushFragment(ReferEarnFragment(), R.id.container)

                // also load the existing price fragment
                showExistingPriceFragment()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        // This is a separate try block, so the listener is still attempted after a failure above;
        // if binding was never set, the safe calls make it a no-op.
        try {
            binding?.shareButton?.setOnClickListener { view ->
                openExcitingPriceActivity(this, view)
            }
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
        return true
    }

    private fun openExcitingPriceActivity(activity: ReferEarnActivity, view: View?) {
        // The intent carries no extras, so ExcitingPriceActivity finds no "tnc_text" and falls
        // back to its default.
        val intent = Intent(activity, ExcitingPriceActivity::class.java)
        activity.startActivity(intent)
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
        return true
    }

    /**
     * The && short-circuits, so grantResults is indexed only for the matching request code. An
     * empty grantResults for that code throws, the exception is logged, and searchResults is left
     * unchanged. Every other request code falls into the else branch and sets searchResults to
     * false.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            if (requestCode == ReferEarnFragment.REQUEST_CODE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel?.loadContacts()
                // Set to true after loadContacts has been called, when the permission was granted.
                viewModel?.searchResults?.value = true
            } else {
                viewModel?.searchResults?.value = false
            }
        } catch (e: Exception) {
            try {
                AppUtils.logException(e)
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
        }
    }
}
