/*
 * Shows a filterable list of doctor-consultation specialities or symptoms, taken either from a
 * list passed in the arguments or fetched from the server for one category. onCreateView picks the
 * mode. With no passed list it requests data through the activity-scoped view model and renders
 * each state in handleSpecialityState. With a passed list it loads that list straight into the
 * adapter. Search text comes from the shared view model's LiveData and goes to the adapter's
 * filter, whose onFilteredItemsChanged callback switches between the list and the empty-state
 * container. Tapping an item logs an analytics event and navigates to the doctor list with that
 * item in the bundle.
 */
package com.tortarex.main.tortarex.doctorConsultation.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.analytics.AnalyticsManager
import com.tortarex.main.tortarex.analytics.models.EventsData
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.SearchSymptomsBinding
import com.tortarex.main.tortarex.doctorConsultation.adapters.SpecialityAdapter
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityRequest
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse
import com.tortarex.main.tortarex.doctorConsultation.viewmodel.DoctorConsultationViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.ui.repositories.Resource
import java.util.HashMap

class SearchSymptomsFragment : Fragment(), SpecialityAdapter.SpecialityListener {

    companion object

    /**
     * Scoped to the host activity, so search text set elsewhere in that activity reaches this
     * fragment.
     */
    private val viewModel: DoctorConsultationViewModel by activityViewModels()

