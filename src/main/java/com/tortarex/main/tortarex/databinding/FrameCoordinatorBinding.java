/*
 * Holds final references to a content frame and a coordinator layout, assigned once by the
 * subclass constructor; this binding declares no inflate helper or variables.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The content frame is the view that callers place child views into.
 */
public abstract class FrameCoordinatorBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    protected FrameCoordinatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout contentFrame, CoordinatorLayout coordinatorLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.coordinatorLayout = coordinatorLayout;
    }
}
