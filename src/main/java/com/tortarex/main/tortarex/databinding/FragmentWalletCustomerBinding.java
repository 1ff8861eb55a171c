/*
 * Declares a binding exposing a title text, a progress bar and a recycler list for the
 * fragment_wallet_customer layout, plus static factories that inflate that layout. Both inflate
 * overloads end in inflateInternal with no parent and no attachment, so the caller must add the
 * returned root view to a hierarchy itself. The one-argument form uses the default
 * DataBindingComponent.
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

public abstract class FragmentWalletCustomerBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    protected FragmentWalletCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText, ProgressBar progressBar, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

@NonNull
    public static FragmentWalletCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates so both overloads share one inflation path.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWalletCustomerBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        return ViewDataBinding.<FragmentWalletCustomerBinding>inflateInternal(inflater, R.layout.fragment_wallet_customer, null, false, component);
    }
}
