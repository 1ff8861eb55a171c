/*
 * Shows a row of record type cards, each with its name and image, and tracks the selected card
 * through a flag on each category object. countRecordTypes tallies records per type id. A tap
 * marks only the tapped card as selected, reports its numeric id and that tally to the listener,
 * then rebinds every card. setTypes either drops the first category or preselects it, depending on
 * the flag given at construction.
 */
package com.tortarex.main.tortarex.healthRecord.ui.main;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.healthRecord.ui.main.bean.HealthRecordCategoriesResponse;
import com.tortarex.main.tortarex.healthRecord.ui.main.bean.TortarexCustomerHealthResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RecordTypeAdapter extends RecyclerView.Adapter {
    OnRecordTypeSelectedListener listener;
    /**
     * Raw list of HealthRecordCategories; getItemCount reads its size directly, so the list passed
     * to the constructor must not be null.
     */
    private ArrayList types;
    private Context context;
    private HashMap typeCounts;
    /**
     * Fixed at construction; decides in setTypes whether the leading category is kept and
     * preselected or removed.
     */
    private final boolean showAllTypes;

    public RecordTypeAdapter(FragmentActivity activity, ArrayList list, OnRecordTypeSelectedListener typeSelectedListener, boolean showAll) {
        this.context = activity;
        listener = typeSelectedListener;
        showAllTypes = showAll;
        types = list;
    }

    /**
     * Example: records with type ids "3", "3" and "5" give {"0"=3, "3"=2, "5"=1}. The new map
     * replaces typeCounts, so the counts reflect only the latest call.
     */
    public void countRecordTypes(ArrayList<TortarexCustomerHealthResponse.HealthRecord> recordList) {
        HashMap<String, Integer> typeCount = new HashMap<>();
        // key "0" holds the total number of records
        typeCount.put("0", recordList.size());
        for (int i = 0; i < recordList.size(); i++) {
            // A null lookup means this type id has not been seen yet, so its count starts at 1.
            if (typeCount.get(recordList.get(i).getRecord_type_id()) != null) {
                typeCount.put(recordList.get(i).getRecord_type_id(), typeCount.get(recordList.get(i).getRecord_type_id()) + 1);
            } else
                typeCount.put(recordList.get(i).getRecord_type_id(), 1);
        }
        // Prints each entry to standard output; this has no effect on the stored counts.
        for (Map.Entry<String, Integer> entry : typeCount.entrySet()) {
            String key = entry.getKey();
            Integer value = entry.getValue();
            System.out.println("Robin Hashmap Key: " + key + ", Value: " + value);
        }
        typeCounts = typeCount;
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    /**
     * Changes the list passed in: with showAllTypes false its first element is removed, otherwise
     * that element is marked selected. An empty list makes either branch throw
     * IndexOutOfBoundsException.
     */
    public void setTypes(ArrayList typesList) {
        if(!showAllTypes)
            typesList.remove(0);
        else
            ((HealthRecordCategoriesResponse.HealthRecordCategories) typesList.get(0)).setSelected(true);
        types = typesList;
        notifyDataSetChanged();
    }

    public void bindTypeViewHolder(RecordTypeViewHolder parent, int position) {
        parent.nameView.setText(((HealthRecordCategoriesResponse.HealthRecordCategories) types.get(position)).getRecord_type_name());
        Uri uri = Uri.parse(((HealthRecordCategoriesResponse.HealthRecordCategories) types.get(position)).getRecord_type_image());
        com.bumptech.glide.Glide.with(context).load(uri).placeholder(R.drawable.ic_avatar).into(parent.typeImage);
        // Styling follows the flag. onClick sets all flags just before its rebind.
        if (((HealthRecordCategoriesResponse.HealthRecordCategories) types.get(position)).isSelected()) {
            parent.cardView.setCardElevation(20);
            parent.nameView.setTextColor(Color.BLACK);
        } else {
            parent.nameView.setTextColor(Color.parseColor("#8c8c8c"));
            parent.cardView.setCardElevation(0);
        }
    }

    @Override
    public RecordTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.health_type_layout, parent, false);
        return new RecordTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder parent, int position) {
        bindTypeViewHolder((RecordTypeViewHolder) parent, position);
    }

    public class RecordTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public ImageView typeImage;
        CardView cardView;
        LinearLayout container;

        public RecordTypeViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.id_type_name);
            cardView = (CardView) view.findViewById(R.id.id_records_type_card);
            typeImage = view.findViewById(R.id.type_img);
            container = (LinearLayout) view.findViewById(R.id.id_complete_record_type_view);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            try {
                // After this loop only the tapped position is flagged, so exactly one card gets
                // the selected style after the rebind.
                for (int j = 0; j < types.size(); j++) {
                    if (j == getAdapterPosition()) {
                        ((HealthRecordCategoriesResponse.HealthRecordCategories) types.get(j)).setSelected(true);
                    } else {

                        ((HealthRecordCategoriesResponse.HealthRecordCategories) types.get(j)).setSelected(false);
                    }

                }
                // The category id string is parsed to an int, and typeCounts is null if
                // countRecordTypes has not run. If parsing or the listener throws, the flags are
                // already changed but the rebind is skipped and the exception is only logged.
                if (listener != null)
                    listener.onTypeSelected(Integer.parseInt(((HealthRecordCategoriesResponse.HealthRecordCategories) types.get(getAdapterPosition())).getId()), typeCounts);
                notifyDataSetChanged();
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }


        }
    }

    /**
     * Implemented by the host to react to a tapped type; typeCounts is the map from
     * countRecordTypes, keyed by type id, with "0" holding the total.
     */
    public interface OnRecordTypeSelectedListener {
        void onTypeSelected(int typeId, HashMap<String, Integer> typeCounts);
    }
}
