/*
 * Renders one sub-order's status history as a vertical timeline, with one RecyclerView item per
 * OrderStatus in subOrderTrack's order_status list. bindStatusItem gives each item a name, an icon
 * chosen from its status id and flag, a date, and two connector lines. The colour of those lines
 * depends on this status and the one after it. getItemViewType returns the position, so a recycled
 * holder is only reused for an item with the same view type, which here means the same position.
 * This matters because several branches set a colour or icon without an else that resets it.
 */
package com.tortarex.main.tortarex.adpaters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.models.OrderStatus;
import com.tortarex.main.tortarex.models.OrderTrackDetails;

public class OrderTrackAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    private Context context;
    OrderTrackDetails.SubOrderTrack subOrderTrack;

    /**
     * The order_status list is read directly by getItemCount and bindStatusItem, so subOrderTrack
     * and its list must be non-null.
     */
    OrderTrackAdapter(Context context, OrderTrackDetails.SubOrderTrack subOrderTrack) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.subOrderTrack = subOrderTrack;
    }

    @Override
    public OrderTrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.order_track_item_new_ui, parent, false);
        return new OrderTrackViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return subOrderTrack.getOrder_status().size();
    }

    public void bindStatusItem(OrderTrackViewHolder holder, int position) {
        holder.nameView.setText(subOrderTrack.getOrder_status().get(position).getStatus_name());
        // A flagged status colours its upper line primary. Its lower line follows the next status:
        // primary if that one is flagged, red if it is terminal. The red check runs second, so it
        // wins when both hold. The last item has no next status, hence the bound check.
        if (subOrderTrack.getOrder_status().get(position).getFlag()) {
            holder.lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            if (position + 1 < getItemCount()) {
                if (subOrderTrack.getOrder_status().get(position + 1).getFlag()) {
                    holder.secondLineView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                }
                if (subOrderTrack.getOrder_status().get(position + 1).getTerminal()) {
                    holder.secondLineView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                }
            }
        }
        // Runs after the flag branch, so a terminal status shows a red upper line even when it is
        // also flagged.
        if (subOrderTrack.getOrder_status().get(position).getTerminal()) {
            holder.lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
        }

        // Each listed status id selects an icon. Ids 2 and 13 change it only when flagged; the
        // others pick the coloured or the grey drawable by flag. An unlisted id keeps the layout's
        // default image. On these digit strings, equalsIgnoreCase behaves like equals.
        if ("2".equalsIgnoreCase(subOrderTrack.getOrder_status().get(position).getStatus_id())) {
            if (subOrderTrack.getOrder_status().get(position).getFlag()) {
                holder.circleView.setImageResource(R.drawable.order_booked);
            }
        }
        if ("13".equalsIgnoreCase(subOrderTrack.getOrder_status().get(position).getStatus_id())) {
            if (subOrderTrack.getOrder_status().get(position).getFlag()) {
                holder.circleView.setImageResource(R.drawable.reschedule_image);
            }
        }
        if ("5".equalsIgnoreCase(subOrderTrack.getOrder_status().get(position).getStatus_id())) {
            if (subOrderTrack.getOrder_status().get(position).getFlag()) {
                holder.circleView.setImageResource(R.drawable.phlebo_pickup_schedule);
            } else {
                holder.circleView.setImageResource(R.drawable.phlebo_pickup_schedule_grey);
            }
        }
        if ("7".equalsIgnoreCase(subOrderTrack.getOrder_status().get(position).getStatus_id())) {
            if (subOrderTrack.getOrder_status().get(position).getFlag()) {
                holder.circleView.setImageResource(R.drawable.sample_collected_img);
            } else {
                holder.circleView.setImageResource(R.drawable.sample_collected_grey);
            }
        }
        if ("8".equalsIgnoreCase(subOrderTrack.getOrder_status().get(position).getStatus_id())) {
            if (subOrderTrack.getOrder_status().get(position).getFlag()) {
                holder.circleView.setImageResource(R.drawable.sample_received_at_lab_img);
            } else {
                holder.circleView.setImageResource(R.drawable.sample_received_at_lab_grey);
            }
        }
        if ("9".equalsIgnoreCase(subOrderTrack.getOrder_status().get(position).getStatus_id())) {
            if (subOrderTrack.getOrder_status().get(position).getFlag()) {
                holder.circleView.setImageResource(R.drawable.report_generated_img);
            } else {
                holder.circleView.setImageResource(R.drawable.report_generated_grey);
            }
        }
        if ("15".equalsIgnoreCase(subOrderTrack.getOrder_status().get(position).getStatus_id())) {
            if (subOrderTrack.getOrder_status().get(position).getFlag()) {
                holder.circleView.setImageResource(R.drawable.report_available_img);
            } else {
                holder.circleView.setImageResource(R.drawable.report_available_grey);
            }
        }
        if ("102".equalsIgnoreCase(subOrderTrack.getOrder_status().get(position).getStatus_id())) {
            if (subOrderTrack.getOrder_status().get(position).getFlag()) {
                holder.circleView.setImageResource(R.drawable.hardcopy_required);
            } else {
                holder.circleView.setImageResource(R.drawable.hardcopy_required_grey);
            }
        }
        if ("12".equalsIgnoreCase(subOrderTrack.getOrder_status().get(position).getStatus_id())) {
            if (subOrderTrack.getOrder_status().get(position).getFlag()) {
                holder.circleView.setImageResource(R.drawable.doc_consultation);
            } else {
                holder.circleView.setImageResource(R.drawable.doc_consultation_grey);
            }
        }
        if ("3".equalsIgnoreCase(subOrderTrack.getOrder_status().get(position).getStatus_id())) {
            if (subOrderTrack.getOrder_status().get(position).getFlag()) {
                holder.circleView.setImageResource(R.drawable.cancelled_booking);
            } else {
                holder.circleView.setImageResource(R.drawable.cancelled_booking_grey);
            }
        }

        // INVISIBLE rather than GONE keeps the line's space, so icons stay aligned; the first item
        // has no line above and the last has none below.
        if (position == 0) {
            holder.lineView.setVisibility(View.INVISIBLE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        if ((position + 1) >= getItemCount()) {
            holder.secondLineView.setVisibility(View.INVISIBLE);
        } else {
            holder.secondLineView.setVisibility(View.VISIBLE);
        }

        // TextUtils.isEmpty covers both null and empty dates, which show "---". Otherwise the
        // stored yyyy-MM-dd HH:mm:ss text is reformatted to weekday, day, month and year.
        OrderStatus orderHistory = subOrderTrack.getOrder_status().get(position);
        if (!TextUtils.isEmpty(orderHistory.getDate())) {
            holder.dateView.setText(AppUtils.reformatDateWithPattern(orderHistory.getDate(), "yyyy-MM-dd HH:mm:ss", "EEE, d MMM yyyy"));
        } else {
            holder.dateView.setText("---");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates OrderTrackViewHolder instances.
        bindStatusItem((OrderTrackViewHolder) viewHolder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Because no two positions share a type, each item inflates its own view instead of taking
        // one recycled from another position.
        return position;
    }

    /**
     * Holds the item's views, looked up once when onCreateViewHolder inflates
     * order_track_item_new_ui.
     */
    public class OrderTrackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout detailsLayout;
        private TextView nameView;
        private View lineView;
        private View secondLineView;
        private ImageView circleView;
        private TextView dateView;

        public OrderTrackViewHolder(View view) {
            super(view);

            detailsLayout = (LinearLayout) view.findViewById(R.id.order_item_linear_layout_details_view);
            nameView = (TextView) view.findViewById(R.id.order_track_item_name);
            lineView = (View) view.findViewById(R.id.order_track_item_line);
            secondLineView = (View) view.findViewById(R.id.order_track_item_line2);
            circleView = (ImageView) view.findViewById(R.id.order_track_item_circle);
            dateView = (TextView) view.findViewById(R.id.sample_picked_date_time);
        }

        @Override
        public void onClick(View view) {
        }
    }

}
