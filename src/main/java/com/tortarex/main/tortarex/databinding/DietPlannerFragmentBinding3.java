/*
 * Binds the diet planner screen: a ConstraintLayout root, four views passed to
 * DietPlannerFragmentBinding2, and an included common_error_layout whose binding is kept privately
 * as errorLayoutBinding. The included binding is registered with setContainedBinding. It receives
 * every invalidation, pending check, lifecycle owner and executeBindings call after this binding's
 * own step. The one variable, dayWiseData, is stored but sets no dirty bit and is read by no
 * binding here.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import com.tortarex.main.tortarex.R;

public class DietPlannerFragmentBinding3 extends com.tortarex.main.tortarex.databinding.DietPlannerFragmentBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The LinearLayout in slot 1 hosts the included layout, whose binding goes to slot 2; ids
        // fill slots 3 to 5 and slot 0 is the root, for the 6 slots mapped below.
        sIncludes.setIncludes(1, 
            new String[] {"common_error_layout"},
            new int[] {2},
            new int[] {com.tortarex.main.tortarex.R.layout.common_error_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 3);
        sViewsWithIds.put(R.id.diet_planner_recycler_view, 4);
        sViewsWithIds.put(R.id.loader, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    private final com.tortarex.main.tortarex.databinding.SingleTextBinding7 errorLayoutBinding;

    public DietPlannerFragmentBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DietPlannerFragmentBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked, and onFieldChange below returns
        // false for every input.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            );
        this.contentLayout.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        // Slot 2 holds the included layout's binding rather than a view, because the includes
        // table places it there.
        this.errorLayoutBinding = (com.tortarex.main.tortarex.databinding.SingleTextBinding7) bindings[2];
        setContainedBinding(this.errorLayoutBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setDayWiseData(com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse.Data dayWiseData) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mDayWiseData = dayWiseData;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 asks for a full pass; invalidating the child next makes that pass rebind
                // the error layout as well.
                mDirtyFlags = 0x2L;
        }
        errorLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The error layout's own pending work keeps this binding reporting true even when
        // mDirtyFlags is 0.
        if (errorLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted; for any other id nothing is stored and false is returned.
        if (4 == variableId) {
            setDayWiseData((com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the error layout's pending bindings once this binding's flags are cleared.
        com.tortarex.main.tortarex.databinding.SingleTextBinding7.executeBindingsOn(errorLayoutBinding);
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the error layout observes with the same lifecycle owner.
        errorLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
