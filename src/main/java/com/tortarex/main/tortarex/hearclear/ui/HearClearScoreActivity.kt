/*
 * Shows a hearing-screen result that arrives as a parcelable extra, styles the result card by risk
 * level and lists banners in a two-column grid. onCreate reads the extra and hands it to
 * showScore, which fills the texts, calls applyRiskStyle and then showBanners. A banner click
 * stores the banner in hearClearBanner and calls fetchSlotAddress with the banner's type. The view
 * model's LiveData results go to handleSlotAddressResponse, which shows progress, a toast, the
 * time-slot sheet or the address screen. When the address screen returns RESULT_OK for request
 * 9005, the fetch runs again as "book_test", and the stored banner is still handed to the sheet.
 */
package com.tortarex.main.tortarex.hearclear.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.MainActivity
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.ActivityHearClearScoreBinding
import com.tortarex.main.tortarex.hearclear.adapter.BannerAdapter
import com.tortarex.main.tortarex.hearclear.models.HearClearSlotAddressRequest
import com.tortarex.main.tortarex.hearclear.models.HearClearSlotAddressResponse
import com.tortarex.main.tortarex.hearclear.models.HearClearSubmitRequest
import com.tortarex.main.tortarex.hearclear.models.HearClearSubmitResponse.Data
import com.tortarex.main.tortarex.hearclear.models.HearClearSubmitResponse.HearClearBanner
import com.tortarex.main.tortarex.hearclear.viewModels.HearClearViewModel
import com.tortarex.main.tortarex.models.AddressResponse
import com.tortarex.main.tortarex.ui.AddressActivityNew
import com.tortarex.main.tortarex.ui.repositories.Resource

/**
 * Implements BannerClickListener so the banner adapter can report clicks back through
 * onBannerClicked.
 */
