/*
 * Shows radiology test offers in a RecyclerView, one card per RadiologyData item, and lets the
 * hosting screen sort them by price or distance through the Filterable interface. The list in data
 * is the only list that getItemCount and bindItem read. The filter sorts a copy on a background
 * thread and then writes that order back into data on the UI thread. Row clicks and cart clicks
 * hand the listener a fresh copy of data plus the tapped row's adapter position. The cart button
 * is shown only when the constructor flag asks for it.
 */
package com.tortarex.main.tortarex.product.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.models.RadiologyData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RadiologyResultAdapter extends RecyclerView.Adapter<RadiologyResultAdapter.RadiologyResultViewHolder> implements Filterable {

    private final Context context;
    private ResultActionListener listener;
    /**
     * Backing list read by getItemCount and bindItem; sorting writes into this same list with
     * clear and addAll, so it must be a mutable list.
     */
    private List data;
    /**
     * Result of the last filter run; it starts as the same list object as data and points back to
     * data after each price or distance sort.
     */
    private List filteredData;
    /**
     * Holds the copy of data most recently handed to the listener; each click replaces it with a
     * new list.
     */
    private ArrayList selectedData;
    /**
     * When false, bindItem hides both the cart button and the prerequisite tip on every row.
     */
    private boolean showCartButton;


    /**
     * Constructor
     *
     * @param context - Activity context
     * @param data    - Radiology result data
     */
    public RadiologyResultAdapter(Context context, List data, ResultActionListener listener, boolean showCartButton) {
        this.data = data;
        this.filteredData = data;
        this.context = context;
        this.listener = listener;
        this.showCartButton = showCartButton;
        selectedData = new ArrayList();
    }

    /**
     * Empties all three lists and redraws; because filteredData starts as the same object as data,
     * the second clear may act on a list that is already empty. Any exception is logged rather
     * than thrown.
     */
    public void clearAdapter() {
        try {
            if (data != null) {
                data.clear();
            }

            if (filteredData != null) {
                filteredData.clear();
            }

            if (selectedData != null) {
                selectedData.clear();
            }

            notifyDataSetChanged();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            /**
             * Sorts the list by price or distance depending on the given key
             * @param charSequence
             * @return
             */
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                charString = charString.toLowerCase();
                // An empty key selects data unsorted. The keys "price" and "distance" sort a copy
                // of data, and publishResults writes the new order back into data. Any other key
                // keeps the previous filteredData.
                if (charString.isEmpty()) {
                    filteredData = data;
                } else if (charString.equalsIgnoreCase("price")) {
                    //filter according to the price
                    ArrayList filteredList = new ArrayList(data);
                    Collections.sort(filteredList, RadiologyData.priceComparator);
                    filteredData = filteredList;
                } else if (charString.equalsIgnoreCase("distance")) {
                    ArrayList filteredList = new ArrayList(data);
                    Collections.sort(filteredList, RadiologyData.distanceComparator);
                    filteredData = filteredList;
                }

                // performFiltering runs off the UI thread, so it only builds the result and leaves
                // list changes and redrawing to publishResults.
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredData;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread. Example: with data [A, B] and key "price",
                // performFiltering returned a sorted copy such as [B, A]; that copy is a different
                // object, so data is cleared, refilled as [B, A], and filteredData points back at
                // data, letting getItemCount and bindItem see the new order.
                filteredData = (ArrayList) filterResults.values;
                String key = charSequence.toString();
                // Reference comparison: for an empty key filteredData is data itself, and clearing
                // data would then wipe the very list being copied from.
                if (filteredData != data && (key.equalsIgnoreCase("price") || key.equalsIgnoreCase("distance"))) {
                    data.clear();
                    data.addAll(filteredData);
                    filteredData = data;
                }

                // An empty result shows a toast, but the list is still redrawn.
                if (filteredData.isEmpty()) {
                    AppUtils.showToast(context, context.getString(R.string.no_such_disease_found));
                }
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public int getItemCount() {
        // Counts data, not filteredData; a null list gives zero rows.
        return (null == data) ? 0 : data.size();
    }

    /**
     * Fills one row from data, reading the index from the holder rather than the position
     * argument. Every failure is caught and logged, so a bad item leaves the row partly filled
     * instead of crashing the list.
     */
    public void bindItem(final RadiologyResultViewHolder holder, final int position) {
        try {
            RadiologyData item = (RadiologyData) data.get(holder.getAbsoluteAdapterPosition());
            holder.productName.setText(item.getDisplay_name());
            holder.labName.setText(item.getCompany_name());
            holder.labAddress.setText(item.getFacilities_address());
            // Each price is the amount put into the rupee-sign template and then into the
            // two-value template with an empty second value.
            holder.tortarexPrice.setText(String.format(context.getResources().getString(R.string.two_variable_concat), String.format(context.getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(item.getHealthian_price())), ""));
            holder.actualPrice.setText(String.format(context.getResources().getString(R.string.two_variable_concat), String.format(context.getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(item.getActual_price())), ""));
            // The strike is set on every bind because holders are reused across rows.
            holder.actualPrice.setStrikeColor(ContextCompat.getColor(context, R.color.light_gray));
            holder.actualPrice.setAddStrike(true);

            // The tip shows only for a prerequisite that is non-null, non-empty and not the
            // literal text "null"; its HTML is turned into text before formatting.
            if (item.getPrerequisite() != null && !item.getPrerequisite().equalsIgnoreCase("null") && !TextUtils.isEmpty(item.getPrerequisite())) {
                holder.message.setText(String.format("Prerequisite: %s", AppUtils.fromHtml(item.getPrerequisite())));
                holder.tipLayout.setVisibility(View.VISIBLE);
            } else {
                holder.tipLayout.setVisibility(View.GONE);
            }

            // A distance of zero or less hides the line, so items without a positive distance show
            // nothing.
            if (item.getDistance() > 0.0) {
                holder.distance.setVisibility(View.VISIBLE);
                holder.distance.setText(String.format("Lab Distance: %s km away", item.getDistance()));
            } else {
                holder.distance.setVisibility(View.GONE);
            }

            try {
                // If the discount helper throws, the saving badge is hidden for this row instead
                // of keeping a value from the row's previous use.
                int offerPercentage = com.tortarex.main.tortarex.utils.AppUtils.Companion.calculateDiscountPercent(item.getHealthian_price(), item.getActual_price());
                holder.offerPercentage.setText(offerPercentage + "% \nOFF");
                holder.savingLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                holder.savingLayout.setVisibility(View.GONE);
                AppUtils.logException(e);
            }

            holder.addCartButton.setSelected(true);

            // The card and the detail button report the same selection; the listener gets a
            // snapshot of data, so a later sort does not reorder what it holds.
            holder.radioCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        selectedData = new ArrayList(data);
                        listener.onItemSelected(selectedData, holder.getAbsoluteAdapterPosition());
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            holder.viewDetailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        selectedData = new ArrayList(data);
                        listener.onItemSelected(selectedData, holder.getAbsoluteAdapterPosition());
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            try {
                if (showCartButton) {
                    holder.addCartButton.setVisibility(View.VISIBLE);
                    holder.addCartButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                selectedData = new ArrayList(data);
                                listener.onAddToCart(selectedData, holder.getAbsoluteAdapterPosition());
                                // Redraws every row after the listener has handled the add.
                                notifyDataSetChanged();
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    });
                } else {
                    holder.addCartButton.setVisibility(View.GONE);
                    // Hiding the tip here overrides the prerequisite check above, which is why
                    // this step comes after it.
                    holder.tipLayout.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                AppUtils.logException(e);
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public RadiologyResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.radiology_result_row, parent, false);
        return new RadiologyResultViewHolder(layoutView);
    }

    /**
     * Swaps in a new backing list; filteredData keeps pointing at the old list until the next
     * filter run.
     */
    public void setData(ArrayList data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RadiologyResultViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Looks up each row's views once so bindItem can refill them when the holder is reused.
     */
    public class RadiologyResultViewHolder extends RecyclerView.ViewHolder {
        private TextView productName;
        private TextView labName;
        private TextView labAddress;
        private TextView message;
        private CardView tipLayout;
        private TextView tortarexPrice;
        private TextView offerPercentage;
        private StrikeTextView actualPrice;
        private LinearLayout savingLayout;
        private MaterialButton addCartButton;
        private TextView viewDetailButton;
        private MaterialCardView radioCard;
        private TextView distance;

        public RadiologyResultViewHolder(View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.product_name);
            labName = itemView.findViewById(R.id.labName);
            labAddress = itemView.findViewById(R.id.labAddress);
            message = itemView.findViewById(R.id.message);
            tipLayout = itemView.findViewById(R.id.tip_layout);
            tortarexPrice = itemView.findViewById(R.id.tortarex_price);
            actualPrice = itemView.findViewById(R.id.actual_price);
            offerPercentage = itemView.findViewById(R.id.offer_percentage);
            savingLayout = itemView.findViewById(R.id.saving_percentage_layout);
            addCartButton = itemView.findViewById(R.id.add_cart);
            radioCard = itemView.findViewById(R.id.radio_card);
            distance = itemView.findViewById(R.id.distance);
            viewDetailButton = itemView.findViewById(R.id.bv_view_detail);
        }
    }

    /**
     * Callbacks to the screen hosting this adapter
     */
    public interface ResultActionListener {

        /**
         * Position is the row's adapter position, an index into the selectedData snapshot passed
         * alongside.
         */
        void onItemSelected(ArrayList selectedData, int position);

        /**
         * Receives the same kind of snapshot and position as onItemSelected; the adapter redraws
         * all rows once this returns.
         */
        void onAddToCart(ArrayList selectedData, int position);
    }

}
