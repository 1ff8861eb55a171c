/*
 * Holds direct references to an icon, a text input and a title from one layout, and inflates that
 * layout without a parent. Both inflate overloads end in inflateInternal, and the one-argument
 * form only supplies the default binding component.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.tortarex.main.tortarex.R;

public abstract class AlzheimerObjectNameFragmentBinding extends ViewDataBinding {
 @NonNull public final ImageView iconImage;
 @NonNull public final TextInputEditText inputField;
 @NonNull public final TextView titleText;
  protected AlzheimerObjectNameFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconImage, TextInputEditText inputField, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.inputField = inputField;
    this.titleText = titleText;
  }
 @NonNull
 public static AlzheimerObjectNameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
 @NonNull
 public static AlzheimerObjectNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the root unattached. Layout parameters
    // declared on the layout's root are not resolved until a caller adds the view to a container.
    return inflateInternal(inflater, R.layout.alzhemier_object_name_fragment, null, false, bindingComponent);
  }
}
