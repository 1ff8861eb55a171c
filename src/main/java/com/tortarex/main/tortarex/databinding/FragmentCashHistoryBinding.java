/*
 * Holds the views of a cash history screen, fixed in final fields at construction: a summary card,
 * a loading indicator, an empty-state text and a RecyclerView for entries. Both inflate overloads
 * end in inflateInternal with no parent, and the one-argument form only adds the default binding
 * component. The returned root is therefore detached, and the caller must place it.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public abstract class FragmentCashHistoryBinding extends ViewDataBinding {
 @NonNull public final TextView dateText;
 @NonNull public final TextView amountText;
 @NonNull public final TextView typeText;
 @NonNull public final MaterialCardView cardView;
 @NonNull public final TextView balanceText;
 @NonNull public final ImageView iconImage;
 @NonNull public final ProgressBar progressBar;
 @NonNull public final TextView emptyText;
 @NonNull public final RecyclerView historyList;
  /**
   * Several TextView parameters share a type. Their position alone ties each argument to dateText,
   * amountText, typeText, balanceText or emptyText, so a reordered call compiles but binds the
   * wrong views.
   */
  protected FragmentCashHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, TextView amountText, TextView typeText, MaterialCardView cardView,
      TextView balanceText, ImageView iconImage, ProgressBar progressBar, TextView emptyText,
      RecyclerView historyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.amountText = amountText;
    this.typeText = typeText;
    this.cardView = cardView;
    this.balanceText = balanceText;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.emptyText = emptyText;
    this.historyList = historyList;
  }
 @NonNull
 public static FragmentCashHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
 @NonNull
 public static FragmentCashHistoryBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable Object bindingComponent) {
    // No parent and attachToRoot false means layout attributes on the layout's root are not
    // applied until the view is added to a container.
    return inflateInternal(inflater, R.layout.fragment_cash_hisory, null, false, bindingComponent);
  }
}
