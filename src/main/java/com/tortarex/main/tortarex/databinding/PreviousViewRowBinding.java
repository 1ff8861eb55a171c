/*
 * Gives a row layout's views a second set of names on top of PackageListItemBinding. The
 * constructor forwards every view to the superclass unchanged and then stores seven of them again
 * in its own final fields. Each new field and its superclass counterpart therefore point at the
 * same view object, and the card view gets no alias.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** The binding of layout previous_view_row under the name its screen code uses; its views are those of PackageListItemBinding. */
public abstract class PreviousViewRowBinding extends PackageListItemBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnBook;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView imgProduct;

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
   * Only subclasses call this, after they have found the views; the arguments pass straight
   * through to PackageListItemBinding by position, so their order must match that constructor's.
   */
  protected PreviousViewRowBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton bookNow, com.google.android.material.card.MaterialCardView cardView, android.widget.TextView innerSubTitle, android.widget.TextView innerTitle, com.tortarex.main.tortarex.common.StrikeTextView mrp, com.google.android.material.imageview.ShapeableImageView pImage, android.widget.TextView price, android.widget.LinearLayout priceLayout) {
    super(_bindingComponent, _root, _localFieldCount, bookNow, cardView, innerSubTitle, innerTitle, mrp, pImage, price, priceLayout);
    this.btnBook = bookNow;
    this.imgProduct = pImage;
    this.layoutProduct = priceLayout;
    this.tvActualPrice = mrp;
    this.tvHealthianPrice = price;
    this.tvParameters = innerSubTitle;
    this.tvTestName = innerTitle;
  }
}
