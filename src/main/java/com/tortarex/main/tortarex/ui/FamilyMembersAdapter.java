/*
 * Binds CustomerResponse.Customer entries to rows showing a gender icon, a formatted name and,
 * when a score is present, an animated circular lifestyle score. The listener is used both as the
 * click callback and, by casting, as the Context for strings, drawables, preferences and dialogs,
 * so it must be a Context. setItems swaps the backing list and refreshes every row. Tapping a row
 * reports the bound customer with a null action; tapping the score ring opens a dialog showing the
 * score.
 */
package com.tortarex.main.tortarex.ui;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.CustomerResponse;

import java.util.List;

/*!
 * \class FamilyMembersAdapter
 *
 * \brief This class has the members to be shown on ui.
 *
 */

public class FamilyMembersAdapter extends RecyclerView.Adapter {

	/**
	 * Raw list whose items are cast to Customer on each use; setItems replaces it and it must not
	 * be null, since getItemCount reads its size.
	 */
	private List items;
	/**
	 * Also cast to Context everywhere a resource or dialog is needed, so the host activity must
	 * implement the interface.
	 */
	private final FamilyMembersFragment.OnFamilyMemberListener listener;
	public FamilyMembersAdapter(List<CustomerResponse.Customer> items, FamilyMembersFragment.OnFamilyMemberListener listener) {
		this.items = items;
		this.listener = listener;
	}

	@Override
	public FamilyMemberViewHolder onCreateViewHolder(ViewGroup parent,
													 int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.fragment_family_members, parent, false);
		return new FamilyMemberViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
		// The cast holds because onCreateViewHolder only creates FamilyMemberViewHolder instances.
		bindCustomer((FamilyMemberViewHolder) holder, position);
	}

	/**
	 *
	 * @param holder
	 * @param position
	 * Method to bind customer data to ui components.
	 */
	public void bindCustomer(final FamilyMemberViewHolder holder, @SuppressLint("RecyclerView") final int position) {
		// The customer is stored on the holder so the row click reports the item bound at that
		// moment.
		holder.customer = (CustomerResponse.Customer)items.get(position);

		// Gender matching the R.string.f text, ignoring case, gives the girl icon; any other
		// value, including null, gives the boy icon.
		if (((Context) listener).getString(R.string.f).equalsIgnoreCase(((CustomerResponse.Customer) items.get(position)).getGender())) {
			holder.genderIcon.setImageResource(R.drawable.img_girl);
		} else holder.genderIcon.setImageResource(R.drawable.img_boy);

		holder.nameText.setText(AppUtils.toLowerCaseWords(((CustomerResponse.Customer) items.get(position)).getCustomerName()));

		// The score is a string; when it is null both score views are hidden. Each branch sets
		// visibility because recycled holders keep the previous row's state.
		if (((CustomerResponse.Customer) items.get(position)).getLifeStyleScore() != null) {
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.scoreText.setVisibility(View.VISIBLE);

			holder.progressBar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showHealthScore(((CustomerResponse.Customer) items.get(position)).getLifeStyleScore());
				}
			});

			// A score below 60 gets the red ring and 60 or above the green one, so "59" is red and
			// "60" green; a non-numeric string makes parseInt throw.
			if (Integer.parseInt(((CustomerResponse.Customer) items.get(position)).getLifeStyleScore()) < 60) {
				holder.progressBar.setProgressDrawable(ContextCompat.getDrawable((Context) listener, R.drawable.circular_progress_bar_red_light));
			} else {
				holder.progressBar.setProgressDrawable(ContextCompat.getDrawable((Context) listener, R.drawable.circular_progress_bar_green_light));
			}

			// Animates the bar's progress property from 0 up to the score, so "75" fills to 75 of
			// the bar's maximum, taking 1200 ms and slowing toward the end.
			ObjectAnimator progressAnimator = ObjectAnimator.ofInt(holder.progressBar, "progress", 0,
					Integer.parseInt(((CustomerResponse.Customer) items.get(position)).getLifeStyleScore()));

			progressAnimator.setDuration(1200);
			progressAnimator.setInterpolator(new DecelerateInterpolator());
			progressAnimator.start();
			holder.scoreText.setText(((CustomerResponse.Customer) items.get(position)).getLifeStyleScore());
		} else {
			holder.progressBar.setVisibility(View.GONE);
			holder.scoreText.setVisibility(View.GONE);
		}

		// The null action separates a row tap from the fragment's add-member action, which sends a
		// null customer with an action string.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != listener) {
					listener.onFamilyMemberAction(holder.customer, null);
				}
			}
		});
	}

	/**
	 * Builds a non-cancelable dialog with a fixed title; for score "72" the message reads "Your
	 * health score is 72." followed by a line break.
	 */
	private void showHealthScore(String score) {
		SharedPreferences sharedPreferences = ((Context) listener).getSharedPreferences(
				((Context) listener).getString(R.string.preference_user_health_number), Context.MODE_PRIVATE);
		String healthNumber = sharedPreferences.getString(((Context) listener).getString(R.string.health_number), "");
		String percentSign = ((Context) listener).getString(R.string.percent_sign);
		String message = "Your health score is " + score + ".\n";
		String title = "Your health Score!";

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder((Context) listener);
		dialogBuilder.setTitle(title)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		AlertDialog alertDialog = dialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Replaces the list reference rather than copying it, then redraws every row.
	 */
	public void setItems(List<CustomerResponse.Customer> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Caches the row views once per holder; customer is reassigned on every bind.
	 */
	public class FamilyMemberViewHolder extends RecyclerView.ViewHolder {
		public final View itemView;
		public final ImageView genderIcon;
		public final TextView nameText;
		public final TextView scoreText;
		public final ProgressBar progressBar;
		public CustomerResponse.Customer customer;

		public FamilyMemberViewHolder(View view) {
			super(view);
			itemView = view;
			genderIcon = (ImageView) view.findViewById(R.id.gender_icon);
			nameText = (TextView) view.findViewById(R.id.tv_cust_detail);
			scoreText = (TextView) view.findViewById(R.id.my_progress);
			progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		}


	}
}
