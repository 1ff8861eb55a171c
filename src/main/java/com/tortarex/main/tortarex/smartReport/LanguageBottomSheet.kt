/*
 * Offers a bottom sheet where the user picks a language from a radio group and hands the choice to
 * the host activity. Each change in the radio group stores the checked button's label in
 * selectedLanguage; the confirm button passes that label to the host's LanguageListener, and the
 * back button dismisses the sheet. The host must implement LanguageListener, or attaching fails.
 */
package com.tortarex.main.tortarex.smartReport

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.OptionSelectionBinding
import com.tortarex.main.tortarex.smartReport.models.VideoReportResponse

class LanguageBottomSheet : BottomSheetDialogFragment() {

    private var binding: OptionSelectionBinding? = null
    /**
     * Sent as-is when the user confirms without checking any option.
     */
    private var selectedLanguage: String = "English"
    private var answers: ArrayList<VideoReportResponse.Questions>? = null
    private var listener: LanguageListener? = null

    fun interface LanguageListener {
        fun onLanguageSelected(language: String?)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    private fun onLanguageChecked(group: RadioGroup, checkId: Int) {
        // findViewById returns null for an id of -1, which RadioGroup reports when the check is
        // cleared; the previous choice is then kept.
        val button = group.findViewById<RadioButton>(checkId) ?: return
        if (button.isChecked) {
            // The label text itself is what the host receives, so changing the button text in the
            // layout changes the value delivered.
            selectedLanguage = button.text.toString()
        }
    }

    private fun onConfirmClick(view: View?) {
        // Confirming does not dismiss the sheet; closing it is left to the host.
        listener?.onLanguageSelected(selectedLanguage)
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is LanguageListener) {
            // Unlike HerbvedFragment, a host without the listener is rejected at attach time
            // rather than logged.
            throw RuntimeException("LanguageListener")
        }
        this.listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Stays null when the sheet is not created through newInstance.
            answers = it.getParcelableArrayList<VideoReportResponse.Questions>(
                ARG_ANSWERS
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            // If inflation fails, the exception is logged and onCreateView returns null, leaving
            // the sheet without content.
            this.binding = DataBindingUtil.inflate<OptionSelectionBinding?>(
                inflater,
                R.layout.language_bottom_sheet_fragment,
                container,
                false
            )
            binding?.optionGroup?.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
                this.onLanguageChecked(
                    group,
                    checkedId
                )
            }
            binding?.nextButton?.setOnClickListener { view: View? -> this.onConfirmClick(view) }
            binding?.backButton?.setOnClickListener { view: View? -> this.onCancelClick(view) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return binding?.root
    }

    companion object {
        const val ARG_ANSWERS: String = "answers"

        fun newInstance(answers: ArrayList<VideoReportResponse.Questions>?): LanguageBottomSheet {
            val fragment = LanguageBottomSheet()
            val args = Bundle()
            args.putParcelableArrayList(
                ARG_ANSWERS,
                answers
            )
            fragment.setArguments(args)
            return fragment
        }
    }
}
