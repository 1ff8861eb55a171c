/*
 * Binds the bottom_sheet_options_concern_ai layout, exposing its two cards, three texts, close
 * button and root ConstraintLayout as final fields. It takes a ConcernSheet item through the
 * abstract setItem. Unlike the no-parent inflaters beside it, inflate takes a parent and an attach
 * flag and forwards both to inflateWithComponent. That method passes them to
 * ViewDataBinding.inflateInternal along with the default component, unless a component is
 * supplied.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.home.ConcernSheet;

public abstract class ConcernOptionsSheetBinding extends ViewDataBinding {
  @NonNull public final MaterialCardView cardView;

  @NonNull public final TextView titleText;

  @NonNull public final ImageButton closeButton;

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final TextView descriptionText;

  @NonNull public final MaterialCardView secondCardView;

  @NonNull public final TextView footerText;

  /**
   * Item backing field; it has no getter, and this class never writes it.
   */
  protected ConcernSheet mItem;

  protected ConcernOptionsSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, TextView titleText, ImageButton closeButton,
      ConstraintLayout rootLayout, TextView descriptionText, MaterialCardView secondCardView,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.rootLayout = rootLayout;
    this.descriptionText = descriptionText;
    this.secondCardView = secondCardView;
    this.footerText = footerText;
  }

  /**
   * Abstract, so the concrete binding decides how the item reaches the views.
   */
  public abstract void setItem(@Nullable ConcernSheet item);

  @NonNull
  public static ConcernOptionsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConcernOptionsSheetBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the root is added to the given parent at once; with false the parent
    // only supplies layout params.
    return ((ConcernOptionsSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_options_concern_ai, root, attachToRoot, component));
  }
}
