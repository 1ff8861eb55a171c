/*
 * Shows the hearing screener start screen and, when its button is tapped, requests the screening
 * questions and opens the question screen with them. onStartClick calls fetchQuestions. That
 * method gets the HearClearViewModel, builds a request from the stored user id and city, and
 * observes the returned data with this activity as lifecycle owner. handleQuestionResult reacts to
 * each Resource state: loading shows a progress dialog, success dismisses it and either starts
 * HearClearQuestionActivity or shows the server message, and error shows a toast and dismisses it.
 * The menu methods hide the cart action and send the toolbar's home button to back navigation.
 */
package com.tortarex.main.tortarex.hearclear.ui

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
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.ScreeningClearHearBinding
import com.tortarex.main.tortarex.hearclear.models.HearClearQuestionRequest
import com.tortarex.main.tortarex.hearclear.models.HearClearQuestionResponse
import com.tortarex.main.tortarex.hearclear.viewModels.HearClearViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource

class HearClearScreeningActivity : BaseActivity() {

    private var viewModel: HearClearViewModel? = null
    private var screeningBinding: ScreeningClearHearBinding? = null

    /**
     * Sets the toolbar as the action bar with an up arrow and a fixed title, then styles the top
     * view with white. Each part has its own try, so a failure in the first still lets the second
     * run.
     */
    override fun initNavigationAndActionBar() {
        try {
            val tool: Toolbar = findViewById(R.id.toolbar)
            setupActionBar(tool)
            appActionBar!!.setDisplayHomeAsUpEnabled(true)
            setToolbarTitle("Hearing Screener")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            screeningBinding = ScreeningClearHearBinding.inflate(layoutInflater)
            setContentView(screeningBinding!!.getRoot())

            try {
                // Questions are fetched only on a tap, not when the screen opens.
                screeningBinding!!.button.setOnClickListener({ v -> onStartClick(v) })
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onStartClick(v: View?) {
        try {
            fetchQuestions()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun fetchQuestions() {
        try {
            // ViewModelProvider returns the same view model for this activity on every tap, so
            // each fetch reuses it.
            viewModel = ViewModelProvider(this).get(
                HearClearViewModel::class.java
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            val request = HearClearQuestionRequest()
            request.user_id = AppPreferences.getInstance().getUserId(this)
            request.city_id = AppPreferences.getInstance().getCity(this)
            // Each tap sends a new request and observes the data it returns. If the view model
            // could not be obtained, this is null and nothing is requested.
            val data = viewModel?.getHearClearQuestions(request)
            if (data != null) {
                // With the activity as lifecycle owner, results are delivered only while it is
                // active and stop once it is destroyed.
                data.observe(this, { r -> this.handleQuestionResult(r) })
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The status of h picks the branch; only SUCCESS reads h.data.
     */
    private fun handleQuestionResult(h: Resource<HearClearQuestionResponse?>) {
        try {
            when (h.status) {
                Resource.Status.LOADING -> try {
                    //show loading
                    try {
                        AppUtils.showProgressDialog(this, getString(R.string.please_wait), R.color.white)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                } catch (e: Exception) {
                }

                Resource.Status.SUCCESS -> {
                    try {
                        //dismiss loading
                        try {
                            AppUtils.dismissProgressDialog()
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                        try {
                            val datas = h.data
                            if (datas != null) {
                                // Anything other than true, including null, goes to the message
                                // branch.
                                if (datas.status == true) {
                                    // A true status with a missing or empty question list only
                                    // dismisses the dialog and opens nothing.
                                    if (datas.data != null && datas.data!!.size > 0) {
                                        val intent = Intent(
                                            this,
                                            HearClearQuestionActivity::class.java
                                        )
                                        // The questions are passed under the "q_a_data" key, so
                                        // the question screen must read that same key.
                                        intent.putParcelableArrayListExtra("q_a_data", datas.data)
                                        startActivity(intent)
                                    }
                                } else {
                                    // A missing or empty message shows no alert.
                                    if (datas.message != null && datas.message!!.length > 0) {
                                        AppUtils.showAlert(this, datas.message)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    } catch (e: Exception) {
                    }
                }

                Resource.Status.ERROR -> {
                    try {
                        //dismiss loading
                        try {
                            // The error branch shows a fixed text and does not read any message
                            // from the resource.
                            AppUtils.showToast(this, "No Result Found!")
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                        try {
                            AppUtils.dismissProgressDialog()
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            val id = item.getItemId()
            // The up arrow enabled in initNavigationAndActionBar triggers back navigation, and the
            // item is still passed on to super.
            if (id == android.R.id.home) {
                onBackPressed()
            }
            return super.onOptionsItemSelected(item)
        } catch (e: Exception) {
            AppUtils.logException(e)
            return false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Nothing is inflated and super is not called; returning true still lets the menu be
        // displayed.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        try {
            // findItem returns null when the menu has no cart item, so ?. then skips hiding it.
            val item = menu.findItem(R.id.action_cart)
            item?.setVisible(false)
            return super.onPrepareOptionsMenu(menu)
        } catch (e: Exception) {
            AppUtils.logException(e)
            return false
        }
    }

}
