/*
 * Holds typed references to a list footer's views: a RecyclerView, an action button, total and
 * note texts, and the root ConstraintLayout. The views are passed once through the protected
 * constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ListFooterBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView totalText;

  /**
   * The view arguments come in a different order from the field declarations, with itemList first
   * and rootLayout last.
   */
  protected ListFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull RecyclerView itemList, @NonNull MaterialButton actionButton,
      @NonNull TextView totalText, @NonNull TextView noteText,
      @NonNull ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemList = itemList;
    this.actionButton = actionButton;
    this.totalText = totalText;
    this.noteText = noteText;
    this.rootLayout = rootLayout;
  }

}
