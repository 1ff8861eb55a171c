/*
 * Lists the donation requests addressed to the current user as a donor and lets them register
 * interest in one. loadRequests fetches the list into the adapter. The adapter calls
 * onRequestAction for a chosen item, which opens ContactShareDialog. saveInterest is public, so
 * another object can call it. It posts the request id and the contact-display choice and, on a
 * true status, reloads the list through loadRequests. onResume sets the toolbar title when the
 * host is a BaseActivity.
 */
package com.tortarex.main.tortarex.bloodDonation;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.tortarex.main.tortarex.bloodDonation.adapter.BloodRequestAdapter;
import com.tortarex.main.tortarex.bloodDonation.model.BloodRequestListModel;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.databinding.ProgressRecyclerBinding;

import java.util.HashMap;

import org.json.JSONObject;

public class RequesterNotificationFragment extends Fragment implements BloodRequestAdapter.RequestActionListener {

    private BloodRequestAdapter adapter;
    private Activity activity;
    private ProgressRecyclerBinding binding;
    /**
     * Created on each saveInterest call and dismissed by whichever callback runs.
     */
    private ProgressDialog progressDialog;

    /**
     * While loading, contentLayout is hidden. The progress bar is shown and the divider hidden
     * just before the request is queued.
     */
    private void loadRequests() {
        binding.contentLayout.setVisibility(View.GONE);

        HashMap<String, String> params = new HashMap<>();
        params.put("data", buildRequestsBody());

        GsonPostRequest<BloodRequestListModel> request = new GsonPostRequest<>("customer/account/get_donate_requests_for_donor_v1",
                BloodRequestListModel.class,
                new Response.Listener<BloodRequestListModel>() {
                    @Override
                    public void onResponse(BloodRequestListModel response) {
                        if (getActivity() == null) return;

                        binding.progressBar.setVisibility(View.GONE);

                        // Success needs both non-null data and a true status; anything else shows
                        // contentLayout as the empty state.
                        if (response.getData() != null && response.isStatus()) {
                            binding.divider.setVisibility(View.VISIBLE);
                            adapter.setRequests(response.getData());
                        } else {
                            binding.contentLayout.setVisibility(View.VISIBLE);
                            binding.divider.setVisibility(View.GONE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getActivity() == null) return;

                        // Errors show the empty state and hide the progress bar, then report the
                        // Volley error.
                        binding.contentLayout.setVisibility(View.VISIBLE);
                        binding.divider.setVisibility(View.GONE);
                        binding.progressBar.setVisibility(View.GONE);

                        AppUtils.showVolleyError(getActivity(), error);
                    }
                },
                params
        );

        binding.progressBar.setVisibility(View.VISIBLE);
        binding.divider.setVisibility(View.GONE);

        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * Produces {"user_id": ..., "request_id": reqId, "source": "consumer_app", "is_display_no":
     * showContact}. The strings are passed through unchanged, and null is returned if building the
     * JSON throws.
     */
    private String buildSaveInterestBody(String reqId, String showContact) {
        try {
            JSONObject body = new JSONObject();
            body.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
            body.put("request_id", reqId);
            body.put("source", "consumer_app");
            body.put("is_display_no", showContact);

            return body.toString();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Same fields as the interest body minus request_id and is_display_no.
     */
    private String buildRequestsBody() {
        try {
            JSONObject body = new JSONObject();
            body.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
            body.put("source", "consumer_app");

            return body.toString();
        } catch (Exception ignored) {
            return null;
        }
    }

    public static RequesterNotificationFragment newInstance() {
        return new RequesterNotificationFragment();
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = binding.itemList;
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The fragment passes itself so that item actions in the adapter come back through
        // onRequestAction.
        recyclerView.setAdapter(adapter = new BloodRequestAdapter(getActivity(), this));
    }

    @Override
    public void onRequestAction(BloodRequestListModel.DonorRequestList donorRequestList) {
        // The chosen request goes to the dialog, which is shown on the activity's fragment manager
        // under the tag "Share Contact".
        ContactShareDialog dialog = ContactShareDialog.newInstance(donorRequestList);
        dialog.show(getActivity().getSupportFragmentManager(), "Share Contact");
    }

    /**
     * The body carries the caller's isDisplayNo string as is_display_no.
     */
    public void saveInterest(String reqId, String isDisplayNo) {
        progressDialog = AppUtils.createProgressDialog(getActivity(), getString(R.string.blood_donar_detail));

        HashMap<String, String> params = new HashMap<>();
        params.put("data", buildSaveInterestBody(reqId, isDisplayNo));

        GsonPostRequest<BloodRequestListModel> request = new GsonPostRequest<>("customer/account/save_interest_donate_requests",
                BloodRequestListModel.class,
                new Response.Listener<BloodRequestListModel>() {
                    @Override
                    public void onResponse(BloodRequestListModel response) {
                        if (getActivity() == null) return;

                        progressDialog.dismiss();

                        // Only a true status triggers a reload, so the list reflects the saved
                        // interest. A false status just closes the progress dialog without a
                        // message.
                        if (response.isStatus()) loadRequests();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getActivity() == null) return;

                        progressDialog.dismiss();
                        // On error the list is not reloaded; the progress dialog closes and the
                        // Volley error is reported.
                        AppUtils.showVolleyError(getActivity(), error);
                    }
                },
                params
        );

        TortarexApplication.getRequestQueue().add(request);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that onResume can check whether the host is a BaseActivity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_donor_notification_list, container, false);
        AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("Requester_Notification", "Requester_Notification"));
        setupRecyclerView();
        // Called after setupRecyclerView because the success callback writes into the adapter.
        loadRequests();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set on each resume so the title returns when the user comes back to this screen.
        if (this.activity instanceof BaseActivity)
            ((BaseActivity) this.activity).setToolbarTitle(getString(R.string.notification_donar));
    }

}
