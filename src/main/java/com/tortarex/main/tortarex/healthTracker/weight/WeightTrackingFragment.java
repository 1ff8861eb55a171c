/*
 * Shows a customer's latest weight reading and links to screens for adding a record, the history
 * and the graph. The customer id comes from the host activity's extras in onCreate, before
 * onCreateView builds rootView and progressLayout, and every later step uses them. On each resume,
 * loadWeightData shows the JSON copy kept in HealthTrackerPrefs if it belongs to the same
 * customer. Otherwise it posts a Volley request, and a successful reply with data is stored
 * through saveResponse and then shown. A child screen that returns RESULT_OK forces a network
 * fetch.
 */
package com.tortarex.main.tortarex.healthTracker.weight;

import android.app.Activity;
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
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.SvgLoader;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.healthTracker.HealthTrackerPrefs;
import com.tortarex.main.tortarex.models.WeightResponse;

import java.util.HashMap;

public class WeightTrackingFragment extends Fragment implements View.OnClickListener {
    private String customerId;
    private LinearLayout progressLayout;
    private View rootView;
    // Customer whose reading was last written to the weight cache in this process.
    private static String cachedCustomerId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 matches the request code used in onClick. A result other than RESULT_OK leaves
        // the shown reading as it is.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            fetchWeightData();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        // A click on a view not listed leaves intent null, so nothing starts.
        switch (view.getId()) {
            case R.id.txv_add_new:
                intent = new Intent(getActivity(), AddWeightRecordActivity.class);
                break;

            case R.id.txv_history:
                intent = new Intent(getActivity(), WeightHistoryActivity.class);
                break;

            case R.id.txv_graph:
                intent = new Intent(getActivity(), WeightGraphActivity.class);
                break;
        }
        if (intent != null) {
            // The child screen gets the same customer id, which is null when the host activity had
            // no extras.
            intent.putExtra("customer_id", customerId);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getString with a default gives "" when the key is missing, so customerId stays null only
        // when the intent has no extras at all.
        if (getActivity().getIntent().getExtras() != null)
            customerId = getActivity().getIntent().getExtras().getString("customer_id", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = (View) inflater.inflate(R.layout.fragment_weight_tracking, viewGroup, false);
        RelativeLayout graphView = (RelativeLayout) rootView.findViewById(R.id.txv_graph);
        RelativeLayout historyView = (RelativeLayout) rootView.findViewById(R.id.txv_history);
        RelativeLayout addView = (RelativeLayout) rootView.findViewById(R.id.txv_add_new);
        progressLayout = (LinearLayout) rootView.findViewById(R.id.progress_dialog);

        // Loads the three button icons from the named SVG files, each into the image view given
        // here.
        SvgLoader.loadSvg((ImageView) rootView.findViewById(R.id.img_graph2), "addnew.svg", getActivity());
        SvgLoader.loadSvg((ImageView) rootView.findViewById(R.id.img_graph), "graph.svg", getActivity());
        SvgLoader.loadSvg((ImageView) rootView.findViewById(R.id.img_graph1), "history.svg", getActivity());

        // The data area stays hidden until showWeightData fills it, so the empty view shows first.
        rootView.findViewById(R.id.lly_data_view).setVisibility(View.GONE);
        rootView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);

        graphView.setOnClickListener(this);
        historyView.setOnClickListener(this);
        addView.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs every time the fragment comes back to the foreground, so a matching cached
        // copy is shown again without a request.
        loadWeightData();
    }

