/*
 * Shows a bottom sheet where the user types a question about a package, sends it to the concern
 * view model, and on a successful reply hands the result to the host activity through
 * ConcernListener before closing. newInstance stores the package details and header in the
 * arguments, and readArguments reads them back in onCreateView before the title message is built.
 * Submitting trims the input and sends a request only when the text holds a letter. Otherwise
 * titleText is shown again, as it is whenever the input is blank. Closing, either directly when
 * the input is blank or after confirmation, sends a lead request whose result may open a follow-up
 * dialog on the activity.
 */
package com.tortarex.main.tortarex.home

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.BottomSheetAiConcernBinding
import com.tortarex.main.tortarex.freeText.models.FreeTextFeedbackResponse
import com.tortarex.main.tortarex.freeText.viewmodels.FreeTextViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.models.AppLeadRequest
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.AppUtils.logException
import com.tortarex.main.tortarex.models.PackageDetails
import com.tortarex.main.tortarex.product.repositories.AIUserConcernResponse
import com.tortarex.main.tortarex.product.viewmodels.ConcernViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.AppUtils
import com.tortarex.main.tortarex.utils.DialogCallback
import kotlinx.coroutines.launch

class AskConcernBottomSheet : BottomSheetDialogFragment() ,TextWatcher{
    /**
     * All three view models are scoped to this fragment, so their state is dropped when the sheet
     * is destroyed.
     */
    private val homeViewModel: HomeScreenViewModel by viewModels()
    val productViewModel: ConcernViewModel by viewModels()
    private val freeTextViewModel: FreeTextViewModel by viewModels()
    /**
     * Set only by readArguments; while it is null, requestRelatedConcern returns without sending
     * anything.
     */
    var packageDetails: PackageDetails? = null
        private set
    var packageHeader: String? = ""
    /**
     * Cleared in onDestroyView, which is why every access goes through safe calls.
     */
    var binding: BottomSheetAiConcernBinding? = null
    /**
     * When true, onCloseClicked closes without asking to discard typed text.
     */
    private var skipDraftCheck = false

    // Listener interface for communicating with Activity
    interface ConcernListener {
        /**
         * Called after the sheet is dismissed, with the response data and the header read from the
         * arguments.
         */
        fun onConcernReady(data: AIUserConcernResponse.Data, header: String?)
    }

    /**
     * Filled in onAttach only when the attaching context implements ConcernListener; while it
     * stays null, a successful concern result is not delivered anywhere.
     */
    var listener: ConcernListener? = null

    companion object {

        /**
         * The keys written here must match the ones readArguments reads back.
         */
        fun newInstance(
            detail: PackageDetails?,
            header: String?,
        ): AskConcernBottomSheet {
            val fragment = AskConcernBottomSheet()
            val args = Bundle()
            args.putParcelable("package_detail", detail)
            args.putString("package_header", header)
            fragment.arguments = args
            return fragment
        }
    }


