/*
 * Shows a promotional screen with a collapsing app bar, a header image or text title, and an
 * action button. A fragment reports the chosen promotion through onPromotionSelected, which fills
 * the title, button and header. The title is also kept in a field so the app bar offset listener
 * can put it in the collapsing toolbar only while the bar is fully collapsed. Adapter row clicks,
 * button taps and image taps each open a new LeadRequestBottomSheet tagged "promotional". Most
 * steps catch exceptions and log them through AppUtils.logException instead of propagating them.
 */
package com.tortarex.main.tortarex.backendDriven.ui

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.backendDriven.adapters.BackendDrivenAdapter
import com.tortarex.main.tortarex.backendDriven.models.ApiDrivenResponse
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.ActivityBackendPromotionalBinding

class BackendPromotionalActivity : BaseActivity(), BackendPromotionalFragment.OnFragmentInteractionListener,BackendDrivenAdapter.BackendDrivenRowListener {

    /**
     * Holds the latest non-empty mainTitle. It stays empty until onPromotionSelected supplies one,
     * so the collapsed toolbar shows an empty title before then.
     */
    private var title = ""
    /**
     * Assigned in onCreate. Methods that read it earlier would throw, and their own try blocks
     * would catch and log that.
     */
    private lateinit var binding: ActivityBackendPromotionalBinding

    private fun setTranslucentStatus() {
        try {
            // Called from onCreate before setContentView so the flag is in place when the layout
            // is attached.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Called by BackendDrivenAdapter when a row is tapped. It opens the same lead request sheet as
     * the button and image taps.
     */
    override fun onRowClicked() {
        try {
            val bottomSheet = LeadRequestBottomSheet()
            bottomSheet.show(
                supportFragmentManager,
                "promotional"
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onPromotionSelected(promotionalData: ApiDrivenResponse.DataList?, buttonText: String?, mainTitle: String?) {
        try {
            // A null or empty mainTitle leaves the previous title, text view and toolbar title
            // unchanged. The text view is hidden here and may be shown again below when there is
            // no image.
            if (!mainTitle.isNullOrEmpty()) {
                title = mainTitle
                binding.title.text = mainTitle
                binding.title.visibility = View.GONE
                binding.collapsingToolbar.title = mainTitle
            }
            // The button is visible only when there is label text, so null or "" hides it.
            if (!buttonText.isNullOrEmpty()) {
                binding.button.text = buttonText
                binding.button.visibility = View.VISIBLE
            } else {
                binding.button.visibility = View.GONE
            }

            // When promotionalData is null, the header keeps the visibility set above.
            promotionalData?.let { data ->
                if (!data.image.isNullOrEmpty()) {
                    // The image string is parsed as a Uri, and blog_image shows while it loads. A
                    // loaded image replaces the text title, while a null or empty image shows the
                    // text title instead.
                    Glide.with(this)
                        .load(Uri.parse(data.image))
                        .placeholder(R.drawable.blog_image)
                        .into(binding.image)
                    binding.image.visibility = View.VISIBLE
                    binding.title.visibility = View.GONE
                } else {
                    binding.title.visibility = View.VISIBLE
                    binding.image.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun initNavigationAndActionBar() {
        try {
            setupActionBar(binding.toolbar)
            // The `!!` throws if there is no action bar. That is logged, and the edge-to-edge step
            // stays in its own try so it still runs.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            setEdge_Edge(findViewById(R.id.full_screen), R.color.white, true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedinstance: Bundle?) {
        super.onCreate(savedinstance)
        try {
            binding = ActivityBackendPromotionalBinding.inflate(layoutInflater)

            // finish() only schedules the close, so the setup below still runs in this call.
            if (!TortarexApplication.isLoggedIn()) {
                finish()
            }

            setTranslucentStatus()
            setContentView(binding.root)

            binding.button.setOnClickListener {
                onPromotionDialogClick(it)
            }
            binding.image.setOnClickListener {
                onPromotionDetailClick(it)
            }

            // Shows the title in the collapsing toolbar only while the app bar is fully collapsed
            binding.appBar.addOnOffsetChangedListener(
                object  : AppBarLayout.OnOffsetChangedListener {

                    // -1 marks that the range has not been read yet. The first callback caches it.
                    private var totalScrollRange = -1
                    private var titleShown = false
                    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                        try {
                            if (totalScrollRange == -1) {
                                totalScrollRange = appBarLayout.totalScrollRange
                            }

                            // The offset runs from 0 when expanded to -totalScrollRange when
                            // collapsed. For example, a range of 300 and an offset of -300 sum to
                            // 0 and show the title. titleShown makes sure the title is cleared
                            // only once on the way out, not on every scroll step.
                            if ((totalScrollRange + verticalOffset) == 0) {
                                titleShown = true
                                binding.collapsingToolbar.title = title
                                binding.collapsingToolbar.isTitleEnabled = true
                            } else if(titleShown) {
                                titleShown = false
                                binding.collapsingToolbar.title = ""
                                binding.collapsingToolbar.isTitleEnabled = false
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                }
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Opens the same sheet as row clicks. The view argument is not read.
     */
    private fun onPromotionDialogClick(view: View?){
        try {
            val bottomSheet = LeadRequestBottomSheet()
            bottomSheet.show(
                supportFragmentManager,
                "promotional"
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onPromotionDetailClick(view: View?) {
        try {
            val bottomSheet = LeadRequestBottomSheet()
            bottomSheet.show(
                supportFragmentManager,
                "promotional"
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId
        if (id == android.R.id.home) {
            // The up arrow behaves like back. The method returns true for every item, so each one
            // counts as handled.
            super.onBackPressed()
        }

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        try {
            // findItem returns null when the menu has no cart item, so the visibility change is
            // skipped.
            val itemCart: MenuItem? = menu.findItem(R.id.action_cart)
            itemCart?.isVisible = false

            return super.onPrepareOptionsMenu(menu)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // Reached only when an exception was caught above.
        return false
    }
}
