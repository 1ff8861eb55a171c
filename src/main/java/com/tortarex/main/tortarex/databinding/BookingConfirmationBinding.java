/*
 * Shows a doctor-consultation booking confirmation. setPrice and setBookingData each store their
 * value and set their own dirty bit. executeBindings then refreshes only the text views tied to
 * the changed value. The price goes through BindingAdapters.setRupeesAmount and the schedule
 * through setFormattedTime. The booking id, name, doctor and service texts are set directly.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters;
import com.tortarex.main.tortarex.doctorConsultation.models.BookingConfirmationResponse;

/** Binding of layout fragment_doctor_consultation_confirmation: finds its views by id and hands them to BookingConfirmationBindingBase. */
public class BookingConfirmationBinding extends BookingConfirmationBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only bounceView is mapped by id, at slot 1. The six text views take slots 2 to 7 and are
    // held privately below.
    sViewsWithIds.put(R.id.bounceView, 1);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;
  @NonNull
  private final android.widget.TextView mboundView6;
  @NonNull
  private final android.widget.TextView mboundView7;

  private long mDirtyFlags = -1;

  public BookingConfirmationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root, bounceView and six text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private BookingConfirmationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setBookingData(@Nullable java.lang.Object bookingData) {
    this.mBookingData = bookingData;
    synchronized (this) {
      // OR keeps a pending price bit or all-views bit. If this bit is the only one set, only the
      // booking texts are refreshed.
      mDirtyFlags |= 0x4L;
    }
    super.requestRebind();
  }

  @Override
  public void setPrice(@Nullable java.lang.Object price) {
    this.mPrice = price;
    synchronized (this) {
      // OR keeps any other pending bit, so setting the price right after the booking data
      // refreshes both in one pass.
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copies and clears the flags under the lock, so a setter called during this pass triggers
      // another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x2 marks a new price and 0x4 a new booking; 0x1 (all) rebinds both.
    if ((dirtyFlags & 0x3L) != 0 && mPrice != null) {
      // Reached when bit 0x2 or 0x1 is set and a price exists. For example, after only setPrice
      // the flags are 0x2, so this runs, the 0x5 test below fails, and the booking texts stay
      // untouched. A null price leaves the old price text in place. toString lets any price object
      // through; for example, an Integer 500 becomes "500".
      BindingAdapters.setRupeesAmount(this.mboundView2, mPrice.toString());
    }
    // Booking data that is null or of any other type is skipped, and the five texts keep their
    // previous values.
    if ((dirtyFlags & 0x5L) != 0 && mBookingData instanceof BookingConfirmationResponse.BookingData) {
      BookingConfirmationResponse.BookingData bookingData = (BookingConfirmationResponse.BookingData) mBookingData;
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, bookingData.getServiceBookingId());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, bookingData.getName());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, bookingData.getDoctorName());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, bookingData.getServiceName());
      BindingAdapters.setFormattedTime(this.mboundView7, bookingData.getScheduleDateTime());
    }
  }
}
