/*
 * Shows a numeric reading in one right-aligned TextView that it oversizes relative to its own
 * height, and can switch that text between opaque and half-transparent white.
 */
package com.tortarex.main.tortarex.healthTracker.hbpm;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class MonitorViewLCD extends ViewGroup {

    public TextView valueText;
    int ghostColor = Color.argb(25, 255, 255, 255);
    int dimTextColor = Color.argb(128, 255, 255, 255);
    int textColor = Color.argb(255, 255, 255, 255);

    boolean dimmed = false;

    public MonitorViewLCD(Context context) {
        super(context);
        initTextView();
    }

    public MonitorViewLCD(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextView();
    }

    public MonitorViewLCD(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextView();
    }

    void initTextView() {
        valueText = new TextView(getContext());
        valueText.setText("00");
        valueText.setTextColor(textColor);
        valueText.setGravity(Gravity.RIGHT);
        valueText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(valueText);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int h = bottom - top;

        // The text box starts 30% of the height above the top and the font is 1.28 times the
        // height: a height of 100 lays the text out from y = -30 to 100 with a 128-pixel font.
        valueText.layout(0, -((int) (h * 0.3f)), right - left, h);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, h * 1.28f);
    }

    public void setDim(boolean dim) {
        // Recolours only when the state changes; dimmed text uses alpha 128 of 255.
        if (dim != dimmed) {
            valueText.setTextColor(dim ? dimTextColor : textColor);
            dimmed = dim;
        }
    }

}
