/*
 * Hosts the diet-plan navigation graph and the day-wise diet tracker screen that sits around it,
 * picking the first screen from the intent's "diet_plan" extra. Each destination change resets the
 * shared footer button, meal list and tracker header, then shows the set that destination needs
 * and decides whether Back is allowed. Date arrows, the date picker and fragment callbacks all go
 * through selectedDate, so loadDataTracker and changeWaterIntake send requests for whichever day
 * the header shows. Work with fragments is done by taking the first child of the nav host and
 * type-checking it, so each forwarded call is a no-op on any other screen.
 */
package com.tortarex.main.tortarex.dietPlanner.ui

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.DebugLog
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.analytics.AnalyticsManager
import com.tortarex.main.tortarex.analytics.models.EventsData
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.DietPlannerDayWiseBinding
import com.tortarex.main.tortarex.dietPlanner.adapter.DietSlotAdapter
import com.tortarex.main.tortarex.dietPlanner.model.DataTrackerRequest
import com.tortarex.main.tortarex.dietPlanner.model.DataTrackerResponse
import com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse
import com.tortarex.main.tortarex.dietPlanner.model.WaterConsumedRequest
import com.tortarex.main.tortarex.dietPlanner.viewmodel.DietPlanViewModel
import com.tortarex.main.tortarex.login.SignInActivity
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.CommonUtils

/**
 * Receives callbacks from the planner fragment, the meal-slot adapter, diet item rows and the
 * water-goal sheet, and forwards most of them to the current DietPlannerFragment.
 */
