package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Wraps one text view. CaloriesIntakeDataFragmentBinding exposes one of these as headerText.
 */
public abstract class SingleTextBinding7 extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected SingleTextBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
