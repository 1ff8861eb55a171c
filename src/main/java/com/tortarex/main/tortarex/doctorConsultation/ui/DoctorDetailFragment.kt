/*
 * Shows one doctor's profile. onCreate reads a parcelable doctor from the arguments. onCreateView
 * inflates the binding and asks the activity-scoped view model for that doctor's detail, keyed by
 * the user id and the doctor id. renderState switches the progress, detail, book button and
 * container views for each load status, and keeps the returned doctor on success. Tapping book
 * passes that kept doctor to the consultation screen, so booking depends on an earlier successful
 * load.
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
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.DoctorDetailBinding
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorDetailModel
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorDetailRequest
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorListModel
import com.tortarex.main.tortarex.doctorConsultation.viewmodel.DoctorConsultationViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.ui.repositories.Resource

class DoctorDetailFragment : Fragment() {
    private var binding: DoctorDetailBinding? = null
    private val viewModel: DoctorConsultationViewModel by activityViewModels()
    private var doctor: DoctorListModel.DoctorList? = null
    /**
     * Set only when a successful response carries non-null data, and otherwise stays null; this,
     * not the argument doctor, is what the book button forwards.
     */
    private var loadedDoctor: DoctorListModel.DoctorList? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // If the parcelable under "doc_id" is missing, doctor stays null and the detail
            // request is sent with a null doctor id.
            doctor = requireArguments().getParcelable("doc_id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding = DoctorDetailBinding.inflate(inflater)

            //getDoctorDetail
            loadDoctorDetail()

            // The click listener is attached before the button is first shown; renderState decides
            // when it becomes visible.
            binding?.bookButton?.setOnClickListener { view -> onBookClick(view) }
            return binding?.getRoot()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // Reached only when inflation or setup threw and was logged, leaving the fragment with no
        // view.
        return null
    }

    private fun loadDoctorDetail() {
        try {
            val specialityDetailRequest = DoctorDetailRequest(
                AppPreferences.getInstance().getUserId(requireActivity()),
                doctor?.doctorId
            )

            // Each call creates a new request, and the observer is tied to the view's lifecycle,
            // so updates stop once the view is destroyed.
            viewModel.getDoctorDetail(ApiPostRequest(specialityDetailRequest))
                .observe(viewLifecycleOwner) {
                    renderState(it)
                }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun renderState(state: Resource<*>) {
        try {
            when (state.status) {
                Resource.Status.LOADING -> {
                    try {
                        binding?.progress?.visibility = View.VISIBLE
                        binding?.detailLayout?.visibility = View.GONE
                        binding?.bookButton?.visibility = View.GONE
                        binding?.container?.visibility = View.GONE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.SUCCESS -> {
                    try {
                        binding?.progress?.visibility = View.GONE
                        // A data object of any other type throws here, and the catch below only
                        // logs it.
                        val model = state.data as DoctorDetailModel?
                        if (model != null && model.status == true) {
                            val data = model.data
                            if (data != null) {
                                binding?.bookButton?.visibility = View.VISIBLE
                                binding?.detailLayout?.visibility = View.VISIBLE
                                binding?.setDoctorList(data);
                                loadedDoctor = data;
                            }
                        } else if (model != null) {
                            binding?.container?.visibility = View.VISIBLE
                            // A non-empty message replaces the toolbar label text, while an empty
                            // or null message keeps the existing label.
                            if (model.message != null && !TextUtils.isEmpty(model.message)) {
                                binding?.toolbar?.labelText?.text =
                                    model.message
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                // A network or request error shows the same container as a false status, but
                // without a message.
                Resource.Status.ERROR -> {
                    try {
                        binding?.bookButton?.visibility = View.GONE
                        binding?.detailLayout?.visibility = View.GONE
                        binding?.progress?.visibility = View.GONE
                        binding?.container?.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                else -> {}
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onResume() {
        super.onResume()

        try {
            if (activity is BaseActivity) {
                val baseActivity = activity as BaseActivity
                // Runs on every resume, so the title is set again when the user returns to this
                // screen. Hosts other than BaseActivity are left unchanged.
                baseActivity.setToolbarTitle(resources.getString(R.string.doctor_title_new))
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onBookClick(view: View?) {
        AppUtils.trackScreenEvent(
            requireActivity(),
            "user clicked on book teleconsultation button click on doctor profile page",
            "profile_book_appoint_click",
            "DoctorProfile"
        );

        val bundle = Bundle()
        // The button is made visible only in the success branch that also sets loadedDoctor, so a
        // visible button passes the loaded doctor.
        bundle.putParcelable("doctor_data", loadedDoctor)
        Navigation.findNavController(binding?.root!!)
            .navigate(R.id.doctorConsultationFragment, bundle)
    }

    companion object
}
