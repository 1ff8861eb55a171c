/*
 * Dialog for ending blood donor registration. The user picks a reason from the `ReasonsModel`
 * passed in the arguments, and the choice is posted as a close request. The spinner puts a "Select
 * Reason" placeholder at position 0, so spinner position `p` maps to reason index `p - 1`.
 * Submission is blocked until a real reason is chosen. On a successful reply the host's
 * `onDeregistered` is called and the dialog closes. The host must implement `DeRegisterListener`.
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

import org.json.JSONObject;

public class DeRegisterFragment extends DialogFragment {
    private static final String ARG_PARAM1 = "data";
    private ReasonsModel reasons;
    private DeRegisterListener listener;
    private ProgressDialog progressDialog;
    private BaseConfirmReasonBinding binding;
    private Activity activity;
    /**
     * The chosen reason id. It is null while the placeholder or nothing is selected, and
     * `validateReason` rejects it then.
     */
    private String selectedReasonId;

    /**
     * Shows a progress dialog, sends the JSON body under one "data" key, and handles the reply.
     */
    private void submitCloseRequest() {
        progressDialog = AppUtils.createProgressDialog(getActivity(), getString(R.string.blood_donar_detail));
        HashMap<String, String> params = new HashMap<>();
        params.put("data", buildRequestJson());
        GsonPostRequest gsonPostRequest = new GsonPostRequest("customer/account/close_my_blood_request", ReasonsModel.class, new Response.Listener<ReasonsModel>() {
            @Override
            public void onResponse(ReasonsModel response) {
                try {
                    // If the host is gone, the reply is dropped before any UI work, and the
                    // progress dialog is not dismissed.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.isStatus()) {
                        progressDialog.dismiss();
                        listener.onDeregistered();
                    } else {
                        progressDialog.dismiss();
                    }
                    // The dialog closes after any reply that is not dropped above, success or not.
                    // Only success notifies the host.
                    DeRegisterFragment.this.dismissAllowingStateLoss();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (getActivity() == null) {
                        return;
                    }
                    // On a network error the dialog stays open with the error shown, so the user
                    // can submit again.
                    progressDialog.dismiss();
                    AppUtils.showVolleyError(getActivity(), error);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }, params);
        progressDialog.show();
        TortarexApplication.getRequestQueue().add(gsonPostRequest);
    }

    /**
     * Builds the body, for example {"user_id": …, "source": "consumer_app", "reason_id": "7"}. It
     * returns null if building fails.
     */
    private String buildRequestJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
            jsonObject.put("source", "consumer_app");
            jsonObject.put("reason_id", selectedReasonId);
            return jsonObject.toString();
        } catch (Exception e) {
        }
        return null;
    }

    public DeRegisterFragment() {

    }

    /**
     * A non-null `reasons` argument is required, because `onCreateView` calls `reasons.getData()`
     * without a null check.
     */
    static DeRegisterFragment newInstance(ReasonsModel reasons) {
        DeRegisterFragment fragment = new DeRegisterFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, reasons);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            reasons = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        try {
            AnalyticsManager.getInstance().trackEvent(activity,
              EventsData.getInstance("De_Register",
                "deregister_De_Register"));
            // `getDialog()` is null when the fragment is not shown as a dialog. That
            // `NullPointerException` is caught so the view is still built.
            this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (NullPointerException npe) {
            AppUtils.logException(npe);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_de_register_layout, container, false);
        // Without data or a true status the spinner gets no adapter, so no reason can be chosen
        // and submit stays blocked.
        if (reasons.getData() != null && reasons.isStatus()) {
            ArrayList<String> list = new ArrayList<>();
            // The placeholder at position 0 moves every real reason one place down.
            list.add("Select Reason");
            for (int i = 0; i < reasons.getData().size(); ++i) {
                list.add(reasons.getData().get(i).getName());
            }
            if (getActivity() != null) {
                binding.reasonSpinner.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, list));
            }

        }
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateReason()) {
                    return;
                }
                submitCloseRequest();
            }
        });

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (reasons.getData() != null) {
                    if (position != 0 )
                    {
                        // For example, position 3 selects `reasons.getData().get(2)`.
                        selectedReasonId = reasons.getData().get(position - 1).getReason_id();
                    }else {
                        selectedReasonId=null;
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedReasonId = null;
            }
        });
        return binding.getRoot();
    }

    private boolean validateReason() {
        // Both a null id and an empty id fail here, and the error text is shown under the spinner.
        if (TextUtils.isEmpty(selectedReasonId)) {
            binding.reasonError.setVisibility(View.VISIBLE);
            binding.reasonError.setText(getString(R.string.please_select_reason));
            return false;
        } else {
            binding.reasonError.setVisibility(View.GONE);
        }
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an `Activity` and also a `DeRegisterListener`, or attaching throws.
        this.activity = (Activity) context;
        if (context instanceof DeRegisterListener) {
            listener = (DeRegisterListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a late network reply does not reach a detached host.
        listener = null;
    }

    interface DeRegisterListener {
        void onDeregistered();
    }


}