class HearClearScoreActivity : BaseActivity(), BannerAdapter.BannerClickListener {
    private val submitRequest = HearClearSubmitRequest()
    /**
     * Null until onCreate inflates it; every view access uses safe calls, so view updates are
     * skipped while it is null.
     */
    private var binding: ActivityHearClearScoreBinding? = null
    /**
     * Filled once from the "h_c_score_data" extra in onCreate.
     */
    private var submitData: Data? = null
    /**
     * Last banner clicked; set in onBannerClicked before any fetch and passed to the time-slot
     * sheet, including when the sheet opens after a return from the address screen.
     */
    private var hearClearBanner: HearClearBanner? = null
    /**
     * If creation fails this stays null, and fetchSlotAddress then gets a null LiveData and
     * observes nothing.
     */
    private var viewModel: HearClearViewModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each step has its own try, so a failure in one, such as a bad extra, does not stop the
        // button listeners from being set.
        try {
            binding = ActivityHearClearScoreBinding.inflate(layoutInflater)
            setContentView(binding?.getRoot())
            try {
                viewModel = ViewModelProvider(this).get(HearClearViewModel::class.java)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                var intent: Intent?
                intent = getIntent()
                // A missing extra gives null, and showScore returns at once, leaving the layout's
                // default texts.
                submitData = intent?.getParcelableExtra<Data>("h_c_score_data")
                showScore(submitData)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                // The secondary button only finishes this screen, going back to whatever launched
                // it.
                binding?.secondaryButton?.setOnClickListener { view: View? -> closeScreen(view) }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                // The action button goes to MainActivity through openHome.
                binding?.actionButton?.setOnClickListener { view: View? -> openHome(view) }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Returns true without inflating anything here, so the menu is shown with whatever it already
     * holds.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        try {
            // findItem returns null when the menu has no cart item, so the check leaves the menu
            // untouched in that case.
            val cartItem = menu.findItem(R.id.action_cart)
            if (cartItem != null) {
                cartItem.setVisible(false)
            }
            return super.onPrepareOptionsMenu(menu)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // Reached only when an exception was caught above.
        return false
    }

    private fun closeScreen(view: View?) {
        try {
            finish()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun openHome(view: View?) {
        try {
            val intent = Intent(this, MainActivity::class.java)
            // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task has the
            // activities above it cleared and receives this intent instead of being recreated;
            // finish then removes this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            finish()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun showScore(data: Data?) {
        if (data == null) return
        try {
            val finalPoint = data.total_score
            // Only a positive score is shown as is: 7 shows "7", while null, 0 or -3 all show "0".
            if (finalPoint != null && finalPoint > 0) {
                binding?.labelText?.setText(finalPoint.toString())
            } else binding?.labelText?.setText("0")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            val advice = data.advice
            // Null or empty advice leaves the text the layout already has.
            if (advice != null && advice.isNotEmpty()) {
                binding?.clearScoreText?.setText(data.advice)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            val riskLevel = data.risk_level
            // A blank risk level hides the card, and applyRiskStyle then returns early, so the
            // card stays gone.
            if (riskLevel != null && riskLevel.isNotEmpty()) {
                binding?.valueText?.setText(data.risk_level)
                binding?.cardView?.setVisibility(View.VISIBLE)
            } else {
                binding?.cardView?.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        applyRiskStyle(data.risk_level)
        try {
            val bannerList = data.hear_clear_banner
            // filterNotNull drops null entries before copying into the ArrayList the adapter
            // takes; a list holding only nulls still builds an adapter with no items.
            if (bannerList != null && !bannerList.isEmpty()) {
                showBanners(ArrayList(bannerList.filterNotNull()))
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Matches "low", "high" or "moderate" with case ignored; any other non-empty value keeps the
     * default styling on the card that showScore made visible.
     */
    private fun applyRiskStyle(riskLevel: String?) {
        try {
            if (riskLevel == null || riskLevel.isEmpty()) return

            when {
                riskLevel.equals("low", ignoreCase = true) -> {
                    binding?.cardView?.let { card ->
                        card.setCardBackgroundColor(Color.parseColor("#22C55D"))
                        // Converts dp to pixels: at density 2.0 the radius is 50 × 2.0 = 100 px
                        // and the stroke is 2 px; at density 1.5 the stroke 1.5 is truncated by
                        // toInt to 1 px.
                        val density = card.resources.displayMetrics.density
                        val radiusPx = 50f * density
                        card.radius = radiusPx
                        val borderThicknessPx = (1 * density).toInt()
                        card.strokeWidth = borderThicknessPx
                        card.strokeColor = Color.parseColor("#189545")
                    }
                    binding?.labelText?.setTextColor(
                        ContextCompat.getColor(
                            this@HearClearScoreActivity,
                            R.color.low_color
                        )
                    )
                    binding?.valueText?.setTextColor(
                        ContextCompat.getColor(
                            this@HearClearScoreActivity,
                            R.color.white
                        )
                    )
                    binding?.iconImage?.setVisibility(View.VISIBLE)
                    // A stored gender of "f", in any case, picks the girl image; any other value,
                    // including empty, picks the boy image.
                    if (AppPreferences.getInstance()
                            .getUserGender(this)
                            .equals("f", ignoreCase = true)
                    ) binding?.iconImage?.setImageResource(
                        R.drawable.girl_joy_image
                    )
                    else binding?.iconImage?.setImageResource(R.drawable.boy_joy_image)

                    // Low risk shows the action button and subtitle and hides the banner grid and
                    // the secondary button, so banners filled by showBanners are not visible and
                    // cannot be clicked in this case.
                    binding?.actionButton?.setVisibility(View.VISIBLE)
                    binding?.subtitleText?.setVisibility(View.VISIBLE)
                    binding?.recyclerView?.setVisibility(View.GONE)
                    binding?.secondaryButton?.setVisibility(View.GONE)
                }

                // High risk colours the texts and shows the animation but leaves button and grid
                // visibility as the layout set them.
                riskLevel.equals("high", ignoreCase = true) -> {
                    binding?.cardView?.let { card ->
                        card.setCardBackgroundColor(Color.parseColor("#FE646F"))
                        val density = card.resources.displayMetrics.density
                        val radiusPx = 50f * density
                        card.radius = radiusPx
                        val borderThicknessPx = (1 * density).toInt()
                        card.strokeWidth = borderThicknessPx
                        card.strokeColor = Color.parseColor("#FE3E4C")
                    }
                    binding?.labelText?.setTextColor(
                        ContextCompat.getColor(
                            this@HearClearScoreActivity,
                            R.color.high_color
                        )
                    )
                    binding?.valueText?.setTextColor(
                        ContextCompat.getColor(
                            this@HearClearScoreActivity,
                            R.color.white
                        )
                    )
                    // The animation view is made visible and started, and its repeat count is set
                    // to 10.
                    binding?.animationView?.visibility = View.VISIBLE
                    binding?.animationView?.playAnimation()
                    binding?.animationView?.repeatCount = 10
                }

                // Moderate risk sets no text colours, so the label and value keep the colours from
                // the layout, and button and grid visibility are not changed.
                riskLevel.equals("moderate", ignoreCase = true) -> {
                    // Style for moderate risk
                    binding?.cardView?.let { card ->
                        card.setCardBackgroundColor(Color.parseColor("#FFE177"))
                        val density = card.resources.displayMetrics.density
                        val radiusPx = 50f * density
                        card.radius = radiusPx
                        val borderThicknessPx = (1 * density).toInt()
                        card.strokeWidth = borderThicknessPx
                        card.strokeColor = Color.parseColor("#FFD064")
                    }

                    binding?.animationView?.visibility = View.VISIBLE
                    binding?.animationView?.playAnimation()
                    binding?.animationView?.repeatCount = 10
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun showBanners(bannerList: ArrayList<HearClearBanner>) {
        try {
            // This activity is passed twice: once as the context and once as the click listener
            // that receives onBannerClicked.
            val adapter = BannerAdapter(this, bannerList, this)
            binding?.recyclerView?.setLayoutManager(
                GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
            )
            // Turns off the grid's own nested scrolling, so it does not take part in nested
            // scrolling with a scrolling parent.
            binding?.recyclerView?.setNestedScrollingEnabled(false)
            binding?.recyclerView?.setAdapter(adapter)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun showTimeSlotSheet(data: HearClearSlotAddressResponse.Data, openFor: String) {
        try {
            // Besides the slot data and the open type, the sheet gets the stored banner, which is
            // null only if no banner has been clicked yet.
            val sheet = HearClearTimeSlotSheet.Companion.newInstance(data, openFor, hearClearBanner)
            sheet.show(supportFragmentManager, "HearClearTimeSlotBottomSheet")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The banner is stored before the type check, so a banner with a null or empty type is still
     * remembered but starts no fetch.
     */
    override fun onBannerClicked(data: HearClearBanner) {
        try {
            if (null == data) return
            hearClearBanner = data
            try {
                if (null != data.type && data.type!!.isNotEmpty()) {
                    try {
                        fetchSlotAddress(data.type!!)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Sets the toolbar as the action bar with an up button and a fixed title, then applies the
     * edge-to-edge setup to the top view in its own try.
     */
    override fun initNavigationAndActionBar() {
        try {
            setupActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
            appActionBar
                .setDisplayHomeAsUpEnabled(true)
            setToolbarTitle("Hearing Screener")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            setEdge_Edge(findViewById<View?>(R.id.top_view), R.color.white, true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun openAddressScreen() {
        try {
            // The prefilled address takes its city id, location name and state from preferences
            // and is sent as "param1" to the address screen.
            val address = AddressResponse.Address(1, "")
            address.cityId = AppPreferences.getInstance().getCity(this)
            address.city = AppPreferences.getInstance().getCurrentLocationName(this)
            address.stateName = AppPreferences.getInstance().getCurrentState(this)
            val intent = Intent(getActivity(), AddressActivityNew::class.java)
            intent.putParcelableArrayListExtra("address_list", null)
            intent.putExtra("address_add_req", true)
            intent.putExtra("param1", address)
            intent.putExtra("param3", false)
            intent.putExtra("hide_delete_btn", true)
            intent.putExtra("KEY_CITY_ID", AppPreferences.getInstance().getCity(this))
            // Request code 9005 is the one onActivityResult checks before fetching again.
            startActivityForResult(intent, 9005)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the address screen refetches; cancelling leaves the screen
        // as it is. The refetch always uses "book_test", whatever type the clicked banner had.
        if (resultCode == RESULT_OK && requestCode == 9005) {
            try {
                fetchSlotAddress("book_test")
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    /**
     * Each call observes the LiveData the view model returns, with this activity as lifecycle
     * owner; openFor is captured in the lambda, so each observer handles results for the type it
     * was started with.
     */
    private fun fetchSlotAddress(openFor: String) {
        try {
            val request = HearClearSlotAddressRequest()
            request.user_id = AppPreferences.getInstance().getUserId(this)
            request.city_id = AppPreferences.getInstance().getCity(this)
            val liveData = viewModel?.getHearClearSlots(request)
            liveData?.observe(
                this@HearClearScoreActivity,
                Observer { response: Resource<HearClearSlotAddressResponse?>? ->
                    handleSlotAddressResponse(
                        openFor,
                        response
                    )
                })
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handleSlotAddressResponse(
        openFor: String,
        response: Resource<HearClearSlotAddressResponse?>?
    ) {
        try {
            // A null response makes the !! throw, which the outer catch logs without changing the
            // screen.
            when (response!!.status) {
                Resource.Status.LOADING -> try {
                    AppUtils.showProgressDialog(
                        this,
                        getString(R.string.please_wait),
                        R.color.white
                    )
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                Resource.Status.SUCCESS -> {
                    try {
                        AppUtils.dismissProgressDialog()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    try {
                        // A success without a payload only dismisses the dialog.
                        val responseData = response.data
                            ?: return
                        if (responseData.status == true) {
                            if (null != responseData.data) {
                                // With openFor "book_test" and no default address, the address
                                // screen opens; after it returns RESULT_OK the fetch runs again,
                                // and if an address is now set the sheet opens. Any other type, or
                                // "book_test" with an address, opens the sheet directly.
                                if (openFor.equals(
                                        "book_test",
                                        ignoreCase = true
                                    ) && null == responseData.data!!.default_address
                                ) openAddressScreen()
                                else showTimeSlotSheet(responseData.data!!, openFor)
                            }
                        } else {
                            // A false or null status shows the server's message only when it is
                            // non-empty, since only a status equal to true takes the branch above.
                            if (null != responseData.message && responseData.message!!.isNotEmpty()) AppUtils.showToast(
                                this,
                                responseData.message
                            )
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                // On error, a fixed toast is shown and then the progress dialog from the loading
                // state is dismissed.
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
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            val id = item.getItemId()
            // The up button goes to MainActivity the same way openHome does; super is still called
            // and its result returned.
            if (id == android.R.id.home) {
                try {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                    finish()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
            return super.onOptionsItemSelected(item)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return false
    }
}
