/*
 * Keeps six views of a product row for screen code to fill: a book MaterialButton, a LinearLayout
 * container, a StrikeTextView for the actual price, and three text views for a second price, the
 * parameters and the test name. The class is abstract and only stores them; a subclass constructor
 * supplies the found views.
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

/** Base binding of layout last_view_row: one public field per view the screen code uses. */
public abstract class LastViewRowBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnBook;

  @NonNull
  public final android.widget.LinearLayout layoutProduct;

  @NonNull
  public final com.tortarex.main.tortarex.common.StrikeTextView tvActualPrice;

  @NonNull
  public final android.widget.TextView tvHealthianPrice;

  @NonNull
  public final android.widget.TextView tvParameters;

  @NonNull
  public final android.widget.TextView tvTestName;

  /**
   * The views are stored as given and never reassigned. _localFieldCount goes to ViewDataBinding
   * to size its observer table, so a binding with no observed fields passes 0.
   */
  protected LastViewRowBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton btnBook, android.widget.LinearLayout layoutProduct, com.tortarex.main.tortarex.common.StrikeTextView tvActualPrice, android.widget.TextView tvHealthianPrice, android.widget.TextView tvParameters, android.widget.TextView tvTestName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBook = btnBook;
    this.layoutProduct = layoutProduct;
    this.tvActualPrice = tvActualPrice;
    this.tvHealthianPrice = tvHealthianPrice;
    this.tvParameters = tvParameters;
    this.tvTestName = tvTestName;
  }

}
