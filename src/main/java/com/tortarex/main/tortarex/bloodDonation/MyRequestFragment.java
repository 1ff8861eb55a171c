/*
 * Shows the current user's own blood requests and, when an action is taken on one, fetches the
 * reasons for closing a request and opens a dialog with them. onCreateView builds the list with
 * this fragment as the adapter's MyRequestActionListener, then calls loadMyRequests. The adapter
 * calls onMyRequestAction, which leads to loadReasonsDialog. Both network callbacks return early
 * once the fragment has no activity.
 */
package com.tortarex.main.tortarex.bloodDonation;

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
import com.tortarex.main.tortarex.apiClientHandler.GsonGetRequest;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.bloodDonation.adapter.MyBloodRequestAdapter;
import com.tortarex.main.tortarex.bloodDonation.model.BloodRequestListModel;
import com.tortarex.main.tortarex.bloodDonation.model.ReasonsModel;
import com.tortarex.main.tortarex.databinding.ProgressRecyclerSheetBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MyRequestFragment extends Fragment implements MyBloodRequestAdapter.MyRequestActionListener {

    /**
     * Created in setupRecyclerView; loadMyRequests' success callback fills it.
     */
    private MyBloodRequestAdapter adapter;
    private ProgressRecyclerSheetBinding binding;

    /**
     * Requests the reasons list with type=request_closed in the query. Only a response with a true
     * status and non-null data opens the dialog; a false status or missing data ends with nothing
     * shown.
     */
    private void loadReasonsDialog() {
        HashMap<String, String> params = new HashMap<>();
        params.put("data", buildReasonsBody());

        GsonGetRequest<ReasonsModel> request = new GsonGetRequest<>("customer/account/getBloodDonationReasonList?type=request_closed",
                ReasonsModel.class,
                new Response.Listener<ReasonsModel>() {
                    @Override
                    public void onResponse(ReasonsModel response) {
                        if (getActivity() == null) return;

                        if (response.getData() != null && response.isStatus()) {
                            List<String> list = new ArrayList<>();
                            list.add("Select Reason");
                            for (int i = 0; i < response.getData().size(); i++) {
                                list.add(response.getData().get(i).getName());
                            }

                            // The dialog is given the whole response so it can fill its own
                            // spinner. It is shown on the activity's fragment manager.
                            DeRegisterFragment closeRequestDialog = DeRegisterFragment.newInstance(response);
                            closeRequestDialog.show(getActivity().getSupportFragmentManager(), closeRequestDialog.getTag());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getActivity() == null) return;
                        // Errors are only reported as a message; no dialog opens.
                        AppUtils.showVolleyError(getActivity(), error);
                    }
                }
        );

        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * Produces {"user_id": ..., "source": "consumer_app"}, or null if building the JSON throws;
     * loadMyRequests uses this body as well.
     */
    private String buildReasonsBody() {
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
     * Attaches an empty arguments bundle, so getArguments() returns a bundle rather than null.
     */
    public static MyRequestFragment newInstance() {
        MyRequestFragment fragment = new MyRequestFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = binding.itemList;
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The fragment passes itself so that item actions in the adapter come back through
        // onMyRequestAction.
        recyclerView.setAdapter(adapter = new MyBloodRequestAdapter(getActivity(), this));
    }

    /**
     * Package-private, so other classes in the package can call it to load the list again. The
     * view states follow the same pattern: contentLayout hidden while loading, progress shown and
     * divider hidden until a callback runs.
     */
    void loadMyRequests() {
        binding.contentLayout.setVisibility(View.GONE);

        HashMap<String, String> params = new HashMap<>();
        params.put("data", buildReasonsBody());

        GsonPostRequest<BloodRequestListModel> request = new GsonPostRequest<>("customer/account/my_blood_request_list",
                BloodRequestListModel.class,
                new Response.Listener<BloodRequestListModel>() {
                    @Override
                    public void onResponse(BloodRequestListModel response) {
                        if (getActivity() == null) return;

                        binding.progressBar.setVisibility(View.GONE);

                        // Data reaches the adapter only when both checks pass; otherwise
                        // contentLayout is shown as the empty state.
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

                        // On error, the empty state is shown, the progress bar is hidden and the
                        // Volley error is reported.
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

    @Override
    public void onMyRequestAction(BloodRequestListModel.DonorRequestList donorRequestList) {
        loadReasonsDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_request, container, false);

        setupRecyclerView();
        // Must follow setupRecyclerView, since the response callback uses the adapter.
        loadMyRequests();

        return binding.getRoot();
    }
}
