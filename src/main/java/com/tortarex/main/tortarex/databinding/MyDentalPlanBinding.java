/*
 * Binds the my dental plan layout: a toolbar inside a coordinator layout, a title, a plan card, a
 * content layout, a fragment container, and submit and cancel buttons. It also declares a
 * MyDentalPlanActivity layout variable. The activity goes in through the abstract setActivity,
 * implemented by the concrete subclass, and comes back out through getActivity.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.mydentalplan.MyDentalPlanActivity;

public abstract class MyDentalPlanBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCardView planCard;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Layout variable holding the activity; protected so the concrete subclass can write it, and
   * null at construction.
   */
  @Bindable
  protected MyDentalPlanActivity mActivity;

  protected MyDentalPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, MaterialButton submitButton, MaterialButton cancelButton,
      FragmentContainerView fragmentContainer, TextView titleText, MaterialCardView planCard,
      Toolbar toolbar, CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
    this.fragmentContainer = fragmentContainer;
    this.titleText = titleText;
    this.planCard = planCard;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
  }

  /**
   * Implemented by the concrete subclass; null is accepted, as annotated.
   */
  public abstract void setActivity(@Nullable MyDentalPlanActivity activity);

  /**
   * Returns the field as held, with no check, so the result is null until something stores an
   * activity in mActivity.
   */
  @androidx.annotation.Nullable
  public MyDentalPlanActivity getActivity() {
    return mActivity;
  }
}
