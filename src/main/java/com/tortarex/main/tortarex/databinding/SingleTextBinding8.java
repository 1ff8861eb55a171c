/*
 * Holds two TextView references, textView and reasonText, for a small layout with no bindable
 * variables; a subclass supplies both through the constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding8 extends ViewDataBinding {
  @NonNull
  public final TextView textView;
  public final android.widget.TextView reasonText;

  protected SingleTextBinding8(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, android.widget.TextView reasonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.reasonText = reasonText;
  }
}
