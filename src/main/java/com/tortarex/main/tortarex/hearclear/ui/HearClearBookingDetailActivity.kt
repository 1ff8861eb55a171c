/*
 * Shows a read-only booking summary built from one of two parcelable extras that onCreate reads
 * from the launching intent. bindScoreData and bindBannerData write the same fields to the same
 * views, so whichever runs last decides what is shown. Every exit from the screen goes to
 * MainActivity with SINGLE_TOP and CLEAR_TOP, then finishes this activity: the action button, the
 * toolbar home arrow and the back press. Each UI step has its own try/catch that logs through
 * AppUtils.logException, so one failing step does not stop the steps after it.
 */
package com.tortarex.main.tortarex.hearclear.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.MainActivity
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.ClearBookingDetailBinding
import com.tortarex.main.tortarex.hearclear.models.HearClearDataResponse
import com.tortarex.main.tortarex.hearclear.models.HearClearSubmitRequest
import com.tortarex.main.tortarex.hearclear.viewModels.HearClearViewModel

class HearClearBookingDetailActivity : BaseActivity() {

    private lateinit var binding: ClearBookingDetailBinding

    /**
     * Comes from the "h_c_score_data" extra. It stays null when the extra is absent, and then no
     * score binding runs.
     */
    private var hcScoreData: HearClearDataResponse.Data? = null

    /**
     * Comes from the "a_h_c_score_data" extra. It is bound after hcScoreData, so when both are
     * present its values overwrite the shared views.
     */
    private var bannerData: HearClearDataResponse.BannerData? = null
    private val submitRequest = HearClearSubmitRequest()

    private lateinit var viewModel: HearClearViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ClearBookingDetailBinding.inflate(layoutInflater)
            setContentView(binding.root)

