/*
 * Gives typed access to twenty views of the layout hear_clear_booking_detail_acitivity and creates
 * the binding by inflating that layout. The static inflate overloads chain: the one-argument form
 * supplies the default binding component and delegates to the two-argument form, which calls
 * ViewDataBinding.inflateInternal and casts its result. No parent is passed, so the returned root
 * view is unattached and the caller must place getRoot() in a window or parent itself. The view
 * fields are set only by the protected constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public abstract class ClearBookingDetailBinding extends ViewDataBinding {
  /**
   * divider, separator and footerDivider are typed as plain View, so only generic View operations
   * such as visibility or background are available on them without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinearLayout summaryContainer;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView notesText;

  /**
   * Typed as the AndroidX Toolbar, which is the class an AppCompat activity's setSupportActionBar
   * accepts.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView discountText;

  /**
   * Twenty views arrive in the order the fields are declared; many neighbouring parameters share
   * the type TextView, so the compiler cannot catch two of them being passed in swapped order.
   */
  protected ClearBookingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, LinearLayout headerContainer, TextView titleText, MaterialButton actionButton,
      ImageView statusIcon, TextView dateText, TextView timeText, LinearLayout detailsContainer,
      View separator, TextView priceText, LinearLayout summaryContainer, View footerDivider,
      TextView addressText, TextView phoneText, TextView notesText, Toolbar toolbar,
      TextView toolbarTitle, CoordinatorLayout coordinatorLayout, TextView totalText,
      TextView discountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.headerContainer = headerContainer;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.statusIcon = statusIcon;
    this.dateText = dateText;
    this.timeText = timeText;
    this.detailsContainer = detailsContainer;
    this.separator = separator;
    this.priceText = priceText;
    this.summaryContainer = summaryContainer;
    this.footerDivider = footerDivider;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.notesText = notesText;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.coordinatorLayout = coordinatorLayout;
    this.totalText = totalText;
    this.discountText = discountText;
  }

  @NonNull
  public static ClearBookingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // DataBindingUtil.getDefaultComponent() may return null when no app-wide component was set,
    // which the two-argument overload accepts as @Nullable.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClearBookingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false inflates the layout without parent layout params and
    // without attaching it; the cast throws ClassCastException if the layout's binding is not this
    // class.
    return (ClearBookingDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hear_clear_booking_detail_acitivity, null, false, bindingComponent);
  }
}
