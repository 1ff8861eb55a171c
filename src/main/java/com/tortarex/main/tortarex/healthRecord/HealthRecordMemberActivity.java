/*
 * Hosts the record-upload flow as a stack of fragments, starting with HealthRecordMemberFragment.
 * That fragment takes the launching intent's extras, such as "cust_id" and "cust_name", as its
 * arguments. Back is intercepted: if a HealthRecordUploadSuccessFragment is present in the
 * fragment manager, it navigates to HealthRecordMainActivity instead of popping. Toolbar title, Up
 * arrow and cart hiding match the main activity.
 */
package com.tortarex.main.tortarex.healthRecord;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.databinding.ToolbarCoordinatorBinding4;

import java.util.List;

    public class HealthRecordMemberActivity extends BaseActivity {

        private ToolbarCoordinatorBinding4 binding;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            binding = DataBindingUtil.setContentView(this, R.layout.activity_health_record_member);
            // On recreation the fragment manager restores the pushed fragments itself, so pushing
            // only on a fresh start avoids a duplicate first step.
            if (savedInstanceState == null) {
                Fragment fragment;
                fragment = HealthRecordMemberFragment.newInstance();
                // The intent's extras bundle becomes the fragment's arguments; without extras the
                // fragment receives null arguments.
                fragment.setArguments(getIntent().getExtras());
                pushFragmentWithBackStack(fragment);
            }
        }

        @Override
        public void onBackPressed() {
            // Becomes true once a success fragment handles back. Because returnToMain always
            // returns true, the first one found ends the search and the default back is skipped.
            boolean fragment_back_result = false;
            FragmentManager fm = getSupportFragmentManager();
            // The upload success screen handles back itself by returning to the main screen
            for (Fragment frag : (List<Fragment>) fm.getFragments()) {
                if (frag instanceof HealthRecordUploadSuccessFragment && !fragment_back_result) {
                    fragment_back_result =  ((HealthRecordUploadSuccessFragment) frag).returnToMain();
                }
            }
            // With no success fragment present, the default behaviour pops the fragment stack or
            // finishes the activity.
            if (!fragment_back_result)
            super.onBackPressed();
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                // Calls the superclass directly, bypassing the override above, so Up never goes
                // through the success-screen check.
                super.onBackPressed();
            }
            return true;
        }

        @Override
        public boolean onPrepareOptionsMenu(Menu menu) {
           MenuItem itemCart = menu.findItem(R.id.action_cart);
            if (itemCart != null) {
                itemCart.setVisible(false);
            }
            return super.onPrepareOptionsMenu(menu);
        }

        @Override
        protected void onResume() {
            super.onResume();
            setToolbarTitle(getString(R.string.my_health_record));
        }

        @Override
        protected void initNavigationAndActionBar() {
            try {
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
