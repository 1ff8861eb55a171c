/*
 * Shows dislike reasons as tappable chips whose look mirrors each DataItem's selected flag.
 * Tapping a chip flips the flag in the reasons list and restyles the chip at once, without
 * notifying the adapter. The list, exposed through the public reasons field, therefore holds the
 * selection state.
 */
package com.tortarex.main.tortarex.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.diet.model.dislikeReasons.DataItem;

import java.util.List;

/**
 * RecyclerView adapter for the selectable dislike reasons.
 */
public class DislikeReasonAdapter extends RecyclerView.Adapter {
	public List<DataItem> reasons;
	Context context;
	public DislikeReasonAdapter(Context context, List<DataItem> reasons) {
		this.reasons = reasons;
		this.context =context;
	}

	/**
	 * The text and the selection state both come from reasons.
	 */
	public void bindReason(final ReasonViewHolder holder, final int position) {

			// Selected chips are green with white text. Unselected chips use the plain background
			// with dark grey text.
			if (reasons != null) {
				holder.description.setText(reasons.get(position).getDescription());
				if(reasons.get(position).getSelected()){
					holder.description.setBackgroundResource(R.drawable.filter_selected_bg_green);
					holder.description.setTextColor(context.getResources().getColor(R.color.white));
				}
				else{
					holder.description.setBackgroundResource(R.drawable.filter_selected_bg);
					holder.description.setTextColor(context.getResources().getColor(R.color.darker_grey));
				}
				holder.description.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The click reads the flag at the bound position and applies the same two
						// styles that binding uses, so chip and data stay in step without a
						// rebind.
						if(reasons.get(position).getSelected()){
							reasons.get(position).setSelected(false);
							holder.description.setBackgroundResource(R.drawable.filter_selected_bg);
							holder.description.setTextColor(context.getResources().getColor(R.color.darker_grey));
						}
						else{
							reasons.get(position).setSelected(true);
							holder.description.setBackgroundResource(R.drawable.filter_selected_bg_green);
							holder.description.setTextColor(context.getResources().getColor(R.color.white));
							}
					}
				});
			}
		}

	@Override
	public ReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// create a new view
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.dislike_reason_list_item, parent, false);
		return new ReasonViewHolder(v);
	}

	@Override
	public int getItemCount() {
		// reasons must not be null here, or asking for the count throws.
		return reasons.size();
	}

	public class ReasonViewHolder extends RecyclerView.ViewHolder {
		private final TextView description;

		public ReasonViewHolder(View itemView) {
			super(itemView);
			description = itemView.findViewById(R.id.tvDescription);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		bindReason((ReasonViewHolder) holder, position);
	}

}
