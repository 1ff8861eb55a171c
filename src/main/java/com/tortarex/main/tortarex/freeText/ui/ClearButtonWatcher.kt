/*
 * Shows or hides the search field's clear icon (binding.imageView) after every edit.
 * afterTextChanged builds a Runnable that drops commas and trims characters with code 32 or below
 * from both ends. It stores the Runnable through EditTextUtils.setPendingTask, creates the shared
 * EditTextUtils handler on the calling thread's looper if none exists yet, and posts the stored
 * task to it.
 */
package com.tortarex.main.tortarex.freeText.ui

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.RecommendedFreeTextActivityBinding

internal class ClearButtonWatcher(private val binding: RecommendedFreeTextActivityBinding) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, sequence: Int, before: Int) {
    }

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        try {
            // Looper.myLooper()!! throws on a thread without a looper; the catch below logs that
            // and nothing is posted.
            if (EditTextUtils.getHandler() == null) EditTextUtils.setHandler(Handler(Looper.myLooper()!!))
            EditTextUtils.setPendingTask(Runnable {
                // Shows the clear button only while the text, without commas and surrounding whitespace, is non-empty
                val temp: String =
                    s.toString().replace(",", "")
                var start = 0
                var end: Int = temp.length - 1
                var cntFilled = false
                // Hand-rolled trim: start moves right past leading whitespace, then end moves
                // left. Example: "  a,b " becomes "  ab "; start stops at 2, end drops from 5 to
                // 4, leaving "ab".
                while (start <= end) {
                    val index: Int = if (cntFilled) end else start
                    val whiteSpace: Boolean = temp.get(index).code <= 32
                    if (!cntFilled) {
                        if (!whiteSpace) cntFilled = true else start++
                    } else {
                        if (!whiteSpace) break
                        end--
                    }
                }
                if (temp.subSequence(start, end + 1).toString().length > 0) {
                    // Visibility changes only between VISIBLE and INVISIBLE, so an icon set to
                    // GONE elsewhere is left alone.
                    if (binding.imageView.visibility == View.INVISIBLE) binding.imageView.visibility =
                        View.VISIBLE
                } else {
                    if (binding.imageView.visibility == View.VISIBLE) binding.imageView.visibility =
                        View.INVISIBLE
                }
            })
            // Posts whatever task is pending at this moment, which is the Runnable stored just
            // above.
            EditTextUtils.getHandler()!!.post(EditTextUtils.getPendingTask()!!)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
