/*
 * Binds one selectable customer row, a checkbox and a name view, and holds a customer object
 * supplied through an abstract setter. The three-argument inflate substitutes the default binding
 * component and forwards to the four-argument one, which inflates the list dialog item layout
 * through inflateInternal. getCustomer returns the protected mCustomer field directly.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.CustomerResponse;

public abstract class DietConsultationAddMemberItemBinding extends ViewDataBinding {
  protected CustomerResponse.Customer mCustomer;

 @NonNull public final CheckBox selectCheckBox;
 @NonNull public final TextView nameText;
  protected DietConsultationAddMemberItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox selectCheckBox, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectCheckBox = selectCheckBox;
    this.nameText = nameText;
  }
 @NonNull
 public static DietConsultationAddMemberItemBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
 @NonNull
 public static DietConsultationAddMemberItemBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Passing the parent lets its layout parameters apply to the row. With attachToRoot true, the
    // row would also be added to that parent straight away.
    return inflateInternal(inflater, R.layout.fragment_diet_consultation_add_member_list_dialog_item, root, attachToRoot, bindingComponent);
  }
  public abstract void setCustomer(@Nullable CustomerResponse.Customer customer);

  /**
   * Null until a value is assigned, as object fields start as null.
   */
  @androidx.annotation.Nullable
  public CustomerResponse.Customer getCustomer() {
    return mCustomer;
  }
}
