/*
 * Declares a binding holding seven views of the health_insight_layout: a Lottie animation, a
 * subtitle, a constraint container, a recycler list, a frame container, a divider and a text named
 * emptyText. The constructor stores each view only after the ViewDataBinding base has taken the
 * root and local field count. Static inflate overloads create the binding without a parent or
 * attachment, using the default component when none is given.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tortarex.main.tortarex.R;

public abstract class HealthInsightLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView emptyText;

    protected HealthInsightLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LottieAnimationView animationView, TextView subtitleText, ConstraintLayout container
            , RecyclerView listView, FrameLayout frameContainer, View divider, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.subtitleText = subtitleText;
        this.container = container;
        this.listView = listView;
        this.frameContainer = frameContainer;
        this.divider = divider;
        this.emptyText = emptyText;
    }

@NonNull
    public static HealthInsightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HealthInsightLayoutBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        // Passing null as parent with attachToParent false means no parent layout params are
        // applied; the caller attaches the returned root.
        return ViewDataBinding.<HealthInsightLayoutBinding>inflateInternal(inflater, R.layout.health_insight_layout, null, false, component);
    }
}
