/*
 * Shows a disease list fragment seeded with the planner's current choices and collects the
 * diseases the user adds. Each add request is resolved by position and appended once to a local
 * list. The list is then published through DietPlannerActivity's static field and sent back to the
 * fragment so the row can show its new state. Back and up both just finish the screen.
 */
package com.tortarex.main.tortarex.diet.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.diet.model.Disease;

import java.util.ArrayList;

/**
 * Disease search of the older diet planner. The diseases added here are left in
 * DietPlannerActivity.diseaseSelection, which DietPlannerActivity turns into its chips when it
 * resumes.
 */
public class DietSelectDiseaseActivity extends BaseActivity implements DietDiseaseListFragment.DiseaseListListener {

    /**
     * The static diseaseSelection points at this same list, so the additions outlive the screen.
     */
    private final ArrayList<Disease> selection = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet_disease);
        // A null static list becomes an empty one, so the fragment always receives a list.
        ArrayList preselected = DietPlannerActivity.selectedDiseaseList != null
                ? DietPlannerActivity.selectedDiseaseList : new ArrayList();
        setRootFragment(DietDiseaseListFragment.newInstanceWithSelected(null, preselected), R.id.container);
    }

    @Override
    public void onDiseaseAddRequested(ArrayList list, int position, String id) {
        try {
            Disease disease = (Disease) list.get(position);
            // Disease does not override equals, so contains only catches the very same object; an
            // equal-looking copy is added again.
            if (!selection.contains(disease)) {
                selection.add(disease);
            }
            // Reassigned on each add, so from the first add on the static field names this
            // activity's list.
            DietPlannerActivity.diseaseSelection = selection;
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment instanceof DietDiseaseListFragment) {
                ((DietDiseaseListFragment) fragment).updateItem(selection, position);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void updateDiseaseList(ArrayList list) {
    }

    @Override
    public void onDiseasesLoaded(ArrayList list) {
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so no menu items appear.
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void initNavigationAndActionBar() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setupActionBar(toolbar);
            getAppActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
