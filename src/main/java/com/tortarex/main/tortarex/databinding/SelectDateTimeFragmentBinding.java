/*
 * Binds the fragment_select_date_time layout. It holds a card and a ConstraintLayout container, a
 * text input field and its TextInputLayout, date and time LinearLayouts, a time Spinner, and
 * title, label and error texts. It declares no bound variable, so content goes in through these
 * view references. Instances come from the inflate overloads.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tortarex.main.tortarex.R;

public abstract class SelectDateTimeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final Spinner timeSpinner;

  @NonNull
  public final TextView titleText;

  /**
   * The argument order differs from the field order: errorText comes first and timeLayout last,
   * while the fields start with cardView. Four TextView-typed or LinearLayout-typed pairs can be
   * swapped by mistake without a compile error, so follow this list exactly.
   */
  protected SelectDateTimeFragmentBinding(@NonNull Object _bindingComponent,
      @NonNull View _root, int _localFieldCount, @NonNull TextView errorText,
      @NonNull TextInputLayout inputLayout, @NonNull TextView labelText,
      @NonNull ConstraintLayout container, @NonNull TextInputEditText inputField,
      @NonNull TextView titleText, @NonNull LinearLayout dateLayout,
      @NonNull MaterialCardView cardView, @NonNull Spinner timeSpinner,
      @NonNull LinearLayout timeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.container = container;
    this.dateLayout = dateLayout;
    this.errorText = errorText;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.labelText = labelText;
    this.timeLayout = timeLayout;
    this.timeSpinner = timeSpinner;
    this.titleText = titleText;
  }

  @NonNull
  public static SelectDateTimeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectDateTimeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root, and layout parameters on the root element are not applied until it
    // is added to a parent.
    return ViewDataBinding.<SelectDateTimeFragmentBinding>inflateInternal(inflater, R.layout.fragment_select_date_time, null, false, component);
  }
}
