// Stand-in for MPAndroidChart (PhilJay, not served): turns chart values into pixels of the content area and back, by a linear scale per axis.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;
    private boolean inverted;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Sets the value ranges the content area shows. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        xRange = deltaX == 0 ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0 ? 1f : deltaY;
    }

    public void prepareMatrixOffset(boolean inverted) {
        this.inverted = inverted;
    }

    private float pixelX(float x) {
        return mViewPortHandler.contentLeft() + (x - xMin) / xRange * mViewPortHandler.contentWidth();
    }

    private float pixelY(float y) {
        float share = (y - yMin) / yRange * mViewPortHandler.contentHeight();
        return inverted ? mViewPortHandler.contentTop() + share : mViewPortHandler.contentBottom() - share;
    }

    /** Values given as x, y pairs become pixel positions in place. */
    public void pointValuesToPixel(float[] points) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] = pixelX(points[i]);
            points[i + 1] = pixelY(points[i + 1]);
        }
    }

    /** A rectangle in values (left, top, right, bottom) becomes one in pixels. */
    public void rectValueToPixel(RectF rect) {
        float left = pixelX(rect.left);
        float right = pixelX(rect.right);
        float top = pixelY(rect.top);
        float bottom = pixelY(rect.bottom);
        rect.set(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));
    }

    /** Pixel positions given as x, y pairs become values in place. */
    public void pixelsToValue(float[] pixels) {
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = xMin + (pixels[i] - mViewPortHandler.contentLeft()) / mViewPortHandler.contentWidth() * xRange;
            float share = inverted ? pixels[i + 1] - mViewPortHandler.contentTop()
                    : mViewPortHandler.contentBottom() - pixels[i + 1];
            pixels[i + 1] = yMin + share / mViewPortHandler.contentHeight() * yRange;
        }
    }
}
