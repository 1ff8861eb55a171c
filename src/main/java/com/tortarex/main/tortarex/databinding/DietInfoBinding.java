/*
 * Binds one diet entry's nutrition values into the diet-information layout and sends its button's
 * clicks to a fragment. setDietData and setFragment each store a variable, set a dirty bit and
 * request a rebind. executeBindings later takes those bits and, only when diet data or a full
 * rebind is flagged, formats each value into a labelled string and writes it to the text views.
 * The button's listener is set on the full-rebind pass that the constructor's invalidateAll
 * schedules, and each click reads the fragment held at that moment.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse;
import com.tortarex.main.tortarex.dietPlanner.ui.DietInformationFragment;
import com.tortarex.main.tortarex.generated.callback.ClickCallback;

public class DietInfoBinding extends DietInfoItemBinding implements ClickCallback.Listener {

    /**
     * Root view from slot 0 of the mapped bindings; it has no expression, so it is only held so
     * its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * One listener is built in the constructor and reused for every click; it forwards to
     * onCallback with source id 1.
     */
    private final android.view.View.OnClickListener mCallback;
    // bit 0: fragment, bit 1: diet data, bit 2: full rebind
    private long mDirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot array of 16 entries: slot 0 is the root, slots 9–15 are located by id through
     * sViewsWithIds, and slots 1–8 are the views whose tags are cleared in the private
     * constructor.
     */
    public DietInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, sViewsWithIds));
    }

    private DietInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, 0,
                (MaterialButton) bindings[8],
                (CardView) bindings[9],
                (CardView) bindings[10],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[12],
                (TextView) bindings[4],
                (TextView) bindings[14],
                (TextView) bindings[6],
                (TextView) bindings[13],
                (TextView) bindings[5],
                (TextView) bindings[15],
                (TextView) bindings[7],
                (TextView) bindings[11],
                (TextView) bindings[3]);

        // Tags were needed only by mapBindings to find these views, so they are cleared once the
        // references are held.
        this.button.setTag(null);
        this.nameText.setTag(null);
        this.caloriesText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.carbsText.setTag(null);
        this.fiberText.setTag(null);
        this.fatText.setTag(null);
        this.portionText.setTag(null);
        this.proteinText.setTag(null);

        setRootTag(root);

        // onCallback receives source id 1 and ignores it, because this layout has a single click
        // binding.
        this.mCallback = new ClickCallback(this, 1);
        // Replaces the initial -1 with only the full-rebind bit 4, so the first executeBindings
        // both sets the click listener and, because 6 & 4 is nonzero, fills every text view even
        // before any diet data is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields or LiveData are bound, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Example: setVariable(4, data) calls setDietData and returns true, while setVariable(7,
        // x) returns false to tell the caller this layout has no such variable. A value of the
        // wrong type for id 10 or 4 fails its cast with ClassCastException.
        boolean variableSet = true;
        if (10 == variableId) {
            this.setFragment((DietInformationFragment) variable);
        } else if (4 == variableId) {
            this.setDietData((DayWiseResponse.DietData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable DietInformationFragment newFragment) {
        // Bit 1 schedules a pass, but no view's text depends on the fragment; onCallback reads
        // this field at click time instead.
        this.fragment = newFragment;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(10);
        this.requestRebind();
    }

    @Override
    public void setDietData(@Nullable DayWiseResponse.DietData dietData) {
        // Bit 2 falls inside the 6L mask in executeBindings, so this setter is what makes the text
        // views refresh.
        this.dietData = dietData;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(4);
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and reset under the lock, so a setter that runs during this pass sets
            // fresh bits for the next pass rather than losing them.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DayWiseResponse.DietData data = this.dietData;
        String name = null;
        // Mask 6 keeps bit 2 (diet data) and bit 4 (full rebind); a fragment-only change (flags 1)
        // gives 0 and skips all text work.
        long dataDirty = 6L & dirtyFlags;
        String caloriesKcal;
        String proteinGrams;
        String portionWithUnit;
        String carbsGrams;
        String fiberGrams;
        String fatGrams;
        if (dataDirty != 0L) {
            String fat = null;
            Integer calConsume = null;
            String protien = null;
            String portion = null;
            String carbs = null;
            String portionUnit = null;
            String fiber = null;
            // Example: fat "12" becomes "12 g", calConsume 250 becomes "250 kcal", and portion "1"
            // with unit "cup" becomes "1 cup". With null data every local stays null, and
            // concatenation writes the literal word, as in "null kcal", while name is passed on as
            // null.
            if (data != null) {
                fat = data.getFat();
                calConsume = data.getCalConsume();
                protien = data.getProtien();
                portion = data.getPortion();
                carbs = data.getCarbs();
                portionUnit = data.getPortionUnit();
                fiber = data.getFiber();
                name = data.getName();
            }
            caloriesKcal = calConsume + " kcal";
            fatGrams = "" + fat + " g";
            proteinGrams = "" + protien + " g";
            carbsGrams = "" + carbs + " g";
            fiberGrams = "" + fiber + " g";
            portionWithUnit = "" + portion + " " + portionUnit;
        } else {
            fatGrams = null;
            caloriesKcal = null;
            proteinGrams = null;
            portionWithUnit = null;
            carbsGrams = null;
            fiberGrams = null;
        }
        // Only the full-rebind bit sets the listener; the listener object never changes, so later
        // passes leave it in place.
        if ((dirtyFlags & 4L) != 0L) {
            this.button.setOnClickListener(this.mCallback);
        }
        if (dataDirty != 0L) {
            // TextViewBindingAdapter.setText returns without touching the view when the new text
            // matches what it already shows.
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.caloriesText, caloriesKcal);
            TextViewBindingAdapter.setText(this.carbsText, carbsGrams);
            TextViewBindingAdapter.setText(this.fiberText, fiberGrams);
            TextViewBindingAdapter.setText(this.fatText, fatGrams);
            TextViewBindingAdapter.setText(this.portionText, portionWithUnit);
            TextViewBindingAdapter.setText(this.proteinText, proteinGrams);
        }
    }

    @Override
    public final void onCallback(int ignored, @NonNull View view) {
        // The fragment is read when the click happens, so a click before setFragment, or after it
        // is set to null, does nothing.
        DietInformationFragment currentFragment = this.fragment;
        if (null != currentFragment) {
            currentFragment.onAddClicked();
        }
    }

    static {
        includedLayouts = null;
        // Maps the ids of views that carry no expressions to slots 9–15, so mapBindings can store
        // them for the superclass fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 9);
        sViewsWithIds.put(R.id.card_1, 10);
        sViewsWithIds.put(R.id.text_sugar, 11);
        sViewsWithIds.put(R.id.text_fat, 12);
        sViewsWithIds.put(R.id.text_Omega_, 13);
        sViewsWithIds.put(R.id.text_MonoUnsaturatedFat, 14);
        sViewsWithIds.put(R.id.text_PolyUnsaturatedFat, 15);
    }

  @NonNull
  public static DietInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Inflates fragment_diet_information with no parent and without attaching it, using the
    // default DataBindingComponent.
    return ViewDataBinding.<DietInfoBinding>inflateInternal(inflater, R.layout.fragment_diet_information, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
