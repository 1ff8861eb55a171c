/*
 * Click handler for the more/less link that re-renders its TextView through setResizableText in
 * the opposite mode.
 */
package com.tortarex.main.tortarex.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView

internal class ReadMoreSpan(
    private val viewMore: Boolean,
    private val textView: TextView,
    private val fullText: String,
    private val maxLines: Int,
    private val function: ((SpannableStringBuilder) -> Spannable)?,
    context: Context
) : AccentLinkSpan(context) {
    override fun onClick(widget: View) {
        // A more link expands and a less link collapses; fullText and function are passed along,
        // so every toggle rebuilds from the original string.
        if (viewMore) {
            textView.setResizableText(fullText, maxLines, false, function)
        } else {
            textView.setResizableText(fullText, maxLines, true, function)
        }
    }
}
