/*
 * Shows one day's diet plan for the signed-in user. It fetches the day's diets through a view
 * model, shows them in a RecyclerView, and lets the host change the date, add or update items, and
 * open the detail or calorie-intake screen. The dd-MM-yyyy string in selectedDate drives every
 * request: setupViewModel fills it with today's date, and loadDiets starts a request whose
 * LiveData is observed with the view lifecycle. Results reach static handlers in the companion
 * object, which switch the progress bar and content layout and, on success, pass the data to the
 * binding, the listener and a new adapter. A successful add or update reloads the whole day.
 */
package com.tortarex.main.tortarex.dietPlanner.ui

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.DietPlannerFragmentBinding2
import com.tortarex.main.tortarex.dietPlanner.adapter.DietPlannerAdapter
import com.tortarex.main.tortarex.dietPlanner.model.AddDietRequest
import com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse
import com.tortarex.main.tortarex.dietPlanner.model.DietDayWiseRequest
import com.tortarex.main.tortarex.dietPlanner.viewmodel.DietPlanViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.DateUtils

class DietPlannerFragment : Fragment(),
    DatePickerDialog.OnDateSetListener {
    /**
     * Host callbacks. onDateChanged receives the dd-MM-yyyy date when setup fills it or the picker
     * sets it, and onDayDataLoaded receives the day's data after a successful fetch.
     */
    interface DietPlannerListener {
        fun onDateChanged(data: String)
        fun onDayDataLoaded(data: DayWiseResponse.Data)
    }

    private lateinit var binding: DietPlannerFragmentBinding2
    private lateinit var viewModel: DietPlanViewModel

    /**
     * Date used by every request and passed as real_date to the other screens. It stays empty
     * until setupViewModel or a date setter fills it.
     */
    private var selectedDate = ""
    /**
     * Date returned with the last loaded day. It is set only when that day has at least one diet.
     */
    private var dietDate = ""
    private var dietListener: DietPlannerListener? = null
    private var hostListener: DietItemListener? = null
    /**
     * Recommended calories from the last successful fetch. It stays 0 until then and is sent to
     * the calorie-intake screen.
     */
    private var recommendedCalorie = 0

    /**
     * Keeps the host as a listener for each interface it implements. A host that implements
     * neither leaves both null, so the date and day-data callbacks are skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {

            if (context is DietPlannerListener) {
                dietListener = context
            }

            if (context is DietItemListener) {
                hostListener = context
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        try {
            binding = DietPlannerFragmentBinding2.inflate(inflater)
            // The binding must exist before setup, because the fetch that setup starts writes its
            // results into binding views.
            setupViewModel()
            return binding.root
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // Reached only when inflating or setup threw.
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun setupViewModel() {
        try {
            // The view model is scoped to this fragment, so it is not shared with the host
            // activity.
            viewModel = ViewModelProvider(this)[DietPlanViewModel::class.java]

            // Only an empty date is replaced, so a date set before setup runs is kept.
            if (selectedDate.isEmpty() || TextUtils.isEmpty(selectedDate)) {
                selectedDate = DateUtils.getCurrentDate("dd-MM-yyyy")
            }

            // The host learns the starting date before the first fetch begins.
            dietListener?.onDateChanged(selectedDate)

            loadDiets()

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Lets the host switch days. Unlike onDateSet, it does not notify dietListener.
     */
    fun setSelectedDate(date: String) {
        try {
            selectedDate = date
            loadDiets()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Each call builds a request from the stored user id and selectedDate, then adds a new
     * observer to the returned LiveData. Results go to handleDayWiseResult until the view is
     * destroyed.
     */
    private fun loadDiets() {
        try {
            val request = DietDayWiseRequest(
                AppPreferences.getInstance().getUserId(requireActivity()),
                selectedDate
            )
            viewModel.requestDayWiseDiet(request).observe(viewLifecycleOwner) {
                handleDayWiseResult(this@DietPlannerFragment, it)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun showDiets(
        diets: ArrayList<DayWiseResponse.Diets>,
        recommendedDietCalories: String,
    ) {
        try {
            setupDietList(diets, recommendedDietCalories)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setupDietList(
        diets: ArrayList<DayWiseResponse.Diets>,
        recommendedDietCalories: String,
    ) {
        try {
            // Stops when the host activity is finishing, so no adapter is attached to a closing
            // screen.
            if (activity?.isFinishing!!) return
            val layoutManager = LinearLayoutManager(activity)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            binding.recyclerView.layoutManager = layoutManager
            // Nested scrolling is off, so scrolling is left to the outer scroll view that
            // scrollToItem moves.
            binding.recyclerView.isNestedScrollingEnabled = false
            // A new adapter replaces the old one on every load. hostListener must have been set in
            // onAttach; otherwise the !! throws, the exception is logged and no list appears.
            val adapter = DietPlannerAdapter(
                requireActivity(),
                hostListener!!,
                diets,
                recommendedDietCalories,
                selectedDate
            )
            binding.recyclerView.adapter = adapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun openDatePicker() {
        try {
            DateUtils.showDatePicker(requireActivity(), this, selectedDate)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * DatePicker months start at zero, so month index 2 becomes 3 before formatting. Day, month
     * and year are joined in the same order as the dd-MM-yyyy pattern used in setupViewModel.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        try {
            val monthS = AppUtils.getTwoDecimalValue(month + 1)
            val dayS = AppUtils.getTwoDecimalValue(dayOfMonth)
            selectedDate = "$dayS-$monthS-$year"
            // The host is told about the new date before the reload starts.
            dietListener?.onDateChanged(selectedDate)
            loadDiets()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Opens the other-screen activity in the mode that the "data_calorie" extra selects:
     * "data_calorie" here and "calorie_intake" in openCalorieIntake. date is the caller's value,
     * while real_date is always selectedDate.
     */
    fun openDietDetails(data: DayWiseResponse.Diets, date: String) {
        try {
            val intent = Intent(requireActivity(), DietPlannerOtherActivity::class.java)
            intent.putExtra("diet_data", data)
            intent.putExtra("date", date)
            intent.putExtra("real_date", selectedDate)
            intent.putExtra("data_calorie", "data_calorie")
            startActivity(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Sends recommendedCalorie, which is 0 if no day has loaded successfully yet.
     */
    fun openCalorieIntake() {
        try {
            val intent = Intent(requireActivity(), DietPlannerOtherActivity::class.java)
            intent.putExtra("recommendedCalorie", recommendedCalorie)
            intent.putExtra("real_date", selectedDate)
            intent.putExtra("data_calorie", "calorie_intake")
            startActivity(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * The request carries both the caller's date and selectedDate. The result handler reloads the
     * whole day on success instead of patching the list.
     */
    fun addDietItem(
        itemCode: String,
        lifeTimeVisits: Int,
        recommendedDietCalories: Float,
        date: String,
    ) {
        try {
            val request = AddDietRequest(
                AppPreferences.getInstance().getUserId(requireActivity()),
                date,
                selectedDate,
                lifeTimeVisits,
                itemCode,
                recommendedDietCalories
            )
            viewModel.addDiet(request).observe(viewLifecycleOwner) {
                handleAddDietResult(this@DietPlannerFragment, it)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Builds the same request shape as addDietItem, but sends it through updateDiet, and its
     * results go to handleUpdateDietResult.
     */
    fun updateDietItem(
        itemCode: String,
        lifeTimeVisits: Int,
        recommendedDietCalories: Float,
        date: String,
    ) {
        try {
            val request = AddDietRequest(
                AppPreferences.getInstance().getUserId(requireActivity()),
                date,
                selectedDate,
                lifeTimeVisits,
                itemCode,
                recommendedDietCalories
            )
            viewModel.updateDiet(request).observe(viewLifecycleOwner) {
                handleUpdateDietResult(this@DietPlannerFragment, it)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun scrollToItem(idx: Int) {
        try {
            // idx counts the RecyclerView's attached child views, not adapter positions. A missing
            // child makes getChildAt return null, and the resulting exception is only logged.
            val yPos = binding.recyclerView.getChildAt(idx).y
            binding.scrollView.smoothScrollTo(
                0,
                yPos.toInt()
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The handlers take the fragment as a parameter and reach its private members through it.
     */
    companion object {
        private fun handleAddDietResult(host: DietPlannerFragment, resource: Resource<*>) {
            try {
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        host.binding.progressBar.visibility = View.VISIBLE
                    }

                    Resource.Status.ERROR -> {
                        host.binding.progressBar.visibility = View.GONE
                    }

                    Resource.Status.SUCCESS -> {
                        val body = resource.data!! as DayWiseResponse?
                        if (body != null) {
                            if (body.status) {
                                // The spinner stays visible here. The reload's own result hides
                                // it, so it stays on between the add and the refresh.
                                host.loadDiets()
                            } else {
                                // The server answered but refused the request, so the spinner is
                                // hidden and the server's message is shown as a toast.
                                host.binding.progressBar.visibility = View.GONE
                                AppUtils.showToast(host.requireActivity(), body.message!!)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        /**
         * Maps the day fetch to view states. Loading hides the content layout, an error or a false
         * status shows it, and success hides it again, so the content layout acts as the no-data
         * view.
         */
        private fun handleDayWiseResult(host: DietPlannerFragment, resource: Resource<*>) {
            try {
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        host.binding.progressBar.visibility = View.VISIBLE
                        host.binding.contentLayout.visibility = View.GONE
                    }

                    Resource.Status.ERROR -> {
                        host.binding.progressBar.visibility = View.GONE
                        host.binding.contentLayout.visibility = View.VISIBLE
                        // On error the old list is hidden as well, so the previous day's diets
                        // never stay on screen.
                        host.binding.recyclerView.visibility = View.GONE
                    }

                    Resource.Status.SUCCESS -> {
                        val body = resource.data as DayWiseResponse?
                        host.binding.progressBar.visibility = View.GONE
                        if (body != null) {
                            if (body.status) {
                                host.binding.contentLayout.visibility = View.GONE
                                if (body.data != null) {
                                    host.binding.setDayWiseData(body.data)
                                    // A null recommendedCal throws here, and the listener and list
                                    // updates below are then skipped.
                                    host.recommendedCalorie = body.data!!.recommendedCal!!
                                    host.dietListener?.onDayDataLoaded(body.data!!)
                                    val diets = body.data!!.diets
                                    // With an empty or null diet list the RecyclerView is hidden.
                                    if (!diets.isNullOrEmpty()) {
                                        host.binding.recyclerView.visibility = View.VISIBLE
                                        // dietDate comes from the response and is passed to
                                        // showDiets as its second argument.
                                        host.dietDate = body.data!!.date!!
                                        host.showDiets(
                                            diets,
                                            host.dietDate
                                        )
                                    } else {
                                        host.binding.recyclerView.visibility = View.GONE
                                    }
                                }
                            } else {
                                // A false status shows the content layout and leaves the list's
                                // visibility unchanged.
                                host.binding.contentLayout.visibility = View.VISIBLE
                            }

                        }
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        /**
         * Follows the same steps as handleAddDietResult, for update responses: on success it
         * reloads the day, and on failure it hides the spinner and shows the server's message.
         */
        private fun handleUpdateDietResult(host: DietPlannerFragment, resource: Resource<*>) {
            try {
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        host.binding.progressBar.visibility = View.VISIBLE
                    }

                    Resource.Status.ERROR -> {
                        host.binding.progressBar.visibility = View.GONE
                    }

                    Resource.Status.SUCCESS -> {
                        val body = resource.data!! as DayWiseResponse?
                        if (body != null) {
                            if (body.status) {
                                host.loadDiets()
                            } else {
                                host.binding.progressBar.visibility = View.GONE
                                AppUtils.showToast(host.requireActivity(), body.message!!)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

}
