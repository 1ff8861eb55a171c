/*
 * Shows the doctors for one speciality or symptom card passed in the fragment arguments, loaded
 * through the activity-scoped DoctorConsultationViewModel. onCreate reads the card, and
 * onCreateView starts the request, builds the adapter and wires the sort button.
 * handleDoctorListState turns each Resource state into spinner, banner and button visibility and
 * pushes successful lists into the adapter. The button labelled retryButton works as a sort
 * control: its popup choice is stored in sortOrder and passed as the filter string to the adapter.
 */
package com.tortarex.main.tortarex.doctorConsultation.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.FragmentDoctorListBinding
import com.tortarex.main.tortarex.doctorConsultation.adapters.DoctorListAdapter
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorListModel
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorListRequest
import com.tortarex.main.tortarex.doctorConsultation.viewmodel.DoctorConsultationViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.ui.repositories.Resource.Status

class DoctorListFragment : Fragment(), PopupMenu.OnMenuItemClickListener {


    private lateinit var binding: FragmentDoctorListBinding
    private var adapter: DoctorListAdapter? = null
    private lateinit var viewModel: DoctorConsultationViewModel
    /**
     * Read from the "doctor_data" argument in onCreate; it stays null when the argument is absent.
     * In that case fetchDoctors sends an empty link, and setAdapter's non-null assertion throws
     * and is logged, so adapter stays null.
     */
    private var cardData: ConsultationSpecialityResponse.CardData? = null
    /**
     * Holds "experience", "low" or "high", matching the three popup items; setAdapter resets it to
     * "experience" each time the view is created.
     */
    private var sortOrder: String = "experience"


