// Stand-in for MPAndroidChart (PhilJay, not served): the chart's size and the content area inside its offsets.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();
    protected float mChartWidth;
    protected float mChartHeight;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    /** True while x is not left of the content area (with a pixel of slack). */
    public boolean isInBoundsLeft(float x) {
        return mContentRect.left <= x + 1;
    }

    /** True while x is not right of the content area (with a pixel of slack). */
    public boolean isInBoundsRight(float x) {
        x = (float) ((int) (x * 100.f)) / 100.f;
        return mContentRect.right >= x - 1;
    }

    public boolean isInBoundsX(float x) {
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }
}
