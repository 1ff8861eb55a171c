/*
 * Rotates search suggestions in a text view. After each animation ends, it shows the next entry
 * from CommonUtils.searchSuggestions, restarts the animation and posts the fragment's rotation
 * runnable again after four seconds. The fragment's currentIndex is the shared cursor.
 */
package com.tortarex.main.tortarex.home

import android.view.animation.Animation
import android.widget.TextView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.utils.CommonUtils

class TextSwitchAnimationListener(
        private val fragment: HomeFragment,
        private val textView: TextView,
        private val animation: Animation
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        try {
            val texts = CommonUtils.searchSuggestions
            // With no suggestions, nothing is shown and nothing is rescheduled.
            if (texts.isEmpty()) {
                return
            }

            // Wrapping first keeps a stale index in range. For example, index 5 with 3 texts shows
            // texts[2] and then stores 0.
            fragment.currentIndex = fragment.currentIndex % texts.size
            textView.text = texts[fragment.currentIndex]
            fragment.currentIndex = (fragment.currentIndex + 1) % texts.size
            textView.startAnimation(this.animation)
            if (fragment.rotationRunnable != null) {
                fragment.handler.postDelayed(fragment.rotationRunnable!!, 4000L)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
