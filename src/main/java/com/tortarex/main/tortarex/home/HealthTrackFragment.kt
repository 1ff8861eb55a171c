/*
 * Shows the health-tracking screen: a grid of tiles that each open a tracker screen, plus a
 * diet-plan card and a daily meal summary. onCreateView inflates the binding, takes the
 * activity-scoped DietPlanViewModel, wires the click handlers and shows any customer detail cached
 * in the "customer_detail" file. onStart then requests fresh customer detail and onResume requests
 * today's tracker summary, both through the view model. The observers update the binding, and a
 * successful customer-detail response is written back to the same file for the next launch. Both
 * lateinit fields are set in onCreateView, so every later lifecycle callback depends on it having
 * run first.
 */
package com.tortarex.main.tortarex.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.TrackBinding
import com.tortarex.main.tortarex.dietPlanner.model.DataTrackerRequest
import com.tortarex.main.tortarex.dietPlanner.model.DataTrackerResponse
import com.tortarex.main.tortarex.dietPlanner.model.DietCustomerDetail
import com.tortarex.main.tortarex.dietPlanner.ui.DietPlannerActivityNew
import com.tortarex.main.tortarex.dietPlanner.viewmodel.DietPlanViewModel
import com.tortarex.main.tortarex.googlefit.ConnectWithGoogleFitActivity
import com.tortarex.main.tortarex.healthTracker.HealthTrackerActivity
import com.tortarex.main.tortarex.healthTracker.hbpm.HeartBeatActivity
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.ui.repositories.Resource.Status
import com.tortarex.main.tortarex.utils.DateUtils
import com.tortarex.main.tortarex.utils.FileUtils
import com.tortarex.main.tortarex.utils.GsonTypes

/**
 * Implements View.OnClickListener so that one onClick method can dispatch the seven tracker tiles
 * by view id, while the diet-plan buttons use their own lambdas.
 */
class HealthTrackFragment : Fragment(), View.OnClickListener {

