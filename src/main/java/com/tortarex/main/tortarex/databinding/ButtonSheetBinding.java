/*
 * Abstract data binding base for the button_sheet_with_background layout, exposing its single
 * MaterialButton as actionButton; the static factories inflate that layout through the data
 * binding runtime and return the concrete binding.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public abstract class ButtonSheetBinding extends ViewDataBinding {

   public final MaterialButton actionButton;

   protected ButtonSheetBinding(Object component, View root, int dataBindingIndex, MaterialButton actionButton) {
      super(component, root, dataBindingIndex);
      this.actionButton = actionButton;
   }

   /**
    * Delegates with DataBindingUtil's default component, which is null unless one was registered
    * with setDefaultComponent.
    */
   public static ButtonSheetBinding inflate(LayoutInflater inflater) {
      return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
   }

   public static ButtonSheetBinding inflateWithComponent(LayoutInflater inflater, Object component) {
      // Inflates with no parent and without attaching, so the caller must add getRoot() to a
      // window or view hierarchy itself.
      return (ButtonSheetBinding) ViewDataBinding.<ButtonSheetBinding>inflateInternal(inflater, R.layout.button_sheet_with_background, null, false, component);
   }
}
