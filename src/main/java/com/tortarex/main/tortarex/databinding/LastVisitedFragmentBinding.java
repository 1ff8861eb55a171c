/*
 * Declares a binding for the last_visited_fragment layout, exposing its recycler list, constraint
 * container and title text. The two static inflate methods share one path: the short one supplies
 * the default DataBindingComponent. Both inflate without a parent and without attaching, leaving
 * the caller to place the returned root.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public abstract class LastVisitedFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView titleText;

    protected LastVisitedFragmentBinding(Object _bindingComponent, View _root
            , int _localFieldCount, RecyclerView listView, ConstraintLayout container
            , TextView titleText) {
        // The base constructor must run first; it receives the root and the number of observed
        // local fields before the views are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.container = container;
        this.titleText = titleText;
    }

@NonNull
    public static LastVisitedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LastVisitedFragmentBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        return ViewDataBinding.<LastVisitedFragmentBinding>inflateInternal(inflater, R.layout.last_visited_fragment, null, false, component);
    }
}
