/*
 * Binds a screen made of a title TextView, a toolbar, a coordinator layout and a nested
 * ListContainerBinding2, and carries a bindable LiveReportActivity reference. The activity is
 * supplied through the abstract setActivity. No getter or inflate method is declared here.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.liveReport.view.LiveReportActivity;

public abstract class LiveReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  /**
   * A child binding rather than a view; its own fields give access to the views of the included
   * layout.
   */
  @NonNull
  public final ListContainerBinding2 includedBinding;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @Bindable
  protected LiveReportActivity mActivity;

  protected LiveReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ListContainerBinding2 includedBinding, Toolbar toolbar,
      CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.includedBinding = includedBinding;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
  }

  /**
   * Abstract, so the concrete subclass decides how the activity, which may be null, is stored and
   * exposed to the layout.
   */
  public abstract void setActivity(@Nullable LiveReportActivity activity);
}
