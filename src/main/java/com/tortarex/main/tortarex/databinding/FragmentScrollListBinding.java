/*
 * Holds the views of a scrolling list screen: an empty-state text, an icon, header and subtitle
 * texts, dividers, a nested scroll view, a recycler view and a footer text. The constructor
 * assigns each final field once, and no variables, setters or inflate helpers are declared.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentScrollListBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView footerText;

  /**
   * The arguments come in the same order as the fields, so swapping two of the same type, such as
   * two TextViews, would still compile but bind the wrong views.
   */
  protected FragmentScrollListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, ImageView iconImage, TextView headerText, TextView subtitleText,
      View headerDivider, NestedScrollView scrollView, RecyclerView recyclerView,
      View footerDivider, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.iconImage = iconImage;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.headerDivider = headerDivider;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.footerDivider = footerDivider;
    this.footerText = footerText;
  }
}
