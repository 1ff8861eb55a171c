package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Base binding of layout myop_footer_layout: the footer section of the MYOP confirm-payment screen. */
public abstract class MyopFooterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout footerContainer;

  protected MyopFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout footerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerContainer = footerContainer;
  }
}
