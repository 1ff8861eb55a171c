/*
 * Loads the current user's customer details through an activity-scoped DietPlanViewModel and
 * reveals them once the response reports success. onCreateView inflates the layout, gets the view
 * model, calls loadUserDetail, logs a "Diet plan created" event and wires the consult button.
 * loadUserDetail builds a query string and observes the LiveData that loadUrl returns.
 * handleUnlockState then stops the shimmer placeholder, shows the detail and consult views, binds
 * the data and fills in the fee text. The consult button logs an event and opens
 * DoctorConsultationActivity with a navigation extra.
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
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.FragmentDietPlanUnlockBinding
import com.tortarex.main.tortarex.dietPlanner.model.DietCustomerDetail
import com.tortarex.main.tortarex.dietPlanner.viewmodel.DietPlanViewModel
import com.tortarex.main.tortarex.doctorConsultation.ui.DoctorConsultationActivity
import com.tortarex.main.tortarex.ui.repositories.Resource

/**
 * Diet plan unlock view fragment.
 */
class DietPlanUnlockFragment : Fragment() {

    private lateinit var binding: FragmentDietPlanUnlockBinding
    /**
     * Taken from the activity in onCreateView, so other fragments of the same activity that ask
     * the activity's ViewModelProvider get this same instance.
     */
    private lateinit var viewModel: DietPlanViewModel

    /**
     * Load customer details of the current user.
     */
    private fun loadUserDetail() {
        try {
            // For a user id of 42 this gives "source=consumer_app&user_id=42", which loadUrl
            // receives as given.
            val url: String = "source=consumer_app" +
                    "&user_id=" + AppPreferences.getInstance().getUserId(requireActivity())
            viewModel.loadUrl(url).observe(viewLifecycleOwner) { resource: Resource<*> -> handleUnlockState(resource) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Handle api response.
     *
     * @param resource Api status.
     */
    private fun handleUnlockState(resource: Resource<*>) {
        // Only the SUCCESS branch has its own try, because it alone casts and dereferences
        // response data.
        when (resource.status) {
            Resource.Status.LOADING -> binding.progressBar.visibility = View.VISIBLE
            Resource.Status.SUCCESS -> try {
                // If the data is null or not a DietCustomerDetail, this throws and the catch logs
                // it, after the progress bar was left as LOADING set it.
                val data = resource.data!! as DietCustomerDetail
                binding.progressBar.visibility = View.GONE
                // A null status throws and is logged. A false status leaves the detail and consult
                // views as the layout set them, with the shimmer still running.
                if (data.status!!) {
                    // The placeholder animation is stopped before the real views appear, so the
                    // two are not shown animating together.
                    binding.shimmerView.clearAnimation()
                    binding.shimmerContainer.cancelAnimation()
                    binding.detailsView.visibility = View.VISIBLE
                    binding.consultView.visibility = View.VISIBLE
                    binding.bind(data.data)

                    // The same API 24 split as in DietPlanListFragment: the fee string from
                    // preferences is parsed as HTML with whichever fromHtml form the device
                    // supports.
                    binding.feeText.text =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(AppPreferences.getInstance()
                                .getDocConsFee(requireActivity()),
                                          Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            Html.fromHtml(AppPreferences.getInstance()
                                .getDocConsFee(requireActivity()))
                        }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            // On error only the progress bar is hidden; no message is shown and the placeholder is
            // not touched.
            Resource.Status.ERROR -> binding.progressBar.visibility = View.GONE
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
                "click on \"Consult Now\" CTA on diet plan creation page",
                "diet_creation_page_consult_click",
                "DietCreationPage")
            openConsultation()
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
            intent.putExtra("navigation", "consultation")
            startActivity(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDietPlanUnlockBinding.inflate(inflater)
        try {
            // Uses the activity as owner, so data already held by a shared view model stays
            // available across fragments of that activity.
            viewModel = ViewModelProvider(requireActivity()).get(DietPlanViewModel::class.java)
            loadUserDetail()
            // The event is logged each time the view is created, before and regardless of whether
            // the detail request succeeds.
            AppUtils.trackScreenEvent(context, "Diet plan created", "diet_plan_created", "Track")
            binding.consultButton.setOnClickListener { v: View -> onConsultClicked(v) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return binding.root
    }

    companion object
}
