/*
 * Shows a side drawer with a list of navigation entries, a few fixed section views and a greeting
 * for the current user, and passes each choice to the hosting activity through DrawerCallbacks.
 * The host is cast to DrawerCallbacks in onAttach and released in onDetach. Taps on list rows go
 * through selectItem, which reports onPositionSelected. Taps on section views go through onClick,
 * which maps the view to a section number and reports onSectionSelected. The selected row survives
 * recreation: onSaveInstanceState stores it, onCreate reads it back, and onCreateView checks that
 * row after the adapter is set.
 */
package com.tortarex.main.tortarex.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.adpaters.NavigationAdapter;
import com.tortarex.main.tortarex.models.UserData;

/**
 * Navigation drawer fragment.
 */
public class NavigationDrawerFragment extends Fragment implements View.OnClickListener {

    /**
     * Component's callback. Which are used by Activity that hosts it.
     */
    private DrawerCallbacks callbacks;
    /**
     * closeDrawer, openDrawer and unlockDrawer use this field without a null check, so they need
     * it to be set before they are called; selectItem, onClick, isDrawerOpen and lockDrawer skip
     * their drawer step while it is null.
     */
    private DrawerLayout drawerLayout;
    private boolean fromSavedInstanceState;
    private boolean userLearnedDrawer;
    /**
     * Index of the checked list row. It starts at 0, so the first row is checked on a fresh start,
     * and it is saved under "selected_navigation_drawer_position".
     */
    private int currentPosition = 0;
    private ListView drawerListView;
    private View drawerView;
    private TextView userNameView;
    private ImageView userImageView;
    private Activity activity;

    /**
     * Records the position first so a later onSaveInstanceState keeps it, then checks the row and
     * closes the drawer before telling the host. Each step is skipped if its target is null.
     */
    private void selectItem(int position) {
        currentPosition = position;
        if (drawerListView != null) {
            drawerListView.setItemChecked(position, true);
        }
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawerView);
        }
        if (callbacks != null) {
            callbacks.onPositionSelected(position);
        }
    }

    /**
     * Closes the drawer.
     */
    public void closeDrawer() {
        drawerLayout.closeDrawer(drawerView);
    }

    /**
     * Returns Drawer status(open or closed).
     *
     * @return Drawer status.
     */
    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
    }

    /**
     * Locks the drawer closed.
     */
    public void lockDrawer() {
        if (drawerLayout != null)
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Opens the drawer.
     */
    public void openDrawer() {
        drawerLayout.openDrawer(drawerView);
    }

    /**
     * Enables drawer functionality.
     */
    public void unlockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The cast fails when the host does not implement DrawerCallbacks, so the host contract is
        // enforced as soon as the fragment attaches.
        try {
            callbacks = (DrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onClick(View v) {

        // 0 is sent for any view without a case, including lly_profile, which onCreateView also
        // registers. Tapping lly_report sends 2.
        int id = 0;

        switch (v.getId()) {

            case R.id.lly_booking:
                id = 1;
                break;

            case R.id.lly_report:
                id = 2;
                break;

            case R.id.lly_subscription:
                id = 3;
                break;

        }

        // callbacks is null after onDetach, so a click that arrives then is not reported, but the
        // drawer still closes.
        if (callbacks != null) {
            callbacks.onSectionSelected(id);
        }
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawerView);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//        Read from Shared preferences if the user really has opened drawer
        userLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean("navigation_drawer_learned", false);
        // savedInstanceState is null on first creation, so currentPosition keeps its default of 0.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
            fromSavedInstanceState = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        drawerListView = (ListView) view.findViewById(R.id.lv_navigation);
        userNameView = (TextView) view.findViewById(R.id.txv_user_id);
        userImageView = (ImageView) view.findViewById(R.id.img_user);

        // Requires that the application already holds user data with a non-null user; otherwise
        // building the view throws.
        UserData.User userdata = TortarexApplication.getCurrentUserData().getUser();
        userNameView.setText("Hi " + AppUtils.toLowerCaseWords(userdata.getName()));

        view.findViewById(R.id.lly_booking).setOnClickListener(this);
        view.findViewById(R.id.lly_subscription).setOnClickListener(this);
        view.findViewById(R.id.lly_report).setOnClickListener(this);
        view.findViewById(R.id.lly_profile).setOnClickListener(this);

        // Row taps pass the adapter position straight to selectItem, so list order must match what
        // the host expects in onPositionSelected.
        drawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });

        // The adapter gets the names array and the icons array from resources.
        drawerListView.setAdapter(new NavigationAdapter(getActivity(), getResources()
                .getStringArray(R.array.navigation_items), getResources()
                .getStringArray(R.array.navigation_items_icons)));
        // Runs after the adapter is set so that the restored currentPosition marks an existing
        // row.
        drawerListView.setItemChecked(currentPosition, true);

        ((TextView) view.findViewById(R.id.txv_version)).setText(String.format(getResources().getString(R.string.app_version), "32.9"));

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops selectItem and onClick from calling into a detached
        // activity.
        callbacks = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The greeting is rebuilt on every resume, so a name changed on another screen shows when
        // the drawer's screen returns.
        userNameView.setText("Hi " + AppUtils.toLowerCaseWords(TortarexApplication.getCurrentUserData().getUser().getName()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate, or the selection resets to 0 after
        // recreation.
        outState.putInt("selected_navigation_drawer_position", currentPosition);
    }

    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    public interface DrawerCallbacks {

        /**
         * Called when an item in the navigation drawer is selected.
         */
        void onPositionSelected(int position);

        /**
         * Called when one of the drawer's section views is clicked.
         */
        void onSectionSelected(int position);
    }
}
