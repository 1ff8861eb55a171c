/*
 * Exposes an app bar holding a toolbar, a title, an action button, a checkbox and an included
 * header layout, assigned once by the subclass constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarAppBarBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final CheckBox optionCheckBox;
    @NonNull
    public final TextView titleText;
    /**
     * An included layout's own binding rather than a view; its views are reached through this
     * object, and its root is part of this layout's tree.
     */
    @NonNull
    public final SingleTextBinding2 headerInclude;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppBarLayout appBar;

    protected ToolbarAppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button actionButton, CheckBox optionCheckBox, TextView titleText,
            SingleTextBinding2 headerInclude, Toolbar toolbar, AppBarLayout appBar) {
        // The base constructor must run before any field is assigned, as Java requires for the
        // super call.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.optionCheckBox = optionCheckBox;
        this.titleText = titleText;
        this.headerInclude = headerInclude;
        this.toolbar = toolbar;
        this.appBar = appBar;
    }
}
