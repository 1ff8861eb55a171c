/*
 * Shows a row of food-tolerance banners read from the fragment arguments: no banners hides the
 * area, one banner becomes a single clickable image, and several go into a ViewPager2 with a
 * bubble indicator and auto-scroll. onCreate reads the list, and onCreateView inflates the binding
 * and calls bindBanners, which picks the mode. In pager mode, a shared main-thread handler, a
 * runnable and a page callback work together: the runnable advances one page, and the callback
 * cancels it when a page is selected and queues it again ten seconds after scrolling settles.
 * onDestroyView cancels the runnable and detaches the callback before dropping the binding.
 */
package com.tortarex.main.tortarex.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BubbleViewPagerIndicator
import com.tortarex.main.tortarex.databinding.HomeFragmentBannerBinding
import com.tortarex.main.tortarex.giftr.adapters.BannerPagerAdapter
import com.tortarex.main.tortarex.home.adapters.ConsumerCategoryAdapter
import com.tortarex.main.tortarex.models.ConfigResponceModel
import com.tortarex.main.tortarex.product.ProductActivity
import com.tortarex.main.tortarex.product.ProductDetailActivity
import com.tortarex.main.tortarex.product.model.Product

class BannerFragment : Fragment() {
    /**
     * Read once from the "data_food" argument in onCreate; it is null when that argument is
     * absent.
     */
    private var banners: ArrayList<ConfigResponceModel.FoodTolerance>? = null
    private var binding: HomeFragmentBannerBinding? = null
    private var indicator: BubbleViewPagerIndicator? = null
    /**
     * Main-looper handler used by setupViewPager and BannerPageChangeListener to schedule and
     * cancel autoScrollRunnable.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Advances the pager one page when run; it is created in setupViewPager.
     */
    private var autoScrollRunnable: Runnable? = null
    /**
     * Kept so it can be unregistered before a new one is added, and again in onDestroyView.
     */
    private var pageChangeListener: ViewPager2.OnPageChangeCallback? = null

