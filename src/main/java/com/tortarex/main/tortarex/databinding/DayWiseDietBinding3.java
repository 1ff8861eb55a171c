/*
 * Shows one diet entry in a card. setDietData stores the entry, sets the data bit and requests a
 * rebind. executeBindings then formats the entry's fields into strings and writes them to six text
 * views. Formatting and writing both sit behind mask 0x3, which covers the data bit and the
 * full-invalidation bit that the constructor sets, so the first pass after construction also fills
 * the views. A null entry or null fields still produce text, because Java string concatenation
 * turns null into the word null.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse;

public class DayWiseDietBinding3 extends DietDayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps layout ids to slots 7 to 16; the root at slot 0 and the bound text views at slots 1
        // to 6 are not listed here.
        sViewsWithIds.put(R.id.txt_layout, 7);
        sViewsWithIds.put(R.id.addFood, 8);
        sViewsWithIds.put(R.id.all_calorie, 9);
        sViewsWithIds.put(R.id.carb_layout, 10);
        sViewsWithIds.put(R.id.carb_line, 11);
        sViewsWithIds.put(R.id.protein_layout, 12);
        sViewsWithIds.put(R.id.protein_line, 13);
        sViewsWithIds.put(R.id.fat_layout, 14);
        sViewsWithIds.put(R.id.fat_line, 15);
        sViewsWithIds.put(R.id.fibre_layout, 16);
    }

    // views
    @NonNull
    private final CardView rootCard;
    @NonNull
    private final TextView proteinText;
    @NonNull
    private final TextView fatText;
    @NonNull
    private final TextView fiberText;
    // runtime
    private long mDirtyFlags = -1;

    public DayWiseDietBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size, covering slots 0 to 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private DayWiseDietBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[8]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[10]
                , (View) bindings[11]
                , (LinearLayout) bindings[14]
                , (View) bindings[15]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[12]
                , (View) bindings[13]
                , (LinearLayout) bindings[7]
        );
        // These parent-held views are written by executeBindings, so their lookup tags are cleared
        // here as with the views kept in this class.
        this.titleText.setTag(null);
        this.dayText.setTag(null);
        this.caloriesText.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.proteinText = (TextView) bindings[4];
        this.proteinText.setTag(null);
        this.fatText = (TextView) bindings[5];
        this.fatText.setTag(null);
        this.fiberText = (TextView) bindings[6];
        this.fiberText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setDietData(@Nullable DayWiseResponse.DietData DietData) {
        this.mDietData = DietData;
        synchronized (this) {
            // Bit 0x1 marks new diet data; executeBindings tests it through mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Uses id 4, the same id that setVariable routes to this setter.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock so updates that arrive mid-pass set bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, after the flags are cleared, so every value in this pass comes
        // from the same entry.
        DayWiseResponse.DietData dietData = mDietData;

        String dietDataName = null;
        String dietDataCarbsG = null;
        String dietDataProtienG = null;
        String dietDataFatG = null;
        String dietDataFiberG = null;
        String caloriesPortionText = null;

        // A new binding has flags 0x2, and 0x2 & 0x3 = 2, so it formats; after setDietData the
        // flags include 0x1, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
            String fat = null;
            Integer calConsume = null;
            String portion = null;
            String protien = null;
            String carbs = null;
            String portionUnit = null;
            String fiber = null;

            // With a null entry every local stays null and is formatted as the text null below.
            if (dietData != null) {
                // read dietData.fat
                fat = dietData.getFat();
                // read dietData.calConsume
                calConsume = dietData.getCalConsume();
                // read dietData.portion
                portion = dietData.getPortion();
                // read dietData.protien
                protien = dietData.getProtien();
                // read dietData.carbs
                carbs = dietData.getCarbs();
                // read dietData.portionUnit
                portionUnit = dietData.getPortionUnit();
                // read dietData.fiber
                fiber = dietData.getFiber();
                // read dietData.name
                dietDataName = dietData.getName();
            }

            // A fat value of "12" becomes "12g"; a null value becomes "nullg".
            dietDataFatG = fat + "g";
            // Concatenating with an empty string converts the Integer, giving "250" for 250 and
            // "null" for null.
            String stringValueOfDietDataCalConsume = "" + calConsume;
            dietDataProtienG = protien + "g";
            dietDataCarbsG = carbs + "g";
            dietDataFiberG = fiber + "g";
            // "<calConsume> kcal / <portion> <portionUnit>"
            caloriesPortionText = stringValueOfDietDataCalConsume + " kcal / ";
            caloriesPortionText = caloriesPortionText + portion;
            caloriesPortionText = caloriesPortionText + " ";
            caloriesPortionText = caloriesPortionText + portionUnit;
        }
        // This uses the same mask as the formatting step, so views are written only when their
        // strings were computed and are never reset to the initial nulls.
        if ((dirtyFlags & 0x3L) != 0) {
            // titleText receives the carbs string and dayText receives the name.
            TextViewBindingAdapter.setText(this.titleText, dietDataCarbsG);
            TextViewBindingAdapter.setText(this.dayText, dietDataName);
            TextViewBindingAdapter.setText(this.caloriesText, caloriesPortionText);
            TextViewBindingAdapter.setText(this.proteinText, dietDataProtienG);
            TextViewBindingAdapter.setText(this.fatText, dietDataFatG);
            TextViewBindingAdapter.setText(this.fiberText, dietDataFiberG);
        }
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit; together with the data bit 0x1 it makes up mask
            // 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 4 is handled; any other id returns false.
        if (4 == variableId) {
            setDietData((DayWiseResponse.DietData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
