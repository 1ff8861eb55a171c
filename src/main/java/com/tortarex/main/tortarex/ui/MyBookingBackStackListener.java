package com.tortarex.main.tortarex.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.e0;

/**
 * Holds the activity so the booking list is refreshed from c().
 */
public final class MyBookingBackStackListener implements e0.n {
    public final MyBookingActivity activity;

    public MyBookingBackStackListener(MyBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Fragment fragment, boolean z) {
        androidx.fragment.app.f0.a(this, fragment, z);
    }

    @Override
    public void b(Fragment fragment, boolean z) {
        androidx.fragment.app.f0.b(this, fragment, z);
    }

    @Override // androidx.fragment.app.e0.n
    public final void c() {
        MyBookingActivity.refreshBookingList(this.activity);
    }
}
