/*
 * Holds two text views, two image views and the relative layout tilIpd. A subclass passes all five
 * to the constructor, which stores them in final fields.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeTextImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView centerx;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RelativeLayout tilIpd;
  public final android.widget.ImageView iconImage;

  protected RelativeTextImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView centerx, TextView firstText, TextView secondText, RelativeLayout tilIpd, android.widget.ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerx = centerx;
    this.firstText = firstText;
    this.secondText = secondText;
    this.tilIpd = tilIpd;
    this.iconImage = iconImage;
  }
}
