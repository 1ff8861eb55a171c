/*
 * Adapts the parameter list of a PackageData to a RecyclerView, with one row per entry plus one
 * trailing add row, so the item count is the list size plus one. The list reference is taken once
 * in the constructor and read live on every bind, so changes the listener makes to it show once
 * the caller notifies the adapter. Both row kinds share one view holder built in code. Binding
 * decides per position which kind it is and resets visibility and colours, because holders are
 * recycled between the two kinds.
 */
package com.tortarex.main.tortarex.pdfParser.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.models.PackageData;
import com.tortarex.main.tortarex.models.Parameter;

import java.util.List;

/**
 * The parameters read from an uploaded PDF (the data's parameter list), one row each (name, value
 * with unit, range), and a last row to add a parameter the reading missed. Tapping a parameter
 * edits it. The list is the data's own: the caller adds and edits items in place and notifies this
 * adapter.
 */
public class ParameterListAdapter extends RecyclerView.Adapter<ParameterListAdapter.ParameterViewHolder> {

    /**
     * View types handed out by getItemViewType; onCreateViewHolder builds the same holder for
     * both, and only binding tells them apart.
     */
    private static final int TYPE_PARAMETER = 0;
    private static final int TYPE_ADD = 1;

    private final Context context;
    private final List<Parameter> parameters;
    private final ParameterItemListener listener;

    public ParameterListAdapter(Context context, PackageData data, ParameterItemListener listener) {
        this.context = context;
        // Kept by reference, not copied, so this adapter and the listener work on the same list.
        this.parameters = data.getParameter();
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The position one past the last parameter is the add row; with an empty list, position 0
        // is the add row and the only item.
        return position == parameters.size() ? TYPE_ADD : TYPE_PARAMETER;
    }

    @NonNull
    @Override
    public ParameterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 16dp converted to pixels; at a density of 2.0 that gives 32px at the sides and 16px at
        // the top and bottom.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        return new ParameterViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ParameterViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.nameText.setText("+ Add a parameter");
            holder.nameText.setTextColor(Color.parseColor("#1565C0"));
            // Hidden here and made visible again for parameter rows, because a holder that once
            // showed the add row can be reused for a parameter.
            holder.valueText.setVisibility(View.GONE);
            holder.rangeText.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAddParameter(parameters);
                }
            });
            return;
        }
        Parameter parameter = parameters.get(position);
        holder.nameText.setText(parameter.getParameterName());
        // Colour is set back for the same reason: a recycled add row would otherwise keep its link
        // colour.
        holder.nameText.setTextColor(Color.parseColor("#212121"));
        holder.valueText.setVisibility(View.VISIBLE);
        // A null value or unit becomes an empty string, so a value of "5" with no unit shows as "5
        // " rather than "5 null".
        holder.valueText.setText(text(parameter.getValue()) + " " + text(parameter.getUnit()));
        holder.rangeText.setVisibility(View.VISIBLE);
        holder.rangeText.setText("Range: " + text(parameter.getStartRange()) + " - " + text(parameter.getEndRange()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than taken from binding, since rows
                // can move afterwards; NO_POSITION and the add row's index are ignored.
                int pos = holder.getAbsoluteAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && pos < parameters.size()) {
                    listener.onParameterEdit(parameters, pos);
                }
            }
        });
    }

    /**
     * Keeps null out of the concatenations in onBindViewHolder.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    @Override
    public int getItemCount() {
        return parameters.size() + 1;
    }

    static class ParameterViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView valueText;
        final TextView rangeText;

        ParameterViewHolder(LinearLayout row) {
            super(row);
            nameText = new TextView(row.getContext());
            nameText.setTextSize(16);
            valueText = new TextView(row.getContext());
            valueText.setTextColor(Color.parseColor("#212121"));
            rangeText = new TextView(row.getContext());
            rangeText.setTextColor(Color.parseColor("#616161"));
            row.addView(nameText);
            row.addView(valueText);
            row.addView(rangeText);
        }
    }

    /**
     * Both callbacks receive the adapter's own list, so items added or edited there land in the
     * data directly.
     */
    public interface ParameterItemListener {
        void onParameterEdit(List<Parameter> items, int position);

        void onAddParameter(List<Parameter> parameters);
    }
}
