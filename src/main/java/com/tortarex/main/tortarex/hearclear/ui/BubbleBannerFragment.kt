/*
 * Shows a list of banners from the fragment arguments, either as a looping, auto-advancing
 * ViewPager2 carousel with a bubble page indicator when there are several, or as one fixed page
 * when there is only one. onCreate reads the list, and onCreateView inflates the layout and hands
 * the list to bindBanners, which either sets up the single page itself or calls setupPager.
 * Auto-scroll uses one Runnable on a main-looper Handler that moves forward one page after 10
 * seconds. PageChangeListener cancels it on each selected page and posts it again when scrolling
 * settles. onPause, onResume and onDestroyView cancel it, restart it or tear it down.
 */
package com.tortarex.main.tortarex.hearclear.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BubbleViewPagerIndicator
import com.tortarex.main.tortarex.databinding.AlzheimerBannerFragmentBinding
import com.tortarex.main.tortarex.hearclear.adapter.BannerPagerAdapter
import com.tortarex.main.tortarex.hearclear.models.HearClearDataResponse
import com.tortarex.main.tortarex.home.adapters.ConsumerCategoryAdapter.OnCategoryClickListener

class BubbleBannerFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! uses elsewhere expect to run
     * only while the view exists.
     */
    private var binding: AlzheimerBannerFragmentBinding? = null

    /**
     * Read once in onCreate, so the list outlives view recreation and is bound again each time
     * onCreateView runs.
     */
    private var banners: ArrayList<Parcelable>? = null

    /**
     * Cleared in onDestroyView and recreated in onCreateView, so every handler call goes through
     * ?. and does nothing between the two.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Only setupPager assigns this, so it stays null for a single banner and onResume then posts
     * nothing.
     */
    private var autoScrollTask: Runnable? = null
    /**
     * Kept so the callback can be unregistered when the pager is bound again and in onDestroyView.
     */
    private var pageChangeListener: ViewPager2.OnPageChangeCallback? = null
    private var pageIndicator: BubbleViewPagerIndicator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The list is read under the same "data_food" key that create writes.
            val args = getArguments()
            if (args != null) {
                try {
                    banners =
                        args.getParcelableArrayList<Parcelable>("data_food")
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding =
                AlzheimerBannerFragmentBinding.inflate(inflater)
            // handler is cleared in onDestroyView, so a view recreated on the same fragment needs
            // a new one before setupPager posts to it.
            if (handler == null) handler = Handler(Looper.getMainLooper())

            // With no banners nothing is bound and the layout keeps its default visibility.
            if (banners != null && !banners!!.isEmpty()) {
                try {
                    bindBanners(banners)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            return binding!!.getRoot()
        } catch (e: Exception) {
            AppUtils.logException(e)
            return null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            try {
                // Passing null removes every pending callback, including the auto-scroll task, so
                // none can fire after the binding below is cleared.
                handler?.removeCallbacksAndMessages(null)
                if (pageChangeListener != null) {
                    binding?.viewPager?.unregisterOnPageChangeCallback(pageChangeListener!!)
                }
                pageChangeListener = null
                handler = null
                autoScrollTask = null
                binding = null
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            if (autoScrollTask != null) {
                try {
                    // Stops auto-scroll while the fragment is paused, and onResume starts the
                    // countdown again.
                    handler?.removeCallbacks(autoScrollTask!!)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            if (banners != null && !banners!!.isEmpty() && autoScrollTask != null) {
                try {
                    // Removing before posting keeps at most one auto-scroll pending, and the full
                    // 10-second wait restarts on every resume.
                    handler?.removeCallbacks(autoScrollTask!!)
                    handler?.postDelayed(
                        autoScrollTask!!,
                        10000L
                    )
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    companion object {

        /**
         * Puts the banners in the arguments so that onCreate can read them back, including after
         * the system recreates the fragment.
         */
        fun create(
            banners: ArrayList<Parcelable>,
            listener: OnCategoryClickListener? = null
        ): BubbleBannerFragment {
            val fragment = BubbleBannerFragment()
            val args = Bundle()
            args.putParcelableArrayList("data_food", banners)
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Chooses the layout by count. An empty list hides the dots and the image. More than one
     * banner goes to setupPager for the carousel. Exactly one gets a single page that cannot be
     * swiped, with the indicator hidden and no auto-scroll.
     */
    private fun bindBanners(data: ArrayList<Parcelable>?) {
        try {
            if (data == null || data.size == 0) {
                try {
                    binding!!.dotsContainer.setVisibility(View.GONE)
                    binding!!.bannerImage.setVisibility(View.GONE)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                return
            }
            if (data.size > 1) {
                try {
                    binding!!.dotsContainer.setVisibility(View.VISIBLE)
                    binding!!.bannerImage.setVisibility(View.GONE)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                // Passes the field instead of data; from onCreateView both refer to the same list.
                setupPager(banners!!)
            } else {
                try {
                    binding!!.dotsContainer.setVisibility(View.VISIBLE)
                    binding!!.bannerImage.setVisibility(View.GONE)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                val adapter =
                    BannerPagerAdapter(requireActivity(), data as ArrayList<HearClearDataResponse.BannerData>)
                binding!!.viewPager.setAdapter(adapter)
                // With one page there is nothing to swipe to, so user swiping is turned off.
                binding!!.viewPager.setUserInputEnabled(false)
                binding!!.viewPager.setCurrentItem(0, false)

                try {
                    val vp = binding!!.viewPager
                    if (vp != null) {
                        try {
                            // Apply side-by-side padding
                            val side = AppUtils.dpToPixels(requireContext(), 16f)
                            // Side padding with clipping turned off lets the page content draw
                            // into the 16dp insets.
                            vp.setPadding(side, 0, side, 0)
                            vp.setClipToPadding(false)
                            vp.setClipChildren(false)
                            vp.setOffscreenPageLimit(1)
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                try {
                    val indicator: BubbleViewPagerIndicator? =
                        binding!!.getRoot()
                            .findViewById<BubbleViewPagerIndicator>(R.id.page_indicator_new)
                    // Hidden because a single banner has no other pages to mark.
                    if (indicator != null) {
                        indicator.setVisibility(View.GONE)
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Needs binding and handler to be set, because it binds the pager and posts the first
     * auto-scroll to handler.
     */
    private fun setupPager(data: ArrayList<Parcelable>) {
        try {
            val activity = requireActivity()

            val adapter =
                BannerPagerAdapter(activity, data as ArrayList<HearClearDataResponse.BannerData>)

            binding!!.viewPager.setOffscreenPageLimit(1)

            binding!!.viewPager.setAdapter(adapter)

            try {
                // Start in the middle of the adapter, aligned to the first banner
                val index: Int =
                    (adapter.getItemCount() / 2) - ((adapter.getItemCount() / 2) % data.size)
                // Rounding the midpoint down to a multiple of data.size makes index % data.size
                // equal 0, so the first banner shows and there is room to scroll both ways. For
                // example, 1000 items and 3 banners give 500 - 500 % 3 = 498.
                binding!!.viewPager.setCurrentItem(index, false)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                pageIndicator =
                    binding!!.getRoot()
                        .findViewById<BubbleViewPagerIndicator>(R.id.page_indicator_new)

                // One bubble is made per real banner, not per adapter item; onPageSelected maps
                // pager positions onto these bubbles.
                pageIndicator!!.createBubbles(R.drawable.bg_bubble_indicator, data.size)
                // Posted so the bubble is activated after the pending layout pass; bubble 0
                // matches the start position chosen above.
                binding!!.viewPager.post(Runnable { this@BubbleBannerFragment.updateIndicator() })
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                // Any earlier listener is unregistered first. pageChangeListener always holds the
                // latest one, which onDestroyView also unregisters.
                if (pageChangeListener != null) {
                    binding!!.viewPager.unregisterOnPageChangeCallback(pageChangeListener!!)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                // The listener keeps the list to map positions and the fragment to reach its
                // handler, task and indicator.
                pageChangeListener = PageChangeListener(data, this)
                binding!!.viewPager.registerOnPageChangeCallback(pageChangeListener!!)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                val peek = AppUtils.dpToPixels(requireActivity(), 16f)
                // MarginPageTransformer puts a 16dp gap between neighbouring pages as they scroll.
                binding!!.viewPager.setPageTransformer(
                    MarginPageTransformer(
                        peek
                    )
                )
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                // The first advance comes 10 seconds after binding; PageChangeListener schedules
                // the later ones once each scroll settles.
                autoScrollTask = Runnable { this@BubbleBannerFragment.advancePage() }
                handler?.postDelayed(
                    autoScrollTask!!,
                    10000L
                )
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Always marks the first bubble, which relies on setupPager starting at a position that is a
     * multiple of the banner count.
     */
    private fun updateIndicator() {
        if (pageIndicator != null) {
            pageIndicator!!.setBubbleActive(0)
        }
    }

    private fun advancePage() {
        try {
            // Without a binding the fallback 0 is computed, but the ?. call below then does
            // nothing.
            val current = (if (binding != null) binding!!.viewPager.getCurrentItem() else 0)
            val next = current + 1
            // Moves forward one page with animation, so the position keeps growing and
            // onPageSelected maps it back to a banner. The idle state that follows posts the task
            // again.
            binding?.viewPager?.setCurrentItem(next, true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Ties auto-scroll timing to pager events: selecting a page cancels any pending advance, and
     * reaching idle schedules a new one. A manual swipe therefore also restarts the 10-second
     * wait.
     */
    internal class PageChangeListener(
        private val banners: ArrayList<Parcelable>,
        private val fragment: BubbleBannerFragment
    ) :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // If the state is "Idle" (0), it means the user stopped scrolling.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                try {
                    if (fragment.autoScrollTask != null) {
                        try {
                            // Removing, then posting, keeps at most one task pending and restarts
                            // the wait from the moment scrolling stopped.
                            fragment.handler?.removeCallbacks(fragment.autoScrollTask!!)
                            fragment.handler
                                ?.postDelayed(
                                    fragment.autoScrollTask!!,
                                    10000L
                                )
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            try {
                // Maps the adapter position to a banner index; for example, position 500 with 3
                // banners marks bubble 2.
                val indices = position % banners.size
                if (fragment.pageIndicator != null) {
                    fragment.pageIndicator!!.setBubbleActive(indices)
                }

                if (fragment.autoScrollTask != null) {
                    try {
                        // Cancelled here so no advance fires during a scroll;
                        // onPageScrollStateChanged posts it again once the pager is idle.
                        fragment.handler?.removeCallbacks(fragment.autoScrollTask!!)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }
}
