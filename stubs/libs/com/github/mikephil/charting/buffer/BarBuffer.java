// Stand-in for MPAndroidChart (PhilJay, not served): the rectangles (left, top, right, bottom) of one bar set's bars, in values before they become pixels.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {
    public final float[] buffer;
    protected int index;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected int mDataSetIndex;
    protected int mDataSetCount;
    protected boolean mContainsStacks;
    protected boolean mInverted;
    protected float mBarWidth = 1f;

    public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
        buffer = new float[size];
        mDataSetCount = dataSetCount;
        mContainsStacks = containsStacks;
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setDataSet(int index) {
        mDataSetIndex = index;
    }

    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    /**
     * Gives how many values feed filled; the library's buffer reports its whole array length and
     * resets its index after feeding.
     */
    public int size() {
        return index;
    }

    public void reset() {
        index = 0;
    }

    private void addBar(float left, float top, float right, float bottom) {
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    /** Fills the buffer with the set's bars, scaled by the phases: one rectangle per bar, or per stack part. */
    public void feed(IBarDataSet data) {
        reset();
        float size = data.getEntryCount() * phaseX;
        float barWidthHalf = mBarWidth / 2f;
        for (int i = 0; i < size && index + 4 <= buffer.length; i++) {
            BarEntry entry = data.getEntryForIndex(i);
            if (entry == null) {
                continue;
            }
            float x = entry.getX();
            float[] values = entry.getYVals();
            if (!mContainsStacks || values == null) {
                float y = entry.getY();
                float top = (mInverted ? (y <= 0 ? y : 0) : (y >= 0 ? y : 0)) * phaseY;
                float bottom = (mInverted ? (y >= 0 ? y : 0) : (y <= 0 ? y : 0)) * phaseY;
                addBar(x - barWidthHalf, top, x + barWidthHalf, bottom);
            } else {
                float positive = 0f;
                float negative = -entry.getNegativeSum();
                for (float value : values) {
                    float from;
                    float to;
                    if (value >= 0f) {
                        from = positive;
                        to = positive + value;
                        positive = to;
                    } else {
                        from = negative;
                        to = negative + Math.abs(value);
                        negative += Math.abs(value);
                    }
                    float top = (mInverted ? Math.min(from, to) : Math.max(from, to)) * phaseY;
                    float bottom = (mInverted ? Math.max(from, to) : Math.min(from, to)) * phaseY;
                    if (index + 4 <= buffer.length) {
                        addBar(x - barWidthHalf, top, x + barWidthHalf, bottom);
                    }
                }
            }
        }
    }
}