    /**
     * Picks the display mode from the list size. Only the single-banner branch assigns banner, and
     * the other branches return, so the click listener below is attached only to the lone static
     * image.
     */
    private fun bindBanners(data: ArrayList<ConfigResponceModel.FoodTolerance>?) {
        val banner: ConfigResponceModel.FoodTolerance
        try {
            if (data == null || data.isEmpty()) {
                try {
                    binding?.indicatorLayout?.visibility = View.GONE
                    binding?.imageView?.visibility = View.GONE
                } catch (ignore: Exception) {
                    AppUtils.logException(ignore)
                }
                return
            } else if (data.size > 1) {
                binding?.indicatorLayout?.visibility = View.VISIBLE
                binding?.imageView?.visibility = View.GONE
                setupViewPager(banners!!)
                return
            } else {
                banner = data[0]

                binding?.imageView?.visibility = View.VISIBLE
                binding?.indicatorLayout?.visibility = View.GONE

                try {
                    val url = banner.image_url
                    val imageView = binding?.imageView
                    if (url != null && imageView != null) {
                        try {
                            // A null url or a missing binding skips loading and leaves the image
                            // view empty.
                            Glide.with(requireActivity()).load(Uri.parse(url)).into(imageView)
                        } catch (ignore: Exception) {
                            AppUtils.logException(ignore)
                        }
                    }
                } catch (ignore: Exception) {
                    AppUtils.logException(ignore)
                }
            }
        } catch (ignore: Exception) {
            AppUtils.logException(
                ignore
            )
            return
        }

        try {
            // Reached only after the single-banner branch, because every other path returns first.
            binding?.imageView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onBannerClick(banner, this@BannerFragment, v)
                }
            })
        } catch (ignore: Exception) {
            AppUtils.logException(ignore)
        }
    }

    /**
     * A banner with a non-empty test_type and test_type_id opens a product detail screen.
     * Otherwise, a non-empty product_ids list opens a product list. With neither, nothing is
     * launched. The tracking event below is sent in every case.
     */
    private fun onBannerClick(banner: ConfigResponceModel.FoodTolerance,
                              bannerFragment: BannerFragment, v: View?
    ) {
        try {
            val type = banner.test_type
            val testTypeId = banner.test_type_id

            val validType = type != null && !type.isEmpty() && testTypeId != null
                    && !testTypeId.isEmpty()

            // Handle valid product-based banner click
            if (validType) {
                try {
                    // Builds a composite id; for example, test_type "A" with test_type_id "7"
                    // gives "A_7".
                    val productId = banner.test_type + "_" + banner.test_type_id
                    val product = Product()
                    product.productId = productId
                    product.productType = banner.test_type
                    product.productName = "banner"

                    val intent = Intent(bannerFragment.context, ProductDetailActivity::class.java)
                    intent.putExtra("PRODUCT", product)
                    intent.putExtra("is_cghs", false)
                    bannerFragment.startActivity(intent)
                } catch (ignore: Exception) {
                    AppUtils.logException(ignore)
                }
            } else {
                // Handle product IDs list (collection-based banner)
                val ids = banner.product_ids
                if (ids != null && !ids.isEmpty()) {
                    try {
                        val intent = Intent(bannerFragment.requireActivity(), ProductActivity::class.java)
                        intent.putExtra("KEY_PRODUCT_TYPE", 6)

                        // Joins the ids with commas; for example, [3, 5] becomes "3,5".
                        val productIdsString = banner.product_ids?.joinToString(",")
                        if (productIdsString != null) {
                            intent.putExtra("KEY_HOME_CARE", productIdsString)

                            val name = banner.name
                            // The title extra is added only when the name is non-empty.
                            if (name != null && !name.isEmpty()) {
                                intent.putExtra("KEY_HOME_CARE_TITLE", banner.name)
                            }
                        }

                        bannerFragment.startActivity(intent)
                    } catch (ignore: Exception) {
                        AppUtils.logException(ignore)
                    }
                }
            }
        } catch (ignore: Exception) {
            AppUtils.logException(ignore)
        }

        try {
            AppUtils.trackScreenEvent(bannerFragment.context, "click on food intolerance banner click",
                "food_intolerance_banner_click", "Home Page ")
        } catch (ignore: Exception) {
            AppUtils.logException(ignore)
        }
    }

    /**
     * Configures the pager in a fixed order: adapter, start position, indicator, page callback,
     * margins, then the first auto-scroll. Each step has its own catch, so a failure in one step
     * does not stop the later ones.
     */
    private fun setupViewPager(banners: ArrayList<ConfigResponceModel.FoodTolerance>) {
        try {
            val adapter = BannerPagerAdapter(requireActivity(), banners)

            binding?.bannerPager?.setOffscreenPageLimit(5)
            binding?.bannerPager?.setAdapter(adapter)
            try {
                // Start at middle for infinite scrolling
                val middle = adapter.getItemCount() / 2
                val startPosition = middle - (middle % banners.size)
                binding?.bannerPager?.setCurrentItem(startPosition, false)
            } catch (ignore: Exception) {
                AppUtils.logException(ignore)
            }

            try {
                val root = binding?.getRoot()
                indicator = root?.findViewById<View>(
                    R.id.page_indicator_new
                ) as BubbleViewPagerIndicator
                // Creates one bubble per real banner, not one per adapter item.
                indicator?.createBubbles(R.drawable.bg_bubble_indicator, banners.size)
                // Posted to the pager's queue, so it runs after the current setup and marks the
                // first bubble as active.
                binding?.bannerPager?.post(object : Runnable {
                    override fun run() {
                        resetIndicator() // reset to page 0 on load
                    }
                })
            } catch (ignore: Exception) {
                AppUtils.logException(ignore)
            }

            try {
                // Drops any earlier callback, so calling setup again does not leave two callbacks
                // rescheduling scrolls.
                pageChangeListener?.let { binding?.bannerPager?.unregisterOnPageChangeCallback(it) }
            } catch (ignore: java.lang.Exception) {
                AppUtils.logException(
                    ignore
                )
            }

            try {
                pageChangeListener =
                    BannerPageChangeListener(banners, this@BannerFragment)
                binding?.bannerPager?.registerOnPageChangeCallback(pageChangeListener!!)
            } catch (ignore: java.lang.Exception) {
                AppUtils.logException(
                    ignore
                )
            }

            try {
                // Adds a 16 dp margin between pages.
                val offset = AppUtils.dpToPixels(requireActivity(), 16f)
                binding?.bannerPager?.setPageTransformer(MarginPageTransformer(offset))
            } catch (ignore: java.lang.Exception) {
                AppUtils.logException(
                    ignore
                )
            }

            try {
                autoScrollRunnable = object : Runnable {
                    override fun run() {
                        autoScrollNext()
                    }
                }
                // Schedules the first auto-scroll after ten seconds; later ones are queued by the
                // page callback when scrolling goes idle.
                if (handler != null) handler!!.postDelayed(autoScrollRunnable!!, 10000)
            } catch (ignore: java.lang.Exception) {
                AppUtils.logException(
                    ignore
                )
            }
        } catch (ignore: java.lang.Exception) {
            AppUtils.logException(
                ignore
            )
        }
    }

    /**
     * Keeps the indicator in step with the pager and drives the auto-scroll timer. It reaches into
     * the fragment's indicator, handler and runnable.
     */
    private class BannerPageChangeListener(
        private val banners: ArrayList<ConfigResponceModel.FoodTolerance>,
        private val fragment: BannerFragment
    ) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            try {
                // Maps adapter positions onto banner indexes; for example, with 3 banners,
                // position 498 is bubble 0 and 499 is bubble 1.
                val realPos = position % banners.size
                fragment.indicator?.setBubbleActive(realPos)

                // Cancels any pending auto-scroll once a page is chosen, whether by a swipe or by
                // autoScrollNext; the next one is queued when the pager goes idle.
                fragment.handler?.removeCallbacks(fragment.autoScrollRunnable!!)
            } catch (ignore: Exception) {
                AppUtils.logException(ignore)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                try {
                    // Removing before posting keeps at most one pending run, so each idle period
                    // restarts the ten-second wait instead of stacking posts.
                    fragment.handler?.removeCallbacks(fragment.autoScrollRunnable!!)
                    fragment.handler?.postDelayed(
                        fragment.autoScrollRunnable!!,
                        10000
                    )
                } catch (ignore: Exception) {
                    AppUtils.logException(ignore)
                }
            }
        }
    }

    private fun resetIndicator() {
        indicator?.setBubbleActive(0)
    }

    private fun autoScrollNext() {
        try {
            // Moves to the next adapter position with animation, and the indicator follows through
            // onPageSelected. With no binding, the safe calls do nothing.
            val current = binding?.bannerPager?.getCurrentItem() ?: 0
            binding?.bannerPager?.setCurrentItem(current + 1, true)
        } catch (ignore: Exception) {
            AppUtils.logException(ignore)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            banners = arguments?.getParcelableArrayList<ConfigResponceModel.FoodTolerance>(
                "data_food"
            )
        } catch (ignore: Exception) {
            AppUtils.logException(
                ignore
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding = HomeFragmentBannerBinding.inflate(inflater)

            // An empty or missing list skips bindBanners, so the layout keeps its default
            // visibility.
            if (banners != null && !banners!!.isEmpty()) {
                bindBanners(banners)
            }
            return binding?.getRoot()
        } catch (ignore: Exception) {
            AppUtils.logException(
                ignore
            )
            return null
        }
    }

    /**
     * Cancels the pending scroll and detaches the callback before the binding is cleared, because
     * both hold references to this fragment beyond the view's life.
     */
    override fun onDestroyView() {
        try {
            autoScrollRunnable?.let { handler?.removeCallbacks(it) }
            pageChangeListener?.let { binding?.bannerPager?.unregisterOnPageChangeCallback(it) }
            pageChangeListener = null
        } catch (ignore: Exception) {
            AppUtils.logException(ignore)
        }
        indicator = null
        binding = null
        super.onDestroyView()
    }

    companion object BannerFragmentFactory {
        /**
         * Stores the list under "data_food", the key onCreate reads; the listener argument is not
         * used here.
         */
        fun newInstance(
            banners: ArrayList<ConfigResponceModel.FoodTolerance>,
            listener: ConsumerCategoryAdapter.OnCategoryClickListener? = null
        ): BannerFragment {
            val f = BannerFragment()
            val b = Bundle()
            b.putParcelableArrayList("data_food", banners)
            f.setArguments(b)
            return f
        }
    }
}
