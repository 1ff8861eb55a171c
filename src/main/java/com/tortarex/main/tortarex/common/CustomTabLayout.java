/*
 * Makes the tabs share the layout's width evenly by writing TabLayout's private
 * requestedTabMinWidth field through reflection after each measure pass. The new minimum is
 * computed from the width just measured, so it takes effect on later layout passes.
 */
package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.tortarex.main.tortarex.DebugLog;

import java.lang.reflect.Field;

public class CustomTabLayout extends TabLayout {

    private static final String TAG = CustomTabLayout.class.getSimpleName();

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Any reflection failure, such as NoSuchFieldException or IllegalAccessException, is
        // caught and only logged, and the tabs keep their default minimum width.
        try {
            int tabCount = getTabCount();
            if (tabCount == 0)
                return;

            else if (tabCount == 1) {

                // A single tab gets the full measured width as its minimum.
                Field tabMinWidthField = TabLayout.class.getDeclaredField("requestedTabMinWidth");
                tabMinWidthField.setAccessible(true);
                tabMinWidthField.set(this, getMeasuredWidth());
            } else {
                Field tabMinWidthField = TabLayout.class.getDeclaredField("requestedTabMinWidth");
                tabMinWidthField.setAccessible(true);
                // Float division and then truncation: 1080 px over 3 tabs gives 360, and 1000 px
                // over 3 gives 333.
                float cabTabMinWidth = (float) getMeasuredWidth() / getTabCount();
                tabMinWidthField.set(this, (int) cabTabMinWidth);
            }
        } catch (Exception e) {
            DebugLog.info(TAG, e.getMessage());
        }
    }
}
