/*
 * Shows one questionnaire item as a title, a picture and a free-text field, and reports typed text
 * to the hosting activity. newInstance stores the item and its position in the arguments.
 * onCreateView inflates the binding, reads the arguments back and, only when a questionnaire is
 * present, sets questionId and calls bindQuestion. bindQuestion sets the title, loads the first
 * answer's imageUrl with Glide, and installs the text watcher that sends each edit to the
 * AlzheimerCallback captured in onAttach.
 */
package com.tortarex.main.tortarex.alzhemier.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.alzhemier.interfaces.AlzheimerCallback
import com.tortarex.main.tortarex.alzhemier.models.AlzhemierQuestionResponse
import com.tortarex.main.tortarex.databinding.AlzheimerObjectNameFragmentBinding

class ImageQuestionFragment : Fragment() {
    private var questionnaire: AlzhemierQuestionResponse.Questionnaire? = null
    private var listener: AlzheimerCallback? = null
    private var binding: AlzheimerObjectNameFragmentBinding? = null
    /**
     * This is 0 when newInstance got a null position, because getInt returns 0 for a missing key.
     */
    private var answerPosition: Int? = null
    private var questionId: String? = null

    companion object {
        fun newInstance(questionnaire: AlzhemierQuestionResponse.Questionnaire?, position: Int?): ImageQuestionFragment {
            val fragment = ImageQuestionFragment()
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
                    binding?.titleText?.text = data.question
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // Only the first answer supplies an image and the others are ignored. The Glide load
            // is skipped when the binding has no iconImage.
            try {
                if (!data.answers.isNullOrEmpty()) {
                    val string = data.answers!![0]?.imageUrl
                    val img = binding?.iconImage
                    if (img != null) {
                        Glide.with(requireActivity()).load(Uri.parse(string.toString())).into(img)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            //Set input field text listener
            binding?.inputField?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Runs after every edit: the trimmed text is sent with answerPosition and
                // questionId, so " cat " goes as ["cat"], and blank input sends an empty list. The
                // watcher is installed only when bindQuestion runs with a non-null questionnaire.
                override fun afterTextChanged(s: Editable?) {
                    try {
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
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the context is not an AlzheimerCallback, listener stays null: the exception is
            // caught and logged, and onResult calls are then skipped.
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
            // Inflated before bindQuestion runs, since every view it touches, inputField included,
            // comes from this binding.
            binding = AlzheimerObjectNameFragmentBinding.inflate(inflater)
            arguments?.let {
                questionnaire = it.getParcelable("al_q_data")
                answerPosition = it.getInt("al_q_position_data")
            }

            questionnaire?.let {
                try {
                    // A null id becomes the text "null" through Kotlin's toString, so questionId
                    // is set whenever a questionnaire exists.
                    questionId = questionnaire?.id.toString()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                //Bind Question
                bindQuestion(questionnaire)
            }

            rootView = binding?.root
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return rootView
    }
}
