/*
 * Binds a live report booking row with title, divider, status icon and subtitle, plus two
 * protected slots for a booking and a click callback. Only one abstract setter is declared; it is
 * typed to the adapter's click listener.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.liveReport.adapters.LiveBookingListAdapter;
import com.tortarex.main.tortarex.liveReport.model.LiveReportBookingListModel;

public abstract class LiveReportBookingItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView subtitleText;
    /**
     * No setter for this field is declared here, so it holds whatever the concrete subclass
     * assigns.
     */
    protected LiveReportBookingListModel.Booking mBooking;
    protected LiveBookingListAdapter.BookingClickListener mBookingCallback;

    protected LiveReportBookingItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView titleText, View divider, ImageView statusIcon,
            TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.divider = divider;
        this.statusIcon = statusIcon;
        this.subtitleText = subtitleText;
    }

    /**
     * Takes a BookingClickListener despite its name, which matches the type of mBookingCallback
     * rather than mBooking.
     */
    public abstract void setBookingItem(@Nullable LiveBookingListAdapter.BookingClickListener bookingItem);
}
