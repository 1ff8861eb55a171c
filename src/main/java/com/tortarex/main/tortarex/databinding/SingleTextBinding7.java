/*
 * Holds the TextViews of a small text layout. The constructor sets both textView and headerText
 * from the same textView argument, so those two fields name one view.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding7 extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView headerText;
  public final android.widget.TextView messageText;
  public final android.widget.TextView tvHeader;

  /**
   * Three TextView arguments fill four fields. headerText has no parameter of its own, while
   * messageText and tvHeader each come from a separate argument.
   */
  protected SingleTextBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, android.widget.TextView messageText, android.widget.TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.headerText = textView;
    this.messageText = messageText;
    this.tvHeader = tvHeader;
  }
}