    private var adapter: SpecialityAdapter? = null
    /**
     * Category key from the arguments; it selects the matching category in the server response and
     * also decides the toolbar title.
     */
    private var catSearch: String? = null
    private var binding: SearchSymptomsBinding? = null
    /**
     * Non-null means a list was passed in, which selects the non-search mode in onCreateView.
     */
    private var symptoms: ArrayList<ConsultationSpecialityResponse.CardData>? = null
    /**
     * Guards the search-text observer so the search card is made visible at most once for a
     * passed-in list.
     */
    private var initialized = false
    /**
     * Declared nullable, but onCreateView assigns it before setupRecyclerView unwraps it with !!.
     */
    private var searchMode: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen event is tracked only when arguments are present.
        arguments?.let {
            catSearch = it.getString("cat_search")
            symptoms = it.getParcelableArrayList("symptoms_array")
            AppUtils.trackScreenEvent(
                requireActivity(),
                "user landed on main search page of doctor consultation",
                "doctor_main_search_landing",
                "DoctorConsultationSearch"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding = SearchSymptomsBinding.inflate(inflater)

            if (symptoms == null) {
                searchMode = true
                binding?.symptomList?.visibility = View.VISIBLE
                // The adapter has to exist before results arrive, because updateAdapter uses a
                // safe call and would silently do nothing without it.
                setupRecyclerView()
                fetchSpecialities(catSearch)
            } else {
                initialized = true
                searchMode = false
                binding?.progressBar?.visibility = View.GONE
                binding?.searchCard?.visibility = View.GONE
                setupRecyclerView()
                updateAdapter(symptoms!!)
            }
            observeSearchText()

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        try {
            if (activity is BaseActivity) {
                // Any non-null catSearch gives "Symptoms", even an empty one; only null gives
                // "Search".
                val title = catSearch?.let { "Symptoms" } ?: "Search"
                (activity as BaseActivity?)!!.setToolbarTitle(title)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    // LiveData observer setup
    private fun observeSearchText() {
        try {
            // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and is
            // registered again on each onCreateView.
            viewModel.getSymptomSearchText().observe(viewLifecycleOwner) { searchText ->
                if (searchText != null) {

                    if (!initialized && symptoms != null) {
                        initialized = true
                        binding?.searchCard?.visibility = View.VISIBLE
                    }

                    // Empty text filters back to the full list.
                    adapter?.filter?.filter(searchText)

                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    private fun fetchSpecialities(catSearch: String?) {
        try {
            // Sends the stored user id, with catSearch as the search_by value.
            val requestModel = ConsultationSpecialityRequest(
                user_id = AppPreferences.getInstance().getUserId(requireActivity()),
                search_by = catSearch
            )

            val requestData = ApiPostRequest(requestModel)
            viewModel.getSpecialitySections(requestData)
                .observe(viewLifecycleOwner) { handleSpecialityState(it) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }


    }


    private fun setupRecyclerView() {

        try {
            // Replaces any earlier adapter and starts it empty; items arrive later through
            // updateItems.
            adapter = SpecialityAdapter(
                requireActivity(),
                ArrayList(),
                this, searchMode!!
            )
            binding?.symptomList?.apply {
                layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                adapter = this@SearchSymptomsFragment.adapter
                isNestedScrollingEnabled = false
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    private fun updateAdapter(cardDataList: List<ConsultationSpecialityResponse.CardData>) {
        try {
            adapter?.updateItems(cardDataList.toMutableList())
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Maps each request state to which of the progress bar, search card and empty-state container
     * is visible.
     */
    private fun handleSpecialityState(state: Resource<*>) {
        try {
            when (state.status) {
                Resource.Status.LOADING -> {
                    binding?.progressBar?.visibility = View.VISIBLE
                    binding?.searchCard?.visibility = View.GONE
                    binding?.container?.visibility = View.GONE
                }

                Resource.Status.SUCCESS -> {
                    binding?.progressBar?.visibility = View.GONE
                    val response = state.data!! as ConsultationSpecialityResponse

                    if (response.status == true) {
                        val category = response.data?.category
                        if (!category.isNullOrEmpty()) {
                            binding?.searchCard?.visibility = View.VISIBLE
                            // Keeps only categories whose card_view_all equals catSearch and shows
                            // the first one, sorted by name. If nothing matches, list[0] throws
                            // and the catch below logs it, so the progress bar stays hidden and no
                            // items are shown.
                            val list = category.filter { it.card_view_all.equals(catSearch) }
                            updateAdapter(list[0].card_data!!.sortedWith(NameComparator()))
                        }
                    } else {
                        // With a false status the empty state is shown. The server message
                        // replaces the label only when it is non-empty; otherwise the label keeps
                        // its current text.
                        binding?.container?.visibility = View.VISIBLE
                        if (response.message != null && !TextUtils.isEmpty(response.message)) {
                            binding?.includedState?.labelText?.text = response.message
                        }
                    }

                }

                Resource.Status.ERROR -> {
                    binding?.container?.visibility = View.VISIBLE
                    binding?.searchCard?.visibility = View.GONE
                    binding?.progressBar?.visibility = View.GONE

                }

                else -> Unit
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * compareValues puts null names first and then uses case-sensitive String order, so "Zinc"
     * sorts before "acne".
     */
    class NameComparator : Comparator<ConsultationSpecialityResponse.CardData> {
        override fun compare(
            first: ConsultationSpecialityResponse.CardData,
            second: ConsultationSpecialityResponse.CardData
        ): Int = compareValues(first.name, second.name)
    }

    override fun onSpecialityClick(specialityResponse: ConsultationSpecialityResponse.CardData?) {
        // Analytics runs only for a non-null item, but the navigation below still runs when the
        // item is null and puts null into the bundle.
        specialityResponse?.let {
            try {
                val eventdata: MutableMap<String, Any> = HashMap()
                eventdata["action"] = "user selected any speciality or symptom on main page"
                eventdata["page_name"] = "DoctorConsultationSearch"
                eventdata["type"] = it.section_type.toString()

                AnalyticsManager.getInstance().trackEvent(
                    requireActivity(),
                    EventsData.getInstance("DoctorConsultationSearch", "doctor_main_search_selection", eventdata)
                )
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

        }

        try {
            val bundle = Bundle()
            bundle.putParcelable("doctor_data", specialityResponse)

            val navController =
                Navigation.findNavController(binding?.root!!)
            navController.navigate(R.id.doctorListFragment, bundle)

            // Writes the selected item to standard output.
            println("Data is:: $specialityResponse")
            AppUtils.hideSoftKeyboard(binding?.root!!)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    /**
     * Called by the adapter after filtering. A non-empty result hides the empty state and shows
     * the search card; an empty or null result shows the not-found message and hides the search
     * card.
     */
    override fun onFilteredItemsChanged(filteredList: MutableList<ConsultationSpecialityResponse.CardData?>?) {
        try {
            if (filteredList != null && filteredList.isNotEmpty()) {
                binding?.container?.visibility = View.GONE
                binding?.searchCard?.visibility = View.VISIBLE

            } else {
                binding?.container?.visibility = View.VISIBLE
                binding?.includedState?.labelText?.text = "Specialty/Symptom Not Found!"
                binding?.searchCard?.visibility = View.GONE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

}
