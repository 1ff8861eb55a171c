/*
 * Lists the meal slots of one diet plan, one row per Schedule. Binding fills the slot name,
 * remarks and image, then rebuilds the row's container with one inflated sub-row per food option.
 * Inactive slots are greyed out and lose the alternate button. Tapping the alternate button hands
 * the plan and row position to the listener, and updateSchedule later swaps the first schedule of
 * a returned plan into that position.
 */
package com.tortarex.main.tortarex.diet.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.InfoDialog;
import com.tortarex.main.tortarex.diet.model.Combo;
import com.tortarex.main.tortarex.diet.model.DietPlanData;
import com.tortarex.main.tortarex.diet.model.Schedule;

/**
 * RecyclerView adapter for the meal slots of a diet plan.
 */
public class DietScheduleAdapter extends RecyclerView.Adapter {

	/**
	 * Callback when an alternate combo is requested for a schedule item.
	 */
	public interface OnComboClickListener {
		void onComboSelected(DietPlanData dietPlan, int position);
	}

	private final Context context;
	private final OnComboClickListener listener;
	private DietPlanData dietPlan;

	public DietScheduleAdapter(Context context, DietPlanData dietPlan, OnComboClickListener dietComboListener) {
		this.dietPlan = dietPlan;
		this.listener = dietComboListener;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		// Zero rows while either the plan or its schedule list is null.
		return (dietPlan != null && dietPlan.getSchedules() != null) ? dietPlan.getSchedules().size() : 0;
	}

