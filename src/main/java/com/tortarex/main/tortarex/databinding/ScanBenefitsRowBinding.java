/*
 * Binds the scan_benefits_row layout, exposing its icon and container and carrying a bindable
 * ScanBenefitsModel. Instances come from the inflate methods.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.radiology.models.ScanBenefitsModel;

public abstract class ScanBenefitsRowBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  /**
   * The model for this row. It is null until assigned and is returned as is by getScanBenefits.
   */
  @Bindable
  protected ScanBenefitsModel mScanBenefits;

  protected ScanBenefitsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
  }

  /**
   * Accepts null, and how the model fills the views is left to the implementing class.
   */
  public abstract void setScanBenefits(@Nullable ScanBenefitsModel scanBenefits);

  @androidx.annotation.Nullable
  public ScanBenefitsModel getScanBenefits() {
    return mScanBenefits;
  }

  /**
   * Falls back to the default component held by DataBindingUtil.
   */
  @NonNull
  public static ScanBenefitsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and with attachToRoot false, so the row comes back detached and the
   * caller must attach it.
   */
  @NonNull
  public static ScanBenefitsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScanBenefitsRowBinding>inflateInternal(inflater, R.layout.scan_benefits_row, null, false, component);
  }
}
