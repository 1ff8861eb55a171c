/*
 * Shows a bottom sheet with a health-concern title and a list of test descriptions taken from
 * fragment arguments, and lets the user ask for a call back. On view creation it reads the
 * arguments, starts a static-data request and wires the click listeners. The close button and the
 * header subtitle each send a lead through FreeTextViewModel, each with its own utm id. A lead
 * answered with a true status dismisses the sheet and shows a confirmation dialog. The static-data
 * answer can attach a disclaimer dialog to the subtitle view. The view binding exists only between
 * onCreateView and onDestroyView, and every use goes through its nullable getter.
 */
package com.tortarex.main.tortarex.home

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.BottomSheetKnowMoreAiBinding
import com.tortarex.main.tortarex.freeText.models.FreeTextFeedbackResponse
import com.tortarex.main.tortarex.freeText.models.FreeTextStaticDataRequest
import com.tortarex.main.tortarex.freeText.models.FreeTextStaticResponse
import com.tortarex.main.tortarex.freeText.viewmodels.FreeTextViewModel
import com.tortarex.main.tortarex.home.adapters.TestDescriptionAdapter
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.models.AppLeadRequest
import com.tortarex.main.tortarex.product.repositories.AIUserConcernResponse
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.DialogUtils

class PackageDetailBottomSheet : BottomSheetDialogFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the lead and static-data calls share one
     * instance while the fragment lives.
     */
    private val viewModel: FreeTextViewModel by viewModels()

    private var adapter: TestDescriptionAdapter? = null


    /**
     * Both fields are filled from the arguments; packageHeader starts as an empty string but
     * becomes null if the key is missing.
     */
    private var concernData: AIUserConcernResponse.Data? = null
    private var packageHeader: String? = ""

    private var _binding: BottomSheetKnowMoreAiBinding? = null
    /**
     * The nullable getter turns binding calls made after onDestroyView into no-ops instead of
     * exceptions.
     */
    private val binding get() = _binding


    companion object {
        /**
         * The keys written here ("heath_concern", "package_header") are the ones readArguments and
         * onCreateView read back, so they must stay identical in all three places.
         */
        fun newInstance(
            healthConcern: AIUserConcernResponse.Data?,
            packageHeader: String?
        ): PackageDetailBottomSheet {
            val fragment = PackageDetailBottomSheet()
            val args = Bundle()
            args.putParcelable("heath_concern", healthConcern)
            args.putString("package_header", packageHeader)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment returns the root itself and the dialog adds
        // it.
        _binding = BottomSheetKnowMoreAiBinding.inflate(inflater, container, false)

        // Fills the fields once; the try block below reads the same keys again and overwrites
        // them.
        readArguments()

        // Any exception while building or observing the request is caught and logged inside
        // fetchStaticData, so view creation continues.
        fetchStaticData()

        try {
            binding?.closeButton?.setOnClickListener {
                onCrossClick(it)
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            // API 33 and later use the typed getParcelable overload; older versions fall back to
            // the untyped, deprecated one.
            concernData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable("heath_concern", AIUserConcernResponse.Data::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable("heath_concern")
            }


            packageHeader = arguments?.getString("package_header")


            // A null or empty concern text hides the title instead of showing a blank line.
            if (!concernData?.text.isNullOrEmpty()) {
                binding?.titleText?.text = concernData?.text
            } else {
                binding?.titleText?.visibility = View.GONE
            }

            // The list is hidden only when testDescription is null; an empty list still gets an
            // adapter with no rows.
            concernData?.testDescription?.let { tests ->
                setupTestList(tests)
            } ?: run {
                binding?.recyclerView?.visibility = View.GONE
            }

            // For example, the header "Full Body Checkup" gives "Know more about the Full Body
            // Checkup"; a null or empty header leaves the layout's own text.
            if (!packageHeader.isNullOrEmpty())
                binding?.actionText?.text = "Know more about the $packageHeader"

        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        // The header's title starts a call and its subtitle sends a lead; these are separate views
        // from the root-level subtitleText used by showTerms.
        binding?.header?.titleText?.setOnClickListener {
            onCallNowClick(it)
        }

        binding?.header?.subtitleText?.setOnClickListener {
            onDetailClick(it)
        }

        return binding?.root
    }


    private fun onCrossClick(view: View) {
        try {
            // The sheet is dismissed first, then the lead is sent with the cross-button utm id.
            dismissSheet()
            submitLead("app_package_detail_ai_popup_cross")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun dismissSheet() {
        try {
            dismiss()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onCallNowClick(view: View) {
        try {
            // The screen event is logged before the call is attempted, so it is recorded even if
            // dialing fails.
            AppUtils.trackScreenEvent(
                requireActivity(),
                "User tap on the call now button on package or test detail page",
                "n_detail_call_now",
                "PackageDetails"
            )
            AppUtils.callNumber(requireActivity(), "")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    private fun onDetailClick(view: View) {
        try {
            submitLead("app_package_detail_ai_popup")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Builds the lead from stored user id, city, location name and gclid plus the caller's utm id.
     * The LiveData is observed with viewLifecycleOwner, so the observer is removed when the view
     * is destroyed.
     */
    private fun submitLead(utmId: String) {
        try {
            val request = AppLeadRequest().apply {
                user_id = AppPreferences.getInstance().getUserId(requireActivity())
                city_id = AppPreferences.getInstance().getCity(requireActivity())
                lead_city_name =
                    AppPreferences.getInstance().getCurrentLocationName(requireActivity())
                this.utm_id = utmId
                gclid = AppPreferences.getInstance().getGclId(requireActivity())
            }

            val requestBody = ApiPostRequest(request)

            viewModel.saveLead(requestBody).observe(viewLifecycleOwner) {
                handleLeadResponse(it)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handleLeadResponse(response: Resource<*>) {
        try {
            // Only SUCCESS is handled; loading and error states are ignored.
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    try {
                        // A true status dismisses the sheet and confirms the call back. Otherwise
                        // the server message, if any, is shown as the dialog title; a null message
                        // shows nothing.
                        val feedback = response.data as FreeTextFeedbackResponse?
                        if (feedback?.status == true) {
                            dismiss()
                            DialogUtils.showAlertDialog(
                                requireActivity(), "",
                                "You will receive a call back from our Health Advisor.", true
                            )
                        } else {
                            feedback?.message?.let { message ->
                                DialogUtils.showAlertDialog(
                                    requireActivity(),
                                    message,
                                    "",
                                    true
                                )
                            }
                        }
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

    private fun fetchStaticData() {
        try {
            val request = FreeTextStaticDataRequest().apply {
                user_id = AppPreferences.getInstance().getUserId(requireActivity())
                // The stored city is converted to Int here, while the lead request sends it
                // unconverted. If the conversion throws, the catch logs it and no static request
                // is sent.
                city_id = AppPreferences.getInstance().getCity(requireActivity()).toInt()
            }

            val requestBody = ApiPostRequest(request)

            viewModel.fetchStaticData(requestBody).observe(viewLifecycleOwner) {
                handleStaticResponse(it)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handleStaticResponse(response: Resource<*>) {
        try {
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    try {
                        // showTerms runs only when the response is SUCCESS, its status is true and
                        // its data is non-null.
                        val staticData = response.data as FreeTextStaticResponse?
                        if (staticData?.status == true) {
                            staticData?.data?.let { data ->
                                showTerms(data)
                            }
                        }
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


    private fun readArguments() {
        try {
            // Uses the untyped getParcelable on all API levels. The version-checked read in
            // onCreateView runs afterwards, so its values are the ones that remain.
            concernData = arguments?.getParcelable("heath_concern")
            packageHeader = arguments?.getString("package_header")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setupTestList(tests: ArrayList<AIUserConcernResponse.TestDescription>) {
        try {
            binding?.recyclerView?.apply {
                // A vertical LinearLayoutManager is set before the adapter, so rows are stacked
                // top to bottom.
                layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            }

            adapter = TestDescriptionAdapter(requireContext(), tests)
            binding?.recyclerView?.adapter = adapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun showTerms(staticData: FreeTextStaticResponse.Data) {
        try {
            // The listener is attached only when both the terms name and the terms text are
            // non-empty, which is what keeps the !! in showDisclaimer from failing for the
            // captured data. Otherwise the subtitle gets no click behaviour from here.
            if (!staticData.termsConditionName.isNullOrEmpty() && !staticData.termsConditions.isNullOrEmpty()) {
                binding?.subtitleText?.setOnClickListener { view ->
                    showDisclaimer(staticData, view)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun showDisclaimer(staticData: FreeTextStaticResponse.Data, view: View) {
        // Shows the terms text as the body of an alert titled "Disclaimer".
        DialogUtils.showAlertDialog(
            requireActivity(),
            "Disclaimer",
            staticData.termsConditions!!,
            true
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so clearing the binding releases the inflated views
        // and makes later binding calls no-ops.
        _binding = null
    }
}
