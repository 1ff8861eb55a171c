/*
 * Abstract binding that holds a Toolbar and a CoordinatorLayout as public final fields, which the
 * protected constructor stores once.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarCoordinatorBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final Toolbar toolbar;

    /**
     * In this parameter list the toolbar argument comes before coordinatorLayout, the reverse of
     * the field order.
     */
    protected ToolbarCoordinatorBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.Toolbar toolbar, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
    }
}
