/*
 * Draws a ring-shaped progress indicator. Each onDraw paints a full background ring, then a
 * colored arc sweeping currentProgress degrees from the bottom of the view, then an optional
 * centered percentage label. Progress is kept as an angle: setProgress converts a percent to
 * degrees and animates toward it, and each animation frame stores the new angle and invalidates so
 * onDraw repaints.
 */
package com.tortarex.main.tortarex.googlefit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.googlefit.utils.GoogleFitUtils;

public class CircularProgressBar extends View {
    /**
     * Canvas angles start at 3 o'clock and grow clockwise, so 90 puts the start of the arc at the
     * bottom of the ring.
     */
    private final float startAngle = 90f;
    private final Paint progressPaint;
    private int height, width;
    private int maxProgress = 100;
    private int progressColor, backgroundColor;
    private int strokeWidth = 20;
    private int animationDuration = 400;
    private boolean showText = false;
    private float currentProgress = 0f;
    private float maxAngle = 360f;
    private int padding = 0;
    private int textColor = Color.BLACK;
    private boolean roundCap = true;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.progressColor = ContextCompat.getColor(context, R.color.colorPrimary);
        this.backgroundColor = ContextCompat.getColor(context, R.color.white);
    }

    private int angleToPercent(float angle) {
        // Truncates toward zero: 180 degrees gives 180 * 100 / 360 = 50, and 359 degrees gives 99,
        // so the label reads 100% only at the full 360.
        return (int) (angle * this.maxProgress / this.maxAngle);
    }

    private float percentToAngle(int percent) {
        // Linear with no clamping: 25 gives 360 / 100 * 25 = 90 degrees, and 150 gives 540.
        return this.maxAngle / this.maxProgress * percent;
    }

    private void drawProgressArcs(Canvas canvas) {
        int size = Math.min(this.width, this.height);

        // The stroke is centered on the arc path, so the oval is inset by half the stroke; with
        // strokeWidth 20 it runs from 10 to size - 10 inside the square of the shorter side,
        // anchored top-left.
        final RectF circleBounds = new RectF(strokeWidth / 2, strokeWidth / 2, size
                - strokeWidth / 2, size - strokeWidth / 2);

        // drawLabel changes width and color on this same paint, so every stroke setting is
        // reapplied before each arc pass.
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(roundCap ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        progressPaint.setStyle(Paint.Style.STROKE);

        progressPaint.setColor(backgroundColor);
        canvas.drawArc(circleBounds, 90, maxAngle, false, progressPaint); // draw full circle in the background


        progressPaint.setColor(progressColor);
        canvas.drawArc(circleBounds, startAngle, currentProgress, false, progressPaint); // draw progress
    }

    private void drawLabel(Canvas canvas)
    {
        // Text height is one fifth of the shorter side, e.g. 40 px for a 200 px view.
        progressPaint.setTextSize(Math.min(this.width, this.height) / 5f);
        progressPaint.setTextAlign(Paint.Align.CENTER);
        progressPaint.setStrokeWidth(0);

        progressPaint.setColor(textColor);
        int xPos = (canvas.getWidth() / 2);
        // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline to
        // center the glyphs; with ascent -30 and descent 8 the baseline sits 11 px below center.
        int yPos = (int) ((canvas.getHeight() / 2) - ((progressPaint.descent() + progressPaint.ascent()) / 2));

        canvas.drawText(angleToPercent(this.currentProgress) + "%", xPos, yPos, progressPaint);
    }

    private void updateSize() {
        this.width = getWidth();
        this.height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        updateSize();
        drawProgressArcs(canvas);

        if(showText) {
            drawLabel(canvas);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        this.width = MeasureSpec.getSize(widthMeasureSpec);
        this.height = MeasureSpec.getSize(heightMeasureSpec);
    }


    @Keep
    public void setProgress(int progress)
    {
        // Starts from the angle now on screen, so a call made mid-animation continues from there;
        // at 50% (180 degrees), setProgress(75) animates 180 to 270 degrees over 400 ms, slowing
        // toward the end.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(currentProgress, percentToAngle(progress));
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(animationDuration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                setCurrentProgress((float) animation.getAnimatedValue());
                invalidate();
            }
        });

        valueAnimator.start();
    }

    private void setCurrentProgress(float currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void setProgressColor(int color)
    {
        this.progressColor = color;
        invalidate();
    }

    public void setProgressWidthInDp(int width)
    {
        // Scales dp by screen density, then truncates to whole pixels.
        this.strokeWidth = (int) GoogleFitUtils.dpToPx(getResources(), width);
        invalidate();
    }

    public void setTextColor(int color)
    {
        this.textColor = color;
        invalidate();
    }
}
