/*
 * A View that stores value, range and bar-width settings through setters. It measures itself as 0
 * by 0 and draws only what View draws by default.
 */
package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class ReportValueBar extends View {
    public ReportValueBar(final Context context) {
        super(context);
        initialize(context);
    }

    public ReportValueBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    /**
     * No setup is done here, so every field starts at 0 until its setter is called.
     */
    private void initialize(final Context context) {

    }

    private int minValue;

    public void setMinValue(final int minValue) {
        this.minValue = minValue;
    }

    private int maxValue;

    public void setMaxValue(final int maxValue) {
        this.maxValue = maxValue;
    }

    private int minRange;

    public void setMinRange(final int minRange) {
        this.minRange = minRange;
    }

    private int maxRange;

    public void setMaxRange(final int maxRange) {
        this.maxRange = maxRange;
    }

    /**
     * None of the setters trigger a redraw or a new layout.
     */
    private int actualValue;

    public void setActualValue(final int actualValue) {
        this.actualValue = actualValue;
    }

    private int totalBarWidth;

    public void setTotalBarWidth(final int totalBarWidth) {
        this.totalBarWidth = totalBarWidth;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Both helpers return 0 regardless of the measure spec, so the parent always receives a
        // 0x0 size.
        final int desiredWidth = computeWidth(widthMeasureSpec);
        final int desiredHeight = computeHeight(heightMeasureSpec);
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    private int computeWidth(final int widthMeasureSpec) {
        return 0;
    }

    private int computeHeight(final int heightMeasureSpec) {
        return 0;
    }

    /**
     * Adds nothing to View's default drawing; the stored values are not used for drawing.
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }
}
