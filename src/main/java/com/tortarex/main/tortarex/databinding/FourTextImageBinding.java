/*
 * Exposes four text views, an icon and a frame from one layout. The four TextViews are told apart
 * only by their position in the constructor, which stores each after ViewDataBinding receives the
 * component, root and local field count.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FourTextImageBinding extends ViewDataBinding {

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView third;

  @NonNull
  public final TextView fourth;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout frame;

  /**
   * The arguments are the first through fourth text views, then the icon, then the frame, each
   * kept in the field of the same name.
   */
  protected FourTextImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView first, TextView second, TextView third, TextView fourth,
      ImageView icon, FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.icon = icon;
    this.frame = frame;
  }
}
