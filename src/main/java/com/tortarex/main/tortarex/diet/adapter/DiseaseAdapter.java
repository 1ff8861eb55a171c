/*
 * Shows a searchable disease list in which each row toggles whether that disease is added. The
 * full list lives in a static field shared by every instance, and filteredDiseases holds what is
 * on screen. The Filter swaps filteredDiseases and records the query so binding can colour the
 * matching part of each name. A row counts as added when its Disease flag is set or its id appears
 * in selectedDiseases. A tap flips that flag and reports the disease's index in the full list to
 * the listener.
 */
package com.tortarex.main.tortarex.diet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.diet.model.Disease;
import com.tortarex.main.tortarex.diet.ui.DietDiseaseListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for the searchable disease list.
 */
public class DiseaseAdapter extends RecyclerView.Adapter implements Filterable {
	ArrayList selectedDiseases;

	/**
	 * Because this field is static, constructing a new adapter replaces the list seen by earlier
	 * instances and by click handlers that read DiseaseAdapter.diseases.
	 */
	public static List<Disease> diseases;
	private List<Disease> filteredDiseases;
	private String searchQuery;

	private final Context context;
	private DietDiseaseListFragment.DiseaseListListener listener;

	public DiseaseAdapter(Context context, List<Disease> diseases, DietDiseaseListFragment.DiseaseListListener listener,ArrayList selectedDiseases) {
		this.filteredDiseases = diseases;
		this.diseases = diseases;
		this.listener = listener;
		this.context = context;
		this.selectedDiseases=selectedDiseases;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence charSequence) {
				String text = charSequence.toString();
				String query = text.toLowerCase();
				List<Disease> result;
				// An empty query restores the full list itself, not a copy. Otherwise matching is
				// a case-insensitive substring test, so the query "DIA" matches Diabetes, and null
				// or empty names never match.
				if (text.isEmpty()) {
					result = diseases;
				} else {
					ArrayList<Disease> matches = new ArrayList<>();
					for (Disease d : diseases) {
						if (!TextUtils.isEmpty(d.getName()) && d.getName().toLowerCase().contains(query)) {
							matches.add(d);
						}
					}
					result = matches;
				}
				FilterResults filterResults = new FilterResults();
				filterResults.values = result;
				return filterResults;
			}

			@Override
			protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
				// The lowered query is kept for highlighting in bindDisease.
				searchQuery = charSequence.toString().toLowerCase();
				filteredDiseases = (List<Disease>) filterResults.values;
				// An empty result only shows a message. The list is still swapped, so the view
				// goes blank.
				if (filteredDiseases.isEmpty()) {
					AppUtils.showMessage(context, context.getString(R.string.no_such_disease_found));
				}
				notifyDataSetChanged();
			}
		};
	}

	@Override
	public int getItemCount() {
		if (filteredDiseases == null) {
			return 0;
		}
		return filteredDiseases.size();
	}

	public void bindDisease(final DiseaseViewHolder holder, int position) {
		final Disease disease = filteredDiseases.get(holder.getAdapterPosition());
		holder.nameView.setText(disease.getName());

		// Highlighting happens only after a query has been published and only when the name
		// contains it. A row whose name is the no-such-disease text is never highlighted.
		if (!TextUtils.isEmpty(disease.getName()) && searchQuery != null && disease.getName().toLowerCase().contains(searchQuery.toLowerCase()) && !context.getString(R.string.no_such_disease_found).equalsIgnoreCase(disease.getName()) ) {
			// Example: the name "Type 2 Diabetes" and the query "dia" give start 7 and end 10, so
			// characters 7 to 9 turn black.
			int startPos = disease.getName().toLowerCase().indexOf(searchQuery);
			int endPos = startPos + searchQuery.length();

			Spannable spanText = Spannable.Factory.getInstance().newSpannable(holder.nameView.getText());
			spanText.setSpan(new ForegroundColorSpan(Color.BLACK), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			holder.nameView.setText(spanText);
		}

		// The button's enabled state stands for added, so enabled means the disease is added.
		if(disease.isDiseaseAdded()){
			holder.addButton.setEnabled(true);
		}
		else{
			holder.addButton.setEnabled(false);
		}

		if(selectedDiseases!=null){

			// Any disease whose id matches an entry of selectedDiseases is forced to added, and
			// its flag is set on the shared object. This loop never clears the flag. Entries must
			// be Disease objects, or the cast throws.
			for (int i = 0; i <  selectedDiseases.size(); i++) {
				if (((Disease) (selectedDiseases.get(i))).getId().equals(disease.getId())){
					holder.addButton.setEnabled(true);
					disease.setDiseaseAdded(true);
				}
	}
		}

		holder.container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean present = disease.isDiseaseAdded();
				// The listener gets the full list and the disease's index in it, which can differ
				// from the row position while a filter is active. indexOf returns -1 if the
				// disease is not in the static list.
				listener.onDiseaseAddRequested((ArrayList<Disease>) DiseaseAdapter.diseases, DiseaseAdapter.diseases.indexOf(disease), disease.getId());

				// The toggle is based on the state read before the listener ran.
				if(!present){
					disease.setDiseaseAdded(true);

					filteredDiseases.get(holder.getAdapterPosition()).setDiseaseAdded(true);
					holder.addButton.setEnabled(true);
				}
				else{
					disease.setDiseaseAdded(false);
					filteredDiseases.get(holder.getAdapterPosition()).setDiseaseAdded(false);
					holder.addButton.setEnabled(false);
				}



			}
		});
	}

	@Override
	public DiseaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.add_test_list_item_symptoms, parent, false);
		return new DiseaseViewHolder(v);
	}

	/**
	 * Takes the new selection and rebinds the row at position, which then shows as added.
	 */
	public void updateSelection(ArrayList selectedDiseases, int position) {
		// The list reference is kept, so entries the caller adds later count on the next bind.
		this.selectedDiseases = selectedDiseases;
		notifyItemChanged(position);
	}

	public void resetDiseaseAdded(List<Disease> diseases,int pos) {
		// Clears the flag by index in the static full list. On the rebind, an entry in
		// selectedDiseases with the same id sets the flag again.
		DiseaseAdapter.diseases.get(pos).setDiseaseAdded(false);
		notifyItemChanged(pos);

	}

	public class DiseaseViewHolder extends RecyclerView.ViewHolder {
		private ConstraintLayout container;
		private TextView nameView;
		private Button addButton;

		public DiseaseViewHolder(View itemView) {
			super(itemView);
			container = itemView.findViewById(R.id.ll_add_test);
			// The name and the button are looked up inside the row container.
			nameView = container.findViewById(R.id.package_name);

			addButton = container.findViewById(R.id.add_icon_button);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		bindDisease((DiseaseViewHolder) holder, position);
	}

}
