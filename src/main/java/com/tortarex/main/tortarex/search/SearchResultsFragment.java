/*
 * Displays search results in a RecyclerView, with a loader and an empty-state view the host
 * toggles through public methods. onAttach stores the host as OnSearchFragmentListener.
 * onCreateView inflates the layout, creates the adapter with an empty list and that listener, and
 * wires a call button. The host then pushes results through setResults or updateResults. The show,
 * hide and set methods use views and the adapter created in onCreateView, so calling them earlier
 * throws NullPointerException.
 */
package com.tortarex.main.tortarex.search;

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
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.search.adapters.SearchResultsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities that contain this fragment must implement the
 * {@link SearchResultsFragment.OnSearchFragmentListener} interface
 * to handle interaction events.
 * Use the {@link SearchResultsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SearchResultsFragment extends Fragment {

    private View rootView;
    private OnSearchFragmentListener listener;

    private RecyclerView resultList;
    private SearchResultsAdapter resultAdapter;
    /**
     * Last list handed to the adapter. onCreateView starts the adapter from a new empty list, not
     * from this field.
     */
    private List results;

    private LinearLayout noResultView;
    private TextView noResultText;
    private ProgressBar loader;

    public SearchResultsFragment() {
        // Required empty public constructor
    }

    public static SearchResultsFragment newInstance() {
        return new SearchResultsFragment();
    }

    public void hideLoader() {
        loader.setVisibility(View.GONE);
    }

    public void hideNoResults() {
        noResultView.setVisibility(View.GONE);
    }

    public void showLoader() {
        loader.setVisibility(View.VISIBLE);
    }

    /**
     * Only the visibility changes; the term does not affect the view.
     */
    public void showNoResults(String term) {
        noResultView.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the list straight to the adapter, which decides how it is displayed.
     */
    public void setResults(List results) {
        this.results = results;
        resultAdapter.setItems(results);
    }

    /**
     * Like setResults, but the adapter also receives the highlight flag.
     */
    public void updateResults(List results, boolean isHighlighted) {
        this.results = results;
        resultAdapter.setItemsAndHighlight(results, isHighlighted);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, so a host without the interface crashes here rather than when a
        // result is tapped.
        if (!(context instanceof OnSearchFragmentListener)) {
            throw new RuntimeException(context.toString() + " must implement OnSearchFragmentListener");
        } else {
            listener = (OnSearchFragmentListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MaterialButton callButton;
        // If inflation fails, rootView keeps its previous value, which is null on first creation,
        // and that value is returned.
        try {
            rootView = inflater.inflate(R.layout.fragment_search, container, false);
            loader = rootView.findViewById(R.id.loader);
            noResultView = rootView.findViewById(R.id.no_result_view);
            noResultText = rootView.findViewById(R.id.no_result_found);
            callButton = rootView.findViewById(R.id.callButton);

            resultList = rootView.findViewById(R.id.result_list);
            resultList.setHasFixedSize(true);

            // resultAdapter is created only in this block. If result_list is missing, setResults
            // and updateResults have no adapter to use.
            if (resultList != null) {
                Context context = rootView.getContext();
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setAutoMeasureEnabled(true);
                resultList.setNestedScrollingEnabled(false);
                resultList.setLayoutManager(layoutManager);
                // The adapter receives the listener stored by onAttach, so result taps reach the
                // host activity.
                resultAdapter = new SearchResultsAdapter(new ArrayList<>(), listener, requireActivity());
                resultList.setAdapter(resultAdapter);
            }

            // This try only guards registering the listener. The click body runs later, outside
            // it, so a failure in callNumber or in tracking is not caught here. The event is sent
            // only after callNumber returns.
            try {
                callButton.setOnClickListener(v -> {
                    AppUtils.callNumber(requireActivity(), "");
                    AppUtils.trackScreenEvent(requireActivity(), "on call click", "search_call_initiate_error", "SearchSuggestion");

                });
            } catch (Exception e1) {
                AppUtils.logException(e1);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer refers to the detached host.
        listener = null;
    }

    public interface OnSearchFragmentListener {
        /**
         * Receives the shown list, the tapped position and a TextView from the tapped row.
         */
        void onSearchResultClicked(List list, int position, TextView view);
    }
}
