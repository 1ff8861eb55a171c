/*
 * Keeps references to a list section made of a RecyclerView, a text for the empty state and a
 * divider view. The protected constructor stores each in a public final field, and the section has
 * no bindable variables.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerWithHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View dividerView;

    /**
     * emptyText is the first view parameter and recyclerView the second. Their order must match
     * the field names.
     */
    protected RecyclerWithHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        TextView emptyText,
                                        RecyclerView recyclerView,
                                        View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.dividerView = dividerView;
    }
}
