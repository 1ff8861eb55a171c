/*
 * Exposes the views of R.layout.fragment_popular_product_summary: a ConstraintLayout, two
 * LinearLayout containers, a title, two RecyclerViews, a footer text and a close button. Either
 * inflate overload builds the tree with no parent and no attachment, after which the final fields
 * give direct access to each widget. No bindable variable is declared, so content is pushed into
 * the views by whoever holds the binding.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public abstract class PopularProductSummaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout detailContainer;

  /**
   * firstRecycler and secondRecycler are separate lists. Each needs its own LayoutManager and
   * adapter before it shows any items.
   */
  @NonNull
  public final RecyclerView firstRecycler;

  @NonNull
  public final RecyclerView secondRecycler;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final ConstraintLayout summaryLayout;

  /**
   * Parameter order differs from field order. The two RecyclerViews share a type, as do titleText
   * and footerText, so a subclass must pass them exactly as listed.
   */
  protected PopularProductSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout summaryLayout, LinearLayout detailContainer, TextView titleText,
      RecyclerView firstRecycler, RecyclerView secondRecycler, LinearLayout footerContainer,
      TextView footerText, ImageButton closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryLayout = summaryLayout;
    this.detailContainer = detailContainer;
    this.titleText = titleText;
    this.firstRecycler = firstRecycler;
    this.secondRecycler = secondRecycler;
    this.footerContainer = footerContainer;
    this.footerText = footerText;
    this.closeButton = closeButton;
  }

  @NonNull
  public static PopularProductSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopularProductSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach leave the root detached until the caller adds getRoot() to a
    // container.
    return ViewDataBinding.<PopularProductSummaryBinding>inflateInternal(inflater, R.layout.fragment_popular_product_summary, null, false, component);
  }
}
