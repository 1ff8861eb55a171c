/*
 * Binds one row of the live booking list. setVariable with BR.data stores the booking and marks it
 * dirty, and executeBindings writes the booking's encrypted id into the title. One click listener,
 * created in the constructor, is attached to the row root. On a click it forwards the current
 * booking to the BookingClickListener most recently given to setBookingItem.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout fragment_live_booking_list_dialog_list_dialog_item: finds its views by id and hands them to LiveReportBookingItemBinding. */
public class BookingItemBinding extends LiveReportBookingItemBinding implements com.tortarex.main.tortarex.generated.callback.ClickCallback.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleText, 1);
    sViewsWithIds.put(R.id.divider, 2);
    sViewsWithIds.put(R.id.statusIcon, 3);
    sViewsWithIds.put(R.id.subtitleText, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Created once in the constructor with source id 1 and reused for every click. executeBindings
   * attaches it to the row root.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  private long mDirtyFlags = -1;

  public BookingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private BookingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new com.tortarex.main.tortarex.generated.callback.ClickCallback(this, 1);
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
    // Only the BR.data id is accepted; any other id returns false. A value that is not a Booking
    // throws ClassCastException on the cast below.
    if (com.tortarex.main.tortarex.BR.data == variableId) {
      this.mBooking = (com.tortarex.main.tortarex.liveReport.model.LiveReportBookingListModel.Booking) variable;
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      requestRebind();
      return true;
    }
    return false;
  }

  @Override
  public void setBookingItem(@Nullable com.tortarex.main.tortarex.liveReport.adapters.LiveBookingListAdapter.BookingClickListener bookingItem) {
    // Stores the listener without a rebind. onCallback reads the field at click time, so a
    // listener set after binding still takes effect.
    this.mBookingCallback = bookingItem;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The click listener is attached only when the all-views bit 0x1 is set, so a new booking
    // (0x2) does not reattach it.
    if ((dirtyFlags & 0x1L) != 0) {
      this.mboundView0.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x3L) != 0 && mBooking != null) {
      // For example, encrypted_booking_id "AB12" gives "Booking AB12". A null booking leaves the
      // title as it was.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, "Booking " + mBooking.encrypted_booking_id);
    }
  }

  // callback impls
  @Override
  public final void onCallback(int sourceId, android.view.View callbackArg_0) {
    // bookingItem != null
    com.tortarex.main.tortarex.liveReport.adapters.LiveBookingListAdapter.BookingClickListener bookingItem = mBookingCallback;
    // With no listener set, the click is ignored. sourceId is not checked, since 1 is the only
    // callback.
    if (bookingItem != null) {
      // bookingItem.onBookingClick(data)
      bookingItem.onBookingClick(mBooking);
    }
  }
}
