/*
 * Binds the dental plan screen, which includes a toolbar layout as a nested binding. The
 * constructor wires a submit button and a cancel button to two ClickCallback objects. onCallback
 * sends a submit click to refreshHomeScreen and a cancel click to navigateToHome on the activity
 * set through setActivity. Invalidation, pending checks, binding passes and the lifecycle owner
 * are all passed on to the toolbar binding so the two stay in step. Only the full-invalidation bit
 * 0x2 attaches the listeners, because the activity is read at click time.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.generated.callback.ClickCallback;
import com.tortarex.main.tortarex.mydentalplan.MyDentalPlanActivity;

public class MyDentalPlanBinding2 extends MyDentalPlanBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ToolbarTextviewTitleBinding toolbarBinding;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    // runtime
    private long mDirtyFlags = -1;

    static {
        // The include sits inside the view at slot 1 (the toolbar), and mapBindings puts its
        // binding for layout toolbar_textview_title at slot 4 of the nine slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"toolbar_textview_title"},
                new int[]{4},
                new int[]{R.layout.toolbar_textview_title});
        sViewsWithIds = new SparseIntArray();
        // Maps layout ids to slots 5 to 8; slots 0 to 3 are the root, the toolbar and the two
        // buttons.
        sViewsWithIds.put(R.id.fragmentDentalNav, 5);
        sViewsWithIds.put(R.id.price_layout, 6);
        sViewsWithIds.put(R.id.amount_layout, 7);
        sViewsWithIds.put(R.id.price, 8);
    }

    public MyDentalPlanBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MyDentalPlanBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[7]
                , (MaterialButton) bindings[2]
                , (MaterialButton) bindings[3]
                , (FragmentContainerView) bindings[5]
                , (TextView) bindings[8]
                , (MaterialCardView) bindings[6]
                , (Toolbar) bindings[1]
                , (CoordinatorLayout) bindings[0]
        );
        this.submitButton.setTag(null);
        this.cancelButton.setTag(null);
        // Slot 4 holds the binding that mapBindings created for the included toolbar layout.
        this.toolbarBinding = (ToolbarTextviewTitleBinding) bindings[4];
        // Registers the toolbar binding as a child of this one.
        setContainedBinding(this.toolbarBinding);
        this.toolbar.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 2);
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void onCallback(int sourceId, View callbackArg_0) {
        if (sourceId == 1) {
            // The field is copied into a local so the null check and the call use the same
            // reference.
            MyDentalPlanActivity activity = mActivity;
            if (activity != null) {
                activity.refreshHomeScreen();
            }
        } else if (sourceId == 2) {
            MyDentalPlanActivity activity = mActivity;
            if (activity != null) {
                activity.navigateToHome();
            }
        }
    }

    @Override
    public void setActivity(@Nullable MyDentalPlanActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 10, the same id that setVariable routes to this setter.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 0x2, so the listeners are attached; after only
        // setActivity they are 0x1, and 0x1 & 0x2 is 0, so this is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.submitButton.setOnClickListener(mCallback1);
            this.cancelButton.setOnClickListener(mCallback2);
        }
        // Runs the toolbar binding's pending work inside this pass, so the two update together.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending if either its own flags or the toolbar binding still has
        // work to do.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so the first pass redraws both bindings.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setActivity((MyDentalPlanActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the toolbar binding so its observers follow this screen's
        // lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
