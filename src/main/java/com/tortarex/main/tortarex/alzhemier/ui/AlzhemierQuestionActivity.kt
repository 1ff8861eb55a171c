/*
 * Shows a questionnaire, passed in the launching intent, as a ViewPager2 with one page per
 * question, and collects the answers that pages report through AlzheimerCallback.onResult into an
 * AlzheimerAnswerRequest. onCreate inflates the binding and calls loadQuestions. That reads the
 * extras, builds the adapter and registers a page callback, which updates the counter, the back
 * button and whether the primary button looks enabled. Each question's isAnswer flag is shared
 * state: the page callback and onResult set it, and goToNextQuestion reads it before moving on.
 * From the last page, or through onComplete, the activity starts AlzheimerConsentActivity with the
 * terms and the collected request, then finishes.
 */
package com.tortarex.main.tortarex.alzhemier.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.DebugLog
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.alzhemier.AlzheimerViewModel
import com.tortarex.main.tortarex.alzhemier.adapters.QuestionPagerAdapter
import com.tortarex.main.tortarex.alzhemier.interfaces.AlzheimerCallback
import com.tortarex.main.tortarex.alzhemier.models.AlzheimerAnswerRequest
import com.tortarex.main.tortarex.alzhemier.models.AlzhemierQuestionResponse
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.QuestionAlzheimerBinding

internal class AlzhemierQuestionActivity : BaseActivity(), AlzheimerCallback {
    /**
     * Read from the "al_q_a_data" extra. Stays null if the extra is absent, and then the pager
     * gets no adapter and no page callback.
     */
    private var questions: ArrayList<AlzhemierQuestionResponse.Questionnaire>? = null
    private var tnc: AlzhemierQuestionResponse.Tnc? = null
    private var pager: ViewPager2? = null
    private var binding: QuestionAlzheimerBinding? = null

    private var viewModel: AlzheimerViewModel? = null
    private var adapter: QuestionPagerAdapter? = null
    /**
     * Size of the selection in the latest onResult call. Null until the first result arrives.
     */
    private var answerCount: Int? = null

    /**
     * Filled again on every onResult and passed to the consent screen as the "al_request" extra.
     */
    private val answerRequest: AlzheimerAnswerRequest = AlzheimerAnswerRequest()
    /**
     * Holds one entry per question_id, because a repeated answer replaces the earlier entry
     * instead of adding another.
     */
    private val userResponses: ArrayList<AlzheimerAnswerRequest.UserResponse> = arrayListOf()

