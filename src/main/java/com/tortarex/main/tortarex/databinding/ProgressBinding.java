/*
 * Abstract binding holding a title and subtitle text, a ProgressBar and a FrameLayout, and
 * exposing three of those same objects again under other field names.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {
  public final android.widget.TextView titleText;
  public final android.widget.TextView subtitleText;
  public final android.widget.ProgressBar progress;
  public final android.widget.FrameLayout container;
  /** The names the corporate registration screen reads: the loading bar, the message and the placeholder. */
  public final View toolbar;
  public final android.widget.TextView appBar;
  public final View packagePlaceholder;

  protected ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.TextView titleText
    , android.widget.TextView subtitleText
    , android.widget.ProgressBar progress
    , android.widget.FrameLayout container
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.progress = progress;
    this.container = container;
    // toolbar, appBar and packagePlaceholder are aliases, not separate views: hiding toolbar hides
    // the progress bar itself, and toolbar and packagePlaceholder are typed as View, so widget
    // methods need a cast.
    this.toolbar = progress;
    this.appBar = titleText;
    this.packagePlaceholder = container;
  }
  }
