/*
 * Base binding for personalised_suggestion_row that exposes its single ImageView as the final
 * field image. The protected constructor stores that field after a subclass has found the view.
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

/** Base binding of layout personalised_suggestion_row: one public field per view the screen code uses. */
public abstract class ImageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView image;

  protected ImageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

}
