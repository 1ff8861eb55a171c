// Stand-in for MPAndroidChart (PhilJay, not served): the bar sets of a bar chart and the bars' width in x units.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarData extends BarLineScatterCandleBubbleData<IBarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData() {
        super();
    }

    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    /** Takes a list of any kind of IBarDataSet, as Kotlin callers pass their own set type. */
    public BarData(List<? extends IBarDataSet> dataSets) {
        super(new ArrayList<IBarDataSet>(dataSets));
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public float getBarWidth() {
        return mBarWidth;
    }
}
