/*
 * Holds the views of an image and title header above a list, plus their root constraint layout.
 * The constructor only stores the references in public final fields; there are no bound variables,
 * so callers set the image, text and list adapter themselves.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTitleListBinding extends ViewDataBinding {

  // views
  public final android.widget.ImageView iconImage;
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final androidx.recyclerview.widget.RecyclerView itemList;
  public final android.widget.TextView titleText;

  // methods
  protected ImageTitleListBinding (
    java.lang.Object _bindingComponent,
    android.view.View _root,
    int _localFieldCount,
    android.widget.ImageView iconImage,
    android.widget.TextView titleText,
    androidx.recyclerview.widget.RecyclerView itemList,
    androidx.constraintlayout.widget.ConstraintLayout rootLayout
  ) {
    // The root layout is the last argument, after the icon, title and list.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.itemList = itemList;
    this.rootLayout = rootLayout;
  }
}
