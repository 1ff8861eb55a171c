/*
 * Entry screen of the Alzheimer screener, shown only to logged-in users. Anyone else is sent to
 * SignInActivity, and this activity finishes. On first creation it places
 * AlzhemierScreeningFragment in its container. Its button forwards the tap to that fragment's
 * onSubmitClick, then posts a lead record built from stored preferences. The toolbar and menu
 * handling match the question screen.
 */
package com.tortarex.main.tortarex.alzhemier.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.ActivityScreeningAlzheimerBinding
import com.tortarex.main.tortarex.freeText.repositories.FreeTextRepository
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.models.AppLeadRequest
import com.tortarex.main.tortarex.login.SignInActivity

class AlzhemierScreeningActivity : BaseActivity() {

    private var binding: ActivityScreeningAlzheimerBinding? = null


    /**
     * Fills an AppLeadRequest from AppPreferences plus the given utmId, wraps it in an
     * ApiPostRequest and hands it to FreeTextRepository.saveLead. Any exception is only logged, so
     * the tap handler carries on.
     */
    private fun sendLeadRequest(utmId: String) {
        try {
            val appLeadRequest = AppLeadRequest()
            appLeadRequest.user_id = AppPreferences.getInstance().getUserId(this@AlzhemierScreeningActivity)
            appLeadRequest.city_id = AppPreferences.getInstance().getCity(this@AlzhemierScreeningActivity)
            appLeadRequest.lead_city_name = AppPreferences.getInstance().getCurrentLocationName(this@AlzhemierScreeningActivity)
            appLeadRequest.utm_id = utmId
            appLeadRequest.gclid = AppPreferences.getInstance().getGclId(this)
            val apiPostRequestObject = ApiPostRequest(appLeadRequest)
            FreeTextRepository.INSTANCE.saveLead("", apiPostRequestObject)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun initNavigationAndActionBar() {
        try {
            setupActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
            appActionBar.setDisplayHomeAsUpEnabled(true)
            setToolbarTitle("Alzheimer Screener")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            binding = ActivityScreeningAlzheimerBinding.inflate(layoutInflater)
            setContentView(binding?.root)

            // Check for login before showing the fragment
            try {
                // The return skips adding the fragment and the button listener. If the login check
                // itself throws, the exception is logged and the screen is built anyway.
                if (!TortarexApplication.isLoggedIn()) {
                    startActivity(Intent(this, SignInActivity::class.java))
                    finish()
                    return
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // After recreation the fragment manager restores the fragment itself, so adding it
            // again would stack a duplicate in the container.
            if (savedInstanceState == null) pushFragment(AlzhemierScreeningFragment.newInstance(), R.id.alzhemier_customer_container)
            binding?.button?.setOnClickListener { view: View? ->
                run {
                    try {
                        // The safe cast yields null when the container holds a different fragment.
                        // The submit call is then skipped, but the lead is still sent.
                        val alzhemierScreeningFragment = supportFragmentManager?.findFragmentById(R.id.alzhemier_customer_container) as? AlzhemierScreeningFragment
                        alzhemierScreeningFragment?.onSubmitClick()

                        // A lead with this utm value is posted on every tap, including repeated
                        // ones.
                        sendLeadRequest("app_alzheimer_quiz_drop")

                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        try {
            val id = item.itemId
            if (id == android.R.id.home) {
                // The up arrow acts like back, and super.onOptionsItemSelected still runs
                // afterwards.
                onBackPressed()
            }
            return super.onOptionsItemSelected(item)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        try {
            val cartMenuItem = menu.findItem(R.id.action_cart)

            // Hides the cart entry if the base menu contains one.
            cartMenuItem?.isVisible = false
            return super.onPrepareOptionsMenu(menu)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return false
    }


}
