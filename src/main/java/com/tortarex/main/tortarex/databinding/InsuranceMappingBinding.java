/*
 * Binds one PAInsuranceModel.InsuranceMappingData row into two text views. titleText gets a price
 * label, and valueText gets a cover label plus an icon state taken from the checked flag.
 * setMappingData, or setVariable with id 4, stores the model, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets 0x2. executeBindings takes a snapshot of the flags and clears
 * them, reads the model's fields, builds both labels, and passes them with the unboxed checked
 * flag to the view setters.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters;
import com.tortarex.main.tortarex.insurance.models.PAInsuranceModel;

public class InsuranceMappingBinding extends ItemPaInsuranceMappingBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex = null;
    // views
    private final ConstraintLayout rootLayout;

    // state
    private long dirtyFlags = -1L;

    public InsuranceMappingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 and the two text views at 1 and 2. There is no id map, so
        // these views are found through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdToIndex));
    }

    private InsuranceMappingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // super receives slot 1 and then slot 2; the parent's parameter order decides which of
        // them becomes titleText and which becomes valueText.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // views
        this.valueText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Binding tags are cleared on all three mapped views once mapping is done.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        // Lets this binding be retrieved from the root view later.
        setRootTag(root);
        invalidateAll();
    }

    public void setMappingData(@Nullable PAInsuranceModel.InsuranceMappingData mInsuranceMappingData) {
        // The field is stored before the flag is raised, so the next pass sees the new row.
        this.mInsuranceMappingData = mInsuranceMappingData;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable routes to this method.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1; the 0x3 mask in executeBindings covers both bits.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false so the caller knows the variable does not belong here.
        if (4 == variableId) {
            setMappingData((PAInsuranceModel.InsuranceMappingData) variable);
        } else {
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
        long dirtyFlags;
        synchronized (this)

        {
            // Snapshot-and-clear under the lock: a setMappingData that arrives during the pass
            // sets a new bit and triggers another rebind instead of being dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean idDirty = (dirtyFlags & 0x3L) != 0;
        // read
        PAInsuranceModel.InsuranceMappingData model;
        // Declared as wrapper types so they can stay null when no model is set.
        Boolean insuranceMappingDataIsChecked=null;
        String insuranceMappingDataCoverLabel=null;
        boolean localVariable;
        String insuranceMappingDataMrpLabel=null;
        Integer insuranceMappingDataMrp=null;
        Integer insuranceMappingDataCoverMonths=null;
        Integer insuranceMappingDataInsuranceAmount=null;

        if (idDirty)

        {
            model = mInsuranceMappingData;
            localVariable = (mInsuranceMappingData) != (null);

            // A null model skips every getter and leaves all four values null.
            if ((localVariable)) {
                {
                    insuranceMappingDataIsChecked = model.isChecked();
                    insuranceMappingDataMrp = model.getMrp();
                    insuranceMappingDataCoverMonths = model.getCover_months();
                    insuranceMappingDataInsuranceAmount = model.getInsurance_amount();
                }
            }
        }

        boolean viewDataBindingSafeUnboxInsuranceMappingDataIsChecked=false;

        if (idDirty)

        {
            // safeUnbox turns a null Boolean into false, so a missing flag binds as unchecked.
            viewDataBindingSafeUnboxInsuranceMappingDataIsChecked = ViewDataBinding.safeUnbox(insuranceMappingDataIsChecked);
            // labels are built even without data, as "null" text
            insuranceMappingDataMrpLabel = ("₹" + (insuranceMappingDataMrp));
            // Example: an amount of 5 with 12 cover months gives "5 Lakh Cover @12 months". The
            // leading "" makes the first + a string concatenation instead of numeric addition.
            insuranceMappingDataCoverLabel = ("" + (insuranceMappingDataInsuranceAmount) + " Lakh Cover @" + (insuranceMappingDataCoverMonths) + " months");
        }

        // set
        if (idDirty) {
            // valueText receives the cover label and then the icon state, and titleText receives
            // the price label; all three run on every dirty pass.
            TextViewBindingAdapter.setText(this.valueText, insuranceMappingDataCoverLabel);
            BindingAdapters.setInsuranceIcon(this.valueText, viewDataBindingSafeUnboxInsuranceMappingDataIsChecked);
            TextViewBindingAdapter.setText(this.titleText, insuranceMappingDataMrpLabel);
        }
    }

}
