/*
 * Hosts the blog screen by setting its layout, finding the toolbar and pushing BlogFragment onto
 * the back stack. initNavigationAndActionBar, an override from BaseActivity, installs the toolbar
 * as action bar with an up arrow and applies edge-to-edge styling. The title is set in onResume,
 * and the up arrow acts like back.
 */
package com.tortarex.main.tortarex.blog

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity

class HomeBlogActivity : BaseActivity() {
    private var toolbar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blog_home)

        initToolbar()

        // On restore the fragment manager brings back the existing fragment, and pushing again
        // here would stack a second copy.
        if (savedInstanceState == null) pushFragmentWithBackStack(BlogFragment.newInstance())
    }

    private fun initToolbar() {
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
    }

    override fun initNavigationAndActionBar() {
        try {
            setupActionBar(toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            // Kept in its own try block so a failure in the action bar setup above does not skip
            // this styling.
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        if (TortarexApplication.isLoggedIn()) {
            // This relies on the menu that super creates containing action_cart, because findItem
            // gives null otherwise.
            menu.findItem(R.id.action_cart).isVisible = false
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        try {
            setToolbarTitle("Blogs")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed()
        }
        // Returning true for every item means no item is passed on as unhandled.
        return true
    }
}
