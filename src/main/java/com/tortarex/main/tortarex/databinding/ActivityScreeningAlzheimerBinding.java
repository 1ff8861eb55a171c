/*
 * Gives typed access to the views of the activity_screening_alzhemier layout: a fragment
 * container, a nested scroll view, a button, a toolbar, a coordinator and a title. Either inflate
 * overload yields an instance. The shorter one injects DataBindingUtil's default component, and
 * the longer one has ViewDataBinding inflate the layout detached from any parent. The fields are
 * final and fixed by the constructor, so they cannot be repointed after inflation.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public abstract class ActivityScreeningAlzheimerBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView title;

  protected ActivityScreeningAlzheimerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView fragmentContainer, NestedScrollView scrollView,
      MaterialButton button, Toolbar toolbar, CoordinatorLayout coordinator, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.scrollView = scrollView;
    this.button = button;
    this.toolbar = toolbar;
    this.coordinator = coordinator;
    this.title = title;
  }

  @NonNull
  public static ActivityScreeningAlzheimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScreeningAlzheimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root comes back unattached and must be
    // set as the screen's content before any of these views appear.
    return ViewDataBinding.<ActivityScreeningAlzheimerBinding>inflateInternal(inflater, R.layout.activity_screening_alzhemier, null, false, component);
  }
}
