/*
 * Holds references to two buttons and two texts plus a bindable SmartTestBottomSheetFragment. The
 * fragment lives in the protected smartFragment field. setFragment is abstract and getFragment
 * reads that field directly, so an implementation of setFragment must assign smartFragment for
 * getFragment to return it.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.smartPackagePlanner.SmartTestBottomSheetFragment;

public abstract class SmartTestBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected SmartTestBottomSheetFragment smartFragment;

  /**
   * negativeButton and positiveButton share a type, as do messageText and titleText, so their
   * argument order must be kept.
   */
  protected SmartTestBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton negativeButton, MaterialButton positiveButton,
      TextView messageText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  public abstract void setFragment(@Nullable SmartTestBottomSheetFragment fragment);

  @Nullable
  public SmartTestBottomSheetFragment getFragment() {
    return smartFragment;
  }
}
