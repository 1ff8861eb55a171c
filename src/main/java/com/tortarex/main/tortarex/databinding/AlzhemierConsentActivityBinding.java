package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Base binding of layout alzhemier_consent_activity: one public field per view the screen code uses. */
public abstract class AlzhemierConsentActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox checkBox;

  protected AlzhemierConsentActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }


  @NonNull
  public static AlzhemierConsentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlzhemierConsentActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AlzhemierConsentActivityBinding>inflateInternal(inflater, R.layout.alzhemier_consent_activity, null, false, component);
  }
}
