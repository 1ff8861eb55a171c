/*
 * Shows a list of cities as cards and keeps one highlighted card in step with each item's own
 * selected flag. When a card is bound, the item's flag sets its colour, and a selected item's card
 * and position are remembered in the adapter. A click clears the remembered card and its item,
 * marks the clicked card and item instead, and then passes a city to the listener. setCities swaps
 * in a new list, drops the remembered selection and rebinds every row.
 */
package com.tortarex.main.tortarex.location;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.LocationResponse;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.CityViewHolder> {

    private List<LocationResponse.Location> cities;
    private Context context;

    private OnCitySelectedListener listener;

    public interface OnCitySelectedListener {
        void onCitySelected(LocationResponse.Location city);
    }


    public class CityViewHolder extends RecyclerView.ViewHolder {
        private final CardView cardView;
        private final ImageView imageView;
        private final TextView nameText;

        public CityViewHolder(View itemView) {
            super(itemView);
            // The root view of city_card_item must itself be a CardView, or this cast throws
            // ClassCastException when the holder is created.
            cardView = (CardView) itemView;
            imageView = itemView.findViewById(R.id.imv_city);
            nameText = itemView.findViewById(R.id.txt_city_name);
        }
    }

    public LocationAdapter(List<LocationResponse.Location> cities, Context context, OnCitySelectedListener listener) {
        this.cities = cities;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    /**
     * The remembered card and position belong to the old list, so they are reset here. The next
     * bind of an item whose flag is set fills them in again during the full rebind.
     */
    public void setCities(List<LocationResponse.Location> cities) {
        this.cities = cities;
        selectedCardView = null;
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    /**
     * Per instance, so the tracked card and position belong to this adapter only.
     */
    private CardView selectedCardView;
    /**
     * Index into cities of the highlighted item. It is only read when selectedCardView is
     * non-null, so its starting value of 0 is not used on its own.
     */
    private int selectedPosition = 0;

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_card_item, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, final int position) {

        holder.nameText.setText(cities.get(position).getName());
        holder.cardView.setSelected(cities.get(position).isSelected());
        // Storing the bound index on the view lets the click handler find the item this card
        // currently shows, even after the card has been recycled for another row.
        holder.cardView.setTag(position);

        DebugLog.verbose("Card_View_OnClick", "onBindViewHolder");
        // Both branches set the background because cards are recycled. A card that was highlighted
        // for one row would otherwise keep the primary colour when it is bound to an unselected
        // row.
        if (holder.cardView.isSelected()) {
            selectedCardView = holder.cardView;
            selectedPosition = position;
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            holder.cardView.setCardBackgroundColor(Color.parseColor("#ffffff"));
        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardView cardView = (CardView) v;
                int newPosition = (int) cardView.getTag();

                DebugLog.verbose("Card_View_OnClick", "onClick");

                // Clicking a card that is already selected skips the swap below, but it still
                // reaches the listener call at the end.
                if (!cardView.isSelected()) {

                    DebugLog.verbose("Card_View_OnClick", "isSelected");

                    if (selectedCardView != null) {

                        DebugLog.verbose("Card_View_OnClick", "LastSelectionCityView");

                        selectedCardView.setSelected(false);
                        selectedCardView.setCardBackgroundColor(Color.parseColor("#ffffff"));
                        // The old item's flag is cleared as well as its card. Otherwise a later
                        // rebind of that row would highlight it a second time.
                        cities.get(selectedPosition).setSelected(false);
                    }

                    selectedCardView = cardView;
                    selectedPosition = newPosition;
                    // Model flag, card state and colour are all updated together, so the next bind
                    // of this row gives the same highlight.
                    cities.get(newPosition).setSelected(true);

                    cardView.setSelected(true);
                    cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                }

                // This runs on every click, whether or not the selection changed. The city is
                // taken from the holder's current adapter position.
                listener.onCitySelected(cities.get(holder.getAdapterPosition()));
            }
        });
    }
}
