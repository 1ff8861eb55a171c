/*
 * Holds a submit button, a toolbar, a coordinator layout and a title text from one layout as final
 * fields. It has no inflate or bind helper.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ToolbarCoordinatorBinding2 extends ViewDataBinding {
 @NonNull public final MaterialButton submitButton;
 @NonNull public final Toolbar toolbar;
 @NonNull public final CoordinatorLayout coordinatorLayout;
 @NonNull public final TextView titleText;
  /**
   * A MaterialButton is a TextView subclass, so the button would also type-check in the titleText
   * slot. The argument order must match the layout.
   */
  protected ToolbarCoordinatorBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton submitButton, Toolbar toolbar, CoordinatorLayout coordinatorLayout,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.titleText = titleText;
  }
}
