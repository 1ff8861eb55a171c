/*
 * onResume calls loadMedicines, which renders from the cache when it matches customerId and
 * otherwise calls fetchMedicines; a fetch that returns medicines is saved with saveMedicines and
 * then rendered. Row taps from the adapter reach onMedicineAction. Edit opens
 * AddMedicineRecordActivity and delete calls deleteMedicine. The switch either opens an
 * EndDateDialog, whose onEndDateSet leads to stopMedication, or calls stopMedication directly.
 * After a successful stop or delete the fragment rewrites the cache from its own medicines list,
 * and an OK result for request code 4 refetches from the server. The medicines list, the adapter
 * and the static cachedCustomerId are the state these paths share.
 */
package com.tortarex.main.tortarex.healthTracker.Medicine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.models.MedicineResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows a customer's medicines. The list is cached in HealthTrackerPrefs as the JSON of a whole
 * MedicineResponse, and the server is asked only when that cache is empty, unreadable or another
 * customer's.
 */
public class MedicineTrackingFragment extends Fragment implements View.OnClickListener, MedicineAdapter.OnMedicineActionListener, EndDateDialog.OnEndDateSetListener {

    private RecyclerView recyclerView;
    private MedicineAdapter adapter;
    /**
     * loadMedicines and fetchMedicines replace this list as a whole, while stopMedication and
     * deleteMedicine edit it in place and then write it back to the cache.
     */
    private ArrayList medicines = new ArrayList();
    /**
     * Read from the host activity's "customer_id" extra; it is empty when that extra is absent and
     * null when the intent has no extras at all.
     */
    private String customerId;
    // Customer whose medicines were last written to the cache in this process.
    private static String cachedCustomerId;
    private NestedScrollView scrollView;
    private TextView emptyView;
    private LinearLayout progressView;
    private CustomerResponse.Customer customer;

