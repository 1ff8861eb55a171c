// Stand-in for MPAndroidChart (PhilJay, not served): a renderer of charts with axes.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineScatterCandleBubbleRenderer extends DataRenderer {
    public BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /** True while the entry lies within the part of the set drawn at the current phase. */
    protected boolean isInBoundsX(Entry entry, IBarLineScatterCandleBubbleDataSet<?> set) {
        if (entry == null) {
            return false;
        }
        int count = set.getEntryCount();
        return count > 0 && entry.getX() <= set.getEntryForIndex(Math.max(0,
                (int) Math.ceil(count * mAnimator.getPhaseX()) - 1)).getX();
    }
}
