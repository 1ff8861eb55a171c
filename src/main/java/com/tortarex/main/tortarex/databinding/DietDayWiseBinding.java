/*
 * Binds the collapsing diet planner layout: it finds the root coordinator, collapsing toolbar,
 * toolbar, title text and button and passes them to CollapsingDietPlannerBinding. It accepts a
 * view model, an activity and day-wise data through setVariable. Its setters only store these
 * values, and executeBindings only clears the dirty flags, so none of the three values is pushed
 * to a view here.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse;
import com.tortarex.main.tortarex.dietPlanner.ui.DietPlannerActivityNew;

public class DietDayWiseBinding extends CollapsingDietPlannerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The views with ids map to slots 1 to 4, with the root at slot 0, which gives the 5 slots
        // passed to mapBindings; there are no included layouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsingToolbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.txv_title, 3);
        sViewsWithIds.put(R.id.btn, 4);
    }

    public DietDayWiseBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }
    private DietDayWiseBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // The other four views are reached through sViewsWithIds, so only the root's tag is reset.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 8, 10 and 4 select the view model, the activity and the day-wise data; any other id
     * returns false. A value of the wrong type for its id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((com.tortarex.main.tortarex.dietPlanner.viewmodel.DietPlanViewModel) variable);
        }
        else if (10 == variableId) {
            setActivity((com.tortarex.main.tortarex.dietPlanner.ui.DietPlannerActivityNew) variable);
        }
        else if (4 == variableId) {
            setDayWise((com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse.Data) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * This setter and the two after it only store the value: they set no dirty bit, send no
     * property change and request no rebind.
     */
    public void setViewModel(@Nullable com.tortarex.main.tortarex.dietPlanner.viewmodel.DietPlanViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    public void setActivity(@Nullable DietPlannerActivityNew Activity) {
        this.mActivity = Activity;
    }

    public void setDayWise(@Nullable DayWiseResponse.Data DayWise) {
        this.mDayWise = DayWise;
    }

    /**
     * Sets 0x8, the one flag this binding uses, and requests a rebind that simply clears it again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock and writes nothing to the views.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