    /**
     * Creates the adapter on first use and otherwise hands it the new response and notifies it; a
     * null or empty list shows the empty view instead.
     */
    private void renderMedicines(MedicineResponse response) {
        if (response.getData() != null && !response.getData().isEmpty()) {
            if (adapter == null)
                adapter = new MedicineAdapter(getActivity(), response.getData());
            else {
                adapter.updateData(response);
                adapter.notifyDataSetChanged();
            }

            // A new layout manager and the listener are set on every render, so later renders
            // attach the same adapter again.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setListener(this);

            scrollView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the status change for one medicine. endDate is an ISO date from EndDateDialog. When it
     * is empty, the medicine_end field is left out, which happens when the medicine is currently
     * off.
     */
    private void stopMedication(final MedicineResponse.Medicine medicine, String endDate) {
        AppUtils.showProgressDialog(getActivity(), getString(R.string.chenge_medicine_status), R.color.white);
        GsonPostRequest request;

        HashMap<String, String> params = new HashMap<>();
        // user_id is the current user held by TortarexApplication; customer_id says whose medicine
        // this is.
        params.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());
        params.put("customer_id", customerId);
        params.put("medicine_id", medicine.getMedicine_id());

        if (!TextUtils.isEmpty(endDate))
            params.put("medicine_end", endDate);

        request = new GsonPostRequest("customer/UserMedicineManagement/stopUserMedication", MedicineResponse.class,
                new Response.Listener<MedicineResponse>() {
                    @Override
                    public void onResponse(final MedicineResponse response) {
                        AppUtils.dismissProgressDialog();
                        AppUtils.showToast(getActivity(), response.getMessage());
                        if (!response.isStatus()) {
                            return;
                        }
                        // On success, the first returned record replaces the old one at the same
                        // index, which keeps the list order. The cache is then rebuilt around the
                        // edited list and loadMedicines renders it from there. This works because
                        // saveMedicines has just set cachedCustomerId to customerId.
                        if (response.getData() != null && !response.getData().isEmpty() && medicines != null) {
                            int index = medicines.indexOf(medicine);
                            if (index >= 0) {
                                medicines.remove(index);
                                medicines.add(index, response.getData().get(0));
                                HealthTrackerPrefs healthTrackerPrefs = HealthTrackerPrefs.getInstance();
                                String json = healthTrackerPrefs.getMedicine(getActivity());
                                Gson gson = new Gson();
                                MedicineResponse updatedResponse = gson.fromJson(json, MedicineResponse.class);
                                updatedResponse.getData().clear();
                                updatedResponse.setData(medicines);
                                saveMedicines(updatedResponse);
                                loadMedicines();
                            }
                        }
                    }
                }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog();
                AppUtils.showVolleyError(getActivity(), error);
                // Rebinding puts the switch, which the tap already toggled, back to the medicine's
                // stored status.
                adapter.notifyDataSetChanged();
            }
        }), params);
        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * Only user_id and medicine_id are sent; the list and the cache change only when the server
     * reports success.
     */
    private void deleteMedicine(final MedicineResponse.Medicine medicine) {
        AppUtils.showProgressDialog(getActivity(), getString(R.string.delete_medicine_msg), R.color.white);
        GsonPostRequest request;

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());
        params.put("medicine_id", medicine.getMedicine_id());

        request = new GsonPostRequest("customer/UserMedicineManagement/deleteUserMedicineDetails", MedicineResponse.class, new Response.Listener<MedicineResponse>() {
            @Override
            public void onResponse(MedicineResponse response) {
                AppUtils.dismissProgressDialog();
                AppUtils.showToast(getActivity(), response.getMessage());
                if (!response.isStatus()) {
                    return;
                }
                // The index must be read before removal: afterwards indexOf would return -1 and
                // notifyItemRemoved would get a wrong position.
                int index = medicines.indexOf(medicine);
                medicines.remove(medicine);
                adapter.notifyItemRemoved(index);

                HealthTrackerPrefs healthTrackerPrefs = HealthTrackerPrefs.getInstance();
                String json = healthTrackerPrefs.getMedicine(getActivity());
                Gson gson = new Gson();
                MedicineResponse updatedResponse = gson.fromJson(json, MedicineResponse.class);
                updatedResponse.getData().clear();
                updatedResponse.setData(medicines);
                saveMedicines(updatedResponse);
                // Deleting the last medicine switches to the empty view.
                if (medicines.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                }
            }
        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog();
                AppUtils.showVolleyError(getActivity(), error);
            }
        }), params);
        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * Always asks the server and skips the cache; the spinner stays up and the list stays hidden
     * until a response or an error arrives.
     */
    private void fetchMedicines() {

        progressView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        GsonPostRequest request;


        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());
        params.put("customer_id", customerId);

        request = new GsonPostRequest("customer/UserMedicineManagement/getUserMedicineDetails", MedicineResponse.class, new Response.Listener<MedicineResponse>() {
            @Override
            public void onResponse(final MedicineResponse response) {

                progressView.setVisibility(View.GONE);

                // A failed status or an empty list shows the empty view and leaves the cache as it
                // was.
                if (!response.isStatus()) {
                    scrollView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                // The response list becomes medicines itself, so later stops and deletes work on
                // it.
                medicines = response.getData();
                if (medicines != null && !medicines.isEmpty()) {
                    saveMedicines(response);
                    renderMedicines(response);
                } else {
                    scrollView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }

            }
        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressView.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }), params);
        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * Does nothing while the fragment is detached, since the preferences and the adapter need the
     * activity. TextUtils.equals treats two nulls as equal, so with no intent extras and nothing
     * saved yet in this process, the cache is used.
     */
    private void loadMedicines() {
        if (getActivity() != null) {
            HealthTrackerPrefs healthTrackerPrefs = HealthTrackerPrefs.getInstance();
            String json = healthTrackerPrefs.getMedicine(getActivity());
            if (!TextUtils.isEmpty(json) && TextUtils.equals(customerId, cachedCustomerId)) {
                Gson gson = new Gson();
                MedicineResponse response = gson.fromJson(json, MedicineResponse.class);
                // A cache that parses to null falls back to the server.
                if (response != null) {
                    medicines = response.getData();
                    renderMedicines(response);
                } else
                    fetchMedicines();
            } else
                fetchMedicines();
        }
    }

    /**
     * Stores the whole response and marks customerId as its owner; while the fragment is detached
     * nothing is stored and the owner stays unchanged.
     */
    private void saveMedicines(MedicineResponse response) {
        if (getActivity() != null) {
            Gson gson = new Gson();
            String json = gson.toJson(response);
            HealthTrackerPrefs healthTrackerPrefs = HealthTrackerPrefs.getInstance();
            healthTrackerPrefs.setMedicine(getActivity(), json);
            cachedCustomerId = customerId;
        }
    }

    private void showEndDateDialog(MedicineResponse.Medicine medicine) {
        EndDateDialog dialog = new EndDateDialog(getActivity(), R.style.dialog_theme, medicine);
        dialog.setListener(this);
        // Closing the dialog, by save or by cancel, rebinds the rows so the tapped switch shows
        // the medicine's stored status again until a stop succeeds.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                adapter.notifyDataSetChanged();
            }
        });
        dialog.show();
    }

    @Override
    public void onMedicineAction(int position, MedicineResponse.Medicine medicine, View view, boolean status) {

        switch (view.getId()) {

            case R.id.edit:
                Intent editIntent = new Intent(getActivity(), AddMedicineRecordActivity.class);
                editIntent.putExtra("medicine", medicine);
                editIntent.putExtra("customer_id", customerId);
                startActivityForResult(editIntent, 4);
                break;

            case R.id.delete:
                deleteMedicine(medicine);
                break;

            // A medicine that is currently on (status "1") needs an end date first, so the dialog
            // asks for one; any other status goes straight to stopMedication with no end date.
            case R.id.sw_medication:
                if (medicine.getOnoff_status().equalsIgnoreCase("1"))
                    showEndDateDialog(medicine);
                else stopMedication(medicine, "");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add and edit screens share code 4; an OK result refetches from the server, which
        // also refreshes the cache.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK)
            fetchMedicines();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Only the add button starts an activity; any other id leaves intent null and nothing
        // happens.
        switch (v.getId()) {

            case R.id.txv_add_new:
                intent = new Intent(getActivity(), AddMedicineRecordActivity.class);
                break;

            default:
                intent = null;
        }
        if (intent != null) {
            intent.putExtra("customer_id", customerId);
            startActivityForResult(intent, 4);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads extras from the host activity's intent, not from fragment arguments.
        if (getActivity().getIntent().getExtras() != null) {
            Bundle bundle = getActivity().getIntent().getExtras();
            customer = bundle.getParcelable("customerDetail");
            customerId = bundle.getString("customer_id", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_medicine_tracking, container, false);
        emptyView = view.findViewById(R.id.empty_view);
        // Both views start hidden until loadMedicines decides which one to show.
        emptyView.setVisibility(View.GONE);

        scrollView = view.findViewById(R.id.scroll);
        scrollView.setVisibility(View.GONE);

        recyclerView = view.findViewById(R.id.rcy_medication);

        progressView = view.findViewById(R.id.progress_dialog);

        ImageView graph2 = view.findViewById(R.id.img_graph2);
        SvgLoader.load(graph2, "addnew.svg", getActivity());

        view.findViewById(R.id.txv_add_new).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreateView reloads the list each time the fragment comes
        // back into view.
        loadMedicines();
    }

    @Override
    public void onEndDateSet(String endDate, MedicineResponse.Medicine medicine) {
        // endDate has already been converted to ISO format by the dialog.
        stopMedication(medicine, endDate);
    }
}
