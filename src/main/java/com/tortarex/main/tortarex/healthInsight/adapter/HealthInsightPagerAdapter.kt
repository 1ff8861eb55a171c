/*
 * Supplies the pages of the ViewPager2 inside HealthInsightFragment, with either one page or
 * three.
 */
package com.tortarex.main.tortarex.healthInsight.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tortarex.main.tortarex.healthInsight.ui.HealthInsightCategoryFragment
import com.tortarex.main.tortarex.healthInsight.ui.HealthInsightDetailFragment
import com.tortarex.main.tortarex.healthInsight.ui.HealthInsightDetailFragment2
import com.tortarex.main.tortarex.healthInsight.ui.HealthInsightFragment

class HealthInsightPagerAdapter(
    fragmentActivity: HealthInsightFragment,
    private val singleTab: Boolean
) :
    FragmentStateAdapter(fragmentActivity) {
    override fun createFragment(position: Int): Fragment {
        // With a single tab every position gets the same fragment type.
        if (singleTab) return HealthInsightDetailFragment2.create("", "")

        // Positions above 2 fall back to HealthInsightDetailFragment2.
        return when (position) {
            0 -> HealthInsightDetailFragment.create("", "")
            1 -> HealthInsightCategoryFragment.create("", "")
            2 -> HealthInsightDetailFragment2.create("", "")
            else -> HealthInsightDetailFragment2.create("", "")
        }
    }

    override fun getItemCount(): Int {
        // Must match createFragment: one page when singleTab, otherwise three.
        return if (singleTab) 1 else 3
    }
}
