package com.tortarex.main.tortarex.googlefit.utils;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws bar charts like the library's bar renderer, but when the rounded flag is set it paints
 * bars, shadows, borders and highlights as rounded rectangles using the given corner radius on
 * both axes. initBuffers sizes one buffer per data set. drawDataSet feeds that set's buffer with
 * the entries, converts it to pixels and paints each bar. drawHighlighted recomputes the rectangle
 * of each highlighted bar from its values. The animator's phases limit how many entries are drawn
 * and how tall they are, and bars outside the viewport are skipped.
 */
public class RoundedBarChartRenderer extends com.github.mikephil.charting.renderer.BarChartRenderer {

    /**
     * Corner radius in pixels, passed to drawRoundRect for both x and y. It is used only when
     * rounded is true.
     */
    private float radius = 0;
    private boolean rounded;
    /**
     * Scratch rectangle reused for every shadow bar in drawDataSet. Its left and right are set in
     * value units and then converted to pixels in place.
     */
    private RectF barRect = new RectF();

    public RoundedBarChartRenderer(com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider chart,
                                   com.github.mikephil.charting.animation.ChartAnimator animator, ViewPortHandler viewPortHandler, boolean rounded, float radius) {
        super(chart, animator, viewPortHandler);
        this.rounded = rounded;
        this.radius = radius;
    }

