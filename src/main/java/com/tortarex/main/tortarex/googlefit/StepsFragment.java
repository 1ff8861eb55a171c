/*
 * Shows today's steps, calories and distance from Health Connect around a circular goal progress
 * view, and lets the user change the daily step goal. onCreate gets the application's Health
 * Connect manager and builds a view model from it. onCreateView binds the views, prints today's
 * weekday and date, and loads the stored goal. Each onResume checks three Health Connect
 * permissions separately, fetching a value when one is granted and showing zero when it is not.
 * Fetched steps update totalSteps, the progress bar and a goal-achieved check that runs once per
 * day. Goal changes come from StepsGoalDialog in two calls: onGoalSelected keeps the chosen number
 * and onGoalSet saves and shows it.
 */
package com.tortarex.main.tortarex.googlefit;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.googlefit.healthConnect.HealthConnectViewModel;
import com.tortarex.main.tortarex.googlefit.healthConnect.HealthConnectViewModelFactory;
import com.tortarex.main.tortarex.googlefit.healthConnect.data.HealthConnectManager;
import com.tortarex.main.tortarex.googlefit.models.PermissionCheckCallback;
import com.tortarex.main.tortarex.googlefit.models.StepsGoal;
import com.tortarex.main.tortarex.googlefit.utils.GoogleFitUtils;
import com.tortarex.main.tortarex.googlefit.utils.HealthConnectHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import kotlin.Unit;

/**
 * Implements the dialog's listener so a child StepsGoalDialog can pass goal choices back; the host
 * activity must also implement OnStepsFragmentListener.
 */
public class StepsFragment extends Fragment implements StepsGoalDialog.OnGoalSelectedListener {

    /**
     * Set in initViewModel, and stays null if repository lookup or view model creation throws.
     */
    public HealthConnectViewModel healthConnectViewModel;
    HealthConnectManager repository;
    private static final String TAG = "j";
    /**
     * Last step count delivered by showSteps, 0 until the first fetch; read by the progress bar
     * and the goal check.
     */
    private long totalSteps;
    /**
     * Default used when no goal is stored; replaced by the stored goal in onCreateView and by each
     * onGoalSelected call.
     */
    private int stepsGoal = 10000;
    private CircularProgressBar progressBar;
    private TextView stepsTextView, goalTextView, caloriesTextView, distanceTextView, activeTimeTextView, dotComTextView;
    private LinearLayout stepsLayout, trophyLayout;
    private OnStepsFragmentListener listener;
    private TextView dayTextView, dateTextView;
    /**
     * Created in onCreate; onPause clears everything posted to it.
     */
    private Handler handler;
    /**
     * Last goal list handed over by the dialog in onGoalSelected.
     */
    private ArrayList goalList;

    public StepsFragment() {
    }

    public static StepsFragment newInstance() {
        return new StepsFragment();
    }

