/*
 * Holds the consent screen's action button, check box, description and title. Inflates
 * alzhemier_consent_activity through the data binding library, which builds the concrete binding
 * for that layout. The one-argument inflate passes the default binding component on to the
 * two-argument form.
 */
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
  public final com.google.android.material.button.MaterialButton button;

  /**
   * Public and final, so screen code reads its checked state or attaches listeners on this field
   * directly. The binding adds no behaviour to the check box.
   */
  @NonNull
  public final android.widget.CheckBox checkBox;

  @NonNull
  public final android.widget.TextView descriptionText;

  @NonNull
  public final android.widget.TextView titleText;

  protected AlzhemierConsentActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton button, android.widget.CheckBox checkBox, android.widget.TextView descriptionText, android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.checkBox = checkBox;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }


  @NonNull
  public static AlzhemierConsentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlzhemierConsentActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root is returned detached for the
    // caller to place.
    return ViewDataBinding.<AlzhemierConsentActivityBinding>inflateInternal(inflater, R.layout.alzhemier_consent_activity, null, false, component);
  }
}
