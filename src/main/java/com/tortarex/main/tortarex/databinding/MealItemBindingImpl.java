/*
 * Concrete DietDataItemBinding for a card row that shows a diet entry's name, calories and
 * portion. setDietData stores the entry, sets flag 0x1 and requests a rebind; invalidateAll sets
 * flag 0x2. On the rebind pass executeBindings snapshots and clears the flags under a lock, reads
 * the entry's getters, builds the calorie and portion strings and writes all three texts whenever
 * either flag is set.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import com.tortarex.main.tortarex.R;

public class MealItemBindingImpl extends DietDataItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Only the two views without expressions are found by ID; slots 0 to 3 hold the card and the
     * three text views that carry bound expressions.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(R.id.meal_layout, 4);
        viewIds.put(R.id.plus_button, 5);
    }

    public MealItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }
    private MealItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here must match DietDataItemBinding's constructor parameters; each cast
        // fails at construction if the layout holds another widget type in that slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageButton) bindings[5]
            );
        // Only the views that had binding markers are cleared; meal_layout and plus_button are
        // found by ID and are not touched here.
        this.card.setTag(null);
        this.titleText.setTag(null);
        this.caloriesText.setTag(null);
        this.quantityText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only ID 4 routes to setDietData; any other ID returns false, so a generic caller can
        // tell the variable was not taken.
        if (4 == variableId) {
            setDietData((com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse.DietData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDietData(com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse.DietData DietData) {
        this.dietData = DietData;
        synchronized(this) {
            // OR-ing in 0x1 keeps any pending 0x2 bit, so a call made after invalidateAll still
            // leads to a full rebind.
            dirtyFlags |= 0x1L;
        }
        // Listeners registered for ID 4 are told it changed; requestRebind then schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and then zeroing the flags inside the lock means a setDietData during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse.DietData dietData = this.dietData;
            java.lang.Integer dietDataCalConsume = null;
            java.lang.String dietDataPortionUnit = null;
            java.lang.String javaLangStringDietDataCalConsume = null;
            java.lang.String dietDataName = null;
            java.lang.String dietDataPortion = null;

        // With a null dietData every value stays null. Concatenation then yields "null kcal" for
        // caloriesText and "null null" for quantityText, and titleText gets null.
        if ((dirtyFlags & 0x3L) != 0) {

                // calConsume is an Integer, so 250 becomes "250 kcal"; portion "2" and portionUnit
                // "cups" become "2 cups", which is stored back into dietDataPortionUnit as the
                // quantity text.
                if (dietData != null) {
                    // read dietData.portionUnit
                    dietDataPortionUnit = dietData.getPortionUnit();
                    // read dietData.calConsume
                    dietDataCalConsume = dietData.getCalConsume();
                    // read dietData.portion
                    dietDataPortion = dietData.getPortion();
                    // read dietData.name
                    dietDataName = dietData.getName();
                }

                // read ("") + (dietData.calConsume)
                javaLangStringDietDataCalConsume = ("") + (dietDataCalConsume);
                // read (("") + (dietData.calConsume)) + (" kcal")
                javaLangStringDietDataCalConsume = (javaLangStringDietDataCalConsume) + (" kcal");
                // read (("") + (dietData.portion))
                dietDataPortion = ("") + (dietDataPortion);
                // read ((("") + (dietData.portion))) + (" ")
                dietDataPortion = ((dietDataPortion)) + (" ");
                // read ((((("") + (dietData.portion))) + (" "))) + (dietData.portionUnit)
                dietDataPortionUnit = ((((dietDataPortion))) + (dietDataPortionUnit));
        }
        // Both blocks test the same mask 0x3, so either flag rewrites all three texts.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dietDataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caloriesText, javaLangStringDietDataCalConsume);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityText, dietDataPortionUnit);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dietData
        flag 1 (0x2L): null
    flag mapping end*/
}