            try {
                // The model is scoped to this activity through ViewModelProvider. A failure here
                // is only logged, and inflation and binding still go on.
                viewModel = ViewModelProvider(this)[HearClearViewModel::class.java]
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                // getParcelableExtra takes its target type from the property's declared type. A
                // missing extra returns null, so the let block is skipped and the views keep their
                // layout defaults.
                hcScoreData = intent?.getParcelableExtra("h_c_score_data")
                hcScoreData?.let {
                    bindScoreData(it)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                // This read must stay after the score block, because it is the one that wins when
                // both extras are present. Its dial listener also replaces the score listener, but
                // only when its own hc_contact is non-empty. Otherwise the earlier listener stays
                // on statusIcon.
                bannerData = intent?.getParcelableExtra("a_h_c_score_data")
                bannerData?.let {
                    bindBannerData(it)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                // The button ignores the bound data and always leaves through openMainActivity.
                binding.actionButton.setOnClickListener {
                    openMainActivity(it)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Copies each Data field into a view whose id does not match the field. risk_level goes to
     * phoneText, consultation_type to dateText, payment_status to addressText and address to
     * titleText. A null or empty text field is shown as "--". Three fields also switch whole
     * sections on or off, so a hidden section still holds "--" if it is shown again later.
     */
    private fun bindScoreData(data: HearClearDataResponse.Data) {
        try {
            try {
                if (data.total_score.isNullOrEmpty()) binding.totalText.text="--" else binding.totalText.text = data.total_score
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                if(data.risk_level.isNullOrEmpty()) binding.phoneText.text="--" else binding.phoneText.text = data.risk_level
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                if(data.consultation_type.isNullOrEmpty()) binding.dateText.text="--" else binding.dateText.text = data.consultation_type
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                if(data.appointment_time.isNullOrEmpty()) binding.timeText.text="--" else binding.timeText.text = data.appointment_time
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                // payment_mode controls both its text and the detailsContainer/separator pair. For
                // example, payment_mode "" sets priceText to "--" and hides both views, while
                // "Online" shows both.
                if (data.payment_mode.isNullOrEmpty()) {
                    binding.priceText.text = "--"
                    binding.detailsContainer.visibility = View.GONE
                    binding.separator.visibility=View.GONE
                } else {
                    binding.priceText.text = data.payment_mode
                    binding.detailsContainer.visibility = View.VISIBLE
                    binding.separator.visibility=View.VISIBLE
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                // payment_status does the same for summaryContainer and footerDivider, with
                // addressText as its text.
                if (data.payment_status.isNullOrEmpty()){
                    binding.addressText.text = "--"
                    binding.summaryContainer.visibility=View.GONE
                    binding.footerDivider.visibility=View.GONE
                }else{
                    binding.addressText.text = data.payment_status
                    binding.summaryContainer.visibility=View.VISIBLE
                    binding.footerDivider.visibility=View.VISIBLE
                }

            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                // When address is empty, titleText is not written at all and keeps its earlier
                // text. The header and divider are hidden instead, unlike the other fields, which
                // get "--".
                if (data.address.isNullOrEmpty()) {
                    binding.headerContainer.visibility = View.GONE
                    binding.divider.visibility = View.GONE
                }else{
                    binding.titleText.text=data.address
                    binding.headerContainer.visibility = View.VISIBLE
                    binding.divider.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                // A listener is attached only for a non-empty contact. With no contact, this
                // method leaves statusIcon's existing click behaviour unchanged.
                if (!data.hc_contact.isNullOrEmpty()) {
                    binding.statusIcon.setOnClickListener { dialHcContact(data, it) }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Passes the captured Data's hc_contact to AppUtils.dialNumber. Because the lambda captures
     * data, a later rebind must set a new listener to change the number.
     */
    private fun dialHcContact(data: HearClearDataResponse.Data, view: View) {
        try {
            AppUtils.dialNumber(this, data.hc_contact)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Mirrors bindScoreData field for field, using the same views, fallbacks and visibility rules,
     * for BannerData. A change to one mapping must be repeated here, or the screen will look
     * different depending on which extra launched it.
     */
    private fun bindBannerData(data: HearClearDataResponse.BannerData) {
        try {
            try {
                if (data.total_score.isNullOrEmpty()) binding.totalText.text="--" else binding.totalText.text = data.total_score
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                if(data.risk_level.isNullOrEmpty()) binding.phoneText.text="--" else binding.phoneText.text = data.risk_level
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                if(data.consultation_type.isNullOrEmpty()) binding.dateText.text="--" else binding.dateText.text = data.consultation_type
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                if(data.appointment_time.isNullOrEmpty()) binding.timeText.text="--" else binding.timeText.text = data.appointment_time
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                if (data.payment_mode.isNullOrEmpty()) {
                    binding.priceText.text = "--"
                    binding.detailsContainer.visibility = View.GONE
                    binding.separator.visibility=View.GONE
                } else {
                    binding.priceText.text = data.payment_mode
                    binding.detailsContainer.visibility = View.VISIBLE
                    binding.separator.visibility=View.VISIBLE
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                if (data.payment_status.isNullOrEmpty()){
                    binding.addressText.text = "--"
                    binding.summaryContainer.visibility=View.GONE
                    binding.footerDivider.visibility=View.GONE
                }else{
                    binding.addressText.text = data.payment_status
                    binding.summaryContainer.visibility=View.VISIBLE
                    binding.footerDivider.visibility=View.VISIBLE
                }

            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                if (data.address.isNullOrEmpty()) {
                    binding.headerContainer.visibility = View.GONE
                    binding.divider.visibility = View.GONE
                }else{
                    binding.titleText.text=data.address
                    binding.headerContainer.visibility = View.VISIBLE
                    binding.divider.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                if (!data.hc_contact.isNullOrEmpty()) {
                    binding.statusIcon.setOnClickListener { dialBannerHcContact(data, it) }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Same dial path as dialHcContact, but reads hc_contact from the BannerData captured when the
     * listener was set.
     */
    private fun dialBannerHcContact(data: HearClearDataResponse.BannerData, view: View) {
        try {
            AppUtils.dialNumber(this, data.hc_contact)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Sets the layout's toolbar as the action bar with an up arrow and a fixed title. Edge-to-edge
     * setup sits in its own try block, so a toolbar failure does not skip it.
     */
    override fun initNavigationAndActionBar() {
        try {
            setupActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
            appActionBar.setDisplayHomeAsUpEnabled(true)
            setToolbarTitle("Booking Details")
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
     * Returns true without inflating a menu or calling super, so this screen adds no menu items of
     * its own.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        try {
            // findItem returns null when no action_cart item exists, and the ?. then skips the
            // visibility change. super still runs, and its result is returned.
            val cartItem = menu.findItem(R.id.action_cart)
            cartItem?.isVisible = false
            return super.onPrepareOptionsMenu(menu)
        } catch (e: Exception) {
            AppUtils.logException(e)
            return false
        }
    }

    /**
     * CLEAR_TOP removes any activities above an existing MainActivity in the task. With
     * SINGLE_TOP, that instance receives the intent through onNewIntent instead of being
     * recreated. finish() then removes this screen, even if MainActivity was not in the task
     * before.
     */
    private fun openMainActivity(view: View) {
        try {
            val mainActivityIntent = Intent(this, MainActivity::class.java)
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(mainActivityIntent)
            finish()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            when (item.itemId) {
                // The toolbar up arrow repeats openMainActivity's navigation inline, so both paths
                // must be edited together.
                android.R.id.home -> {
                    try {
                        val mainActivityIntent = Intent(this, MainActivity::class.java)
                        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(mainActivityIntent)
                        finish()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            }
            // Every item, including home after navigating, still reaches super. Its result is
            // returned, and the outer catch returns false.
            return super.onOptionsItemSelected(item)
        } catch (e: Exception) {
            AppUtils.logException(e)
            return false
        }
    }

    /**
     * The back press leads to the same MainActivity navigation as the button and the up arrow.
     */
    override fun onBackPressed() {
        try {
            val mainActivityIntent = Intent(this, MainActivity::class.java)
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(mainActivityIntent)
            finish()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            // Runs after the navigation block in a separate try, so default back handling still
            // happens if starting MainActivity threw and was logged.
            super.onBackPressed()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

}
