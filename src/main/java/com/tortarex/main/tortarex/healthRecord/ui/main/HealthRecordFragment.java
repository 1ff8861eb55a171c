/*
 * Shows one customer's health records as a horizontal strip of record categories above a vertical
 * list of records, and keeps a record-count label and a no-records panel in step with them.
 * onCreate reads the section index and customer id from the arguments built by newInstance.
 * onCreateView wires both RecyclerViews and starts two independent POST requests on the
 * application request queue. The categories response fills the strip's RecordTypeAdapter. The
 * records response fills the HealthRecordAdapter, sets the total count and hands the same list to
 * the strip adapter. Picking a type calls back onTypeSelected, which filters the records list and
 * shows that type's count from the map it receives.
 */
package com.tortarex.main.tortarex.healthRecord.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.JsonBodyRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.healthRecord.ui.main.bean.HealthRecordCategoriesResponse;
import com.tortarex.main.tortarex.healthRecord.ui.main.bean.TortarexCustomerHealthRequest;
import com.tortarex.main.tortarex.healthRecord.ui.main.bean.TortarexCustomerHealthResponse;
import com.tortarex.main.tortarex.models.TortarexUserRequest;
import com.tortarex.main.tortarex.models.RequestClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class HealthRecordFragment extends Fragment implements RecordTypeAdapter.OnRecordTypeSelectedListener {

    /**
     * Adapter for the horizontal category strip, despite its name; it is also given the records
     * list through countRecordTypes, and this fragment is its selection listener.
     */
    private RecordTypeAdapter recordsAdapter;
    private SectionViewModel viewModel;
    private RecyclerView recordTypeList;
    private RecyclerView recordsList;
    /**
     * Adapter for the vertical records list; onTypeSelected narrows it through setFilterTypeId.
     */
    private HealthRecordAdapter recordTypeAdapter;
    /**
     * Read from the cust_id argument and sent as the customer id in the records request; it stays
     * null when the fragment has no arguments.
     */
    private String customerId;

    private HealthRecordFragment selfReference;
    private TextView recordCountText;
    private LinearLayout noRecordsLayout;

    public HealthRecordFragment() {
    }

    /**
     * The values go into the arguments Bundle so the framework can restore them when it recreates
     * the fragment; the keys section_number and cust_id must match the ones read in onCreate.
     */
    public static HealthRecordFragment newInstance(int index, String customerId) {
        HealthRecordFragment fragment = new HealthRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("section_number", index);
        bundle.putString("cust_id", customerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onTypeSelected(int typeId, HashMap hashMapCountOfTypes) {
        DebugLog.debug("Sam", "Member listener called hashMap " + hashMapCountOfTypes);
        // The filter is applied before the count check, so the list follows the selection even
        // when no count is known for the type.
        recordTypeAdapter.setFilterTypeId(typeId);
        if (hashMapCountOfTypes != null && hashMapCountOfTypes.get(String.valueOf(typeId)) != null) {
            DebugLog.debug("Sam", "Member listener called hashMap.get(String.valueOf(recordType)) " + hashMapCountOfTypes.get(String.valueOf(typeId)));
            recordCountText.setText(String.format(Locale.ENGLISH, "%d Records found", hashMapCountOfTypes.get(String.valueOf(typeId))));
            recordCountText.setVisibility(View.VISIBLE);
            noRecordsLayout.setVisibility(View.GONE);
        } else {
            recordCountText.setVisibility(View.GONE);
            noRecordsLayout.setVisibility(View.VISIBLE);
        }
        DebugLog.debug("Sam", "Member listener called position " + typeId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            selfReference = this;
            viewModel = new ViewModelProvider(this).get(SectionViewModel.class);
            int index = 1;
            if (getArguments() != null) {
                index = getArguments().getInt("section_number");
                customerId = getArguments().getString("cust_id");
            }
            viewModel.setSectionIndex(index);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // On any exception the error is logged and null is returned, so the fragment is left
        // without a view.
        try {
            View root = inflater.inflate(R.layout.customer_health_record_fragment, container, false);

            recordTypeList = root.findViewById(R.id.id_records_type_list);
            noRecordsLayout = root.findViewById(R.id.id_no_record_found);
            recordCountText = root.findViewById(R.id.no_of_records_found);

            // The empty panel starts hidden; only a response or a type selection decides whether
            // it should show.
            noRecordsLayout.setVisibility(View.GONE);
            LinearLayoutManager horizontalLayoutManager
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recordTypeList.setLayoutManager(horizontalLayoutManager);

            recordsList = root.findViewById(R.id.id_records_list);
            // The strip adapter is created here with an empty list, but it is attached to the
            // strip only after the categories response succeeds.
            recordsAdapter = new RecordTypeAdapter(getActivity(), new ArrayList(), this, true);
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(getActivity());
            recordsList.setLayoutManager(layoutManager);

            recordTypeAdapter = new HealthRecordAdapter(getActivity());
            recordsList.setAdapter(recordTypeAdapter);
            // Both requests run in parallel and their responses can arrive in either order, so the
            // records may be counted before the categories are set.
            loadRecordCategories();
            loadCustomerRecords();
            return root;
        } catch (Exception ignored) {
            AppUtils.logException(ignored);
        }
        return null;
    }

    private void loadRecordCategories() {
        final TortarexUserRequest tortarexUserRequest = new TortarexUserRequest();
        final RequestClass requestClass = new RequestClass();
        requestClass.setData(tortarexUserRequest);
        // The body is an empty TortarexUserRequest wrapped in a RequestClass.
        JsonBodyRequest jsonBodyRequest = new JsonBodyRequest<>(Request.Method.POST, "https://api.example/customer/HealthRecords/get_health_record_categories",
                HealthRecordCategoriesResponse.class, requestClass,
                new Response.Listener<HealthRecordCategoriesResponse>() {
                    @Override
                    public void onResponse(HealthRecordCategoriesResponse response) {
                        // A null view means the view was destroyed before the response arrived;
                        // returning early avoids touching widgets that belong to a discarded
                        // layout.
                        if (getView() == null) {
                            return;
                        }
                        if (response.isSuccess()) {
                            recordsAdapter.setTypes(response.getHealthRecordCategories());
                            recordTypeList.setAdapter(recordsAdapter);
                        } else {
                            // On a failed response the server's message is shown as a toast, and
                            // the strip stays without an adapter.
                            AppUtils.showToast(getActivity(), response.getMessage());
                        }
                    }
                }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                AppUtils.logException(error);
            }
        }));
        // Volley sends the request asynchronously and delivers both listeners on the main thread.
        TortarexApplication.getRequestQueue().add(jsonBodyRequest);
    }

    /**
     * The request body wraps the customer id taken from the arguments in a RequestClass, the same
     * envelope the categories request uses.
     */
    private void loadCustomerRecords() {
        TortarexCustomerHealthRequest tortarexUserRequest = new TortarexCustomerHealthRequest();
        tortarexUserRequest.setCustomer_id(customerId);
        RequestClass requestClass = new RequestClass();
        requestClass.setData(tortarexUserRequest);
        JsonBodyRequest jsonBodyRequest = new JsonBodyRequest<>(Request.Method.POST,
                "https://api.example/customer/HealthRecords/get_customer_health_record",
                TortarexCustomerHealthResponse.class,
                requestClass,
                new Response.Listener<TortarexCustomerHealthResponse>() {
                    @Override
                    public void onResponse(TortarexCustomerHealthResponse response) {
                        if (getView() == null) {
                            return;
                        }
                        if (response.isSuccess()) {
                            recordTypeAdapter.setItems(response.getHealthRecordCategories());
                            recordsList.setAdapter(recordTypeAdapter);
                            // A null list from a successful response shows the empty panel and
                            // hides the count label.
                            if (response.getHealthRecordCategories() == null) {
                                recordCountText.setVisibility(View.GONE);
                                noRecordsLayout.setVisibility(View.VISIBLE);
                            } else {
                                // Zero or one record uses the singular wording; for example, 3
                                // gives "3 Records found" and 1 gives "1 Record found". Only the
                                // text is set here; the label's visibility is left as it was.
                                if (response.getHealthRecordCategories().size() > 1) {
                                    recordCountText.setText(String.format(Locale.ENGLISH, "%d Records found", response.getHealthRecordCategories().size()));
                                } else {
                                    recordCountText.setText(String.format(Locale.ENGLISH, "%d Record found", response.getHealthRecordCategories().size()));
                                }
                            }
                            // This also runs when the list is null, so countRecordTypes may
                            // receive null.
                            recordsAdapter.countRecordTypes(response.getHealthRecordCategories());
                        } else {
                            recordCountText.setVisibility(View.GONE);
                            noRecordsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                AppUtils.logException(error);
            }
        }));
        TortarexApplication.getRequestQueue().add(jsonBodyRequest);
    }

}
