/*
 * Keeps references to a toolbar row: a LinearLayout root holding a back button, a title and a
 * share button. A subclass passes the inflated views to the constructor, which stores each one in
 * a public final field of the same name. It has no bindable variables.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonToolbarBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageButton shareButton;

    /**
     * The two ImageButton parameters share a type, so backButton and shareButton must be passed in
     * this order.
     */
    protected ImageButtonToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        LinearLayout rootLayout,
                                        ImageButton backButton,
                                        TextView titleText,
                                        ImageButton shareButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.titleText = titleText;
        this.shareButton = shareButton;
    }
}