    /**
     * The request carries the card's link_rewrite, the stored user id and the card's section_type,
     * with the two middle fields passed as null.
     */
    private fun fetchDoctors() {
        try {
            var link = ""
            if (cardData != null) {
                link = cardData!!.link_rewrite.toString()
            }
            val request = DoctorListRequest(
                link,
                AppPreferences.getInstance().getUserId(requireActivity()), null, null,
                cardData?.section_type
            )
            // Observed with the fragment's view lifecycle, so results arrive only while this
            // fragment's view exists.
            viewModel.getSpecialityDoctorList(ApiPostRequest(request)).observe(viewLifecycleOwner) {
                handleDoctorListState(it)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * LOADING shows the spinner and hides the banner. SUCCESS fills the list only when status is
     * true and data is non-empty; an empty list leaves the adapter and banner unchanged. ERROR
     * hides both controls and shows the resource message.
     */
    private fun handleDoctorListState(resource: Resource<*>) {
        try {
            when (resource.status) {
                Status.LOADING -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.container.visibility = View.GONE
                }

                Status.SUCCESS -> {
                    binding.progressBar.visibility = View.GONE
                    // The sort button is revealed for any successful response; the else branch
                    // below hides it again when status is not true.
                    binding.retryButton.visibility = View.VISIBLE

                    // A payload of another type throws here, and the outer catch hides the spinner
                    // and button.
                    val modal = resource.data as DoctorListModel

                    if (modal.status == true) {
                        val items = modal.data
                        if (items != null && !items.isEmpty()) {
                            showDoctors(items)
                        }
                    } else {
                        // A null message makes the assertion throw, which also falls through to
                        // the outer catch.
                        showMessage(modal.message!!)
                        binding.retryButton.visibility = View.GONE
                    }
                }

                Status.ERROR -> {
                    try{
                        binding.progressBar.visibility = View.GONE
                        binding.retryButton.visibility = View.GONE

                        AppUtils.dismissProgressDialog()
                        showMessage(resource.message)
                    }catch (exp:Exception){
                        AppUtils.logException(exp)
                    }
                }
            }
        } catch (e: Exception) {
            try {
                binding.progressBar.visibility = View.GONE
                binding.retryButton.visibility = View.GONE

                AppUtils.logException(e)
                // Passing an empty string reveals the banner but leaves its current header text,
                // because showMessage skips empty text.
                showMessage("")
            }catch (exp:Exception){
                AppUtils.logException(exp)
            }
        }
    }

    private fun initViewModel() {
        try {
            // Scoped to the activity, so this fragment and DoctorSpecialityFragment get the same
            // instance when hosted by the same activity.
            viewModel = ViewModelProvider(requireActivity())[DoctorConsultationViewModel::class.java]
            fetchDoctors()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Always makes the banner container visible; the header text is replaced only for a non-null,
     * non-empty message.
     */
    private fun showMessage(message: String?) {
        try {
            binding.container.visibility = View.VISIBLE
            if (message != null && !TextUtils.isEmpty(message))
                binding.headerView.text.text = message
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun showSortMenu(view: View) {
        try{
            // Posting defers the popup to a later main-thread message rather than building it
            // inside the click callback.
            Handler(Looper.getMainLooper()).post {
                showPopupMenu(view)
            }
        }catch (exp:Exception){
            AppUtils.logException(exp)
        }
    }

    private fun showPopupMenu(view: View) {
        val popup = PopupMenu(requireActivity(), view)
        popup.setOnMenuItemClickListener(this)
        popup.menuInflater.inflate(R.menu.doctor_filter, popup.menu)

        // Pre-checks the item that matches the current sort, so the popup reflects the last
        // choice; any other value leaves all items unchecked.
        when (sortOrder) {
            "experience" -> popup.menu.findItem(R.id.experience).isChecked = true
            "low" -> popup.menu.findItem(R.id.low).isChecked = true
            "high" -> popup.menu.findItem(R.id.high).isChecked = true
        }

        popup.show()
    }

    /**
     * Does nothing when the adapter was never created.
     */
    private fun showDoctors(list: ArrayList<DoctorListModel.DoctorList>) {
        try {
            adapter?.updateData(list)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setAdapter() {
        try {
            binding.doctorRecycler.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            adapter = DoctorListAdapter(requireContext(), ArrayList(), cardData!!)
            binding.doctorRecycler.isNestedScrollingEnabled = false
            binding.retryButton.text = "Sort by: Experience"
            sortOrder = "experience"
            // Applies the default sort before any data has arrived.
            adapter?.filter?.filter(sortOrder)
            binding.doctorRecycler.adapter = adapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            cardData = it.getParcelable("doctor_data")
        }

        AppUtils.trackScreenEvent(requireActivity(),
            "user landed on doctor listing page after selection of specialty or symptom",
            "doctor_listing_page", "DoctorListing"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDoctorListBinding.inflate(inflater)

        AppUtils.trackEvent(requireActivity(), "landing on particular speciality doctor selected page",
            "selected_spacility_page_landing", "SelectedDoctorSpacilityPage",
            AppPreferences.getInstance().getPreviousPageName(requireActivity()), null, true)

        initViewModel()
        setAdapter()

        // The click listener ignores the clicked view; onSortClicked anchors the popup to
        // binding.retryButton.
        binding.retryButton.setOnClickListener { view ->
            onSortClicked(view)
        }

        return binding.root
    }

    private fun onSortClicked(view: View) {
        try {
            showSortMenu(binding.retryButton)
        }catch (exp:Exception){
            AppUtils.logException(exp)
        }
    }

    /**
     * Each branch updates the button label, filters the adapter and records sortOrder. For
     * example, picking "Low to High" sets the label to "Sort by: Low to High", filters with "low"
     * and stores "low", so the next popup pre-checks R.id.low.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        try {
            when (item?.itemId) {
                R.id.experience -> {
                    binding.retryButton.text = "Sort by: Experience"
                    adapter?.filter?.filter("experience")
                    // Flips the item's checked state rather than setting it to true.
                    item!!.isChecked = !item.isChecked
                    sortOrder = "experience"
                    return true
                }

                R.id.low -> {
                    binding.retryButton.text = "Sort by: Low to High"
                    adapter?.filter?.filter("low")
                    item!!.isChecked = !item.isChecked
                    sortOrder = "low"
                    return true
                }

                R.id.high -> {
                    binding.retryButton.text = "Sort by: High to Low"
                    adapter?.filter?.filter("high")
                    item!!.isChecked = !item.isChecked
                    sortOrder = "high"
                    return true
                }

                else -> return false
            }
        }catch (exp:Exception){
            AppUtils.logException(exp)
        }
        // Reached only when a branch threw.
        return false
    }

    override fun onResume() {
        super.onResume()
        try {
            // Uses the card name as the toolbar title, which is null when no card was passed.
            if (activity is BaseActivity) {
                (activity as BaseActivity).setToolbarTitle(cardData?.name)
            }
        }catch (exp:Exception){
            AppUtils.logException(exp)
        }
    }

    companion object {
    }
}
