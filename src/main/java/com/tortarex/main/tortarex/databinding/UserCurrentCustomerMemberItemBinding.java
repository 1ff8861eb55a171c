/*
 * Declares the binding type for a row built from an icon ImageView, a MaterialCardView, and title
 * and subtitle TextViews. Each view is kept in a final public field that a subclass fills once
 * through the protected constructor.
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

/** Base binding of layout user_current_customer_member_item: one public field per view the screen code uses. */
public abstract class UserCurrentCustomerMemberItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView iconView;

  @NonNull
  public final com.google.android.material.card.MaterialCardView itemCard;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Fields are assigned in argument order, so a caller that swapped subtitle and title would still
   * compile, since both are TextViews, and would write to the wrong views.
   */
  protected UserCurrentCustomerMemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iconView, com.google.android.material.card.MaterialCardView itemCard, android.widget.TextView subtitle, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.itemCard = itemCard;
    this.subtitle = subtitle;
    this.title = title;
  }

}
