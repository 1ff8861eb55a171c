/*
 * Fills a list of booking rows from OrderList.Booking items, reusing inflated rows through a view
 * holder kept in each row's tag. getView finds or builds the holder, and bindBooking sets up the
 * row: its type styling, status text and icon, amount, dates, and which of the subscribed tag,
 * pay-now and fill-symptoms controls are visible. Pay now opens a PaymentSelectionFragment
 * directly. Reorder, card and symptoms taps go to the BookingActionListener with the row position.
 * Most binding runs inside try blocks that log failures, so a bad field leaves part of the row
 * unset instead of crashing the list.
 */
package com.tortarex.main.tortarex.adpaters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.AppConstants;
import com.tortarex.main.tortarex.models.OrderList;
import com.tortarex.main.tortarex.ui.PaymentSelectionFragment;

import java.util.List;

/**
 * Items are stored untyped and cast to OrderList.Booking in getView, so every item added must be a
 * Booking.
 */
public class BookingListAdapter extends ArrayAdapter {

    private String filterLabel;
    /**
     * Card and symptoms taps call this without a null check, so it must be set before those
     * controls can be tapped; reorder taps are skipped while it is null.
     */
    private BookingActionListener listener;
    /**
     * Used to inflate rows and read strings, and cast to AppCompatActivity when pay now is tapped,
     * so that tap only opens the payment sheet from an AppCompatActivity.
     */
    private Context context;

    public BookingListAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    /**
     * addAll appends to the items already held, so calling this twice shows both lists; earlier
     * bookings are not removed.
     */
    public void setBookings(List bookings, String label) {
        addAll(bookings);
        notifyDataSetChanged();
        filterLabel = label;
    }


    public void setListener(BookingActionListener listener) {
        this.listener = listener;
    }

