/*
 * Abstract base for the video call thank-you page. It keeps a nested
 * ContentVideoCallThankyouBinding for the included content, plus the root LinearLayout and the
 * Toolbar. A subclass constructor passes all three in.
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

/** Base binding of layout activity_video_call_thankyou_page: one public field per view the screen code uses. */
public abstract class ThankyouPageBinding extends ViewDataBinding {
  @NonNull
  public final com.tortarex.main.tortarex.databinding.ContentVideoCallThankyouBinding content;

  @NonNull
  public final android.widget.LinearLayout rootLayout;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  protected ThankyouPageBinding(Object _bindingComponent, View _root, int _localFieldCount, com.tortarex.main.tortarex.databinding.ContentVideoCallThankyouBinding content, android.widget.LinearLayout rootLayout, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

}
