/*
 * Binds a diet-plan result screen to a DietCustomerDetail.Data object. Views are collected once by
 * mapBindings into an array whose slots go to the superclass constructor. setData then records the
 * object, marks a dirty bit and schedules a rebind. On the rebind, executeBindings reads the
 * demographic and lifestyle sections and writes category, food type, lifestyle and weight text
 * into five views. One dirtyFlags field, guarded by synchronizing on the binding, is shared by the
 * setter, invalidateAll, hasPendingBindings and executeBindings.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters;
import com.tortarex.main.tortarex.dietPlanner.model.DietCustomerDetail;

public class DietPlanBinding extends FragmentDietPlanUnlockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Bit 1 marks a new data object and bit 2 a full invalidation. Starting at -1 sets every bit,
     * so the first executeBindings runs all bindings even before setData is called.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final NestedScrollView rootView;

    static {
        includedLayouts = null;
        // Slot 0 is the root and slots 1 to 5 are absent from this map, so mapBindings finds those
        // views by their binding tags. The ids below place the untagged views in slots 6 to 27.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.layout, 6);
        viewIdMap.put(R.id.animationDone, 7);
        viewIdMap.put(R.id.hurray_, 8);
        viewIdMap.put(R.id.hurray_your, 9);
        viewIdMap.put(R.id.card, 10);
        viewIdMap.put(R.id.your_sugges, 11);
        viewIdMap.put(R.id.card_1, 12);
        viewIdMap.put(R.id.duration_1_, 13);
        viewIdMap.put(R.id.card_2, 14);
        viewIdMap.put(R.id.weight_find, 15);
        viewIdMap.put(R.id.kg_lay, 16);
        viewIdMap.put(R.id.currentweight, 17);
        viewIdMap.put(R.id.ideal_weight, 18);
        viewIdMap.put(R.id.loader, 19);
        viewIdMap.put(R.id.animationFireWork, 20);
        viewIdMap.put(R.id.girl_layout, 21);
        viewIdMap.put(R.id.imageView15, 22);
        viewIdMap.put(R.id.imageView14, 23);
        viewIdMap.put(R.id.get_a_more_, 24);
        viewIdMap.put(R.id.for_your_he, 25);
        viewIdMap.put(R.id.book_today_, 26);
        viewIdMap.put(R.id.consult_btn, 27);
    }

    public DietPlanBinding(@NonNull DataBindingComponent component, View view) {
        // 28 is the slot count, one more than the highest index 27 used in viewIdMap.
        this(component, view, ViewDataBinding.mapBindings(component, view, 28, includedLayouts, viewIdMap));
    }

    /**
     * Stores the object before taking the lock, sets bit 1 so executeBindings refreshes every text
     * view, and notifies observers of variable id 4, the same id setVariable accepts.
     */
    @Override
    public void setData(DietCustomerDetail.Data data) {
        this.data = data;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setData arriving after the copy sets a
        // fresh bit and triggers another pass instead of being wiped.
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DietCustomerDetail.Data bindingData = this.data;
        String categoryText = null;
        String foodType = null;
        String foodTypeName = null;
        String currentWeightText = null;
        String idealWeightText = null;
        Double idealWeight = null;
        Integer currentWeight = null;
        DietCustomerDetail.LifeStyle lifeStyle = null;
        DietCustomerDetail.Demographic demographic;
        DietCustomerDetail.Weight weight = null;
        // Mask 3 covers both the data bit and the invalidation bit, so either one recomputes all
        // values.
        if ((flags & 3L) != 0L) {
            // Any missing level leaves the derived values null; a null data object sets
            // demographic to null explicitly because it is declared without an initializer.
            if (bindingData != null) {
                demographic = bindingData.getDemographic();
                lifeStyle = bindingData.getLifeStyle();
            } else {
                demographic = null;
            }
            if (demographic != null) {
                idealWeight = demographic.getSuggestedWeight();
                categoryText = demographic.getCategory();
                currentWeight = demographic.getCurrentWeight();
                weight = demographic.getWeight();
            }
            if (lifeStyle != null) {
                foodType = lifeStyle.getFoodType();
                foodTypeName = lifeStyle.getFoodTypeName();
            }
            // Values are joined to the unit with no space: a suggested weight of 62.5 with unit kg
            // becomes 62.5kg, and a current weight of 70 becomes 70kg.
            String idealWeightValue = "" + idealWeight;
            String currentWeightValue = "" + currentWeight;
            String weightUnit = null;
            if (weight != null) {
                weightUnit = weight.getUnit();
            }
            currentWeightText = currentWeightValue + weightUnit;
            idealWeightText = idealWeightValue + weightUnit;
        }
        // The food type view gets both the name text and a separate status adapter call driven by
        // foodType; with no data, every adapter receives null.
        if ((flags & 3L) != 0L) {
            BindingAdapters.setLifeStyleText(this.lifeStyleView, lifeStyle);
            TextViewBindingAdapter.setText(this.foodTypeView, foodTypeName);
            BindingAdapters.setStatusTextAndIcon(this.foodTypeView, foodType);
            TextViewBindingAdapter.setText(this.suggestedWeightView, idealWeightText);
            TextViewBindingAdapter.setText(this.currentWeightView, currentWeightText);
            TextViewBindingAdapter.setText(this.categoryView, categoryText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Returns false for any id other than 4, so the caller can tell this layout has no such
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (4 == variableId) {
            this.setData((DietCustomerDetail.Data) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * No observable fields are registered, since the superclass gets a count of 0, so there is no
     * field change to react to.
     */
    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    /**
     * The order of the cast slots must match the superclass constructor's parameter list; a slot
     * with no view arrives as null.
     */
    private DietPlanBinding(DataBindingComponent component, View view, Object[] objects) {
        super(component,
                view,
                0,
                objects[7] != null ? (LottieAnimationView) objects[7] : null,
                objects[20] != null ? (LottieAnimationView) objects[20] : null,
                objects[26] != null ? (TextView) objects[26] : null,
                objects[10] != null ? (CardView) objects[10] : null,
                objects[12] != null ? (CardView) objects[12] : null,
                objects[14] != null ? (CardView) objects[14] : null,
                objects[27] != null ? (MaterialButton) objects[27] : null,
                objects[17] != null ? (TextView) objects[17] : null,
                objects[2] != null ? (TextView) objects[2] : null,
                objects[13] != null ? (TextView) objects[13] : null,
                objects[25] != null ? (TextView) objects[25] : null,
                objects[24] != null ? (TextView) objects[24] : null,
                objects[21] != null ? (LinearLayout) objects[21] : null,
                objects[8] != null ? (TextView) objects[8] : null,
                objects[9] != null ? (TextView) objects[9] : null,
                objects[18] != null ? (TextView) objects[18] : null,
                objects[23] != null ? (ImageView) objects[23] : null,
                objects[22] != null ? (ImageView) objects[22] : null,
                objects[1] != null ? (TextView) objects[1] : null,
                objects[16] != null ? (LinearLayout) objects[16] : null,
                objects[5] != null ? (TextView) objects[5] : null,
                objects[4] != null ? (TextView) objects[4] : null,
                objects[6] != null ? (ConstraintLayout) objects[6] : null,
                objects[19] != null ? (ProgressBar) objects[19] : null,
                objects[3] != null ? (TextView) objects[3] : null,
                objects[15] != null ? (TextView) objects[15] : null,
                objects[11] != null ? (TextView) objects[11] : null);
        // Clears the binding tags on the views in slots 1 to 5 and on the root, which mapBindings
        // used to locate them.
        this.lifeStyleView.setTag(null);
        this.foodTypeView.setTag(null);
        this.suggestedWeightView.setTag(null);
        this.currentWeightView.setTag(null);
        this.rootView = objects[0] == null ? null : (NestedScrollView) objects[0];
        this.rootView.setTag(null);
        this.categoryView.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(view);
        invalidateAll();
    }
}
