/*
 * Declares a binding for a toolbar title layout that stores a single TextView, titleText, after
 * the ViewDataBinding base takes the root and local field count; TermAndConditionBinding uses it
 * as an included child.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarTextviewTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    protected ToolbarTextviewTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
