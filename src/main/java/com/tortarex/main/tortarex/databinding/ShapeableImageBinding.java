/*
 * Holds final references to an action button, container, title and a ShapeableImageView avatar for
 * a small card layout; instances come only from a concrete subclass.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeableImageBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ShapeableImageView avatarImage;

    /**
     * Assigns each view once, after the base constructor has recorded the root and field count.
     */
    protected ShapeableImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton actionButton, LinearLayout container, TextView titleText,
            ShapeableImageView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.container = container;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
    }
}
