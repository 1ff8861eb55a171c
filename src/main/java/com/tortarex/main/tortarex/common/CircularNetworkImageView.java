/*
 * A Volley NetworkImageView that clips its drawing to the largest circle that fits in its bounds,
 * rebuilding the circle on every draw so size changes need no extra handling.
 */
package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A Volley NetworkImageView that shows its image in a circle.
 */
public class CircularNetworkImageView extends NetworkImageView {

    /**
     * One Path is reused and reset on every draw rather than allocated each time.
     */
    private final Path clip = new Path();

    public CircularNetworkImageView(Context context) {
        super(context);
    }

    public CircularNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The radius is half the shorter side. A 200 by 100 view gets a circle centred at (100,
        // 50) with radius 50.
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore keep the clip from affecting anything drawn after this view.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
