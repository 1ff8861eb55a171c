/*
 * Shows a score screen built from a parcelable passed in the launching intent under
 * "al_score_data", filling a score, title, subtitle and banner image, and opens a product detail
 * screen when the banner is tapped. onCreate inflates the binding, reads the extra, and calls
 * showScore only when the extra is present. showScore fills each view in its own try block, so one
 * failing field does not stop the others. Exceptions are logged through AppUtils and are not
 * rethrown.
 */
package com.tortarex.main.tortarex.alzhemier.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.bumptech.glide.Glide
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.alzhemier.models.AlzhemierScoreResponse
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.AlzheimerScoreBinding
import com.tortarex.main.tortarex.product.ProductDetailActivity
import com.tortarex.main.tortarex.product.model.Product

class AlzheimerScoreActivity : BaseActivity() {

    /**
     * Set in onCreate; every later use unwraps it with !!, so those calls depend on onCreate
     * having inflated it first.
     */
    private var binding: AlzheimerScoreBinding? = null
    /**
     * Stays null when the extra is missing or reading it throws; the views then keep their layout
     * defaults.
     */
    private var scoreData: AlzhemierScoreResponse.Data? = null

    override fun initNavigationAndActionBar() {
        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // No menu is inflated here; returning true still lets the menu be displayed.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return try {
            // The Up arrow triggers back navigation, and the item is then still passed to the
            // superclass.
            if (item.itemId == android.R.id.home) {
                onBackPressed()
            }
            super.onOptionsItemSelected(item)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
            false
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return try {
            // The safe call means nothing happens if the menu has no cart item.
            menu.findItem(R.id.action_cart)?.isVisible = false
            super.onPrepareOptionsMenu(menu)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = AlzheimerScoreBinding.inflate(layoutInflater)
            setContentView(binding!!.root)

            try {
                // This inner try means a failed unparcel still lets the back button be wired
                // below.
                scoreData = intent?.getParcelableExtra("al_score_data")
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }

            scoreData?.let {
                showScore(it)
            }

            binding!!.backButton.setOnClickListener { v: View? ->
                onBackClicked(this, v)
            }

        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun showScore(data: AlzhemierScoreResponse.Data) {
        try {
            try {
                val score = data.score
                // A null score leaves the layout's default text in place.
                if (score != null) {
                    binding!!.scoreText.text = score.toString()
                }
            } catch (ex: Exception) {
                try {
                    AppUtils.logException(ex)
                } catch (ex1: Exception) {
                    AppUtils.logException(ex1)
                    // This return only runs if logging itself throws, and it skips all the
                    // remaining fields.
                    return
                }
            }
            try {
                val title = data.title
                if (!title.isNullOrEmpty()) {
                    binding!!.titleText.text = title
                }
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
            try {
                val subtitle = data.subtitle
                if (!subtitle.isNullOrEmpty()) {
                    binding!!.subtitleText.text = subtitle
                }
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
            try {
                val bannerUrl = data.bannerUrl
                if (!bannerUrl.isNullOrEmpty()) {
                    Glide.with(this).load(Uri.parse(bannerUrl)).into(binding!!.bannerImage)
                }
                // The listener is set even when there is no banner URL, so tapping the image still
                // opens the product.
                binding!!.bannerImage.setOnClickListener { v: View? ->
                    openBannerProduct(
                        data,
                        this,
                        v
                    )
                }
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun openBannerProduct(
        data: AlzhemierScoreResponse.Data,
        activity: AlzheimerScoreActivity,
        view: View?
    ) {
        try {
            val packageId = data.packageId
            var productType: String? = null
            // For example, "abc_123" gives "abc", and an id with no underscore gives the whole id.
            // A null packageId leaves both the product id and the product type null.
            if (packageId != null) {
                // The product type is the part of the package id before the first underscore
                productType = packageId.split("_").getOrNull(0)
            }

            val product = Product().apply {
                productId = packageId
                setProductType(productType)
                // Every banner product gets the fixed name "banner".
                setProductName("banner")
            }

            val intent = Intent(activity, ProductDetailActivity::class.java).apply {
                putExtra("PRODUCT", product)
            }
            activity.startActivity(intent)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun onBackClicked(activity: AlzheimerScoreActivity, view: View?) {
        try {
            // Finishes the activity directly instead of going through onBackPressed, unlike the Up
            // arrow handler.
            activity.finish()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }
}
