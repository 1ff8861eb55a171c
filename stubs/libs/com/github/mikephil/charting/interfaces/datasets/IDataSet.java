// Stand-in for MPAndroidChart (PhilJay, not served): what every data set gives the chart.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    T getEntryForXValue(float xValue, float closestToY);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    String getLabel();

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    int getColor(int index);

    List<Integer> getColors();

    boolean isHighlightEnabled();

    int getHighLightColor();

    /**
     * MPAndroidChart's IDataSet also declares setters such as setDrawValues; this one declares
     * only getters.
     */
    boolean isDrawValuesEnabled();

    int getValueTextColor();

    float getValueTextSize();

    boolean isVisible();
}
