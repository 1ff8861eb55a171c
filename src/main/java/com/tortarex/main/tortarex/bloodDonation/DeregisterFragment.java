/*
 * Shows a dialog where a blood donor picks a reason and then asks the server to deregister them.
 * The reasons arrive as a ReasonsModel in the argument bundle from newInstance. onCreate reads
 * them back, and onCreateView puts them in a spinner behind a placeholder at position 0. Picking
 * an item in the spinner writes reasonId. validateReason checks reasonId and buildDeregisterBody
 * sends it, so submit only sends a request after a real reason is picked. The host activity must
 * implement DeregisterListener, which onAttach picks up, and onDeregistered is called on it once
 * the server reports success.
 */
package com.tortarex.main.tortarex.bloodDonation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.bloodDonation.model.ReasonsModel;
import com.tortarex.main.tortarex.databinding.BaseConfirmReasonBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class DeregisterFragment extends DialogFragment {

    private Activity activity;
    private BaseConfirmReasonBinding binding;
    /**
     * Set in onAttach and cleared in onDetach, so it is only used while the fragment is attached.
     */
    private DeregisterListener listener;
    /**
     * Created anew on each submit and shared with the two request callbacks, which dismiss it.
     */
    private ProgressDialog progressDialog;
    private ReasonsModel reasonsModel;
    /**
     * Null while the placeholder is selected or nothing is selected; otherwise the reason_id of
     * the picked reason.
     */
    private String reasonId;

    /**
     * Posts the JSON body as the single form field "data". The progress dialog is shown before the
     * request is queued, so the callbacks have a visible dialog to dismiss.
     */
    private void deregisterDonor() {
        progressDialog = AppUtils.createProgressDialog(getActivity(), getString(R.string.blood_donar_detail));

        HashMap<String, String> params = new HashMap<>();
        params.put("data", buildDeregisterBody());

        GsonPostRequest<ReasonsModel> request = new GsonPostRequest<>(
                "customer/account/deregister_blood_donor",
                ReasonsModel.class,
                new Response.Listener<ReasonsModel>() {
                    @Override
                    public void onResponse(ReasonsModel response) {
                        // A response that arrives after the fragment has lost its activity is
                        // dropped, so no views or resources are touched without a host.
                        if (getActivity() == null) return;

                        // The listener is only told on a true status. The progress dialog closes
                        // in both branches. Either way the fragment then dismisses itself with
                        // state loss allowed, because the response can arrive after the host has
                        // saved its state.
                        if (response.isStatus()) {
                            progressDialog.dismiss();
                            listener.onDeregistered();
                        } else {
                            progressDialog.dismiss();
                        }
                        dismissAllowingStateLoss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getActivity() == null) return;
                        // On a network error only the progress dialog closes, so the reason dialog
                        // stays open and the user can submit again.
                        progressDialog.dismiss();
                        AppUtils.showVolleyError(getActivity(), error);
                    }
                },
                params
        );

        progressDialog.show();
        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * Produces {"user_id": ..., "source": "consumer_app", "reason_id": ...}. If a JSONObject.put
     * throws, null is returned and stored under "data" in its place.
     */
    private String buildDeregisterBody() {
        try {
            JSONObject body = new JSONObject();
            body.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
            body.put("source", "consumer_app");
            body.put("reason_id", this.reasonId);

            return body.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The model is stored in the arguments under "data" so that it survives the system re-creating
     * the fragment; onCreate reads it back with the same key.
     */
    static DeregisterFragment newInstance(ReasonsModel reasonsModel) {
        DeregisterFragment fragment = new DeregisterFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", reasonsModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Submit is gated here. For example, with the placeholder selected, reasonId is null, so the
     * error text is shown and no request is made. Once a reason is set, the error text is hidden
     * again.
     */
    private boolean validateReason() {
        if (TextUtils.isEmpty(this.reasonId)) {
            binding.errorText.setVisibility(View.VISIBLE);
            binding.errorText.setText(getString(R.string.please_select_reason));
            return false;
        } else {
            binding.errorText.setVisibility(View.GONE);
            return true;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity. A host that does not implement
        // DeregisterListener fails at once with a RuntimeException.
        activity = (Activity) context;
        if (context instanceof DeregisterListener)
            listener = (DeregisterListener) context;
        else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            reasonsModel = getArguments().getParcelable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A NullPointerException here, for instance from getDialog() returning null when the
        // fragment is not shown as a dialog, is logged and the view is still built.
        try {
            AnalyticsManager.getInstance().trackEvent(activity, EventsData.getInstance("De_Register", "deregister_De_Register"));
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (NullPointerException e) {
            AppUtils.logException(e);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_de_register_layout, container, false);

        // The spinner is filled only for a successful model that has data. With reasons [A, B] the
        // spinner shows [Select Reason, A, B], so spinner position p maps to data index p - 1.
        if (reasonsModel.getData() != null && reasonsModel.isStatus()) {
            List<String> list = new ArrayList<String>();
            list.add("Select Reason");
            for (int i = 0; i < reasonsModel.getData().size(); i++) {
                list.add(reasonsModel.getData().get(i).getName());

            }
            if (getActivity() != null) {
                ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, list);
                binding.reasonSpinner.setAdapter(dataAdapter);
            }
        }

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An invalid selection stops here without any network call.
                if (!validateReason()) return;
                deregisterDonor();
            }
        });

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without contacting the server.
                dismiss();
            }
        });

        binding.reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (reasonsModel.getData() != null) {
                    // Position 0 is the "Select Reason" placeholder, so reasons are offset by one
                    if (i != 0)
                        reasonId = reasonsModel.getData().get(i - 1).getReason_id();
                    else
                        reasonId = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Clearing the id makes validateReason reject the next submit.
                reasonId = null;
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding on to the activity after detach.
        listener = null;
    }

    /**
     * Implemented by the host activity; onDeregistered is called only after the server returns a
     * true status.
     */
    interface DeregisterListener {
        void onDeregistered();
    }
}