    private fun hideKeyboard() {
        try {
            val imm = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // Falls back to a new View when nothing has focus, so the call still has a view to
            // take a token from.
            imm.hideSoftInputFromWindow((this.currentFocus ?: View(this)).windowToken, 0)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun loadQuestions() {
        try {
            // These keys must match the ones the launching screen used, or both fields stay null.
            questions = intent?.getParcelableArrayListExtra("al_q_a_data")
            tnc = intent?.getParcelableExtra("al_tc")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            questions?.let { questionList ->
                pager = binding?.viewPager
                adapter = QuestionPagerAdapter(this@AlzhemierQuestionActivity, questionList)
                pager?.adapter = adapter

                registerPageCallback(pager, questionList)

                // Keep all pages loaded
                pager?.offscreenPageLimit = questionList.size
                // Swiping is off, so the buttons are the only way to move between pages, and
                // goToNextQuestion's answered check cannot be bypassed.
                pager?.isUserInputEnabled = false

            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    private fun showQuestionCounter(data: ArrayList<AlzhemierQuestionResponse.Questionnaire>?, position: Int?) {
        try {
            if (!data.isNullOrEmpty()) {
                // The position is already 1-based here. For example, page index 2 of 5 shows
                // "Question 3 of 5".
                binding?.titleText?.text = "Question $position of ${data.size}"
                binding?.titleText?.visibility = View.VISIBLE
                // The max equals the question count, so the position + 1 progress set in onResult
                // reaches the max when the last page is answered.
                binding?.progressIndicator?.max = data.size
            } else {
                binding?.titleText?.visibility = View.GONE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    private fun registerPageCallback(pager: ViewPager2?, pageQuestions: ArrayList<AlzhemierQuestionResponse.Questionnaire>) {
        pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)


            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                try {
                    // There is no earlier question on the first page, so the back button is hidden
                    // there.
                    if (position == 0) {
                        binding?.secondaryButton?.visibility = View.GONE
                    } else {
                        binding?.secondaryButton?.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }


                try {

                    showQuestionCounter(pageQuestions, position + 1)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                try {
                    // An answered page keeps Next enabled. Otherwise a page whose selectionType is
                    // set and is not "remember" dims Next until onResult fires. A page whose
                    // selectionType is null or "remember" is marked answered at once, so it needs
                    // no selection.
                    if (pageQuestions.isNotEmpty() && pageQuestions[position].isAnswer == true) {

                        binding?.primaryButton?.backgroundTintList = ContextCompat.getColorStateList(this@AlzhemierQuestionActivity, R.color.colorAccent)
                        binding?.primaryButton?.isClickable = true
                    } else {
                        val selectionType = pageQuestions[position].selectionType
                        if (selectionType != null && selectionType != "remember") {
                            binding?.primaryButton?.backgroundTintList = ContextCompat.getColorStateList(this@AlzhemierQuestionActivity, R.color.dull_btn_color)
                            binding?.primaryButton?.isClickable = false
                        } else
                            pageQuestions[position].isAnswer = true
                    }

                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

            }

        })
    }


    override fun onResult(
        position: Int?, selectedIds: ArrayList<String>?, questionId: String?
    ) {

        try {
            // Without a position nothing is recorded, neither the progress nor the response.
            if (position == null)
                return
            // Progress counts answered pages, so an answer on page index 0 sets it to 1.
            binding?.progressIndicator?.setProgress(position + 1)
            questions?.let {
                val questions = it[position]
                questions?.let {
                    // An empty selection marks the question unanswered. The button below is still
                    // tinted and made clickable, but goToNextQuestion checks isAnswer and will not
                    // advance. A null selectedIds throws here, and the catch skips recording the
                    // response.
                    it.isAnswer = selectedIds!!.size > 0
                }
                answerCount = selectedIds?.size
                binding?.primaryButton?.backgroundTintList = ContextCompat.getColorStateList(this@AlzhemierQuestionActivity, R.color.colorAccent)
                binding?.primaryButton?.isClickable = true
            }


            // Matching on question_id means answering question q1 twice overwrites its answer, and
            // userResponses keeps one entry for it.
            val existingIndex = userResponses.indexOfFirst { it.question_id == questionId }
            if (existingIndex != -1) {
                userResponses[existingIndex].answer = selectedIds
            } else {
                val res = AlzheimerAnswerRequest.UserResponse()
                res.question_id = questionId
                res.answer = selectedIds

                userResponses.add(res)
            }


            // User and city are read again on each result, so the request is always complete
            // whenever it is handed on.
            answerRequest.user_id = AppPreferences.getInstance().getUserId(this@AlzhemierQuestionActivity)
            answerRequest.city_id = AppPreferences.getInstance().getCity(this@AlzhemierQuestionActivity)
            answerRequest.user_response = userResponses
            DebugLog.verbose("tester_heloo_request", Gson().toJson(answerRequest))

        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    /**
     * A page can call this to reach the consent screen. Unlike goToNextQuestion, it checks no
     * isAnswer flag and stops no question timer.
     */
    override fun onComplete() {

        try {
            val intent = Intent(this@AlzhemierQuestionActivity, AlzheimerConsentActivity::class.java)
            intent.putExtra("al_tc", tnc)
            intent.putExtra("al_request", answerRequest)
            startActivity(intent)
            finish()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }


    }

    override fun initNavigationAndActionBar() {

        try {
            // If the toolbar cast fails, the exception is logged and the edge-to-edge setup below
            // still runs.
            setupActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
            appActionBar.setDisplayHomeAsUpEnabled(true)
            setToolbarTitle("Alzheimer Screener")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }


    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            binding = QuestionAlzheimerBinding.inflate(layoutInflater)
            setContentView(binding?.root)
            loadQuestions()

            try {
                this.viewModel = ViewModelProvider(this@AlzhemierQuestionActivity)[AlzheimerViewModel::class.java]
            } catch (e: Exception) {
                AppUtils.logException(e)
            }


            // The handlers receive this activity and reach the pager, adapter and questions
            // through it.
            binding?.secondaryButton?.setOnClickListener { view: View? -> goToPreviousQuestion(this, view!!) }
            binding?.primaryButton?.setOnClickListener { view: View? -> goToNextQuestion(this, view!!) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true without inflating anything, so the menu has only what the base class adds.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        try {
            val id = item.itemId
            if (id == android.R.id.home) {
                // The up arrow acts like back. The super call still runs afterwards.
                onBackPressed()
            }
            return super.onOptionsItemSelected(item)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        try {
            val cartMenuItem = menu.findItem(R.id.action_cart)

            // Hides the cart entry if the menu has one.
            cartMenuItem?.isVisible = false
            return super.onPrepareOptionsMenu(menu)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return false
    }

    private fun goToPreviousQuestion(activity: AlzhemierQuestionActivity, view: View) {
        try {
            // A null pager throws here, and the catch turns the tap into a logged no-op.
            val current = activity.pager?.currentItem!!

            // Going back checks no answers. On the first page the tap does nothing.
            if (current > 0) {
                activity.pager?.run { setCurrentItem(currentItem - 1) }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    private fun goToNextQuestion(activity: AlzhemierQuestionActivity, view: View) {

        try {
            activity.hideKeyboard()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            val current = activity.pager?.currentItem!!
            // For example, with 5 questions lastIndex is 4, and only index 4 takes the submit
            // branch.
            val lastIndex = activity.adapter?.itemCount!! - 1

            if (current < lastIndex) {
                // The pager moves only when the current question is answered. Otherwise the tap is
                // ignored.
                if (activity.questions?.isNotEmpty() == true && activity.questions?.get(activity.pager?.currentItem!!)?.isAnswer == true) {
                    activity.pager?.run { setCurrentItem(currentItem + 1) }
                }
            } else {
                // Only an explicit false blocks submitting. A null isAnswer lets the last page
                // submit.
                if (activity.questions?.isNotEmpty() == true && activity.questions?.get(activity.pager?.currentItem!!)?.isAnswer == false) {
                    return
                }
                // Last question: submit
                val intent = Intent(this, AlzheimerConsentActivity::class.java)
                intent.putExtra("al_tc", activity.tnc)
                intent.putExtra("al_request", activity.answerRequest)
                activity.startActivity(intent)
                try {
                    // Finds the last page's fragment by the tag "f" plus the current item, so its
                    // timer can be stopped before the activity finishes.
                    activity.supportFragmentManager.findFragmentByTag("f" + activity.binding?.viewPager?.currentItem)?.let { fragment ->
                        if (fragment is QuestionFragment) {
                            fragment.stopTimer()
                        }
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                activity.finish()

            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }


    }

}
