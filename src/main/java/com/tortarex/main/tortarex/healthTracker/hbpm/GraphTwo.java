/*
 * Draws a scrolling line trace of timestamped samples held in the parallel public arrays times and
 * values, where index 0 is treated as the newest sample. On each frame, onDraw calls updateRange
 * to find the minimum and maximum over recent samples. It then scales every value into the view's
 * height between those bounds and places each sample left of the right edge in proportion to its
 * age relative to timeWindow. onLayout supplies the width and height used for that scaling.
 */
package com.tortarex.main.tortarex.healthTracker.hbpm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class GraphTwo extends View {
    /**
     * Age span, in the same units as times, that covers the full view width; only the Context
     * constructor sets it to 4.0.
     */
    public double timeWindow = 0.0;
    public double sampleInterval;
    private Paint paint;
    private double width;
    private double height;

    Path path;

    public double scaleMin;
    public double scaleMax;

    public double rangeMin;
    public double rangeMax;

    double minValue;
    double maxValue;

    public double [] times;
    public double [] values;

    public int lastIndex;

    long lastTime;
    /**
     * Fixed at the arrays' length (200); the loops in updateRange and onDraw scan at most this
     * many samples.
     */
    final int capacity;

    /**
     * Segments are added to the path only for sample indices below this count.
     */
    private long drawCount;

    public GraphTwo(Context context) {
        super(context);

        width = 1;
        height = 1;

        timeWindow = 4.0;
        sampleInterval = timeWindow;
        path = new Path();
        scaleMin = 0.f;
        scaleMax = 100.f;
        rangeMin = 0.f;
        rangeMax = 100.f;

        times = new double[200];
        values = new double[200];

        capacity = this.values.length;
        lastIndex = capacity - 1;

        lastTime = 0;
        drawCount = 0;
        paint = new Paint();
        setupPaint();
    }

    public GraphTwo(Context context, AttributeSet attrs) {
        super(context, attrs);

        width = 1;
        height = 1;

        sampleInterval = timeWindow;
        path = new Path();
        scaleMin = 0.f;
        scaleMax = 100.f;
        rangeMin = 0.f;
        rangeMax = 100.f;

        times = new double[200];
        values = new double[200];

        capacity = this.values.length;
        lastIndex = capacity - 1;

        lastTime = 0;
        drawCount = 0;
        paint = new Paint();
        setupPaint();
    }

    public GraphTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        width = 1;
        height = 1;

        sampleInterval = timeWindow;
        path = new Path();
        scaleMin = 0.f;
        scaleMax = 100.f;
        rangeMin = 0.f;
        rangeMax = 100.f;

        times = new double[200];
        values = new double[200];

        capacity = this.values.length;
        lastIndex = capacity - 1;

        lastTime = 0;
        drawCount = 0;
        paint = new Paint();
        setupPaint();
    }

    private void setupPaint() {
        paint.setARGB(200, 255, 255, 255);
        paint.setAntiAlias(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4.f);
    }

    /**
     * Scans from the newest sample and stops after the first sample older than sampleInterval
     * relative to times[0]; that sample is still counted because the min/max update runs before
     * the age check. Example: times {10, 9, 8, 5} with sampleInterval 4 covers indices 0 to 3 and
     * stops at index 3.
     */
    void updateRange() {
        minValue = maxValue = values[0];
        double lastTime = times[0];
        for (int i = 0; i < capacity; i++) {
            if (values[i] < minValue) {
                minValue = values[i];
            }
            if (values[i] > maxValue) {
                maxValue = values[i];
            }
            if (lastTime - times[i] > sampleInterval) {
                break;
            }
        }
    }

    @Override
    protected void onLayout (boolean changed, int left, int top, int right, int bottom) {
        // Cached for onDraw; before the first layout both stay at 1 from the constructor.
        width = right - left;
        height = bottom - top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        double lastTime = times[0];
        updateRange();

        path.reset();
        // Falls back to 1.0 when every value is equal so the division below is never by zero; all
        // points then sit on the bottom edge.
        double span = maxValue > minValue ? maxValue - minValue : 1.0;
        // The newest sample starts the path 2 pixels in from the right edge. Example: height 200,
        // min 60, max 100 and value 80 give y = 200 - 20/40*200 = 100, the middle.
        path.moveTo((float)(width - 2), (float)(height - (values[0] - minValue) / span * height));

        for (int i = 1; i < capacity; i++){
            // Older samples move left in proportion to age: width 400, timeWindow 4 and a sample 1
            // unit older than times[0] give x = 400 - 1*400/4 = 300.
            double x = width - (lastTime - times[i]) * width / timeWindow;
            double y = height - (values[i] - minValue) / span * height;
            if (i < drawCount) {
                path.lineTo((float) x, (float) y);
            }

            // The first sample older than timeWindow is still added when below drawCount, so the
            // line runs past the left edge before scanning stops.
            if (lastTime - times[i] > timeWindow) {
                break;
            }
        }

        canvas.drawPath(path, paint);
    }
}
