/*
 * Shows a bottom sheet that lists the bookings of a live-report model and opens LiveReportActivity
 * for the booking the user taps. newInstance stores the model in the fragment arguments, and
 * onCreate reads it back into bookingListModel. onCreateView inflates the layout and makes the
 * icon close the sheet. onViewCreated then fills the RecyclerView with an adapter that calls back
 * into onBookingClick. The Context saved in onAttach is shared by the adapter and the launch
 * Intent.
 */
package com.tortarex.main.tortarex.liveReport.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.databinding.RecyclerItemBinding;
import com.tortarex.main.tortarex.liveReport.adapters.LiveBookingListAdapter;
import com.tortarex.main.tortarex.liveReport.model.LiveReportBookingListModel;

public class LiveBookingListDialog extends BottomSheetDialogFragment implements LiveBookingListAdapter.BookingClickListener {

    private Context context;
    private RecyclerItemBinding binding;
    private LiveReportBookingListModel bookingListModel;

    public static LiveBookingListDialog newInstance(LiveReportBookingListModel LiveReportBookingListModel) {
        final LiveBookingListDialog fragment = new LiveBookingListDialog();
        final Bundle args = new Bundle();
        // The key "item_count" must match the one read in onCreate; it holds the whole model, not
        // a count.
        args.putParcelable("item_count", LiveReportBookingListModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept as a field so the adapter and onBookingClick have a Context; onAttach runs before
        // onCreate and the view callbacks.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // bookingListModel is only set when arguments exist, which is the case when the
            // fragment is built through newInstance.
            bookingListModel = getArguments().getParcelable("item_count");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_booking_list_dialog_list_dialog, container, false);
            // The close icon dismisses the sheet, but only while the dialog is showing.
            binding.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (getDialog().isShowing())
                            getDialog().dismiss();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            // When bookings is null, no adapter is attached and the list stays empty.
            if (bookingListModel.data.bookings != null) {
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
                // Passing this as the BookingClickListener routes item taps to onBookingClick
                // below.
                LiveBookingListAdapter adapter = new LiveBookingListAdapter(context, bookingListModel.data.bookings, this);
                binding.recyclerView.setAdapter(adapter);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onBookingClick(LiveReportBookingListModel.Booking item) {
        try {
            Intent intent = new Intent(context, LiveReportActivity.class);
            // The tapped Booking is sent to the activity under the extra key "data".
            intent.putExtra("data", item);
            startActivity(intent);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public int getTheme() {
        // Returning this style gives the sheet BottomSheetDialogTheme instead of the default
        // dialog theme.
        return R.style.BottomSheetDialogTheme;
    }
}
