/*
 * Binds the fragment_doctor_list layout: a doctors RecyclerView, a container, a progress bar, a
 * retry button and a header held as a TextImageBinding. The two static overloads inflate a
 * detached tree, and the concrete subclass passes its views to the constructor, which fixes each
 * in a final field.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public abstract class FragmentDoctorListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView doctorRecycler;

  @NonNull
  public final LinearLayout container;

  /**
   * Typed TextImageBinding, not a View class, so the header's inner views are reached through this
   * object rather than as fields here.
   */
  @NonNull
  public final TextImageBinding headerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton retryButton;

  protected FragmentDoctorListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView doctorRecycler, LinearLayout container, TextImageBinding headerView,
      ProgressBar progressBar, MaterialButton retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doctorRecycler = doctorRecycler;
    this.container = container;
    this.headerView = headerView;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
  }

  @NonNull
  public static FragmentDoctorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDoctorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the returned root belongs to no hierarchy until the
    // caller adds it.
    return ViewDataBinding.<FragmentDoctorListBinding>inflateInternal(inflater, R.layout.fragment_doctor_list, null, false, component);
  }
}
