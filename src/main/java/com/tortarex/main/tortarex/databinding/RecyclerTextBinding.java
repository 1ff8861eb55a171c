/*
 * Exposes a RecyclerView and a TextView from one layout. The constructor hands the component, root
 * and local field count to ViewDataBinding, then keeps both views in final fields.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  protected RecyclerTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }
}
