/*
 * Binds one row of an insurance list, with an icon, a title and a root layout. Its single bindable
 * item is a model from the insurance models package.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.insurance.models.List;

public abstract class InsuranceItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * List here is com.tortarex.main.tortarex.insurance.models.List, not java.util.List.
   */
  @Bindable
  protected List item;

  protected InsuranceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
  }

  /**
   * Abstract, so the concrete subclass both stores the item and triggers the rebind.
   */
  public abstract void setItem(@Nullable List item);

  /**
   * Returns the stored item, which the annotation allows to be null.
   */
  @androidx.annotation.Nullable
  public List getItem() {
    return item;
  }

}
