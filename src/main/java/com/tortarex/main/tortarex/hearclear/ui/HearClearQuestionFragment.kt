/*
 * Shows one screening question with its answer choices, built from a parcelable question and a
 * position that newInstance places in the arguments. onAttach requires the host to implement
 * AnswerAdapter.AnswerSelectListener. Because attach precedes view creation, that listener is set
 * before any adapter is built. onCreateView reads the arguments and records the question id, then
 * bindQuestion sets the title, fills the answer list and picks an icon by the saved gender. The
 * list's AnswerAdapter receives the host listener, the position and the question id.
 */
package com.tortarex.main.tortarex.hearclear.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.HearClearQuestionFragmentBinding
import com.tortarex.main.tortarex.hearclear.adapter.AnswerAdapter
import com.tortarex.main.tortarex.hearclear.models.HearClearQuestionResponse

class HearClearQuestionFragment : Fragment() {

    private var questionData: HearClearQuestionResponse.Data? = null
    /**
     * This is null only when the fragment has no arguments at all. Otherwise getInt returns 0 for
     * a missing key.
     */
    private var position: Int? = null
    private var listener: AnswerAdapter.AnswerSelectListener? = null
    private var binding: HearClearQuestionFragmentBinding? = null
    private var questionId: String? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener makes attach throw a RuntimeException, so
        // the fragment cannot be shown there.
        if (context is AnswerAdapter.AnswerSelectListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnMyAddressFragListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding = HearClearQuestionFragmentBinding.inflate(inflater)
            questionData = arguments?.getParcelable("q_data")
            // For example, newInstance(data, null) omits the key, so this reads back 0, the same
            // value the first question would have.
            position = arguments?.getInt("q_position_data")
            questionData?.let {
                try {
                    // Must be set before bindQuestion, because setupAnswers hands questionId to
                    // the adapter.
                    questionId = questionData?.id
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                bindQuestion(questionData)
            }

            return binding?.root

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return null
    }

    private fun bindQuestion(questionData: HearClearQuestionResponse.Data?) {
        questionData?.let {
            try {
                if (!questionData.question.isNullOrEmpty()) {
                    binding?.titleText?.text = questionData.question
                }

            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                if (!questionData.answers.isNullOrEmpty()) {
                    // Null entries are dropped before the adapter sees them. For example, ["Yes",
                    // null, "No"] becomes ["Yes", "No"].
                    setupAnswers(ArrayList(questionData.answers!!.filterNotNull()))
                }

            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {

                // "f" or "F" picks the girl icon, and any other stored value picks the boy icon. A
                // null gender leaves the layout's icon unchanged.
                AppPreferences.getInstance().getUserGender(requireActivity())?.let { gender->
                    if (gender.equals("f",true)){
                        binding?.icon?.setImageResource(R.drawable.girl_hear_clear)

                    }else{
                        binding?.icon?.setImageResource(R.drawable.boy_hear_clear)
                    }
                }

            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }


    }

    private fun setupAnswers(answers: ArrayList<String>?) {
        try {
            // Built on each call, so the adapter uses the position and questionId recorded in
            // onCreateView.
            val addressAdapter = AnswerAdapter(requireActivity(), answers, position, listener,questionId)
            val mLayoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            binding?.list?.layoutManager = mLayoutManager
            binding?.list?.adapter = addressAdapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    companion object {
        /**
         * This factory method just instantiate new instance of fragment HearClearQuestionFragment with specified params.
         */
        fun newInstance(data: HearClearQuestionResponse.Data?, position: Int?): HearClearQuestionFragment {
            val f = HearClearQuestionFragment()
            val args = Bundle()
            args.putParcelable("q_data", data)
            // A null position leaves the key out rather than storing a placeholder.
            if (position != null) {
                args.putInt("q_position_data", position)
            }
            f.arguments = args
            return f
        }
    }

}