	public void bindScheduleItem(final ScheduleViewHolder holder, int position) {
		try {
			// Reads by getAdapterPosition, not the position argument. The whole bind sits in a
			// try, so a failure leaves the row partly bound and is only logged.
			final Schedule schedule = dietPlan.getSchedules().get(holder.getAdapterPosition());
			holder.title.setText(schedule.getSlotName());
			holder.subtitle.setText(schedule.getRemarks());
			// Restores the colours captured when the holder was created, because a recycled holder
			// may still carry grey from an inactive slot.
			holder.title.setTextColor(holder.titleColors);
			holder.subtitle.setTextColor(holder.subtitleColors);

			try {
				// active is compared as a string, and "0" marks an inactive slot. A null active
				// value throws here, and the inner catch logs it without stopping the bind.
				if (schedule.getActive().equals("0")) {
					holder.title.setTextColor(context.getResources().getColor(R.color.grey));
					holder.subtitle.setTextColor(context.getResources().getColor(R.color.grey));
					holder.alternateDiet.setVisibility(View.INVISIBLE);
				}
			} catch (Exception e) {
				AppUtils.logException(e);
			}

			DebugLog.debug("Diet_data", schedule.getSlotName());

			Combo combo = schedule.getCombo();
			// Removes sub-rows left from an earlier binding of this recycled holder before new
			// ones are added.
			holder.container.removeAllViews();
			if (combo != null) {

				// The alternate button is shown only when the combo has an id. For an inactive
				// slot this can make it visible again, and the option branches below hide it once
				// more.
				if (combo.getComboId() == null) {
					holder.alternateDiet.setVisibility(View.INVISIBLE);
				} else {
					holder.alternateDiet.setVisibility(View.VISIBLE);

					holder.alternateDiet.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {


							// The listener receives the whole plan and the row's current position,
							// not the schedule.
							listener.onComboSelected(dietPlan, holder.getAdapterPosition());
						}
					});
				}

				// there are foods included in option
				if (combo.getOptionT() != null && combo.getOptionT().contains(",")) {
					// Example: "rice, dal ,curd" gives three sub-rows named rice, dal and curd
					// after trimming. "a,,b" gives an empty middle row.
					String[] options = combo.getOptionT().split(",");
					for (int i = 0; i < options.length; i++) {

						RelativeLayout optionView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.diet_sub_item, null);
						LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						// Sets a 10 dp top margin, converted to pixels for this context, between
						// consecutive sub-rows.
						param.setMargins(0, AppUtils.dpToPx(10.0f, context), 0, 0);
						optionView.setLayoutParams(param);

						TextView name = optionView.findViewById(R.id.textView30);
						ImageView imgDishInfo = optionView.findViewById(R.id.imgDishInfo);
						name.setText(options[i].trim());


						// The greying is repeated for each sub-row because each newly inflated
						// name view starts with its layout's own colour.
						if (schedule.getActive().equals("0")) {
							holder.title.setTextColor(context.getResources().getColor(R.color.grey));
							holder.subtitle.setTextColor(context.getResources().getColor(R.color.grey));

							name.setTextColor(context.getResources().getColor(R.color.grey));
							holder.alternateDiet.setVisibility(View.INVISIBLE);
							imgDishInfo.setVisibility(View.GONE);
						}

						// The info icon is hidden when the combo has no description. Every sub-row
						// of a combo shares the same description.
						if (combo.getFoodDescription() == null || combo.getFoodDescription().equals("")) {
							imgDishInfo.setVisibility(View.GONE);

						}
						DebugLog.debug("Food_Description", combo.getFoodDescription());
						imgDishInfo.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								InfoDialog infoDialog = new InfoDialog();
								// Whichever sub-row is tapped, the dialog shows the slot name as
								// title and the combo's full description.
								infoDialog.show(context, "OK", schedule.getSlotName(), combo.getFoodDescription());
							}
						});

						holder.container.addView(optionView);
					}
				}
				// option is a single item
				else {
					RelativeLayout optionView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.diet_sub_item, null);
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					param.setMargins(0, AppUtils.dpToPx(10.0f, context), 0, 0);
					optionView.setLayoutParams(param);
					TextView name = optionView.findViewById(R.id.textView30);

					// Applies the same greying as the multi-option branch, here to the single
					// sub-row.
					if (schedule.getActive().equals("0")) {
						holder.title.setTextColor(context.getResources().getColor(R.color.grey));
						holder.subtitle.setTextColor(context.getResources().getColor(R.color.grey));
						name.setTextColor(context.getResources().getColor(R.color.grey));
						holder.alternateDiet.setVisibility(View.INVISIBLE);

					}


					ImageView imgDishInfo = optionView.findViewById(R.id.imgDishInfo);
					if (combo.getFoodDescription() == null || combo.getFoodDescription().equals("")) {
						imgDishInfo.setVisibility(View.GONE);

					}
					DebugLog.debug("Food_Description", combo.getFoodDescription());

					imgDishInfo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							DebugLog.debug("Display_info", "Display_info");
							InfoDialog infoDialog = new InfoDialog();
							infoDialog.show(context, "OK", schedule.getSlotName(), combo.getFoodDescription());
						}
					});



					// Only the first letter is capitalised: "oats with milk" becomes "Oats with
					// milk". A null or empty optionT gives an empty row.
					String optionText = (combo.getOptionT() == null || combo.getOptionT().isEmpty()) ? "" : combo.getOptionT().substring(0, 1).toUpperCase() + combo.getOptionT().substring(1);
					name.setText(optionText);

					holder.container.addView(optionView);
				}
			} else {
				// Without a combo the row keeps only its title, remarks and image, and the
				// container stays empty.
				holder.alternateDiet.setVisibility(View.INVISIBLE);
			}



			// The image is loaded at 100 by 100 pixels, and a placeholder shows until it arrives.
			Glide.with(context).load(schedule.getImagePath()).placeholder(R.drawable.placeholder_banner).override(100, 100).into(holder.image);

			DebugLog.debug("ImagePath_Diet", schedule.getImagePath());

		} catch (Exception e) {
			AppUtils.logException(e);
		}
	}

	@Override
	public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.diet_item, parent, false);
		return new ScheduleViewHolder(v);
	}

	public void updateSchedule(DietPlanData data, int pos) {
		// Only the first schedule of data is used, and pos must be a valid index into the current
		// list or set throws. The single-row notify rebinds just that row.
		dietPlan.getSchedules().set(pos, data.getSchedules().get(0));
		notifyItemChanged(pos);

	}

	/**
	 * Caches the row's views plus the default colour lists of title and subtitle, read once from
	 * the fresh layout, so bindScheduleItem can undo greying when the holder is reused.
	 */
	public class ScheduleViewHolder extends RecyclerView.ViewHolder {
		private final ImageView image;
		private final TextView title;
		private final TextView subtitle;
		private final View alternateDiet;
		private final LinearLayout container;
		private final ColorStateList titleColors;
		private final ColorStateList subtitleColors;

		public ScheduleViewHolder(View itemView) {
			super(itemView);
			image = itemView.findViewById(R.id.imageView3);
			title = itemView.findViewById(R.id.textView27);
			subtitle = itemView.findViewById(R.id.textView28);
			alternateDiet = itemView.findViewById(R.id.alternate_diet);
			container = itemView.findViewById(R.id.container);
			titleColors = title.getTextColors();
			subtitleColors = subtitle.getTextColors();
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// The cast relies on every holder coming from this adapter's onCreateViewHolder.
		bindScheduleItem((ScheduleViewHolder) holder, position);
	}

}
