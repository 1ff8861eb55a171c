/*
 * Holds final references to several LinearLayouts, a FrameLayout, a ConstraintLayout and four
 * TextViews, all set once in the constructor. The class declares no inflate method and no bindable
 * data, so it only exposes the views it is given. Unlike the other view fields, expiryText is
 * declared without @NonNull.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView footerText;
  public final android.widget.TextView expiryText;

  /**
   * The arguments map one-to-one onto the fields in declaration order, from topLayout through
   * expiryText, after the first three go to ViewDataBinding.
   */
  protected DetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout topLayout, LinearLayout infoLayout, FrameLayout frameContainer,
      LinearLayout detailsLayout, TextView labelText, LinearLayout footerLayout, TextView valueText,
      TextView statusText, ConstraintLayout rootLayout, TextView footerText, android.widget.TextView expiryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = topLayout;
    this.infoLayout = infoLayout;
    this.frameContainer = frameContainer;
    this.detailsLayout = detailsLayout;
    this.labelText = labelText;
    this.footerLayout = footerLayout;
    this.valueText = valueText;
    this.statusText = statusText;
    this.rootLayout = rootLayout;
    this.footerText = footerText;
    this.expiryText = expiryText;
  }
}
