/*
 * Shows the parameters of a live report in a RecyclerView, one data-bound row per Parameter. Each
 * row is first bound through its data variable. Its unit text is then overwritten with a fallback
 * value chosen in bindParameter. Binding errors are logged so a bad row cannot crash the list.
 */
package com.tortarex.main.tortarex.liveReport.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BR;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.databinding.LiveReportParameterBinding;
import com.tortarex.main.tortarex.liveReport.model.LiveReportModelNew;

import java.util.List;

/**
 * Declared with the raw Adapter type, so onBindViewHolder has to cast the holder to
 * ParameterViewHolder.
 */
public class LiveParameterListAdapter extends RecyclerView.Adapter {

    private ImageView imageView = null;
    private TextView textView = null;
    /**
     * Held by reference; a null list yields zero rows through getItemCount.
     */
    private List<LiveReportModelNew.Parameter> parameters;
    private final Context context;

    public LiveParameterListAdapter(Context context, List<LiveReportModelNew.Parameter> parameters) {
        this.parameters = parameters;
        this.context = context;
    }

    @NonNull
    @Override
    public ParameterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LiveReportParameterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_live_report, parent, false);
        return new ParameterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is safe only because onCreateViewHolder always returns ParameterViewHolder.
        bindParameter((ParameterViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return parameters == null ? 0 : parameters.size();
    }

    /**
     * Binding runs before the text is set, because executePendingBindings would otherwise
     * overwrite unitText. For example, an empty value with unit "mg/dL" shows "mg/dL", and null
     * for both shows "-".
     */
    public void bindParameter(ParameterViewHolder holder, final int position) {
        try {
            LiveReportModelNew.Parameter parameter = parameters.get(position);
            holder.bind(parameter);

            // value if present, else unit, else a dash
            StringBuilder value = new StringBuilder();
            if (parameter.value != null && !parameter.value.isEmpty())
                value.append(parameter.value);
            else {
                if (parameter.unit != null && !parameter.unit.isEmpty())
                    value.append(parameter.unit);
                else {
                    value.append("-");
                }
            }
            // A manual setText after binding is what makes this fallback the text the user sees.
            holder.binding.unitText.setText(value);
        }
        catch (Exception e){
            // An out-of-range position or a null item is only logged, and the row keeps its
            // earlier content.
            AppUtils.logException(e);
        }
    }

    public static class ParameterViewHolder extends RecyclerView.ViewHolder {
        LiveReportParameterBinding binding;

        public ParameterViewHolder(LiveReportParameterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(LiveReportModelNew.Parameter parameter) {
            binding.setVariable(BR.data, parameter);
            // Applies the binding at once, so the manual unitText assignment that follows is not
            // overwritten later.
            binding.executePendingBindings();
        }
    }

}
