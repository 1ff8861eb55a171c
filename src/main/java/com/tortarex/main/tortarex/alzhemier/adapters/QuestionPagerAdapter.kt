/*
 * Supplies ViewPager2 with one fragment per questionnaire entry, choosing the fragment class from
 * the question's inputType. Each fragment gets the question and its page index through its
 * newInstance factory.
 */
package com.tortarex.main.tortarex.alzhemier.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tortarex.main.tortarex.alzhemier.models.AlzhemierQuestionResponse
import com.tortarex.main.tortarex.alzhemier.ui.AnswerListFragment
import com.tortarex.main.tortarex.alzhemier.ui.CityAutocompleteFragment
import com.tortarex.main.tortarex.alzhemier.ui.HealthQuestionFragment
import com.tortarex.main.tortarex.alzhemier.ui.ImageQuestionFragment
import com.tortarex.main.tortarex.alzhemier.ui.QuestionFragment

/**
 * activity must be non-null since it is passed on with !!; a null question list gives an empty
 * pager.
 */
class QuestionPagerAdapter(activity: FragmentActivity?, private val questions: ArrayList<AlzhemierQuestionResponse.Questionnaire>?) : FragmentStateAdapter(activity!!) {

    override fun getItemCount(): Int {
        return questions?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        val question = questions?.get(position)
        // Checks run in the order date, city, grid, object, each ignoring case; Kotlin's nullable
        // String.equals returns false for a null question or inputType, so those fall through to
        // AnswerListFragment. For example "GRID" gives QuestionFragment.
        return when (question?.inputType.equals("date", true)) {
            true -> HealthQuestionFragment.newInstance(question, position)
            else -> {
                when (question?.inputType.equals("city", true)) {
                    true -> CityAutocompleteFragment.newInstance(question, position)
                    else -> {
                        when(question?.inputType.equals("grid", true)) {
                            true -> QuestionFragment.newInstance(question, position)
                            else -> {
                                when(question?.inputType.equals("object", true)){
                                    true -> ImageQuestionFragment.newInstance(question, position)
                                    else -> AnswerListFragment.newInstance(question, position)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
