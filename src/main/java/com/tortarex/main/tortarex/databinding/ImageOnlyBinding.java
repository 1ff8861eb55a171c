/*
 * Holds a single image view from a layout that has nothing else to bind, so the constructor only
 * stores the reference.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyBinding extends ViewDataBinding {

  // views
  public final android.widget.ImageView iconImage;

  // methods
  protected ImageOnlyBinding (
    java.lang.Object _bindingComponent,
    android.view.View _root,
    int _localFieldCount,
    android.widget.ImageView iconImage
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
  }
}
