/*
 * Holds the six views a coupon row binding exposes: a subclass finds them and passes them to the
 * constructor, which stores each in a final public field.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Base binding of layout coupon_row_new: one public field per view the screen code uses. */
public abstract class CouponBindingBase extends ViewDataBinding {
  /**
   * A Button here, while copyCodeButton below is only a TextView.
   */
  @NonNull
  public final android.widget.Button applyButton;

  @NonNull
  public final android.widget.TextView codeText;

  @NonNull
  public final android.widget.TextView copyCodeButton;

  @NonNull
  public final android.widget.TextView expiryText;

  @NonNull
  public final android.widget.TextView termsText;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * Arguments are assigned by position and five of them are TextViews, so a caller that swaps
   * codeText and copyCodeButton still compiles and leaves each field holding the other view.
   */
  protected CouponBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button applyButton, android.widget.TextView codeText, android.widget.TextView copyCodeButton, android.widget.TextView expiryText, android.widget.TextView termsText, android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.codeText = codeText;
    this.copyCodeButton = copyCodeButton;
    this.expiryText = expiryText;
    this.termsText = termsText;
    this.titleText = titleText;
  }

}
