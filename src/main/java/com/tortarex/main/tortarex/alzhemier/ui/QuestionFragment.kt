/*
 * Shows one questionnaire question with its answer options in a wrapping flexbox RecyclerView and
 * runs a 30-second countdown. newInstance packs the question and its position into arguments.
 * onCreateView reads them, sets the title and builds an AnimalAdapter that is given the callback,
 * position and question id. Each onResume starts the countdown again. The countdown prints the
 * remaining seconds each tick and calls the host's onComplete when it ends, and stopTimer lets the
 * host cancel it first.
 */
package com.tortarex.main.tortarex.alzhemier.ui

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.flexbox.FlexboxLayoutManager
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.DebugLog
import com.tortarex.main.tortarex.alzhemier.adapters.AnimalAdapter
import com.tortarex.main.tortarex.alzhemier.interfaces.AlzheimerCallback
import com.tortarex.main.tortarex.alzhemier.models.AlzhemierQuestionResponse.Answers
import com.tortarex.main.tortarex.alzhemier.models.AlzhemierQuestionResponse.Questionnaire
import com.tortarex.main.tortarex.databinding.AlzheimerAnimalFragmentBinding

class QuestionFragment : Fragment() {
    private var listener: AlzheimerCallback? = null
    private var binding: AlzheimerAnimalFragmentBinding? = null
    private var questionnaire: Questionnaire? = null
    private var questionId: String? = null
    private var position: Int? = null
    /**
     * At most one countdown is kept; startTimer cancels the previous one before assigning a new
     * one.
     */
    private var timer: CountDownTimer? = null

    private fun showQuestion(questionnaire: Questionnaire?) {
        questionnaire?.let { models ->
            try {
                if (!models.question.isNullOrEmpty()) {
                    binding?.titleText?.text = models.question
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                models.answers?.let {
                    if (it.isNotEmpty()) {
                        // Null entries are dropped and a null selectionType becomes ""; a null or
                        // empty answer list creates no adapter at all.
                        setupAnswers(ArrayList(it.filterNotNull()), models.selectionType ?: "", models.inputType)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

    }

    private fun setupAnswers(
        answers: ArrayList<Answers>,
        selectionType: String?,
        inputType: String?,
    ) {
        try {
            // The adapter gets position, listener and questionId as they stand now, so
            // onCreateView sets questionId before calling showQuestion.
            val animalAdapter = AnimalAdapter(
                requireActivity(),
                answers,
                position,
                listener,
                questionId,
                selectionType ?: ""
            )
            // Direction, justification and wrapping are set with the flexbox library's integer
            // constants.
            val flexboxLayoutManager = FlexboxLayoutManager(requireActivity()).apply {
                setFlexDirection(0)
                setJustifyContent(2)
                setFlexWrap(1)
            }
            binding?.recyclerView?.layoutManager = flexboxLayoutManager
            binding?.recyclerView?.adapter = animalAdapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun startTimer() {
        try {
            timer?.cancel()
            // Runs 30000 ms with 1000 ms ticks; e.g. 29400 ms left shows "Timer: 29s" because the
            // division truncates.
            timer = object : CountDownTimer(30000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    try {
                        binding?.descriptionText?.text = "Timer: ${millisUntilFinished / 1000}s"
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                override fun onFinish() {
                    try {
                        binding?.descriptionText?.text = "Done!"
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    // Called outside the text try block, so the host is notified even if updating
                    // the label threw.
                    listener?.onComplete()
                }
            }.start()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Only cancels the countdown; unlike a natural finish it never calls onComplete.
     */
    fun stopTimer() {
        timer?.cancel()
        DebugLog.debug("debug_gggg", "stopTimer")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (context is AlzheimerCallback) {
                listener = context
            } else {
                // Caught and logged just below, so the listener stays null and the timer's
                // onComplete and the adapter's callback receive nothing.
                throw RuntimeException("$context must implement AlzhemierAnswerListener")
            }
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
        savedInstanceState: Bundle?,
    ): View? {
        try {
            binding = AlzheimerAnimalFragmentBinding.inflate(inflater)
            arguments?.let {
                questionnaire = it.getParcelable("al_q_data")
                // Yields 0 when newInstance was given a null position.
                position = it.getInt("al_q_position_data")
                questionnaire?.let { models ->
                    try {
                        // Must be set before showQuestion so the adapter receives the id.
                        questionId = models.id.toString()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    showQuestion(models)
                }
            }
            return binding?.root
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return null
    }

    override fun onResume() {
        super.onResume()
        try {
            // Each resume restarts the full 30 seconds, since startTimer cancels any running
            // countdown.
            startTimer()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    companion object {
        fun newInstance(
            questionnaire: Questionnaire?,
            position: Int?
        ): QuestionFragment {
            val fragment = QuestionFragment()
            val bundle = Bundle()
            bundle.putParcelable("al_q_data", questionnaire)
            // A null position leaves the key unset, so the reader falls back to 0.
            position?.let {
                bundle.putInt("al_q_position_data", it)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
