/*
 * Fetches the current user's diet plans through DietPlanViewModel and lists them, with a fee card
 * and consult and save buttons. onCreateView inflates the layout, gets the view model, starts
 * loadDietPlans and wires both buttons. The request's LiveData is observed on the view lifecycle,
 * and handleListState switches the progress bar, message text, list and footer for each Resource
 * status. showDietPlans keeps the adapter it builds so that onDismissClicked can call expand on it
 * later. The fragment also serves as the adapter's DietPlanListener.
 */
package com.tortarex.main.tortarex.dietPlanner.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.FragmentDietPlanListBinding
import com.tortarex.main.tortarex.dietPlanner.adapter.DietPlanAdapter
import com.tortarex.main.tortarex.dietPlanner.model.DietPlanList.DietPlan
import com.tortarex.main.tortarex.dietPlanner.model.DietPlanList
import com.tortarex.main.tortarex.dietPlanner.model.DietPlanListRequest
import com.tortarex.main.tortarex.dietPlanner.viewmodel.DietPlanViewModel
import com.tortarex.main.tortarex.doctorConsultation.ui.DoctorConsultationActivity
import com.tortarex.main.tortarex.ui.repositories.Resource

/**
 * Diet plan list view fragment.
 */
class DietPlanListFragment : Fragment(),
    DietPlanAdapter.DietPlanListener {

    private lateinit var viewModel: DietPlanViewModel
    private lateinit var binding: FragmentDietPlanListBinding
    /**
     * Stays null until a successful response carries a non-empty list, which is why
     * onDismissClicked checks it first.
     */
    private var adapter: DietPlanAdapter? = null

    /**
     * Load diet plans of the current user.
     */
    private fun loadDietPlans() {
        try {
            val request = DietPlanListRequest(AppPreferences.getInstance().getUserId(requireActivity()))
            // Each call asks the view model for a new LiveData. The observer is tied to
            // viewLifecycleOwner, so updates stop once the view is destroyed.
            viewModel.requestDietPlanList(request).observe(viewLifecycleOwner) { resource: Resource<*> -> handleListState(resource) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Handle api response.
     *
     * @param resource Api status.
     */
    private fun handleListState(resource: Resource<*>) {
        try {
            when (resource.status) {
                Resource.Status.LOADING -> binding.progressBar.visibility = View.VISIBLE
                Resource.Status.SUCCESS -> {
                    binding.progressBar.visibility = View.GONE
                    // A SUCCESS whose data is null throws at the !!, and the outer catch logs it,
                    // so the progress bar stays hidden and nothing else changes.
                    val list = resource.data!! as DietPlanList?
                    if (list != null) if (list.status) {
                        binding.caloriesText.visibility = View.GONE
                        showDietPlans(list.data)
                        // The save button is made visible only with two or more plans; for
                        // example, a single plan leaves it as the layout set it.
                        if (list.data.size > 1) {
                            binding.saveButton.visibility = View.VISIBLE
                        }
                        // The fee footer is shown whenever status is true, even if the data list
                        // is empty and no adapter was built.
                        showFooterText()
                    } else {
                        binding.caloriesText.visibility = View.VISIBLE
                        binding.caloriesText.text = list.message
                    }
                }
                // The progress bar ends hidden and the Resource's message takes the place of the
                // list.
                Resource.Status.ERROR -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.caloriesText.visibility = View.VISIBLE
                    binding.caloriesText.text = resource.message
                    binding.progressBar.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Consult now clicked
     *
     * @param view view.
     */
    private fun onConsultClicked(view: View) {
        try {
            AppUtils.trackScreenEvent(context,
                "click on \"Consult Now\" CTA on view diet plan page",
                "diet_plan_page_consult_click",
                "ViewDietPlanPage")
            openConsultation()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Dismiss clicked
     *
     * @param view view.
     */
    private fun onDismissClicked(view: View) {
        try {
            if (adapter != null) {
                // Expanding the adapter and then hiding the save button means this button takes
                // effect once per load.
                adapter!!.expand()
            }
            binding.saveButton.visibility = View.GONE
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Show diet plans in a list.
     *
     * @param list diet plan list.
     */
    private fun showDietPlans(list: ArrayList<DietPlan>?) {
        try {
            // A null or empty list leaves the RecyclerView and the adapter field as they were.
            if (!list.isNullOrEmpty()) {
                val llm = LinearLayoutManager(activity)
                llm.orientation = RecyclerView.VERTICAL
                binding.mealList.layoutManager = llm
                // Nested scrolling is turned off on the list.
                binding.mealList.isNestedScrollingEnabled = false
                adapter = DietPlanAdapter(requireActivity(), this, list)
                binding.mealList.adapter = adapter
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Set consultation fee as footer text.
     */
    private fun showFooterText() {
        try {
            binding.summaryCard.visibility = View.VISIBLE
            binding.titleText.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(AppPreferences.getInstance().getDocConsFee(requireActivity()),
                                  Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(AppPreferences.getInstance().getDocConsFee(requireActivity()))
                }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Open consultation page.
     */
    private fun openConsultation() {
        try {
            val intent = Intent(requireActivity(), DoctorConsultationActivity::class.java)
            // The key "navigation" and the value "consultation" must match what
            // DoctorConsultationActivity reads from its intent.
            intent.putExtra("navigation", "consultation")
            startActivity(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        try {
            binding = FragmentDietPlanListBinding.inflate(inflater)
            // Scoped to this fragment, unlike DietPlanUnlockFragment, which takes its view model
            // from the activity.
            viewModel = ViewModelProvider(this).get(DietPlanViewModel::class.java)
            loadDietPlans()

            // The add button opens a consultation rather than adding an item, and the save button
            // runs the dismiss handler.
            binding.addButton.setOnClickListener { v: View -> onConsultClicked(v) }
            binding.saveButton.setOnClickListener { v: View -> onDismissClicked(v) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return binding.root
    }

    companion object
}
