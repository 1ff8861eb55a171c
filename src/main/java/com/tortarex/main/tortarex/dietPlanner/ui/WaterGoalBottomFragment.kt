/*
 * Bottom sheet for editing the daily water goal, which is bounded to 2..16 glasses. It loads
 * tracker data from its arguments, pushes it into a fragment-scoped view model and binds the
 * current goal. It also sets itself on the binding, so the layout can call the public
 * adjustWaterTarget and saveWaterTarget. Every change of goal recolours a recommendation label;
 * reaching a bound shows a timed hint banner. Saving posts a WaterTargetRequest. On a true status
 * it reschedules water reminders for the new goal, closes the sheet and tells the host through
 * WaterGoalCallback. The host context must implement that callback, because it is also used as the
 * Context for colours.
 */
package com.tortarex.main.tortarex.dietPlanner.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.FragmentWaterGoalBottomBinding
import com.tortarex.main.tortarex.dietPlanner.model.DataTrackerResponse
import com.tortarex.main.tortarex.dietPlanner.model.WaterTargetRequest
import com.tortarex.main.tortarex.dietPlanner.viewmodel.DietPlanViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.WaterReminderScheduler

class WaterGoalBottomFragment : BottomSheetDialogFragment() {
    private var firstParam: String? = null
    private var secondParam: String? = null
    /**
     * The attaching context cast to the callback. If the host does not implement it, the cast
     * throws, the error is logged, and listener stays null.
     */
    private var listener: WaterGoalCallback? = null

    /**
     * A fun interface, so the host may supply it as a lambda.
     */
    fun interface WaterGoalCallback {
        fun onRefreshRequested()
    }

    private lateinit var viewModel: DietPlanViewModel

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
    private lateinit var binding: FragmentWaterGoalBottomBinding

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as WaterGoalCallback
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            firstParam = it.getString("param1")
            secondParam = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentWaterGoalBottomBinding.inflate(inflater)
        // Exposes this fragment to the layout's data-binding expressions.
        binding.fragment = this
        initViewModel()
        return binding.root
    }


    private fun initViewModel() {
        try {
            // Scoped to this sheet rather than the activity, so the result set below lives only as
            // long as the sheet.
            viewModel = ViewModelProvider(this)[DietPlanViewModel::class.java]

            loadTrackerData()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun loadTrackerData() {
        val extras = arguments
        // A missing "diet_tracker_data" entry throws here; initViewModel catches it and logs, and
        // the goal is never bound.
        val data = extras?.getParcelable<DataTrackerResponse.Data>("diet_tracker_data")!!

        // Sets the value synchronously, which requires the main thread, as onCreateView runs on.
        viewModel.getResult().value = data

        binding.viewModel = viewModel
        binding.goal = data.waterTarget
        updateRecommendation(data.waterTarget!!)
    }

    // Goal is kept between 2 and 16; hitting a bound shows the hint banner instead.
    fun adjustWaterTarget(goal: Int, isIncrease: Boolean) {
        // Moves the goal by one step and clamps it. Examples: 16 increased stays 16 and shows the
        // banner; 7 decreased becomes 6, which flips the label to not recommended. Values already
        // outside the range snap to the nearer bound.
        try {
            var newGoal: Int

            if (isIncrease) {
                if (goal < 16) {
                    newGoal = goal + 1
                } else {
                    newGoal = 16
                    showHintBanner()
                }
            } else {
                if (goal > 2) {
                    newGoal = goal - 1
                } else {
                    newGoal = 2
                    showHintBanner()
                }
            }
            updateRecommendation(newGoal)
            binding.goal = newGoal
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Threshold is strictly above 6: 7 or more shows the recommended text in green, and 6 or less
     * shows the not-recommended text in orange.
     */
    private fun updateRecommendation(goal: Int) {
        try {
            if (goal > 6) {
                binding.valueText.text = getString(R.string.recomm)
                binding?.valueText?.setTextColor(
                    ContextCompat.getColor(
                        listener as Context,
                        R.color.cart_green
                    )
                )
            } else {
                binding?.valueText?.text = getString(R.string.not_recomm)
                binding?.valueText?.setTextColor(
                    ContextCompat.getColor(
                        listener as Context,
                        R.color.orange_bar
                    )
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * The analytics event is sent before the range check, so an out-of-range goal is still tracked
     * even though no request is made.
     */
    fun saveWaterTarget(goal: Int) {
        try {
            AppUtils.trackScreenEvent(
                requireActivity(),
                "User saved water goal",
                "save_water_goal_dt",
                "DietTracker"
            )
            if (goal < 2 || goal > 16) return
            val userId = AppPreferences.getInstance().getUserId(requireActivity())
            val request = WaterTargetRequest(userId, goal)

            // Observed with the view lifecycle owner, so results arriving after the sheet's view
            // is destroyed are not delivered.
            viewModel.setWaterTarget(request)
                .observe(viewLifecycleOwner) { result -> onSaveResult(goal, result) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }


    /**
     * LOADING opens the progress dialog; SUCCESS and ERROR both dismiss it before doing anything
     * else.
     */
    private fun onSaveResult(goal: Int, result: Resource<Any>) {
        try {
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    try {
                        AppUtils.dismissProgressDialog()

                        val response = result.data as DataTrackerResponse
                        // Reminders are rescheduled for the saved goal before the sheet closes,
                        // and the host is asked to refresh last. A false status keeps the sheet
                        // open and shows the server message instead.
                        if (response.status!!) {
                            WaterReminderScheduler
                                .rescheduleReminders(requireActivity(), goal)
                            dismiss()
                            listener?.onRefreshRequested()
                        } else {
                            AppUtils.showToast(requireActivity(), response.message)
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.ERROR -> {
                    try {
                        AppUtils.dismissProgressDialog()
                        AppUtils.showToast(requireActivity(), result?.message)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.LOADING -> {
                    try {
                        AppUtils.showProgressDialog(
                            requireActivity(),
                            getString(R.string.please_wait),
                            R.color.white
                        )
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Shows the banner sliding up and disables the back button for 5000 ms. Each call posts its
     * own delayed hide, so repeated hits at a bound queue several hides.
     */
    private fun showHintBanner() {
        try {
            binding.summaryCard.visibility = View.VISIBLE

            val slideUp = AnimationUtils.loadAnimation(requireActivity(), R.anim.simple_slide_up)
            val slideDown =
                AnimationUtils.loadAnimation(requireActivity(), R.anim.simple_slide_down)

            binding?.backButton?.isClickable = false
            binding?.backButton?.isFocusable = false

            binding.summaryCard.startAnimation(slideUp)
            Handler(Looper.getMainLooper()).postDelayed({
                hideHintBanner(slideDown)
            }, 5000)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Visibility is set to INVISIBLE before the slide-down starts, so the card ends hidden when
     * the animation finishes. The back button is then re-enabled.
     */
    private fun hideHintBanner(slideDown: Animation) {

        binding.summaryCard.visibility = View.INVISIBLE
        binding.summaryCard.startAnimation(slideDown)

        binding?.backButton?.isClickable = true
        binding?.backButton?.isFocusable = true
    }

}
