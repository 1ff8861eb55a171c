package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Base binding of layout checkout_header_section: the savings line at the head of the confirm-payment screen. */
public abstract class CheckoutHeaderSectionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView offerText;

  @NonNull
  public final android.widget.TextView savedAmountText;

  protected CheckoutHeaderSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView offerText, android.widget.TextView savedAmountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offerText = offerText;
    this.savedAmountText = savedAmountText;
  }
}
