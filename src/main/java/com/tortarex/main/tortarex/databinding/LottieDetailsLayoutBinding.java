/*
 * Exposes twelve views of a details layout: a Lottie animation, back button, two dividers, content
 * layout, info row and text, action button, details group, item list, amount text and status text.
 * Each is assigned once by the subclass constructor, and no inflate helper is declared.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

public abstract class LottieDetailsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final View headerDivider;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LinearLayout infoRow;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final MaterialButton actionButton;
    /**
     * A ConstraintLayout Group; changing its visibility shows or hides all of its referenced views
     * together.
     */
    @NonNull
    public final Group detailsGroup;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final View footerDivider;

    /**
     * Every parameter maps to the same-named field, so the concrete subclass must pass views in
     * exactly this order.
     */
    protected LottieDetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView animationView, ImageButton backButton, View headerDivider,
            ConstraintLayout contentLayout, LinearLayout infoRow, TextView infoText,
            MaterialButton actionButton, Group detailsGroup, RecyclerView itemList,
            TextView amountText, TextView statusText, View footerDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.backButton = backButton;
        this.headerDivider = headerDivider;
        this.contentLayout = contentLayout;
        this.infoRow = infoRow;
        this.infoText = infoText;
        this.actionButton = actionButton;
        this.detailsGroup = detailsGroup;
        this.itemList = itemList;
        this.amountText = amountText;
        this.statusText = statusText;
        this.footerDivider = footerDivider;
    }
}
