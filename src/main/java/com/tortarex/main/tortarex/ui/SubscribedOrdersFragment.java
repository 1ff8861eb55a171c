/*
 * A screen lists the user's subscription orders, fetched from the server by a Volley POST each
 * time the view is created. onAttach requires the host to implement SubscribedOrdersFragListener,
 * and that listener is handed to the adapter built in onCreateView. The response callback either
 * fills the adapter or shows an empty view with a button that opens SubscriptionListActivity.
 * onResume sets the toolbar title when the host is a BaseActivity.
 */
package com.tortarex.main.tortarex.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.adpaters.SubscribedOrdersAdapter;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.SubscribedOrdersModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment for Subscribed orders <br>
 * Activities that contain this fragment must implement the
 * {@link SubscribedOrdersFragListener} interface
 * to handle interaction events use the {@link SubscribedOrdersFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SubscribedOrdersFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach; the adapter receives this reference once, when it
     * is created in onCreateView.
     */
    private SubscribedOrdersFragListener mListener;

    private SubscribedOrdersAdapter adapter;
    private RecyclerView recyclerView;
    private NestedScrollView emptyView;
    /**
     * Replaced on each successful response that has data; the adapter gets the same list
     * reference.
     */
    private List<SubscribedOrdersModel.Datum> subscribedOrders;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public SubscribedOrdersFragment() {
    }

    @SuppressWarnings("unused")
    public static SubscribedOrdersFragment newInstance() {
        return new SubscribedOrdersFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SubscribedOrdersFragListener) {
            mListener = (SubscribedOrdersFragListener) context;
        } else {
            // Attaching to a host that lacks the interface fails right away instead of failing
            // later inside the adapter.
            throw new RuntimeException(context.toString()
                + " must implement OnSubscribedOrdersFragListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fetch list of Orders placed using subscriptions
     */
    private void fetchSubscribedOrders() {
        Map<String, String> params = new HashMap<>();
        final ProgressDialog progressDialog = AppUtils.createProgressDialog(getActivity(), getString(R.string.fetching_subscribed_orders));

        // city_id is sent only when a non-empty city is stored; otherwise the request goes out
        // without it.
        if (AppPreferences.getInstance().getCity(getActivity()) != null && !AppPreferences.getInstance().getCity(getActivity()).isEmpty()) {
            params.put("city_id", AppPreferences.getInstance().getCity(getActivity()));
        }

        // This assumes a signed-in user, since it reads the user id from the current user data
        // without a null check.
        params.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());
        params.put("source", "consumer_app");


        GsonPostRequest<SubscribedOrdersModel> gsonRequest = new GsonPostRequest<>("customer/account/showCustomerSubscriptions",
            SubscribedOrdersModel.class, new Response.Listener<SubscribedOrdersModel>() {
            @Override
            public void onResponse(SubscribedOrdersModel response) {
                // The response can arrive after the fragment has left the screen. In that case no
                // UI work beyond closing the dialog is done.
                AppUtils.dismissProgressDialog(progressDialog);
                if (getActivity() == null || getActivity().isFinishing() || getView() == null) {
                    return;
                }

                // A false status shows the server message but does not stop processing, so a
                // failed response with no data shows both the toast and the empty view.
                if (!response.getStatus()) {
                    AppUtils.showToast(getActivity(), response.getMessage());
                }

                if (response.getData() == null || response.getData().isEmpty()) {
                    // Hiding the list leaves only the empty view, whose button opens the
                    // subscription catalogue.
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.findViewById(R.id.view_subscriptions).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), SubscriptionListActivity.class);
                            startActivity(intent);
                        }
                    });
                    return;
                }

                emptyView.setVisibility(View.GONE);
                subscribedOrders = response.getData();
                // The data list is shown only through the adapter; the RecyclerView's visibility
                // is not changed in this branch.
                adapter.setSubscriptions(subscribedOrders);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog(progressDialog);
                if (getActivity() == null || getActivity().isFinishing() || getView() == null) {
                    return;
                }
                // Network and parse errors are handed to the shared Volley error display only
                // while the fragment still has a view.
                AppUtils.showVolleyError(getActivity(), error);
            }
        }, params);

        // The dialog is shown before the request is queued. Both callbacks dismiss it, whether or
        // not the fragment is still showing.
        progressDialog.show();
        TortarexApplication.getRequestQueue().add(gsonRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscribed_orders, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        emptyView = (NestedScrollView) view.findViewById(R.id.empty_subscribed_orders);

        // Set the adapter
        if (recyclerView instanceof RecyclerView) {
            Context context = view.getContext();
            // The adapter starts with an empty list so the RecyclerView has an adapter before the
            // response arrives; the callback later fills it through setSubscriptions.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new SubscribedOrdersAdapter(new ArrayList<SubscribedOrdersModel.Datum>(), mListener);
            recyclerView.setAdapter(adapter);
        }

        // Because this runs in onCreateView, each return to this fragment that recreates its view,
        // e.g. from the back stack, sends a new request and shows a new progress dialog.
        fetchSubscribedOrders();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference here stops the fragment from holding the host after it detaches.
        mListener = null;
    }

    public interface SubscribedOrdersFragListener {

        /**
         * The host handles picking an order and acting on one with a status string; the adapter
         * gets this interface through the listener.
         */
        void onSubscriptionSelected(SubscribedOrdersModel.Datum order);

        void onSubscriptionAction(SubscribedOrdersModel.Datum order, String status);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hosts that are not a BaseActivity keep their current title.
        if (getActivity() == null || !(getActivity() instanceof BaseActivity)) {
            return;
        }

        BaseActivity activity = (BaseActivity) getActivity();
        activity.setToolbarTitle(getString(R.string.my_subscriptions));
    }
}
