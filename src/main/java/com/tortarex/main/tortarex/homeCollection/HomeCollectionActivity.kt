/*
 * Hosts the home collection flow. onCreate inflates the data-binding layout and, only on a first
 * launch, pushes a HomeCollectionFragment built from the intent's utm_id extra.
 * initNavigationAndActionBar sets the bound toolbar as the action bar with an up arrow, and
 * onResume resets the toolbar title each time the screen returns. Each step runs in its own try
 * block that logs any exception through AppUtils instead of letting it escape.
 */
package com.tortarex.main.tortarex.homeCollection

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.ActivityHomeCollectionBinding

class HomeCollectionActivity : BaseActivity() {

    private var binding: ActivityHomeCollectionBinding? = null

    override fun initNavigationAndActionBar() {
        try {
            // binding stays null until onCreate assigns it; if this runs earlier, a null toolbar
            // is passed to setupActionBar.
            setupActionBar(binding?.toolbar)
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            }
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
            binding = DataBindingUtil.setContentView(this, R.layout.activity_home_collection)
            // A missing intent or extra falls back to an empty string, so the fragment never
            // receives null.
            val uTmId = intent?.getStringExtra("utm_id") ?: ""
            // On recreation savedInstanceState is non-null and the fragment manager restores the
            // earlier fragment, so pushing again would stack a second copy.
            if (savedInstanceState == null) pushFragmentWithBackStack(HomeCollectionFragment.newInstance(uTmId))
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        try {
            if (TortarexApplication.isLoggedIn()) {
                // findItem returns null if the menu has no such item; the resulting
                // NullPointerException is caught and logged below.
                menu.findItem(R.id.action_cart).isVisible = false
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any selected item, not only the up arrow, triggers back navigation before the superclass
        // handles it.
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        try {
            setToolbarTitle("Book Home Collection")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    companion object
}
