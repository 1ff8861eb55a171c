/*
 * Binds one city-vitals record to a card row, so the image, name, status and percent views show
 * values read from the bound CityVitalsData. Setting the record through setCityVitals or
 * setVariable marks a dirty bit and requests a rebind. executeBindings later takes and clears the
 * bits under the object lock and pushes the derived strings into the views. mDirtyFlags is the
 * state shared between the setter and the binding pass, so every read and write of it is
 * synchronized.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters;
import com.tortarex.main.tortarex.healthInsight.model.HealthCityResponse;

public class CityVitalsBindingImpl extends VitalRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no bound expression get fixed slots 5 and 6 in the seven-slot
        // bindings array. Slots 0 to 4 hold the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.city_name, 5);
        sViewsWithIds.put(R.id.view4, 6);
    }

    public CityVitalsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a seven-element array, which the private
        // constructor unpacks by slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CityVitalsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (MaterialCardView) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[6]
            );
        // The tags are cleared on the five bound views only. The city name view and the view in
        // slot 6 were found by id, so they are left as they are.
        this.vitalImage.setTag(null);
        this.vitalName.setTag(null);
        this.cardView.setTag(null);
        this.vitalStatus.setTag(null);
        this.vitalPercent.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so the views show the current, possibly null, record
        // right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x2 alone asks for a full rebind, and a
                // pending 0x1 is still covered because executeBindings tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the BR id of the city vitals variable
        if (4 == variableId) {
            setCityVitals((HealthCityResponse.CityVitalsData) variable);
        }
        else {
            // Any other id leaves the binding untouched and reports false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    public void setCityVitals(@Nullable HealthCityResponse.CityVitalsData CityVitals) {
        this.mCityVitals = CityVitals;
        synchronized(this) {
            // OR keeps a pending full-rebind bit. The field is written before the flag, so the
            // next pass reads the new record.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields are bound here, so field changes never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter running during this pass
        // sets a fresh bit and causes another pass, instead of that change being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String cityVitalsPercentjavaLangObjectNull = null;
        String cityVitalsPercentString = null;
        String cityVitalsTestNameMapped = null;
        HealthCityResponse.CityVitalsData cityVitals = mCityVitals;
        Integer cityVitalsPercent = null;
        String cityVitalsVitalImagePath = null;
        String cityVitalsDerangedType = null;
        String cityVitalsVitalName = null;

        // Both bits lead to the same work, so any record change or full invalidation recomputes
        // every string. Example: percent 72, deranged_type High and test_name_mapped Cholesterol
        // give 72% for the percent view and High Cholesterol for the status view. With no record
        // the values stay null, and string concatenation turns them into null% and null null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (cityVitals != null) {
                    // read cityVitals.vital_name
                    cityVitalsVitalName = cityVitals.getVital_name();
                    // read cityVitals.test_name_mapped
                    cityVitalsTestNameMapped = cityVitals.getTest_name_mapped();
                    // read cityVitals.percent
                    cityVitalsPercent = cityVitals.getPercent();
                    // read cityVitals.deranged_type
                    cityVitalsDerangedType = cityVitals.getDeranged_type();
                    // read cityVitals.vital_image_path
                    cityVitalsVitalImagePath = cityVitals.getVital_image_path();
                }


                // read (cityVitals.percent)+""
                cityVitalsPercentjavaLangObjectNull = (cityVitalsPercent) + ("");
                // read (cityVitals.deranged_type)+" "
                cityVitalsPercentString = (cityVitalsDerangedType) + (" ");
                // read ((cityVitals.percent)+"")+"%"
                cityVitalsPercentjavaLangObjectNull = (cityVitalsPercentjavaLangObjectNull) + ("%");
                // read ((cityVitals.deranged_type)+" ")+(cityVitals.test_name_mapped)
                cityVitalsTestNameMapped = (cityVitalsPercentString) + (cityVitalsTestNameMapped);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image path goes through the app's own loadImage adapter, and the three text
            // views take the strings computed above.
            BindingAdapters.loadImage(this.vitalImage, cityVitalsVitalImagePath);
            TextViewBindingAdapter.setText(this.vitalName, cityVitalsVitalName);
            TextViewBindingAdapter.setText(this.vitalStatus, cityVitalsTestNameMapped);
            TextViewBindingAdapter.setText(this.vitalPercent, cityVitalsPercentjavaLangObjectNull);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x2 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cityVitals
        flag 1 (0x2L): null
    flag mapping end*/
}
