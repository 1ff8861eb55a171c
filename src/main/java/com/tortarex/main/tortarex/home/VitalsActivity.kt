/*
 * Hosts the vitals screen. onCreate inflates the care layout, sends a signed-out user to
 * SignInActivity, and otherwise pushes HealthTrackFragment on a fresh start. The toolbar shows
 * "Vitals" with an up arrow that maps to back navigation, and the options menu hides the cart item
 * when one is present.
 */
package com.tortarex.main.tortarex.home

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.CareActivityBinding
import com.tortarex.main.tortarex.login.SignInActivity

class VitalsActivity : BaseActivity() {
    private lateinit var binding: CareActivityBinding
    override fun initNavigationAndActionBar() {
        try {
            val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
            setupActionBar(toolbar)
            appActionBar.setDisplayHomeAsUpEnabled(true)
            setToolbarTitle("Vitals")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            setEdge_Edge(findViewById<View>(R.id.top_view), R.color.white, true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Home runs onBackPressed and is still passed to the superclass, whose result is returned.
     * false comes back only when an exception is caught.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            val id = item.itemId
            if (id == android.R.id.home) {
                onBackPressed()
            }
            return super.onOptionsItemSelected(item)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = CareActivityBinding.inflate(layoutInflater)
            setContentView(binding.root)
            try {
                if (!TortarexApplication.isLoggedIn()) {
                    val signInActivityIntent = Intent(getActivity(), SignInActivity::class.java)
                    // CLEAR_TASK with NEW_TASK clears the current task so sign-in becomes its
                    // root. finish and return then stop this activity before any fragment is
                    // pushed.
                    signInActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivityForResult(signInActivityIntent, 9000)
                    finish()
                    return
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            // Skipped on recreation, where the fragment manager restores the fragment already in
            // place.
            if (savedInstanceState == null) pushFragmentWithBackStack(HealthTrackFragment.newInstance())

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Inflates nothing; returning true only lets whatever items the menu already holds be
     * displayed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {

        try {

            //Hide cart icon
            val cartItem = menu.findItem(R.id.action_cart)
            // findItem returns null when no cart item exists, so the safe call then skips hiding
            // it.
            cartItem?.isVisible = false

            return super.onPrepareOptionsMenu(menu)
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
        return false
    }
}
