/*
 * Hosts the smart package planner screen by inflating a toolbar-and-frame layout and placing the
 * planner fragment in it on first creation. The action bar gets an up arrow, and pressing it runs
 * back navigation. The base activity's setup hooks apply the edge-to-edge styling, and the title
 * is set again on every resume.
 */
package com.tortarex.main.tortarex.smartPackagePlanner

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.databinding.DataBindingUtil
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.ToolbarFrameBinding

class SmartPackagePlannerActivity : BaseActivity() {

    lateinit var binding : ToolbarFrameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_smart_package_panner)
        // The fragment is pushed only when there is no saved state, because on recreation the
        // fragment manager restores the existing one and pushing again would stack a second copy.
        if (savedInstanceState == null) pushFragmentWithBackStack(SmartPackagePlannerFragment.newInstance())
    }

    /**
     * The two steps have separate try blocks, so an action bar failure still lets the edge-to-edge
     * styling of top_view run.
     */
    override fun initNavigationAndActionBar() {
        try {
            setupActionBar(binding.toolbar)
            val supportActionBar: ActionBar? = supportActionBar
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            setEdge_Edge(findViewById<View>(R.id.top_view), R.color.white, true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * This relies on the menu built by super already containing action_cart. Logged-in users have
     * the cart action hidden, and returning true keeps the menu shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        val isUserLoggedIn = TortarexApplication.isLoggedIn()
        if(isUserLoggedIn){
            menu.findItem(R.id.action_cart).isVisible = false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow is treated as a back press, and the item is still passed to super
            // afterwards.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The title is set in onResume rather than onCreate, so it is applied again each time this
        // activity returns to the foreground.
        setToolbarTitle(getString(R.string.smart_package_planner))
    }
}
