/*
 * Shows a list of locations in a RecyclerView, narrows it by a typed query and passes a tapped
 * location to a listener. Two lists are kept: the full list and the shown list, which start as the
 * same instance. The Filter builds a new shown list on a worker thread and swaps it in on the UI
 * thread. The lower-cased query is kept as shared state so that each bound row can color the part
 * of its name that matched. Section letters for fast scrolling come from the shown list, and a
 * section's position comes from the starts recorded by that same call.
 */
package com.tortarex.main.tortarex.location;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.LocationResponse;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter2 extends RecyclerView.Adapter implements Filterable, SectionIndexer {

    /**
     * Full, unfiltered list. Every query is matched against this list, never against the shown
     * one.
     */
    private List locations = new ArrayList();
    /**
     * The list currently displayed. Item count, binding, clicks and sections all index into this
     * list.
     */
    private List filteredLocations;
    /**
     * Filled only by getSections, one start position per section and in the same order as the
     * sections.
     */
    private ArrayList sectionStarts;
    private LocationSelectedListener clickListener;
    private final Context context;
    /**
     * Last query, lower-cased. It is written in performFiltering and read in bindCityItem to place
     * the highlight.
     */
    private String filterText = "";

    public LocationAdapter2(ArrayList list, Context context, LocationSelectedListener listener) {
        this.locations = list;
        // Both fields point to the same list until a filter result replaces the shown one.
        this.filteredLocations = list;
        this.context = context;
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return filteredLocations.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // If the query handling throws, this default keeps the current shown list
                // unchanged.
                List result = filteredLocations;
                try {
                    String charString = charSequence.toString();
                    filterText = charString.toLowerCase();
                    // An empty query restores the full list.
                    if (charString.isEmpty()) {
                        result = locations;
                    } else {
                        try {
                            List filteredList = new ArrayList();
                            for (LocationResponse.Location location : (List<LocationResponse.Location>) locations) {
                                // Entries without a name can never match, so they are skipped
                                // before lower-casing.
                                if (TextUtils.isEmpty(location.getName())) {
                                    continue;
                                }
                                // Matching is a case-insensitive substring test. For example,
                                // "JAI" over ["Agra","Jaipur"] keeps only "Jaipur".
                                if (location.getName().toLowerCase().contains(charString.toLowerCase())) {
                                    filteredList.add(location);
                                }
                            }

                            // When nothing matches, a single message row is added, so a non-empty
                            // query never yields an empty list. This row is built with null in
                            // every argument but the message string.
                            if (filteredList.isEmpty()) {
                                filteredList.add(0, new LocationResponse.Location(null, context.getString(R.string.no_serviceable_city_found), null, null));
                            }
                            result = filteredList;
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                try {
                    // The new list is assigned on the UI thread before the refresh, so
                    // getItemCount and binding agree on its size.
                    filteredLocations = (ArrayList) filterResults.values;
                    notifyDataSetChanged();
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        };
    }

    /**
     * Sections come from the filtered list, the one displayed. Sorted input is assumed. Example:
     * ["Agra","Ajmer","Bhopal"] gives sections [A,B] with starts [0,2]. An entry whose toString()
     * is empty throws.
     */
    @Override
    public Object[] getSections() {
        List sections = new ArrayList(26);
        sectionStarts = new ArrayList(26);
        int size = filteredLocations.size();
        for (int i = 0; i < size; i++) {
            // The first character is upper-cased, so "agra" and "Ajmer" share section A.
            String section = String.valueOf(filteredLocations.get(i).toString().charAt(0)).toUpperCase();
            // Only the first occurrence of a letter opens a section. For example,
            // ["Agra","Bhopal","Amer"] gives sections [A,B] with starts [0,1].
            if (!sections.contains(section)) {
                sections.add(section);
                sectionStarts.add(i);
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int i) {
        // This depends on getSections having run for the current shown list, because sectionStarts
        // is null before that call. An index past the last section throws.
        return (Integer) sectionStarts.get(i);
    }

    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }

    public interface LocationSelectedListener {
        void onLocationSelected(LocationResponse.Location location);
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup ViewGroup, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView, while the
        // parent still supplies layout params.
        View itemView = LayoutInflater.from(ViewGroup.getContext())
                .inflate(R.layout.city_item, ViewGroup, false);
        return new CityViewHolder(itemView);
    }

    public void updateLocations(List list) {
        try {
            // Replacing both lists resets any active filter. filterText keeps its old value, so
            // highlighting still uses the last query.
            locations = list;
            filteredLocations = list;
            notifyDataSetChanged();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void bindCityItem(final CityViewHolder holder, int position) {
        try {
            // The name is set first with its first letter capitalized, and the highlight span is
            // then laid over that displayed text.
            holder.cityNameView.setText(AppUtils.capitalizeFirst(((LocationResponse.Location) filteredLocations.get(position)).getName()));
            if (!TextUtils.isEmpty(((LocationResponse.Location) filteredLocations.get(position)).getName())) {
                // The message row is excluded, so it is never highlighted even when it happens to
                // contain the query.
                if (((LocationResponse.Location) filteredLocations.get(position)).getName().toLowerCase().contains(filterText) &&
                        !context.getString(R.string.no_serviceable_city_found).equalsIgnoreCase(((LocationResponse.Location) filteredLocations.get(position)).getName())) {
                    // Positions come from the lower-cased name. For example, query "ag" on "Agra"
                    // gives start 0 and end 2, so "Ag" turns black. An empty query gives a
                    // zero-length span.
                    int startPos = ((LocationResponse.Location) filteredLocations.get(position)).getName().toLowerCase().indexOf(filterText);
                    int endPos = startPos + filterText.length();

                    Spannable spanText = Spannable.Factory.getInstance().newSpannable(holder.cityNameView.getText()); // Get Spannable Text
                    spanText.setSpan(new ForegroundColorSpan(Color.BLACK), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.cityNameView.setText(spanText);
                }
            }

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        // The adapter position is read when the row is tapped rather than captured
                        // at bind time, so a row reused after a list change selects its current
                        // item. NO_POSITION means the row is detached or awaiting layout.
                        int pos = holder.getBindingAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Selection is only passed on while a network connection exists. Otherwise
                        // a message is shown.
                        if (AppUtils.isNetworkConnected(context)) {
                            LocationResponse.Location location = (LocationResponse.Location) filteredLocations.get(pos);
                            // Rows whose id is null, such as the message row, do nothing when
                            // tapped.
                            if (location.getId() == null) {
                                return;
                            }
                            clickListener.onLocationSelected(location);
                        } else {
                            AppUtils.showToast(context, context.getString(R.string.no_connection));
                        }
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCityItem((CityViewHolder) holder, position);
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {
        private TextView cityNameView;
        private LinearLayout layout;

        public CityViewHolder(View itemView) {
            super(itemView);
            // The name view is looked up inside the city_item layout, which is also the view that
            // receives clicks.
            layout = itemView.findViewById(R.id.city_item);
            cityNameView = layout.findViewById(R.id.txt_city_name);
        }
    }
}
