/*
 * Collects a free-text suggestion in a bottom sheet and posts it with the stored user id through
 * HomeScreenViewModel.fetchRecommendations, then updates the form from the observed Resource
 * states. A successful reply hides the form and shows the rating row. A refused or failed reply
 * shows a toast and closes the sheet. The suggestionSubmitted flag is set on success and read by
 * confirmDiscard, so closing after a successful send skips the discard prompt. titleText works as
 * the empty-text notice, and both afterTextChanged and onSubmitClicked toggle it. Back press,
 * outside touches and swiping cannot close the sheet, which leaves the close button as the way
 * out.
 */
package com.tortarex.main.tortarex.home

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.BottomSheetFeedbackBinding
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.models.FeedBackRequest
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.login.model.SaveUserIntentResponse
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.DialogCallback
import com.tortarex.main.tortarex.utils.DialogUtils

class FeedbackSuggestionSheet : BottomSheetDialogFragment(), TextWatcher {

    private var _binding: BottomSheetFeedbackBinding? = null

    private val viewModel: HomeScreenViewModel by viewModels()
    /**
     * Set only after the server accepts a suggestion. confirmDiscard reads it to decide whether to
     * ask before closing.
     */
    private var suggestionSubmitted = false

    companion object FACTORY {
    }

    private fun dismissSheet() {
        try {
            dismiss()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Asks before closing only when there is an unsent draft. Text of "  " trims to length 0 and
     * closes at once, while "hi" opens the OK/CANCEL dialog.
     */
    private fun confirmDiscard() {
        try {
            if (!suggestionSubmitted && _binding?.commentInput?.text?.trim()?.length!! > 0) {
                DialogUtils.showCustomDialog(
                    requireActivity(),
                    "",
                    "Do you want to delete suggestions draft?",
                    false,
                    "OK",
                    "CANCEL",
                    object : DialogCallback {
                        // OK closes the sheet and drops the draft. CANCEL only closes the dialog,
                        // leaving the sheet and its text in place.
                        override fun onPositiveClick() {
                            this@FeedbackSuggestionSheet.dismiss()
                        }

                        override fun onNegativeClick() {
                        }
                    })
            } else {
                dismiss()
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * An empty or whitespace-only entry is not sent. titleText is shown again as the empty-text
     * notice, the same view that afterTextChanged toggles.
     */
    private fun onSubmitClicked(view: View) {
        if (_binding?.commentInput?.text.toString().isNotBlank()) {
            _binding?.titleText?.visibility = View.GONE
            submitSuggestion()
        } else {
            // Text Cant be Empty!
            _binding?.titleText?.visibility = View.VISIBLE
        }
    }

    private fun onCancelClicked(view: View) {
        confirmDiscard()
    }

    private fun submitSuggestion() {
        try {
            val request = FeedBackRequest()
            request.user_id = AppPreferences.getInstance().getUserId(requireActivity())
            // The suggestion is sent trimmed, so " good app " becomes "good app".
            request.suggestion = _binding?.commentInput?.text?.trim().toString()

            // Observing with viewLifecycleOwner ties the observer to the view, so it stops after
            // onDestroyView. Each submit click starts another observation of what
            // fetchRecommendations returns.
            viewModel.fetchRecommendations(ApiPostRequest(request))
                .observe(viewLifecycleOwner) { result ->
                    handleSubmitResult(result)
                }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * LOADING swaps the submit button for the progress bar. SUCCESS with status true swaps the
     * form for the rating row. Every other reply shows a toast and closes the sheet.
     */
    private fun handleSubmitResult(result: Resource<*>) {
        try {
            when (result.status) {
                Resource.Status.LOADING -> {
                    try {
                        _binding?.loadingBar?.visibility = View.VISIBLE
                        // INVISIBLE, unlike GONE, keeps the button's space, so the layout does not
                        // shift while loading.
                        _binding?.submitButton?.visibility = View.INVISIBLE
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                }
                Resource.Status.SUCCESS -> {
                    try {
                        _binding?.submitButton?.visibility = View.VISIBLE
                        // If data is not a SaveUserIntentResponse, the cast throws and the catch
                        // below logs the error and closes the sheet.
                        val response = result.data as SaveUserIntentResponse?
                        if (response != null) {
                            if (response.status == true) {
                                // From this point confirmDiscard closes without asking, since the
                                // draft has been sent.
                                suggestionSubmitted = true
                                _binding?.ratingRow?.visibility = View.VISIBLE
                                _binding?.formGroup?.visibility = View.INVISIBLE
                            } else {
                                // A refusal without a message closes the sheet with no toast.
                                if (!response.message.isNullOrEmpty()) {
                                    AppUtils.showToast(requireActivity(), response.message)
                                }
                                dismissSheet()
                            }
                        } else {
                            AppUtils.showToast(requireActivity(), "Something went wrong!")
                            dismissSheet()
                        }
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                        dismissSheet()
                    }
                }
                Resource.Status.ERROR -> {
                    try {
                        // The Resource's message goes to the toast as it is, before the sheet
                        // closes.
                        AppUtils.showToast(requireActivity(), result.message)
                        dismissSheet()
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                }
                else -> {
                    // Do Nothing!
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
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
        _binding = BottomSheetFeedbackBinding.inflate(inflater, container, false)

        try {
            _binding?.submitButton?.setOnClickListener {
                onSubmitClicked(it)
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

        try {
            _binding?.closeButton?.setOnClickListener {
                onCancelClicked(it)
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

        try {
            // The fragment itself is the TextWatcher, so afterTextChanged runs on every edit of
            // commentInput.
            _binding?.commentInput?.addTextChangedListener(this)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

        return _binding?.root
    }

    /**
     * The binding is cleared because the view can be destroyed while the fragment lives on. After
     * this, the ?. calls on _binding do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val dialog = dialog
            // Looks up the Material sheet container by its id to reach its behavior. Turning off
            // isHideable stops a downward swipe from hiding the sheet.
            val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(
                bottomSheet!!
            )
            behavior.isHideable = false

            // Keep the sheet open on back press and on touches outside it
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // Do Nothing!
    }

    override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // Do Nothing!
    }

    /**
     * Keeps the empty-text notice in step with typing. "a " trims to length 1 and hides titleText,
     * and clearing the field shows it again.
     */
    override fun afterTextChanged(text: Editable?) {
        try {
            if (text?.trim()?.length!! > 0) {
                _binding?.titleText?.visibility = View.GONE
            } else {
                _binding?.titleText?.visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }
}
