/*
 * Base for clickable text spans that draw in the accent color without an underline. Subclasses
 * supply onClick.
 */
package com.tortarex.main.tortarex.utils

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import androidx.core.content.ContextCompat
import com.tortarex.main.tortarex.R

abstract class AccentLinkSpan(private val context: Context) : ClickableSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.setUnderlineText(false)
        textPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent))
    }
}
