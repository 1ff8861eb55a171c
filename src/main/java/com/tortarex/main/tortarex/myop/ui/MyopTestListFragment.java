/*
 * Shows test search results in a list, with a loader, a no-result panel and a call button.
 * onAttach takes the host as the TestListListener. onCreateView builds the views and an
 * AddTestAdapter over an empty list with that listener, and setResults later swaps in the data.
 * The show and hide methods and setResults use views assigned in onCreateView, so they must be
 * called only after it has run.
 */
package com.tortarex.main.tortarex.myop.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.myop.adapters.AddTestAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyopTestListFragment extends Fragment {
    private View rootView;
    private ProgressBar loader;
    private LinearLayout noResultView;
    private TextView noResultText;
    private RecyclerView resultList;
    private AddTestAdapter resultAdapter;
    private MyopTestListFragment2.TestListListener listener;
    private List results;

    public static MyopTestListFragment newInstance() {
        return new MyopTestListFragment();
    }

    public void hideLoader() {
        loader.setVisibility(View.GONE);
    }

    public void hideNoResult() {
        noResultView.setVisibility(View.GONE);
    }
    public void showLoader() {
        loader.setVisibility(View.VISIBLE);
    }

    public void showNoResult(String keyword) {
        noResultView.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the list and hands it to the adapter. The adapter starts with an empty list, so no
     * rows show until this is called.
     */
    public void setResults(List data) {
        this.results = data;
        resultAdapter.setTests(data);
    }

    /**
     * Runs before onCreateView, so listener is already set when the adapter is built. A host that
     * does not implement TestListListener makes attaching fail with a RuntimeException.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MyopTestListFragment2.TestListListener) {
            this.listener = (MyopTestListFragment2.TestListListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement MYOPTestListFragment.OnTestListFragmentListener");
        }
    }

    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.fragment_search_myop, container, false);
            loader = rootView.findViewById(R.id.loader);
            noResultView = rootView.findViewById(R.id.no_result_view);
            noResultText = rootView.findViewById(R.id.no_result_found);
            MaterialButton callButton = rootView.findViewById(R.id.callButton);

            resultList = rootView.findViewById(R.id.result_list);
            resultList.setHasFixedSize(true);
            if (resultList != null) {
                Context context = rootView.getContext();
                LinearLayoutManager layoutManager
                        = new LinearLayoutManager(context);
                // Inside a scrolling parent, these settings let the list measure its full height
                // and leave scrolling to the parent.
                layoutManager.setAutoMeasureEnabled(true);
                resultList.setNestedScrollingEnabled(false);
                resultList.setLayoutManager(layoutManager);
                List testResults = new ArrayList<>();
                resultAdapter = new AddTestAdapter(testResults,
                        listener, requireActivity());
                resultList.setAdapter(resultAdapter);
            }
            try {
                // The click starts a call through AppUtils and records a tracking event tagged for
                // the search suggestion screen.
                callButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.callNumber(requireActivity(), "");
                        AppUtils.trackScreenEvent(requireActivity(), "on call click",
                                "search_call_initiate_error",
                                "SearchSuggestion");
                    }
                });

            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        } catch (Exception ex) {
            // If any lookup or setup step throws, the exception is only logged and rootView is
            // returned as far as it got. It is null if inflation itself failed.
            AppUtils.logException(ex);
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference once the fragment is detached from it.
        this.listener = null;
    }
}
