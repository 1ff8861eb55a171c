/*
 * Holds three views, a RelativeLayout root with a LinearLayout and a message TextView, and has no
 * inflate method and no bound variable.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * rootLayout is passed first though declared last, so callers must follow this parameter order.
   */
  protected RelativeContentBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull RelativeLayout rootLayout, @NonNull TextView messageText,
      @NonNull LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.messageText = messageText;
    this.rootLayout = rootLayout;
  }
}
