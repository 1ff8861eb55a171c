/*
 * Hosts MyPolicyFragment. onCreate sets the layout, keeps the toolbar and adds the fragment once,
 * and the navigation hook makes that toolbar the action bar with an up arrow.
 */
package com.tortarex.main.tortarex.insurance.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity

class MyPolicyActivity : BaseActivity() {
    private var toolbar: Toolbar? = null

    /**
     * Relies on onCreate having assigned toolbar. Each step has its own try, so a failure on the
     * action bar does not skip the top_view styling.
     */
    override fun initNavigationAndActionBar() {
        try {
            setupActionBar(toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        } catch (e:Exception) {
            AppUtils.logException(e)
        }

        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true)
        } catch (e:Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_my_policy)

        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        // A null bundle means first creation. On recreation the fragment manager restores the
        // existing fragment, and pushing again would stack a duplicate.
        if (bundle == null) pushFragmentWithBackStack(MyPolicyFragment.newInstance())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        if (TortarexApplication.isLoggedIn()) menu.findItem(R.id.action_cart).setVisible(false)
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The up arrow acts as back, and the event is still passed to the base class afterwards.
        if (menuItem.itemId == android.R.id.home) {
            super.onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }
}
