// Stand-in for MPAndroidChart (PhilJay, not served): a line chart; draws each set's line (straight segments) and circles.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;

/**
 * Draws through the renderer when one is set; otherwise a fallback draws each visible set as
 * straight segments plus circles, cut and scaled by the animation phases.
 */
public class LineChart extends BarLineChartBase<LineData> {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            return;
        }
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer transformer = getTransformer(set.getAxisDependency());
            int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
            float[] points = new float[count * 2];
            for (int i = 0; i < count; i++) {
                Entry entry = set.getEntryForIndex(i);
                points[i * 2] = entry.getX();
                points[i * 2 + 1] = entry.getY() * mAnimator.getPhaseY();
            }
            transformer.pointValuesToPixel(points);
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeWidth(set.getLineWidth());
            mLinePaint.setColor(set.getColor());
            for (int i = 2; i < points.length; i += 2) {
                canvas.drawLine(points[i - 2], points[i - 1], points[i], points[i + 1], mLinePaint);
            }
            if (set.isDrawCirclesEnabled()) {
                mLinePaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < count; i++) {
                    mLinePaint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(points[i * 2], points[i * 2 + 1], set.getCircleRadius(), mLinePaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mLinePaint.setColor(set.getCircleHoleColor());
                        canvas.drawCircle(points[i * 2], points[i * 2 + 1], set.getCircleHoleRadius(), mLinePaint);
                    }
                }
            }
        }
    }

    @Override
    protected void drawHighlights(Canvas canvas, Highlight[] highlights) {
        if (mRenderer != null) {
            mRenderer.drawHighlighted(canvas, highlights);
            return;
        }
        for (Highlight highlight : highlights) {
            ILineDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            setHighlightDrawPosition(highlight, set.getAxisDependency());
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(set.getHighLightColor());
            // Only a vertical highlight line is drawn, with no highlight width or dash applied,
            // whereas the library's renderer also draws a horizontal line by default.
            canvas.drawLine(highlight.getDrawX(), mViewPortHandler.contentTop(), highlight.getDrawX(),
                    mViewPortHandler.contentBottom(), mLinePaint);
        }
    }
}
