/*
 * Builds a bottom sheet whose title and description come from a header string passed in its
 * arguments, and which leads to a package-detail sheet in one of two ways. One way fetches an AI
 * concern response through ConcernViewModel; the other opens AskConcernBottomSheet and receives
 * its result through the ConcernListener callback. The factory stores the package details and
 * header in a Bundle, and onCreateView copies them into fields, so both fields are empty until the
 * view has been created. startConcernFlow observes against the view lifecycle, so it must run
 * while the view exists. A progress dialog shown while loading is dismissed on success or error.
 */
package com.tortarex.main.tortarex.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ConcernOptionsSheetBinding
import com.tortarex.main.tortarex.models.PackageDetails
import com.tortarex.main.tortarex.product.repositories.AIUserConcernResponse
import com.tortarex.main.tortarex.product.viewmodels.ConcernViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import kotlinx.coroutines.launch

class ConcernSheet : BottomSheetDialogFragment(), AskConcernBottomSheet.ConcernListener {

    /**
     * Stays null until readArguments runs; observeAiConcern sends no request while it is null.
     */
    private var packageDetails: PackageDetails? = null
    private var binding: ConcernOptionsSheetBinding? = null
    /**
     * readArguments overwrites this initial "" and sets null when the argument is missing, which
     * the string templates in onCreateView then print as "null".
     */
    private var packageHeader: String? = ""

    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes of
     * the sheet.
     */
    val viewModel: ConcernViewModel by viewModels()

    companion object {

        // The keys "package_detail" and "package_header" must match the ones readArguments reads.
        fun newInstance(mPackageDetails: PackageDetails, dealType: String): ConcernSheet {
            val frag = ConcernSheet()
            val args = Bundle()
            args.putParcelable("package_detail", mPackageDetails)
            args.putString("package_header", dealType)
            frag.arguments = args
            return frag
        }
    }

    /**
     * Observe AI concern flow safely
     */
    private fun observeAiConcern() {
        try {
            lifecycleScope.launch {
                // This returns only from the coroutine, so a missing package makes the flow
                // silently do nothing.
                val details = packageDetails ?: return@launch
                // The stored user id is passed in the "mobile" position of fetchConcerns.
                val mobile = AppPreferences.getInstance().getUserId(requireActivity())
                // Every call of startConcernFlow calls fetchConcerns again and adds another
                // observer. Each observer is tied to viewLifecycleOwner and is removed when the
                // view is destroyed.
                viewModel.fetchConcerns(
                    details,
                    mobile,
                    "test_description"
                ).observe(viewLifecycleOwner) { resource: Resource<*> ->
                    when (resource.status) {
                        Resource.Status.LOADING -> {
                            // The dialog shown here is dismissed only in the SUCCESS and ERROR
                            // branches; any other status leaves it up.
                            AppUtils.showProgressDialog(
                                activity,
                                getString(R.string.please_wait),
                                R.color.white
                            )
                        }

                        Resource.Status.SUCCESS -> {

                            // A success counts only when the response is non-null and its status
                            // is exactly true; null or false just dismisses the dialog.
                            val response = resource.data as AIUserConcernResponse?
                            if (response != null && response.status == true) {

                                // The dialog is dismissed before the detail sheet opens; if data
                                // is null, nothing further is shown.
                                AppUtils.dismissProgressDialog()
                                // Success with valid data
                                response.data?.let { data ->
                                    PackageDetailBottomSheet.newInstance(
                                        data,
                                        packageHeader
                                    )
                                        .show(
                                            childFragmentManager,
                                            "AIKnowMoreBottomSheet"
                                        )
                                }
                            } else {
                                AppUtils.dismissProgressDialog()
                            }

                        }

                        // Errors only close the dialog; no message is shown to the user.
                        Resource.Status.ERROR -> {
                            try {
                                AppUtils.dismissProgressDialog()
                            } catch (e: Exception) {
                                AppUtils.dismissProgressDialog()
                                AppUtils.logException(e)
                            }
                        }

                        else -> {}
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Safely dismiss the bottom sheet
     */
    private fun dismissSafely() {
        try {
            dismiss()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Read arguments
     */
    private fun readArguments() {

        try {
            packageDetails = arguments?.getParcelable("package_detail")
            packageHeader = arguments?.getString("package_header")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Close button click listener
     */
    private fun onCloseClicked(view: View?) {
        dismissSafely()
    }

    /**
     * Start from outside (call this from your Activity/Fragment)
     */
    fun startConcernFlow() {
        try {
            observeAiConcern()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the dialog attaches the returned root itself.
        binding = ConcernOptionsSheetBinding.inflate(inflater, container, false)
        // Hands this fragment to the layout's item variable, whose public getters expose the
        // argument fields.
        binding?.setItem(this)
        // The arguments must be read before the texts below are built from packageHeader.
        readArguments()

        try {
            binding?.descriptionText?.text = "Know more about the $packageHeader"
            binding?.titleText?.text = "Ask anything about $packageHeader"

        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }

        try {
            binding?.closeButton?.setOnClickListener { view: View? ->
                onCloseClicked(
                    view
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops references to destroyed views; later binding?. calls become
        // no-ops.
        binding = null
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    fun getPackageHeader(): String? {
        return packageHeader
    }

    fun getPackageDetails(): PackageDetails? {
        return packageDetails
    }

    /**
     * Show the concern input bottom sheet
     */
    fun showConcernSheet() {
        try {
            // Either field may still be null here if onCreateView has not run yet.
            val sheet = AskConcernBottomSheet.newInstance(packageDetails, packageHeader)
            // Without this listener, onConcernReady would never receive the result.
            sheet.listener = this // 👈 register a listener
            sheet.show(childFragmentManager, "AIConcernBottomSheet")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Uses the same tag as the success path of observeAiConcern, so both routes open the same kind
     * of child sheet.
     */
    override fun onConcernReady(data: AIUserConcernResponse.Data, header: String?) {
        PackageDetailBottomSheet.newInstance(data, header)
            .show(childFragmentManager, "AIKnowMoreBottomSheet")
    }
}
