// Stand-in for MPAndroidChart (PhilJay, not served): the lines of a line chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData extends BarLineScatterCandleBubbleData<ILineDataSet> {
    public LineData() {
        super();
    }

    public LineData(ILineDataSet... dataSets) {
        super(dataSets);
    }

    /** Takes a list of any kind of ILineDataSet, as Kotlin callers pass their own set type. */
    public LineData(List<? extends ILineDataSet> dataSets) {
        super(new ArrayList<ILineDataSet>(dataSets));
    }
}
