/*
 * Holds direct references to six views of the category screen so screen code can use them without
 * id lookups, among them its app bar, toolbar, scroll view and fragment container. A subclass
 * supplies every view through the protected constructor, which stores each one once in a final
 * field, so these references cannot be reassigned afterwards.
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

/** Base binding of layout activity_category: one public field per view the screen code uses. */
public abstract class ActivityCategoryBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView container;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  /**
   * Typed as a plain View, so code that needs a more specific type must cast it itself.
   */
  @NonNull
  public final android.view.View selectedTestsBottomSheet;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

  protected ActivityCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBar, androidx.fragment.app.FragmentContainerView container, androidx.core.widget.NestedScrollView scrollView, android.view.View selectedTestsBottomSheet, androidx.appcompat.widget.Toolbar toolbar, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout) {
    // The local field count passes to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.container = container;
    this.scrollView = scrollView;
    this.selectedTestsBottomSheet = selectedTestsBottomSheet;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
  }

}
