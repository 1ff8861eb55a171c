/*
 * Row of small dot views used as a page indicator. createBubbles builds the dots and enables the
 * first one, and setBubbleActive enables exactly the dot at a given position. Only the enabled
 * state changes, so any visual difference between the active dot and the others comes from how the
 * background resource draws enabled and disabled views.
 */
package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class BubbleViewPagerIndicator extends LinearLayout {

    private int selectedPosition = 0;
    private int bubbleCount = 0;
    private ArrayList bubbles = new ArrayList();

    public BubbleViewPagerIndicator(Context context) {
        super(context);
    }

    public BubbleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Rebuilds the row from scratch after removing the old dots. Each dot is a 6 dp square with 5
     * dp margins, for example a 12 px dot with 10 px margins at density 2. A count of 0 leaves the
     * indicator empty.
     */
    public void createBubbles(int backgroundRes, int bCount) {
        bubbleCount = bCount;
        this.removeAllViews();
        bubbles.clear();
        clearDisappearingChildren();
        int rightPadding = (int) (this.getResources().getDisplayMetrics().density * 6);
        int leftPadding = (int) (this.getResources().getDisplayMetrics().density * 5);
        for (int i = 0; i < bubbleCount; i++) {
            View view = new View(getContext());
            LayoutParams layoutParams = new LayoutParams(rightPadding, rightPadding);
            layoutParams.setMargins(leftPadding, leftPadding, leftPadding, leftPadding);
            view.setLayoutParams(layoutParams);
            view.setEnabled(false);

            view.setBackgroundResource(backgroundRes);

            bubbles.add(view);
            addView(view);
        }
        if (bubbles.size() > 0)
            ((View) bubbles.get(0)).setEnabled(true);
    }

    /**
     * A position outside 0 to bubbleCount-1 disables every dot. Must follow createBubbles, because
     * it loops over bubbleCount.
     */
    public void setBubbleActive(int position) {

        for (int i = 0; i < bubbleCount; i++) {
            if (i == position) {
                ((View) bubbles.get(i)).setEnabled(true);
            } else {
                ((View) bubbles.get(i)).setEnabled(false);
            }
        }
    }
}
