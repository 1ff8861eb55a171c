package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Base binding of layout myop_payment_options: the payment options section of the MYOP confirm-payment screen. */
public abstract class MyopPaymentOptionsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout optionsContainer;

  protected MyopPaymentOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout optionsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsContainer = optionsContainer;
  }
}
