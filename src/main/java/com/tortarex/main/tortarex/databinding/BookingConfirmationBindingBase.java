/*
 * Base for the consultation confirmation binding. It holds bounceView, keeps the booking data and
 * price as untyped objects for a subclass to render, and offers inflate helpers for the layout.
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

/** Base binding of layout fragment_doctor_consultation_confirmation: one public field per view the screen code uses. */
public abstract class BookingConfirmationBindingBase extends ViewDataBinding {
  @NonNull
  public final android.view.View bounceView;

  @Bindable
  protected java.lang.Object mBookingData;

  /**
   * Typed as Object, so any value can be stored; the subclass converts it with toString when it
   * binds.
   */
  @Bindable
  protected java.lang.Object mPrice;

  protected BookingConfirmationBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.view.View bounceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bounceView = bounceView;
  }

  public abstract void setBookingData(@Nullable java.lang.Object bookingData);

  @Nullable
  public java.lang.Object getBookingData() {
    return mBookingData;
  }

  /**
   * Implementations store the value in mPrice and schedule a rebind.
   */
  public abstract void setPrice(@Nullable java.lang.Object price);

  @Nullable
  public java.lang.Object getPrice() {
    return mPrice;
  }


  @NonNull
  public static BookingConfirmationBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingConfirmationBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToParent set to false, so the caller must add the returned
    // root to a view tree.
    return ViewDataBinding.<BookingConfirmationBindingBase>inflateInternal(inflater, R.layout.fragment_doctor_consultation_confirmation, null, false, component);
  }
}
