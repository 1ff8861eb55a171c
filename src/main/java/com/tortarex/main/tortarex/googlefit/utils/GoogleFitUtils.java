package com.tortarex.main.tortarex.googlefit.utils;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.googlefit.models.StepsGoal;

import java.util.ArrayList;

/**
 * Offers static helpers that convert dp and sp to pixels through the display metrics and build the
 * Fitness options requesting step, distance and calorie data types. Another helper produces a
 * fixed list of step goals with the saved goal marked selected. getStepsGoals reads the
 * "steps_goal" preference and may also write it, storing 10000 when none is saved.
 */
public abstract class GoogleFitUtils {

    public static float dpToPx(Resources resources, float dp) {
        // Adds 0.5 so that a caller truncating to int gets the nearest pixel. For example, 1 dp at
        // density 2.75 gives 3.25, which truncates to 3 rather than 2.
        return dp * resources.getDisplayMetrics().density + 0.5f;
    }

    public static float spToPx(Resources resources, float sp) {
        // Uses scaledDensity, which also reflects the user's font size setting, and adds no
        // rounding offset.
        return sp * resources.getDisplayMetrics().scaledDensity;
    }

    public static FitnessOptions buildFitnessOptions() {
        return FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE)
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .addDataType(DataType.TYPE_DISTANCE_DELTA)
                .addDataType(DataType.TYPE_DISTANCE_CUMULATIVE)
                .addDataType(DataType.AGGREGATE_CALORIES_EXPENDED)
                .addDataType(DataType.TYPE_CALORIES_EXPENDED)
                .build();
    }

    public static ArrayList getStepsGoals(Context context) {
        ArrayList<StepsGoal> stepsGoals = new ArrayList<>();
        stepsGoals.add(new StepsGoal(2000, false, context.getString(R.string.beginner)));
        stepsGoals.add(new StepsGoal(5000, false, context.getString(R.string.intermediate)));
        stepsGoals.add(new StepsGoal(10000, false, context.getString(R.string.who_recommended)));
        stepsGoals.add(new StepsGoal(12000, false, context.getString(R.string.highly_active)));
        stepsGoals.add(new StepsGoal(15000, false, context.getString(R.string.crazy)));
        stepsGoals.add(new StepsGoal(20000, false, context.getString(R.string.crazy)));

        int savedStepsGoal = AppPreferences.getInstance().getInt(context, "steps_goal");
        // A stored value of -1 is taken as no saved goal. A stored value matching none of the six
        // counts leaves every goal unselected.
        if (savedStepsGoal != -1) {
            for (int i = 0; i < stepsGoals.size(); i++) {
                if (savedStepsGoal == stepsGoals.get(i).getNoOfSteps()) {
                    stepsGoals.get(i).setSelected(true);
                    break;
                }
            }
        } else {
            // Index 2 is the 10000-step entry, matching the value just saved, so reordering the
            // list above would break this pairing.
            AppPreferences.getInstance().putInt(context, "steps_goal", 10000);
            stepsGoals.get(2).setSelected(true);
        }

        return stepsGoals;
    }

}
