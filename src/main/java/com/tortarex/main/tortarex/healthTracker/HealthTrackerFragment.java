/*
 * Lists the logged-in user's family members, fetched by a Volley POST to
 * customer/account/family_members and reloaded on every onResume. Tapping a row or the add button
 * goes through HealthTrackerListener when the host is HealthTrackerActivity. Otherwise the
 * fragment itself opens HealthTrackerViewPagerActivity, or replaces the container with
 * AddEditMemberFragment. recyclerView is created in onCreateView and must exist before a response
 * arrives. scrollListener is added after each successful load and removed in onPause.
 */
package com.tortarex.main.tortarex.healthTracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.RecyclerItemClickListener;
import com.tortarex.main.tortarex.common.SvgLoader;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.family.AddEditMemberFragment;
import com.tortarex.main.tortarex.models.CustomerResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HealthTrackerFragment extends Fragment {

    private final String tag = HealthTrackerFragment.class.getSimpleName();

    private RecyclerView recyclerView;
    /**
     * Touch listener from the latest successful load. onPause removes it so listeners from earlier
     * loads do not pile up across pause and resume.
     */
    private RecyclerItemClickListener scrollListener;
    /**
     * Non-null only while attached to a HealthTrackerActivity; onDetach clears it.
     */
    private HealthTrackerListener listener;

    public HealthTrackerFragment() {
    }

    public static HealthTrackerFragment newInstance() {
        return new HealthTrackerFragment();
    }

    /**
     * Shows a progress dialog, posts user_id, source and app_version, and queues the request. Both
     * the success and error callbacks dismiss the dialog.
     */
    public void loadFamilyMembers() {

        AppUtils.showProgressDialog(getActivity(), "Please wait", R.color.white);

        String userID = TortarexApplication.getCurrentUserData().getUser().getUserId();

        Map<String, String> params = new HashMap<>();
        params.put("user_id", userID);
        params.put("source", "consumer_app");
        // The version code is sent as a decimal string; for example, version code 42 becomes "42".
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));


        GsonPostRequest sendRequest = new GsonPostRequest("customer/account/family_members", CustomerResponse.class, new Response.Listener<CustomerResponse>() {
            @Override
            public void onResponse(final CustomerResponse response) {
                AppUtils.dismissProgressDialog();

                // On a failed status the server's message is shown as a toast and the current list
                // is left untouched.
                if (!response.isSuccess()) {
                    AppUtils.showToast(getActivity(), response.getMessage());
                    return;
                }

                final ArrayList<CustomerResponse.Customer> customers = response.getCustomers();

                // A null or empty list leaves the adapter unchanged, so an earlier list stays on
                // screen.
                if (customers != null && !customers.isEmpty()) {

                    FamilyMembersAdapter adapter = new FamilyMembersAdapter(getActivity(), customers);

                    // The layout manager and adapter are replaced on each load. Nested scrolling
                    // is turned off so the list scrolls with its parent rather than on its own.
                    recyclerView
                            .setLayoutManager(
                                    new LinearLayoutManager(getActivity()));

                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setAdapter(adapter);


                    // The click handler captures this load's customers list, so a row position
                    // indexes the same data the adapter shows.
                    scrollListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            AppUtils.trackScreenEvent(getContext(), "user selects a member", "select_member_health_tracker", "HealthTracker");
                            // A position of -1 means the touch did not land on a row.
                            if (position != -1) {
                                CustomerResponse.Customer customerDetail = customers.get(position);
                                if (customerDetail != null) {
                                    // With a listener, the activity opens the pager and forwards
                                    // arg_track. The fallback starts the pager directly, with no
                                    // arg_track extra.
                                    if (listener != null) {
                                        listener.onMemberSelected(customerDetail);
                                    } else {
                                        Intent intent = new Intent(getActivity(), HealthTrackerViewPagerActivity.class);
                                        intent.putExtra("customer_id", customerDetail.getCustomerId());
                                        intent.putExtra("customerDetail", customerDetail);
                                        getActivity().startActivity(intent);
                                    }
                                }
                            }
                        }
                    });
                    recyclerView.addOnItemTouchListener(scrollListener);
                }

            }

        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the dialog is dismissed; the list is not changed on error.
                AppUtils.dismissProgressDialog();
            }
        }), params);

        // The request goes on the application's shared Volley queue. Volley delivers its callbacks
        // on the main thread.
        TortarexApplication.getRequestQueue().add(sendRequest);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host is HealthTrackerActivity; any other host gets the
        // fallback behaviour.
        if (context instanceof HealthTrackerActivity) {
            this.listener = (HealthTrackerListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_health_tracker, container, false);

        ImageView background_view = (ImageView) view.findViewById(R.id.img_background);

        Glide
                .with(getActivity())
                .load(R.drawable.health_tracker_family)
                .into(background_view);

        recyclerView = (RecyclerView) view.findViewById(R.id.rcy_family_members);

        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab);
        // The button icon is loaded from the asset named addmember.svg.
        SvgLoader.load(fab, "addmember.svg", getActivity());
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAddMemberClicked();
                } else {
                    // Fallback when no listener is set. The back-stack name is the class name plus
                    // the current entry count, for example "AddEditMemberFragment2" when two
                    // entries exist. executePendingTransactions applies the replace at once.
                    AddEditMemberFragment newFrag = AddEditMemberFragment.newInstance(null);
                    final FragmentManager fm = getActivity().getSupportFragmentManager();
                    int stackCount = fm.getBackStackEntryCount();
                    fm.beginTransaction().replace(R.id.container, newFrag).addToBackStack(newFrag.getClass().getSimpleName() + String.valueOf(stackCount)).commit();
                    fm.executePendingTransactions();
                }

            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that clicks after detaching do not call into a host that is gone.
        this.listener = null;
    }


    @Override
    public void onPause() {
        super.onPause();
        if (scrollListener != null) {
            // Removed here because onResume calls loadFamilyMembers, which adds a fresh listener
            // after a successful load.
            recyclerView.removeOnItemTouchListener(scrollListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setToolbarTitle("Health Tracker");
        }

        // Reloading on every resume refreshes the list after returning from adding a member or
        // from the pager screen.
        loadFamilyMembers();
    }

    /**
     * Implemented by HealthTrackerActivity; onAttach picks it up from the host context.
     */
    public interface HealthTrackerListener {

        public void onMemberSelected(CustomerResponse.Customer customer);

        public void onAddMemberClicked();
    }

}