class DietPlannerActivityNew : BaseActivity(), DietPlannerFragment.DietPlannerListener,
    DietSlotAdapter.DietSlotListener, DietItemListener, WaterGoalBottomFragment.WaterGoalCallback {

    /**
     * Assigned in onCreate only after the login check passes; any code that reads it before then
     * throws and is caught by that method's try block.
     */
    private lateinit var navController: NavController
    private lateinit var actionButton: MaterialButton
    /**
     * Becomes true the first time dietPlannerFragment is reached and is never reset, so later back
     * presses keep sending the tracker analytics event.
     */
    private var dietPlannerShown: Boolean = false

    private lateinit var binding: DietPlannerDayWiseBinding
    /**
     * True only while dietPlanUnlockFragment is shown; onBackPressed ignores Back while it is set.
     */
    private var backBlocked: Boolean = false
    private lateinit var adapter: DietSlotAdapter
    private lateinit var viewModel: DietPlanViewModel
    /**
     * Day in dd-MM-yyyy form. Stays empty until updateDate runs, so early water requests and
     * planner updates receive an empty date.
     */
    private var selectedDate: String = ""
    /**
     * Last intake value received from the server in updateWaterProgress.
     */
    private var waterIntake: Int = 0

    companion object {}

    /**
     * Action bar and edge-to-edge setup are in separate try blocks, so if the first fails the
     * second still runs.
     */
    override fun initNavigationAndActionBar() {
        try {
            setupActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            setEdge_Edge(findViewById(R.id.coordinate_layout), R.color.white, true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Status bar colour for the diet planner
            window.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                statusBarColor = resources.getColor(R.color.window_color_diet_planner)
            }

            // Everything below reads binding, so it has to be assigned before setupViewModel, the
            // button and the recycler view are touched.
            binding =
                DataBindingUtil.setContentView(this, R.layout.activity_new_navigation)
            binding.activity = this
            setupViewModel()

            actionButton = binding.btn
            // The adapter is created before the login check, so callbacks that reach setDietList
            // never hit an uninitialised adapter.
            setupRecyclerView()

            // For a logged-out user this opens sign-in in a fresh task and returns, so the nav
            // graph, navController and click listeners are never set up.
            if (!TortarexApplication.isLoggedIn()) {
                val intent = Intent(getActivity(), SignInActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                return
            }
            val actionBar: ActionBar? = supportActionBar

            if (actionBar != null)
                actionBar.setDisplayShowTitleEnabled(false)


            // Obtain the navController
            val navHostFragment = findFragmentById(
                R.id.nav_host_fragment_content_new_navigation
            ) as NavHostFragment

            // Inflate the navGraph
            val navInflater = navHostFragment.navController.navInflater

            val navGraph = navInflater.inflate(R.navigation.nav_graph_diet_plan)


            navController = navHostFragment.navController
            // The listener is registered before the graph is assigned, so it also fires for the
            // start destination shown when the graph is set.
            navController.addOnDestinationChangedListener { controller, destination, arguments ->
                onDestinationChanged(
                    controller,
                    destination,
                    arguments
                )
            }

            // Compares extras with Kotlin's nullable equals, so a missing extra gives false and,
            // like any unmatched value, starts at customerInformationFragment.
            intent?.let { it ->
                if (it.getStringExtra("diet_plan").equals("diet_planner")) {


                    navGraph.setStartDestination(R.id.dietPlannerFragment)

                } else if (it.getStringExtra("diet_plan").equals("plan_list")) {
                    navGraph.setStartDestination(R.id.dietPlanListFragment)


                } else {
                    navGraph.setStartDestination(R.id.customerInformationFragment)

                }

            } ?: run {
                navGraph.setStartDestination(R.id.customerInformationFragment)
            }
            // Assigning the graph displays its start destination, so the start destination must be
            // chosen before this line.
            navController.graph = navGraph

            actionButton.setOnClickListener { v -> onNextClick(navHostFragment, v) }

            // Runs while selectedDate is still empty, giving the back arrow and water card an
            // initial state before any date is chosen.
            updateNextButtonState()
            // Tapping the header opens the date picker only when the planner fragment is the
            // current child; on other screens it does nothing.
            binding.headerLayout.setOnClickListener { v -> onRefreshClick(navHostFragment, v) }


            // The back arrow calls onPreviousDayClick and the other icon calls onNextDayClick.
            binding.backImage.setOnClickListener { v -> onPreviousDayClick(v) }

            binding.icon.setOnClickListener { v -> onNextDayClick(v) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The shared footer button; its meaning depends on the current fragment, see
     * dispatchNextAction.
     */
    private fun onNextClick(navHostFragment: NavHostFragment, v: View) {
        try {

            dispatchNextAction(navHostFragment)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    private fun onRefreshClick(navHostFragment: NavHostFragment, v: View) {
        try {

            // Takes the nav host's first child fragment as the current screen; an empty list
            // throws and is logged.
            val currentFragment =
                navHostFragment.childFragmentManager.fragments[0]
            if (currentFragment is DietPlannerFragment) {
                currentFragment.openDatePicker()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }


    /**
     * Moves selectedDate to the day CommonUtils.getNextDay returns for it, updates the header and
     * planner, then requests tracker data for that day.
     */
    private fun onPreviousDayClick(v: View) {
        try {
            AppUtils.trackScreenEvent(
                getActivity(),
                "User changed date in diet tracker",
                "change_date_dt",
                "DietTracker"
            )
            // Computed from the old selectedDate; refreshForDate then stores the new value before
            // the data request is sent.
            val selected = CommonUtils.getNextDay(selectedDate)
            refreshForDate(selected)
            loadDataTracker(selected)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Same as onPreviousDayClick but takes the day from CommonUtils.getPreviousDay.
     */
    private fun onNextDayClick(v: View) {
        try {
            AppUtils.trackScreenEvent(
                getActivity(),
                "User changed date in diet tracker",
                "change_date_dt",
                "DietTracker"
            )
            val selected = CommonUtils.getPreviousDay(selectedDate)
            refreshForDate(selected)
            loadDataTracker(selected)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Sends an analytics event whose params hold the action text under "action" and the screen
     * under "page_name"; the screen name is also passed to EventsData.
     */
    private fun trackEvent(action: String, event: String, screen: String) {
        try {
            val params = HashMap<String, Any>()
            params["action"] = action
            params["page_name"] = screen
            AnalyticsManager.getInstance()
                .trackEvent(this, EventsData.getInstance(screen, event, params))
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Horizontal meal-slot strip with nested scrolling turned off; it starts with an empty list
     * until setDietList supplies diets.
     */
    private fun setupRecyclerView() {
        try {


            val layoutManager =
                LinearLayoutManager(getActivity())


            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            binding.mealList.layoutManager = layoutManager
            binding.mealList.isNestedScrollingEnabled = false

            adapter = DietSlotAdapter(this, this, ArrayList())
            binding.mealList.adapter = adapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    private fun setupViewModel() {
        try {
            // Scoped to this activity, so the same DietPlanViewModel is reused across destination
            // changes and configuration changes.
            viewModel = ViewModelProvider(this).get(DietPlanViewModel::class.java)


        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }


    /**
     * When the user is logged in the cart item is hidden. True is always returned, so the menu is
     * shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)


        if (TortarexApplication.isLoggedIn()) {
            menu.findItem(R.id.action_cart).isVisible = false
        }

        return true
    }

    /**
     * Reloads tracker data only while dietPlannerFragment is the current destination, so returning
     * to other screens sends no request.
     */
    override fun onResume() {


        super.onResume()

        try {
            val currentDestination = navController.currentDestination
            // Boxes the destination id to compare it with the planner's id.
            if (currentDestination != null && Integer.valueOf(currentDestination.id)
                    .equals(R.id.dietPlannerFragment)
            ) {
                // Uses the day the user last picked; if none has been picked yet, today's date in
                // dd-MM-yyyy form is loaded instead.
                if (!TextUtils.isEmpty(selectedDate))
                    loadDataTracker(selectedDate)
                else{
                    val currentDate=CommonUtils.getCurrentDate("dd-MM-yyyy")
                    loadDataTracker(currentDate)
                }

                val currentFragment =
                    getFragment()
                if (currentFragment is DietPlannerFragment) {
                    // Passes selectedDate as it is, so when today was loaded because nothing was
                    // picked, the fragment receives an empty string.
                    currentFragment.setSelectedDate(selectedDate)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }


    }


    /**
     * Adds a recommended item using the quantity typed by the user. A null item code or a quantity
     * that is not a number throws, which is logged, and nothing is added.
     */
    override fun onDietClicked(
        recommendedDietData: DayWiseResponse.DietData,
        position: Int, quantity: String,
        date: String
    ) {
        try {
            AppUtils.hideKeyboard(this)
            logDietItem(recommendedDietData.itemCode!!, position, quantity.toFloat(), date)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    /**
     * Only scrolls the planner fragment to the chosen slot through updateWaterIntake; no water
     * value is changed.
     */
    override fun onSlotSelected(position: Int) {

        updateWaterIntake(position)
    }

    /**
     * Opens the reminder screen with the target under "water_target"; a null target throws before
     * navigating, and the error is logged.
     */
    fun openWaterReminder(waterTarget: Int?) {
        try {

            val bundle = bundleOf()
            bundle.putInt("water_target", waterTarget!!)
            navController.navigate(R.id.dietWaterReminderNotificationFragment, bundle)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    /**
     * The header and selectedDate are updated first, so the following tracker request and any
     * later water change use the new day.
     */
    override fun onDateChanged(date: String) {
        try {
            updateDate(date)
            loadDataTracker(date)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }


    /**
     * Always reloads today's data, whatever selectedDate holds, and leaves the header unchanged.
     */
    override fun onRefreshRequested() {
        val currentDate=CommonUtils.getCurrentDate("dd-MM-yyyy")
        loadDataTracker(currentDate)
    }


    /**
     * Uses the consumed item's stored portion and ignores the quantity argument. There is no try
     * block, so a null code or portion, or a portion that is not a number, throws to the caller.
     */
    override fun onConsumedDietClicked(
        recommendedDietData: DayWiseResponse.ConsumedDietData,
        position: Int, quantity: String,
        date: String
    ) {
        val currentFragment =
            getFragment()
        if (currentFragment is DietPlannerFragment) {
            currentFragment.updateDietItem(
                recommendedDietData.itemCode!!,
                position,
                recommendedDietData.portion!!.toFloat(),
                date
            )
        }
    }

    /**
     * Binds the day's data to the layout. A null or empty diet list leaves the adapter's previous
     * slots in place, but the calorie bar is still updated.
     */
    override fun onDayDataLoaded(data: DayWiseResponse.Data) {
        try {

            binding.dayWiseData = data
            val diets = data.diets
            if (diets != null && !diets.isEmpty()) {
                setDietList(diets)
            }

            updateCalorieProgress(data)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    /**
     * Passes the tapped diet slot and its date to the planner fragment to show its details.
     */
    override fun onDietsChanged(data: DayWiseResponse.Diets, date: String) {
        try {
            val currentFragment =
                getFragment()
            if (currentFragment is DietPlannerFragment) {
                currentFragment.openDietDetails(data, date)
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Stores the day and shows it as dd MMM yyyy in the subtitle; the summary shows "Today" for
     * the current date and the short weekday name otherwise.
     */
    private fun updateDate(date: String) {
        try {
            selectedDate = date

            binding.subtitle.text = AppUtils.reformatDateWithPattern(
                date,
                "dd-MM-yyyy",
                "dd MMM yyyy"
            )

            // Exact, case-sensitive comparison of two dd-MM-yyyy strings, so any other format
            // never matches "Today".
            val dayLabel = if (date.equals(
                    CommonUtils.getCurrentDate("dd-MM-yyyy"), false
                )
            ) {
                "Today"
            } else {
                AppUtils.reformatDateWithPattern(date, "dd-MM-yyyy", "EEE")
            }

            binding.summary.text = dayLabel
            // Rechecked on every date change, because the back arrow and the water card depend on
            // selectedDate.
            updateNextButtonState()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }


    }

    /**
     * Sets the bar's maximum to the day's calorie total, then animates from 0 to the calories
     * consumed. If either value is null the call throws and is logged, and the maximum may already
     * have changed without the animation running.
     */
    private fun updateCalorieProgress(data: DayWiseResponse.Data) {
        try {
            CommonUtils.setProgressMax(binding.progressBar, data.totalCal!!.toInt())
            CommonUtils.animateProgress(
                binding.progressBar,
                0,
                data.totalCaloriesConsumedInDay!!.toInt()
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * For example a target of 8 and an intake of 3 give a bar maximum of 8, an animation from 0 to
     * 3, waterIntake 3, and 8 saved as the stored target.
     */
    private fun updateWaterProgress(data: DataTrackerResponse.Data) {
        try {

            CommonUtils.setProgressMax(binding.waterLayout.progressIndicator, data.waterTarget!!)
            CommonUtils.animateProgress(
                binding.waterLayout.progressIndicator,
                0,
                data.waterIntake!!
            )
            waterIntake = data.waterIntake!!
            binding.waterLayout.waterView.playAnimation()

            // Targets of 2 or less are shown on the bar but not written to preferences.
            if (data.waterTarget!! > 2)
                AppPreferences.getInstance().setWaterTarget(this, data.waterTarget!!)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Returns the nav host's first child fragment, or null when the lookup throws, so callers'
     * type checks then fail and they do nothing.
     */
    private fun getFragment(): Fragment? {
        var currentFragment: Fragment? = null
        try {

            currentFragment = (findFragmentById(
                R.id.nav_host_fragment_content_new_navigation
            ) as NavHostFragment)
                .childFragmentManager.fragments[0]
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return currentFragment
    }


    /**
     * Works out the new glass count from the given intake before sending it. Adding 5 sends 6,
     * removing from 3 sends 2, removing from 0 returns without a request, and removing from -1
     * sends 0.
     */
    fun changeWaterIntake(intake: Int, add: Boolean) {

        var currentIntake = intake
        if (add) {
            currentIntake++

        } else {
            if (currentIntake > 0) {
                currentIntake--
            } else if (currentIntake == 0) {
                return
            } else {
                currentIntake = 0
            }
        }
        try {

            val userId = AppPreferences.getInstance().getUserId(this)
            // Request date is selectedDate, so the change is recorded against the day shown in the
            // header.
            val request = WaterConsumedRequest(userId, selectedDate, currentIntake)
            // Each call observes the LiveData returned for its own request, and every status that
            // request emits goes to handleWaterResult.
            viewModel.addWaterConsumed(request)
                .observe(this) { result: Resource<DataTrackerResponse> ->
                    handleWaterResult(add, result)
                }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows a blocking progress dialog while loading and dismisses it on success or error. Only a
     * successful response with status true updates the water views and sends the add or remove
     * analytics event.
     */
    private fun handleWaterResult(
        add: Boolean,
        result: Resource<DataTrackerResponse>
    ) {
        try {

            when (result.status) {
                Resource.Status.LOADING -> AppUtils.showProgressDialog(
                    this,
                    getString(R.string.please_wait),
                    R.color.white
                )

                Resource.Status.SUCCESS -> {
                    AppUtils.dismissProgressDialog()


                    // A success with null data throws here, and the outer catch logs it.
                    val response: DataTrackerResponse? = result.data!!

                    if (response != null) {
                        // Status false shows the server's message as a toast, and no analytics
                        // event is sent.
                        if (response.status!!) {

                            if (response.data != null) {
                                val data = response.data

                                // The new data is pushed into the view model and then bound again,
                                // so layout expressions read the updated values.
                                viewModel.getResult().setValue(data)
                                binding.viewModel = viewModel
                                updateWaterProgress(data!!)
                            }


                            if (add) {
                                trackEvent(
                                    "on click add water",
                                    "add_water",
                                    "DietPlannerActivityNew"
                                )
                            } else {
                                trackEvent(
                                    "on click remove water",
                                    "remove_water",
                                    "DietPlannerActivityNew"
                                )
                            }

                        } else {
                            AppUtils.showToast(this, response.message)
                        }
                    }
                }

                // The dialog is dismissed before the toast, so an error never leaves the progress
                // dialog on screen.
                Resource.Status.ERROR -> {
                    AppUtils.dismissProgressDialog()

                    AppUtils.showToast(this, result.message)
                }

                else -> {}
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Forwards the new item to the planner fragment, which adds it for the given slot position and
     * date; on any other screen nothing happens.
     */
    private fun logDietItem(itemCode: String, position: Int, quantity: Float, date: String) {
        try {

            val currentFragment =
                getFragment()
            if (currentFragment is DietPlannerFragment) {
                currentFragment.addDietItem(itemCode, position, quantity, date)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    /**
     * Replaces the adapter's slots with the given diets.
     */
    private fun setDietList(mealList: ArrayList<DayWiseResponse.Diets>) {
        try {

            adapter.setData(mealList)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }


    /**
     * When CommonUtils.isDateBefore returns true for selectedDate, the back arrow is enabled and
     * tinted black and the water card is hidden. Otherwise the arrow is disabled and tinted gray
     * and the water card is shown.
     */
    private fun updateNextButtonState() {
        try {

            val isIfTodayDate =
                CommonUtils.isDateBefore("dd-MM-yyyy", selectedDate)


            if (isIfTodayDate) {
                binding.backImage.setEnabled(true)
                binding.backImage.setClickable(true)
                binding.backImage.setFocusable(true)
                binding.waterLayout.container.visibility = View.GONE
                binding.backImage.setColorFilter(
                    ContextCompat.getColor(this, R.color.black),
                    PorterDuff.Mode.MULTIPLY
                )
            } else {
                binding.backImage.setEnabled(false)
                binding.backImage.setClickable(false)
                binding.backImage.setFocusable(false)
                binding.waterLayout.container.visibility = View.VISIBLE
                binding.backImage.setColorFilter(
                    ContextCompat.getColor(this, R.color.ap_gray),
                    PorterDuff.Mode.MULTIPLY
                )
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Updates the header and selectedDate, then tells the planner fragment which day is selected;
     * it does not load data itself.
     */
    private fun refreshForDate(selected: String) {
        try {

            updateDate(selected)
            val currentFragment =
                findFragmentById(R.id.nav_host_fragment_content_new_navigation) as NavHostFragment
            val navHostFragment: Fragment
            navHostFragment = currentFragment.childFragmentManager.fragments[0]
            if (navHostFragment is DietPlannerFragment) {
                navHostFragment.setSelectedDate(selected)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    /**
     * Requests the tracker record for the user and day and handles its results in
     * handleDataTrackerResult.
     */
    private fun loadDataTracker(date: String) {
        try {

            val userId: String = AppPreferences.getInstance().getUserId(this)
            val request = DataTrackerRequest(userId, date)
            (viewModel.trackData(request))
                .observe(this) { result: Resource<DataTrackerResponse> ->
                    handleDataTrackerResult(
                        result
                    )
                }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    /**
     * Only SUCCESS is handled. Loading and error states show no dialog or message, unlike the
     * water path, so a failed load leaves the previous values on screen.
     */
    private fun handleDataTrackerResult(result: Resource<DataTrackerResponse>) {

        when (result.status) {
            Resource.Status.SUCCESS -> {

                try {

                    val response: DataTrackerResponse? = result.data!!
                    if (response != null) {
                        // A false status is ignored without any message.
                        if (response.status!!) {

                            val data = response.data
                            if (data != null) {
                                viewModel.getResult().setValue(data)

                                binding.viewModel = viewModel
                                updateWaterProgress(data)
                            }
                        }
                    }

                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            else -> {}
        }

    }

    /**
     * Scrolls the planner fragment's list to the slot position; on other screens nothing happens.
     */
    private fun updateWaterIntake(position: Int) {
        try {

            val currentFragment =
                getFragment()
            if (currentFragment is DietPlannerFragment) {
                currentFragment.scrollToItem((position))
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    /**
     * While backBlocked is true the press is dropped completely. Otherwise the normal back
     * handling runs first, and the tracker analytics event is sent once the planner has been shown
     * at least once.
     */
    override fun onBackPressed() {
        if (!backBlocked) {
            super.onBackPressed()


            if (dietPlannerShown) {
                DebugLog.debug("BackPresses", "Back press to go on track fragment")
                AppUtils.trackScreenEvent(
                    getActivity(),
                    "User clicked on \"back\" button and comes back to \"Track\" page",
                    "back_diet_tacker_click_dt",
                    "Track"
                )
            }

        }
    }

    /**
     * The footer button submits the current onboarding form, moves from the unlock screen to the
     * plan list, or opens the calorie-intake insights from the planner; on other screens it does
     * nothing.
     */
    private fun dispatchNextAction(navHostFragment: NavHostFragment) {


        try {

            val currentFragment =
                navHostFragment.childFragmentManager.fragments[0]
            if (currentFragment is CustomerInformationFragment) {
                currentFragment.submitForm()
            } else if (currentFragment is HealthGoalFragment) {
                currentFragment.onSubmitClicked()
            } else if (currentFragment is LifeStyleFragment) {
                currentFragment.submitDietPlan()
            } else if (currentFragment is DietPlanUnlockFragment) {
                navController.navigate(R.id.action_dietPlanUnlockFragment_to_dietPlanListFragment)

            } else if (currentFragment is DietPlannerFragment) {
                AppUtils.trackScreenEvent(
                    getActivity(),
                    "User clicked on the \"Weekly Insights\" button",
                    "weekly_insights_click_dt",
                    "DietTracker"
                )
                currentFragment.openCalorieIntake()
            }


        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    /**
     * Every view touched below is first reset to its hidden or default state, so each branch only
     * has to turn on what its destination needs.
     */
    private fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The title comes from the controller's current destination label, which at this point is
        // the destination passed in; a destination without a label clears the title.
        val title = findViewById<TextView>(R.id.txv_title)
        title.text = navController.currentDestination?.label
        binding.content.visibility = View.GONE
        binding.footer.visibility = View.VISIBLE
        binding.container.visibility = View.GONE
        binding.mealList.visibility = View.GONE
        // The three onboarding form screens share the same Next button with a right-arrow icon and
        // allow Back.
        if (destination.id == R.id.customerInformationFragment) {
            actionButton.visibility = View.VISIBLE
            actionButton.text = getString(R.string.next)
            actionButton.icon = AppCompatResources.getDrawable(
                getActivity(),
                R.drawable.ic_keyboard_arrow_right_white_24dp
            )
            backBlocked = false
        } else if (destination.id == R.id.healthGoalFragment) {

            actionButton.visibility = View.VISIBLE
            actionButton.text = getString(R.string.next)
            backBlocked = false
            actionButton.icon = AppCompatResources.getDrawable(
                getActivity(),
                R.drawable.ic_keyboard_arrow_right_white_24dp
            )
        } else if (destination.id == R.id.lifeStyeragment) {

            actionButton.visibility = View.VISIBLE
            actionButton.text = getString(R.string.next)
            backBlocked = false
            actionButton.icon = AppCompatResources.getDrawable(
                getActivity(),
                R.drawable.ic_keyboard_arrow_right_white_24dp
            )
        } else if (destination.id == R.id.dietPlanUnlockFragment) {
            actionButton.visibility = View.VISIBLE
            actionButton.text = getString(R.string.view_your_plan)

            binding.toolbar?.navigationIcon = null
            actionButton.icon = null
            backBlocked = true
        } else if (destination.id == R.id.dietPlanListFragment) {
            backBlocked = false
            actionButton.visibility = View.GONE
        } else if (destination.id == R.id.dietPlannerFragment) {
            dietPlannerShown = true
            backBlocked = false
            binding.content.visibility = View.VISIBLE
            binding.footer.visibility = View.GONE
            actionButton.visibility = View.VISIBLE
            actionButton.text = getString(R.string.wee_insights)
            binding.container.visibility = View.VISIBLE
            binding.mealList.visibility = View.VISIBLE
        } else {
            backBlocked = false
            actionButton.visibility = View.GONE
            binding.content.visibility = View.GONE
            binding.container.visibility = View.GONE
            binding.mealList.visibility = View.GONE
        }


    }

    /**
     * Hides the keyboard, then tries the nav graph's up navigation first and falls back to the
     * activity's own handling.
     */
    override fun onSupportNavigateUp(): Boolean {
        AppUtils.hideKeyboard(this)

        return (navController.navigateUp()
                || super.onSupportNavigateUp())
    }

    /**
     * Sends the edit-goal analytics event, then opens the water-goal sheet with the current
     * tracker data as a Parcelable under "diet_tracker_data".
     */
    fun openWaterGoalEditor(mData: DataTrackerResponse.Data) {
        AppUtils.trackScreenEvent(
            getActivity(),
            "User clicks on edit water goal button",
            "edit_water_goal_click_dt",
            "DietTracker"
        )

        val bundle = bundleOf()
        bundle.putParcelable("diet_tracker_data", mData)
        navController.navigate(R.id.waterGoalBottomFragment, bundle)
    }

}
