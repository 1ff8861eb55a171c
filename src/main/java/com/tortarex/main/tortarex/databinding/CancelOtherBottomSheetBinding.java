/*
 * Binds the fragment_cancel_other_bottom_sheet layout and exposes its cancel and submit buttons
 * and the reason text field with its layout. Callers get an instance through the inflate methods,
 * not the protected constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tortarex.main.tortarex.R;

public abstract class CancelOtherBottomSheetBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextInputEditText reasonInput;

  @NonNull
  public final TextInputLayout reasonLayout;

  @NonNull
  public final MaterialButton submitButton;

  protected CancelOtherBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton cancelButton, TextInputEditText reasonInput,
      TextInputLayout reasonLayout, MaterialButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.reasonInput = reasonInput;
    this.reasonLayout = reasonLayout;
    this.submitButton = submitButton;
  }

  /**
   * Uses whatever component DataBindingUtil holds as its default, so both overloads give the same
   * binding when no custom component has been set.
   */
  @NonNull
  public static CancelOtherBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the fixed layout through ViewDataBinding. When attachToRoot is false and root is
   * non-null, root only supplies layout parameters and the caller must add the view itself.
   */
  @NonNull
  public static CancelOtherBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CancelOtherBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_cancel_other_bottom_sheet, root, attachToRoot, component);
  }
}
