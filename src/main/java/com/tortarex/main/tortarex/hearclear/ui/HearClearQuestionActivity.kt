/*
 * Shows a set of hearing questions, taken from the launching intent, one per page in a ViewPager2
 * that the user can move through only with the two buttons. Answer selections come in through
 * onAnswerSelected. It marks that question's isAnswer flag, enables the next button and writes the
 * answer into the shared submitRequest. The page-change callback keeps the back button, the title
 * and the next button's look in step with those flags. On the last page, next sends submitRequest
 * through the view model and observes the result. On success it opens the score screen and
 * finishes this activity.
 */
package com.tortarex.main.tortarex.hearclear.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.QuestionClearHearBinding
import com.tortarex.main.tortarex.hearclear.adapter.AnswerAdapter.AnswerSelectListener
import com.tortarex.main.tortarex.hearclear.adapter.HearClearPagerAdapter
import com.tortarex.main.tortarex.hearclear.models.HearClearQuestionResponse.Data
import com.tortarex.main.tortarex.hearclear.models.HearClearSubmitRequest
import com.tortarex.main.tortarex.hearclear.models.HearClearSubmitResponse
import com.tortarex.main.tortarex.hearclear.viewModels.HearClearViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource

/**
 * Implements AnswerSelectListener, so answer choices reach onAnswerSelected and update both the
 * page flags and the request being built.
 */
class HearClearQuestionActivity : BaseActivity(), AnswerSelectListener {

    private var binding: QuestionClearHearBinding? = null
    /**
     * The list read from the intent. Its isAnswer flags are the only record of which pages have
     * been answered, and they gate forward navigation. It stays null if the extra is missing, and
     * then the pager is never set up.
     */
    private var questionData: java.util.ArrayList<Data>? = null
    private var viewPager: ViewPager2? = null
    private var viewModel: HearClearViewModel? = null
    private var adapter: HearClearPagerAdapter? = null
    /**
     * Collects answers across all pages. Each new selection for a question overwrites the earlier
     * one, so the last choice wins. The object is sent as it stands when the user submits.
     */
    private val submitRequest = HearClearSubmitRequest()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = QuestionClearHearBinding.inflate(layoutInflater)
            setContentView(binding!!.getRoot())

            // Must run after the binding is inflated, because it reads the pager from the binding.
            setupQuestions()

