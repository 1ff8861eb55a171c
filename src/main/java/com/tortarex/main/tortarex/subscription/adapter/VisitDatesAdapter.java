/*
 * Adapter for the grid of planned home visits on the thank-you screen. setDates replaces the list
 * and refreshes the grid. Each row shows a model's title and date, and the first row also has its
 * date and image made visible.
 */
package com.tortarex.main.tortarex.subscription.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.subscription.model.RecommendedVisitDatesModel;

import java.util.List;

public class VisitDatesAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Null until setDates is called; getItemCount reports zero in that state.
     */
    private List<RecommendedVisitDatesModel> dates;

    public VisitDatesAdapter(Context context) {
        this.context = context;
    }

    public void setDates(List<RecommendedVisitDatesModel> dates) {
        this.dates = dates;
        notifyDataSetChanged();
    }

    /**
     * Reads the item at the holder's adapter position and writes its date and title. Only position
     * 0 sets the image and date to VISIBLE; other rows keep whatever visibility the inflated
     * layout or a recycled holder already had.
     */
    public void bindVisit(final VisitViewHolder holder, final int position) {
        //bind Item
        final RecommendedVisitDatesModel value =
                dates.get(holder.getAdapterPosition());

        holder.getDateText().setText(value.getDate());
        holder.getVisitTextView().setText(value.getTitle());

        if (position == 0) {
            holder.getVisitImage().setVisibility(View.VISIBLE);
            holder.getDateText().setVisibility(View.VISIBLE);
        }

    }

    @Override
    public VisitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.visit_row_layout, parent, false);
        return new VisitViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return (dates == null || dates.isEmpty()) ? 0 : dates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVisit((VisitViewHolder) holder, position);
    }

    /**
     * Holds the date, title and image views, looked up once when the holder is created.
     */
    public class VisitViewHolder extends RecyclerView.ViewHolder {
        private TextView dateText;
        private TextView visitText;
        private ImageView visitImage;

        public VisitViewHolder(View itemView) {
            super(itemView);

            dateText = itemView.findViewById(R.id.txt_date);
            visitText = itemView.findViewById(R.id.visit_txt);
            visitImage = itemView.findViewById(R.id.image);

        }

        public ImageView getVisitImage() {
            return visitImage;
        }

        public TextView getDateText() {
            return dateText;
        }

        public TextView getVisitTextView() {
            return visitText;
        }

    }
}
