// Stand-in for IndicatorSeekBar (com.github.warkiz.widget:indicatorseekbar, not served): a SeekBar whose indicator text follows a format.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    private String indicatorTextFormat = "${PROGRESS}";

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The indicator's text; ${PROGRESS} stands for the current progress. */
    public void setIndicatorTextFormat(String format) {
        indicatorTextFormat = format;
    }
}
