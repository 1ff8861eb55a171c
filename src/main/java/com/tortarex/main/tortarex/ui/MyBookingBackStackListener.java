/*
 * Refreshes the booking list on every fragment back-stack change by passing its held activity to
 * the static MyBookingActivity.refreshBookingList. The start and commit callbacks only defer to
 * the interface defaults.
 */
package com.tortarex.main.tortarex.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Holds the activity so the booking list is refreshed from onBackStackChanged().
 */
public final class MyBookingBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final MyBookingActivity activity;

    public MyBookingBackStackListener(MyBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChangeStarted(Fragment fragment, boolean z) {
        // Delegates to the interface default so nothing extra runs when a change starts.
        FragmentManager.OnBackStackChangedListener.super.onBackStackChangeStarted(fragment, z);
    }

    @Override
    public void onBackStackChangeCommitted(Fragment fragment, boolean z) {
        FragmentManager.OnBackStackChangedListener.super.onBackStackChangeCommitted(fragment, z);
    }

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public final void onBackStackChanged() {
        // The static method is given the activity explicitly, since this listener is a separate
        // class.
        MyBookingActivity.refreshBookingList(this.activity);
    }
}
