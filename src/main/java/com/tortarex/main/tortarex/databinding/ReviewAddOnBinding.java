/*
 * Binds the review add-on screen. The root coordinator is in slot 0, and the LinearLayout in slot
 * 1 hosts the included content_review_add_on binding, stored in slot 3; the confirm button is in
 * slot 2. Setting variable id 3 stores the activity. A confirm click reaches onCallback, which
 * calls submitAddOnRequest on whatever activity is stored at that moment. The click listener is
 * attached only by a bind that follows invalidateAll, because only invalidateAll sets bit 0x2.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.generated.callback.ClickCallback;

public class ReviewAddOnBinding extends ReviewAddOnActivityBinding implements ClickCallback.Listener{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"content_review_add_on"}, new int[]{3}, new int[]{R.layout.content_review_add_on});
        // No views are found by id alone; every slot comes from a tag or the include table.
        sViewsWithIds = null;

    }
    @NonNull
    private final CoordinatorLayout mboundView0;
    @Nullable
    private final com.tortarex.main.tortarex.databinding.ContentReviewAddOnBinding mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit 0x1 marks a new activity and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ReviewAddOnBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReviewAddOnBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[2]
        );
        this.confirmButton.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0] ;
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.tortarex.main.tortarex.databinding.ContentReviewAddOnBinding) bindings[3] ;
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (android.widget.LinearLayout) bindings[1] ;
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first executeBindings finds it set. It passes
        // this as its listener with source id 1.
        mCallback1 = new com.tortarex.main.tortarex.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setActivity((com.tortarex.main.tortarex.ui.ReviewAddOnActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity, sets bit 0x1, notifies observers of property 3 and requests a rebind.
     * The bind pass does not read bit 0x1, because the click path reads mActivity at click time.
     */
    @Override
    public void setActivity(@Nullable com.tortarex.main.tortarex.ui.ReviewAddOnActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onCallback(int sourceId , android.view.View callbackArg_0) {
        // Read once into a local so the null check and the call use the same reference. With no
        // activity set, a click does nothing.
        com.tortarex.main.tortarex.ui.ReviewAddOnActivity activity = mActivity;
        if (activity != null) {
            activity.submitAddOnRequest();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation reattaches the listener. A later setActivity needs no new
        // listener, because the existing one reads mActivity when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.confirmButton.setOnClickListener(mCallback1);
        }
        executeBindingsOn(mboundView1);
    }
}
