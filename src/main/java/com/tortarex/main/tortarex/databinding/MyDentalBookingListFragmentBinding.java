/*
 * Holds a booking list's RecyclerView, an empty-state LinearLayout and a ProgressBar, plus two
 * untyped variables, appointment and fragment. Subclasses must implement the setters, and the
 * getters return the stored fields. The static inflate methods build an instance from the layout
 * without attaching it to a parent.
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

/** Base binding of layout fragment_my_dental_booking_list: one public field per view the screen code uses. */
public abstract class MyDentalBookingListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bookingList;

  @NonNull
  public final android.widget.LinearLayout emptyLayout;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * Typed as Object, so any value is accepted and callers must cast what getAppointment and
   * getFragment return.
   */
  @Bindable
  protected java.lang.Object mAppointment;

  @Bindable
  protected java.lang.Object mFragment;

  protected MyDentalBookingListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView bookingList, android.widget.LinearLayout emptyLayout, android.widget.ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingList = bookingList;
    this.emptyLayout = emptyLayout;
    this.progressBar = progressBar;
  }

  public abstract void setAppointment(@Nullable java.lang.Object appointment);

  @Nullable
  public java.lang.Object getAppointment() {
    return mAppointment;
  }

  public abstract void setFragment(@Nullable java.lang.Object fragment);

  @Nullable
  public java.lang.Object getFragment() {
    return mFragment;
  }


  @NonNull
  public static MyDentalBookingListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyDentalBookingListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach set to false inflates the view unattached, so the caller must add
    // the root to a container itself.
    return ViewDataBinding.<MyDentalBookingListFragmentBinding>inflateInternal(inflater, R.layout.fragment_my_dental_booking_list, null, false, component);
  }
}
