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

/** Base binding of layout previous_view_row: one public field per view the screen code uses. */
public abstract class PackageListItemBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton bookNow;

  @NonNull
  public final com.google.android.material.card.MaterialCardView cardView;

  @NonNull
  public final android.widget.TextView innerSubTitle;

  @NonNull
  public final android.widget.TextView innerTitle;

  @NonNull
  public final com.tortarex.main.tortarex.common.StrikeTextView mrp;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView pImage;

  @NonNull
  public final android.widget.TextView price;

  @NonNull
  public final android.widget.LinearLayout priceLayout;

  protected PackageListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton bookNow, com.google.android.material.card.MaterialCardView cardView, android.widget.TextView innerSubTitle, android.widget.TextView innerTitle, com.tortarex.main.tortarex.common.StrikeTextView mrp, com.google.android.material.imageview.ShapeableImageView pImage, android.widget.TextView price, android.widget.LinearLayout priceLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookNow = bookNow;
    this.cardView = cardView;
    this.innerSubTitle = innerSubTitle;
    this.innerTitle = innerTitle;
    this.mrp = mrp;
    this.pImage = pImage;
    this.price = price;
    this.priceLayout = priceLayout;
  }

}
