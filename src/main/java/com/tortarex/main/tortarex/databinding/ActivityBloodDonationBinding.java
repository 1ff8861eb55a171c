/*
 * Holds the views of the blood donation screen plus two bound variables, a donor model and the
 * activity. Pushing those variables into the views is left to a subclass that implements both
 * setters. The toolbar area arrives as its own nested binding rather than as raw views.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.tortarex.main.tortarex.bloodDonation.BloodDonationActivity;
import com.tortarex.main.tortarex.bloodDonation.model.BloodDonorModel;

public abstract class ActivityBloodDonationBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  /**
   * Nested binding for the toolbar's included layout; reach its views through this object.
   */
  public final BloodDonationActivityBinding toolbarLayout;

  public final Toolbar toolbar;

  public final CoordinatorLayout coordinatorLayout;

  /**
   * Protected so a subclass's setters and binding code can store and read it.
   */
  protected BloodDonorModel donor;

  protected BloodDonationActivity activity;

  protected ActivityBloodDonationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, BloodDonationActivityBinding toolbarLayout, Toolbar toolbar,
      CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.toolbarLayout = toolbarLayout;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
  }

  /**
   * Abstract, so every concrete binding decides how a new donor reaches the views.
   */
  public abstract void setDonor(BloodDonorModel donor);

  public abstract void setActivity(BloodDonationActivity activity);
}
