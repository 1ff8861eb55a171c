/*
 * Shows an IndiGo BluChip screen that either displays an already linked member ID with an unlink
 * action or offers an input for linking a new ID, depending on the data passed in the arguments.
 * onCreateView inflates the binding, applies the arguments through bindIndigoData, and wires the
 * text watcher and the click listeners. Both link and unlink taps go through verifyMember, which
 * builds an IndigoVerifyRequest and hands each view model emission to handleVerifyResult. The
 * memberId field is set from the arguments and sent only when unlinking, while linking sends the
 * typed text. The status card switches between showSuccessStyle and showErrorMessage with
 * setErrorStyle, and clearInputError undoes the input box error look.
 */
package com.tortarex.main.tortarex.indigo

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.IndigoDelinkBinding
import com.tortarex.main.tortarex.indigo.models.IndigoResponse
import com.tortarex.main.tortarex.indigo.models.IndigoVerifyRequest
import com.tortarex.main.tortarex.indigo.models.IndigoVerifyResponse
import com.tortarex.main.tortarex.indigo.ui.FaqBottomSheet
import com.tortarex.main.tortarex.indigo.ui.TncBottomSheet
import com.tortarex.main.tortarex.ui.repositories.Resource

/**
 * Fragment for handling IndiGo BluChip ID validation, linking and unlinking.
 */
class IndigoBluChipFragment : Fragment() {

    companion object {
        /** Create fragment with Indigo response data in args. */
        fun newInstance(data: IndigoResponse.Data): IndigoBluChipFragment {
            val fragment = IndigoBluChipFragment()
            fragment.arguments = Bundle().apply {
                // The "indigo_data" key must match the key read back in onCreateView, or the
                // fragment starts with no data.
                putParcelable("indigo_data", data)
            }
            return fragment
        }
    }

    // ---------------------------------------------------------------------
    // Member variables
    // ---------------------------------------------------------------------

    private var binding: IndigoDelinkBinding? = null
    /**
     * Filled only by bindIndigoData from the arguments; when no data arrives it stays null, and an
     * unlink request then carries a null member_id.
     */
    private var memberId: String? = null

    /** Fragment-scoped view model. */
    private val viewModelHolder: IndigoViewModel by viewModels()

    // ---------------------------------------------------------------------
    // Lifecycle
    // ---------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every later access goes through binding?., so a missing binding silently skips the UI
        // work instead of throwing.
        binding = IndigoDelinkBinding.inflate(inflater)

