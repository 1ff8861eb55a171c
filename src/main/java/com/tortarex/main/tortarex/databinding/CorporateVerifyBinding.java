/*
 * Holds a corporate verification layout's views, a title and a details container, along with a
 * protected slot for the corporate data. No setter or getter is declared here, so that slot is
 * only reachable from subclasses.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class CorporateVerifyBinding extends ViewDataBinding {

  // views
  public final android.widget.LinearLayout detailsLayout;
  public final android.widget.TextView titleText;

  // bound fields
  protected com.tortarex.main.tortarex.corporateRegistration.model.CorporateVerifyDetailResponse.CorporateData corporateData;

  // methods
  protected CorporateVerifyBinding (
    java.lang.Object _bindingComponent,
    android.view.View _root,
    int _localFieldCount,
    android.widget.TextView titleText,
    android.widget.LinearLayout detailsLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.detailsLayout = detailsLayout;
  }
}
