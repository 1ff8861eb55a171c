/*
 * Shows one day's calorie summary and meal slots, starting from a parcelled intake record passed
 * in the fragment's arguments. onCreateView reformats that record's date, builds the meal list and
 * then creates the view model, which loads tracker data for the stored user and that date. The
 * result is observed against the view lifecycle: loading, success and error states toggle the
 * progress bar, summary group and meals layout. A successful payload drives the progress
 * indicator, status text, a counting animation and the adapter. Most steps catch and log their own
 * exceptions rather than propagating them.
 */
package com.tortarex.main.tortarex.dietPlanner.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.FragmentDietTrackerBinding
import com.tortarex.main.tortarex.dietPlanner.adapter.DietTrackerAdapter
import com.tortarex.main.tortarex.dietPlanner.model.CalorieIntakeRequest
import com.tortarex.main.tortarex.dietPlanner.model.CalorieIntakeResponse
import com.tortarex.main.tortarex.dietPlanner.model.DietTrackerResponse
import com.tortarex.main.tortarex.dietPlanner.viewmodel.DietPlanViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.CommonUtils
import kotlin.math.abs

class DietTrackerFragment : Fragment() {
    private lateinit var binding: FragmentDietTrackerBinding
    private lateinit var dietTrackerAdapter: DietTrackerAdapter
    /**
     * Filled from the arguments in onCreate and may stay null, in which case the date text and the
     * date conversion both receive null.
     */
    private var calorieData: CalorieIntakeResponse.Data? = null
    private lateinit var dietPlannerViewModel: DietPlanViewModel
    /**
     * Holds date1 converted between the two patterns given in onCreateView; it is the date sent in
     * the tracker request and stays empty until that conversion runs.
     */
    private var formattedDate: String = ""

    companion object {
        /**
         * Argument key under which a caller must store the parcelled CalorieIntakeResponse.Data
         * for onCreate to find it.
         */
        var dataKey = "data"
        private var dataRangeKey = "data_range"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = arguments
        if (arg != null) {
            // If nothing is stored under dataKey, calorieData stays null.
            calorieData = arg.getParcelable(dataKey)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding = FragmentDietTrackerBinding.inflate(inflater)
            binding.dateText.text = calorieData?.date1
            formattedDate = AppUtils.getDateTimeFromString(
                calorieData?.date1,
                "MMM dd, yyyy",
                "dd-MM-yyyy"
            )
            // The adapter must be created before initViewModel, because the observer may call
            // setSlotData, which uses the lateinit dietTrackerAdapter.
            setAdapter()
            initViewModel()
            return binding.root

        } catch (ex: Exception) {
            AppUtils.logException(ex)
            // On failure the fragment has no view, and the failure is only logged.
            return null
        }
    }

