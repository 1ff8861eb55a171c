/*
 * Binds a single Chip to a Disease variable; setDisease is left to a subclass, and getDisease
 * returns the stored mDisease, null until it is set.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.tortarex.main.tortarex.diet.model.Disease;

public abstract class ItemDiseaseChipBinding extends ViewDataBinding {
  protected Disease mDisease;

  public final Chip chip;

  protected ItemDiseaseChipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chip = chip;
  }

  public abstract void setDisease(Disease disease);

  @androidx.annotation.Nullable
  public Disease getDisease() {
    return mDisease;
  }
}
