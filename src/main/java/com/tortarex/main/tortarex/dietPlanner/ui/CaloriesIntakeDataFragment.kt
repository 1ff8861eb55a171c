/*
 * Shows one week of the user's calorie intake as a bar chart and a list, with buttons to move a
 * week back or forward. onCreate reads the starting date and a recommended calorie value from the
 * arguments. onCreateView then wires the week buttons, builds the list adapter and creates the
 * view model, which starts the first load. Each load sends the user id and the current date to the
 * view model, and handleResponse switches the screen between a progress state, the chart and list,
 * and a message row. Week changes go through setDate, which stores the new date, rechecks the next
 * button and loads again.
 */
package com.tortarex.main.tortarex.dietPlanner.ui

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils as ExceptionLogger
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.CaloriesIntakeDataFragmentBinding
import com.tortarex.main.tortarex.dietPlanner.adapter.CalorieIntakeAdapter
import com.tortarex.main.tortarex.dietPlanner.model.CalorieIntakeRequest
import com.tortarex.main.tortarex.dietPlanner.model.CalorieIntakeResponse
import com.tortarex.main.tortarex.dietPlanner.viewmodel.CalorieIntakeViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.AppUtils
import com.tortarex.main.tortarex.utils.WeekdayAxisFormatter

class CaloriesIntakeDataFragment : Fragment() {
    /**
     * The current date in the dd-MM-yyyy form that updateDateButtons checks. It is sent with every
     * request and is the base for stepping to the next or previous week.
     */
    private var date = ""
    /**
     * Stays 0 when no arguments are given, and is then ignored by the axis check in setupChart.
     * Its only use is to raise the chart's y-axis ceiling.
     */
    private var recommendedCalorie = 0
    /**
     * The week-range label shown in the title. It is passed to the adapter once, when setAdapter
     * runs; later values set by the buttons are not passed to it here.
     */
    private var formattedDate: String = ""
    private lateinit var binding: CaloriesIntakeDataFragmentBinding
    private lateinit var viewModelCalorieIntake: CalorieIntakeViewModel
    private lateinit var adapterCalorieIntakeAdapter: CalorieIntakeAdapter

    companion object {

    }

    /**
     * Only the next button is toggled; the previous button always stays usable. The outcome
     * depends on AppUtils.isDateBefore for the stored date.
     */
    private fun updateDateButtons() {
        try {
            if (AppUtils.isDateBefore("dd-MM-yyyy", date)) {
                binding.nextButton.isEnabled = true
                binding.nextButton.isClickable = true
                binding.nextButton.isFocusable = true
                binding.nextButton.setColorFilter(
                    ContextCompat.getColor(requireActivity(), R.color.black),
                    PorterDuff.Mode.MULTIPLY
                )
            } else {
                // All three flags are cleared, so the button neither takes clicks nor gets focus
                // while it is tinted gray.
                binding.nextButton.isEnabled = false
                binding.nextButton.isClickable = false
                binding.nextButton.isFocusable = false
                binding.nextButton.setColorFilter(
                    ContextCompat.getColor(requireActivity(), R.color.ap_gray),
                    PorterDuff.Mode.MULTIPLY
                )
            }

        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
        }

    }

