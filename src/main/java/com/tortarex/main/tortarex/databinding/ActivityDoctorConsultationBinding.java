/*
 * Exposes the doctor-consultation layout's views as final fields and holds one bindable variable,
 * the DoctorConsultationActivity, for the layout to use. Views come in once through the protected
 * constructor. The variable lives in the protected mActivity field, which only this class and its
 * subclasses can write, and getActivity reads it back.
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

/** Base binding of layout activity_doctor_consultation: one public field per view the screen code uses. */
public abstract class ActivityDoctorConsultationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout amountLayout;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsivetoolbar;

  /**
   * One of three MaterialButtons here. continueBtn and continueButton are distinct views despite
   * their similar names, so check which one a click handler targets.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton continueBtn;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout vwParrent;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView fragmentDoctorNavHost;

  @NonNull
  public final com.google.android.material.button.MaterialButton materialButton;

  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScrollView;

  @NonNull
  public final android.widget.TextView price;

  @NonNull
  public final com.google.android.material.card.MaterialCardView priceLayout;

  @NonNull
  public final com.google.android.material.card.MaterialCardView searchLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText searchText;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbarLayout;

  @NonNull
  public final com.google.android.material.button.MaterialButton continueButton;

  @Bindable
  protected com.tortarex.main.tortarex.doctorConsultation.ui.DoctorConsultationActivity mActivity;

  /**
   * Each argument lands in the field of the same name, so the parameter order must match the
   * subclass's call. The three MaterialButton parameters and the two MaterialCardView parameters
   * can be swapped without a compile error.
   */
  protected ActivityDoctorConsultationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout amountLayout, com.google.android.material.appbar.AppBarLayout appBar, com.google.android.material.appbar.CollapsingToolbarLayout collapsivetoolbar, com.google.android.material.button.MaterialButton continueBtn, androidx.coordinatorlayout.widget.CoordinatorLayout vwParrent, androidx.fragment.app.FragmentContainerView fragmentDoctorNavHost, com.google.android.material.button.MaterialButton materialButton, androidx.core.widget.NestedScrollView nestedScrollView, android.widget.TextView price, com.google.android.material.card.MaterialCardView priceLayout, com.google.android.material.card.MaterialCardView searchLayout, com.google.android.material.textfield.TextInputEditText searchText, androidx.appcompat.widget.Toolbar toolbarLayout, com.google.android.material.button.MaterialButton continueButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountLayout = amountLayout;
    this.appBar = appBar;
    this.collapsivetoolbar = collapsivetoolbar;
    this.continueBtn = continueBtn;
    this.vwParrent = vwParrent;
    this.fragmentDoctorNavHost = fragmentDoctorNavHost;
    this.materialButton = materialButton;
    this.nestedScrollView = nestedScrollView;
    this.price = price;
    this.priceLayout = priceLayout;
    this.searchLayout = searchLayout;
    this.searchText = searchText;
    this.toolbarLayout = toolbarLayout;
    this.continueButton = continueButton;
  }

  public abstract void setActivity(@Nullable com.tortarex.main.tortarex.doctorConsultation.ui.DoctorConsultationActivity activity);

  @Nullable
  public com.tortarex.main.tortarex.doctorConsultation.ui.DoctorConsultationActivity getActivity() {
    // Returns the field as it is, with no check, so callers must handle null, for example when
    // nothing has assigned mActivity yet.
    return mActivity;
  }

}
