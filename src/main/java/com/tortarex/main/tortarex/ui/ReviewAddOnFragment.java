/*
 * Shows review data for a package through data binding, with the order details in a vertical list.
 * The data travels as a Parcelable in the arguments from newInstance, is read in onCreate, and is
 * bound in onCreateView. The binding is dropped in onDestroyView, and onResume sets the toolbar
 * title.
 */
package com.tortarex.main.tortarex.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.adpaters.ReviewPackageAdapter;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.databinding.FragmentReviewAddOnBinding;
import com.tortarex.main.tortarex.models.ReviewAddOnResponse;

public class ReviewAddOnFragment extends Fragment {

    private static final String ARG_REVIEW_DATA = "review_data";

    private FragmentReviewAddOnBinding binding;

    private ReviewAddOnResponse.Data reviewData;

    private Activity activity;

    public ReviewAddOnFragment() {

    }

    public static ReviewAddOnFragment newInstance(ReviewAddOnResponse.Data reviewData) {
        ReviewAddOnFragment fragment = new ReviewAddOnFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_REVIEW_DATA, reviewData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the attaching context is not an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure while reading the arguments is only logged, leaving reviewData null.
        try {
            if (getArguments() != null) {
                reviewData = getArguments().getParcelable(ARG_REVIEW_DATA);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_review_add_on, container, false);
        try {
            // If reviewData is null, reading order_details throws NullPointerException. It is
            // caught below, and the layout is returned without a populated list.
            binding.setData(reviewData);
            if (reviewData.order_details != null) {
                ReviewPackageAdapter adapter = new ReviewPackageAdapter(requireActivity(), reviewData.order_details);
                LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
                // Turning off nested scrolling lets an enclosing scroll container handle scrolling
                // for this list.
                binding.recyclerView.setNestedScrollingEnabled(false);
                binding.recyclerView.setLayoutManager(layoutManager);
                binding.recyclerView.setAdapter(adapter);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        // The root is returned even when the setup above failed.
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released because the view is gone while the fragment instance may still be alive.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set only for BaseActivity hosts.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.review_package));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
