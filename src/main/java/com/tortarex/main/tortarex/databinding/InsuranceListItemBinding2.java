/*
 * Holds an insurance list row's card, icon, title and subtitle, plus a bindable item of the List
 * model type. A subclass fills the views through the constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.insurance.models.List;

public abstract class InsuranceListItemBinding2 extends ViewDataBinding {
  /**
   * Declared first but passed last to the constructor, so positional callers must follow the
   * parameter order.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView icon;

  /**
   * List here is the imported insurance model class, not java.util.List. This class declares no
   * setter or getter, so the field can be reached only from subclasses or code in the same
   * package.
   */
  @Bindable
  protected List mItem;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  protected InsuranceListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView subtitle, TextView title, MaterialCardView card) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
    this.card = card;
  }
}
