/*
 * Declares the typed view fields for the fragment_free_text layout and the static factories that
 * inflate it; a concrete subclass supplies the views through the protected constructor. Both
 * inflate overloads end in inflateInternal with no parent and attachToParent set to false, so the
 * caller must add the returned root to a view tree itself.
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

/** Base binding of layout fragment_free_text: one public field per view the screen code uses. */
public abstract class FreeTextFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView actionText;

  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final android.widget.TextView messageText;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * Each view argument is stored in the matching final field. _localFieldCount is passed up so the
   * base class can size its tracking of observable fields.
   */
  protected FreeTextFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView actionText, android.widget.LinearLayout container, android.widget.TextView messageText, android.widget.ProgressBar progressBar, android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.container = container;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }


  @NonNull
  public static FreeTextFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component set through DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FreeTextFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FreeTextFragmentBinding>inflateInternal(inflater, R.layout.fragment_free_text, null, false, component);
  }
}
