/*
 * Shows a customer's latest blood-pressure reading together with the low, normal and high ranges,
 * and links to the add, history and graph screens. Each onResume calls loadCachedOrFetch. That
 * method uses the JSON stored through HealthTrackerPrefs when the static cachedCustomerId matches
 * this fragment's customer, and otherwise calls fetchBpData. A successful fetch writes the cache
 * before showing the details. When a launched screen returns RESULT_OK, a refetch is forced.
 */
package com.tortarex.main.tortarex.healthTracker.bloodPressure;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.SvgLoader;
import com.tortarex.main.tortarex.healthTracker.HealthTrackerPrefs;
import com.tortarex.main.tortarex.models.BPResponse;

import java.util.HashMap;
import java.util.Map;

public class BPTrackerFragment extends Fragment implements View.OnClickListener {
    /**
     * Inflated in onCreateView; every view lookup in this class goes through it, so none of them
     * can run before onCreateView.
     */
    private View rootView;

    private LinearLayout progressLayout;
    /**
     * Taken from the host activity's intent in onCreate and passed to every screen this fragment
     * opens.
     */
    private String customerId;
    // Customer whose response this process last wrote to the BP cache.
    private static String cachedCustomerId;

    /**
     * Fills every field from one reading and its range limits, then shows the data layout in place
     * of the empty view. A null reading changes nothing, including which of the two is visible.
     */
    private void showDetails(BPResponse.BPDetails data) {
        if (data != null) {
            TextView dateV = (TextView) rootView.findViewById(R.id.txv_date);
            TextView intervalV = (TextView) rootView.findViewById(R.id.txv_interval);

            TextView sysVal = (TextView) rootView.findViewById(R.id.txv_sys_value);
            TextView sysUnit = (TextView) rootView.findViewById(R.id.txv_sys_unit);
            TextView diaVal = (TextView) rootView.findViewById(R.id.txv_dia_value);
            TextView diaUnit = (TextView) rootView.findViewById(R.id.txv_dia_unit);
            TextView pulseVal = (TextView) rootView.findViewById(R.id.txv_pulse_value);
            TextView pulseUnit = (TextView) rootView.findViewById(R.id.txv_pulse_unit);

            TextView unitLow = (TextView) rootView.findViewById(R.id.txv_unit_l);
            TextView sysLow = (TextView) rootView.findViewById(R.id.txt_low_sys);
            TextView diaLow = (TextView) rootView.findViewById(R.id.txt_low_dia);
            TextView pulseLow = (TextView) rootView.findViewById(R.id.txt_low_pulse);

            TextView unitNor = (TextView) rootView.findViewById(R.id.txv_unit_n);
            TextView sysNoragal = (TextView) rootView.findViewById(R.id.txt_nor_sys);
            TextView diaNormal = (TextView) rootView.findViewById(R.id.txt_nor_dia);
            TextView pulseNormal = (TextView) rootView.findViewById(R.id.txt_nor_pulse);

            TextView unitHigh = (TextView) rootView.findViewById(R.id.txv_unit_h);
            TextView sysHigh = (TextView) rootView.findViewById(R.id.txt_high_sys);
            TextView diaHigh = (TextView) rootView.findViewById(R.id.txt_high_dia);
            TextView pulseHigh = (TextView) rootView.findViewById(R.id.txt_high_pulse);

            // The date and time are formatted separately and joined after the fixed "Last Checked"
            // prefix.
            dateV.setText("Last Checked " + AppUtils.formatDate(data.getDate()) + " " + AppUtils.formatTime(data.getTime()));
            intervalV.setText(data.getInterval());

            sysVal.setText(data.getUserSystolicValue());
            sysUnit.setText(data.getBpUnit());

            diaVal.setText(data.getUserDiastolicValue());
            diaUnit.setText(data.getBpUnit());

            pulseVal.setText(data.getUserPulse());
            pulseUnit.setText(data.getPulseUnit());

            unitLow.setText("(" + data.getBpUnit() + ")");
            unitNor.setText("(" + data.getBpUnit() + ")");
            unitHigh.setText("(" + data.getBpUnit() + ")");

            // Each range line puts its limit after a fixed prefix. For example, a low start of 90
            // gives "Sys : <90", normal limits 90 and 120 give "Sys : 90-120", and a high start of
            // 140 gives "Sys : >140".
            sysLow.setText("Sys : <" + data.getLowSysStartValue());
            sysNoragal.setText("Sys : " + data.getNormalSysStartValue() + "-" + data.getNormalSysEndValue());
            sysHigh.setText("Sys : >" + data.getHighSysStartValue());

            diaLow.setText("Dia : <" + data.getLowDiaStartValue());
            diaNormal.setText("Dia : " + data.getNormalDiaStartValue() + "-" + data.getNormalDiaEndValue());
            diaHigh.setText("Dia : >" + data.getHighDiaStartValue());

            pulseLow.setText("Pulse : <" + data.getLowPulseStartValue());
            pulseNormal.setText("Pulse : " + data.getNormalPulseStartValue() + "-" + data.getNormalPulseEndValue());
            pulseHigh.setText("Pulse : >" + data.getHighPulseStartValue());
            rootView.findViewById(R.id.lly_data_view).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
        }
    }

