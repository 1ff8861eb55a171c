// Stand-in for MPAndroidChart (PhilJay, not served): the entries of one data set with its label, colours and axis.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mEntries;
    protected String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    protected boolean mHighlightEnabled = true;
    protected int mHighLightColor = Color.rgb(255, 187, 115);
    protected boolean mDrawValues = true;
    protected int mValueTextColor = Color.BLACK;
    protected float mValueTextSize = Utils.convertDpToPixel(17f);
    protected boolean mVisible = true;

    public DataSet(List<T> entries, String label) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    public List<T> getEntries() {
        return mEntries;
    }

    @Override
    public T getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    /** The entry whose x is closest to xValue; among entries at that x, the one closest to closestToY. */
    @Override
    public T getEntryForXValue(float xValue, float closestToY) {
        // Scans every entry, so unsorted entries work too, whereas MPAndroidChart binary-searches
        // the entries it takes to be sorted by x.
        T best = null;
        for (T entry : mEntries) {
            if (best == null) {
                best = entry;
                continue;
            }
            float distance = Math.abs(entry.getX() - xValue);
            float bestDistance = Math.abs(best.getX() - xValue);
            if (distance < bestDistance || (distance == bestDistance && !Float.isNaN(closestToY)
                    && Math.abs(entry.getY() - closestToY) < Math.abs(best.getY() - closestToY))) {
                best = entry;
            }
        }
        return best;
    }

    @Override
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T entry : mEntries) {
            min = Math.min(min, entry.getX());
        }
        return min;
    }

    @Override
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T entry : mEntries) {
            max = Math.max(max, entry.getX());
        }
        return max;
    }

    @Override
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T entry : mEntries) {
            min = Math.min(min, entry.getY());
        }
        return min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T entry : mEntries) {
            max = Math.max(max, entry.getY());
        }
        return max;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) {
        // Copies the list, whereas MPAndroidChart keeps the caller's list, so here later edits to
        // that list don't reach the set.
        mColors = new ArrayList<>(colors);
    }

    @Override
    public int getColor() {
        return mColors.get(0);
    }

    @Override
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    @Override
    public List<Integer> getColors() {
        return mColors;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return mHighLightColor;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    @Override
    public int getValueTextColor() {
        return mValueTextColor;
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = Utils.convertDpToPixel(size);
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }
}