    /* -----------------------------------------------------------------------
       Lifecycle
    ----------------------------------------------------------------------- */

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (context is ConcernListener) {
                listener = context
            }
        }catch (e:Exception){
            logException(e)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = BottomSheetAiConcernBinding.inflate(inflater, container, false)
        try {
            // Must run before the message below is built, since the message uses packageHeader.
            readArguments()
            // Show title
            binding?.messageText?.let {
                val message = "Ask anything about $packageHeader"
                it.text = message
            }

            binding?.submitButton?.setOnClickListener {
                onSubmitClicked(it)
            }
        }catch(e:Exception){
            logException(e)
        }
        try {
            binding?.closeButton?.setOnClickListener {

                onBackClicked(it)
            }
        }catch(e:Exception){
            logException(e)
        }

        try {
            // The fragment itself is the TextWatcher, so typing drives afterTextChanged below.
            binding?.concernInput?.addTextChangedListener(this)
        }catch(e:Exception){
            logException(e)
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // design_bottom_sheet is the Material container id; if it is not found, the !! throws,
            // the exception is logged, and the sheet stays draggable and cancellable.
            val sheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(sheet!!)

            // Together with the two dialog calls, this leaves the close button as the only way
            // out, so the draft check and lead request always run.
            behavior.isDraggable = false
            dialog?.setCancelable(false)

            dialog?.setCanceledOnTouchOutside(false)

        }catch (e:Exception){
            logException(e)
        }
    }

    private fun onSubmitClicked(v: View) {
        // The input is trimmed before checking, so a query of only spaces counts as empty.
        val query = binding?.concernInput?.text.toString().trim()

        if (query.isNotEmpty()) {

            // For example, "123 ?" has no letter and only shows titleText again, while "abc 1"
            // hides it and sends the request.
            if (query.any { it.isLetter() }) {
                binding?.titleText?.visibility = View.GONE
                requestRelatedConcern(query)
            } else {
                binding?.titleText?.visibility = View.VISIBLE
            }
        } else {
            binding?.titleText?.visibility = View.VISIBLE
        }
    }

    private fun onBackClicked(view: View?) {
        onCloseClicked()
    }

    /**
     * Handles the close button; asks for confirmation before discarding typed text.
     */
    private fun onCloseClicked() {
        try {
            // Blank or whitespace-only input closes at once; any other text needs the user to
            // confirm dropping the draft.
            if (skipDraftCheck || binding?.concernInput?.text?.trim()?.length!! <= 0) {
                dismiss()
                sendLeadRequest("app_package_detail_ai_popup_cross")
            } else {
                // Choosing CANCEL runs the empty onNegativeClick, leaving the sheet open with its
                // text intact.
                AppUtils.showCustomDialog(requireActivity(), "", "Do you want to delete suggestions draft?", false, "OK","CANCEL",
                    object : DialogCallback {
                        override fun onPositiveClick() {
                            dismiss()
                            sendLeadRequest("app_package_detail_ai_popup_cross")
                        }

                        override fun onNegativeClick() {

                        }
                    })
            }
        }catch (e:Exception){

            logException(e)
        }

    }

    /* -----------------------------------------------------------------------
       LeadRequest API
    ----------------------------------------------------------------------- */

    private fun sendLeadRequest(utmId: String) {

        try {
            val request = AppLeadRequest()
            // These preference reads use requireActivity, so this method must only be called while
            // the fragment is attached.
            request.user_id = AppPreferences.getInstance().getUserId(requireActivity())
            request.city_id = AppPreferences.getInstance().getCity(requireActivity())
            request.lead_city_name = AppPreferences.getInstance().getCurrentLocationName(requireActivity())
            request.utm_id = utmId
            request.gclid = AppPreferences.getInstance().getGclId(requireActivity())
            // The activity is captured because dismiss runs before this method in the close path;
            // the observer and any result dialog are tied to the activity's lifecycle, not this
            // sheet's.
            val host = requireActivity()
            freeTextViewModel.saveLead(ApiPostRequest(request)).observe(host) {
                handleFeedbackResult(it, host)
            }
        } catch (e:Exception){
            logException(e)
        }
    }

    /**
     * Only SUCCESS is handled; loading and error states of the lead request produce no UI.
     */
    private fun handleFeedbackResult(resource: Resource<*>, host: FragmentActivity) {
        try {

            when (resource.status) {

                Resource.Status.SUCCESS -> {
                    try {
                        // If data has another type, the cast throws and the inner catch only logs
                        // it.
                        val response = resource.data as FreeTextFeedbackResponse?

                        if (response?.status == true) {
                            dismiss()

                            // A true status shows the call-back notice on the activity; a false
                            // status shows the server message as the dialog title, and only if
                            // that message is non-null.
                            AppUtils.showCustomDialog(host, "", "You will receive a call back from our Health Advisor.",
                                true, "OK"
                            )

                        } else {
                            response?.message?.let { msg ->
                                AppUtils.showCustomDialog(host, msg, "", true, "OK"
                                )
                            }
                        }
                    }catch (e:Exception){
                        logException(e)
                    }
                }

                else -> {}
            }
        } catch (e:Exception){
            logException(e)
        }
    }

    /* -----------------------------------------------------------------------
       Other API Call
----------------------------------------------------------------------- */
    private fun requestRelatedConcern(query: String) {
        try {
            lifecycleScope.launch {
                // Without package details the coroutine ends here, so no loading state appears and
                // the submit button stays usable.
                val details = packageDetails ?: return@launch
                val userId = AppPreferences.getInstance().getUserId(requireActivity())

                // Observing with viewLifecycleOwner stops delivery once the view is destroyed, for
                // example after dismiss.
                productViewModel.fetchUserConcerns(
                    details,
                    userId,
                    "test_related_concern",
                    query
                ).observe(viewLifecycleOwner) { result ->

                    handleConcernState(result)
                }
            }
        } catch (e:Exception){
            logException(e)
        }
    }

    private fun handleConcernState(resource: Resource<*>) {
        when (resource.status) {

            Resource.Status.LOADING -> {
                binding?.progressBar?.visibility = View.VISIBLE
                // INVISIBLE, not GONE, keeps the button's space in the layout while the progress
                // bar shows.
                binding?.submitButton?.visibility = View.INVISIBLE
            }


            Resource.Status.SUCCESS -> {
                val response = resource.data as AIUserConcernResponse?
                binding?.progressBar?.visibility = View.GONE
                binding?.submitButton?.visibility = View.VISIBLE
                // The sheet only closes and notifies when status is true and data is non-null;
                // otherwise it stays open with submit restored, like the ERROR branch.
                if (response?.status == true) {
                    response.data?.let { concernData ->
                        dismiss()
                        // dismiss runs first, so the listener receives the data after the sheet
                        // has started closing.
                        listener?.onConcernReady(concernData, packageHeader)
                    }
                }
            }

            Resource.Status.ERROR -> {
                binding?.progressBar?.visibility = View.GONE
                binding?.submitButton?.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    /* -----------------------------------------------------------------------
       Utils
    ----------------------------------------------------------------------- */

    private fun readArguments() {

        try {
            packageDetails = arguments?.getParcelable("package_detail")
            packageHeader = arguments?.getString("package_header")
        }catch (e:Exception){
            logException(e)
        }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        try {
            // The text is trimmed, so "   " keeps titleText visible while any other character
            // hides it.
            if (s?.trim()?.length!! > 0) {
                binding?.titleText?.visibility = View.GONE
            } else {
                binding?.titleText?.visibility = View.VISIBLE
            }
        }catch (e:Exception){
            logException(e)
        }
    }

}
