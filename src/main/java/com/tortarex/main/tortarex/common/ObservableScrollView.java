/*
 * A ScrollView subclass with an empty listener interface. Its setter keeps no reference to the
 * listener it is given, so it behaves as a plain ScrollView.
 */
package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {


    public interface ScrollViewListener {



    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
    }



    /**
     * The override only passes the scroll change on to ScrollView.
     */
    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x,y,oldx,oldy);
    }
}
