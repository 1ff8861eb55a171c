/*
 * Runs the health insight screen. It inflates a data-bound layout, looks up the nav host fragment
 * and its controller, and sends the user to sign-in, closing itself, when nobody is logged in.
 * Child fragments report answers, city changes and loading state through the callback interfaces
 * this activity implements. Each answer or loading callback takes the first fragment in the nav
 * host's child fragment manager and forwards the call only when that fragment is a
 * HealthInsightFragment. Most steps sit in their own try/catch, so a failure is logged through
 * AppUtils and the remaining setup still runs.
 */
package com.tortarex.main.tortarex.healthInsight.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.blog.BlogListFragment
import com.tortarex.main.tortarex.blog.BlogSelectionListener
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.ActivityHealthInsightBinding
import com.tortarex.main.tortarex.healthInsight.interfaceInsight.InsightCallback
import com.tortarex.main.tortarex.login.SignInActivity

class HealthInsightActivity : BaseActivity(), InsightCallback, BlogSelectionListener,
    HealthInsightFragment.CityListener, BlogListFragment.LoadStateListener {

    // Tracks whether the app bar has been scrolled to its fully collapsed state
    internal class AppBarOffsetListener : AppBarLayout.OnOffsetChangedListener {
        private var collapsed = false
        /**
         * -1 means not read yet. The scroll range is read on the first offset callback and cached,
         * so later changes to the layout's scroll range are not picked up.
         */
        private var totalScrollRange = -1
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            if (totalScrollRange == -1) {
                totalScrollRange = appBarLayout!!.totalScrollRange
            }
            // verticalOffset runs from 0 when expanded down to minus the scroll range when fully
            // collapsed, so with a range of 300 an offset of -300 sums to 0 and marks the bar
            // collapsed.
            if (totalScrollRange + verticalOffset == 0) {
                collapsed = true
            } else if (collapsed) {
                collapsed = false
            }
        }
    }

    private var binding: ActivityHealthInsightBinding? = null
    private var navHostFragment: NavHostFragment? = null
    private var navController: NavController? = null

    private fun initAppBarListener() {
        try {
            binding?.appBarLayout?.addOnOffsetChangedListener(AppBarOffsetListener())
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onInsightStatusChanged(questionIndex: Int, answerValue: String) {
        try {
            // An empty fragment list throws IndexOutOfBoundsException here, and a missing nav host
            // fails the !!; both are caught and logged, so the answer is dropped.
            val navHost = navHostFragment?.childFragmentManager!!.fragments[0]
            if (navHost is HealthInsightFragment) {
                // answerValue must be an integer string; for example "3" is forwarded as 3 with
                // "yes", while a non-numeric value throws NumberFormatException and is only
                // logged.
                navHost.selectAnswerPage(questionIndex, "yes", answerValue.toInt())
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onInsightCountChanged(questionIndex: Int) {
        try {
            val navHost = navHostFragment?.childFragmentManager!!.fragments[0]
            if (navHost is HealthInsightFragment) {
                // A count change is forwarded as a "no" answer with value 0.
                navHost.selectAnswerPage(questionIndex, "no", 0)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCityChanged(cityName: String, imageUrl: String) {
        try {
            binding?.cityText?.text = "of $cityName"
            // binding!! throws if the layout was never inflated; the label text above has already
            // been set by then.
            Glide.with(this).load(imageUrl.toUri()).into(binding!!.cityImage)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun initNavigationAndActionBar() {
        try {
            setupActionBar(binding?.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // A separate try block lets the edge-to-edge setup run even when the toolbar setup fails.
        try {
            val topView = findViewById<View?>(R.id.top_view)
            setEdge_Edge(topView, R.color.white, true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_health_insight)
            initAppBarListener()

            // If the nav host is missing or has another type, this cast throws, navHostFragment
            // and navController stay null, and every later callback that needs them just logs.
            navHostFragment =
                findFragmentById(R.id.fragmentHealthInsightNavHost) as NavHostFragment
            navHostFragment?.navController!!.navInflater.inflate(R.navigation.nav_health_insight_graph)
            navController = navHostFragment?.navController
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        /**Login Stuff*/
        try {
            // The login check runs after the layout setup. finish() keeps this screen from staying
            // on the back stack behind the sign-in screen.
            if (!TortarexApplication.isLoggedIn()) {
                startActivity(Intent(activity, SignInActivity::class.java))
                finish()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow is handled the same way as the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The cart action is hidden only when the menu contains it; the safe call skips menus
        // without that item.
        menu.findItem(R.id.action_cart)?.setVisible(false)
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * The loading state is forwarded to the nav host's first fragment under the same lookup rules
     * as the answer callbacks.
     */
    override fun setLoading(status: Boolean) {
        try {
            val navHost = navHostFragment?.childFragmentManager!!.fragments[0]
            if (navHost is HealthInsightFragment) {
                navHost.setLoadingVisible(status)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
