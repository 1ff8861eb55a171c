/*
 * Shows the terms passed in through intent extras and requires the consent checkbox before
 * anything is submitted. On submit it sends the prepared answers through AlzheimerViewModel and
 * posts a lead event. The observed Resource drives a progress dialog. On success with status true,
 * it forwards the Data payload to AlzheimerScoreActivity and finishes; otherwise it shows the
 * returned message. onCreate fills binding, viewModel, tnc and answerRequest, which the click path
 * later reads. Almost every step logs and swallows its own exceptions.
 */
package com.tortarex.main.tortarex.alzhemier.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.alzhemier.AlzheimerViewModel
import com.tortarex.main.tortarex.alzhemier.models.AlzheimerAnswerRequest
import com.tortarex.main.tortarex.alzhemier.models.AlzhemierQuestionResponse
import com.tortarex.main.tortarex.alzhemier.models.AlzhemierScoreResponse
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.AlzhemierConsentActivityBinding
import com.tortarex.main.tortarex.freeText.repositories.FreeTextRepository
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.models.AppLeadRequest
import com.tortarex.main.tortarex.ui.repositories.Resource

class AlzheimerConsentActivity : BaseActivity() {

    private var binding: AlzhemierConsentActivityBinding? = null
    /**
     * Read from the "al_tc" extra. Only its title and subtitle are used, and a null value leaves
     * the layout's default texts.
     */
    private var tnc: AlzhemierQuestionResponse.Tnc? = null
    /**
     * Comes from the "al_request" extra and goes unchanged to submitAnswers, so a missing extra
     * submits null.
     */
    private var answerRequest: AlzheimerAnswerRequest? = null
    /**
     * Stays null if ViewModelProvider throws, and then fetchScore does nothing.
     */
    private var viewModel: AlzheimerViewModel? = null


    /**
     * Combines stored preference values (user, city, location name, gclid) with the given utm id
     * and posts the lead through the repository. Any exception is logged here, so the submit path
     * continues.
     */
    private fun sendUtmLead(utmId: String) {
        try {
            var requestData = AppLeadRequest()
            requestData.user_id = AppPreferences.getInstance().getUserId(this)
            requestData.city_id = AppPreferences.getInstance().getCity(this)
            requestData.lead_city_name = AppPreferences.getInstance().getCurrentLocationName(this)
            requestData.utm_id = utmId
            requestData.gclid = AppPreferences.getInstance().getGclId(this)

            FreeTextRepository.INSTANCE.saveLead("", ApiPostRequest(requestData))
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    private fun handleSubmitClick(view: View) {
        // The request and the lead go out only when the box is ticked. A null binding counts as
        // unticked and falls through to the toast.
        if (binding?.checkBox?.isChecked == true) {
            fetchScore()
            sendUtmLead("app_alzheimer_quiz_submit")
            return
        }
        AppUtils.showToast(
            this@AlzheimerConsentActivity,
            "Please accept terms and condition."
        )
    }

    private fun fetchScore() {
        try {
            viewModel?.let {
                // If submitAnswers returns null, no observer is attached. Otherwise each emitted
                // Resource, tied to this activity's lifecycle, goes to handleScoreResult.
                it.submitAnswers(answerRequest)?.observe(this) {
                    handleScoreResult(it)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * LOADING shows a progress dialog. SUCCESS and ERROR first dismiss it, then navigate or alert.
     * Any other status is ignored.
     */
    private fun handleScoreResult(h: Resource<AlzhemierScoreResponse>) {
        try {
            when (h.status) {
                Resource.Status.LOADING -> {
                    try {
                        AppUtils.showProgressDialog(this, "Downloading Invoice...", R.color.white)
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

                        h.data?.apply {
                            // A SUCCESS resource can still carry status false or null, and both
                            // take the alert branch. If data is null on the true branch, nothing
                            // happens.
                            if (status == true) {
                                data?.let {
                                    startActivity(
                                        Intent(
                                            this@AlzheimerConsentActivity,
                                            AlzheimerScoreActivity::class.java
                                        ).putExtra("al_score_data", it)
                                    )
                                    // Finishing removes the consent screen, so going back from the
                                    // score screen does not return here.
                                    finish()
                                }
                            } else {
                                if (!message.isNullOrEmpty()) {
                                    AppUtils.showAlert(this@AlzheimerConsentActivity, message)
                                }
                            }
                        }

                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
                Resource.Status.ERROR -> {
                    try {
                        AppUtils.dismissProgressDialog()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    try {
                        // An error with a null or empty message closes the dialog without showing
                        // any alert.
                        h.message?.let {
                            if (it.isNotEmpty()) {
                                AppUtils.showAlert(this@AlzheimerConsentActivity, it)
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

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return try {
            // The toolbar up arrow is treated as back. The item is still passed to super, whose
            // result is returned.
            if (item.itemId == android.R.id.home) {
                onBackPressed()
            }
            super.onOptionsItemSelected(item)
        } catch (e: Exception) {
            AppUtils.logException(e)
            false
        }
    }

    /**
     * Installs the toolbar as the action bar with an up arrow and a fixed title, then applies the
     * edge styling to top_view. The two blocks fail independently.
     */
    override fun initNavigationAndActionBar() {
        try {
            val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
            setupActionBar(toolbar)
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

    /**
     * Order matters. Binding is inflated before any view is touched, and viewModel and the extras
     * are loaded before the click listener can call fetchScore.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = AlzhemierConsentActivityBinding.inflate(layoutInflater)
            setContentView(binding?.root)

            try {
                viewModel = ViewModelProvider(this).get(AlzheimerViewModel::class.java)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                tnc = intent?.getParcelableExtra("al_tc")
                answerRequest = intent?.getParcelableExtra("al_request")
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                tnc?.apply {
                    if (!title.isNullOrEmpty()) {
                        binding?.apply {
                            // The tnc title goes into descriptionText, while the subtitle, parsed
                            // as HTML, goes into titleText.
                            descriptionText?.text = tnc?.title
                        }
                    }
                    if (!subtitle.isNullOrEmpty()) {
                        binding?.apply {
                            titleText?.text = AppUtils.fromHtml(tnc?.subtitle)
                        }
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            binding?.apply {
                button?.setOnClickListener {
                    handleSubmitClick(it)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return try {
            // findItem returns null when the menu has no action_cart, and the safe call then skips
            // hiding it.
            val cartItem = menu.findItem(R.id.action_cart)
            cartItem?.isVisible = false
            super.onPrepareOptionsMenu(menu)
        } catch (e: Exception) {
            AppUtils.logException(e)
            false
        }
    }

}
