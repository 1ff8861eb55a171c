/*
 * Holds a layout made only of a RecyclerView, so the binding simply exposes that list for callers
 * to attach an adapter to.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerOnlyBinding extends ViewDataBinding {

  // views
  public final androidx.recyclerview.widget.RecyclerView itemList;

  // methods
  protected RecyclerOnlyBinding (
    java.lang.Object _bindingComponent,
    android.view.View _root,
    int _localFieldCount,
    androidx.recyclerview.widget.RecyclerView itemList
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemList = itemList;
  }
}
