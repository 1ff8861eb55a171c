/*
 * Holds final references to a close button, container, confirm button, title and message of a
 * button row layout; no inflate helper is declared, so instances come only from a concrete
 * subclass's constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final MaterialButton confirmButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;

    /**
     * Field order in this signature must match the order the concrete subclass passes views in,
     * since each parameter is assigned straight to the same-named field.
     */
    protected ButtonRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton closeButton, LinearLayout container, MaterialButton confirmButton,
            TextView titleText, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.container = container;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
