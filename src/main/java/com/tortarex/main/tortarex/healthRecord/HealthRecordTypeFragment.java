/*
 * Second step of the upload flow. It fetches health-record categories with a POST and shows them
 * in a three-column grid through RecordTypeAdapter, which reports taps back via onTypeSelected.
 * The tapped position is stored and, on Next, written as the string "record_type" into the
 * arguments bundle received from the member step. That bundle, which also carries cust_id and
 * cust_name, is then passed to UploadPrescriptionFragment. A position of 0 counts as no selection.
 */
package com.tortarex.main.tortarex.healthRecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.JsonBodyRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.healthRecord.ui.main.RecordTypeAdapter;
import com.tortarex.main.tortarex.healthRecord.ui.main.bean.HealthRecordCategoriesResponse;
import com.tortarex.main.tortarex.models.TortarexUserRequest;
import com.tortarex.main.tortarex.models.RequestClass;

import java.util.ArrayList;
import java.util.HashMap;

public class HealthRecordTypeFragment extends Fragment implements RecordTypeAdapter.OnRecordTypeSelectedListener {
    private FragmentActivity hostActivity;
    private RecordTypeAdapter typeAdapter;
    private ArrayList recordTypes;
    /**
     * 0 means nothing chosen: Next refuses to continue while it is 0, and it is reset to 0
     * whenever the categories load.
     */
    private int selectedPosition = 0;
    private Bundle args;
    private Button nextButton;
    private RecyclerView recyclerView;

    public static HealthRecordTypeFragment newInstance() {
        HealthRecordTypeFragment fragment = new HealthRecordTypeFragment();
        // This empty bundle is replaced when the caller sets its own arguments, as the member step
        // does.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onTypeSelected(int position, HashMap selectedType) {
        // The grid position becomes the record type. For example, tapping the fifth tile stores 4,
        // which is later sent as "4".
        selectedPosition = position;
        DebugLog.debug("Jordan", "listener called position" + position);
        // nextButton is assigned in onCreateView, which also creates the adapter, so it exists
        // before any selection callback can fire.
        nextButton.setBackground(getResources().getDrawable(R.drawable.background_app_button));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        hostActivity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_health_record_type, container, false);
        recyclerView = rootView.findViewById(R.id.member_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        nextButton = rootView.findViewById(R.id.id_button_next);
        nextButton.setOnClickListener(v -> {
            // Blocks navigation until a tap sets a non-zero position.
            if (selectedPosition == 0)
                Toast.makeText(hostActivity, "please select record type", Toast.LENGTH_SHORT).show();
            else {
                Fragment fragment;
                fragment = UploadPrescriptionFragment.newInstance();
                // The value is the adapter position as text, not a field taken from the category
                // data.
                args.putString("record_type", String.valueOf(selectedPosition));
                fragment.setArguments(args);
                ((BaseActivity) getActivity()).pushFragmentWithBackStack(fragment);
            }
        });
        // The adapter starts empty and is attached to the grid only after the categories arrive,
        // so the grid stays blank until then.
        typeAdapter = new RecordTypeAdapter(getActivity(), new ArrayList(), this, false);
        loadRecordTypes();
        return rootView;
    }


    private void loadRecordTypes() {

        TortarexUserRequest userData = new TortarexUserRequest();

        RequestClass requestClass = new RequestClass();
        requestClass.setData(userData);


        JsonBodyRequest request = new JsonBodyRequest<HealthRecordCategoriesResponse>(Request.Method.POST, "https://capi.app.example/customer/HealthRecords/get_health_record_categories", HealthRecordCategoriesResponse.class, requestClass, (response) -> {
            if (getView() == null) {
                return;
            }

            if (response.isSuccess()) {
                recordTypes = response.getHealthRecordCategories();
                typeAdapter.setTypes(recordTypes);
                recyclerView.setAdapter(typeAdapter);
                // Clears any earlier choice, so a reload forces the user to pick again.
                selectedPosition = 0;
            } else {
                AppUtils.showToast(getActivity(), response.getMessage());
            }

        }, new ErrorResponseListener(getActivity(), error -> {
            // Errors arriving after the view is destroyed are dropped without logging.
            if (getView() == null) {
                return;
            }
            AppUtils.logException(error);
        }));
        TortarexApplication.getRequestQueue().add(request);
    }
}
