/*
 * Declares a binding for the myop_fragment_test_list layout, holding a card, a title text, a
 * recycler list of tests, a progress bar and emptyText. Its static inflate overloads build the
 * binding with inflateInternal, passing no parent and attachToParent false, so the returned root
 * is detached. When no component is given, the library's default DataBindingComponent is used.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public abstract class MyopFragmentTestListBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView testList;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView emptyText;

    /**
     * _localFieldCount is passed straight to the base class, which sizes its tracking of observed
     * fields with it.
     */
    protected MyopFragmentTestListBinding(Object _bindingComponent, View _root
            , int _localFieldCount, MaterialCardView cardView, TextView titleText
            , RecyclerView testList, ProgressBar progressBar, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.testList = testList;
        this.progressBar = progressBar;
        this.emptyText = emptyText;
    }

@NonNull
    public static MyopFragmentTestListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyopFragmentTestListBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        return ViewDataBinding.<MyopFragmentTestListBinding>inflateInternal(inflater, R.layout.myop_fragment_test_list, null, false, component);
    }
}
