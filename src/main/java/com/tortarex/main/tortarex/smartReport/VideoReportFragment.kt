/*
 * Loads the questions of a video report for the given report id and lists them in a RecyclerView
 * through QuestionsAdapter. onCreateView builds the request from the stored user id and the id
 * argument, then observes the view model's LiveData with the view lifecycle owner. Each Resource
 * update goes to handleResponse, which sets the progress bar and then either fills the list or
 * shows a toast. The host activity must implement QuestionsAdapter.AnswersChangedListener. That
 * listener is handed to the adapter, so answer changes reach the activity.
 */
package com.tortarex.main.tortarex.smartReport

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.FragmentPreEvaluationQuestionsBinding
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.smartReport.models.VideoReportRequest
import com.tortarex.main.tortarex.smartReport.models.VideoReportResponse
import com.tortarex.main.tortarex.smartReport.viewModels.SmartReportDetailViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.ui.repositories.Resource.Status

class VideoReportFragment : Fragment() {

    private var listener: QuestionsAdapter.AnswersChangedListener? = null
    private var binding: FragmentPreEvaluationQuestionsBinding? = null
    /**
     * Throws outside the view's lifetime. handleResponse and setupQuestions wrap each use in try,
     * so a late update is only logged.
     */
    private val requireBinding: FragmentPreEvaluationQuestionsBinding
        get() = binding!!
    private var adapter: QuestionsAdapter? = null
    private val viewModel: SmartReportDetailViewModel by viewModels()

    companion object Factory {
        fun newInstance(reportId: String?): VideoReportFragment {
            val fragment = VideoReportFragment()
            val bundle = Bundle()
            bundle.putString("report_id", reportId)
            fragment.arguments = bundle
            return fragment
        }

        // Receives the fragment explicitly and is called only from the observer in fetchReport.
        private fun handleResponse(fragment: VideoReportFragment, it: Resource<*>) {
            when (it.status) {
                Status.LOADING -> {
                    try {
                        fragment.requireBinding.progressBar.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Status.SUCCESS -> {
                    val response = it.data as VideoReportResponse?
                    try {
                        fragment.requireBinding.progressBar.visibility = View.GONE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    // status is compared with true, so a null status counts as failure and goes to
                    // the message branch.
                    if (response != null && response.status == true) {
                        val data = response.data
                        // A missing or empty question list leaves the list unchanged and shows no
                        // message.
                        if (data != null && data.questions.isNotEmpty()) {
                            fragment.setupQuestions(data.questions)
                        }
                    } else {
                        try {
                            // A null response or null message shows nothing.
                            response?.message?.let { it1 ->
                                AppUtils.showToast(
                                    fragment.requireActivity(),
                                    it1
                                )
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                }

                Status.ERROR -> {
                    try {
                        // The toast and the progress-bar update each have their own try, so a
                        // failure in one does not skip the other.
                        it.message?.let { it1 -> AppUtils.showToast(fragment.requireActivity(), it1) }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    try {
                        fragment.requireBinding.progressBar.visibility = View.GONE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                else -> {
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws instead of leaving the listener null, so a host without the interface fails at
        // attach time.
        if (context is QuestionsAdapter.AnswersChangedListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement VideoQuestionAdapter.QuestionsListener")
        }
    }

    private fun fetchReport(reportId: String?) {
        val reportRequest = VideoReportRequest()
        reportRequest.user_id =
            AppPreferences.getInstance().getUserId(requireActivity())
        reportRequest.report_id = reportId
        reportRequest.question_flag = true
        // Observing with the view lifecycle owner stops updates once the view is destroyed, which
        // keeps handleResponse away from a null binding.
        viewModel.fetchReport(ApiPostRequest(reportRequest)).observe(viewLifecycleOwner) {
            handleResponse(this, it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPreEvaluationQuestionsBinding.inflate(inflater, container, false)
        // A missing argument gives null, which is passed into the request unchanged.
        val reportId = arguments?.getString("report_id")
        fetchReport(reportId)
        return requireBinding.root
    }

    private fun setupQuestions(questions: ArrayList<VideoReportResponse.Questions>) {
        try {
            // Each successful response with questions builds a new adapter that replaces the
            // previous one.
            adapter = QuestionsAdapter(requireActivity(), questions, listener)
            requireBinding.questionList.isNestedScrollingEnabled = false
            requireBinding.questionList.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            requireBinding.questionList.adapter = adapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so that requireBinding throws rather than holding the destroyed view.
        binding = null
    }
}