    @Override
    public void drawHighlighted(Canvas canvas, com.github.mikephil.charting.highlight.Highlight[] indices) {
        com.github.mikephil.charting.data.BarData barData = mChart.getBarData();

        for (com.github.mikephil.charting.highlight.Highlight high : indices) {

            com.github.mikephil.charting.interfaces.datasets.IBarDataSet set = (com.github.mikephil.charting.interfaces.datasets.IBarDataSet)barData.getDataSetByIndex(high.getDataSetIndex());

            // Highlights on a missing data set, or on one with highlighting turned off, are
            // skipped.
            if (set == null || !set.isHighlightEnabled())
                continue;

            com.github.mikephil.charting.data.BarEntry e = (com.github.mikephil.charting.data.BarEntry) set.getEntryForXValue(high.getX(), high.getY());

            // Entries outside the visible x range are skipped.
            if (!isInBoundsX(e, set))
                continue;

            com.github.mikephil.charting.utils.Transformer trans = mChart.getTransformer(set.getAxisDependency());

            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());

            // A stack index counts only when the entry actually holds stacked values; otherwise
            // the bar is highlighted as a single value.
            boolean isStack = high.getStackIndex() >= 0 && e.isStacked();

            float y1;
            float y2;

            if (isStack) {

                if (mChart.isHighlightFullBarEnabled()) {

                    // A full-bar highlight spans from the positive total down to the negated
                    // negative total.
                    y1 = e.getPositiveSum();
                    y2 = -e.getNegativeSum();
                } else {

                    // Highlighting a single stack segment is not supported
                    com.github.mikephil.charting.highlight.Range range = e.getRanges()[high.getStackIndex()];
                    // Otherwise only the value range of the segment at the stack index is
                    // highlighted.
                    y1 = range.from;
                    y2 = range.to;
                }
            } else {

                y1 = e.getY();
                // A plain bar is highlighted from its value down to zero.
                y2 = 0.0f;
            }

            // Fills the base class's mBarRect with the pixel rectangle of a bar centered on the
            // entry's x, extending half the bar width to each side.
            prepareBarHighlight(e.getX(), y1, y2, barData.getBarWidth() / 2f, trans);

            // Records on the highlight object where it was drawn, taken from mBarRect.
            setHighlightDrawPos(high, mBarRect);

            if (rounded) {
                RectF rect = new RectF(mBarRect);
                canvas.drawRoundRect(rect, radius, radius, mHighlightPaint);
            } else {
                canvas.drawRect(mBarRect, mHighlightPaint);
            }
        }
    }

    @Override
    public void initBuffers() {
        com.github.mikephil.charting.data.BarData barData = mChart.getBarData();

        // One buffer per data set, indexed the same way as the index later passed to drawDataSet.
        mBarBuffers = new com.github.mikephil.charting.buffer.BarBuffer[barData.getDataSetCount()];

        for (int i = 0; i < mBarBuffers.length; i++) {
            com.github.mikephil.charting.interfaces.datasets.IBarDataSet set = (com.github.mikephil.charting.interfaces.datasets.IBarDataSet) barData.getDataSetByIndex(i);
            // Each bar needs four floats for its corners, and a stacked set needs four for every
            // stack segment. For example, 10 entries with 3 segments give 120 floats.
            mBarBuffers[i] = new com.github.mikephil.charting.buffer.BarBuffer(set.getEntryCount() * 4 * (set.isStacked() ? set.getStackSize() : 1),
                    barData.getDataSetCount(), set.isStacked());
        }
    }

    @Override
    protected void drawDataSet(Canvas canvas, com.github.mikephil.charting.interfaces.datasets.IBarDataSet dataSet, int index) {
        com.github.mikephil.charting.utils.Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));

        // Borders are drawn only when the set's border width is positive.
        final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;

        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        if (mChart.isDrawBarShadowEnabled()) {
            mShadowPaint.setColor(dataSet.getBarShadowColor());

            float barWidth = mChart.getBarData().getBarWidth();

            float barWidthHalf = barWidth / 2.0f;
            float x = 0.0f;

            // Only the share of entries revealed by the x animation phase gets a shadow. For
            // example, 10 entries at phase 0.35 give ceil(3.5) = 4, capped at the entry count.
            int count = Math.min((int) Math.ceil((float) dataSet.getEntryCount() * phaseX), dataSet.getEntryCount());

            for (int i = 0; i < count; i++) {
                com.github.mikephil.charting.data.BarEntry e = (com.github.mikephil.charting.data.BarEntry) dataSet.getEntryForIndex(i);

                x = e.getX();

                barRect.left = x - barWidthHalf;
                barRect.right = x + barWidthHalf;

                trans.rectValueToPixel(barRect);

                // Bars ending left of the viewport are skipped, and the loop stops at the first
                // bar starting past the right edge, so later entries get no shadow.
                if (!mViewPortHandler.isInBoundsLeft(barRect.right))
                    continue;

                if (!mViewPortHandler.isInBoundsRight(barRect.left))
                    break;

                // Shadows fill the whole content height, whatever the bar's value.
                barRect.top = mViewPortHandler.contentTop();
                barRect.bottom = mViewPortHandler.contentBottom();

                if (rounded) {
                    RectF rect = new RectF(barRect);
                    canvas.drawRoundRect(rect, radius, radius, mShadowPaint);
                } else {
                    canvas.drawRect(barRect, mShadowPaint);
                }
            }
        }

        com.github.mikephil.charting.buffer.BarBuffer buffer = mBarBuffers[index];
        // Phases, set index, inversion and width are set before feed, which turns the entries into
        // corner coordinates.
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);

        // Converts the buffer's value coordinates to pixels in place, so the loop below works in
        // screen space.
        trans.pointValuesToPixel(buffer.buffer);

        boolean isSingleColor = dataSet.getColors().size() == 1;

        if (isSingleColor) {
            mRenderPaint.setColor(dataSet.getColor());
        }

        // Steps four floats at a time, one bar per step, reading left at j, top at j+1, right at
        // j+2 and bottom at j+3.
        for (int j = 0; j < buffer.size(); j += 4) {

            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
                continue;

            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                break;

            if (!isSingleColor) {

                // With several colors, bar number j / 4 picks its color, so j = 8 asks for color
                // 2.
                mRenderPaint.setColor(dataSet.getColor(j / 4));
            }

            if (rounded) {
                RectF rect = new RectF(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3]);
                canvas.drawRoundRect(rect, radius, radius, mRenderPaint);
            } else {
                canvas.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
                        buffer.buffer[j + 3], mRenderPaint);
            }

            // The border is stroked over the fill using the same rectangle and, when rounded, the
            // same radius.
            if (drawBorder) {
                if (rounded) {
                    RectF rect = new RectF(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3]);
                    canvas.drawRoundRect(rect, radius, radius, mBarBorderPaint);
                } else {
                    canvas.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
                            buffer.buffer[j + 3], mBarBorderPaint);
                }

            }
        }
    }
}