            try {
                // A failure here is only logged; submitAnswers asks the provider for the view
                // model again before using it.
                viewModel = ViewModelProvider(this).get(HearClearViewModel::class.java)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            binding?.secondaryButton?.setOnClickListener(View.OnClickListener { view: View? ->
                onPreviousClicked(
                    view
                )
            })
            binding?.primaryButton?.setOnClickListener(View.OnClickListener { view: View? ->
                onNextClicked(
                    view
                )
            })

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Steps back one page and does nothing on the first page. If no question data was loaded,
     * viewPager is null, and the !! throws an exception that is logged.
     */
    private fun onPreviousClicked(view: View?) {
        try {
            if (viewPager!!.getCurrentItem() > 0) viewPager?.setCurrentItem(viewPager!!.getCurrentItem() - 1)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onNextClicked(view: View?) {
        try {
            // Moves forward only when the current page is not the last and its question is flagged
            // answered. For example, with 5 items on index 2 and answered, it goes to index 3. On
            // index 4, the else branch submits, and that check looks only at position.
            if ((viewPager!!.getCurrentItem() < adapter!!.getItemCount() - 1) && !questionData.isNullOrEmpty() && questionData!![viewPager?.getCurrentItem() ?: 0].isAnswer == true
            ) {
                viewPager?.setCurrentItem(viewPager!!.getCurrentItem() + 1)
            } else if (viewPager!!.getCurrentItem() >= adapter!!.getItemCount() - 1
            ) {
                submitAnswers()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Reads the parcelable list stored under "q_a_data". When it is absent, viewPager and adapter
     * stay null, so both button handlers throw exceptions that are caught and logged.
     */
    private fun setupQuestions() {
        try {
            questionData =
                intent?.getParcelableArrayListExtra<Data>("q_a_data")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            if (questionData != null) {
                viewPager = binding?.pager
                adapter = HearClearPagerAdapter(this, questionData!!)
                viewPager?.setAdapter(adapter)
                registerPageChangeCallback(viewPager, questionData!!)
                // Sets the offscreen limit to the question count, so every page stays attached
                // instead of being recycled while the user moves back and forth.
                viewPager?.setOffscreenPageLimit(questionData!!.size)
                // Swiping is turned off so that only the buttons change pages, which is what
                // enforces the answer-before-next rule in onNextClicked.
                viewPager?.setUserInputEnabled(false)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * position is 1-based here, so page index 2 of 5 shows "Question 3 of 5". This method sets the
     * progress bar's max to the question count; the progress value itself is set in
     * onAnswerSelected.
     */
    private fun updateProgressUi(
        questionData: java.util.ArrayList<Data>?,
        position: Int
    ) {
        try {
            if (!questionData.isNullOrEmpty()) {
                binding?.titleText?.setText("Question " + position + " of " + questionData.size)
                binding?.titleText?.setVisibility(View.VISIBLE)
                if (binding?.progressIndicator != null) binding?.progressIndicator!!.max =
                    questionData.size
            } else {
                if (binding?.titleText != null) binding?.titleText?.setVisibility(
                    View.GONE
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Registers the callback that refreshes the buttons and title whenever the selected page
     * changes. The two scroll overrides only call through to super.
     */
    private fun registerPageChangeCallback(
        viewPager: ViewPager2?,
        questionData: java.util.ArrayList<Data>
    ) {
        viewPager?.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                try {
                    // The back button is hidden on the first page, where onPreviousClicked would
                    // do nothing anyway.
                    if (position == 0) {
                        if (binding?.secondaryButton != null) binding?.secondaryButton?.setVisibility(
                            View.GONE
                        )
                    } else {
                        if (binding?.secondaryButton != null) binding?.secondaryButton?.setVisibility(
                            View.VISIBLE
                        )
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                try {
                    updateProgressUi(questionData, position + 1)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                try {
                    // When the user returns to a page already answered, next is shown in the
                    // accent color and made clickable. An unanswered page gets the dull color and
                    // is not clickable until onAnswerSelected fires for it.
                    if (!questionData.isNullOrEmpty() && questionData[position].isAnswer == true
                    ) {
                        binding?.primaryButton?.setBackgroundTintList(
                            ContextCompat.getColorStateList(
                                this@HearClearQuestionActivity,
                                R.color.colorAccent
                            )
                        )
                        if (binding?.primaryButton != null) binding?.primaryButton?.isClickable =
                            true
                    } else {
                        binding?.primaryButton?.setBackgroundTintList(
                            ContextCompat.getColorStateList(
                                this@HearClearQuestionActivity,
                                R.color.dull_btn_color
                            )
                        )
                        if (binding?.primaryButton != null) binding?.primaryButton?.isClickable =
                            false
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        })
    }

    /**
     * Sends submitRequest as it has been filled in so far and routes every status update of the
     * returned observable to handleSubmitResult.
     */
    private fun submitAnswers() {
        try {
            viewModel = ViewModelProvider(this).get(HearClearViewModel::class.java)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            viewModel?.submitHearClearForm(submitRequest)
                ?.observe(this, Observer { resource: Resource<*>? ->
                    handleSubmitResult(
                        resource
                    )
                })
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * LOADING shows the progress dialog, ERROR shows a toast and dismisses it, and SUCCESS
     * dismisses it and then checks the response's own status flag. Any other status is ignored,
     * and a null resource throws an exception at the !! that is only logged.
     */
    private fun handleSubmitResult(resource: Resource<*>?) {
        try {
            when (resource!!.status) {
                Resource.Status.LOADING -> {
                    try {
                        AppUtils.showProgressDialog(
                            this,
                            getString(R.string.please_wait),
                            R.color.white
                        )
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.ERROR -> {
                    try {
                        AppUtils.showToast(this, "No Result Found!")
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    try {
                        AppUtils.dismissProgressDialog()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.SUCCESS -> {
                    try {
                        AppUtils.dismissProgressDialog()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    try {
                        val data =
                            resource.data as HearClearSubmitResponse?
                        if (data?.status == true) {
                            try {
                                if (data.data != null) {
                                    val intent =
                                        Intent(
                                            this,
                                            HearClearScoreActivity::class.java
                                        )
                                    intent.putExtra("h_c_score_data", data.data)
                                    startActivity(intent)
                                    finish()
                                }
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        } else {
                            try {
                                // A false status, or a response that did not cast to a value,
                                // shows an alert only when a non-empty message is present;
                                // otherwise nothing is shown.
                                if (data?.message != null && data.message!!
                                        .isNotEmpty()
                                ) AppUtils.showAlert(this, data.message)
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                else -> {}
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * A null index is ignored. Otherwise progress becomes index + 1, so answering the question at
     * index 0 sets it to 1, and the value follows the latest index answered rather than a count of
     * answers.
     */
    override fun onAnswerSelected(currentIndex: Int?, answer: String?, questionNumber: String?) {
        if (currentIndex == null) return

        try {
            if (binding?.progressIndicator != null) binding?.progressIndicator!!.progress =
                currentIndex + 1

            var i: Int = 0
            if (questionData != null) {
                // Marks the question as answered, which lets onNextClicked advance. An index
                // outside the list throws an exception that is caught and logged below, and in
                // that case the answer is not stored.
                i = currentIndex
                questionData!![i].isAnswer = true
                binding?.primaryButton?.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this,
                        R.color.colorAccent
                    )
                )
                if (binding?.primaryButton != null) binding?.primaryButton?.isClickable = true
            }

            // The user and city ids are refreshed on every answer, so they are filled whichever
            // question is answered first.
            submitRequest.user_id = (AppPreferences.getInstance().getUserId(this))
            submitRequest.city_id = (AppPreferences.getInstance().getCity(this))
            // Maps the question key to its request field and ignores unknown keys. The "" + answer
            // concatenation turns a null answer into the text "null".
            when (questionNumber) {
                "q1" -> submitRequest.q1 = ("" + answer)
                "q2" -> submitRequest.q2 = ("" + answer)
                "q3" -> submitRequest.q3 = ("" + answer)
                "q4" -> submitRequest.q4 = ("" + answer)
                "q5" -> submitRequest.q5 = ("" + answer)
                "q6" -> submitRequest.q6 = ("" + answer)
                "q7" -> submitRequest.q7 = ("" + answer)
                "q8" -> submitRequest.q8 = ("" + answer)
                "age" -> submitRequest.age = ("" + answer)
                else -> {}
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Sets up the toolbar with an up arrow and a fixed title, then applies the edge-to-edge
     * styling to top_view. Each step is wrapped separately, so a failure in one does not skip the
     * other.
     */
    override fun initNavigationAndActionBar() {

        try {
            val toolbar = findViewById<Toolbar?>(R.id.toolbar)
            setupActionBar(toolbar!!)
            this.appActionBar.setDisplayHomeAsUpEnabled(true)
            setToolbarTitle("Hearing Screener")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            setEdge_Edge(
                findViewById(R.id.top_view),
                R.color.white,
                true,
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Returns true without inflating anything here, so the menu contains only what other code
     * adds.
     */
    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * Hides the cart item whenever it exists in the menu.
     */
    public override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        try {
            val item =
                menu.findItem(R.id.action_cart)
            item?.setVisible(false)
            return super.onPrepareOptionsMenu(menu)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return false
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {


        try {
            // Home is treated as back. The event is still passed to super afterward, and the
            // method returns whatever super returns.
            if (item.getItemId() == android.R.id.home) {
                this.onBackPressed()
            }
            return super.onOptionsItemSelected(item)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return false
    }
}
