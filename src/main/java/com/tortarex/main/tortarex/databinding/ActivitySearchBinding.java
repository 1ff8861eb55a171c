/*
 * Gives the search screen typed, final access to its app bar, content frame, progress bar, empty
 * view, results list, divider, toolbar and coordinator. The fields are filled once by the
 * protected constructor from whatever subclass inflateInternal builds for activity_search. Callers
 * switch between loading, empty and result states by changing these views directly, because this
 * abstract binding declares no variables or bindings of its own.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tortarex.main.tortarex.R;

public abstract class ActivitySearchBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final View emptyView;
    @NonNull
    public final RecyclerView resultsList;
    @NonNull
    public final View divider;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, FrameLayout contentFrame, ProgressBar progressBar,
            View emptyView, RecyclerView resultsList, View divider, Toolbar toolbar,
            CoordinatorLayout coordinatorLayout) {
        // The local field count tells the base class how many observable fields the concrete
        // binding tracks; it must be passed through before the fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.resultsList = resultsList;
        this.divider = divider;
        this.toolbar = toolbar;
        this.coordinatorLayout = coordinatorLayout;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so layout params from a parent are not
        // applied until the caller adds the root to a container.
        return (ActivitySearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, null, false, component);
    }
}