    private fun loadDietTracker() {
        try {
            // Pairs the stored user id with formattedDate; if onCreateView never reached the
            // conversion, the date is the empty initial value.
            val finalData = CalorieIntakeRequest(AppPreferences.getInstance().getUserId(requireActivity()), formattedDate)
            dietPlannerViewModel.addCalorieIntake(finalData)
                .observe(viewLifecycleOwner) {
                    handleResponse(it)
                }

        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun handleResponse(it: Resource<*>?) {
        try {
            // A null resource throws here, and the outer catch only logs it, leaving the views
            // unchanged.
            when (it!!.status) {
                Resource.Status.SUCCESS -> {
                    try {
                        val response = it.data
                        val responseData = response as DietTrackerResponse
                        binding.progressBar.visibility = View.GONE
                        // A true status shows the summary; false hides it and shows the server
                        // message in the header. A null status throws and is logged by the inner
                        // catch.
                        if (responseData.status!!) {
                            binding.summaryGroup.visibility = View.VISIBLE
                            binding.mealsLayout.visibility = View.GONE
                            responseData.data?.let { data ->
                                bindCalorieData(data)
                                // When slotData is empty, the adapter keeps the empty list it was
                                // created with.
                                if (data.slotData.isNotEmpty())
                                    setSlotData(data.slotData)
                            }
                        } else {
                            binding.summaryGroup.visibility = View.GONE
                            binding.mealsLayout.visibility = View.VISIBLE
                            binding.headerInclude.headerText.text = responseData.message
                        }
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                }

                Resource.Status.ERROR -> {
                    try {
                        binding.summaryGroup.visibility = View.GONE
                        binding.progressBar.visibility = View.GONE
                        binding.mealsLayout.visibility = View.VISIBLE
                        binding.headerInclude.headerText.text = it.message
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                }

                Resource.Status.LOADING -> {
                    try {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.mealsLayout.visibility = View.GONE
                        binding.summaryGroup.visibility = View.GONE
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                }

                else -> {}
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun initViewModel() {
        try {
            dietPlannerViewModel = ViewModelProvider(this)[DietPlanViewModel::class.java]
            loadDietTracker()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun bindCalorieData(data: DietTrackerResponse.Data) {
        try {
            startCalorieAnimation(data)
            // The bar's maximum is the daily total, and its fill animates from zero to the amount
            // consumed.
            CommonUtils.setProgressMax(binding.progressIndicator, data.calTotal!!)
            CommonUtils.animateProgress(binding.progressIndicator, 0, data.calConsumed!!)
            // The two helper values bound the "completed" band. For example, if they returned 1900
            // and 2100 for a total of 2000, consumption of 2150 takes the exceed branch, 1950 the
            // completed branch and 1500 the left branch.
            val minVal = CommonUtils.reduceByFivePercent(data.calTotal!!)
            val maxVal = CommonUtils.increaseByFivePercent(data.calTotal!!)
            // Exceeding is tested first, so anything below minVal falls through to the final else.
            if (data.calConsumed!! > maxVal) {
                binding.calorieStatusText.text = getString(R.string.calories_exceed)
                binding.emptyText.visibility = View.VISIBLE
                binding.progressIndicator.setIndicatorColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.error_text_colour
                    )
                )
            } else if (data.calConsumed!! in minVal..maxVal) {
                binding.calorieStatusText.text = getString(R.string.calories_completed)
                binding.emptyText.visibility = View.GONE
                // This second animation refills the bar to consumed plus remaining, for example
                // 1950 + 50 = 2000, so a completed day shows a full bar.
                CommonUtils.animateProgress(
                    binding.progressIndicator,
                    0,
                    data.calConsumed!! + data.calRemaining!!
                )
                binding.progressIndicator.setIndicatorColor(
                    ContextCompat.getColor(
                        requireActivity(), R.color.green
                    )
                )
            } else {
                binding.calorieStatusText.text = getString(R.string.calories_left)
                binding.emptyText.visibility = View.VISIBLE
                binding.progressIndicator.setIndicatorColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.orange_bar
                    )
                )

            }

        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun startCalorieAnimation(data: DietTrackerResponse.Data) {
        try {
            // abs keeps a negative remaining value counting upward; for example -150 animates 0 to
            // 150 over 2.5 seconds.
            val animator = ValueAnimator.ofInt(0, abs(data.calRemaining!!))
            animator.duration = 2500
            animator.addUpdateListener { animation ->
                updateAnimatedValue(animation)
            }
            animator.start()

        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun updateAnimatedValue(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue
        // Each frame writes the current integer to emptyText, even in the completed case where
        // that view is hidden.
        binding.emptyText.text = animatedValue.toString()
    }

    private fun setSlotData(slotlist: ArrayList<DietTrackerResponse.SlotData>) {
        try {
            // Passes the server's slot list to the adapter, which replaces what it shows.
            dietTrackerAdapter.setData(slotlist)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun setAdapter() {
        try {
            binding.mealsList.apply {
                layoutManager = LinearLayoutManager(activity).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                // Turns off the list's own nested scrolling.
                isNestedScrollingEnabled = false
                // Starts with an empty list that setSlotData fills once a successful response
                // arrives.
                dietTrackerAdapter = DietTrackerAdapter(requireActivity(), ArrayList())
                adapter = dietTrackerAdapter
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }
}
