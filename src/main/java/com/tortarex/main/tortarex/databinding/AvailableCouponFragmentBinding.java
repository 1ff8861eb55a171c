/*
 * Exposes the four views of available_coupon_fragment, which are an empty-state text, a coupon
 * list, a title and a progress bar, and inflates that layout. The binding holds no data variables,
 * so the owner fills the list and toggles the progress bar and empty text itself.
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

import com.tortarex.main.tortarex.R;

public abstract class AvailableCouponFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView couponList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ProgressBar progressBar;

    protected AvailableCouponFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView emptyText, RecyclerView couponList, TextView titleText,
            ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.couponList = couponList;
        this.titleText = titleText;
        this.progressBar = progressBar;
    }

    @NonNull
    public static AvailableCouponFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component so the one-argument call behaves like the two-argument one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AvailableCouponFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Detached inflation: the caller, usually a fragment returning getRoot() from its view
        // creation, decides where the view is attached.
        return (AvailableCouponFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.available_coupon_fragment, null, false, component);
    }
}
