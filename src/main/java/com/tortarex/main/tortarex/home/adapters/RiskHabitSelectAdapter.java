/*
 * A single-selection RecyclerView adapter of habits. The selected habit's card gets a colorPrimary
 * stroke and every other card a white one. Selection is kept in two places. Each habit has an
 * isSelected flag, which bindHabit reads to colour the card. selectedPosition is the index the
 * click handler treats as the current choice. A click moves the flag from that index to the
 * clicked habit, rebinds both rows and reports the habit to OnRiskHabitSelectedListener.
 */
package com.tortarex.main.tortarex.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.home.models.RiskHabitResponse;

import java.util.List;

public class RiskHabitSelectAdapter extends RecyclerView.Adapter {

    private Context context;

    private List habits;

    /**
     * Starts at 0, so the first click on another row clears the first habit's flag.
     */
    private int selectedPosition = 0;

    private RiskHabitSelectAdapter.OnRiskHabitSelectedListener listener;

    public RiskHabitSelectAdapter(Context context, List habits, RiskHabitSelectAdapter.OnRiskHabitSelectedListener listener) {
        this.context = context;
        this.habits = habits;
        this.listener = listener;
    }

    @Override
    public RiskHabitSelectAdapter.RiskHabitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.risk_habit_home_item, parent, false);

        return new RiskHabitViewHolder(view);

    }

    public void bindHabit(RiskHabitSelectAdapter.RiskHabitViewHolder holder, int position) {

        // Cast and bind failures are logged and leave the row as it was.
        try {

            final RiskHabitResponse.RiskHabit habit = (RiskHabitResponse.RiskHabit) habits.get(position);
            holder.nameView.setText(habit.name);

            if (habit.isSelected) {

                holder.cardView.setStrokeColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));

            } else {

                holder.cardView.setStrokeColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));

            }

            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        // Clicking the row already selected changes no flags, but it still rebinds
                        // that row and reports the habit again. For example, with 2 selected, a
                        // click on 5 clears habit 2, sets habit 5, rebinds 2 and 5 and stores 5.
                        if (selectedPosition != holder.getAbsoluteAdapterPosition()) {

                            ((RiskHabitResponse.RiskHabit) habits.get(selectedPosition)).isSelected = false;
                            habit.isSelected = true;

                        }

                        // The old index is refreshed before selectedPosition is overwritten,
                        // otherwise its stroke would stay primary.
                        notifyItemChanged(selectedPosition);
                        // The position is read at click time rather than taken from bind time, so
                        // it still holds after rows move.
                        selectedPosition = holder.getAbsoluteAdapterPosition();
                        notifyItemChanged(holder.getAbsoluteAdapterPosition());

                        // Reports the habit captured when the row was bound, and it is skipped if
                        // any earlier step threw.
                        listener.onHabitSelected(habit);

                    } catch (Exception e) {

                        AppUtils.logException(e);

                    }

                }
            });

        } catch (Exception e) {

            AppUtils.logException(e);

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHabit((RiskHabitSelectAdapter.RiskHabitViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {

        return habits == null ? 0 : habits.size();

    }

    public interface OnRiskHabitSelectedListener {
        void onHabitSelected(RiskHabitResponse.RiskHabit selectedHabit);
    }

    public class RiskHabitViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public MaterialCardView cardView;

        public RiskHabitViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txt_risk);
            cardView = itemView.findViewById(R.id.risk_card);
        }
    }

}
