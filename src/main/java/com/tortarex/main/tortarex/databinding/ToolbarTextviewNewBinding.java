/*
 * Holds the title text of a toolbar layout, set once by the constructor.
 * FragmentDoctorConsultationBinding includes this layout inside its toolbar and rebinds it as a
 * child binding.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarTextviewNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  protected ToolbarTextviewNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
