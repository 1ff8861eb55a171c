/*
 * Feeds banner fragments to a ViewPager2 and gives the appearance of endless scrolling. With more
 * than one banner it reports bannerCount × loopMultiplier pages and maps each page back to a
 * banner by modulo.
 */
package com.tortarex.main.tortarex.hearclear.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tortarex.main.tortarex.hearclear.models.HearClearDataResponse
import com.tortarex.main.tortarex.hearclear.ui.HearClearBannerFragment

class BannerPagerAdapter(fragmentActivity: FragmentActivity,
                               private val banners: ArrayList<HearClearDataResponse.BannerData>?,
                               private val loopMultiplier: Int = 1000
) : FragmentStateAdapter(fragmentActivity) {


    private val bannerCount = banners?.size ?: 0

    override fun createFragment(position: Int): Fragment {
        // For example, 3 banners with the default multiplier of 1000 give 3000 pages, and page
        // 1502 shows banners[1502 % 3], which is index 2.
        val item = if (bannerCount > 0) banners?.get(position % bannerCount) else null
        return HearClearBannerFragment.newInstance(item)
    }

    override fun getItemCount(): Int {
        return if (bannerCount > 1) bannerCount * loopMultiplier else bannerCount
    }
}
