/*
 * Exposes the views of the bottom_sheet_booking_tat layout: a close button, a title and subtitle,
 * price text, a card, a slot list and two container layouts. Unlike the other inflating layouts
 * shown, its inflate overloads take a parent and an attach flag, so the caller decides whether the
 * inflated view joins an existing group. The three-argument form adds DataBindingUtil's default
 * component and delegates to the four-argument form.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public abstract class BookingTatBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final RecyclerView slotList;

  @NonNull
  public final LinearLayout container;

  protected BookingTatBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, ConstraintLayout content, TextView title, TextView subtitle,
      TextView priceText, MaterialCardView card, RecyclerView slotList, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.content = content;
    this.title = title;
    this.subtitle = subtitle;
    this.priceText = priceText;
    this.card = card;
    this.slotList = slotList;
    this.container = container;
  }

  /**
   * Passing a parent with attachToRoot false gets the root's layout parameters resolved against
   * that parent while leaving insertion to the caller.
   */
  @NonNull
  public static BookingTatBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingTatBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root at once. With
    // a null root the flag has no effect and the view comes back detached.
    return ViewDataBinding.<BookingTatBottomSheetBinding>inflateInternal(inflater, R.layout.bottom_sheet_booking_tat, root, attachToRoot, component);
  }
}
