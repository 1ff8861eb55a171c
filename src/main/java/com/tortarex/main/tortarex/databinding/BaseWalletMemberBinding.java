/*
 * Holds final references to the seven views of layout wallet_customer_row, so an adapter can fill
 * a row without id lookups. The row is a member card with name, relationship and balance texts,
 * two images and one more label. A concrete subclass finds the views and supplies them through the
 * protected constructor, and no data variable is declared here.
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

/** Base binding of layout wallet_customer_row: one public field per view the screen code uses. */
public abstract class BaseWalletMemberBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView balanceText;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.widget.TextView relationshipText;

  @NonNull
  public final com.google.android.material.card.MaterialCardView memberCard;

  @NonNull
  public final android.widget.ImageView imageView34;

  @NonNull
  public final android.widget.ImageView imageView35;

  @NonNull
  public final android.widget.TextView txt;

  /**
   * Views arrive in a fixed order and are stored without checks. A caller could swap the two
   * ImageViews or the four TextViews without any error.
   */
  protected BaseWalletMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView balanceText, android.widget.TextView nameText, android.widget.TextView relationshipText, com.google.android.material.card.MaterialCardView memberCard, android.widget.ImageView imageView34, android.widget.ImageView imageView35, android.widget.TextView txt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceText = balanceText;
    this.nameText = nameText;
    this.relationshipText = relationshipText;
    this.memberCard = memberCard;
    this.imageView34 = imageView34;
    this.imageView35 = imageView35;
    this.txt = txt;
  }

}
