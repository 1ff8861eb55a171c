/*
 * Exposes eleven views plus one included sub-binding from fragment_doctor_consultation_home, and
 * inflates that layout. Both inflate overloads end in ViewDataBinding.inflateInternal with no
 * parent and attachToRoot false, so the root comes back unattached for the caller to place.
 * includedState is marked nullable, errorLayout carries no annotation, and every other field is
 * marked non-null.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.BubbleViewPagerIndicator;

public abstract class DoctorConsultationHomeBinding extends ViewDataBinding {
  @NonNull
  public final View headerView;

  @NonNull
  public final LinearLayout container;

  @Nullable
  public final TextImageBinding includedState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BubbleViewPagerIndicator pagerIndicator;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references in one call.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final MaterialCardView searchCard;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final RecyclerView consultationList;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * ViewPager2 and pagerIndicator are separate fields; the indicator shows page state only if a
   * caller connects it to this pager.
   */
  @NonNull
  public final ViewPager2 viewPager;
  /**
   * Has no nullness annotation, unlike its neighbours, and is written with the fully qualified
   * LinearLayout name, which is the same class as the imported one.
   */
  public final android.widget.LinearLayout errorLayout;

  protected DoctorConsultationHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View headerView, LinearLayout container, TextImageBinding includedState,
      ProgressBar progressBar, BubbleViewPagerIndicator pagerIndicator, Group contentGroup,
      MaterialCardView searchCard, TextInputEditText searchInput, RecyclerView consultationList,
      LinearLayout bottomBar, ViewPager2 viewPager, android.widget.LinearLayout errorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.container = container;
    this.includedState = includedState;
    this.progressBar = progressBar;
    this.pagerIndicator = pagerIndicator;
    this.contentGroup = contentGroup;
    this.searchCard = searchCard;
    this.searchInput = searchInput;
    this.consultationList = consultationList;
    this.bottomBar = bottomBar;
    this.viewPager = viewPager;
    this.errorLayout = errorLayout;
  }

  @NonNull
  public static DoctorConsultationHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DoctorConsultationHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Any ClassCastException here means the layout's binding is of another class.
    return (DoctorConsultationHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_doctor_consultation_home, null, false, bindingComponent);
  }
}
