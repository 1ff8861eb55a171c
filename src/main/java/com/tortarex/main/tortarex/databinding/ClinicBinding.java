/*
 * Abstract binding for a row with name, address and phone texts and a divider, plus one bindable
 * variable, the clinic record, set through the abstract setClinic and read back through getClinic.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ClinicBinding extends ViewDataBinding {
  public final android.widget.TextView nameText;
  public final android.widget.TextView addressText;
  public final android.widget.TextView phoneText;
  public final android.view.View divider;
    protected com.tortarex.main.tortarex.mydentalplan.models.ClinicResponseModel.Clnlist mClinic;

  protected ClinicBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.TextView nameText
    , android.widget.TextView addressText
    , android.widget.TextView phoneText
    , android.view.View divider
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.divider = divider;
  }

  public abstract void setClinic(com.tortarex.main.tortarex.mydentalplan.models.ClinicResponseModel.Clnlist Clinic);

  /**
   * This class never assigns mClinic, so the getter returns null unless a subclass sets the field.
   */
  @androidx.annotation.Nullable
  public com.tortarex.main.tortarex.mydentalplan.models.ClinicResponseModel.Clnlist getClinic() {
    return mClinic;
  }
  }
