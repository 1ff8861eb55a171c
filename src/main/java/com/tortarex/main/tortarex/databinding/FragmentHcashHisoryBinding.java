/*
 * Binds the fragment_hcash_hisory layout, keeping an emptyText TextView, a progress bar and a
 * history RecyclerView as final references; the inflate overloads build the tree detached through
 * inflateInternal.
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

public abstract class FragmentHcashHisoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView historyRecycler;

  /**
   * Stores each of the three views once. The fields are final, so they stay tied to this inflated
   * tree for the binding's lifetime.
   */
  protected FragmentHcashHisoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, ProgressBar progressBar, RecyclerView historyRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.historyRecycler = historyRecycler;
  }

  @NonNull
  public static FragmentHcashHisoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHcashHisoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving it to the caller to place getRoot().
    return ViewDataBinding.<FragmentHcashHisoryBinding>inflateInternal(inflater, R.layout.fragment_hcash_hisory, null, false, component);
  }
}
