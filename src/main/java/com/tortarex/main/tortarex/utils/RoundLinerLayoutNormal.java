/*
 * A LinearLayout that draws its own rounded-rectangle background: an 8 dp corner radius is set on
 * construction, and setCustomBackground recolours that same drawable.
 */
package com.tortarex.main.tortarex.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * A LinearLayout with rounded corners whose fill colour can be changed.
 */
public class RoundLinerLayoutNormal extends LinearLayout {

    /**
     * One drawable is kept for every colour change, so the radius set in the constructor carries
     * over.
     */
    private final GradientDrawable background = new GradientDrawable();

    public RoundLinerLayoutNormal(Context context) {
        this(context, null);
    }

    public RoundLinerLayoutNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        // A background already given in the layout attributes is kept, and only a view without one
        // gets the white rounded fill, so rounding such a view needs setCustomBackground.
        if (getBackground() == null) {
            background.setColor(ContextCompat.getColor(context, android.R.color.white));
            setBackground(background);
        }
    }

    /**
     * Fills the rounded background with the colour resource.
     */
    public void setCustomBackground(@ColorRes int colorId) {
        background.setColor(ContextCompat.getColor(getContext(), colorId));
        setBackground(background);
    }
}