    /**
     * A recycled row already carries its holder in the tag, so findViewById runs only once per
     * inflated row.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View row;
        BookingViewHolder holder = null;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(R.layout.view_booking_item, parent, false);
            holder = new BookingViewHolder(row);
            row.setTag(holder);
        } else row = view;

        holder = (BookingViewHolder) row.getTag();
        OrderList.Booking booking = (OrderList.Booking) getItem(position);
        bindBooking(holder, booking, position);
        return row;
    }

    /**
     * A failure anywhere in the outer try skips the rest of that block, and views not reached keep
     * whatever the recycled row showed last; the status icon block below runs on its own either
     * way.
     */
    private void bindBooking(BookingViewHolder holder, OrderList.Booking booking, final int position) {
        try {
            // The type check ignores case, and anything other than radiology, including a null or
            // empty type, is drawn as pathology with sample collection shown.
            if (!TextUtils.isEmpty(booking.getBooking_type()) && booking.getBooking_type().equalsIgnoreCase("radiology")) {
                holder.bookingTypeView.setText("Radiology");
                holder.testTypeLayout.setBackgroundResource(R.drawable.deal_radiology_bakground);
                holder.bookingTypeImage.setImageResource(R.drawable.radiology_lab);
                holder.sampleCollectionLayout.setVisibility(View.GONE);
            } else {
                holder.bookingTypeView.setText("Pathology");
                holder.testTypeLayout.setBackgroundResource(R.drawable.deal_pathlogy_bakground);
                holder.bookingTypeImage.setImageResource(R.drawable.blood_test);
                holder.sampleCollectionLayout.setVisibility(View.VISIBLE);
            }

            // A null status throws here, and the outer catch then leaves the amount, dates and
            // buttons unbound for this row.
            holder.statusView.setText(booking.getBookingStatus().toUpperCase());
            // The channel type must parse as an int. For example, channel "1" with
            // pay-at-collection "250" shows the ruppee_icon string followed by 250, while channel
            // "0" shows the booking amount instead.
            if (Integer.parseInt(booking.getChannel_type()) > 0) {
                holder.priceView.setText(context.getString(R.string.ruppee_icon) + booking.getPayAtCollection());
            } else {
                holder.priceView.setText(context.getString(R.string.ruppee_icon) + booking.getBookingAmount());
            }

            holder.dateView.setText(AppUtils.formatDateTimeShort(booking.getBookingDate()));
            holder.bookingIdView.setText(booking.getBookingId());
            holder.collectionDateView.setText(AppUtils.formatDateTimeDefault(booking.getSmpleCollectionTime()));

            // Wrapped on its own so that a failure here still lets the button logic below run.
            try {
                if (booking.getIs_subscribed() == 1)
                    holder.subsTagButton.setVisibility(View.VISIBLE);
                else
                    holder.subsTagButton.setVisibility(View.GONE);
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            try {
                if (!TextUtils.isEmpty(booking.getPayAtCollection()) && !TextUtils.isEmpty(booking.getBookingStatusId())) {
                    // Both values must be non-empty before parsing. Pay-at-collection "0.00" hides
                    // the button, while "120" with a status id found in
                    // AppConstants.cancelableStatusCodes shows it.
                    if (Double.parseDouble(booking.getPayAtCollection()) > 0 && AppConstants.cancelableStatusCodes.contains(booking.getBookingStatusId())) {
                        holder.payNowButton.setVisibility(View.VISIBLE);
                    } else holder.payNowButton.setVisibility(View.GONE);

                    // The symptoms button needs symptoms not yet filled and status id 2, 5 or 6.
                    // The radiology test here ignores case.
                    if (!booking.getSymptoms() && ("2".equalsIgnoreCase(booking.getBookingStatusId()) || "5".equalsIgnoreCase(booking.getBookingStatusId()) || "6".equalsIgnoreCase(booking.getBookingStatusId()))) {
                        if (!"radiology".equalsIgnoreCase(booking.getBooking_type()))
                            holder.fillSymptomsButton.setVisibility(View.VISIBLE);
                        else holder.fillSymptomsButton.setVisibility(View.GONE);
                    } else holder.fillSymptomsButton.setVisibility(View.GONE);
                } else {
                    // With either the amount or the status id empty, neither button can be judged,
                    // so both are hidden.
                    holder.payNowButton.setVisibility(View.GONE);
                    holder.fillSymptomsButton.setVisibility(View.GONE);
                }

                // Runs after the visibility choice above, so a radiology booking with payment_hide
                // set loses pay now even when it qualified.
                if (booking.getBooking_type() != null) {
                    if (!TextUtils.isEmpty(booking.getBooking_type()) && booking.getBooking_type().equalsIgnoreCase("radiology")) {
                        if (booking.isPayment_hide())
                            holder.payNowButton.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // A parse failure in the button checks hides both buttons rather than leaving the
                // recycled row's state.
                holder.payNowButton.setVisibility(View.GONE);
                holder.fillSymptomsButton.setVisibility(View.GONE);
                AppUtils.logException(e);
            }

            // Listeners are replaced on every bind so that each one captures the current position
            // and booking, not those of the row's earlier use.
            holder.reorderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onReorderClick(v, position);
                }
            });

            holder.payNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String amountToPay = "";
                        // Channel above zero always pays the pay-at-collection amount; otherwise
                        // pay-at-collection is used when positive, else the full amount. For
                        // example, channel "0", pay-at-collection "0" and amount "500" gives
                        // "500".
                        if (Integer.parseInt(booking.getChannel_type()) > 0) {
                            amountToPay = booking.getPayAtCollection();
                        } else {
                            if (Double.parseDouble(booking.getPayAtCollection()) > 0)
                                amountToPay = booking.getPayAtCollection();
                            else amountToPay = booking.getBookingAmount();
                        }
                        // Passes the booking id and the chosen amount; a parse or cast failure is
                        // logged and no sheet opens.
                        PaymentSelectionFragment paymentSelectionFragment = PaymentSelectionFragment.newInstance(true, booking.getBookingId(), amountToPay, true);
                        paymentSelectionFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), paymentSelectionFragment.getTag());
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCardClick(v, position);
                }
            });

            holder.fillSymptomsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSymptomsClick(v, position);
                }
            });

        } catch (Exception e) {
            AppUtils.logException(e);
        }

        // Separate try so the icon is still set when the main binding failed. Status ids 15, 3, 13
        // and 2 each have their own icon, and 7 and every other id share the blood_test icon.
        try {
            if ("15".equalsIgnoreCase(booking.getBookingStatusId())) {
                holder.statusImage.setImageResource(R.drawable.done);
            } else if ("3".equalsIgnoreCase(booking.getBookingStatusId())) {
                holder.statusImage.setImageResource(R.drawable.ic_cancelled);
            } else if ("13".equalsIgnoreCase(booking.getBookingStatusId())) {
                holder.statusImage.setImageResource(R.drawable.ic_reschedule);
            } else if ("2".equalsIgnoreCase(booking.getBookingStatusId())) {
                holder.statusImage.setImageResource(R.drawable.check_list);
            } else if ("7".equalsIgnoreCase(booking.getBookingStatusId())) {
                holder.statusImage.setImageResource(R.drawable.blood_test);
            } else {
                holder.statusImage.setImageResource(R.drawable.blood_test);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Positions are adapter positions, so the host can fetch the booking with getItem(position).
     */
    public interface BookingActionListener {

        void onReorderClick(View view, int position);

        void onCardClick(View v, int position);

        void onSymptomsClick(View view, int position);
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated and reused on each
     * bind.
     */
    private static class BookingViewHolder {
        private MaterialCardView cardView;
        private TextView statusView;
        private MaterialButton subsTagButton;
        private TextView nameView;
        private TextView priceView;
        private TextView dateView;
        private ImageView pdfImage;
        public TextView bookingIdView;
        private TextView reorderView;
        private TextView collectionDateView;
        private MaterialButton payNowButton;
        private TextView bookingTypeView;
        private LinearLayout sampleCollectionLayout;
        private MaterialButton fillSymptomsButton;
        private ImageView statusImage;
        private LinearLayout testTypeLayout;
        private ImageView bookingTypeImage;

        private BookingViewHolder(View view) {
            cardView = (MaterialCardView) view.findViewById(R.id.booking_list_card);
            statusView = (TextView) view.findViewById(R.id.txv_order_status);
            subsTagButton = (MaterialButton) view.findViewById(R.id.subs_tag);
            nameView = (TextView) view.findViewById(R.id.txv_order_name);
            priceView = (TextView) view.findViewById(R.id.txv_order_price);
            dateView = (TextView) view.findViewById(R.id.txv_order_date);
            pdfImage = (ImageView) view.findViewById(R.id.imv_pdf);
            bookingIdView = (TextView) view.findViewById(R.id.txv_booking_id);
            reorderView = (TextView) view.findViewById(R.id.txv_reorder);
            collectionDateView = (TextView) view.findViewById(R.id.txv_collection_date);
            payNowButton = (MaterialButton) view.findViewById(R.id.pay_now_btn);
            bookingTypeView = (TextView) view.findViewById(R.id.bType);
            sampleCollectionLayout = (LinearLayout) view.findViewById(R.id.sampleCollectionLayout);
            fillSymptomsButton = (MaterialButton) view.findViewById(R.id.fill_symptoms_layout);
            statusImage = (ImageView) view.findViewById(R.id.img_status);
            testTypeLayout = (LinearLayout) view.findViewById(R.id.booking_testType_layout);
            bookingTypeImage = (ImageView) view.findViewById(R.id.bType_img);

        }
    }
}
