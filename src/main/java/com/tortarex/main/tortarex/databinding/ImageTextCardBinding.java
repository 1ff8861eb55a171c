/*
 * Declares a binding that keeps references to an icon image, a title text, a subtitle text and
 * their constraint container. It receives them from a concrete subclass and stores them after the
 * ViewDataBinding base is set up with the root and local field count. It defines no variables and
 * no inflate factories.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ConstraintLayout container;

    protected ImageTextCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconImage, TextView titleText, TextView subtitleText
            , ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
    }
}
