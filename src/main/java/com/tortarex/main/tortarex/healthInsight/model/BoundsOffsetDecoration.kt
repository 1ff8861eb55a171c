package com.tortarex.main.tortarex.healthInsight.model

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pads the first and the last card so that each of them can be scrolled to the centre of the
 * list, as the cards in between can.
 */
class BoundsOffsetDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val itemWidth = if (view.width > 0) view.width else view.layoutParams?.width ?: 0
        val offset = if (itemWidth > 0) ((parent.width - itemWidth) / 2).coerceAtLeast(0) else 0
        if (position == 0) {
            outRect.left = offset
        }
        if (position == state.itemCount - 1) {
            outRect.right = offset
        }
    }
}
