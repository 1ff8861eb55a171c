// Stand-in for MPAndroidChart (PhilJay, not served): a chart with x and y axes: works out the axis ranges, then draws grid, axes, labels, limit lines, data,
// highlights, markers, description and legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends Chart<T> {
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected boolean mDrawGridBackground;
    protected final Paint mGridBackgroundPaint = new Paint();
    protected final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    protected float mXChartMin;
    protected float mXChartMax;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    /**
     * Always false here; the library returns whether the given axis is set to be inverted.
     */
    public boolean isInverted(YAxis.AxisDependency axis) {
        return false;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /** The x range the content shows; bar charts widen it by half a bar on each side. */
    protected void calcMinMax() {
        mXChartMin = mData.getXMin();
        mXChartMax = mData.getXMax();
        mXAxis.calculate(mXChartMin, mXChartMax);
        mXChartMin = mXAxis.mAxisMinimum;
        mXChartMax = mXAxis.mAxisMaximum;
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        mLabelPaint.setTextSize(axis.getTextSize());
        float widest = 0f;
        for (float value : yLabelValues(axis)) {
            widest = Math.max(widest, mLabelPaint.measureText(axis.getValueFormatter().getFormattedValue(value, axis)));
        }
        return widest + axis.getXOffset() * 2;
    }

    private float[] yLabelValues(YAxis axis) {
        int count = axis.getLabelCount();
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            // Labels split the range evenly into label-count points, both ends included; the
            // library rounds the step to a tidy interval, so its labels need not land on the axis
            // limits.
            values[i] = axis.mAxisMinimum + (axis.mAxisMaximum - axis.mAxisMinimum) * i / (count - 1);
        }
        return values;
    }

    protected void calculateOffsets() {
        // A 10 dp margin on each side, where the library's default minimum offset is 15 dp.
        float base = Utils.convertDpToPixel(10f);
        float legendHeight = mLegend.isEnabled() ? mLegend.getTextSize() + mLegend.getYOffset() * 2 : 0f;
        float xLabelHeight = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()
                ? mXAxis.getTextSize() + mXAxis.getYOffset() * 2 : 0f;
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        mViewPortHandler.restrainViewPort(
                base + mExtraLeftOffset + labelWidth(mAxisLeft),
                base + mExtraTopOffset + (xTop ? xLabelHeight : 0f),
                base + mExtraRightOffset + labelWidth(mAxisRight),
                base + mExtraBottomOffset + (xBottom ? xLabelHeight : 0f) + legendHeight);
    }

    protected void prepareTransformers() {
        mLeftAxisTransformer.prepareMatrixValuePx(mXChartMin, mXChartMax - mXChartMin,
                mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXChartMin, mXChartMax - mXChartMin,
                mAxisRight.mAxisMaximum - mAxisRight.mAxisMinimum, mAxisRight.mAxisMinimum);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        calcMinMax();
        calculateOffsets();
        prepareTransformers();
        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        drawXAxis(canvas);
        drawYAxis(canvas, mAxisLeft);
        drawYAxis(canvas, mAxisRight);
        drawLimitLines(canvas, true);
        drawData(canvas);
        drawLimitLines(canvas, false);
        if (mIndicesToHighlight != null) {
            drawHighlights(canvas, mIndicesToHighlight);
        }
        drawMarkers(canvas);
        drawDescription(canvas);
        drawLegend(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    protected abstract void drawHighlights(Canvas canvas, Highlight[] highlights);

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float step = Math.max(niceInterval((mXChartMax - mXChartMin) / Math.max(1, mXAxis.getLabelCount() - 1)),
                mXAxis.isGranularityEnabled() ? mXAxis.getGranularity() : 1e-6f);
        float first = (float) Math.ceil(mXChartMin / step) * step;
        boolean bottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP
                && mXAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
        float lineY = bottom ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        mLabelPaint.setTextSize(mXAxis.getTextSize());
        mLabelPaint.setColor(mXAxis.getTextColor());
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        for (float x = first; x <= mXChartMax + step / 1000f; x += step) {
            float[] point = {x, 0f};
            mLeftAxisTransformer.pointValuesToPixel(point);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mAxisPaint.setColor(mXAxis.getGridColor());
                mAxisPaint.setStrokeWidth(mXAxis.getGridLineWidth());
                canvas.drawLine(point[0], mViewPortHandler.contentTop(), point[0], mViewPortHandler.contentBottom(), mAxisPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                String label = mXAxis.getValueFormatter().getFormattedValue(x, mXAxis);
                float labelY = bottom ? lineY + mXAxis.getYOffset() + mXAxis.getTextSize() : lineY - mXAxis.getYOffset();
                canvas.drawText(label == null ? "" : label, point[0], labelY, mLabelPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mXAxis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            canvas.drawLine(mViewPortHandler.contentLeft(), lineY, mViewPortHandler.contentRight(), lineY, mAxisPaint);
        }
    }

    /** The interval rounded up to 1, 2, 5 or 10 times a power of ten. */
    private static float niceInterval(float interval) {
        if (interval <= 0f) {
            return 1e-6f;
        }
        // Steps here are only 1, 2, 5 or 10 times a power of ten, so 3 becomes 5; the library
        // keeps leading digits up to 5 and only rounds larger ones up to 10.
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        double share = interval / magnitude;
        double nice = share <= 1 ? 1 : share <= 2 ? 2 : share <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }

    private void drawYAxis(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        Transformer transformer = getTransformer(axis.getAxisDependency());
        float lineX = left ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        mLabelPaint.setTextSize(axis.getTextSize());
        mLabelPaint.setColor(axis.getTextColor());
        mLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float value : yLabelValues(axis)) {
            float[] point = {mXChartMin, value};
            transformer.pointValuesToPixel(point);
            if (axis.isDrawGridLinesEnabled()) {
                mAxisPaint.setColor(axis.getGridColor());
                mAxisPaint.setStrokeWidth(axis.getGridLineWidth());
                canvas.drawLine(mViewPortHandler.contentLeft(), point[1], mViewPortHandler.contentRight(), point[1], mAxisPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                canvas.drawText(axis.getValueFormatter().getFormattedValue(value, axis),
                        left ? lineX - axis.getXOffset() : lineX + axis.getXOffset(),
                        point[1] + axis.getTextSize() / 3f + axis.getYOffset(), mLabelPaint);
            }
        }
        if (axis.isDrawZeroLineEnabled()) {
            float[] zero = {mXChartMin, 0f};
            transformer.pointValuesToPixel(zero);
            mAxisPaint.setColor(axis.getZeroLineColor());
            canvas.drawLine(mViewPortHandler.contentLeft(), zero[1], mViewPortHandler.contentRight(), zero[1], mAxisPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(axis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(axis.getAxisLineWidth());
            canvas.drawLine(lineX, mViewPortHandler.contentTop(), lineX, mViewPortHandler.contentBottom(), mAxisPaint);
        }
    }

    private void drawLimitLines(Canvas canvas, boolean behindData) {
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || axis.isDrawLimitLinesBehindDataEnabled() != behindData) {
                continue;
            }
            for (LimitLine line : axis.getLimitLines()) {
                if (!line.isEnabled()) {
                    continue;
                }
                float[] point = {mXChartMin, line.getLimit()};
                getTransformer(axis.getAxisDependency()).pointValuesToPixel(point);
                mAxisPaint.setColor(line.getLineColor());
                mAxisPaint.setStrokeWidth(line.getLineWidth());
                canvas.drawLine(mViewPortHandler.contentLeft(), point[1], mViewPortHandler.contentRight(), point[1], mAxisPaint);
                // The label always sits at the right, above the line; the library honours each
                // line's label position and dash effect.
                if (line.getLabel() != null && !line.getLabel().isEmpty()) {
                    mLabelPaint.setTextSize(line.getTextSize());
                    mLabelPaint.setColor(line.getTextColor());
                    mLabelPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(line.getLabel(), mViewPortHandler.contentRight() - line.getXOffset(),
                            point[1] - line.getYOffset(), mLabelPaint);
                }
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || mLegend.getForm() == Legend.LegendForm.NONE) {
            return;
        }
        float formSize = Utils.convertDpToPixel(mLegend.getFormSize());
        // Any alignment other than left starts a third of the way across and LINE forms draw as
        // squares; the library centres or right-aligns the legend and draws LINE forms as lines.
        float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT
                ? mViewPortHandler.contentLeft() + mLegend.getXOffset() : getWidth() / 3f;
        float y = getHeight() - mLegend.getYOffset() - mLegend.getTextSize() / 3f;
        mLabelPaint.setTextSize(mLegend.getTextSize());
        mLabelPaint.setColor(mLegend.getTextColor());
        mLabelPaint.setTextAlign(Paint.Align.LEFT);
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            Paint form = new Paint(Paint.ANTI_ALIAS_FLAG);
            form.setColor(set.getColor());
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + formSize / 2f, y - formSize / 2f, formSize / 2f, form);
            } else {
                canvas.drawRect(x, y - formSize, x + formSize, y, form);
            }
            x += formSize + Utils.convertDpToPixel(4f);
            canvas.drawText(set.getLabel(), x, y, mLabelPaint);
            x += mLabelPaint.measureText(set.getLabel()) + Utils.convertDpToPixel(mLegend.getXEntrySpace());
        }
    }

    /** The entry nearest the touched x, in the data set whose entry there is nearest the touched y. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        // Any touch yields the nearest entry however far away; the library ignores touches beyond
        // its maximum highlight distance, 500 dp by default.
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            float[] value = {x, y};
            getTransformer(set.getAxisDependency()).pixelsToValue(value);
            Entry entry = set.getEntryForXValue(value[0], value[1]);
            float[] pixel = {entry.getX(), entry.getY()};
            getTransformer(set.getAxisDependency()).pointValuesToPixel(pixel);
            float distance = Math.abs(pixel[1] - y) + Math.abs(pixel[0] - x);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(entry.getX(), entry.getY(), i);
            }
        }
        return best;
    }

    /** Puts a highlight's draw position at its value's pixel. */
    protected void setHighlightDrawPosition(Highlight highlight, YAxis.AxisDependency axis) {
        float[] pixel = {highlight.getX(), highlight.getY()};
        getTransformer(axis).pointValuesToPixel(pixel);
        highlight.setDraw(pixel[0], pixel[1]);
    }
}
