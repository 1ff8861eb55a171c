/*
 * Binds one consumed diet entry to a row. setConsumedDietData, or setVariable with id 4, stores
 * the item, sets dirty bit 0x1 and requests a rebind. executeBindings later copies the item's name
 * into one text view and builds a portion and calorie line for another. The dirtyFlags long,
 * guarded by synchronized(this), is the state the setter, invalidateAll and executeBindings share.
 * executeBindings takes a snapshot and clears it before touching views, so a set that arrives
 * during binding keeps its bit for the next pass. The constructor resolves views once from the
 * inflated root and calls invalidateAll, so the first pass runs even if no item is ever set.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tortarex.main.tortarex.R;

public class ConsumedDietItemBindingImpl extends ConsumedDietItemBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout ids to fixed slots in the bindings array: txt_layout to 3, meal_edit to 4 and
     * bottom_line to 5. The private constructor reads those slots by index, so changing a number
     * here means changing the matching cast there.
     */
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txt_layout, 3);
        sViewsWithIds.put(R.id.meal_edit, 4);
        sViewsWithIds.put(R.id.bottom_line, 5);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2. Bit
     * 0x1 marks a new item and bit 0x2 a full refresh, and executeBindings does the same work for
     * either.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ConsumedDietItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the root and returns an array of 7 slots. The private constructor then
        // casts each slot to the view type the superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ConsumedDietItemBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5], (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3], (com.google.android.material.button.MaterialButton) bindings[6]);
        // Slot 0 is the root ConstraintLayout; it is held here because it is not among the views
        // handed to the superclass.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags on the root and the two bound text views removes the binding markers
        // that mapBindings used to locate them.
        this.rootLayout.setTag(null);
        this.detailText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Forces one full pass so both text views are filled, even when no item has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2; both bits trigger
                // the same work in executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones value present before
            // invalidateAll runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the only variable this binding accepts; other ids return false so the caller
        // knows the value was not taken. A value of another type throws ClassCastException at the
        // cast.
        if (4 == variableId) {
            setConsumedDietData((com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse.ConsumedDietData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConsumedDietData(@Nullable com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse.ConsumedDietData ConsumedDietData) {
        this.mConsumedDietData = ConsumedDietData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of property 4 are notified first; the views themselves change only later, in
        // executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty, so no observable fields are tracked and only the setter or
        // invalidateAll can cause a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the same lock the setters use, so a bit set after
        // this point survives for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String consumedDietDataPortionUnit = null;
        java.lang.Integer consumedDietDataCalConsume = null;
        java.lang.String consumedDietDataPortion = null;
        com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse.ConsumedDietData mConsumedDietData = this.mConsumedDietData;
        java.lang.String consumedDietDataName = null;
        java.lang.String consumedDietDataCalConsumeJavaLangStringKcal = null;

        // Mask 0x3 covers both the item bit and the full-refresh bit.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item every value stays null. String concatenation then writes each
                // one as "null", so the detail line reads "null null | null kcal" while the title
                // receives null.
                if (mConsumedDietData != null) {
                    // read consumedDietData.portionUnit
                    consumedDietDataPortionUnit = mConsumedDietData.getPortionUnit();
                    // read consumedDietData.calConsume
                    consumedDietDataCalConsume = mConsumedDietData.getCalConsume();
                    // read consumedDietData.portion
                    consumedDietDataPortion = mConsumedDietData.getPortion();
                    // read consumedDietData.name
                    consumedDietDataName = mConsumedDietData.getName();
                }


                // builds "<portion> <portionUnit> | <calConsume> kcal"
                consumedDietDataPortionJavaLangObject = ("") + (consumedDietDataPortion);
                // Example: portion "200", portionUnit "g" and calConsume 150 give "200 ", then
                // "200 g", then "200 g | ", then "200 g | 150", and finally "200 g | 150 kcal".
                consumedDietDataPortionJavaLangObjectUnit = (consumedDietDataPortionJavaLangObject) + (" ");
                consumedDietDataPortionJavaLangObjectUnitJavaLangObjectPortionJavaLangObjectSeparatorJavaLangObjectCalories = (consumedDietDataPortionJavaLangObjectUnit) + (consumedDietDataPortionUnit);
                consumedDietDataPortionJavaLangObjectUnitJavaLangObjectPortionJavaLangObjectSeparatorJavaLangObjectCaloriesJavaLangObjectKcal = (consumedDietDataPortionJavaLangObjectUnitJavaLangObjectPortionJavaLangObjectSeparatorJavaLangObjectCalories) + (" | ");
                // calConsume is an Integer, so concatenation uses its toString form, or "null"
                // when it is absent.
                consumedDietDataPortionJavaLangObjectUnitJavaLangObjectPortionJavaLangObjectSeparatorJavaLangObjectCaloriesJavaLangObjectKcalJavaLangObject = (consumedDietDataPortionJavaLangObjectUnitJavaLangObjectPortionJavaLangObjectSeparatorJavaLangObjectCaloriesJavaLangObjectKcal) + (consumedDietDataCalConsume);
                consumedDietDataCalConsumeJavaLangStringKcal = (consumedDietDataPortionJavaLangObjectUnitJavaLangObjectPortionJavaLangObjectSeparatorJavaLangObjectCaloriesJavaLangObjectKcalJavaLangObject) + (" kcal");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both setText calls sit behind the same mask, so a pass with no dirty bits leaves the
            // views untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, consumedDietDataCalConsumeJavaLangStringKcal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, consumedDietDataName);
        }
    }
    /**
     * The intermediate pieces of the detail string live in fields rather than locals. Every pass
     * that reads them rewrites all of them first, so values left over from an earlier pass are
     * never used.
     */
    private  java.lang.Object consumedDietDataPortionJavaLangObjectUnitJavaLangObjectPortionJavaLangObjectSeparatorJavaLangObjectCaloriesJavaLangObject;
    private  java.lang.Object consumedDietDataPortionJavaLangObjectUnit;
    private  java.lang.Object consumedDietDataPortionJavaLangObjectUnitJavaLangObjectPortionJavaLangObjectSeparatorJavaLangObjectCalories;
    private  java.lang.Object consumedDietDataPortionJavaLangObject;
    private  java.lang.String consumedDietDataPortionJavaLangObjectUnitJavaLangObjectPortionJavaLangObjectSeparatorJavaLangObjectCaloriesJavaLangObjectKcal;
    private  java.lang.Object consumedDietDataPortionJavaLangObjectUnitJavaLangObjectPortionJavaLangObjectSeparatorJavaLangObjectCaloriesJavaLangObjectKcalJavaLangObject;/* flag mapping
        flag 0 (0x1L): mConsumedDietData
        flag 1 (0x2L): null
      flag mapping end*/
}
