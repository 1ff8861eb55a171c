/*
 * Binds the previously_booked_fragment layout: a RecyclerView for bookings and an empty-state
 * ConstraintLayout with its TextView. It creates itself through the inflate overloads. Nothing
 * here toggles visibility, so the caller chooses whether the list or the empty state shows.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public abstract class PreviouslyBookedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bookingList;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  /**
   * Field and parameter order match here: list, then empty layout, then empty text.
   */
  protected PreviouslyBookedFragmentBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull RecyclerView bookingList,
      @NonNull ConstraintLayout emptyLayout, @NonNull TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingList = bookingList;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
  }

  @NonNull
  public static PreviouslyBookedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PreviouslyBookedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached root, which the caller adds to its container, for example as the view
    // a fragment returns.
    return ViewDataBinding.<PreviouslyBookedFragmentBinding>inflateInternal(inflater, R.layout.previously_booked_fragment, null, false, component);
  }
}
