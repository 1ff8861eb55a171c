/*
 * Base binding that holds a view named button and its LinearLayout container as final fields, set
 * once by the constructor from views a concrete subclass has already found.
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

/** Base binding of an included layout: one public field per view the code uses. */
public abstract class ButtonBarBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View button;

  @NonNull
  public final android.widget.LinearLayout container;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass may
   * watch.
   */
  protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View button, android.widget.LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
  }

}
