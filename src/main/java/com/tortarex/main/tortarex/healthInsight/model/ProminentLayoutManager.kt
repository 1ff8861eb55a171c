/*
 * Rescales the attached cards after every layout pass and every horizontal scroll. The scale
 * depends on how far each card's centre lies from the middle of the list.
 */
package com.tortarex.main.tortarex.healthInsight.model

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * A horizontal carousel that shows the card nearest the centre at full size and shrinks the
 * others with their distance from the centre, down to [minScale].
 */
class ProminentLayoutManager(
    context: Context,
    private val minScale: Float = 0.85f
) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // Scaling runs after super has moved the children, so it uses their new positions.
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        scaleChildren()
        return scrolled
    }

    private fun scaleChildren() {
        val centre = width / 2f
        // The width is 0 until the list is measured. Returning here avoids dividing by zero below.
        if (centre <= 0f) {
            return
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childCentre = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            // Example: width 1000 gives a centre of 500. A child centred at 750 gets a fraction of
            // 250 / 500 = 0.5 and a scale of 1 - 0.15 * 0.5 = 0.925. A child centred at an edge or
            // beyond it is capped at a fraction of 1, which gives minScale.
            val fraction = min(1f, abs(centre - childCentre) / centre)
            val scale = 1f - (1f - minScale) * fraction
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
