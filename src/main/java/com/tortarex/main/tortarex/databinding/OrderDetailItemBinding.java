/*
 * Keeps final references to a title text, a value text and a constraint root from one layout,
 * assigned once by the protected constructor. It also declares a protected order-detail variable
 * field with no accessor in this class, so it stays null until a subclass or code in this package
 * assigns it.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.models.ReviewAddOnResponse;

public abstract class OrderDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ConstraintLayout rootLayout;

  protected ReviewAddOnResponse.OrderDetail mOrderDetail;

  protected OrderDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView valueText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.valueText = valueText;
    this.rootLayout = rootLayout;
  }
}
