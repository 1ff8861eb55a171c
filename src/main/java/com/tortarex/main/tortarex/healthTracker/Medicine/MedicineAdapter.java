/*
 * Fills one row of new_medicine_item for each medicine: the name passed through AppUtils, an
 * on/off switch, the start date, the dose frequency, and a dosage line with a white-tinted type
 * icon. Items sit in a raw list and are cast to MedicineResponse.Medicine as each row binds. Edit,
 * delete and switch taps all go to one OnMedicineActionListener, which tells them apart by the id
 * of the view it receives. updateData only swaps the list, so the caller must notify the adapter
 * afterwards.
 */
package com.tortarex.main.tortarex.healthTracker.Medicine;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.AppConstants;
import com.tortarex.main.tortarex.models.MedicineResponse;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

public class MedicineAdapter extends RecyclerView.Adapter {
    private static final String LOG_TAG = "b";
    /**
     * The constructor keeps the caller's list object itself, so changes the caller makes to that
     * list show up here after a notify call.
     */
    private ArrayList medicines;
    private Context context;
    /**
     * May be null; taps are then ignored.
     */
    private OnMedicineActionListener listener;

    public MedicineAdapter(Context context, ArrayList medicines) {
        this.medicines = new ArrayList<>();
        this.context = context;
        this.medicines = medicines;
    }

    /**
     * Replaces the list without notifying; the fragment calls notifyDataSetChanged right after.
     */
    public void updateData(MedicineResponse response) {
        medicines = response.getData();
    }

    public void bindItem(MedicineViewHolder holder, final int position) {

        // position indexes the current list, and the click listeners below keep this position and
        // medicine as they were at bind time.
        final MedicineResponse.Medicine medicine = (MedicineResponse.Medicine) medicines.get(position);

        Typeface BOLD = ResourcesCompat.getFont(context, R.font.myriadproregular);
        holder.statusSwitch.setTypeface(BOLD);

        if (medicine != null) {
            holder.medicineName.setText(AppUtils.toLowerCaseWords(medicine.getMedicine_name()));

            // Only the status "0" shows the switch off; any other value shows it on.
            if (medicine.getOnoff_status().equalsIgnoreCase("0")) {
                holder.statusSwitch.setChecked(false);
                holder.statusSwitch.setText(R.string.medication_off);
            } else {
                holder.statusSwitch.setChecked(true);
                holder.statusSwitch.setText(R.string.medication_on);
            }

            // Start dates arrive in ISO form and are shown in display form; a date that fails to
            // parse leaves the label blank.
            try {
                Date date = AppConstants.isoDateFormat.parse(medicine.getMedicine_start());
                holder.startDateText.setText("Start Date: " + AppConstants.displayDateFormat.format(date));
            } catch (ParseException e) {
                holder.startDateText.setText("");
                DebugLog.error(LOG_TAG, e.getMessage());
            }
            // A dosage of 1 reads "( 1 Time <routine> )" and a dosage of 3 reads "( 3 Times
            // <routine> )"; a dosage that isn't a whole number makes parseInt throw.
            if (Integer.parseInt(medicine.getMedicine_dosage()) == 1)
                holder.frequencyText.setText("( " + medicine.getMedicine_dosage() + " Time " + medicine.getRoutine() + " )");
            else
                holder.frequencyText.setText("( " + medicine.getMedicine_dosage() + " Times " + medicine.getRoutine() + " )");

            holder.editButton.setColorFilter(ContextCompat.getColor(context, R.color.white));
            holder.deleteButton.setColorFilter(ContextCompat.getColor(context, R.color.white));

            // Edit and delete both send status false; the listener acts on the view id, not on the
            // flag.
            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMedicineAction(position, medicine, v, false);
                    }
                }
            });

            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMedicineAction(position, medicine, v, false);
                    }
                }
            });

            // A SwitchCompat has already toggled when its click listener runs, so isChecked is the
            // state the user just chose, the opposite of the stored status.
            holder.statusSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMedicineAction(position, medicine, holder.statusSwitch, holder.statusSwitch.isChecked());
                    }
                }
            });

            // Type matching ignores case. Capsule and tablet read as "2 Capsule", syrup adds ML as
            // in "5 ML Syrup", and ointment counts applications the way the frequency line does. A
            // type outside these four sets neither the dosage text nor the icon.
            if (medicine.getMedicine_type().equalsIgnoreCase("Capsule")) {
                holder.dosageText.setText(medicine.getQuantity() + " " + medicine.getMedicine_type());
                holder.typeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unselelected_capsule));
            } else if (medicine.getMedicine_type().equalsIgnoreCase("Tablet")) {
                holder.dosageText.setText(medicine.getQuantity() + " " + medicine.getMedicine_type());
                holder.typeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unselelected_pill));
            } else if (medicine.getMedicine_type().equalsIgnoreCase("Syrup")) {
                holder.dosageText.setText(medicine.getQuantity() + " ML " + medicine.getMedicine_type());
                holder.typeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unselelected_syrup));
            } else if (medicine.getMedicine_type().equalsIgnoreCase("Ointment")) {
                if (Integer.parseInt(medicine.getQuantity()) == 1)
                    holder.dosageText.setText(medicine.getQuantity() + " Time " + medicine.getMedicine_type());
                else
                    holder.dosageText.setText(medicine.getQuantity() + " Times " + medicine.getMedicine_type());
                holder.typeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unselelected_oinment));
            }

            holder.typeIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return medicines.size();
    }

    @Override
    public MedicineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        layout = R.layout.new_medicine_item;

        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new MedicineViewHolder(v);
    }

    public void setListener(OnMedicineActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only MedicineViewHolder instances.
        bindItem((MedicineViewHolder) holder, position);
    }

    public class MedicineViewHolder extends RecyclerView.ViewHolder {
        public TextView medicineName;
        public TextView dosageText;
        public TextView frequencyText;
        private ImageView editButton;
        private ImageView deleteButton;
        private ImageView typeIcon;
        private SwitchCompat statusSwitch;
        public TextView startDateText;

        /**
         * Looks up each child once per inflated row, so rebinding reuses these references.
         */
        public MedicineViewHolder(View view) {
            super(view);
            medicineName = view.findViewById(R.id.txt_medicine_name);
            dosageText = view.findViewById(R.id.txt_dosage);
            frequencyText = view.findViewById(R.id.txt_frequency);
            editButton = view.findViewById(R.id.edit);
            deleteButton = view.findViewById(R.id.delete);
            statusSwitch = view.findViewById(R.id.sw_medication);
            startDateText = view.findViewById(R.id.txt_start_date);
            typeIcon = view.findViewById(R.id.img_type);
        }
    }

    public interface OnMedicineActionListener {
        /**
         * status carries the switch's new checked state; edit and delete always pass false.
         */
        void onMedicineAction(int position, MedicineResponse.Medicine medicine, View view, boolean status);
    }
}