        try {
            // A null result skips bindIndigoData, leaving memberId null and the layout
            // visibilities as inflated.
            val data = arguments?.getParcelable<IndigoResponse.Data>("indigo_data")
            data?.let { bindIndigoData(it) }
            setEditTextHint()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            binding?.indigoMemberId?.apply {
                try {
                    // The custom end icon acts as a clear button; it starts hidden and only
                    // setErrorStyle makes it visible after a failed link.
                    endIconMode = TextInputLayout.END_ICON_CUSTOM
                    endIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_close)
                    isEndIconVisible = false
                    // Clearing the text also fires the watcher below, which disables the link
                    // button because the trimmed text is now empty.
                    setEndIconOnClickListener {
                        try {
                            clearInputError()
                            binding?.indigoEId?.text?.clear()
                            showSuccessStyle("IndiGo BluChips will be credited after successful booking.")
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        // Enable/disable link button while typing
        binding?.indigoEId?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                try {
                    // Only the trimmed length counts, so " 12345678 " has 8 characters and keeps
                    // the button disabled, while "123456789" enables it.
                    val text = s?.toString()?.trim().orEmpty()
                    if (text.isNotEmpty() && text.length >= 9) {
                        binding?.btnLinkIndigo?.isEnabled = true
                        // Each qualifying keystroke resets the status card to the default message
                        // and clears any earlier error styling.
                        showSuccessStyle("IndiGo BluChips will be credited after successful booking.")
                        clearInputError()
                    } else {
                        binding?.btnLinkIndigo?.isEnabled = false
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        })

        binding?.btnLinkIndigo?.setOnClickListener {
            try {
                val input = binding?.indigoEId?.text?.trim()
                // The click handler checks only for non-empty input; the nine-character minimum is
                // enforced by the button's enabled state from the watcher.
                if (input.isNullOrEmpty()) return@setOnClickListener
                verifyMember(true)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        binding?.ivBack?.setOnClickListener {
            try { requireActivity().finish() } catch (e: Exception) { AppUtils.logException(e) }
        }

        // Unlinking sends the stored memberId from the arguments, not the text in the input field.
        binding?.tvDeLinkIndigo?.setOnClickListener {
            try { verifyMember(false) } catch (e: Exception) { AppUtils.logException(e) }
        }

        return binding?.root
    }

    // ---------------------------------------------------------------------
    // UI helpers
    // ---------------------------------------------------------------------

    private fun showSuccessStyle(message: String?) {
        try {
            // The teal used here matches the colour that highlights the member ID in the link
            // success text.
            binding?.tvMsgStatus?.visibility = View.VISIBLE
            binding?.tvMsg?.setCardBackgroundColor(Color.parseColor("#E7FDFE"))
            binding?.tvMsgStatus?.setCardBackgroundColor(Color.parseColor("#00A0A8"))
            binding?.tvStatus?.setTextColor(Color.parseColor("#00A0A8"))
            binding?.tvStatus?.text = message
        } catch (e: Exception) { AppUtils.logException(e) }
    }

    private fun clearInputError() {
        try {
            binding?.indigoMemberId?.apply {
                try {
                    // Removes the error text, hides the clear icon and restores the white box and
                    // colorPrimary stroke that setErrorStyle replaced.
                    error = null
                    isEndIconVisible = false
                    setBoxBackgroundColor(ContextCompat.getColor(context, R.color.white))
                    setBoxStrokeColor(ContextCompat.getColor(context, R.color.colorPrimary))
                } catch (e: Exception) { AppUtils.logException(e) }
            }
        } catch (e: Exception) { AppUtils.logException(e) }
    }

    private fun setEditTextHint() {
        try {
            val hint = "Enter your IndiGo BluChip ID"
            val spannableString = SpannableString(hint)
            // The true flag makes the size 12dp, so the hint is drawn at that size whatever text
            // size the field uses.
            spannableString.setSpan(AbsoluteSizeSpan(12, true), 0, hint.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding?.indigoEId?.hint = spannableString
        } catch (e: Exception) { AppUtils.logException(e) }
    }

    // ---------------------------------------------------------------------
    // Verification
    // ---------------------------------------------------------------------

    private fun verifyMember(isLink: Boolean) {
        try {
            val request = IndigoVerifyRequest()
            // City and user ID come from stored preferences, so the request depends on them being
            // saved before this screen opens.
            request.city = AppPreferences.getInstance().getCity(requireActivity())
            request.user_id = AppPreferences.getInstance().getUserId(requireActivity())
            if (isLink) {
                val memberIdText = binding?.indigoEId?.text?.trim()
                // Reached only from the link button after the non-empty check, so this is the
                // trimmed typed ID.
                request.member_id = memberIdText.toString()
            } else {
                request.member_id = memberId
            }
            // The same request type serves both operations; link = false asks for unlinking.
            request.link = isLink

            // Each tap registers an observer tied to the view lifecycle, so observation stops when
            // the view is destroyed.
            viewModelHolder.verifyIndigo(request).observe(viewLifecycleOwner) { resource: Resource<IndigoVerifyResponse> ->
                handleVerifyResult(isLink, request, resource)
            }
        } catch (e: Exception) { AppUtils.logException(e) }
    }

    private fun handleVerifyResult(
        isLink: Boolean,
        request: IndigoVerifyRequest,
        resource: Resource<IndigoVerifyResponse>
    ) {
        try {
            when (resource.status) {
                // The progress dialog opened here is dismissed in the SUCCESS and ERROR branches.
                Resource.Status.LOADING -> {
                    try { AppUtils.showProgressDialog(requireActivity(), "Please wait", R.color.white) } catch (e: Exception) { AppUtils.logException(e) }
                }
                Resource.Status.SUCCESS -> {
                    AppUtils.dismissProgressDialog()
                    // A success without a body only closes the dialog and leaves the screen
                    // unchanged.
                    val data = resource.data ?: return
                    if (data.status == true) {
                        if (isLink) {
                            binding?.tvLinkIndigo?.visibility = View.VISIBLE
                            // For an ID "ABC123", indexOf returns 18 and end is 24, so exactly the
                            // ID is coloured; indexOf uses the first match in the sentence.
                            request.member_id?.let { memberId ->
                                val text = "IndiGo BluChip ID $memberId linked successfully."
                                val spannableString = SpannableString(text)
                                val start = text.indexOf(memberId)
                                val end = start + memberId.length
                                spannableString.setSpan(
                                    ForegroundColorSpan(Color.parseColor("#00A0A8")),
                                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                binding?.tvLinkSuccess?.text = spannableString
                            }
                            // After a successful link, both the input layout and the linked member
                            // layout are hidden, leaving only the success text.
                            binding?.delinkLayout?.visibility = View.GONE
                            binding?.delinkMemberLayout?.visibility = View.GONE
                        } else {
                            // After a successful unlink, the link input is shown again so a new ID
                            // can be entered.
                            binding?.delinkLayout?.visibility = View.VISIBLE
                            binding?.delinkMemberLayout?.visibility = View.GONE
                            binding?.tvLinkIndigo?.visibility = View.GONE
                        }
                    } else {
                        // A rejected request shows the server message inline under the input when
                        // linking, but in an alert dialog when unlinking.
                        val message = data.message
                        if (!message.isNullOrEmpty()) {
                            if (isLink) {
                                setErrorStyle()
                                showErrorMessage(message)
                            } else {
                                AppUtils.showAlert(requireActivity(), message)
                            }
                        } else {
                            // With no message to show, the status card is hidden instead of
                            // keeping stale text.
                            binding?.tvMsgStatus?.visibility = View.GONE
                        }
                    }
                }
                // Transport or server errors get one generic alert, whichever operation was
                // attempted.
                Resource.Status.ERROR -> {
                    try { AppUtils.dismissProgressDialog() } catch (e: Exception) { AppUtils.logException(e) }
                    try { AppUtils.showAlert(requireActivity(), "Something went wrong. Please try again") } catch (e: Exception) { AppUtils.logException(e) }
                }
            }
        } catch (e: Exception) { AppUtils.logException(e) }
    }

    /**
     * Red counterpart of showSuccessStyle; it fills the same card and text views, so whichever
     * runs last decides what is shown.
     */
    private fun showErrorMessage(message: String) {
        binding?.tvMsgStatus?.visibility = View.VISIBLE
        binding?.tvMsg?.setCardBackgroundColor(Color.parseColor("#FDE2E2"))
        binding?.tvMsgStatus?.setCardBackgroundColor(Color.parseColor("#E00404"))
        binding?.tvStatus?.setTextColor(Color.parseColor("#E00404"))
        binding?.tvStatus?.text = message
    }

    /**
     * Turns the input box red and shows the clear icon, whose click handler runs clearInputError
     * to reverse this.
     */
    private fun setErrorStyle() {
        try {
            binding?.indigoMemberId?.apply {
                try {
                    isEndIconVisible = true
                    setBoxBackgroundColor(Color.parseColor("#FDF0F0"))
                    setBoxStrokeColor(ContextCompat.getColor(context, R.color.red_color))
                } catch (e: Exception) { AppUtils.logException(e) }
            }
        } catch (e: Exception) { AppUtils.logException(e) }
    }

    /**
     * Stores the member ID, loads the banner, sets the FAQ and terms listeners, and picks which
     * layout is visible.
     */
    private fun bindIndigoData(data: IndigoResponse.Data) {
        try {
            memberId = data.memberId

            // Load secondary banner
            try {
                // The banner is loaded only when a URL string is present; otherwise the image view
                // keeps its layout default.
                if (!data.secondaryBanner.isNullOrEmpty()) {
                    binding?.bgIndigo?.let {
                        Glide.with(requireActivity()).load(Uri.parse(data.secondaryBanner)).into(it)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // FAQ click
            try {
                binding?.tvFaq?.setOnClickListener {
                    // The listeners capture this data object, so taps always use the data bound
                    // when the view was created.
                    val faqList = data.faq
                    // A null or empty FAQ list makes the tap do nothing.
                    if (!faqList.isNullOrEmpty()) {
                        FaqBottomSheet.newInstance(faqList)
                            .show(childFragmentManager, "FaqDialogFragment")
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                binding?.tvBenefit?.setOnClickListener {
                    val tncUrl = data.indigoTnc
                    // Only a null terms URL is skipped; any non-null value is passed to the sheet.
                    if (tncUrl != null) {
                        TncBottomSheet.newInstance(tncUrl)
                            .show(childFragmentManager, "FaqTermsFragment")
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // An existing member ID shows the linked layout with the unlink action; otherwise the
            // link input layout is shown, and the success text is hidden in both cases.
            if (!memberId.isNullOrEmpty()) {
                binding?.delinkMemberLayout?.visibility = View.VISIBLE
                binding?.delinkLayout?.visibility = View.GONE
                binding?.tvLinkIndigo?.visibility = View.GONE
                binding?.tvMemberId?.text = "Indigo BluChip ID - $memberId"
            } else {
                binding?.delinkMemberLayout?.visibility = View.GONE
                binding?.delinkLayout?.visibility = View.VISIBLE
                binding?.tvLinkIndigo?.visibility = View.GONE
            }
        } catch (e: Exception) { AppUtils.logException(e) }
    }
}
