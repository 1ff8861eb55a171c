/*
 * Exposes the layout's RecyclerView and one untyped bindable data variable. Subclasses supply
 * setData, and getData reads the stored field.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Base binding of layout fragment_review_add_on: one public field per view the screen code uses. */
public abstract class FragmentReviewAddOnBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Typed as Object, so any value fits. It is null until an implementation of setData assigns it,
   * and getData returns it unchanged.
   */
  @Bindable
  protected java.lang.Object mData;

  protected FragmentReviewAddOnBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setData(@Nullable java.lang.Object data);

  @Nullable
  public java.lang.Object getData() {
    return mData;
  }

}
