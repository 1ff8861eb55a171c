/*
 * Binds a label, an icon and a third text view for a text-with-image layout, each assigned once by
 * the subclass constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextImageBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ImageView iconImage;
    public final android.widget.TextView text;

    protected TextImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView labelText, ImageView iconImage, android.widget.TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.text = text;
    }
}
