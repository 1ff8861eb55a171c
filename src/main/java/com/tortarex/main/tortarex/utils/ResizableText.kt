/*
 * Fits text into a TextView at maxLines and appends a tappable more or less link. setResizableText
 * measures the text with StaticLayout, using the view's paint, its width minus padding and its
 * line spacing. It searches for the longest prefix that still fits together with the link and
 * passes the HTML-parsed result to buildResizableText. That function attaches a ReadMoreSpan,
 * whose tap calls setResizableText again with viewMore flipped. Newlines become <br/> before
 * HtmlCompat parsing, so the input is read as HTML.
 */
package com.tortarex.main.tortarex.utils

import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.tortarex.main.tortarex.R
import kotlin.math.roundToInt

/**
 * Copies spanned and, unless moreText is null, appends the link text and makes it clickable; when
 * function is given, its result is returned instead of the builder.
 */
private fun buildResizableText(
    view: TextView, fullText: String, maxLines: Int,
    spanned: Spanned,
    moreText: String?, viewMore: Boolean, function: ((SpannableStringBuilder) -> Spannable)?
): Spannable {
    val s = SpannableStringBuilder(spanned)
    if (moreText != null) {
        s.append(moreText)
        // The clickable range begins at the first occurrence of moreText in the built text, four
        // characters later when viewMore is set, and ends after moreText.
        s.setSpan(
            ReadMoreSpan(
                viewMore,
                view,
                fullText,
                maxLines,
                function,
                view.context
            ),
            s.indexOf(moreText, 0) + (if (viewMore) 4 else 0),
            s.indexOf(moreText, 0) + moreText.length,
            0
        )
    }
    return if (function != null) {
        function.invoke(s)
    } else {
        s
    }
}

fun TextView.setResizableText(
    fullText: String, maxLines: Int, viewMore: Boolean,
    function: ((SpannableStringBuilder) -> Spannable)? = null
) {
    val view = this
    // Zero width means the view has not been laid out yet, so measuring is retried after layout
    // through post.
    if (view.width <= 0) {
        view.post { view.setResizableText(fullText, maxLines, viewMore, function) }
        return
    }
    // Required for the ClickableSpan to receive taps.
    view.movementMethod = LinkMovementMethod.getInstance()
    var text = fullText.replace("\r\n", "\n")
    var spanned: Spanned
    val fullLayout = StaticLayout(
        text,
        view.paint,
        view.width - view.paddingLeft - view.paddingRight,
        Layout.Alignment.ALIGN_NORMAL,
        view.lineSpacingMultiplier,
        view.lineSpacingExtra,
        view.includeFontPadding
    )
    // Empty text, or text that fits within maxLines, goes to the else branch and is shown whole
    // without a link.
    if (fullLayout.lineCount > maxLines && text.isNotEmpty()) {
        val lastCharShown: Int = fullLayout.getLineEnd(maxLines - 1)
        val moreText =
            if (viewMore) view.resources.getString(R.string.resizable_text_read_more) else view.resources.getString(
                R.string.resizable_text_read_less
            )
        // The search starts half a link length before the last allowed line ends: an end of 120
        // with a 12-character link gives 114.
        var pos = lastCharShown - moreText.length / 2
        if (pos <= 0) {
            spanned = HtmlCompat.fromHtml(
                text.replace("\n", "<br/>"),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            view.text = buildResizableText(view, fullText, maxLines, spanned, null, viewMore, function)
            return
        }
        // Expanded mode shows everything plus the less link, so no search is needed.
        if (!viewMore) {
            spanned = HtmlCompat.fromHtml(
                text.replace("\n", "<br/>"),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            view.text =
                buildResizableText(view, fullText, maxLines, spanned, moreText, viewMore, function)
            return
        }
        val lastVisibleLine = text.substring(fullLayout.getLineStart(maxLines - 1), fullLayout.getLineEnd(maxLines - 1))
        if (lastVisibleLine.contains("\n")) {
            // factor is the share of the layout width that the first line uses, so spaceToAdd
            // estimates the characters in a full line: 40 characters over half the width give 80
            // non-breaking spaces for each replaced newline.
            val factor = fullLayout.getLineWidth(0) / fullLayout.ellipsizedWidth
            val spaceToAdd = fullLayout.getLineEnd(0) / factor
            val spaces = "\u00A0".repeat(spaceToAdd.roundToInt())
            pos += spaces.length - 1
            val firstPart = text.take(fullLayout.getLineStart(maxLines - 1))
            val lastPart =
                text.substring(fullLayout.getLineStart(maxLines - 1), fullLayout.getLineEnd(maxLines - 1))
                    .replace("\n", spaces)
            val remainder = text.substring(fullLayout.getLineEnd(maxLines - 1))
            text = firstPart + lastPart + remainder
        }
        var substringTo = text.take(pos) + moreText
        val guessLayout = StaticLayout(
            substringTo,
            view.paint,
            (view.width - view.paddingLeft - view.paddingRight),
            Layout.Alignment.ALIGN_NORMAL,
            view.lineSpacingMultiplier,
            view.lineSpacingExtra,
            view.includeFontPadding
        )
        var didChange = 1
        // If the guess still ends within line maxLines, pos grows, and the decrement offsets the
        // loop's first increment; otherwise pos shrinks.
        if (guessLayout.getLineEnd(maxLines - 1) >= substringTo.length) {
            pos--
        } else {
            didChange = -1
        }
        do {
            pos += didChange
            substringTo = text.take(pos) + moreText
            val candidateLayout = StaticLayout(
                substringTo,
                view.paint,
                (view.width - view.paddingLeft - view.paddingRight),
                Layout.Alignment.ALIGN_NORMAL,
                view.lineSpacingMultiplier,
                view.lineSpacingExtra,
                view.includeFontPadding
            )
        } while (didChange < 0 && candidateLayout.getLineEnd(maxLines - 1) < substringTo.length || didChange > 0 && candidateLayout.getLineEnd(
                maxLines - 1
            ) >= substringTo.length
        )
        // Growing stops at the first length that overflows, so pos steps back one; shrinking
        // already stops at the first length that fits. With 114 and 115 fitting and 116 not, pos
        // ends at 115.
        if (didChange > 0) {
            pos -= 1
        }
        spanned = HtmlCompat.fromHtml(
            text.take(pos).replace("\n", "<br/>"),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        view.text =
            buildResizableText(view, fullText, maxLines, spanned, moreText, viewMore, function)
        return
    } else {
        spanned = HtmlCompat.fromHtml(text.replace("\n", "<br/>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
        view.text = buildResizableText(view, fullText, maxLines, spanned, null, viewMore, function)
    }
}
