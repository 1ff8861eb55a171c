/*
 * A RecyclerView adapter that shows each habit's name and picture. onCreateViewHolder inflates
 * risk_habit_item, and onBindViewHolder casts the holder and delegates to bindHabit. bindHabit
 * casts the list element to RiskHabitResponse.RiskHabit and loads its image URI through Glide, or
 * a bundled drawable when the URI is empty. getHabits returns the same list reference the
 * constructor received.
 */
package com.tortarex.main.tortarex.home.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.home.models.RiskHabitResponse;

import java.util.List;

public class RiskHabitImageAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * A raw list whose elements must be RiskHabitResponse.RiskHabit or binding throws
     * ClassCastException; null counts as zero items.
     */
    private List habits;

    public RiskHabitImageAdapter(Context context, List habits) {
        this.context = context;
        this.habits = habits;
    }

    public List getHabits() {
        return this.habits;
    }

    @Override
    public RiskHabitImageAdapter.RiskHabitImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.risk_habit_item, parent, false);

        return new RiskHabitImageViewHolder(view);

    }

    public void bindHabit(RiskHabitImageAdapter.RiskHabitImageViewHolder holder, int position) {

        final RiskHabitResponse.RiskHabit habit = (RiskHabitResponse.RiskHabit) habits.get(position);

        holder.nameView.setText(habit.name);

        // TextUtils.isEmpty is true for null as well as "", so both cases fall back to the bundled
        // drawable.
        if (!TextUtils.isEmpty(habit.image)) {

            Glide.with(context)
                    .load(Uri.parse(habit.image))
                    .placeholder(R.drawable.blog_image)
                    .into(holder.imageView);

        } else {

            // Loading the drawable through Glide too replaces any request still pending for a
            // recycled holder's ImageView.
            Glide.with(context)
                    .load(R.drawable.blog_image)
                    .into(holder.imageView);

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHabit((RiskHabitImageAdapter.RiskHabitImageViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {

        // A null list is treated as an empty one.
        return habits == null ? 0 : habits.size();

    }


    public class RiskHabitImageViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView imageView;

        public RiskHabitImageViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txt_risk);
            imageView = itemView.findViewById(R.id.img_risk);
        }
    }

}
