/*
 * Declares a binding for a layout holding one Material Chip, with a bindable
 * DietDataMaster.Diseases variable that concrete subclasses fill through bind.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.tortarex.main.tortarex.dietPlanner.model.DietDataMaster;

public abstract class DietDiseaseChipBinding extends ViewDataBinding {
    @NonNull
    public final Chip chip;
    @Bindable
    protected DietDataMaster.Diseases mDisease;

    protected DietDiseaseChipBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Chip chip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chip = chip;
    }

    /**
     * Null is allowed by the annotation; how the chip reflects the value is left to the subclass.
     */
    public abstract void bind(@Nullable DietDataMaster.Diseases disease);
}
