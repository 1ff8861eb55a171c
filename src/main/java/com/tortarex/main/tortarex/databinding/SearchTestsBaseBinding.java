/*
 * Base binding for layout activity_diet_disease that exposes eight views as public final fields
 * assigned from constructor arguments. It declares no inflate or bind method, so instances come
 * from a subclass that supplies the views. searchView and selectedTestsBottomSheet are typed as
 * plain View, so a caller that needs a specific widget type must cast.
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

/** Base binding of layout activity_diet_disease: one public field per view the screen code uses. */
public abstract class SearchTestsBaseBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final android.widget.ProgressBar loader;

  @NonNull
  public final android.view.View searchView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView selectedTestRecycler;

  @NonNull
  public final android.view.View selectedTestsBottomSheet;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  protected SearchTestsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBar, android.widget.FrameLayout container, android.widget.ProgressBar loader, android.view.View searchView, androidx.recyclerview.widget.RecyclerView selectedTestRecycler, android.view.View selectedTestsBottomSheet, androidx.appcompat.widget.Toolbar toolbar, androidx.coordinatorlayout.widget.CoordinatorLayout coordinator) {
    // _localFieldCount is passed unchanged to ViewDataBinding, which sizes its tracking of
    // observable fields from it; subclasses here pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.container = container;
    this.loader = loader;
    this.searchView = searchView;
    this.selectedTestRecycler = selectedTestRecycler;
    this.selectedTestsBottomSheet = selectedTestsBottomSheet;
    this.toolbar = toolbar;
    this.coordinator = coordinator;
  }

}