    /**
     * data must not be null. Views are found again on every call, and the data area becomes
     * visible only after all fields are set.
     */
    private void showWeightData(WeightResponse.Data data) {
        final TextView lastTimeText = (TextView) rootView.findViewById(R.id.txv_date);
        final TextView timeText = (TextView) rootView.findViewById(R.id.txv_interval);
        final TextView valueText = (TextView) rootView.findViewById(R.id.txv_value);
        final TextView unitText = (TextView) rootView.findViewById(R.id.txv_unit);
        final TextView unitText1 = (TextView) rootView.findViewById(R.id.txv_unit_l);

        final TextView messageText = (TextView) rootView.findViewById(R.id.txt_under);
        final TextView unitText2 = (TextView) rootView.findViewById(R.id.txv_unit_n);
        final TextView messageText1 = (TextView) rootView.findViewById(R.id.txt_normal);
        final TextView unitText3 = (TextView) rootView.findViewById(R.id.txv_unit_h);
        final TextView messageText2 = (TextView) rootView.findViewById(R.id.txt_over);

        // Unlike the history rows, date and time share one line after the prefix.
        lastTimeText.setText("Last Checked " + AppUtils.formatDateMedium(data.getDate()) + " " + AppUtils.formatDateTimeSimple(data.getTime()));
        timeText.setText(data.getInterval());
        valueText.setText(String.format("%.1f", Float.parseFloat(data.getWeight())));
        unitText.setText(data.getUnit());
        unitText1.setText(data.getUnit());

        unitText2.setText(data.getUnit());
        unitText3.setText(data.getUnit());
        // With an under start of 50, a normal range of 50 to 70 and an over value of 70, the three
        // bands read "<50", "50-70" and ">70".
        messageText.setText("<" + data.getUnderWeightStartValue());
        messageText1.setText(data.getNormalWeightStartValue() + "-" + data.getNormalWeightEndtValue());
        messageText2.setText(">" + data.getOverWeight());
        // the bands come only for a member whose height is known
        ((View) messageText.getParent()).setVisibility(data.getUnderWeightStartValue() == null ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.lly_data_view).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
    }

    private void fetchWeightData() {
        // The data area is left as it is, so a reading already on screen stays visible while the
        // request runs.
        progressLayout.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);

        HashMap hashMap = new HashMap();
        // These two keys form the request body sent with the POST below.
        hashMap.put("userId", TortarexApplication.getCurrentUserData().getUser().getUserId());
        hashMap.put("customerId", customerId);

        // The reply is parsed into a WeightResponse and delivered to one of the two listeners
        // below.
        GsonPostRequest gsonPostRequest = new GsonPostRequest("customer/healthTrackerManagement/getHealthTrackerWeight", WeightResponse.class,
                new Response.Listener<WeightResponse>() {
                    @Override
                    public void onResponse(WeightResponse response) {
                        progressLayout.setVisibility(View.GONE);
                        // A false status shows the empty view and leaves the stored copy
                        // untouched.
                        if (!response.isStatus()) {
                            rootView.findViewById(R.id.lly_data_view).setVisibility(View.GONE);
                            rootView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                            return;
                        }

                        // The reply is stored before it is shown, so the next resume can reuse it.
                        if (response.getData() != null) {
                            saveResponse(response);
                            showWeightData(response.getData());
                        } else {
                            rootView.findViewById(R.id.lly_data_view).setVisibility(View.GONE);
                            rootView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                        }
                    }
                }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressLayout.setVisibility(View.GONE);
                rootView.findViewById(R.id.lly_data_view).setVisibility(View.GONE);
                rootView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);

            }
        }), hashMap);
        TortarexApplication.getRequestQueue().add( gsonPostRequest);
    }

    private void loadWeightData() {
        if (getActivity() == null) {
            return;
        }
        // The weight cache holds one copy with no customer key, which is why the static id is
        // compared before it is used.
        String response = HealthTrackerPrefs.getInstance().getWeight(getActivity());
        // The network is not called when a cached copy for this customer parses to a non-null object.
        if (!TextUtils.isEmpty(response) && TextUtils.equals(customerId, cachedCustomerId)) {
            Gson gson = new Gson();
            // Text that is not valid JSON makes Gson throw here rather than return null.
            WeightResponse item = gson.fromJson(response, WeightResponse.class);
            if (item != null) {
                showWeightData(item.getData());
                return;
            }
            // A copy that parses to null falls back to the network.
            fetchWeightData();
            return;
        }
        fetchWeightData();
    }

    private void saveResponse(WeightResponse item) {
        // The network callback can arrive after the fragment has left its activity, and then
        // nothing is stored.
        if (getActivity() == null) {
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(item);
        HealthTrackerPrefs.getInstance().setWeight(getActivity(), json);
        // The id is set only after the write, so the check in loadWeightData names the customer
        // whose reply is stored.
        cachedCustomerId = customerId;
    }
}
