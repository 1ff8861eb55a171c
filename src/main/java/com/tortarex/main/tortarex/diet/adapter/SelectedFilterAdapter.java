/*
 * Shows the chosen diseases as chips, each with a close icon. Closing a chip removes that Disease
 * from filters and, by the same position, the entry in DietPlannerActivity's static
 * diseaseSelection, so the two lists are expected to hold the same diseases in the same order. The
 * adapter then reports the removal and the shift of the rows after it.
 */
package com.tortarex.main.tortarex.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.diet.model.Disease;
import com.tortarex.main.tortarex.diet.ui.DietPlannerActivity;

import java.util.ArrayList;

/**
 * RecyclerView adapter for the selected disease filter chips.
 */
public class SelectedFilterAdapter extends RecyclerView.Adapter {

	private Context context;
	private ArrayList filters;
	int selectedPosition;

	public SelectedFilterAdapter(Context context, ArrayList filters) {
		this.context = context;
		this.filters = filters;
	}

	public void bindFilter(final FilterViewHolder holder, final int position) {
		// Every element of filters must be a Disease, or the cast throws.
		Disease data = (Disease) filters.get(position);

		String name = data.getName();
		holder.nameView.setText(name);
		selectedPosition=position;
		holder.closeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Removes by object, so when entries are equal the first one goes.
				filters.remove(filters.get(position));

				// The size check skips the second removal when diseaseSelection is null or holds
				// no entry at this position.
				if (DietPlannerActivity.diseaseSelection != null && DietPlannerActivity.diseaseSelection.size() > position) {
					DietPlannerActivity.diseaseSelection.remove(position);
				}
				DebugLog.debug("Disease_filter",String.valueOf(position));
				notifyItemRemoved(position);
				// Rebinds the rows from position onward so their click handlers capture their new
				// positions.
				notifyItemRangeChanged(position, filters.size());
			}
		});
	}

	@Override
	public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// create a new view
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.selected_filter_item, parent, false);
		return new FilterViewHolder(v);
	}

	@Override
	public int getItemCount() {
		return filters.size();
	}

	public class FilterViewHolder extends RecyclerView.ViewHolder {
		private TextView nameView;
		private ImageView closeIcon;

		public FilterViewHolder(View itemView) {
			super(itemView);
			nameView = itemView.findViewById(R.id.tvDiseaseName);
			closeIcon = itemView.findViewById(R.id.imgClose);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		bindFilter((FilterViewHolder) holder, position);
	}
}
