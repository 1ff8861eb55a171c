/*
 * Keeps references to a LinearLayout holding a single label TextView. The constructor stores both
 * in public final fields, and there are no bindable variables.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleLabelBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView labelText;

    protected SimpleLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 LinearLayout contentLayout,
                                 TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }
}
