/*
 * Holds the confirm button of an add-on review screen and a bindable ReviewAddOnActivity variable.
 * The activity goes in only through the abstract setActivity.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.ui.ReviewAddOnActivity;

public abstract class ReviewAddOnActivityBinding extends ViewDataBinding {
  /**
   * Bindable, with no getter. It is null until a subclass setter assigns it.
   */
  @Bindable
  protected ReviewAddOnActivity mActivity;

  @NonNull
  public final Button confirmButton;

  protected ReviewAddOnActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
  }

  /**
   * The annotation allows null.
   */
  public abstract void setActivity(@Nullable ReviewAddOnActivity activity);
}
