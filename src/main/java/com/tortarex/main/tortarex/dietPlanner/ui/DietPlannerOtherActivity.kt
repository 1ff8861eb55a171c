/*
 * Hosts the diet-plan navigation graph for a signed-in user and sends a signed-out user to sign-in
 * instead. In onCreate, the "data_calorie" extra picks the start screen, and the "real_date" extra
 * is stored in realDate. A destination-change listener copies each screen's label into the title
 * view. Diet clicks from the hosted screens arrive through DietItemListener and become an
 * AddDietRequest that is sent through DietPlanViewModel. The activity closes once the server
 * reports success.
 */
package com.tortarex.main.tortarex.dietPlanner.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.DebugLog
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.CollapsingDietPlannerBinding
import com.tortarex.main.tortarex.dietPlanner.model.AddDietRequest
import com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse
import com.tortarex.main.tortarex.dietPlanner.viewmodel.DietPlanViewModel
import com.tortarex.main.tortarex.login.SignInActivity
import com.tortarex.main.tortarex.ui.repositories.Resource

class DietPlannerOtherActivity : BaseActivity(), DietItemListener {
    private lateinit var binding: CollapsingDietPlannerBinding
    /**
     * Filled in onCreate from the "real_date" extra and later sent as the dietDate of every add
     * request; when the extra is absent, the nullable toString turns it into the text "null".
     */
    private var realDate = ""
    private lateinit var navController: NavController
    private lateinit var viewModel: DietPlanViewModel

    companion object {}

    override fun onBackPressed() {
        DebugLog.debug("jdoe_navi", "onback")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            window.run {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                statusBarColor = resources.getColor(R.color.window_color_diet_planner)
            }

            binding = DataBindingUtil.setContentView(this, R.layout.activity_other_navigation)

            initViewModel()

            // A signed-out user is sent to SignInActivity on a cleared task, and the graph and
            // navController are not set up on that path.
            if (!TortarexApplication.isLoggedIn()) {
                val intent = Intent(getActivity(), SignInActivity::class.java)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } else {
                val host = findFragmentById(
                    R.id.nav_host_other_activity
                ) as NavHostFragment
                val navGraph = host.navController.navInflater.inflate(R.navigation.nav_graph_diet_plan)
                navController = host.navController
                navController.addOnDestinationChangedListener { controller, destination, arguments ->
                    updateTitleOnNavigate(
                        this@DietPlannerOtherActivity,
                        controller,
                        destination,
                        arguments
                    )
                }

                // The "data_calorie" extra picks the screen the graph starts on
                var startDest = R.id.calorieCounterFragment
                // getStringExtra returns null when the extra is missing, and a null receiver's
                // equals gives false here, so a missing extra also enters this branch and ends on
                // calorieCounterFragment. For example, "calorie_intake" starts on
                // caloriesIntakeDataFragment, while "data_calorie" itself keeps the default.
                if (intent != null && !intent.getStringExtra("data_calorie")
                        .equals(
                            "data_calorie"
                        )
                ) {
                    startDest = if (intent.getStringExtra("data_calorie")
                            .equals(
                                "calorie_intake"
                            )
                    ) R.id.caloriesIntakeDataFragment
                    else if (intent.getStringExtra("data_calorie")
                            .equals(
                                "diet_information"
                            )
                    ) R.id.dietInformationFragment
                    else R.id.calorieCounterFragment
                }
                realDate =
                    intent.extras?.getString("real_date")
                        .toString()
                // The start destination has to be set on the inflated graph before setGraph, which
                // also passes the intent extras to the start screen as its arguments.
                navGraph.setStartDestination(startDest)
                navController.setGraph(
                    navGraph, getIntent().extras
                )
            }
        } catch (e: java.lang.Exception) {
            // Any failure during setup is only logged, so the activity stays open with whatever
            // part of the setup completed.
            AppUtils.logException(e)
        }
    }

    private fun updateTitleOnNavigate(
        activity: DietPlannerOtherActivity, controller: NavController,
        destination: NavDestination, bundle: Bundle?
    ) {
        // Reads the label from the controller's current destination instead of the destination
        // parameter; a destination without a label leaves the title empty.
        findViewById<TextView>(R.id.txv_title).text = activity.navController.currentDestination?.label
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Hides the cart action only for a signed-in user, which relies on the menu inflated by
        // the base class containing action_cart.
        if (TortarexApplication.isLoggedIn()) {
            val item = menu.findItem(R.id.action_cart)
            item.isVisible = false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, not just Up, is treated as a back press before the base handling runs.
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun initNavigationAndActionBar() {
        // Toolbar setup and edge-to-edge layout have separate try blocks, so a failure in one
        // still lets the other run.
        try {
            setupActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            val coordinateLayout = findViewById<View>(R.id.coordinate_layout)
            setEdge_Edge(
                coordinateLayout,
                R.color.white, true
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    private fun initViewModel() {
        try {
            // If this fails, viewModel stays uninitialized, and the later access in addDietItem
            // throws inside that method's catch, so nothing is sent.
            viewModel = ViewModelProvider(this).get(DietPlanViewModel::class.java)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onDietClicked(recommendedDietData: DayWiseResponse.DietData, i: Int, quantity: String, adddate: String) {
        try {
            AppUtils.hideKeyboard(this)
            // The position i goes in as itemQty, and the quantity text is parsed into the totalCal
            // argument, e.g. "2.5" becomes 2.5f. A non-numeric quantity or a null itemCode throws
            // and is only logged.
            addDietItem(recommendedDietData.itemCode!!, i, quantity.toFloat(), adddate)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Clicks on already-consumed items do nothing in this activity.
     */
    override fun onConsumedDietClicked(
        recommendedDietData: DayWiseResponse.ConsumedDietData,
        i: Int,
        quantity: String, adddate: String
    ) {

    }

    fun addDietItem(itemCode: String, itemQty: Int, totalCal: Float, date: String) {
        try {
            val beneficiary = AppPreferences.getInstance().getUserId(this)
            val dietDate = realDate
            // The caller's date is sent as the add date, and realDate from the launching intent is
            // sent as the diet date.
            val request = AddDietRequest(beneficiary, date, dietDate, itemQty, itemCode, totalCal)

            viewModel.addDiet(request)
                .observe(this) {
                    handleDietSaveResult(this, it)
                }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The activity finishes only on SUCCESS with status true. A false status shows the server
     * message, an ERROR shows its message, and every other status is ignored.
     */
    private fun handleDietSaveResult(activity: DietPlannerOtherActivity, response: Resource<*>) {
        try {
            when (response.status) {
                Resource.Status.SUCCESS -> try {
                    // A null data payload or a null message on a false status throws here and is
                    // caught by the inner handler, so neither case shows anything.
                    val responseData = response.data!! as DayWiseResponse?
                    if (responseData != null) {
                        if (responseData.status) {
                            try {
                                activity.finish()
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        } else {
                            AppUtils.showToast(activity, responseData.message!!)
                        }
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                // An ERROR with no message shows no toast.
                Resource.Status.ERROR -> response.message?.let { AppUtils.showToast(activity, it) }

                else -> {}
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Changes to the diet list are ignored here.
     */
    override fun onDietsChanged(data: DayWiseResponse.Diets, date: String) {

    }

}
