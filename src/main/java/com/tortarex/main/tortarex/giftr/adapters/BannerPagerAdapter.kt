/*
 * Supplies FoodToleranceBannerFragment pages to a ViewPager2 and repeats the banner list loopCount
 * times so swiping seems endless. getItemCount multiplies the list size by loopCount, and
 * createFragment maps each page position back to a banner with modulo.
 */
package com.tortarex.main.tortarex.giftr.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.tortarex.main.tortarex.giftr.FoodToleranceBannerFragment
import com.tortarex.main.tortarex.models.ConfigResponceModel

import java.util.ArrayList

class BannerPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val items: ArrayList<ConfigResponceModel.FoodTolerance>?,
    loopCount: Int = 1000 // to allow fake infinite scroll
) : FragmentStateAdapter(fragmentActivity) {

    private val loopCount: Int = loopCount
    /**
     * This size is captured once at construction, and createFragment keeps using it even if the
     * list later changes.
     */
    private val itemsSize: Int? = items?.size

    override fun createFragment(position: Int): Fragment {
        // use modulo so we can loop infinitely
        val realPosition = items?.let { position % itemsSize!! }
        // Example: with 3 banners, page 7 shows banner 7 % 3 = 1.
        return FoodToleranceBannerFragment.newInstance(items?.get(realPosition!!))
    }

    override fun getItemCount(): Int {
        val size = items?.size ?: 0
        // Example: 3 banners and the default loopCount of 1000 give 3000 pages. A null or empty
        // list gives 0 pages, so createFragment is never called with no items.
        return if (size > 0) size * loopCount else 0
    }
}
