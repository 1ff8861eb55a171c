/*
 * Shows one questionnaire item as a label and a text field, and reports what the user types to the
 * hosting activity. newInstance stores the item and its position in the arguments. onCreateView
 * inflates the binding, reads the arguments back, sets questionId and the label, then attaches a
 * TextWatcher to dateInput. After every edit the watcher calls the AlzheimerCallback captured in
 * onAttach with the position, the current answer list and questionId.
 */
package com.tortarex.main.tortarex.alzhemier.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.alzhemier.interfaces.AlzheimerCallback
import com.tortarex.main.tortarex.alzhemier.models.AlzhemierQuestionResponse
import com.tortarex.main.tortarex.databinding.AlzhemierDateFragmentBinding

class HealthQuestionFragment : Fragment() {
    private var questionnaire: AlzhemierQuestionResponse.Questionnaire? = null
    private var binding: AlzhemierDateFragmentBinding? = null
    private var listener: AlzheimerCallback? = null
    /**
     * This is 0 when newInstance got a null position, since getInt falls back to 0 for a missing
     * key.
     */
    private var answerPosition: Int? = null
    private var questionId: String? = null

    companion object {
        fun newInstance(questionnaire: AlzhemierQuestionResponse.Questionnaire?, position: Int?): HealthQuestionFragment {
            val fragment = HealthQuestionFragment()
            val args = Bundle()
            args.putParcelable("al_q_data", questionnaire)
            if (position != null) {
                args.putInt("al_q_position_data", position)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private fun bindQuestion(data: AlzhemierQuestionResponse.Questionnaire?) {
        if (data != null) {
            try {
                if (!data.question.isNullOrEmpty()) {
                    binding?.labelText?.text = data.question
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Without the callback, listener stays null: the exception is caught and logged, and
            // the watcher's onResult call is then skipped.
            if (context is AlzheimerCallback) {
                listener = context
            } else {
                throw RuntimeException(context.toString() + " must implement AlzhemierAnswerListener")
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var rootView: View? = null
        try {
            binding = AlzhemierDateFragmentBinding.inflate(inflater)
            // Read after inflation so that bindQuestion can fill labelText. The label keeps its
            // layout text when question is null or empty.
            arguments?.let {
                questionnaire = it.getParcelable("al_q_data")
                answerPosition = it.getInt("al_q_position_data")
            }

            questionnaire?.let {
                try {
                    questionId = questionnaire?.id.toString()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                //Bind Question
                bindQuestion(questionnaire)
            }

            // Attached whether or not a questionnaire was supplied, so edits are reported even
            // when questionId is null.
            binding?.dateInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    try {
                        // Trimming means input such as "  1990 " is sent as ["1990"]. Blank or
                        // whitespace-only input sends an empty list, so clearing the field also
                        // reports that there is no answer.
                        val text = s?.trim()?.toString()
                        val list = ArrayList<String>()
                        if (!text.isNullOrEmpty()) {
                            list.add(text)
                        }
                        listener?.onResult(answerPosition, list, questionId)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

            })

            rootView = binding?.root
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return rootView
    }
}
