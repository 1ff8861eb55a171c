/*
 * Shows a catalog of risk or habit entries passed in through the launching intent, and opens a
 * product screen for the one the user picks. onCreate reads the parcelable list and the type
 * string, picks the title and pushes RiskHabitCatalogFragment. The fragment reports a pick back
 * through onHabitSelected, which records an analytics event and starts ProductActivity. The title
 * is held in screenTitle and written to the toolbar text on every onResume.
 */
package com.tortarex.main.tortarex.home

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.analytics.AnalyticsManager
import com.tortarex.main.tortarex.analytics.models.EventsData
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.home.models.RiskHabitResponse
import com.tortarex.main.tortarex.product.ProductActivity

import java.util.HashMap

class RiskHabitCatalogActivity : BaseActivity(), RiskHabitCatalogFragment.OnRiskHabitCatalogFragListener {

    /**
     * Stays null when the type extra is neither HABIT nor RISK; TextView.setText(null) then shows
     * an empty title.
     */
    private var screenTitle: String? = null
    private var habitList: List<RiskHabitResponse.RiskHabit>? = null
    private var toolbar: Toolbar? = null

    override fun initNavigationAndActionBar() {
        try {
            setupActionBar(toolbar)
            // The !! throws if no action bar was set up. The catch logs it, and the separate try
            // below still applies the edge-to-edge styling.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            setContentView(R.layout.activity_base_ui)
            toolbar = findViewById(R.id.toolbar)

            val intent: Intent? = intent
            habitList = intent?.getParcelableArrayListExtra(KEY_RISK_HABIT_PARAMS)
            val riskHabitType = intent?.getStringExtra(KEY_RISK_HABIT_TYPE)

            // A missing type extra matches neither constant, since equals with a null argument
            // returns false.
            if (HABIT.equals(riskHabitType, ignoreCase = true)) {
                screenTitle = getString(R.string.most_common_risk_areas)
            } else if (RISK.equals(riskHabitType, ignoreCase = true)) {
                screenTitle = getString(R.string.popular_categories)
            }

            // Pushed only on a fresh start, because after recreation the fragment manager restores
            // the fragment itself and pushing again would add a second copy. A null list pushes
            // nothing.
            if (savedInstanceState == null) {
                habitList?.let { pushFragmentWithBackStack(RiskHabitCatalogFragment.newInstance(it, riskHabitType)) }
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    override fun onHabitSelected(habits: MutableList<*>?, position: Int, riskHabitType: String) {
        // Unchecked cast. position must be a valid index into this list, and nothing here catches
        // an out-of-range value.
        val riskHabitList = habits as List<RiskHabitResponse.RiskHabit>
        val riskHabit = riskHabitList[position]

        //UI instrumentation: Add risk or habit name as an event param
        val eventParams = HashMap<String, Any>()
        val intent = Intent(this@RiskHabitCatalogActivity, ProductActivity::class.java)

        if (HABIT.equals(riskHabitType, ignoreCase = true)) {
            // Adding the name to an empty string turns a null name into the text "null" rather
            // than putting null in the map.
            eventParams["habit_name"] = "" + riskHabit.name
            AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("habits", "habit_clicked_habits", eventParams))

            // Product type 3 with KEY_HABIT for habits, 4 with KEY_RISK for risks. A type matching
            // neither starts ProductActivity with no extras.
            intent.putExtra("KEY_PRODUCT_TYPE", 3)
            intent.putExtra("KEY_HABIT", riskHabit)
        } else if (RISK.equals(riskHabitType, ignoreCase = true)) {
            eventParams["risk_name"] = "" + riskHabit.name
            AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("risks", "risk_clicked_risks", eventParams))

            intent.putExtra("KEY_PRODUCT_TYPE", 4)
            intent.putExtra("KEY_RISK", riskHabit)
        }

        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        val tvTitle = findViewById<TextView>(R.id.txv_title)
        tvTitle.text = screenTitle
    }

    companion object {
        // Inputs
        const val KEY_RISK_HABIT_PARAMS = "KEY_RISK_HABIT_PARAMS"
        const val KEY_RISK_HABIT_TYPE = "KEY_RISK_HABIT_TYPE"

        /*HABIT: User's Risk or Habits. RISK: Categories*/
        const val RISK = "risk"
        const val HABIT = "habit"
    }
}
