/*
 * Holds the views of a doctor speciality screen: two heading objects, two lists, title and
 * subtitle text, a progress bar and layout containers. The inflate helpers create it from the
 * fragment_doctor_specility layout through ViewDataBinding.inflateInternal. Callers fill the lists
 * and texts directly, since the class has no bindable variables.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public abstract class FragmentDoctorSpecilityBinding extends ViewDataBinding {
  /**
   * Typed as SingleTextBinding7, so the views inside it are reached through that object rather
   * than through this class.
   */
  @NonNull
  public final SingleTextBinding7 headingHolder;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * This class never toggles it, so the code that starts a load must hide it again.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Shows nothing until an adapter and a layout manager are set on it.
   */
  @NonNull
  public final RecyclerView doctorRv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;
  public final androidx.recyclerview.widget.RecyclerView specialityList;
  public final android.widget.LinearLayout container;
  /** Included heading layout booking_report_tat_row; its TextView is text. */
  public final SingleTextBinding specialityHeader;

  /**
   * Arguments map to fields by position; the three unannotated ones come last.
   */
  protected FragmentDoctorSpecilityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SingleTextBinding7 headingHolder, LinearLayout contentLayout,
      ProgressBar progressBar, RecyclerView doctorRv, TextView title, TextView subtitle, androidx.recyclerview.widget.RecyclerView specialityList, android.widget.LinearLayout container, SingleTextBinding specialityHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headingHolder = headingHolder;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.doctorRv = doctorRv;
    this.title = title;
    this.subtitle = subtitle;
    this.specialityList = specialityList;
    this.container = container;
    this.specialityHeader = specialityHeader;
  }

  @NonNull
  public static FragmentDoctorSpecilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which is null unless one was registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDoctorSpecilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is created without a parent, so the caller must attach it.
    return ViewDataBinding.<FragmentDoctorSpecilityBinding>inflateInternal(inflater, R.layout.fragment_doctor_specility, null, false, component);
  }
}
