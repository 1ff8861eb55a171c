/*
 * Builds the steps history screen. A switch toggles between a table panel and a panel of three
 * graph shortcuts, and four range tabs choose 7, 30, 90 or 180 days. Taps on the graph shortcuts
 * go to the host activity through StepsHistoryListener, which the host must implement. A tab tap
 * moves the single selected state, stores its range in days and shows the loader, and onResume
 * also shows the loader.
 */
package com.tortarex.main.tortarex.googlefit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.tortarex.main.tortarex.R;

public class StepsHistoryFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach; the three graph shortcuts call it.
     */
    private StepsHistoryListener listener;
    private FrameLayout tableLayout;
    private LinearLayout tableContainer;
    private FrameLayout valuesLayout;
    private TextView thisWeekTextView;
    private TextView lastMonthTextView;
    private TextView threeMonthsTextView;
    private TextView sixMonthsTextView;
    /**
     * Tracks the one selected tab so the next tap can unselect it.
     */
    private TextView selectedTextView;
    private ProgressBar loader;
    private Context context;
    /**
     * Number of days in the chosen range; the default of 7 matches the tab selected at start.
     */
    private int days = 7;

    public StepsHistoryFragment() {
        // Required empty public constructor
    }

    public static StepsHistoryFragment newInstance() {
        return new StepsHistoryFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Throws unless the host implements StepsHistoryListener.
        if (context instanceof StepsHistoryListener) {
            listener = (StepsHistoryListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_steps_history, container, false);
        final SwitchCompat graphSwitch = (SwitchCompat) view.findViewById(R.id.graph_switch);
        tableLayout = (FrameLayout) view.findViewById(R.id.table_layout);
        valuesLayout = (FrameLayout) view.findViewById(R.id.values_layout);
        loader = (ProgressBar) tableLayout.findViewById(R.id.loader);
        tableContainer = tableLayout.findViewById(R.id.steps_history_table_container);
        graphSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged
                    (CompoundButton buttonView, boolean isChecked) {
                // Checked shows the table; the hidden panel uses GONE so it takes no space.
                if (isChecked) {
                    tableLayout.setVisibility(View.VISIBLE);
                    valuesLayout.setVisibility(View.GONE);
                } else {
                    valuesLayout.setVisibility(View.VISIBLE);
                    tableLayout.setVisibility(View.GONE);
                }
            }
        });

        valuesLayout.findViewById(R.id.calories_graph).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCaloriesGraphSelected();
            }
        });

        valuesLayout.findViewById(R.id.steps_graph).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onStepsGraphSelected();
            }
        });


        valuesLayout.findViewById(R.id.distance_graph).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDistanceGraphSelected();
            }
        });

        thisWeekTextView = (TextView) view.findViewById(R.id.this_week);
        lastMonthTextView = (TextView) view.findViewById(R.id.last_month);
        threeMonthsTextView = (TextView) view.findViewById(R.id.three_months);
        sixMonthsTextView = (TextView) view.findViewById(R.id.six_months);

        // This week starts selected, consistent with days = 7.
        selectedTextView = thisWeekTextView;
        lastMonthTextView.setSelected(false);
        threeMonthsTextView.setSelected(false);
        sixMonthsTextView.setSelected(false);
        thisWeekTextView.setSelected(true);

        thisWeekTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous tab is unselected before the new one is selected; tapping the
                // active tab just selects it again and shows the loader.
                selectedTextView.setSelected(false);
                thisWeekTextView.setSelected(true);
                selectedTextView = thisWeekTextView;
                days = 7;
                loader.setVisibility(View.VISIBLE);
            }
        });

        lastMonthTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTextView.setSelected(false);
                lastMonthTextView.setSelected(true);
                selectedTextView = lastMonthTextView;
                days = 30;
                loader.setVisibility(View.VISIBLE);
            }
        });

        threeMonthsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTextView.setSelected(false);
                threeMonthsTextView.setSelected(true);
                selectedTextView = threeMonthsTextView;
                days = 90;
                loader.setVisibility(View.VISIBLE);
            }
        });

        sixMonthsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTextView.setSelected(false);
                sixMonthsTextView.setSelected(true);
                selectedTextView = sixMonthsTextView;
                days = 180;
                loader.setVisibility(View.VISIBLE);
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loader is shown on every resume, whatever range is selected.
        loader.setVisibility(View.VISIBLE);
    }


    /**
     * Host callbacks for opening the steps, calories or distance graph.
     */
    public interface StepsHistoryListener {

        void onStepsGraphSelected();

        void onCaloriesGraphSelected();

        void onDistanceGraphSelected();
    }

}
