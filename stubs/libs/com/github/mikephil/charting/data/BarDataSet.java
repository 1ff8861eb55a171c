// Stand-in for MPAndroidChart (PhilJay, not served): a bar data set's entries and how its bars look.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int mStackSize = 1;
    private int mBarShadowColor = Color.rgb(215, 215, 215);
    private float mBarBorderWidth;
    private int mBarBorderColor = Color.BLACK;
    private int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
        mHighLightColor = Color.rgb(0, 0, 0);
        for (BarEntry entry : mEntries) {
            if (entry.isStacked()) {
                mStackSize = Math.max(mStackSize, entry.getYVals().length);
            }
        }
    }

    @Override
    public boolean isStacked() {
        return mStackSize > 1;
    }

    @Override
    public int getStackSize() {
        return mStackSize;
    }

    /** A stacked bar's lowest point is its negative sum; an unstacked bar's is its value. */
    @Override
    public float getYMin() {
        // These bounds are recomputed on every call, so later changes to the entries show at once;
        // MPAndroidChart caches them and updates them only when recalculated, as
        // notifyDataSetChanged does.
        float min = Float.MAX_VALUE;
        for (BarEntry entry : mEntries) {
            min = Math.min(min, entry.isStacked() ? -entry.getNegativeSum() : entry.getY());
        }
        return min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (BarEntry entry : mEntries) {
            max = Math.max(max, entry.isStacked() ? entry.getPositiveSum() : entry.getY());
        }
        return max;
    }

    public void setBarShadowColor(int color) {
        mBarShadowColor = color;
    }

    @Override
    public int getBarShadowColor() {
        return mBarShadowColor;
    }

    public void setBarBorderWidth(float width) {
        mBarBorderWidth = width;
    }

    @Override
    public float getBarBorderWidth() {
        return mBarBorderWidth;
    }

    public void setBarBorderColor(int color) {
        mBarBorderColor = color;
    }

    @Override
    public int getBarBorderColor() {
        return mBarBorderColor;
    }

    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }

    @Override
    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }
}
