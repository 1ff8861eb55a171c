/*
 * Binding for a layout that exposes a RecyclerView and two TextViews, with two static helpers that
 * inflate the layout and return the typed binding. inflate uses the library's default binding
 * component, and inflateWithComponent lets the caller supply one. Both end in
 * ViewDataBinding.inflateInternal, whose result is cast to this type.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public abstract class AlzheimerAnimalFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  protected AlzheimerAnimalFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView titleText,
      TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  /**
   * Shortcut for callers without their own component: DataBindingUtil.getDefaultComponent()
   * supplies whatever default was registered, which is null if none was set.
   */
  @NonNull
  public static AlzheimerAnimalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlzheimerAnimalFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToParent is false, so the returned root is detached and the
    // caller must add it to a container. The cast holds only if the binding class registered for
    // this layout is this class or a subclass of it.
    return (AlzheimerAnimalFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.alzhemier_animal_fragment, null, false, component);
  }
}
