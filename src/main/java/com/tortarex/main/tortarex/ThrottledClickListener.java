/*
 * Wraps another click listener so that each click makes the view unclickable, forwards the click,
 * then posts a task that restores clickability after delayMillis (1000 by default), so further
 * taps in that window are not delivered.
 */
package com.tortarex.main.tortarex;

import android.view.View;

public class ThrottledClickListener implements View.OnClickListener {

    private int delayMillis;
    private View.OnClickListener delegate;

    public ThrottledClickListener(View.OnClickListener delegate) {
        this(delegate, 1000);
    }

    public ThrottledClickListener(View.OnClickListener delegate, int delayMillis) {
        this.delegate = delegate;
        this.delayMillis = delayMillis;
    }

    @Override
    public void onClick(final View view) {
        // Disable click
        view.setClickable(false);
        // Make call
        delegate.onClick(view);
        // Wait and re-enable click again
        view.postDelayed(() -> enableClick(view), delayMillis);
    }

    /**
     * Runs on the view's message queue once the delay has passed.
     */
    private static void enableClick(View view) {
        view.setClickable(true);
    }
}
