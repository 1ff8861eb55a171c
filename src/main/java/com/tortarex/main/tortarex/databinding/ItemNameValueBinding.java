/*
 * Declares a binding holding a name text, a value text and an icon image, each stored once by the
 * constructor after the base ViewDataBinding is initialised; it declares no bindable variables or
 * inflate helpers.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemNameValueBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final ImageView iconImage;

    protected ItemNameValueBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView nameText, TextView valueText, ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.valueText = valueText;
        this.iconImage = iconImage;
    }
}
