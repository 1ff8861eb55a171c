/*
 * Shows a list of specialities, each row a name with a checkbox, and keeps each item's checked
 * flag in step with what the user taps. onCreateViewHolder inflates a row, and the holder looks up
 * its three views. bindSpeciality fills those views from the item at the position and wires two
 * click handlers. Either handler writes the new state into the shared list item and then reports
 * it through OnItemViewClickListener, which the constructing Context must implement.
 */
package com.tortarex.main.tortarex.mydoctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.models.DoctorResponse;

import java.util.List;

public class SpecialityAdapter extends RecyclerView.Adapter {
    private List<DoctorResponse.Doctor.Speciality> specialities;

    private OnItemViewClickListener listener;
    private Context context;

    /**
     * The Context doubles as the listener. Construction fails with a RuntimeException when the
     * Context does not implement OnItemViewClickListener, so every adapter that exists has a
     * listener.
     */
    public SpecialityAdapter(Context context, List<DoctorResponse.Doctor.Speciality> specialities) {
        this.specialities = specialities;
        this.context = context;
        if (context instanceof OnItemViewClickListener) {
            listener = (OnItemViewClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnItemViewClickListener");
        }
    }

    @Override
    public SpecialityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.view_speciality_item, parent, false);
        return new SpecialityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindSpeciality((SpecialityViewHolder) holder, position);

    }

    public void bindSpeciality(final SpecialityViewHolder holder, final int position) {
        final DoctorResponse.Doctor.Speciality item = specialities.get(position);
        holder.textView.setText(item.getName());
        // Rows are recycled, so visibility and checked state are reset from the model on each bind
        // rather than kept from the previous item.
        holder.checkBox.setVisibility(View.VISIBLE);
        holder.checkBox.setChecked(item.isChecked());
        // A tap on the row outside the checkbox does not toggle the box, so this handler flips it
        // first (checked becomes unchecked and the reverse). It then writes the new value to the
        // model and the listener.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideSoftKeyboard(v);
                if (listener != null) {
                    if (holder.checkBox.isChecked()) {
                        holder.checkBox.setChecked(false);
                    } else {
                        holder.checkBox.setChecked(true);
                    }
                    specialities.get(position).setChecked(holder.checkBox.isChecked());
                    listener.onSpecialityChecked(specialities.get(position),
                            holder.checkBox.isChecked());
                }
            }
        });

        // A tap on the checkbox has already toggled it by the time this runs, so the handler only
        // copies the current state to the model and the listener without flipping it again.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideSoftKeyboard(view);
                if (listener != null) {
                    specialities.get(position).setChecked(holder.checkBox.isChecked());
                    listener.onSpecialityChecked(specialities.get(position),
                            holder.checkBox.isChecked());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return specialities.size();
    }

    /**
     * The Context passed to the adapter implements this. It receives the item and its new checked
     * state after the model has been updated.
     */
    public interface OnItemViewClickListener {
        void onSpecialityChecked(DoctorResponse.Doctor.Speciality speciality, boolean isChecked);
    }

    public class SpecialityViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private CheckBox checkBox;
        private LinearLayout layout;

        public SpecialityViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text_speciality);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            layout = (LinearLayout) itemView.findViewById(R.id.lly_speciality);
        }
    }

}
