/*
 * Turns single taps on a RecyclerView's rows into item clicks. It watches every touch the list
 * sees, without taking any of them, and passes each event to a gesture detector that reports only
 * a completed single tap.
 */
package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps on a RecyclerView's rows, with the row's adapter position (NO_POSITION when the
 * row is being laid out).
 */
public class RecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        // Only onSingleTapUp returns true, so the detector reports a tap on the finger-up of a
        // tap; scrolls and flings return false and never become clicks.
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        // Each intercepted event goes to the detector, so it sees the full gesture. The row is the
        // one under the finger-up point.
        if (child != null && listener != null && gestureDetector.onTouchEvent(event)) {
            listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // Returning false never claims the gesture, so the rows and the list's own scrolling still
        // get every event.
        return false;
    }
}