    /**
     * The progress layout and the empty view are switched off while the request runs. One callback
     * then restores either the data layout or the empty view.
     */
    private void fetchBpData() {
        progressLayout.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("userId", TortarexApplication.getCurrentUserData().getUser().getUserId());
        params.put("customerId", customerId);

        GsonPostRequest<BPResponse> request = new GsonPostRequest<BPResponse>("customer/healthTrackerManagement/getHealthTrackerBP", BPResponse.class,
                new Response.Listener<BPResponse>() {
                    @Override
                    public void onResponse(BPResponse response) {
                        progressLayout.setVisibility(View.GONE);
                        if (response.isStatus()) {
                            // A reading is cached only when the reply has both data and details,
                            // so an empty reply never overwrites an earlier cache.
                            if (response.getData() != null && response.getData().getBPDetails() != null) {
                                cacheResponse(response);
                                showDetails(response.getData().getBPDetails());
                            } else {
                                rootView.findViewById(R.id.lly_data_view).setVisibility(View.GONE);
                                rootView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Both a failed status and an error show the empty view without any
                            // message.
                            rootView.findViewById(R.id.lly_data_view).setVisibility(View.GONE);
                            rootView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                        }
                    }

                }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressLayout.setVisibility(View.GONE);
                rootView.findViewById(R.id.lly_data_view).setVisibility(View.GONE);
                rootView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
            }
        }), params);
        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * A non-empty cache written for this customer is shown with no network call. New readings reach the screen only
     * through the refetch in onActivityResult. Nothing happens when the fragment is detached.
     */
    private void loadCachedOrFetch() {
        // getActivity is null after the fragment is detached, and the preferences need a context.
        if (getActivity() != null) {
            String cache = HealthTrackerPrefs.getInstance().getBp(getActivity());
            // Both a non-empty cache and a matching customer are required. Because
            // cachedCustomerId is static, it is shared by all instances in the process and is lost
            // when the process ends.
            if (!TextUtils.isEmpty(cache) && TextUtils.equals(cachedCustomerId, customerId)) {
                Gson gson = new Gson();
                BPResponse response = gson.fromJson(cache, BPResponse.class);
                // A cache that parses to no data falls back to the network.
                if (response != null && response.getData() != null) {
                    showDetails(response.getData().getBPDetails());
                } else {
                    fetchBpData();
                }
            } else {
                fetchBpData();
            }
        }
    }

    /**
     * Serialises the whole response with Gson, so the cached form matches what loadCachedOrFetch
     * parses back.
     */
    private void cacheResponse(BPResponse response) {
        if (getActivity() != null) {
            Gson gson = new Gson();
            String data = gson.toJson(response);
            HealthTrackerPrefs.getInstance().setBp(getActivity(), data);
            // The customer is recorded only after the write, and only when attached, so the id
            // never points at a cache that was not stored.
            cachedCustomerId = customerId;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three screens are started with request code 3, so a RESULT_OK from any of them
        // triggers a fresh fetch. That fetch also rewrites the cache.
        switch (requestCode) {
            case 3:
                if (resultCode == getActivity().RESULT_OK) {
                    fetchBpData();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on views that are not listed leave the intent null, and nothing is started.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.txv_add_new:
                intent = new Intent(getActivity(), AddBPRecordActivity.class);
                break;
            case R.id.txv_history:
                intent = new Intent(getActivity(), BPHistoryActivity.class);
                break;
            case R.id.txv_graph:
                intent = new Intent(getActivity(), BPGraphActivity.class);
                break;
        }
        if (intent != null) {
            // The same "customer_id" key is read by each launched activity's onCreate.
            intent.putExtra("customer_id", customerId);
            startActivityForResult(intent, 3);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The customer id comes from the host activity's intent, not from fragment arguments, so
        // it stays null when that intent has no extras.
        if (getActivity().getIntent().getExtras() != null) {
            customerId = getActivity().getIntent().getExtras().getString("customer_id", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_blood_pressure_tracker, container, false);
        RelativeLayout graph = (RelativeLayout) rootView.findViewById(R.id.txv_graph);
        RelativeLayout history = (RelativeLayout) rootView.findViewById(R.id.txv_history);
        RelativeLayout add_new = (RelativeLayout) rootView.findViewById(R.id.txv_add_new);


        ImageView img_graph2 = (ImageView) rootView.findViewById(R.id.img_graph2);
        ImageView img_graph = (ImageView) rootView.findViewById(R.id.img_graph);
        ImageView img_graph1 = (ImageView) rootView.findViewById(R.id.img_graph1);

        // Each icon is loaded from a named SVG asset into its image view.
        SvgLoader.loadSvg(img_graph2, "addnew.svg", getActivity());
        SvgLoader.loadSvg(img_graph, "graph.svg", getActivity());
        SvgLoader.loadSvg(img_graph1, "history.svg", getActivity());

        // The screen starts in the empty state until showDetails or a reply switches it.
        rootView.findViewById(R.id.lly_data_view).setVisibility(View.GONE);
        rootView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        progressLayout = (LinearLayout) rootView.findViewById(R.id.progress_dialog);
        graph.setOnClickListener(this);
        history.setOnClickListener(this);
        add_new.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so returning from another screen shows the cache again unless
        // onActivityResult starts a fetch.
        loadCachedOrFetch();
    }
}
