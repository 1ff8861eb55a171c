/*
 * Shows the customer's cart in a single CartFragment, configured from the launching intent. When a
 * package_id extra is present, the package's group id and its selectable and customized flags are
 * passed to the fragment before it is pushed. Back from the cart itself closes the activity, while
 * back from any other fragment pops it.
 */
package com.tortarex.main.tortarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.BaseActivity;

/**
 * customer cart activity
 */
public class CartActivity extends BaseActivity {

    @Override
    protected void initNavigationAndActionBar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        // The action bar must be set up before getAppActionBar can return it for the up arrow.
        setupActionBar(toolbar);
        getAppActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onBackPressed() {

        getSupportFragmentManager().findFragmentById(R.id.container);
        // With the cart on top, the activity finishes rather than popping the cart and leaving the
        // container empty.
        if (getCurrentFragment() instanceof CartFragment) {
            finish();
        } else {
            popFragment();
        }
    }

    @Override
    public void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_ui);
        // The layout must be inflated first, because the toolbar is looked up in it.
        initNavigationAndActionBar();
        final Intent intent = getIntent();
        final String grp_id = intent.getStringExtra("package_id");
        final Boolean isSelectable = intent.getBooleanExtra("isSelectable", false);
        final Boolean isCustomized = intent.getBooleanExtra("isCustomized", false);
        final CartFragment cartFragment = CartFragment.newInstance();
        // The flags are applied only with a non-empty package id; otherwise the cart opens with
        // the fragment's defaults.
        if (!TextUtils.isEmpty(grp_id)) {
            cartFragment.setGroupId(grp_id);
            cartFragment.setPendingAddMember(isSelectable);
            cartFragment.setCustomizedFlag(isCustomized);
        }
        pushFragmentWithBackStack(cartFragment);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Up navigation has already been handled by onBackPressed, and the base class still
        // receives every item.
        return super.onOptionsItemSelected(item);
    }
}
