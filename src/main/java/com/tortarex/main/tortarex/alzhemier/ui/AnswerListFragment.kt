/*
 * Shows one questionnaire item as question text above a list of selectable answers, and picks the
 * adapter and layout manager from the item's inputType. newInstance packs the item and its
 * position into the arguments Bundle. onCreateView inflates the binding, unpacks those arguments,
 * derives questionId and calls bindQuestion, which hands the answers to bindAnswerList. The
 * hosting activity is captured in onAttach as an AlzheimerCallback and passed to every adapter,
 * along with the position, questionId and selectionType. Failures at each step are logged through
 * AppUtils.logException instead of being thrown.
 */
package com.tortarex.main.tortarex.alzhemier.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexboxLayoutManager
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.alzhemier.adapters.AnimalAdapter
import com.tortarex.main.tortarex.alzhemier.adapters.AnswerAdapter
import com.tortarex.main.tortarex.alzhemier.adapters.ImageAdapter
import com.tortarex.main.tortarex.alzhemier.adapters.NumberAdapter
import com.tortarex.main.tortarex.alzhemier.interfaces.AlzheimerCallback
import com.tortarex.main.tortarex.alzhemier.models.AlzhemierQuestionResponse
import com.tortarex.main.tortarex.databinding.AlzheimerQuestionFragmentBinding

class AnswerListFragment : Fragment() {
    private var questionnaire: AlzhemierQuestionResponse.Questionnaire? = null
    private var listener: AlzheimerCallback? = null
    private var binding: AlzheimerQuestionFragmentBinding? = null
    /**
     * Read back with getInt, so it is 0 when newInstance got a null position and never stored the
     * key.
     */
    private var answerPosition: Int? = null
    private var questionId: String? = null

    companion object {
        fun newInstance(questionnaire: AlzhemierQuestionResponse.Questionnaire?, position: Int?): AnswerListFragment {
            val fragment = AnswerListFragment()
            val args = Bundle()
            args.putParcelable("al_q_data", questionnaire)
            if (position != null) {
                args.putInt("al_q_position_data", position)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Needs binding to be inflated first, since both steps write into its views. Each step has its
     * own try, so a failure while setting the text still lets the answers bind.
     */
    private fun bindQuestion(data: AlzhemierQuestionResponse.Questionnaire?) {
        data?.let {
            try {
                if (!it.question.isNullOrEmpty()) {
                    binding?.emptyText?.text = it.question
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }  //Bind Options
            try {
                if (!it.answers.isNullOrEmpty()) {
                    // Null entries are dropped and a null selectionType becomes an empty string
                    // before the answers reach the adapter. A null or empty answers list leaves
                    // the list unbound.
                    bindAnswerList(
                        ArrayList(it.answers!!.filterNotNull()),
                        it.selectionType ?: "",
                        it.inputType
                    )
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    private fun bindAnswerList(
        options: ArrayList<AlzhemierQuestionResponse.Answers>,
        selectionType: String,
        inputType: String?
    ) {
        // Each branch pairs an adapter with a layout: image_grid uses 3 columns, number_grid uses
        // 4 vertical columns, and grid uses a flexbox layout. Anything else gets a single vertical
        // list, including a null inputType, because equals on a null String? returns false here.
        try {
            if (inputType.equals("image_grid")) {
                val imageAdapter = ImageAdapter(requireActivity(), options, answerPosition, listener, questionId, selectionType)
                binding?.questionList?.layoutManager = GridLayoutManager(requireActivity(), 3)
                binding?.questionList?.adapter = imageAdapter
            } else if (inputType.equals("number_grid")) {
                val numberAdapter = NumberAdapter(requireActivity(), options, answerPosition, listener, questionId, selectionType)
                binding?.questionList?.layoutManager = GridLayoutManager(requireActivity(), 4, LinearLayoutManager.VERTICAL, false)
                binding?.questionList?.adapter = numberAdapter
            } else if (inputType.equals("grid")) {
                val flexboxLayoutManager = FlexboxLayoutManager(requireActivity())
                flexboxLayoutManager.setFlexDirection(0)
                flexboxLayoutManager.setJustifyContent(2)
                flexboxLayoutManager.setFlexWrap(1)
                val animalAdapter = AnimalAdapter(requireActivity(), options, answerPosition, listener, questionId, selectionType)
                binding?.questionList?.layoutManager = flexboxLayoutManager
                binding?.questionList?.adapter = animalAdapter
            } else {
                val adapter = AnswerAdapter(requireActivity(), options, answerPosition, listener, questionId, selectionType)
                binding?.questionList?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                binding?.questionList?.adapter = adapter
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the context is not an AlzheimerCallback, listener stays null: the exception
            // raised below is caught and only logged, and the adapters then receive a null
            // listener.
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
        // Stays null if inflation or argument reading throws, and in that case the fragment has no
        // view.
        var rootView: View? = null
        try {
            // The binding is inflated before the arguments are read so that bindQuestion below can
            // write into its views.
            binding = AlzheimerQuestionFragmentBinding.inflate(inflater)
            arguments?.let {
                questionnaire = it.getParcelable("al_q_data")
                answerPosition = it.getInt("al_q_position_data")
            }

            questionnaire?.let {
                try {
                    // Kotlin's toString on a null id gives the text "null", so questionId is
                    // non-null whenever a questionnaire exists.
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
