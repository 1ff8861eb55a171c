/*
 * Binds the herbved home fragment's root ConstraintLayout, nested scroll view, title, article list
 * and progress bar. Instances come from inflate, which creates the layout's concrete binding
 * through inflateInternal. That binding then fills each final field once, and showing articles or
 * progress is left to the owning fragment.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public abstract class FragmentHerbvedHomeBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * A RecyclerView inside this NestedScrollView is measured by the scroll view, so scrolling is
     * driven by scrollView rather than by the list.
     */
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView articleList;
    @NonNull
    public final ProgressBar progressBar;

    protected FragmentHerbvedHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, NestedScrollView scrollView, TextView titleText,
            RecyclerView articleList, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.articleList = articleList;
        this.progressBar = progressBar;
    }

    @NonNull
    public static FragmentHerbvedHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHerbvedHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent or attaching; the fragment returns getRoot() as its view.
        return (FragmentHerbvedHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_herbved_home, null, false, component);
    }
}
