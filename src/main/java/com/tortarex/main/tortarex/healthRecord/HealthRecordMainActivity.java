/*
 * Shows the signed-in user's family members as tabs in a view pager, loaded by a POST to the
 * family-members endpoint. The confirm button opens HealthRecordMemberActivity for the member on
 * the current page, sending "cust_id" and "cust_name" extras. onCreate builds the pager and tabs,
 * then starts loadCustomers. When the response arrives, its success callback fills both the
 * customers field and the pager adapter. Until that happens, customers is null and the confirm
 * button does nothing. initNavigationAndActionBar reads the binding field that onCreate assigns.
 */
package com.tortarex.main.tortarex.healthRecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.google.android.material.tabs.TabLayout;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.JsonBodyRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.databinding.TabbedPagerBinding;
import com.tortarex.main.tortarex.healthRecord.ui.main.RecordPagerAdapter;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.models.TortarexUserRequest;
import com.tortarex.main.tortarex.models.RequestClass;

import java.util.ArrayList;

public class HealthRecordMainActivity extends BaseActivity {


    /**
     * Created once in onCreate and given the customer list later by the success callback of
     * loadCustomers.
     */
    private RecordPagerAdapter pagerAdapter;
    private TabbedPagerBinding binding;
    /**
     * Holds CustomerResponse.Customer items. It is null until the first successful response, and
     * the confirm handler uses the pager index directly as an index into it.
     */
    private ArrayList customers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Inflates the layout through data binding so that binding.toolbar is available to
            // initNavigationAndActionBar.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_health_record_main);
            pagerAdapter = new RecordPagerAdapter(this, getSupportFragmentManager());
            ViewPager viewPager = findViewById(R.id.view_pager);
            viewPager.setAdapter(pagerAdapter);
            TabLayout tabs = findViewById(R.id.tabs);
            // Tabs are built from the adapter's pages, so they follow whatever list the adapter
            // receives later.
            tabs.setupWithViewPager(viewPager);
            // Runs asynchronously; onCreate continues and wires the button before any data exists.
            loadCustomers();
            Button id_confirm = findViewById(R.id.bv_confirm);
            id_confirm.setOnClickListener(v -> {
                try {
                    // A tap before the response arrives, or after a failed response, is ignored
                    // because the list is still null.
                    if (customers != null) {
                        Intent intent = new Intent(getActivity(), HealthRecordMemberActivity.class);
                        // The current page index selects the customer. For example, the third tab
                        // (item 2) sends customers.get(2); an index outside the list throws and is
                        // logged by the catch below.
                        intent.putExtra("cust_id", ((CustomerResponse.Customer) customers.get(viewPager.getCurrentItem())).getCustomerId());
                        intent.putExtra("cust_name", ((CustomerResponse.Customer) customers.get(viewPager.getCurrentItem())).getCustomerName());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            });
        } catch (Exception e) {
            // Any failure while building the screen is logged, and the activity stays open with
            // whatever part was set up.
            AppUtils.logException(e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow acts like Back; every item, including unrelated ones, is reported as
        // consumed by returning true.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.my_health_record));
    }

    /**
     * Wraps a newly built TortarexUserRequest in a RequestClass as the POST body and queues the
     * request. A successful response stores the list and hands the same list to the adapter. An
     * unsuccessful one shows the server message as a toast, and transport errors go to the
     * ErrorResponseListener and are logged.
     */
    private void loadCustomers() {
        TortarexUserRequest userData = new TortarexUserRequest();
        RequestClass requestClass = new RequestClass();
        requestClass.setData(userData);
        JsonBodyRequest request = new JsonBodyRequest<CustomerResponse>(Request.Method.POST, "https://capi.app.example/customer/account/family_members", CustomerResponse.class, requestClass, (response) -> {
            try {
                if (response.isSuccess()) {
                    customers = response.getCustomers();
                    pagerAdapter.setCustomers(customers);
                } else {
                    AppUtils.showToast(getActivity(), response.getMessage());
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }, new ErrorResponseListener(getActivity(), error -> {
            AppUtils.logException(error);
        }));
        TortarexApplication.getRequestQueue().add(request);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the cart action on this screen when the menu contains it.
        MenuItem itemCart = menu.findItem(R.id.action_cart);
        if (itemCart != null) {
            itemCart.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void initNavigationAndActionBar() {
        try {
            // Toolbar setup and the top-view call sit in separate try blocks, so a failure in the
            // first still lets the second run.
            setupActionBar(binding.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {

            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
