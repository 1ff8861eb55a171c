/*
 * Text view that paints a filled circle with a coloured ring behind its text. The colour and
 * stroke setters only store values, which draw reads on each pass. Until the setters are called,
 * both colours are 0 (transparent) and the ring has no width.
 */
package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CircularTextView extends AppCompatTextView {

    int strokeColor;
    int solidColor;
    private float strokeWidth;

    public CircularTextView(Context context) {
        super(context);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void draw(Canvas canvas) {
        Paint circlePaint = new Paint();
        circlePaint.setColor(solidColor);
        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        Paint cPaint = new Paint();
        cPaint.setColor(strokeColor);
        cPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        int h = this.getHeight();
        int w = this.getWidth();
        // The circle uses the larger side: for example, 40 by 30 px gives diameter 40 and radius
        // 20. With a 2 dp stroke at density 2, the inner fill has radius 16, leaving a 4 px ring.
        // The view is also resized to that square.
        int diameter = ((h > w) ? h : w);
        int radius = diameter / 2;
        this.setHeight(diameter);
        this.setWidth(diameter);
        // The ring is drawn first as a full circle, then the fill covers all but its outer
        // strokeWidth, and the text is drawn last, on top.
        canvas.drawCircle(radius, radius, radius, cPaint);
        canvas.drawCircle(radius, radius, radius - strokeWidth, circlePaint);
        super.draw(canvas);
    }

    /**
     * Takes a colour string such as #FF0000. Color.parseColor throws IllegalArgumentException for
     * text it cannot parse.
     */
    public void setSolidColor(String color) {
        this.solidColor = Color.parseColor(color);
    }

    public void setStrokeColor(String color) {
        this.strokeColor = Color.parseColor(color);
    }

    /**
     * Converts dp to pixels using the screen density.
     */
    public void setStrokeWidth(int dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        strokeWidth = (float) dp * scale;
    }
}
