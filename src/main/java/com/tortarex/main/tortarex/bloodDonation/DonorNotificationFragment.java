/*
 * Shows the donors who are interested, fetched from the server for the current user. onCreateView
 * inflates the binding, logs an analytics event, builds the RecyclerView and its adapter, and then
 * calls loadDonors, whose response handler needs both the binding and the adapter. A successful
 * response hands the donors to the adapter. Any other outcome shows contentLayout with the divider
 * hidden. onResume sets the toolbar title when the host is a BaseActivity.
 */
package com.tortarex.main.tortarex.bloodDonation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.bloodDonation.adapter.DonorListAdapter;
import com.tortarex.main.tortarex.bloodDonation.model.DonarModel;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.databinding.RecyclerScrollBinding;

import java.util.HashMap;

import org.json.JSONObject;

public class DonorNotificationFragment extends Fragment {

    /**
     * Assigned in setupRecyclerView and filled by loadDonors' success callback.
     */
    private DonorListAdapter adapter;
    private Activity activity;
    private RecyclerScrollBinding binding;

    /**
     * While loading, contentLayout is hidden. The progress bar is shown and the divider hidden
     * just before the request is queued, and the callbacks reverse this.
     */
    private void loadDonors() {
        binding.contentLayout.setVisibility(View.GONE);

        HashMap<String, String> params = new HashMap<>();
        params.put("data", buildDonorsBody());

        GsonPostRequest<DonarModel> request = new GsonPostRequest<>("customer/account/get_interested_donor_list_v1",
                DonarModel.class,
                new Response.Listener<DonarModel>() {
                    @Override
                    public void onResponse(DonarModel response) {
                        // The whole callback is wrapped so that any exception, such as one from
                        // views that are no longer valid, is logged instead of crashing the app.
                        try {
                            if (getActivity() == null) return;

                            binding.progressBar.setVisibility(View.GONE);

                            // Success needs both non-null data and a true status. Anything else is
                            // treated like an empty result and shows contentLayout.
                            if (response.getData() != null && response.isStatus()) {
                                binding.divider.setVisibility(View.VISIBLE);
                                adapter.setDonors(response.getData());
                            } else {
                                binding.contentLayout.setVisibility(View.VISIBLE);
                                binding.divider.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            if (getActivity() == null) return;

                            // The error state matches the empty state, plus a message built from
                            // the Volley error.
                            binding.contentLayout.setVisibility(View.VISIBLE);
                            binding.progressBar.setVisibility(View.GONE);
                            binding.divider.setVisibility(View.GONE);

                            AppUtils.showVolleyError(getActivity(), error);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                },
                params
        );

        binding.progressBar.setVisibility(View.VISIBLE);
        binding.divider.setVisibility(View.GONE);

        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * Produces {"user_id": ..., "source": "consumer_app"}, or null if building the JSON throws.
     */
    private String buildDonorsBody() {
        try {
            JSONObject body = new JSONObject();
            body.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
            body.put("source", "consumer_app");

            return body.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The fragment takes no arguments, so it is constructed directly.
     */
    public static DonorNotificationFragment newInstance() {
        return new DonorNotificationFragment();
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setHasFixedSize(true);
        // Turning off nested scrolling stops the list from joining nested scroll with an outer
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter = new DonorListAdapter(getActivity()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that onResume can check whether the host is a BaseActivity.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_donor_notification_request, container, false);
        AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("Donar_Notification", "Donar_Notification"));
        setupRecyclerView();
        // Called after setupRecyclerView because the success callback writes into the adapter
        // created there.
        loadDonors();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is set on each resume, so it is restored when the user comes back to this
        // screen.
        if (this.activity instanceof BaseActivity)
            ((BaseActivity) this.activity).setToolbarTitle(getString(R.string.notification_donar));
    }

}
