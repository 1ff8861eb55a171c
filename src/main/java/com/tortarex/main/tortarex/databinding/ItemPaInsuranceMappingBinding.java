/*
 * Holds the title and value text views of one insurance-mapping row; the constructor stores both
 * as passed after handing the root to ViewDataBinding.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.insurance.models.PAInsuranceModel;

public abstract class ItemPaInsuranceMappingBinding extends ViewDataBinding {
  protected PAInsuranceModel.InsuranceMappingData mInsuranceMappingData;

  public final TextView titleText;

  public final TextView valueText;

  protected ItemPaInsuranceMappingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.valueText = valueText;
  }
}
