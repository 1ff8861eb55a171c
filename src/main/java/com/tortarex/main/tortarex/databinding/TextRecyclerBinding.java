/*
 * Binds a layout with a title text, a RecyclerView and a footer text, each held in a final field
 * assigned once in the constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TextRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final TextView footerText;

  /**
   * The two TextView parameters sit at either end of the list, so their positions decide which
   * becomes titleText and which footerText.
   */
  protected TextRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RecyclerView listRecycler, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.listRecycler = listRecycler;
    this.footerText = footerText;
  }
}
