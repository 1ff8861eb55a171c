/*
 * Binds the doctor consultation screen: mapBindings locates fifteen slots, made up of tagged
 * views, views found by id for the app bar, search box, scroll view, fragment host, price area and
 * buttons, and an included toolbar_textview_new layout inside the toolbar. A click on the continue
 * button goes through a ClickCallback to the bound DoctorConsultationActivity, which opens its
 * consultation list. Dirty bits track a changed activity (0x1) and a full invalidation (0x2).
 * executeBindings clears them, attaches the click listener after a full invalidation, then rebinds
 * the included toolbar.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.doctorConsultation.ui.DoctorConsultationActivity;
import com.tortarex.main.tortarex.generated.callback.ClickCallback;

public class FragmentDoctorConsultationBinding extends ActivityDoctorConsultationBinding implements ClickCallback.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final View.OnClickListener mCallback44;

    private long mDirtyFlags = -1L;
    private final ToolbarTextviewNewBinding mboundView21;

    static {
        // Slot 3 is the included toolbar layout, nested in the toolbar at slot 1. With the root at
        // 0, a tagged view at 2 and views found by id at 4 to 14, there are 15 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, new String[]{"toolbar_textview_new"}, new int[]{3}, new int[]{R.layout.toolbar_textview_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 4);
        sViewsWithIds.put(R.id.collapsivetoolbar, 5);
        sViewsWithIds.put(R.id.search_layout, 6);
        sViewsWithIds.put(R.id.search_text, 7);
        sViewsWithIds.put(R.id.nestedScrollView, 8);
        sViewsWithIds.put(R.id.fragmentDoctorNavHost, 9);
        sViewsWithIds.put(R.id.price_layout, 10);
        sViewsWithIds.put(R.id.amount_layout, 11);
        sViewsWithIds.put(R.id.price, 12);
        sViewsWithIds.put(R.id.materialButton, 13);
        sViewsWithIds.put(R.id.continueBtn, 14);
    }

    public FragmentDoctorConsultationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15,
                sIncludes, sViewsWithIds));
    }
    private FragmentDoctorConsultationBinding(DataBindingComponent bindingComponent, View root,
                                              Object[] bindings) {
        // Each slot is cast to the view type the parent constructor expects in that position, so a
        // view of another type at a slot fails here with ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[11]
                , (com.google.android.material.appbar.AppBarLayout) bindings[4]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
                , (com.google.android.material.button.MaterialButton) bindings[14]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.fragment.app.FragmentContainerView) bindings[9]
                , (com.google.android.material.button.MaterialButton) bindings[13]
                , (androidx.core.widget.NestedScrollView) bindings[8]
                , (android.widget.TextView) bindings[12]
                , (com.google.android.material.card.MaterialCardView) bindings[10]
                , (com.google.android.material.card.MaterialCardView) bindings[6]
                , (com.google.android.material.textfield.TextInputEditText) bindings[7]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (com.google.android.material.button.MaterialButton) bindings[2]
        );
        this.vwParrent.setTag(null);
        this.mboundView21 = (ToolbarTextviewNewBinding) bindings[3];
        // Makes the included toolbar binding a child of this one so that it rebinds along with it.
        setContainedBinding(this.mboundView21);
        this.toolbarLayout.setTag(null);
        this.continueButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback44 = new ClickCallback(this, 1);
        // Leaves flag 0x2 set so that the first pass attaches the click listener.
        invalidateAll();
    }

    /**
     * True while this binding has dirty bits or the included toolbar binding has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 10 is taken, as the activity; other ids return false and leave the binding
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setActivity((com.tortarex.main.tortarex.doctorConsultation.ui.DoctorConsultationActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Saves the activity, sets bit 0x1, notifies observers of property 10 and requests a rebind.
     * Bit 0x1 alone does not reattach the listener, since 0x1 & 0x2 is 0; the new activity still
     * gets clicks because onCallback reads mActivity at click time.
     */
    @Override
    public void setActivity(@Nullable DoctorConsultationActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Replaces all flags with 0x2 and invalidates the included toolbar, so both rebind fully.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Passes the owner on so that the included toolbar observes the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Copying and zeroing the flags under the lock lets changes made during the pass set new bits
     * for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.continueButton.setOnClickListener(mCallback44);
        }
        executeBindingsOn(mboundView21);
    }
    // Listener Stub Implementations

    @Override
    public final void onCallback(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        DoctorConsultationActivity activity = mActivity;
        // With no activity bound, the click is dropped. sourceId is not checked, since this
        // binding creates just one callback, with id 1.
        boolean activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.openMyConsultationList();
        }
    }
}
