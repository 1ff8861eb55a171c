/*
 * Wraps a material card with a bindable title string. The title goes in only through the abstract
 * setTitle, and no getter is declared.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class StringCardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView baseLayout;

  /**
   * Null until set. Layout expressions reading it must handle null.
   */
  @Bindable
  protected String mTitle;

  protected StringCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView baseLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayout = baseLayout;
  }

  public abstract void setTitle(@Nullable String title);
}
