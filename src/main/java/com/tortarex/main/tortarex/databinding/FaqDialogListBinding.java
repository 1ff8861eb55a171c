/*
 * Inflates the fragment_faq_dialog_list_dialog layout and exposes its RecyclerView. The
 * three-argument inflate fills in DataBindingUtil's default binding component and hands off to the
 * four-argument form. That form calls ViewDataBinding.inflateInternal to inflate and bind in one
 * step.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public abstract class FaqDialogListBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  protected FaqDialogListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FaqDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component makes both overloads behave the same when no custom
    // DataBindingComponent has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FaqDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is null, LayoutInflater ignores attachToRoot and returns the root view unattached.
    return ViewDataBinding.<FaqDialogListBinding>inflateInternal(inflater, R.layout.fragment_faq_dialog_list_dialog, root, attachToRoot, component);
  }

}
