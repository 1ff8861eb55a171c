package com.tortarex.main.tortarex.utils;

import android.widget.TextView;

import com.tortarex.main.tortarex.AppUtils;

/**
 * Shows a long text cut to a few lines, with "... More" to read it all.
 */
public final class ResizableText {

    private ResizableText() {
    }

    public static void setResizableText(TextView textView, String text, int maxLines, boolean expandable) {
        if (textView == null) return;
        textView.setText(text);
        AppUtils.setReadMore(textView, maxLines, "... More", expandable);
    }
}
