/*
 * Shows live-report bookings in a RecyclerView, one data-bound row per Booking. Each row gets the
 * booking as the layout's data variable and the shared click listener as its item handler. A row's
 * divider is shown only when the row is not the last position in the list. Errors during binding
 * are logged rather than thrown, so a bad item leaves its row unfilled instead of crashing the
 * list.
 */
package com.tortarex.main.tortarex.liveReport.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BR;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.databinding.LiveReportBookingItemBinding;
import com.tortarex.main.tortarex.liveReport.model.LiveReportBookingListModel;

import java.util.List;

public class LiveBookingListAdapter extends RecyclerView.Adapter<LiveBookingListAdapter.BookingViewHolder> {

    /**
     * Passed to every row's binding, so clicks for all rows reach the one listener given at
     * construction.
     */
    private BookingClickListener listener;

    /**
     * Held by reference, not copied; if the caller changes this list, it must also notify the
     * adapter.
     */
    private List<LiveReportBookingListModel.Booking> bookings;
    private final Context context;

    public LiveBookingListAdapter(Context context, List<LiveReportBookingListModel
            .Booking> bookings, BookingClickListener listener) {
        this.bookings = bookings;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BookingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LiveReportBookingItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_live_booking_list_dialog_list_dialog_item, parent, false);
        return new BookingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BookingViewHolder holder, int position) {
        bindBooking(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        return bookings == null ? 0 : bookings.size();
    }

    /**
     * Passes the last index so the holder can decide on the divider; for 3 bookings lastpos is 2,
     * so only the row at position 2 hides it.
     */
    public void bindBooking(BookingViewHolder holder, final int position) {
        try {
            LiveReportBookingListModel.Booking booking = bookings.get(position);
            holder.bind(booking, listener,position,(bookings.size()-1));
        }
        catch (Exception e){
            // An out-of-range position or a binding failure is only logged, and the row keeps
            // whatever it showed before.
            AppUtils.logException(e);
        }
    }

    public static class BookingViewHolder extends RecyclerView.ViewHolder {
        LiveReportBookingItemBinding binding;

        public BookingViewHolder(LiveReportBookingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(LiveReportBookingListModel.Booking booking, BookingClickListener click, int position,int lastpos) {
            binding.setVariable(BR.data, booking);
            // Hands the click listener to the layout, which can then call onBookingClick for this
            // row's booking.
            binding.setBookingItem(click);
            // no divider below the last item
            if(position==lastpos)
            {
                binding.divider.setVisibility(View.GONE);
            }
            else {
                // Recycled holders may have had the divider hidden at the last position, so it has
                // to be shown again here.
                binding.divider.setVisibility(View.VISIBLE);
            }
            // Applies the new data now, so a recycled row does not show the previous booking for a
            // frame.
            binding.executePendingBindings();

        }
    }

    /**
     * Implemented by the screen that owns the list; it receives the tapped booking.
     */
    public interface BookingClickListener {

        void onBookingClick(LiveReportBookingListModel.Booking booking);
    }

}
