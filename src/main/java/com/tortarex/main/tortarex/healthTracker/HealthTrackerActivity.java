/*
 * Entry screen of the health tracker. A logged-out user is sent to SignInActivity with the task
 * cleared; otherwise the activity hosts HealthTrackerFragment and receives its
 * HealthTrackerListener callbacks. Selecting a member opens HealthTrackerViewPagerActivity with
 * the member and the incoming "arg_track" tab index. Adding a member pushes AddMemberFragment, and
 * once a member is added the tracker fragment reloads the family list. The toolbar shows an Up
 * arrow that acts as back, and the cart menu item is hidden.
 */
package com.tortarex.main.tortarex.healthTracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.login.SignInActivity;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.ui.AddMemberFragment;

public class HealthTrackerActivity extends BaseActivity implements HealthTrackerFragment.HealthTrackerListener {
    /**
     * Set when the fragment is created, or recovered from the fragment manager after recreation.
     * It stays null if the current fragment on restore is not a HealthTrackerFragment.
     */
    private HealthTrackerFragment healthTrackerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_ui);
        if (!TortarexApplication.isLoggedIn()) {
            Intent intent = new Intent(this, SignInActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the task, so Back cannot return to this
            // screen. The return skips all fragment setup.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        } else {
            // A null bundle means first creation, so the fragment is pushed. After recreation the
            // fragment manager restores fragments itself, and pushing again would add a duplicate,
            // so only the reference is recovered.
            if (savedInstanceState == null) {
                healthTrackerFragment = HealthTrackerFragment.newInstance();
                pushFragmentWithBackStack(healthTrackerFragment);
            } else {
                Fragment fragment = getCurrentFragment();
                if (fragment instanceof HealthTrackerFragment) {
                    healthTrackerFragment = (HealthTrackerFragment) fragment;
                }
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            // The toolbar Up arrow behaves like Back, then the item still goes to super.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // The lookup can return null when no cart item is in the menu, hence the check.
        MenuItem itemCart = menu.findItem(R.id.action_cart);
        if (itemCart != null) {
            itemCart.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Returns true without calling super or inflating a menu, so the menu only shows items added
     * elsewhere.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Static accessor that the anonymous OnMemberAddedListener below uses to reach the hosted
     * fragment.
     */
    static HealthTrackerFragment getTrackerFragment(HealthTrackerActivity healthTracker) {
        return healthTracker.healthTrackerFragment;
    }

    @Override
    public void onMemberSelected(CustomerResponse.Customer customer) {
        // Passes both the customer id and the whole Customer object as extras. arg_track is
        // forwarded unchanged and defaults to -1, which HealthTrackerViewPagerFragment treats as
        // "no tab preselected".
        Intent intent = new Intent(getActivity(), HealthTrackerViewPagerActivity.class);
        intent.putExtra("customer_id", customer.getCustomerId());
        intent.putExtra("customerDetail", customer);
        intent.putExtra("arg_track", getIntent().getIntExtra("arg_track", -1));
        getActivity().startActivity(intent);
    }

    @Override
    public void onAddMemberClicked() {

        // This check guards the BaseActivity cast used to push the fragment below.
        if (getActivity() instanceof BaseActivity) {

            AddMemberFragment addMemberFragment = AddMemberFragment.newInstance(true, false);
            addMemberFragment.setListener(new AddMemberFragment.OnMemberAddedListener() {
                @Override
                public void onMemberAdded(CustomerResponse.Customer customer) {

                    // The fragment is looked up when the callback fires. Reloading fetches the
                    // family list again so the new member appears.
                    HealthTrackerFragment healthTrackerFragment = getTrackerFragment(HealthTrackerActivity.this);
                    healthTrackerFragment.loadFamilyMembers();
                }
            });
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.pushFragmentWithBackStack(addMemberFragment);
        }

    }

    @Override
    protected void initNavigationAndActionBar() {
        // Each setup step has its own try, so a failure in the toolbar step still lets the
        // edge-to-edge step run. Exceptions are logged, not rethrown.
        try {
            Toolbar toolbarPnela = findViewById(R.id.toolbar);
            setupActionBar(toolbarPnela);
            getAppActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            View topSpaceView = findViewById(R.id.top_view);
            setEdge_Edge(topSpaceView, R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
