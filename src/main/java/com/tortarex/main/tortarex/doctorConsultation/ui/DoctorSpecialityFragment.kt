/*
 * Shows the list of speciality choices in a two-column grid, loaded through the activity-scoped
 * DoctorConsultationViewModel. onCreateView logs a landing event, starts the request and then
 * builds the empty grid adapter. handleSpecialityState switches the spinner and a banner for each
 * Resource state and hands a non-empty successful list to the adapter. onResume sets a fixed
 * toolbar title.
 */
package com.tortarex.main.tortarex.doctorConsultation.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.FragmentDoctorSpecilityBinding
import com.tortarex.main.tortarex.doctorConsultation.adapters.SpecialityAdapter2
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorSpecialityListRequest
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorSpecialityModel
import com.tortarex.main.tortarex.doctorConsultation.viewmodel.DoctorConsultationViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.ui.repositories.Resource.Status

class DoctorSpecialityFragment : Fragment() {

    private var firstArg: String? = null
    private var secondArg: String? = null
    private lateinit var binding: FragmentDoctorSpecilityBinding
    private lateinit var viewModel: DoctorConsultationViewModel
    private var adapter: SpecialityAdapter2? = null

    /**
     * The request carries only the stored user id.
     */
    private fun fetchSpecialities() {
        try {
            val userId = AppPreferences.getInstance().getUserId(requireActivity())
            val request = DoctorSpecialityListRequest(userId)
            // Observed with the fragment's view as lifecycle owner, so delivery follows this
            // fragment's view lifecycle.
            viewModel.fetchSpecialityList(request).observe(viewLifecycleOwner) {
                handleSpecialityState(it)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * A successful response with status true and non-empty data fills the grid; an empty list
     * changes nothing beyond hiding the spinner.
     */
    private fun handleSpecialityState(resource: Resource<*>) {
        try {
            when (resource.status) {
                Status.LOADING -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.container.visibility = View.GONE
                }

                Status.SUCCESS -> {
                    binding.progressBar.visibility = View.GONE
                    val modal = resource.data as DoctorSpecialityModel
                    if (modal.status == true) {
                        val items = modal.data
                        if (items != null && !items.isEmpty()) {
                            showSpecialities(items)
                        }
                    } else {
                        // A null or empty message reveals the banner without replacing its header
                        // text.
                        showMessage(modal.message)
                    }
                }

                Status.ERROR -> {
                    try {
                        binding.progressBar.visibility = View.GONE
                        // On error the banner shows a fixed text, and the resource's own message
                        // is shown separately as a toast.
                        showMessage("no record found")
                        AppUtils.showToast(requireActivity(), resource.message)
                    } catch (exp: Exception) {
                        AppUtils.logException(exp)
                    }
                }
            }
        } catch (e: Exception) {
            // Reached when the SUCCESS branch throws, for example on a payload of another type;
            // unlike the ERROR branch, this recovery is not wrapped in its own try.
            binding.progressBar.visibility = View.GONE
            showMessage("no record found")
            AppUtils.logException(e)
        }
    }


    private fun initViewModel() {
        try {
            // Scoped to the activity, so this fragment and DoctorListFragment share one view model
            // when hosted by the same activity.
            viewModel = ViewModelProvider(requireActivity())[DoctorConsultationViewModel::class.java]
            fetchSpecialities()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Always makes the banner container visible; only non-empty text replaces the header.
     */
    private fun showMessage(message: String?) {
        try {
            binding.container.visibility = View.VISIBLE
            if (message != null && !TextUtils.isEmpty(message))
                binding.specialityHeader.text.text = message
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun showSpecialities(list: ArrayList<DoctorSpecialityModel.Speciality>) {
        try {
            // Does nothing when the adapter was never created.
            adapter?.updateData(list)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setAdapter() {
        try {
            // Two columns per row.
            binding.specialityList.layoutManager = GridLayoutManager(requireActivity(), 2)
            adapter = SpecialityAdapter2(requireContext(), ArrayList())
            binding.specialityList.isNestedScrollingEnabled = false
            binding.specialityList.adapter = adapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            firstArg = it.getString("param1")
            secondArg = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDoctorSpecilityBinding.inflate(inflater)

        AppUtils.trackEvent(
            requireActivity(), "landing on doctor speciality page",
            "doctor_spacility_page_landing", "SelectSpacilityPage",
            AppPreferences.getInstance().getPreviousPageName(requireActivity()),
            null, true
        )

        initViewModel()
        // The fetch is started before the adapter is built here.
        setAdapter()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        try {
            if (activity is BaseActivity) {
                (activity as BaseActivity).setToolbarTitle("Select a Speciality")
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    companion object {
    }
}
