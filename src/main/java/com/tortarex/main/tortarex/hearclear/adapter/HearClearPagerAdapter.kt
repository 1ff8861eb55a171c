/*
 * Feeds a ViewPager2 with one question fragment per entry of the given list, creating each
 * fragment from its position when needed. The activity is asserted non-null when the base adapter
 * is built.
 */
package com.tortarex.main.tortarex.hearclear.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tortarex.main.tortarex.hearclear.models.HearClearQuestionResponse
import com.tortarex.main.tortarex.hearclear.ui.HearClearQuestionFragment

/**
 * FragmentStateAdapter supplying a HearClearQuestionFragment for each question.
 */
class HearClearPagerAdapter(
    activity: FragmentActivity?,
    private val questions: ArrayList<HearClearQuestionResponse.Data>?
) : FragmentStateAdapter(activity!!) {

    override fun getItemCount(): Int = questions?.size ?: 0

    override fun createFragment(position: Int): Fragment {
        // A null list never gets here, because getItemCount reports zero pages.
        val q = questions?.get(position)
        return HearClearQuestionFragment.newInstance(q, position)
    }
}
