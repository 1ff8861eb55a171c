/*
 * Abstract binding holding a ConstraintLayout, a title TextView and an ImageView, each passed once
 * to the constructor and kept final.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RootTitleImageBinding extends ViewDataBinding {
    /**
     * A field named root, kept apart from getRoot(), which returns the _root view given to the
     * parent constructor.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.TextView title;
    public final android.widget.ImageView image;

  protected RootTitleImageBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.constraintlayout.widget.ConstraintLayout root
    , android.widget.TextView title
    , android.widget.ImageView image
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.title = title;
    this.image = image;
  }
}
