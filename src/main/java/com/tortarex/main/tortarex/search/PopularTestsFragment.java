/*
 * Shows popular packages and popular tests in two RecyclerViews, each backed by an AddTestAdapter,
 * along with call and chat buttons. The lists arrive as bundle arguments from newInstance, are
 * read back in onCreate and are bound to adapters in onCreateView. Later, setPopularPackages and
 * setPopularTests swap in fresh adapters. The host activity must implement
 * OnTestListFragmentListener. It is captured in onAttach, cleared in onDetach and handed to every
 * adapter, so item taps reach the activity.
 */
package com.tortarex.main.tortarex.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.search.adapters.AddTestAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities that contain this fragment must implement the
 * {@link PopularTestsFragment.OnTestListFragmentListener} interface
 * to handle interaction events.
 * <p>
 * Use the {@link PopularTestsFragment#newInstance} factory method to
 * create an instance of this fragment.
 * <p>
 */

public class PopularTestsFragment extends Fragment {

    private static final String ARG_POPULAR_PACKAGES = "ARG_POPULAR_PACKAGES";
    private static final String ARG_POPULAR_TESTS = "ARG_POPULAR_TESTS";
    /**
     * Filled from the arguments in onCreate or replaced by setPopularPackages. The package adapter
     * gets this list with null in the test slot.
     */
    private List popularPackages;
    private List popularTests;
    /**
     * Kept so the setters can find the RecyclerViews after onCreateView has inflated the layout.
     */
    private View rootView;
    private TextView callNowButton;
    private TextView chatNowButton;
    private AddTestAdapter packageAdapter;
    private AddTestAdapter testAdapter;
    /**
     * Null outside the attach–detach window, so an adapter built then receives null.
     */
    private OnTestListFragmentListener listener;

    public PopularTestsFragment() {
        // Required empty public constructor
    }

    /**
     * Both lists must be ArrayList instances of Parcelable items, or the casts throw
     * ClassCastException. Storing them as arguments lets a fragment recreated by the system
     * through the empty constructor restore them in onCreate.
     */
    public static PopularTestsFragment newInstance(List popularPackages, List popularTests) {
        PopularTestsFragment fragment = new PopularTestsFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_POPULAR_PACKAGES, (ArrayList) popularPackages);
        args.putParcelableArrayList(ARG_POPULAR_TESTS, (ArrayList) popularTests);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs rootView from onCreateView; before that it is null. The same applies to
     * setPopularTests.
     */
    public void setPopularPackages(List list) {
        popularPackages = list;
        // Each call builds a new adapter instead of updating the old one, so any state held by the
        // previous adapter is discarded. requireActivity throws IllegalStateException if the
        // fragment is not attached.
        packageAdapter = new AddTestAdapter(popularPackages, null, listener, requireActivity());
        RecyclerView packageList = rootView.findViewById(R.id.list_package);
        packageList.setAdapter(packageAdapter);
    }

    public void setPopularTests(List list) {
        popularTests = list;
        testAdapter = new AddTestAdapter(null, popularTests, listener, requireActivity());
        RecyclerView testList = rootView.findViewById(R.id.list_test);
        testList.setAdapter(testAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, so a host that does not implement the interface crashes here
        // rather than at the first tap.
        if (!(context instanceof OnTestListFragmentListener)) {
            throw new RuntimeException(context.toString() + " must implement OnTestListFragmentListener");
        } else {
            listener = (OnTestListFragmentListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the empty constructor instead of
        // newInstance. Both lists then stay null until a setter supplies them.
        if (getArguments() != null) {
            /*
             * Reading the arguments to set the variables
             */
            this.popularPackages = getArguments().getParcelableArrayList(ARG_POPULAR_PACKAGES);
            this.popularTests = getArguments().getParcelableArrayList(ARG_POPULAR_TESTS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One try covers the whole setup. A failure partway still returns whatever rootView holds,
        // which is null if inflation failed, and views not yet wired stay unconfigured.
        try {
            rootView = inflater.inflate(R.layout.fragment_test_list, container, false);

            RecyclerView packageList = rootView.findViewById(R.id.list_package);
            RecyclerView testList = rootView.findViewById(R.id.list_test);

            packageList.setHasFixedSize(true);
            testList.setHasFixedSize(true);

            Context context = rootView.getContext();
            LinearLayoutManager pkgListLayoutManager = new LinearLayoutManager(context);
            // Auto-measure plus disabled nested scrolling lets each list size to its content
            // instead of scrolling on its own.
            pkgListLayoutManager.setAutoMeasureEnabled(true);
            LinearLayoutManager testListLayoutManager = new LinearLayoutManager(context);
            testListLayoutManager.setAutoMeasureEnabled(true);
            packageList.setNestedScrollingEnabled(false);
            testList.setNestedScrollingEnabled(false);
            packageList.setLayoutManager(pkgListLayoutManager);
            testList.setLayoutManager(testListLayoutManager);

            // Packages go in the first adapter argument and tests in the second, with null in the
            // other slot. The setters follow the same convention.
            packageAdapter = new AddTestAdapter(popularPackages, null, listener, requireActivity());
            testAdapter = new AddTestAdapter(null, popularTests, listener, requireActivity());

            packageList.setAdapter(packageAdapter);
            testList.setAdapter(testAdapter);

            this.callNowButton = rootView.findViewById(R.id.callNow);
            this.chatNowButton = rootView.findViewById(R.id.chatNow);

            callNowButton.setOnClickListener(view -> {
                try {
                    // The event is tracked only after callNumber returns. If callNumber throws,
                    // the catch logs it and no event is sent.
                    AppUtils.callNumber(requireActivity(), "");
                    AppUtils.trackScreenEvent(PopularTestsFragment.this.requireActivity(),
                            "User tap on the call now button on search screen", "n_search_call_now", "Search");
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            });

            chatNowButton.setOnClickListener(view -> {
                try {
                    // Tracking runs before opening the chat, so the tap is recorded even when
                    // opening fails.
                    AppUtils.trackScreenEvent(PopularTestsFragment.this.requireActivity(), "User tap on the chat with us button on search screen", "n_search_chat", "Search");
                    AppUtils.openWhatsApp(PopularTestsFragment.this.requireActivity(), "http://api.whatsapp.com/send?phone=");
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            });

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the detached host activity.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public interface OnTestListFragmentListener {
        /**
         * Each callback gets the tapped list, the item's position in it and the TextView the
         * adapter passes as the choose button.
         */
        void onPackageClicked(List list, int position, TextView chooseButton);

        void onTestClicked(List list, int position, TextView chooseButton);
    }
}
