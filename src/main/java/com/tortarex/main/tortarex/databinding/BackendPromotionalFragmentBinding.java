/*
 * Holds the list, the empty-state text and the progress bar of the fragment_backend_promotional
 * layout. Instances come from the inflate overloads, which use DataBindingUtil's default component
 * when none is given and inflate the layout detached. All three references are final and set once,
 * so they always point at the views of the tree inflated for this instance.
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

public abstract class BackendPromotionalFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar progress;

  protected BackendPromotionalFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list, TextView emptyText, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.emptyText = emptyText;
    this.progress = progress;
  }

  @NonNull
  public static BackendPromotionalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BackendPromotionalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because no parent is supplied, layout parameters on the layout's root are not resolved
    // against any container here and nothing is attached; the caller adds the root where it
    // belongs.
    return ViewDataBinding.<BackendPromotionalFragmentBinding>inflateInternal(inflater, R.layout.fragment_backend_promotional, null, false, component);
  }
}
