/*
 * First step of the upload flow. It fetches family members with the same POST used by the main
 * activity and lists them in a MemberSelectAdapter, passing along the "cust_id" received in its
 * arguments. Next writes the selected member's id and name into this fragment's own arguments
 * bundle and hands that bundle to HealthRecordTypeFragment. Add member pushes AddMemberFragment
 * instead. A progress dialog is shown while loading; both callbacks dismiss it unless the
 * fragment's view is already gone.
 */
package com.tortarex.main.tortarex.healthRecord;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.JsonBodyRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.healthRecord.ui.main.MemberSelectAdapter;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.models.TortarexUserRequest;
import com.tortarex.main.tortarex.models.RequestClass;
import com.tortarex.main.tortarex.ui.AddMemberFragment;

import java.util.ArrayList;

public class HealthRecordMemberFragment extends Fragment   {

    /**
     * Captured in onCreate and cast to BaseActivity to push fragments, so the host must extend
     * BaseActivity.
     */
    private Activity hostActivity;
    private MemberSelectAdapter memberAdapter;
    private ArrayList customers;
    private ProgressDialog progressDialog;
    /**
     * This same Bundle is later modified and passed on to the next step. If it is null, putString
     * in the Next handler throws, the exception is logged, and nothing is pushed.
     */
    private Bundle arguments;
    private String custId;
    private RecyclerView recyclerView ;
    private boolean navigatedForward = false;

    public static HealthRecordMemberFragment newInstance() {
        HealthRecordMemberFragment fragment = new HealthRecordMemberFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
        arguments = getArguments();
        if (arguments != null) {
            // The customer chosen on the main screen, forwarded to the adapter together with the
            // loaded list.
            custId = arguments.getString("cust_id");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_health_record_member, container, false);
        MaterialButton id_add_member = rootView.findViewById(R.id.id_add_new_member);
        id_add_member.setOnClickListener(v -> {
            final AddMemberFragment addMemberFragment = AddMemberFragment.newInstance(true, true);
            addMemberFragment.setListener(new AddMemberFragment.OnMemberAddedListener() {
                @Override
                public void onMemberAdded(CustomerResponse.Customer selectedCustomer) {
                }
            });
            ((BaseActivity) hostActivity).pushFragmentWithBackStack(addMemberFragment);
            navigatedForward = true;
        });
        Button next_button = rootView.findViewById(R.id.id_next_button);
        // The Next button is styled as active from the start, unlike the type step, which styles
        // it only after a selection.
        next_button.setBackground(getResources().getDrawable(R.drawable.background_app_button));
        next_button.setOnClickListener(v -> {
            try {
                // The adapter is created later in onCreateView but before any tap can occur. The
                // null check only guards the case where view setup failed.
                if (memberAdapter != null) {
                    Fragment fragment;
                    fragment = HealthRecordTypeFragment.newInstance();
                    // Overwrites the incoming cust_id and cust_name, so later steps see the member
                    // picked here rather than the one passed from the main screen.
                    arguments.putString("cust_id", memberAdapter.getSelectedCustomer().getCustomerId());
                    arguments.putString("cust_name", memberAdapter.getSelectedCustomer().getCustomerName());
                    fragment.setArguments(arguments);
                    ((BaseActivity) hostActivity).pushFragmentWithBackStack(fragment);
                    navigatedForward = true;
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        });

        recyclerView = rootView.findViewById(R.id.member_recyclervie);
        // Fixed size plus disabled nested scrolling lets the enclosing layout do the scrolling
        // while the list measures all its rows.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        memberAdapter = new MemberSelectAdapter(hostActivity);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(memberAdapter);
        // Runs on every view creation, so each recreation of the view sends a fresh request and
        // shows a new progress dialog.
        loadMembers();
        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides the add-member action item in the toolbar menu, despite the variable name.
        MenuItem itemCart = menu.findItem(R.id.action_add_member);
        if (itemCart != null) {
            itemCart.setVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hostActivity instanceof BaseActivity) {
            ((BaseActivity) hostActivity).setToolbarTitle(getString(R.string.my_health_record));
        }
    }


    private void loadMembers() {
        TortarexUserRequest userData = new TortarexUserRequest();

        RequestClass requestClass = new RequestClass();
        requestClass.setData(userData);
        // The dialog is shown before the request is queued, so it covers the whole round trip.
        progressDialog = AppUtils.createProgressDialog(hostActivity, hostActivity.getString(R.string.loading_msg));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        JsonBodyRequest request = new JsonBodyRequest<CustomerResponse>(Request.Method.POST, "https://capi.app.example/customer/account/family_members", CustomerResponse.class, requestClass, (response) -> {
            // A response that arrives after the view is destroyed returns here, before it touches
            // the dialog or the adapter.
            if (getView() == null) {
                return;
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (response.isSuccess()) {
                customers = response.getCustomers();
                // Hands the adapter the full list together with the incoming customer id.
                memberAdapter.updateData(customers, custId);
            } else {
                AppUtils.showToast(getActivity(), response.getMessage());
            }
        }, new ErrorResponseListener(getActivity(), error -> {
            if (getView() == null) {
                return;
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            AppUtils.logException(error);
        }));
        TortarexApplication.getRequestQueue().add(request);
    }
}
