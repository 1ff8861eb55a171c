/*
 * Binds the do_donot_bottom_sheet layout: a close button, a handle view, title, subtitle and
 * footer texts, two RecyclerViews and a dosContainer layout. Unlike the detached-inflation
 * bindings in this package, both inflate overloads take a parent and an attach flag and pass them
 * to inflateInternal unchanged.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public abstract class DoDonotBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RecyclerView firstRecycler;

  @NonNull
  public final RecyclerView secondRecycler;

  @NonNull
  public final View handleView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;
  public final android.widget.LinearLayout dosContainer;

  /**
   * The two RecyclerView arguments sit side by side, so their order alone decides which list lands
   * in firstRecycler and which in secondRecycler.
   */
  protected DoDonotBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, RecyclerView firstRecycler, RecyclerView secondRecycler,
      View handleView, TextView titleText, TextView subtitleText, TextView footerText, android.widget.LinearLayout dosContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.firstRecycler = firstRecycler;
    this.secondRecycler = secondRecycler;
    this.handleView = handleView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.dosContainer = dosContainer;
  }

  @NonNull
  public static DoDonotBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent() and forwards root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DoDonotBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Behaves like LayoutInflater.inflate(resource, root, attachToRoot). With attachToRoot true
    // the tree is added to root; with false, a non-null root only supplies layout params for the
    // returned view.
    return ViewDataBinding.<DoDonotBottomSheetBinding>inflateInternal(inflater, R.layout.do_donot_bottom_sheet, root, attachToRoot, component);
  }
}
