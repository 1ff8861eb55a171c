// Stand-in for MPAndroidChart (PhilJay, not served): the value of a bar, or the values of a stacked bar.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

public class BarEntry extends Entry {
    private final float[] yVals;
    private float positiveSum;
    private float negativeSum;
    private Range[] ranges;

    public BarEntry(float x, float y) {
        super(x, y);
        yVals = null;
        positiveSum = Math.max(y, 0f);
        negativeSum = -Math.min(y, 0f);
    }

    public BarEntry(float x, float[] yVals) {
        super(x, sum(yVals));
        this.yVals = yVals;
        float negative = 0f;
        float positive = 0f;
        ranges = new Range[yVals.length];
        for (int i = 0; i < yVals.length; i++) {
            float value = yVals[i];
            if (value < 0) {
                // Negative parts span up from 0, so {-2, -3} gives 0 to 2 and 2 to 5, whereas
                // MPAndroidChart starts at minus the negative sum, giving -5 to -3 and -3 to 0.
                ranges[i] = new Range(negative, negative - value);
                negative -= value;
            } else {
                ranges[i] = new Range(positive, positive + value);
                positive += value;
            }
        }
        positiveSum = positive;
        negativeSum = negative;
    }

    private static float sum(float[] values) {
        float sum = 0f;
        for (float value : values) {
            sum += value;
        }
        return sum;
    }

    public boolean isStacked() {
        return yVals != null;
    }

    public float[] getYVals() {
        return yVals;
    }

    public float getPositiveSum() {
        return positiveSum;
    }

    public float getNegativeSum() {
        return negativeSum;
    }

    public Range[] getRanges() {
        return ranges;
    }
}
