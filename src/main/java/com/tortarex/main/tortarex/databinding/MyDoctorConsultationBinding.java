/*
 * Gives access to two recycler views, a container, an empty-state text and a progress bar from
 * fragment_my_doctor_consultation, and inflates that layout with no parent. It also declares two
 * protected variable fields, one typed as a list fragment and one as an appointment. The class
 * declares no getter or setter for them, so only a subclass or code in this package can assign
 * them, and both hold null until then.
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
import com.tortarex.main.tortarex.mydentalplan.MyDentalBookingListFragment;
import com.tortarex.main.tortarex.mydentalplan.models.DentalBookingListResponse;

public abstract class MyDoctorConsultationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView appointmentList;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView historyList;

  protected MyDentalBookingListFragment mListFragment;

  protected DentalBookingListResponse.DentalAppointment mAppointment;

  protected MyDoctorConsultationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView appointmentList, LinearLayout container, TextView emptyText,
      ProgressBar progressBar, RecyclerView historyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appointmentList = appointmentList;
    this.container = container;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.historyList = historyList;
  }

  @NonNull
  public static MyDoctorConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyDoctorConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and attachToRoot false, so the caller receives an unattached root; the cast
    // fails with ClassCastException if the layout's binding is another class.
    return (MyDoctorConsultationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_doctor_consultation, null, false, bindingComponent);
  }
}
