/*
 * Screen that collects answers to a report's questions, asks for a language and submits both as a
 * report update. onCreate shows VideoReportFragment for the report id from the intent. The
 * question list reaches this activity through onAnswersChanged, which enables the action button
 * only when every answer is non-empty. The button opens LanguageBottomSheet, and its
 * onLanguageSelected callback runs submitAnswers. That method builds the update from the stored
 * questions and observes the upload; on success it opens VideoReportActivity and closes this
 * screen.
 */
package com.tortarex.main.tortarex.smartReport

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.ActivityPreEvaluationQuestionsBinding
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.smartReport.models.VideoReportResponse
import com.tortarex.main.tortarex.smartReport.models.VideoReportUpdateRequest
import com.tortarex.main.tortarex.smartReport.viewModels.SmartReportDetailViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource

class PreEvaluationQuestionsActivity : BaseActivity(), QuestionsAdapter.AnswersChangedListener,
    LanguageBottomSheet.LanguageListener {
    private var binding: ActivityPreEvaluationQuestionsBinding? = null
    private var viewModel: SmartReportDetailViewModel? = null
    /**
     * Holds the last list passed to onAnswersChanged and stays null until that is called. The
     * language sheet and submitAnswers both read it.
     */
    private var questions: ArrayList<VideoReportResponse.Questions>? = null
    private var reportId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivityPreEvaluationQuestionsBinding.inflate(this.getLayoutInflater())
            this.setContentView(binding?.getRoot())
            viewModel = ViewModelProvider(this).get<SmartReportDetailViewModel>(
                SmartReportDetailViewModel::class.java
            )

            reportId = intent?.getStringExtra("report_id")
            // Pushed only on first creation, because after a recreation the fragment manager
            // restores the fragment already on the back stack, and pushing again would stack a
            // second one.
            if (savedInstanceState == null) pushFragmentWithBackStack(VideoReportFragment.newInstance(reportId))
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        // The button does not submit anything itself. Submission starts only when a language comes
        // back through onLanguageSelected.
        binding?.actionButton?.let { button ->
            button.setOnClickListener { view ->
                showLanguageSheet(this)

            }
        }
    }

    override fun initNavigationAndActionBar() {
        try {
            this.setupActionBar(binding?.toolbar)
            if (getSupportActionBar() != null) {
                getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            setEdge_Edge(findViewById<View?>(R.id.top_view), R.color.white, true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Inflates nothing here but returns true so the menu is shown. onPrepareOptionsMenu hides the
     * cart item if one is present, since findItem gives null when it is absent.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    /**
     * The up arrow acts as back, and every item is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            if (item.getItemId() == android.R.id.home) {
                this.onBackPressed()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        try {
            menu.findItem(R.id.action_cart)?.isVisible = false

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return true
    }

    override fun onAnswersChanged(questions: ArrayList<VideoReportResponse.Questions>?) {

        if (questions != null) {
            this.questions = questions
            // The loop stops at the first empty answer and disables the button; the button ends
            // enabled only if every item passes. Example: answers "yes", "", "no" leave it
            // disabled at the second item. An empty list leaves the button unchanged. A null list
            // changes nothing, not even the stored questions.
            for (questionItem in questions) {
                if (questionItem.answer == null || questionItem.answer.equals(
                        "",
                        ignoreCase = true
                    )
                ) {
                    binding?.actionButton?.isEnabled = false
                    return
                } else {
                    binding?.actionButton?.isEnabled = true
                }
            }
        }
    }

    private fun showLanguageSheet(activity: PreEvaluationQuestionsActivity) {
        try {
            // Passes the current questions, which are still null if onAnswersChanged never ran.
            val bottomSheet = LanguageBottomSheet.newInstance(activity.questions)

            bottomSheet.show(activity.supportFragmentManager, "language_bottom_Sheet")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    override fun onLanguageSelected(language: String?) {
        submitAnswers(language)
    }

    /**
     * Copies each question's text, answer and id into an update model. If questions is null, the
     * !! throws, the error is logged and an empty list is sent.
     */
    private fun submitAnswers(language: String?) {
        val list = ArrayList<VideoReportUpdateRequest.Questions>()
        try {
            for (question in questions!!) {
                val model = VideoReportUpdateRequest.Questions()
                model.question = question.ques
                model.answer = question.answer
                model.ques_id = question.id
                list.add(model)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            val request = VideoReportUpdateRequest()
            // The user id comes from stored preferences, and the report id is the one read from
            // the intent in onCreate.
            request.user_id = AppPreferences.getInstance().getUserId(this)
            request.report_id = reportId
            request.language = language
            request.questions = list
            // The observer is bound to this activity's lifecycle, so LiveData removes it when the
            // activity is destroyed.
            viewModel?.updateVideoReportData(ApiPostRequest(request))
                ?.observe(this) { resource ->
                    when (resource.status) {
                        Resource.Status.LOADING -> {
                            try {
                                AppUtils.showProgressDialog(this, "Please Wait...", R.color.white)
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        }

                        Resource.Status.SUCCESS -> {
                            try {
                                AppUtils.dismissProgressDialog()
                            } catch (e: java.lang.Exception) {
                                AppUtils.logException(e)
                            }
                            try {
                                // A SUCCESS status only means the call completed; the response's
                                // own status flag decides what follows. When it is true,
                                // VideoReportActivity opens with videoStatus "2" and this screen
                                // finishes. Otherwise a non-empty message is shown as a toast, and
                                // with neither, nothing visible happens.
                                val model = resource.data as VideoReportResponse?
                                if (model != null && model.status == true) {
                                    val intent =
                                        Intent(this, VideoReportActivity::class.java).apply {
                                            putExtra("videoStatus", "2")
                                        }
                                    startActivity(intent)
                                    finish()
                                } else if (model?.message != null && !TextUtils.isEmpty(
                                        model.message
                                    )
                                ) {
                                    AppUtils.showToast(this, model.message)
                                }
                            } catch (e: java.lang.Exception) {
                                AppUtils.logException(e)
                            }
                        }

                        // Dismisses the dialog opened in the LOADING branch and shows the Resource
                        // message.
                        Resource.Status.ERROR -> {
                            try {
                                AppUtils.dismissProgressDialog()
                                AppUtils.showToast(this, resource.message)
                            } catch (e: java.lang.Exception) {
                                AppUtils.logException(e)
                            }
                        }
                    }
                }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }
}
