/*
 * Abstract data-binding class for a layout with an app bar, an included app-bar binding, a button,
 * a toolbar and a coordinator. It also holds two bindable variables, mActivity and mTitle, whose
 * setters a concrete subclass must implement.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BloodSuccessBinding extends ViewDataBinding {
  public final com.google.android.material.appbar.AppBarLayout appBar;
  /**
   * Binding object of an included layout, so that layout's views are reached through this field
   * rather than as direct fields here.
   */
  public final com.tortarex.main.tortarex.databinding.AppBarBinding appBarBinding;
  public final android.widget.Button button;
  public final androidx.appcompat.widget.Toolbar toolbar;
    protected com.tortarex.main.tortarex.bloodDonation.BloodSuccessActivity mActivity;
    protected java.lang.String mTitle;

  /**
   * Each view reference is passed in once and kept final; coordinator is assigned here although
   * its field is declared after the setters, which Java allows.
   */
  protected BloodSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.google.android.material.appbar.AppBarLayout appBar
    , com.tortarex.main.tortarex.databinding.AppBarBinding appBarBinding
    , android.widget.Button button
    , androidx.appcompat.widget.Toolbar toolbar
    , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.appBarBinding = appBarBinding;
    this.button = button;
    this.toolbar = toolbar;
    this.coordinator = coordinator;
  }

  public abstract void setActivity(com.tortarex.main.tortarex.bloodDonation.BloodSuccessActivity Activity);
    public abstract void setTitle(java.lang.String Title);

        public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
}
