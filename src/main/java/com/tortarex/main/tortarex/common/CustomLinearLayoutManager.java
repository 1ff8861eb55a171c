/*
 * Horizontal, non-reversed layout manager whose smooth scrolls stop with the target item aligned
 * to the start edge rather than the nearest edge.
 */
package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // A new scroller is created on each call, and startSmoothScroll stops any smooth scroll
        // already running.
        RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class TopSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {

        public TopSmoothScroller(Context context) {
            super(context);
        }

        // -1 snaps the target view to the start
        @Override
        protected int getVerticalSnapPreference() {
            return -1;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // The layout manager supplies the scroll direction, since it knows the orientation and
            // item order.
            return CustomLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        // -1 snaps the target view to the start
        @Override
        protected int getHorizontalSnapPreference() {
            return -1;
        }
    }


}
