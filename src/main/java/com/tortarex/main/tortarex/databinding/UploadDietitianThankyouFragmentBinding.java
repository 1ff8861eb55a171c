/*
 * Binds the fragment_upload_dietitian_thankyou layout, whose only referenced view is a
 * CustomTextView message, and creates itself through the inflate overloads. No bound variable
 * exists, so text is set on messageText directly.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.CustomTextView;

public abstract class UploadDietitianThankyouFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView messageText;

  /**
   * Takes just the message view after the three values that ViewDataBinding itself receives.
   */
  protected UploadDietitianThankyouFragmentBinding(@NonNull Object _bindingComponent,
      @NonNull View _root, int _localFieldCount, @NonNull CustomTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }

  @NonNull
  public static UploadDietitianThankyouFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UploadDietitianThankyouFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must attach binding.getRoot().
    return ViewDataBinding.<UploadDietitianThankyouFragmentBinding>inflateInternal(inflater, R.layout.fragment_upload_dietitian_thankyou, null, false, component);
  }
}
