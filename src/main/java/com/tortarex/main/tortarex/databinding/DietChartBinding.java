/*
 * Binds the calorie intake chart screen: a NestedScrollView root, thirteen entries passed to
 * CaloriesIntakeDataFragmentBinding, and an included common_error_layout whose binding is exposed
 * as headerText. The included binding is registered with setContainedBinding and watched as local
 * field 0, so its field 0 changes set bit 0x1 here. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass on to the child after this binding's own step.
 * The parent binds no variables or expressions of its own.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import com.tortarex.main.tortarex.R;

public class DietChartBinding extends com.tortarex.main.tortarex.databinding.CaloriesIntakeDataFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // The view in slot 1 contains common_error_layout, whose binding lands in slot 2; ids fill
        // slots 3 to 13 and slot 0 is the root.
        sIncludes.setIncludes(1, 
            new String[] {"common_error_layout"},
            new int[] {2},
            new int[] {com.tortarex.main.tortarex.R.layout.common_error_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chart_card, 3);
        sViewsWithIds.put(R.id.date_layout, 4);
        sViewsWithIds.put(R.id.left_button, 5);
        sViewsWithIds.put(R.id.date_txt_l, 6);
        sViewsWithIds.put(R.id.date_txt, 7);
        sViewsWithIds.put(R.id.right_button, 8);
        sViewsWithIds.put(R.id.chart, 9);
        sViewsWithIds.put(R.id.recent_food, 10);
        sViewsWithIds.put(R.id.calorie_intake_recyclerview, 11);
        sViewsWithIds.put(R.id.loader, 12);
        sViewsWithIds.put(R.id.group_layout, 13);
    }
    // views
    private final androidx.core.widget.NestedScrollView scrollRoot;

    public DietChartBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DietChartBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; onFieldChange handles that single field
        // as id 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.github.mikephil.charting.charts.BarChart) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (com.tortarex.main.tortarex.databinding.SingleTextBinding7) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageButton) bindings[8]);
        this.rightRow.setTag(null);
        // Registers headerText as a child binding of this one, so the included layout is bound
        // along with this one.
        setContainedBinding(this.headerText);
        this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full pass; the child is invalidated too so its views are rebound
                // in the same pass.
                mDirtyFlags = 0x2L;
        }
        headerText.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, so a clean parent still
        // reports true while headerText has dirty bits.
        if (headerText.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the included binding, is observed; any other id returns
                // false.
                return onChangeErrorLayout((com.tortarex.main.tortarex.databinding.SingleTextBinding7) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorLayout(com.tortarex.main.tortarex.databinding.SingleTextBinding7 ErrorLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Field id 0 on the child sets bit 0x1 and returns true, while other field
                        // ids are ignored. Example: onFieldChange(0, headerText, 0) returns true
                        // and leaves 0x1 set until the next executeBindings.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No bit is tested: clearing the flags is this binding's whole step, after which the
            // child runs its own pending bindings.
            mDirtyFlags = 0;
        }
        com.tortarex.main.tortarex.databinding.SingleTextBinding7.executeBindingsOn(headerText);
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout observes data with the same lifecycle owner as this
        // binding.
        headerText.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rightRow
        flag 1 (0x2L): null
    flag mapping end*/
}