    /**
     * The goal counts as reached when totalSteps >= stepsGoal. Today's "dd MMM" string is stored
     * under steps_goal_achieved so the celebration screen opens at most once per stored date.
     * Example: goal 10000, 10250 steps, stored "02 Mar", today "03 Mar": it stores "03 Mar", dims
     * the steps, shows the trophy and starts StepsGoalAchievedActivity; a later update the same
     * day matches the stored date and takes the else branch. The pattern has no year, so the same
     * date a year later also matches.
     */
    private void checkStepsGoalAchieved() {
        final String storedGoalAchievementDate = AppPreferences.getInstance().getStoredString(getActivity(), "steps_goal_achieved");
        final Calendar rightNow = Calendar.getInstance();
        // If formatting throws, date stays empty and that empty string is what gets compared and
        // stored.
        String date = "";
        try {
            date = new SimpleDateFormat("dd MMM").format(rightNow.getTime());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        // A null stored value means no achievement was ever recorded; the date match ignores case.
        if ((stepsGoal - totalSteps) <= 0 && (storedGoalAchievementDate == null || !(date.equalsIgnoreCase(storedGoalAchievementDate)))) {
            AppPreferences.getInstance().putStringValue(getActivity(), "steps_goal_achieved", date);
            stepsLayout.setAlpha(0.3f);
            trophyLayout.setVisibility(View.VISIBLE);
            startActivity(new Intent(getActivity(), StepsGoalAchievedActivity.class));
        } else {
            stepsLayout.setAlpha(1);
            trophyLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onGoalSet() {
        // Saves the goal that onGoalSelected last put in stepsGoal; the dialog calls
        // onGoalSelected before this, when a card is tapped or when a preselected card is bound.
        AppPreferences.getInstance().putInt(getActivity(), "steps_goal", stepsGoal);
        goalTextView.setText(stepsGoal + " " + getString(R.string.steps));
        ((TextView) trophyLayout.findViewById(R.id.goal_achieved_steps)).setText(stepsGoal + " " + getString(R.string.steps));
        // The bar is redrawn against the new goal, e.g. 4000 steps with a goal of 8000 gives 50.
        progressBar.setProgress(calculateProgress(totalSteps, stepsGoal));
    }

    @Override
    public void onGoalSelected(ArrayList goalList, int position) {
        final StepsGoal selectedGoal = (StepsGoal) goalList.get(position);
        stepsGoal = selectedGoal.getNoOfSteps();
        this.goalList = goalList;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnStepsFragmentListener) {
            listener = (OnStepsFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnStepsFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-argument Handler binds to the looper of the calling thread, which for onCreate is
        // the main thread.
        handler = new Handler();
        initRepository();
    }

    private void initRepository() {
        // The application must be a TortarexApplication. Any exception is logged and leaves
        // repository and the view model unset; initViewModel runs only after repository is
        // assigned.
        try {
            TortarexApplication application = (TortarexApplication) requireActivity().getApplication();
            repository = application.getHealthConnectHelper();
            initViewModel();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_steps, container, false);
        dayTextView = view.findViewById(R.id.day);
        dateTextView = view.findViewById(R.id.date);
        // "E" gives the short weekday name in the default locale.
        DateFormat sdf = new SimpleDateFormat("E");
        Calendar rightNow = Calendar.getInstance();
        String suffix = AppUtils.ordinalSuffix(rightNow.get(Calendar.DAY_OF_MONTH));
        // The ordinal suffix is quoted so SimpleDateFormat prints it literally instead of reading
        // its letters as pattern fields; the leading space is part of the output.
        DateFormat sdf1 = new SimpleDateFormat(" d'" + suffix + "' MMM");
        dateTextView.setText(sdf1.format(rightNow.getTime()));

        dayTextView.setText(sdf.format(rightNow.getTime()));
        view.findViewById(R.id.edit_goal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.trackScreenEvent(getContext(),
                        "user clicks on \"Set your goal or Edit Goal\"",
                        "step_count_edit_goal_click",
                        "StepCount");
                // Shown through the child fragment manager so the dialog's getParentFragment
                // returns this fragment and it reports goals here.
                final StepsGoalDialog stepsGoalDialog = StepsGoalDialog.newInstance(GoogleFitUtils.getStepsGoals(getActivity()));
                stepsGoalDialog.show(getChildFragmentManager(), stepsGoalDialog.getTag());
            }
        });

        final FrameLayout circleLayout = view.findViewById(R.id.circle_progress_layout);
        progressBar = circleLayout.findViewById(R.id.circle_progress);
        stepsLayout = circleLayout.findViewById(R.id.circle_steps_layout);
        stepsTextView = stepsLayout.findViewById(R.id.todays_steps);
        goalTextView = stepsLayout.findViewById(R.id.steps_goal);
        trophyLayout = circleLayout.findViewById(R.id.circle_trophy_layout);
        final TextView trophyTextView = trophyLayout.findViewById(R.id.goal_achieved_steps);

        final LinearLayout caloriesLayout = view.findViewById(R.id.calories_layout);
        caloriesTextView = caloriesLayout.findViewById(R.id.todays_cal);

        final LinearLayout distanceLayout = view.findViewById(R.id.distance_layout);
        distanceTextView = distanceLayout.findViewById(R.id.todays_distance);

        activeTimeTextView = view.findViewById(R.id.todays_active_time);

        view.findViewById(R.id.camera_screenshot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is made visible before the view is handed to the host.
                dotComTextView.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onScreenshotInteraction(dotComTextView);
                }
            }
        });

        caloriesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(getActivity(), StepsGraphActivity.class);
                // graph_type 2 opens the calories graph; the distance card below passes 3.
                intent.putExtra("graph_type", 2);
                startActivity(intent);
            }
        });

        distanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(getActivity(), StepsGraphActivity.class);
                intent.putExtra("graph_type", 3);
                startActivity(intent);
            }
        });

        final ImageView graphImageView = view.findViewById(R.id.graph);
        // The flip animator plays once for 1000 ms on the graph icon each time the view is
        // created.
        final ObjectAnimator anim = (ObjectAnimator) AnimatorInflater.loadAnimator(getActivity(), R.animator.flip);
        anim.setTarget(graphImageView);
        anim.setDuration(1000);
        anim.start();

        graphImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGraphClicked();
                }
            }
        });

        // -1 is treated as no stored goal; in that case the default is written back so later reads
        // find a value.
        final int storedStepsGoal = AppPreferences.getInstance().getInt(getActivity(), "steps_goal");
        if (storedStepsGoal != -1) {
            stepsGoal = storedStepsGoal;
        } else {
            AppPreferences.getInstance().putInt(getActivity(), "steps_goal", stepsGoal);
        }

        goalTextView.setText(stepsGoal + " " + getString(R.string.steps));
        trophyTextView.setText(stepsGoal + " " + getString(R.string.steps));

        dotComTextView = view.findViewById(R.id.tortarex_dot_com);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseResources();
        // A null token matches every callback and message, so the queue is emptied.
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onResume() {
        super.onResume();



        // Health Connect is queried only on API 26 and above; below that the value views keep
        // their layout text.
        if (Build.VERSION.SDK_INT >= 26) {
            com.tortarex.main.tortarex.utils.AppUtils.Companion helper = com.tortarex.main.tortarex.utils.AppUtils.Companion;
            // Each of the three checks runs independently, and its callback either fetches the
            // value or shows zero.
            helper.checkHealthConnectPermission(requireActivity(), helper.getFirstHealthPermission(),
                    new PermissionCheckCallback() {
                        @Override
                        public void onResult(String result, boolean isGranted) {
                            try {
                                if (isGranted){
                                    fetchSteps();
                                }
                                else stepsTextView.setText(String.valueOf(0));
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    });
            helper.checkHealthConnectPermission(requireActivity(), helper.getSecondHealthPermission(),
                    new PermissionCheckCallback() {
                        @Override
                        public void onResult(String result, boolean isGranted) {
                            try {
                                if(isGranted) fetchCalories();
                                else caloriesTextView.setText(String.format(Locale.ENGLISH,"%.2f",0.0));
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    });

            helper.checkHealthConnectPermission(requireActivity(), helper.getThirdHealthPermission(),
                    new PermissionCheckCallback() {
                        @Override
                        public void onResult(String result, boolean isGranted) {
                            try {
                                if(isGranted) fetchDistance();
                                else distanceTextView.setText(String.format(Locale.ENGLISH,"%.2f",0.0));
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    });

        }
    }

    /**
     * Float division then truncation: 2500 of 10000 gives 25, and 12000 of 10000 gives 120 because
     * nothing caps it. With a goal of 0 the quotient is Infinity, which casts to
     * Integer.MAX_VALUE, or NaN when the value is also 0, which casts to 0.
     */
    public int calculateProgress(float value, float goal) {
        return (int) ((value / goal) * 100);
    }

    /**
     * The helper delivers the result asynchronously through the lambda, which forwards it to the
     * matching show method.
     */
    private void fetchCalories(){
        HealthConnectHelper.fetchTotalCalories(
                requireActivity(),
                calories -> this.showCalories(calories)
        );
    }

    private void fetchDistance(){
        HealthConnectHelper.fetchTotalDistance(
                requireActivity(),
                distance -> this.showDistance(distance)
        );
    }

    private void fetchSteps(){
        HealthConnectHelper.fetchTotalSteps(
                requireActivity(),
                steps -> this.showSteps(steps)
        );
    }


    private void releaseResources(){

    }

    /**
     * Returns Unit so it fits the callback type the fetch helper takes, and updates the count, the
     * progress and the daily goal check in that order.
     */
    private Unit showSteps(Integer steps) {


        // Unboxing a null count throws a NullPointerException, which this method does not catch.
        final long total = (long) steps;

        DebugLog.info(TAG, "readTodaysSteps() -> Total steps: " + total);
        totalSteps = total;
        stepsTextView.setText(String.valueOf(totalSteps));
        progressBar.setProgress(calculateProgress(totalSteps, stepsGoal));

        checkStepsGoalAchieved();

        return null;
    }

    private Unit showDistance(Float distance) {
        try {
            float totalDistance =  distance;
            DebugLog.debug("tottal_dis", "" + totalDistance);
            // Fades the value in to full opacity over 100 ms after a 500 ms delay.
            ViewCompat.animate(distanceTextView).alpha(1f).setDuration(100).setStartDelay(500).setInterpolator(new DecelerateInterpolator()).start();
            // An English locale keeps a dot as the decimal separator; 3.456 prints as "3.46".
            distanceTextView.setText(String.format(Locale.ENGLISH, "%.2f", totalDistance));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    private Unit showCalories(Float calories) {
        try {
            float totalCalories = calories ;
            DebugLog.debug("calorie_count", "" + totalCalories);
            ViewCompat.animate(caloriesTextView).alpha(1f).setDuration(100).setStartDelay(500).setInterpolator(new DecelerateInterpolator()).start();
            caloriesTextView.setText(String.format(Locale.ENGLISH, "%.2f", totalCalories));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    private void initViewModel(){
        try{
            final HealthConnectViewModelFactory factory = new HealthConnectViewModelFactory(repository);
            // The provider is scoped to this fragment, so it returns the same view model for as
            // long as the fragment's view model store lives; the factory supplies repository.
            healthConnectViewModel = new ViewModelProvider(this, factory).get(HealthConnectViewModel.class);
        } catch (Exception e){
            AppUtils.logException(e);
        }
    }

    /**
     * Callbacks the host activity must provide: opening the graph, and taking a screenshot that
     * includes the given view.
     */
    public interface OnStepsFragmentListener {
        void onGraphClicked();

        void onScreenshotInteraction(View view);
    }

}
