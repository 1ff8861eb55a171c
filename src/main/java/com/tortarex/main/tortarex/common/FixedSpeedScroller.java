package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller whose scrolls all take the same time, so that a ViewPager given it changes pages at
 * a steady pace.
 */
public class FixedSpeedScroller extends Scroller {

    private static final int DEFAULT_DURATION = 1000;

    private final int duration;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        this(context, interpolator, DEFAULT_DURATION);
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator, int duration) {
        super(context, interpolator);
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
