/*
 * Bottom sheet that lets the user pick a daily step goal from a three-column grid of StepsGoal
 * cards passed in through the fragment arguments. It reports to its parent fragment when it has
 * one, and otherwise to the host activity. The adapter keeps one selected card, reports each newly
 * selected goal through onGoalSelected and shows that goal's message. The Set Goal button then
 * calls onGoalSet and dismisses, so the listener already holds the selection when onGoalSet
 * arrives.
 */
package com.tortarex.main.tortarex.googlefit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.UniformSpacingDecoration;
import com.tortarex.main.tortarex.googlefit.models.StepsGoal;

import java.util.ArrayList;

public class StepsGoalDialog extends BottomSheetDialogFragment {

    private static final String ARG_GOAL_LIST = "steps_goal_list";
    /**
     * Resolved in onAttach and cleared in onDetach; the adapter and the Set Goal button both call
     * it.
     */
    private OnGoalSelectedListener listener;
    /**
     * Set in onCreateView, before onViewCreated attaches the adapter that writes goal messages
     * into it.
     */
    private TextView messageView;

    public StepsGoalDialog() {
    }

    @SuppressWarnings("unused")
    public static StepsGoalDialog newInstance(ArrayList goalList) {
        final StepsGoalDialog fragment = new StepsGoalDialog();
        final Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_GOAL_LIST, goalList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the chosen parent or context does not implement
        // OnGoalSelectedListener.
        final Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            listener = (OnGoalSelectedListener) parentFragment;
        } else {
            listener = (OnGoalSelectedListener) context;
        }
    }

    @Override
    public View onCreateView
            (LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_goalitem_list_dialog, container, false);
        view.findViewById(R.id.set_goal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.trackScreenEvent(getContext(),
                        "user selects a goal and clicks on \"Set Goal\"",
                        "step_count_select_goal_set",
                        "StepCount");
                // Reported before dismiss, while the listener is still attached.
                listener.onGoalSet();
                dismiss();
            }
        });
        messageView = (TextView) view.findViewById(R.id.message);
        return view;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 3);
        recyclerView.addItemDecoration(new UniformSpacingDecoration(recyclerView.getContext(), R.dimen.item_offset));
        // getArguments is non-null only when the dialog was built through newInstance.
        recyclerView.setAdapter(new GoalAdapter(getArguments().getParcelableArrayList(ARG_GOAL_LIST)));
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * The item layout's root must be a CardView, because it is cast directly.
     */
    private class GoalViewHolder extends RecyclerView.ViewHolder {

        final CardView card;
        final TextView stepsText;

        public GoalViewHolder(View itemView) {
            super(itemView);
            card = (CardView) itemView;
            stepsText = itemView.findViewById(R.id.number_of_steps);
        }
    }

    private class GoalAdapter extends RecyclerView.Adapter {

        private ArrayList goals;
        /**
         * selectedCard and selectedPosition together mark the highlighted card; a null card means
         * nothing is selected yet.
         */
        private CardView selectedCard = null;
        private int selectedPosition = 0;

        GoalAdapter(ArrayList goals) {
            this.goals = goals;
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty grid.
            if (goals == null) {
                return 0;
            } else {
                return goals.size();
            }
        }

        public void bindGoal(final GoalViewHolder holder, final int position) {
            final StepsGoal stepsGoal = (StepsGoal) goals.get(position);
            holder.stepsText.setText(String.valueOf(stepsGoal.getNoOfSteps()));
            // The adapter position is stored on the card so the click handler can read it back as
            // an Integer.
            holder.card.setTag(holder.getAdapterPosition());
            stepsGoal.isSelected();
            holder.card.setSelected(stepsGoal.isSelected());
            // While nothing is selected, the first bound goal already flagged selected becomes the
            // selection and is reported, so opening the dialog passes the preselected goal to the
            // listener.
            if (stepsGoal.isSelected() && selectedCard == null) {
                selectedCard = holder.card;
                selectedPosition = holder.getAdapterPosition();
                messageView.setText(stepsGoal.getMessage());
                holder.card.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                listener.onGoalSelected(goals, holder.getAdapterPosition());
            }
            holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.trackScreenEvent(getContext(),
                            "user selects a goal in bottom screen",
                            "step_count_select_goal",
                            "StepCount");
                    final CardView newSelectedCard = (CardView) v;
                    final int position = (Integer) newSelectedCard.getTag();
                    // First selection: flip this goal's flag, highlight it, report it and show its
                    // message.
                    if (selectedCard == null) {
                        selectedCard = newSelectedCard;
                        selectedPosition = position;
                        holder.card.setSelected(!stepsGoal.isSelected());
                        stepsGoal.setSelected(!stepsGoal.isSelected());
                        selectedCard.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                        listener.onGoalSelected(goals, position);
                        messageView.setText(stepsGoal.getMessage());
                    } else {
                        // Tapping the card that is already selected changes nothing.
                        if (position == selectedPosition) {
                            //do nothing
                        } else {
                            selectedCard.setSelected(false);
                            ((StepsGoal) goals.get(selectedPosition)).setSelected(false);
                            // Cleared first so the toggles below always end at true; without this,
                            // a goal already flagged true would be turned off.
                            stepsGoal.setSelected(false);
                            selectedCard.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));

                            selectedCard = newSelectedCard;
                            selectedPosition = position;
                            holder.card.setSelected(!stepsGoal.isSelected());
                            stepsGoal.setSelected(!stepsGoal.isSelected());
                            selectedCard.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                            listener.onGoalSelected(goals, position);
                            messageView.setText(stepsGoal.getMessage());
                        }
                    }
                }
            });
        }

        @Override
        public GoalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_goalitem_list_dialog_item, parent, false);
            return new GoalViewHolder(root);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final GoalViewHolder goalHolder = (GoalViewHolder) holder;
            bindGoal(goalHolder, position);
        }


    }


    /**
     * Implemented by the parent fragment or the host activity: onGoalSelected for each selection,
     * onGoalSet when the user confirms.
     */
    public interface OnGoalSelectedListener {
        void onGoalSelected(ArrayList goalList, int position);

        void onGoalSet();
    }
}
