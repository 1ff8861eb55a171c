/*
 * Shows one category's risk habits as a vertical list and reports a tapped habit to the host
 * activity. newInstance packs the habit list and the category into the fragment arguments, and
 * onCreate reads them back into fields. onCreateView hands the list to a RiskHabitAdapter inside a
 * RecyclerView. onAttach requires the host to implement OnRiskHabitCatalogFragListener and keeps
 * it until onDetach. A tap sends the adapter's list, the tapped position and the stored category
 * to that listener.
 */
package com.tortarex.main.tortarex.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.RecyclerItemClickListener;
import com.tortarex.main.tortarex.home.adapters.RiskHabitAdapter;

import java.util.ArrayList;
import java.util.List;

public class RiskHabitCatalogFragment extends Fragment {

    private int mColumnCount = 3;
    private OnRiskHabitCatalogFragListener mListener;
    /**
     * Filled from the arguments in onCreate and passed to the adapter as is; it stays null if the
     * fragment was built without arguments.
     */
    private List habits;
    /**
     * Forwarded unchanged with every selection, so the listener knows which category the position
     * belongs to.
     */
    private String category;

    /**
     * Mandatory constructor for instantiating the fragment.
     */
    public RiskHabitCatalogFragment() {
    }

    /**
     * The habit list is cast to ArrayList, so any other List type throws ClassCastException here.
     */
    public static RiskHabitCatalogFragment newInstance(List habits, String category) {
        RiskHabitCatalogFragment fragment = new RiskHabitCatalogFragment();
        Bundle args = new Bundle();
        // The keys "param1" and "param2" must match the ones onCreate reads; a parcelable list
        // also needs every element to be Parcelable.
        args.putParcelableArrayList("param1", (ArrayList) habits);
        args.putString("param2", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the callback makes attaching fail at once, instead of
        // failing later on the first tap.
        if (context instanceof OnRiskHabitCatalogFragListener) {
            mListener = (OnRiskHabitCatalogFragListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnRiskHabitCatalogFragListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was not built through newInstance, and then
        // both fields stay null.
        if (getArguments() != null) {
            habits = getArguments().getParcelableArrayList("param1");
            category = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = null;
        // Any failure while inflating or wiring the list is logged, and the method returns null,
        // so the fragment shows no view.
        try {

            view = inflater.inflate(R.layout.fragment_risk_habit_catalog, container, false);

            RecyclerView mRecyclerView = view.findViewById(R.id.list);
            mRecyclerView.setHasFixedSize(true);
            Context context = mRecyclerView.getContext();
            LinearLayoutManager mLayoutManager =
                    new LinearLayoutManager(context);
            mRecyclerView.setLayoutManager(mLayoutManager);

            // requireActivity throws when the fragment is not attached, and that exception also
            // ends in the catch below.
            RiskHabitAdapter adapter = new RiskHabitAdapter(requireActivity(), habits);
            mRecyclerView.setAdapter(adapter);

            mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {


                @Override
                public void onItemClick(View view, int position) {

                    // A position of -1 is skipped, so only taps that map to a row reach the
                    // listener.
                    if (position != -1) {

                        // The list sent is the adapter's own list, not the habits field, so the
                        // position indexes the same list that was drawn.
                        mListener.onHabitSelected(adapter.getHabits(), position, category);

                    }

                }
            }));

        } catch (Exception e) {

            AppUtils.logException(e);
            return null;

        }

        return view;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference here means the fragment no longer holds the activity once it is
        // detached.
        mListener = null;
    }


    public interface OnRiskHabitCatalogFragListener {
        void onHabitSelected(List habits, int position, String category);
    }
}
