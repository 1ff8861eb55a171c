/*
 * A list adapter with exactly one row, which holds a gender switch, an age range bar and an apply
 * button, and which reports the chosen filter. getView inflates the row, or reuses it through the
 * view holder tag. It sets the switch and icon tints from the gender field, loads the stored ages
 * into a 5–99 range bar, and attaches listeners. The switch, the two icons and the range bar keep
 * the gender, minAge and maxAge fields up to date, and the apply button hands the switch state and
 * both ages to OnGenderAgeFilterListener. An unchecked switch means "M" and a checked one means
 * "F".
 */
package com.tortarex.main.tortarex.home.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.ImageViewCompat;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.RangeSeekBar;

public class GenderAgeFilterAdapter extends BaseAdapter {

    private final Context context;
    private LayoutInflater inflater;

    /**
     * Compared case-insensitively with "M" and "F". Any other value, null included, leaves the
     * switch and the tints as the inflated or reused row already has them.
     */
    private String gender;
    private OnGenderAgeFilterListener listener;

    /**
     * Both ages outlive a single getView call and are loaded back into the bar each time, so the
     * last range the user picked survives a rebind.
     */
    private int minAge;
    private int maxAge;

    //Constructor to initialize values
    public GenderAgeFilterAdapter(Context context, OnGenderAgeFilterListener listener,
                                  String gender, int minAge, int maxAge) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.gender = gender;
        this.listener = listener;
    }

    @Override
    public int getCount() {

        // The whole filter is a single item, so the list always has one row.
        return 1;

    }

    @Override
    public Object getItem(int position) {

        return position;

    }

    @Override
    public long getItemId(int position) {

        return 0;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final GenderAgeViewHolder holder;

        if (convertView == null) {

            // Inflating with a null parent drops the layout_* attributes on the layout's root
            // view.
            convertView = inflater.inflate(R.layout.gender_age_filter, null);
            // The holder builds the range bar, so reusing a tagged view avoids adding a second bar
            // to the container.
            holder = new GenderAgeViewHolder(convertView, context);
            convertView.setTag(holder);

        } else {

            holder = (GenderAgeViewHolder) convertView.getTag();

        }

        // The selected side gets text_secondary_new and the other side text_quaternary_new. For
        // example, "m" leaves the switch unchecked with the male icon highlighted.
        if ("M".equalsIgnoreCase(gender)) {

            holder.genderSwitch.setChecked(false);
            ImageViewCompat.setImageTintList(holder.femaleIcon, ColorStateList.valueOf(context.getResources().getColor(R.color.text_quaternary_new)));
            ImageViewCompat.setImageTintList(holder.maleIcon, ColorStateList.valueOf(context.getResources().getColor(R.color.text_secondary_new)));

        } else if ("F".equalsIgnoreCase(gender)) {

            holder.genderSwitch.setChecked(true);
            ImageViewCompat.setImageTintList(holder.femaleIcon, ColorStateList.valueOf(context.getResources().getColor(R.color.text_secondary_new)));
            ImageViewCompat.setImageTintList(holder.maleIcon, ColorStateList.valueOf(context.getResources().getColor(R.color.text_quaternary_new)));

        }

        final GenderAgeViewHolder viewHolder = holder;

        // The gender field follows the switch. Checking it sets "F" and unchecking it sets "M",
        // and the tints repeat the same mapping as above.
        holder.genderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                gender = isChecked ? "F" : "M";

                if (!isChecked) {

                    ImageViewCompat.setImageTintList(viewHolder.femaleIcon, ColorStateList.valueOf(context.getResources().getColor(R.color.text_quaternary_new)));
                    ImageViewCompat.setImageTintList(viewHolder.maleIcon, ColorStateList.valueOf(context.getResources().getColor(R.color.text_secondary_new)));

                } else {

                    ImageViewCompat.setImageTintList(viewHolder.femaleIcon, ColorStateList.valueOf(context.getResources().getColor(R.color.text_secondary_new)));
                    ImageViewCompat.setImageTintList(viewHolder.maleIcon, ColorStateList.valueOf(context.getResources().getColor(R.color.text_quaternary_new)));

                }

            }
        });

        // Acts only while female is selected. It retints, then unchecks the switch, and the switch
        // listener then sets gender to "M". A tap while male is already selected does nothing.
        holder.maleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (viewHolder.genderSwitch.isChecked()) {

                    ImageViewCompat.setImageTintList(viewHolder.femaleIcon, ColorStateList.valueOf(context.getResources().getColor(R.color.text_quaternary_new)));
                    ImageViewCompat.setImageTintList(viewHolder.maleIcon, ColorStateList.valueOf(context.getResources().getColor(R.color.text_secondary_new)));

                    viewHolder.genderSwitch.setChecked(!viewHolder.genderSwitch.isChecked());

                }

            }
        });

        // Mirror of the male icon: it acts only while male is selected, and checking the switch
        // makes the listener set "F".
        holder.femaleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!viewHolder.genderSwitch.isChecked()) {

                    ImageViewCompat.setImageTintList(viewHolder.femaleIcon, ColorStateList.valueOf(context.getResources().getColor(R.color.text_secondary_new)));
                    ImageViewCompat.setImageTintList(viewHolder.maleIcon, ColorStateList.valueOf(context.getResources().getColor(R.color.text_quaternary_new)));

                    viewHolder.genderSwitch.setChecked(!viewHolder.genderSwitch.isChecked());

                }

            }
        });

        // The bounds are set before the selected values so that those values are applied against a
        // 5 to 99 range.
        holder.ageRangeBar.setRangeValues(5, 99);

        holder.ageRangeBar.setSelectedMinValue(minAge);
        holder.ageRangeBar.setSelectedMaxValue(maxAge);

        holder.ageRangeBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {

                // The cast assumes the bar reports Integer values, in line with the int bounds it
                // was given.
                onAgeRangeChanged(bar, (Integer) minValue, (Integer) maxValue);

            }

            public void onAgeRangeChanged(RangeSeekBar bar, Integer minValue, Integer maxValue) {

                minAge = minValue;
                maxAge = maxValue;

            }
        });

        holder.applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The gender is read from the switch, which the switch listener keeps in step with
                // the gender field. For example, a checked switch and a range of 18 to 40 sends
                // ("F", 18, 40).
                listener.onFilterApplied(viewHolder.genderSwitch.isChecked() ? "F" : "M", minAge, maxAge);

            }
        });

        return convertView;

    }

    public interface OnGenderAgeFilterListener {
        void onFilterApplied(String gender, int minAge, int maxAge);
    }

    static public class GenderAgeViewHolder {

        ImageView maleIcon, femaleIcon;
        SwitchCompat genderSwitch;
        LinearLayout ageRangeContainer;
        RangeSeekBar ageRangeBar;
        Button applyButton;

        GenderAgeViewHolder(View view, Context context) {

            maleIcon = view.findViewById(R.id.male_icon);
            genderSwitch = view.findViewById(R.id.gender_switch);
            femaleIcon = view.findViewById(R.id.female_icon);
            ageRangeContainer = view.findViewById(R.id.age_range_container);

            // The range bar is built in code and added to the container once per inflated row.
            ageRangeBar = new RangeSeekBar(context);

            ageRangeContainer.addView(ageRangeBar);

            applyButton = view.findViewById(R.id.apply);

        }


    }

}
