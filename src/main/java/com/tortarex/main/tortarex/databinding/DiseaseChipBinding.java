/*
 * Binds a single Chip to a Disease and shows the disease's name as the chip text. setDisease, or
 * setVariable with id 4, stores the model, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2 instead. executeBindings takes a snapshot of the flags and clears
 * them under the lock, and if either bit was set it writes the name to the chip.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.chip.Chip;
import com.tortarex.main.tortarex.diet.model.Disease;

public class DiseaseChipBinding extends ItemDiseaseChipBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * No id map is needed because the chip is both the root and the only bound view, in slot 0.
     */
    @Nullable
    private static final SparseIntArray viewIdToIndex = null;

    // state
    private long dirtyFlags = -1L;

    public DiseaseChipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot, which holds the layout's root chip.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdToIndex));
    }

    private DiseaseChipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Chip) bindings[0]
        );
        // views
        this.chip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setDisease(@Nullable Disease mDisease) {
        // The field is stored before the flag is raised, so the next pass reads the newest value.
        this.mDisease = mDisease;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Announces the change under the same id that setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces the flags instead of ORing them, which drops any pending
            // 0x1. Both bits fall inside the 0x3 mask, so the next pass still rebinds.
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
        // Any other id returns false, telling the caller the variable does not belong to this
        // binding.
        if (4 == variableId) {
            setDisease((Disease) variable);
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
            // Copying and resetting under the lock means a setDisease that arrives during the pass
            // sets a fresh bit and schedules another rebind rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so the chip is
        // written. A pass with flags 0 leaves the chip untouched.
        boolean idDirty = (dirtyFlags & 0x3L) != 0;
        // read
        Disease model;
        boolean localVariable;
        String diseaseName=null;
        if (idDirty)

        {
            model = mDisease;
            localVariable = (mDisease) != (null);

            // With a null disease, diseaseName stays null and that null is still written to the
            // chip.
            if ((localVariable)) {
                {
                    diseaseName = model.getName();
                }
            }
        }

        // set
        if (idDirty) {
            TextViewBindingAdapter.setText(this.chip, diseaseName);
        }
    }

}
