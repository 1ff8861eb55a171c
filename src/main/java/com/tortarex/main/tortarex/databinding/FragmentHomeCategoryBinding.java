/*
 * Holds the category list view of the home category screen and creates it from its layout. Both
 * inflate methods inflate with no parent; they differ only in where the binding component comes
 * from.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public abstract class FragmentHomeCategoryBinding extends ViewDataBinding {

  // views
  public final androidx.recyclerview.widget.RecyclerView categoryList;

  // methods
  protected FragmentHomeCategoryBinding (
    java.lang.Object _bindingComponent,
    android.view.View _root,
    int _localFieldCount,
    androidx.recyclerview.widget.RecyclerView categoryList
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryList = categoryList;
  }

  /**
   * Passes DataBindingUtil's default component on, which may be null when none was set.
   */
  @androidx.annotation.NonNull
  public static com.tortarex.main.tortarex.databinding.FragmentHomeCategoryBinding inflate (
    @androidx.annotation.NonNull android.view.LayoutInflater inflater
  ) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static com.tortarex.main.tortarex.databinding.FragmentHomeCategoryBinding inflate (
    @androidx.annotation.NonNull android.view.LayoutInflater inflater,
    @androidx.annotation.Nullable java.lang.Object component
  ) {
    // The layout is inflated with no parent, so the caller must attach the root view.
    return (FragmentHomeCategoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_category, null, false, component);
  }
}
