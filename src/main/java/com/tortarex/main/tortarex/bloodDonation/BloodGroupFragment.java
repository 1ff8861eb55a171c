/*
 * Shows the blood groups passed in the arguments as a four-column grid and passes selections to
 * the host activity through BloodGroupAdapter's listener. onAttach throws unless the host
 * implements OnBloodGroupSelectedListener and keeps it. onCreateView builds the adapter with that
 * listener, and onDetach clears it.
 */
package com.tortarex.main.tortarex.bloodDonation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.bloodDonation.adapter.BloodGroupAdapter;
import com.tortarex.main.tortarex.databinding.RecyclerTextBinding;

import java.util.ArrayList;

public class BloodGroupFragment extends Fragment {

    private BloodGroupAdapter mAdapter;
    private RecyclerTextBinding binding;
    private BloodGroupAdapter.OnBloodGroupSelectedListener mListener;
    private ArrayList bloodGroups;

    public BloodGroupFragment() {
        // Required empty public constructor
    }

    public static BloodGroupFragment newInstance(ArrayList groups) {
        BloodGroupFragment fragment = new BloodGroupFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("arg_blood_group", groups);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with an empty list. The argument list replaces it and is null when the arguments
        // lack the key.
        bloodGroups = new ArrayList<>();
        if (getArguments() != null) {
            bloodGroups = getArguments().getParcelableArrayList("arg_blood_group");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context here is the host activity even when this fragment is nested, so a parent
        // fragment implementing the listener does not satisfy this check.
        boolean hasValue = context instanceof BloodGroupAdapter.OnBloodGroupSelectedListener;
        if (!hasValue) {
            throw new RuntimeException(context.toString() + " must implement OnSubscribedOrdersFragListener");
        }
        mListener = (BloodGroupAdapter.OnBloodGroupSelectedListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_blood_group, container, false);
        View rootView = binding.getRoot();
        setupRecyclerView(rootView.getContext());

        return rootView;
    }

    private void setupRecyclerView(Context context) {
        final View emptyView = binding.emptyText;
        // The empty text is only made visible for a null list; an empty list leaves it as the
        // layout defines it.
        if (bloodGroups == null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        RecyclerView mRecyclerView = binding.recyclerView;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Lays the groups out four to a row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerView.setAdapter(mAdapter = new BloodGroupAdapter(getActivity(), bloodGroups, mListener));
    }


}
