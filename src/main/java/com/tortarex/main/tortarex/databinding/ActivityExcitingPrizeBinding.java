/*
 * Holds typed references to four views of the activity_exciting_prize layout and inflates that
 * layout into a binding. Callers go through inflate, which hands the layout id to
 * ViewDataBinding.inflateInternal. The concrete subclass that call creates fills the final fields
 * through the protected constructor, so each field is set exactly once.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.tortarex.main.tortarex.R;

public abstract class ActivityExcitingPrizeBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TextView titleText;

    protected ActivityExcitingPrizeBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FragmentContainerView fragmentContainer, Toolbar toolbar,
            CoordinatorLayout coordinatorLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static ActivityExcitingPrizeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component, so any binding adapters supplied
        // there apply to this layout.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExcitingPrizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false for attach, so the view tree comes back detached and the
        // caller must attach getRoot() itself, for example as the activity's content view.
        return (ActivityExcitingPrizeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_exciting_prize, null, false, component);
    }
}
