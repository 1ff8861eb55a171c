/*
 * Holds the view references of the flyer cash screen: a chip group for filters, a list with an
 * empty-state text, a loading bar, a title and a divider. The one-argument inflate passes the
 * default component to the two-argument one, which inflates the layout with no parent and casts
 * the result to this type.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public abstract class FragmentFlyerCashBinding extends ViewDataBinding {

  // views
  public final com.google.android.material.chip.ChipGroup chipGroup;
  public final androidx.recyclerview.widget.RecyclerView flyerList;
  public final android.widget.TextView emptyText;
  public final android.view.View divider;
  public final android.widget.ProgressBar loadingBar;
  public final android.widget.TextView titleText;

  // methods
  protected FragmentFlyerCashBinding (
    java.lang.Object _bindingComponent,
    android.view.View _root,
    int _localFieldCount,
    com.google.android.material.chip.ChipGroup chipGroup,
    android.view.View divider,
    android.widget.TextView titleText,
    android.widget.ProgressBar loadingBar,
    androidx.recyclerview.widget.RecyclerView flyerList,
    android.widget.TextView emptyText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
    this.divider = divider;
    this.titleText = titleText;
    this.loadingBar = loadingBar;
    this.flyerList = flyerList;
    this.emptyText = emptyText;
  }

  /**
   * Shorthand for the call below using DataBindingUtil's default component.
   */
  @androidx.annotation.NonNull
  public static com.tortarex.main.tortarex.databinding.FragmentFlyerCashBinding inflate (
    @androidx.annotation.NonNull android.view.LayoutInflater inflater
  ) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static com.tortarex.main.tortarex.databinding.FragmentFlyerCashBinding inflate (
    @androidx.annotation.NonNull android.view.LayoutInflater inflater,
    @androidx.annotation.Nullable java.lang.Object component
  ) {
    // The parent is null and attachToParent is false, so the caller must place the returned root
    // in a container itself.
    return (FragmentFlyerCashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_flyer_cash, null, false, component);
  }
}
