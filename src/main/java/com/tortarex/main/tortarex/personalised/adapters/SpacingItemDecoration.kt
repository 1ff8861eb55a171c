package com.tortarex.main.tortarex.personalised.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils

// Spacing for a two-column grid: first row gets bottom space, second row top space,
// left column right space and right column left space.
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        try {
            val position = parent.getChildAdapterPosition(view)

            // Only adapter positions 0 to 3 get vertical space; later rows keep the zero offsets
            // RecyclerView passes in.
            if (position == 0 || position == 1) {
                outRect.top = 0
                outRect.bottom = spacing
            }

            if (position == 2 || position == 3) {
                outRect.bottom = 0
                outRect.top = spacing
            }

            // Even positions are the left column, odd the right. With spacing 16, position 2 gets
            // top 16 and right 16.
            if (position % 2 == 0) {
                outRect.left = 0
                outRect.right = spacing
            } else {
                outRect.left = spacing
                outRect.right = 0
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }
}
