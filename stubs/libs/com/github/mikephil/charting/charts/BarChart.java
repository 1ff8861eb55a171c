// Stand-in for MPAndroidChart (PhilJay, not served): a bar chart; its bars are drawn by its renderer (a BarChartRenderer unless another is set).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    private boolean mFitBars;
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private boolean mHighlightFullBarEnabled;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    /** With fit bars, the x range reaches half a bar past the first and last bar. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        if (mFitBars) {
            // Only the chart's x range widens here; the x axis's own minimum and maximum keep the
            // narrower values, while the library widens the axis itself.
            mXChartMin = mData.getXMin() - mData.getBarWidth() / 2f;
            mXChartMax = mData.getXMax() + mData.getBarWidth() / 2f;
        }
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    @Override
    public boolean isHighlightFullBarEnabled() {
        return mHighlightFullBarEnabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        mRenderer.drawData(canvas);
    }

    @Override
    protected void drawHighlights(Canvas canvas, Highlight[] highlights) {
        mRenderer.drawHighlighted(canvas, highlights);
    }
}
