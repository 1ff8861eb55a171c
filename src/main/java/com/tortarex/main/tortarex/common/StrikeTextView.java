/*
 * Draws an optional horizontal line through the text of a text view. The line is one straight
 * segment, as wide as the measured text clamped to the space between the compound paddings. It is
 * placed by horizontal gravity and drawn at the view's vertical middle.
 */
package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that can draw a line through its text, as for a struck-out old price.
 */
public class StrikeTextView extends AppCompatTextView {

    /**
     * Stroke paint for the line. It takes the text colour at construction, so a later text colour
     * change does not reach the line unless setStrikeColor is also called.
     */
    private final Paint strikePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean addStrike;

    public StrikeTextView(Context context) {
        this(context, null);
    }

    public StrikeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrikeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strikePaint.setStyle(Paint.Style.STROKE);
        // One dp, but never under one pixel: density 2.0 gives 2 px, and density 0.75 gives 1 px.
        strikePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        strikePaint.setColor(getCurrentTextColor());
    }

    public boolean isAddStrike() {
        return addStrike;
    }

    /**
     * Returns the same flag as isAddStrike.
     */
    public boolean getAddStrike() {
        return addStrike;
    }

    /**
     * Draws the strike line from now on when true.
     */
    public void setAddStrike(boolean addStrike) {
        this.addStrike = addStrike;
        invalidate();
    }

    public int getStrikeColor() {
        return strikePaint.getColor();
    }

    public void setStrikeColor(int strikeColor) {
        strikePaint.setColor(strikeColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With the flag off, or with no text, only the normal text is drawn.
        if (!addStrike || getText() == null || getText().length() == 0) return;
        float left = getCompoundPaddingLeft();
        float available = getWidth() - getCompoundPaddingRight() - left;
        // The whole text is measured as one line. If it is wider than the space, the line stops at
        // the space's width.
        float textWidth = Math.min(getPaint().measureText(getText().toString()), available);
        float offset = 0;
        int gravity = getGravity() & android.view.Gravity.HORIZONTAL_GRAVITY_MASK;
        // Example: 200 px of space and 80 px of text, centred. The offset is 60, so the line runs
        // from left + 60 to left + 140. Any other gravity keeps offset 0.
        if (gravity == android.view.Gravity.CENTER_HORIZONTAL) {
            offset = (available - textWidth) / 2;
        } else if (gravity == android.view.Gravity.RIGHT || gravity == android.view.Gravity.END) {
            offset = available - textWidth;
        }
        // Half the view's height, not the text baseline. With top or bottom gravity the line can
        // miss the text.
        float y = getHeight() / 2f;
        canvas.drawLine(left + offset, y, left + offset + textWidth, y, strikePaint);
    }
}
