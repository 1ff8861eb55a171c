/*
 * Draws a semicircular gauge: a full grey half-ring, a coloured arc whose sweep is progress over
 * max of 180 degrees, and the progress number centred on the ring's middle. Setting max or
 * progress redraws the view. Progress is clamped against the max in force when it is set, so
 * callers set max first.
 */
package com.tortarex.main.tortarex.personalised.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Half-ring gauge of the personalised health score: a grey track and a coloured arc for progress
 * out of max, with the score written in the middle.
 */
class ArcProgressNew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var max: Int = 100
        set(value) {
            // A zero or negative max falls back to 100, which keeps the division in onDraw from
            // dividing by zero.
            field = if (value > 0) value else 100
            invalidate()
        }

    var progress: Int = 0
        set(value) {
            // Example: with max 100, a value of 130 becomes 100 and -5 becomes 0.
            field = value.coerceIn(0, max)
            invalidate()
        }

    private val density = resources.displayMetrics.density
    private val strokeWidth = 12f * density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        // Qualified because, inside apply, a bare strokeWidth would mean the Paint's own property.
        strokeWidth = this@ArcProgressNew.strokeWidth
        color = Color.parseColor("#E0E0E0")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@ArcProgressNew.strokeWidth
        color = Color.parseColor("#2E7D32")
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        textSize = 28f * density
    }
    private val arcBounds = RectF()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val wanted = (160 * density).toInt()
        // Uses the offered width when it is under 160dp, otherwise 160dp; the height is half that
        // plus one stroke, so the round caps at the bottom are not cut. At density 2 the target is
        // 320px, and a 1000px width gives 320 by 184.
        val size = if (width in 1 until wanted) width else wanted
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size / 2 + strokeWidth.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The diameter fits both the width and twice the height less one stroke, then loses one
        // more stroke so the stroke stays inside the view. For 320 by 184: min(320, 320) - 24 =
        // 296, left 12, top 12.
        val diameter = minOf(width.toFloat(), (height - strokeWidth) * 2) - strokeWidth
        val left = (width - diameter) / 2
        val top = strokeWidth / 2
        arcBounds.set(left, top, left + diameter, top + diameter)
        canvas.drawArc(arcBounds, 180f, 180f, false, trackPaint)
        // Starts at 180 degrees, the left side, and sweeps clockwise over the top; a progress of
        // 75 out of 100 sweeps 135 degrees.
        canvas.drawArc(arcBounds, 180f, 180f * progress / max, false, progressPaint)
        // The baseline sits at the circle's centre, so the number rests just above the open side
        // of the half-ring.
        canvas.drawText(progress.toString(), width / 2f, top + diameter / 2, textPaint)
    }
}
