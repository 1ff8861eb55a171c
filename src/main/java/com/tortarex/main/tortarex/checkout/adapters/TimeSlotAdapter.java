/*
 * Binds TimeSlots.TimeSlotItem entries to slot cards and marks each one as available, filling fast
 * or struck through. Every new choice is reported to OnSlotSelectListener along with the full list
 * and the chosen position. Selection state lives in two places that must agree. One is the
 * isSelected flag on each item, which drives binding. The other is the adapter's cached card, text
 * and index for the current choice, which the click handler uses to clear the old choice.
 * updateTimeSlots swaps in a new list and drops the cached choice, so the next click starts fresh.
 */
package com.tortarex.main.tortarex.checkout.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.checkout.models.TimeSlots;
import com.tortarex.main.tortarex.common.StrikeTextView;

import java.util.ArrayList;

/**
 * Shows one card per time slot and keeps at most one slot selected. The selected card, its text
 * and its list index are cached; the previous choice is cleared in the model and its row rebound,
 * as the cached card may since have been recycled for another slot.
 */
public class TimeSlotAdapter extends RecyclerView.Adapter {

    public interface OnSlotSelectListener {
        void onSlotClicked(ArrayList<com.tortarex.main.tortarex.checkout.models.TimeSlots.TimeSlotItem> timeSlots, int pos);
    }

    private final Context context;
    private final TimeSlotAdapter.OnSlotSelectListener listener;
    /**
     * Raw list whose entries are cast to TimeSlots.TimeSlotItem when bound and when clicked.
     */
    private ArrayList timeSlots;

    /**
     * Null means no choice has been made since construction or since the last updateTimeSlots, and
     * the click handler branches on this.
     */
    private MaterialCardView selectedCard = null;
    private TextView selectedText = null;
    /**
     * Starts at 0, but it is read only once selectedCard has been set, so index 0 is never cleared
     * because of this default.
     */
    private int selectedPosition = 0;

    public class TimeSlotViewHolder extends RecyclerView.ViewHolder {

        private MaterialCardView card;
        private final StrikeTextView timeText;
        private final ImageView fireIcon;

        public TimeSlotViewHolder(View itemView) {
            super(itemView);
            this.timeText = itemView.findViewById(R.id.txv_id);
            this.card = itemView.findViewById(R.id.slotItem);
            this.fireIcon = itemView.findViewById(R.id.fire);
        }
    }

    public TimeSlotAdapter(Context context, ArrayList timeSlots, TimeSlotAdapter.OnSlotSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.timeSlots = timeSlots;
    }

    @Override
    public int getItemCount() {
        return (timeSlots != null && !timeSlots.isEmpty()) ? timeSlots.size() : 0;
    }

    /**
     * Reads the item at the holder's current adapter position. The pos argument is not read.
     */
    public void bindTimeSlot(TimeSlotAdapter.TimeSlotViewHolder holder, int pos) {

        final TimeSlots.TimeSlotItem timeSlot = (TimeSlots.TimeSlotItem) timeSlots.get(holder.getAdapterPosition());

        // The fire icon needs both an available slot and the filling-fast flag. INVISIBLE rather
        // than GONE keeps the icon's space reserved.
        if ("1".equalsIgnoreCase(timeSlot.getIsavailable()) && timeSlot.isFillingFast()) {
            holder.fireIcon.setVisibility(View.VISIBLE);
        } else {
            holder.fireIcon.setVisibility(View.INVISIBLE);
        }


        // The start keeps only the text before its first space, while the end is upper-cased
        // whole. For example, if reformatDate returned "9:00 am" and "10:00 am", the label would
        // be "9:00 - 10:00 AM".
        String time = String.format("%s - %s", AppUtils.reformatDate(timeSlot.getStartTime()).split(" ")[0], AppUtils.reformatDate(timeSlot.getEndTime()).toUpperCase());

        holder.timeText.setText(time);

        // The tag stores the position at bind time. The click handler reads the position afresh
        // instead of using it.
        holder.card.setTag(holder.getAbsoluteAdapterPosition());

        // Selection colors come from the model flag, so a row rebound by notifyItemChanged shows
        // its cleared state.
        holder.timeText.setSelected(timeSlot.isSelected());

        if (timeSlot.isSelected()) {
            holder.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            holder.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }





        // Anything other than "1", including null, counts as unavailable. The card is disabled so
        // that it does not fire its click listener, and the text gets a strike line in a muted
        // color that is set only here.
        if (!"1".equalsIgnoreCase(timeSlot.getIsavailable())){
            holder.card.setEnabled(false);
            holder.timeText.setAddStrike(true);
            holder.timeText.setEnabled(false);
            holder.timeText.setStrikeColor(ContextCompat.getColor(context, R.color.text_quaternary_new));
        }else {

            // Both branches set the enabled and strike states, so a recycled card never keeps a
            // disabled or struck look from another slot.
            holder.card.setEnabled(true);
            holder.timeText.setEnabled(true);
           holder.timeText.setAddStrike(false);

        }

        // A new listener is attached on each bind and captures this holder and its item.
        holder.card.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                MaterialCardView card = (MaterialCardView) view;
                // The position is read at click time, because the item may have moved since
                // binding.
                int pos = holder.getAbsoluteAdapterPosition();

                AppUtils.trackScreenEvent(context, "user selects slot", "doorstep_pickup_details_slot_selection", "SamplePickupSlot");

                // Only one slot stays selected: the previously selected one is cleared first
                if (selectedCard == null) {
                    selectedCard = card;
                    selectedText = holder.timeText;
                    selectedPosition = pos;
                    // On the first choice the flag toggles, so a slot already flagged as selected
                    // in the model is cleared by this click. The listener is told in either case.
                    holder.timeText.setSelected(!timeSlot.isSelected());
                    if (!timeSlot.isSelected()) {
                        holder.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    } else {
                        holder.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    }
                    timeSlot.setSelected(!timeSlot.isSelected());
                    listener.onSlotClicked(timeSlots, pos);
                } else if (pos != selectedPosition) {
                    // To clear the old choice, the cached views are reset directly, the model flag
                    // is cleared and the old row is rebound, because the cached card may now be
                    // showing another slot. Clicking the slot that is already chosen reaches
                    // neither branch and does nothing.
                    selectedText.setSelected(false);
                    selectedCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    ((TimeSlots.TimeSlotItem) timeSlots.get(selectedPosition)).setSelected(false);
                    notifyItemChanged(selectedPosition);
                    selectedCard = card;
                    selectedText = holder.timeText;
                    selectedPosition = pos;
                    // For example, with slot 2 chosen, clicking slot 5 clears slot 2, caches slot
                    // 5's views, sets its flag and then reports position 5.
                    holder.timeText.setSelected(!timeSlot.isSelected());
                    if (!timeSlot.isSelected()) {
                        holder.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    } else {
                        holder.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    }
                    timeSlot.setSelected(!timeSlot.isSelected());
                    listener.onSlotClicked(timeSlots, pos);
                }

            }
        });
    }

    @Override
    public TimeSlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timeslot_text_view, parent, false);
        return new TimeSlotAdapter.TimeSlotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTimeSlot((TimeSlotAdapter.TimeSlotViewHolder) holder, position);
    }

    /**
     * selectedText is left as it is. It is read only after selectedCard is set again, which also
     * replaces it. Any isSelected flags already in the new list are shown as they are.
     */
    public void updateTimeSlots(ArrayList timeSlots) {
        this.timeSlots = timeSlots;
        this.selectedCard = null;
        this.selectedPosition = 0;
        notifyDataSetChanged();
    }
}