    /**
     * This needs viewModelCalorieIntake to be assigned, so it is first called from initViewModel.
     * Each call starts a new observation tied to the view's lifecycle.
     */
    private fun loadCalorieIntake() {
        try {
            val userId = AppPreferences.getInstance().getUserId(requireActivity())
            val calorieIntakeRequest = CalorieIntakeRequest(userId, date)
            viewModelCalorieIntake.calorieIntake(calorieIntakeRequest).observe(viewLifecycleOwner) {
                handleResponse(it)
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }

    /**
     * A null resource or status throws at the when, and the outer catch logs it without changing
     * the screen.
     */
    private fun handleResponse(it: Resource<*>?) {
        try {
            when (it!!.status!!) {
                Resource.Status.LOADING -> {
                    try {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.rightRow.visibility = View.GONE
                        binding.dataGroup.visibility = View.GONE
                    } catch (ex: Exception) {
                        ExceptionLogger.logException(ex)
                    }
                }

                Resource.Status.SUCCESS -> {
                    try {
                        val response = it.data as CalorieIntakeResponse
                        binding.progressBar.visibility = View.GONE
                        // A false status shows the response message in the header row instead of
                        // the data. A null status throws and is logged.
                        if (response.status!!) {
                            binding.dataGroup.visibility = View.VISIBLE
                            binding.rightRow.visibility = View.GONE
                            val data = response.data
                            // The chart and list are only filled when data has rows, which also
                            // keeps getMaxCalories away from an empty list. Otherwise they are cleared.
                            if (data != null && data.isNotEmpty()) {
                                binding.chartCard.visibility = View.VISIBLE
                                setupChart(data)
                                updateAdapter(data)
                            } else {
                                binding.chartCard.visibility = View.GONE
                                updateAdapter(ArrayList())
                            }
                        } else{
                            binding.dataGroup.visibility = View.GONE
                            binding.rightRow.visibility = View.VISIBLE
                            binding.headerText.tvHeader.text = response.message
                        }
                    } catch (ex: Exception) {
                        ExceptionLogger.logException(ex)
                    }
                }

                // Errors hide the progress bar and data and show the resource's own message in the
                // header row.
                Resource.Status.ERROR -> {
                    try {
                        binding.dataGroup.visibility = View.GONE
                        binding.progressBar.visibility = View.GONE
                        binding.rightRow.visibility = View.VISIBLE
                        binding.headerText.tvHeader.text = it.message
                    } catch (ex: Exception) {
                        ExceptionLogger.logException(ex)
                    }
                }

                else -> {

                }
            }
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
        }
    }

    /**
     * The date is stored first, so that both the button check and the request read the new value.
     */
    private fun setDate(date: String) {
        try {
            this.date = date
            updateDateButtons()
            loadCalorieIntake()
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
        }
    }

    /**
     * Returns the largest calConsumed, for example 1800 for 1200, 1800 and 1500. An empty list or
     * a null value throws, is logged and gives 0; handleResponse only calls this through
     * setupChart with a non-empty list.
     */
    private fun getMaxCalories(records: ArrayList<CalorieIntakeResponse.Data>): Int {
        try {
            var maxCalories = records[0].calConsumed!!
            for (record in records) {
                if (maxCalories < record.calConsumed!!) {
                    maxCalories = record.calConsumed!!
                }
            }

            return maxCalories
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
        }
        return 0
    }

    /**
     * Builds one bar per record, with x as the index after reversing, so the records come out in
     * the opposite order to the response. Colors are added in the same order as entries, so each
     * bar gets its own color.
     */
    private fun populateChart(records: ArrayList<CalorieIntakeResponse.Data>) {
        try {
            val entries = mutableListOf<BarEntry>()
            val colors = mutableListOf<Int>() // <--- Colors for each bar

            val red = ContextCompat.getColor(requireActivity(), R.color.error_text_colour)
            val primary = ContextCompat.getColor(requireActivity(), R.color.orange_bar)
            val green = ContextCompat.getColor(requireActivity(), R.color.green)

            try {
                // This reverses the caller's list in place. Because setupChart runs before
                // updateAdapter, the adapter receives the reversed list and reverses a copy back:
                // a response of A, B, C is drawn as C, B, A while the list shows A, B, C.
                records.reverse()
                for (i in records.indices) {
                    entries.add(BarEntry((i).toFloat(), records[i].calConsumed!!.toFloat()))

                    val lowerLimit = AppUtils.reduceByFivePercent(records[i].calTarget!!)
                    val upperLimit = AppUtils.increaseByFivePercent(records[i].calTarget!!)
                    // Above the upper limit is red, between the limits inclusive is green, and
                    // below the lower limit is orange. With limits of 1900 and 2100, 2200 is red,
                    // 2000 is green and 1500 is orange.
                    if (records[i].calConsumed!! > upperLimit) {
                        colors.add(red)
                    } else {
                        if (records[i].calConsumed!! in lowerLimit..upperLimit) {
                            colors.add(green)
                        } else {
                            colors.add(primary)
                        }
                    }
                }
            } catch (ex: Exception) {
                ExceptionLogger.logException(ex)
            }

            val barDataSet = BarDataSet(entries, "")
            // The bars grow from the axis over 2000 milliseconds.
            binding.chart.animateY(2000)
            barDataSet.setDrawValues(false)
            barDataSet.setBarShadowColor(ContextCompat.getColor(requireActivity(), R.color.barShadowColor))

            barDataSet.setColors(colors) // <--- Assign individual bar colors here

            val dataSets = ArrayList<BarDataSet>()
            dataSets.add(barDataSet)

            val chartData = BarData(dataSets)
            chartData.setValueTextSize(10f)
            chartData.notifyDataChanged()
            // The bars are 0.5 x-units wide, half the one-unit step between neighbouring indices.
            chartData.setBarWidth(0.5f)

            binding.chart.setData(chartData)
            // This tells the chart that its data was replaced, so it recalculates before it
            // redraws.
            binding.chart.notifyDataSetChanged()
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }

    /**
     * This has to run before setAdapter, because it sets formattedDate from the starting date.
     * Each button computes the new date from the stored one, updates the title, and then hands the
     * date to setDate.
     */
    private fun setupListeners() {
        try {
            formattedDate = AppUtils.formatWeekRange(date)
            binding.titleText.text = formattedDate
            updateDateButtons()
            binding.nextButton.setOnClickListener {
                try {
                    val nextDate = AppUtils.getNextWeekEnd(date)
                    formattedDate = AppUtils.formatWeekRange(nextDate)
                    binding.titleText.text = formattedDate
                    setDate(nextDate)
                } catch (ex: Exception) {
                    ExceptionLogger.logException(ex)
                }
            }

            binding.previousButton.setOnClickListener {
                try {
                    val previousDate = AppUtils.getPreviousWeekStart(date)
                    formattedDate = AppUtils.formatWeekRange(previousDate)
                    binding.titleText.text = formattedDate
                    setDate(previousDate)
                } catch (ex: Exception) {
                    ExceptionLogger.logException(ex)
                }
            }
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
        }
    }

    /**
     * Touch is turned off, so the chart is display-only. The y-axis starts at 0 and ends 25% above
     * whichever is larger, the recommended value or the highest intake. With 2000 recommended and
     * a peak of 1800 the top is 2500; with a peak of 2400 it is 3000.
     */
    private fun setupChart(records: ArrayList<CalorieIntakeResponse.Data>) {
        try {
            val chart = binding.chart
            chart.setDrawBarShadow(true)
            chart.setTouchEnabled(false)
            chart.setDrawValueAboveBar(true)
            chart.description.setEnabled(false)

            val xAxis = chart.xAxis
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            xAxis.setValueFormatter(WeekdayAxisFormatter(records))

            val leftAxis = chart.axisLeft
            leftAxis.setDrawGridLines(false)
            leftAxis.setAxisMinimum(0f)
            val max = getMaxCalories(records).toFloat()
            // When the two values are equal this falls to the else branch, which gives the same
            // ceiling.
            if (recommendedCalorie > max) {
                leftAxis.setAxisMaximum(recommendedCalorie + recommendedCalorie / 4f)
            } else {
                leftAxis.setAxisMaximum(max + max / 4)
            }

            val rightAxis = chart.axisRight
            rightAxis.setDrawGridLines(false)
            rightAxis.setEnabled(false)

            chart.legend.setEnabled(false)
            // Bars are filled only after both axes and the formatter are set up.
            populateChart(records)
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
        }
    }

    /**
     * The list is copied before it is reversed, so the caller's list keeps its order.
     */
    private fun updateAdapter(data: ArrayList<CalorieIntakeResponse.Data>) {
        try {
            val reversedList = ArrayList<CalorieIntakeResponse.Data>()
            reversedList.addAll(data)
            reversedList.reverse()
            adapterCalorieIntakeAdapter.setData(reversedList)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }

    private fun initViewModel() {
        try {
            // Scoping the view model to this fragment means it is shared across its views and
            // survives the view being recreated.
            viewModelCalorieIntake = ViewModelProvider(this)[CalorieIntakeViewModel::class.java]
            loadCalorieIntake()
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
        }
    }

    /**
     * Nested scrolling is turned off, which lets the list scroll together with its parent.
     */
    private fun setAdapter() {
        try {
            val layoutManager = LinearLayoutManager(activity)
            layoutManager.orientation = RecyclerView.VERTICAL
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.isNestedScrollingEnabled = false
            adapterCalorieIntakeAdapter = CalorieIntakeAdapter(requireActivity(), ArrayList(), formattedDate)
            binding.recyclerView.adapter = adapterCalorieIntakeAdapter
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Because of the string template, a missing real_date becomes the text "null" instead
            // of a null value.
            date = "${requireArguments().getString("real_date")}"
            recommendedCalorie = requireArguments().getInt("recommendedCalorie")
        }
    }

    /**
     * The order matters: setupListeners sets formattedDate, setAdapter passes it on, and
     * initViewModel starts a load whose response needs both the binding and the adapter. If
     * inflation fails the error is logged and null is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding = CaloriesIntakeDataFragmentBinding.inflate(inflater)
            setupListeners()
            setAdapter()
            initViewModel()
            return binding.root
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
        }
        return null
    }
}