    /**
     * Obtained with the host activity as ViewModelProvider owner, so the same instance is shared
     * with anything else in that activity and survives this fragment's view being recreated.
     */
    private lateinit var viewModel: DietPlanViewModel
    /**
     * Read by onStart, onResume and both observers, so reading it before onCreateView assigns it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: TrackBinding

    companion object {
        /**
         * Passes no arguments bundle; the screen takes its data from preferences, the cached file
         * and the view model instead.
         */
        fun newInstance(): HealthTrackFragment {
            return HealthTrackFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding = TrackBinding.inflate(inflater)
            viewModel = ViewModelProvider(requireActivity()).get(DietPlanViewModel::class.java)

            // Initialize views
            binding.root.findViewById<View>(R.id.steps_layout).setOnClickListener(this)
            // Each tile looked up here routes to onClick, which picks the target screen from the
            // clicked view's id.
            binding.root.findViewById<View>(R.id.sugar_layout).setOnClickListener(this)
            binding.root.findViewById<View>(R.id.weight_layout).setOnClickListener(this)
            binding.root.findViewById<View>(R.id.bp_layout).setOnClickListener(this)
            binding.root.findViewById<View>(R.id.medicine_layout).setOnClickListener(this)
            binding.root.findViewById<View>(R.id.doctor_layout).setOnClickListener(this)
            binding.root.findViewById<View>(R.id.bpm_layout).setOnClickListener(this)
            // Exposes this fragment as a binding variable, so expressions in the layout can call
            // its public methods such as onDietTrackerClick.
            binding.setHealthTrackFragment(this)

            // Recovering Customer Detail
            restoreCustomerDetail()

            // All three diet-plan entry points open DietPlannerActivityNew. They differ only in
            // the "diet_plan" extra they pass: none here, "plan_list" for the summary card and
            // "edit" for the add button.
            binding.saveButton.setOnClickListener {
                onEditDietPlanClick(it)
            }

            binding.summaryCard.setOnClickListener {
                onMyDietPlanClick(it)
            }

            binding.addButton.setOnClickListener {
                onCreateDietPlanClick(it)
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return binding.root
    }

    /**
     * Starts the planner with no extras at all, unlike the other planner entry points.
     */
    private fun onEditDietPlanClick(view: View) {
        try {
            val from: String? = "diet_plan_edit"
            AppUtils.trackScreenEvent(
                context, "user clicks on \"edit\" diet plan",
                from, "Track"
            )
            val intent = Intent(requireActivity(), DietPlannerActivityNew::class.java)
            startActivity(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onMyDietPlanClick(view: View) {
        try {
            val from: String? = "my_diet_activity_plan_click"
            AppUtils.trackScreenEvent(
                context, "user clicks on \"My diet and activity plan\" ",
                from, "Track"
            )
            val intent = Intent(requireActivity(), DietPlannerActivityNew::class.java)
            val bundle = Bundle()
            // The "diet_plan" extra selects which part of DietPlannerActivityNew is opened;
            // "plan_list" comes from the summary card.
            bundle.putString("diet_plan", "plan_list")
            intent.putExtras(bundle)
            startActivity(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onCreateDietPlanClick(view: View) {
        try {
            val from: String? = "diet_plan_create_click"
            // Uses requireActivity() rather than the nullable context used by the other handlers,
            // so this throws IllegalStateException when the fragment is detached; the catch below
            // logs it.
            AppUtils.trackScreenEvent(
                requireActivity(), "user clicked on create diet plan",
                from, "Track"
            )
            val intent = Intent(requireActivity(), DietPlannerActivityNew::class.java)
            val bundle = Bundle()
            bundle.putString("diet_plan", "edit")
            intent.putExtras(bundle)
            startActivity(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Shows the last customer detail saved by saveCustomerDetail straight away, before the network
     * result from onStart arrives. If the file does not exist nothing changes and the layout keeps
     * its default visibility. A parse failure, or a null result assigned to the non-null local,
     * throws and is only logged.
     */
    private fun restoreCustomerDetail() {
        try {
            if (FileUtils.Helper.fileExists(requireActivity(), "customer_detail")) {
                val gson: Gson = Gson()
                val customerDetail: DietCustomerDetail = gson.fromJson(
                    FileUtils.Helper.readFile(
                        requireActivity(),
                        "customer_detail"
                    ), GsonTypes.typeCustomerDetails
                )
                // The cached path decides on whether data is non-null, whereas the network path
                // decides on the status flag; only objects whose status was true are ever written
                // to the file.
                if (customerDetail.data != null) {
                    binding.setCustomerDetail(customerDetail.data)
                    binding.dietPlanLayout.visibility = View.VISIBLE
                    binding.stepsCard.visibility = View.GONE
                } else {
                    binding.dietPlanLayout.visibility = View.GONE
                    binding.stepsCard.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Only from API level 35, where apps that target it are drawn edge to edge, is the
            // root padded by the system-bar insets and the status-bar icons made dark for a light
            // background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                ViewCompat.setOnApplyWindowInsetsListener(
                    view,
                    OnApplyWindowInsetsListener { v, insets ->
                        applyWindowInsets(v, insets)
                    })
                val windowInsetsController = WindowInsetsControllerCompat(
                    requireActivity().window,
                    view
                )
                windowInsetsController.isAppearanceLightStatusBars = true
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Replaces the view's padding with the system-bar insets. For example, a 24px status bar and a
     * 48px navigation bar give top padding 24 and bottom padding 48. The insets are returned
     * unconsumed, so child views still receive them.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return insets
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * The "arg_track" extra tells HealthTrackerActivity which tracker to open: 1 sugar, 2 blood
     * pressure, 3 weight, 4 medicine, 5 doctor. Ids not matched below are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.bp_layout -> {
                val from: String? = "blood_pressure_click"
                AppUtils.trackScreenEvent(
                    context, "user clicks on \"Blood Pressure\"",
                    from, "Track"
                )
                val healthCheckUpIntent: Intent = Intent(
                    getActivity(),
                    HealthTrackerActivity::class.java
                )
                healthCheckUpIntent.putExtra("arg_track", 2)
                startActivity(healthCheckUpIntent)
            }

            // The only tile that starts its screen without logging a screen event first.
            R.id.bpm_layout -> {
                val heartBeatIntent: Intent = Intent(
                    getActivity(),
                    HeartBeatActivity::class.java
                )
                startActivity(heartBeatIntent)
            }

            R.id.doctor_layout -> {
                val from: String? = "doctor_track_click"

                AppUtils.trackScreenEvent(
                    context, "user clicks on " +
                            "\"Doctor\" on Track page", from, "Track"
                )

                val trackDoctor: Intent = Intent(
                    getActivity(),
                    HealthTrackerActivity::class.java
                )
                trackDoctor.putExtra("arg_track", 5)
                startActivity(trackDoctor)
            }

            R.id.medicine_layout -> {
                val from: String? = "track_medicine_click"
                AppUtils.trackScreenEvent(
                    context, "user clicks on \"Track Medicine\"",
                    from, "Track"
                )
                val medicineIntent: Intent = Intent(
                    getActivity(),
                    HealthTrackerActivity::class.java
                )
                medicineIntent.putExtra("arg_track", 4)
                startActivity(medicineIntent)
            }

            // Steps go to the Google Fit connection screen rather than to HealthTrackerActivity.
            R.id.steps_layout -> {
                val from: String? = "step_count_click"
                AppUtils.trackScreenEvent(
                    context, "click on step count",
                    from, "Track"
                )

                startActivity(Intent(getActivity(), ConnectWithGoogleFitActivity::class.java))
            }

            R.id.sugar_layout -> {
                val from: String? = "log_sugar"
                AppUtils.trackScreenEvent(
                    context, "user clicks on \"Log Sugar\"", from,
                    "Track"
                )
                val sugarIntent: Intent = Intent(
                    getActivity(),
                    HealthTrackerActivity::class.java
                )
                sugarIntent.putExtra("arg_track", 1)
                startActivity(sugarIntent)
            }

            R.id.weight_layout -> {
                val from: String? = "track_weight_click"
                AppUtils.trackScreenEvent(
                    context, "user clicks on \"Track Weight\"",
                    from, "Track"
                )
                val weightIntent: Intent = Intent(
                    getActivity(),
                    HealthTrackerActivity::class.java
                )
                weightIntent.putExtra("arg_track", 3)
                startActivity(weightIntent)
            }

            else -> {}
        }
    }

    //fetching customer details
    override fun onStart() {
        // Runs on every start, so coming back to the screen requests the customer detail again and
        // may replace the cached plan shown by onCreateView.
        super.onStart()
        try {
            fetchCustomerDetail()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Builds the query passed to loadUrl. For example, user id 42 gives
     * "source=consumer_app&user_id=42". The observer is tied to viewLifecycleOwner, so it is
     * removed when the view is destroyed, and each onStart registers another observer on whatever
     * loadUrl returns.
     */
    private fun fetchCustomerDetail() {
        try {
            var url =
                "source=" + "consumer_app" + "&user_id=" + AppPreferences.getInstance()
                    .getUserId(requireActivity())

            viewModel.loadUrl(url).observe(viewLifecycleOwner, Observer<Any?> { resource ->
                handleCustomerDetailState(resource as Resource<*>)
            })
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handleCustomerDetailState(resource: Resource<*>) {
        when (resource.status) {
            Status.LOADING -> {
                try {
                    // The spinner is shown only while no plan is visible, so a plan restored from
                    // the cache is not covered during a refresh.
                    if (binding.dietPlanLayout.getVisibility() == View.VISIBLE) {
                        binding.progressContainer.visibility = (View.GONE)
                    } else {
                        binding.progressContainer.visibility = (View.VISIBLE)
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            Status.SUCCESS -> {
                try {
                    // A null data value or a null status makes the cast or the !! throw; the catch
                    // then hides the plan layout and logs the exception.
                    val customerDetail: DietCustomerDetail = resource.data as DietCustomerDetail
                    binding.progressContainer.visibility = (View.GONE)
                    if (customerDetail.status!!) {
                        // Saved before binding, so the next onCreateView's restoreCustomerDetail
                        // can show this plan without waiting for the network.
                        saveCustomerDetail(customerDetail)
                        binding.dietPlanLayout.visibility = (View.VISIBLE)
                        binding.stepsCard.visibility = (View.GONE)
                        binding.setCustomerDetail(customerDetail.data)
                    } else {
                        binding.dietPlanLayout.visibility = View.GONE
                        binding.stepsCard.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    binding.dietPlanLayout.visibility = View.GONE
                    AppUtils.logException(e)
                }
            }

            Status.ERROR -> {
                try {
                    // On error the plan and stepsCard are not touched, so a cached plan restored
                    // in onCreateView stays on screen.
                    binding.progressContainer.visibility = View.GONE
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            else -> {}
        }
    }

    /**
     * Serializes with the same GsonTypes.typeCustomerDetails that restoreCustomerDetail reads
     * with, so the file parses back to the same shape. A write failure is only logged, and the
     * screen still shows the fresh data.
     */
    private fun saveCustomerDetail(customerDetail: DietCustomerDetail?) {
        try {
            FileUtils.Helper.writeFile(
                requireActivity(), "customer_detail",
                Gson().toJson(customerDetail, GsonTypes.typeCustomerDetails)
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    //data tracker

    override fun onResume() {
        // Runs on every resume, so the summary is requested again whenever an activity started
        // from this screen returns.
        super.onResume()
        fetchDataTrackerSummary()
    }

    private fun fetchDataTrackerSummary() {
        try {
            var user_id: String =
                AppPreferences.getInstance().getUserId(requireActivity())
            // Pattern dd-MM-yyyy gives a two-digit day, a two-digit month and a four-digit year
            // joined by hyphens. A null result is sent as an empty string.
            var todayDate: String? =
                DateUtils.getCurrentDate("dd-MM-yyyy")

            var trackerRequest = DataTrackerRequest(user_id, todayDate ?: "")

            viewModel.trackData(trackerRequest)
                .observe(viewLifecycleOwner, Observer<Any?> { resource ->
                    handleDataTrackerState(resource as Resource<*>)
                })
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Only SUCCESS changes the UI. LOADING and ERROR leave totalText and mealCard in whatever
     * state they had, so they become visible only after a response with status true and non-null
     * data.
     */
    private fun handleDataTrackerState(resource: Resource<*>) {
        when (resource.status) {
            Status.LOADING -> {}
            Status.SUCCESS -> {
                try {
                    // A null data value makes the !! throw, and a null status makes the check
                    // inside apply throw; both land in the catch and are only logged.
                    var dataTrackerResponse: DataTrackerResponse? =
                        resource.data!! as DataTrackerResponse?
                    dataTrackerResponse?.apply {
                        if (dataTrackerResponse.status!!) {
                            dataTrackerResponse.data?.let {
                                binding.totalText.visibility = View.VISIBLE
                                binding.mealCard.visibility = View.VISIBLE
                                binding.setTrackerData(it)
                            }
                        }
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            Status.ERROR -> {}
            else -> {}
        }
    }

    /**
     * Public so the layout binding can call it. It opens the planner with the "diet_plan" extra
     * set to "diet_planner", and the Data argument is not read here.
     */
    fun onDietTrackerClick(data: DataTrackerResponse.Data) {
        try {
            val from: String? = "diet_tracker_click"

            AppUtils.trackScreenEvent(
                context, "User clicks on diet tracker button",
                from, "Track"
            )

            val intent = Intent(requireActivity(), DietPlannerActivityNew::class.java)
            val bundle = Bundle()
            bundle.putString("diet_plan", "diet_planner")
            intent.putExtras(bundle)
            startActivity(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

}
