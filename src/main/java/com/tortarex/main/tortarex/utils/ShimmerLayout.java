/*
 * A FrameLayout that fades all its content between full and 40% opacity while it is attached to a
 * window, starting the animation on attach and stopping it on detach.
 */
package com.tortarex.main.tortarex.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A loading placeholder whose content pulses while it is on screen.
 */
public class ShimmerLayout extends FrameLayout {

    private ObjectAnimator pulse;

    public ShimmerLayout(Context context) {
        super(context);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach builds a new animator that goes to 0.4 alpha in 800 ms and back, repeating
        // until detach.
        pulse = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f);
        pulse.setDuration(800);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
        // Cancelling leaves alpha wherever the pulse stopped, so it is reset to fully opaque.
        setAlpha(1f);
        super.onDetachedFromWindow();
    }
}
