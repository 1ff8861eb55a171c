/*
 * Fetches the list of subscription bundles, filtered by the stored city when one is set, and shows
 * them in a RecyclerView. onAttach requires the host to implement SubscriptionListListener and
 * keeps it. onCreateView gives that host to the adapter it creates and then calls
 * fetchSubscriptions, so every new view sends a new request. Reply handlers check that the host
 * and view still exist before touching the UI.
 */
package com.tortarex.main.tortarex.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.adpaters.SubscriptionBundleAdapter;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.SubscriptionListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment that requests and displays a RecyclerView of subscription bundles.
 */
public class SubscriptionListFragment extends Fragment {
    private boolean initialized;

    private SubscriptionListListener listener;

    private List<SubscriptionListModel.Datum> subscriptions;
    private SubscriptionBundleAdapter adapter;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment
     */
    public SubscriptionListFragment() {
    }

    /**
     * city_id is sent only when a non-empty city is stored; otherwise the request carries no
     * parameters. The progress dialog is shown right before the request is queued and is closed in
     * either callback.
     */
    private void fetchSubscriptions() {
        HashMap<String, String> params = new HashMap<>();
        final ProgressDialog progressDialog = AppUtils.createProgressDialog(getActivity(), getString(R.string.fetching_subscription));
        if (AppPreferences.getInstance().getCity(getActivity()) != null
                && !AppPreferences.getInstance().getCity(getActivity()).isEmpty())
            params.put("city_id", AppPreferences.getInstance().getCity(getActivity()));
        GsonPostRequest<SubscriptionListModel> request = new GsonPostRequest<SubscriptionListModel>("customer/account/getSubscriptionBundleList", SubscriptionListModel.class, new Response.Listener<SubscriptionListModel>() {
            @Override
            public void onResponse(SubscriptionListModel response) {
                // Replies that arrive after the host or the view is gone are ignored, apart from
                // closing the dialog.
                AppUtils.dismissProgressDialog(progressDialog);
                if (getActivity() == null || getActivity().isFinishing() || getView() == null)
                    return; // Request has been invoked by an activity that is not running anymore.

                // A false status shows the server's message and keeps the current rows.
                if (!response.getStatus()) {
                    AppUtils.showToast(getActivity(), response.getMessage());
                    return;
                }
                // A null or empty data list leaves the adapter as it was, so earlier bundles stay
                // and no empty state is shown.
                if (response.getData() != null && !response.getData().isEmpty()) {
                    subscriptions = response.getData();
                    adapter.setItems(subscriptions);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog(progressDialog);
                if (getActivity() == null || getActivity().isFinishing() || getView() == null)
                    return; // Request has been invoked by an activity that is not running anymore.
                AppUtils.showVolleyError(getActivity(), error);
            }
        }, params);

        progressDialog.show();
        TortarexApplication.getRequestQueue().add(request);
    }

    public static SubscriptionListFragment newInstance() {
        SubscriptionListFragment fragment = new SubscriptionListFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement SubscriptionListListener fails at attach time with a
        // RuntimeException, not later when a bundle is selected.
        if (context instanceof SubscriptionListListener) {
            listener = (SubscriptionListListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSubscriptionListFragListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialized = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);

        // Set the adapter
        if (recyclerView instanceof RecyclerView) {
            Context context = view.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The adapter starts with an empty list and the host listener; rows arrive through
            // setItems when the reply comes in.
            adapter = new SubscriptionBundleAdapter(new ArrayList<SubscriptionListModel.Datum>(), listener);
            recyclerView.setAdapter(adapter);
        }
        fetchSubscriptions();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a host it has left.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set only while attached, and the host is cast to BaseActivity.
        if (getActivity() != null)
            ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.title_subscription_list));
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface SubscriptionListListener {
        /**
         * Receives the bundle chosen in the list; the adapter is given the attached host as this
         * listener.
         */
        void onSubscriptionSelected(SubscriptionListModel.Datum subscription);
    }
}
