/*
 * Hosts AddMemberFragment in activity_base_ui and reports the added member back through
 * onMemberAdded. Leaving by the up arrow or the back key finishes without setResult, so the caller
 * gets RESULT_CANCELED.
 */
package com.tortarex.main.tortarex.myop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.ui.AddMemberFragment;

/**
 * Adds a family member from the payment page: hosts AddMemberFragment and returns the added member
 * to the caller as the "key_customer" extra with RESULT_OK.
 */
public class AddMemberActivity extends BaseActivity implements AddMemberFragment.OnMemberAddedListener {

    private Toolbar toolbar;

    @Override
    protected void initNavigationAndActionBar() {
        // The action bar and the edge-to-edge setup sit in separate try blocks, so a failure in
        // one is logged without skipping the other.
        try {
            setupActionBar(toolbar);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_ui);
        toolbar = findViewById(R.id.toolbar);
        // Runs only on a fresh start; after recreation the fragment manager restores the fragment
        // already pushed, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            AddMemberFragment fragment = AddMemberFragment.newInstance(false, false);
            fragment.setListener(this);
            pushFragmentWithBackStack(fragment);
        }
    }

    @Override
    public void onMemberAdded(CustomerResponse.Customer customer) {
        Intent data = new Intent();
        data.putExtra("key_customer", customer);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
