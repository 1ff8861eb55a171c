/*
 * Exposes a RecyclerView and a LinearLayout container from one layout. The constructor passes the
 * component, root view and local field count to ViewDataBinding before storing both references in
 * final fields.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListContainerBinding3 extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout container;

  protected ListContainerBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.container = container;
  }
}
