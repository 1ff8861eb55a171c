/*
 * Holds the views of the water reminder notification setting and creates it from its layout. There
 * is an enable switch, a title, a divider and a radio group with two options; there are no bound
 * variables, so the caller wires listeners and state itself. Both inflate methods inflate with no
 * parent.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public abstract class FragmentWaterReminderNotificationBinding extends ViewDataBinding {

  // views
  public final androidx.appcompat.widget.SwitchCompat enableSwitch;
  public final android.widget.TextView titleText;
  public final android.widget.RadioButton option1Button;
  public final android.widget.RadioButton option2Button;
  public final android.view.View divider;
  /**
   * The radio group lets only one of its two buttons be checked at a time.
   */
  public final android.widget.RadioGroup optionsGroup;

  // methods
  protected FragmentWaterReminderNotificationBinding (
    java.lang.Object _bindingComponent,
    android.view.View _root,
    int _localFieldCount,
    android.widget.RadioGroup optionsGroup,
    androidx.appcompat.widget.SwitchCompat enableSwitch,
    android.widget.RadioButton option1Button,
    android.widget.TextView titleText,
    android.widget.RadioButton option2Button,
    android.view.View divider
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsGroup = optionsGroup;
    this.enableSwitch = enableSwitch;
    this.option1Button = option1Button;
    this.titleText = titleText;
    this.option2Button = option2Button;
    this.divider = divider;
  }

  /**
   * Passes DataBindingUtil's default component, which may be null, to the method below.
   */
  @androidx.annotation.NonNull
  public static com.tortarex.main.tortarex.databinding.FragmentWaterReminderNotificationBinding inflate (
    @androidx.annotation.NonNull android.view.LayoutInflater inflater
  ) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static com.tortarex.main.tortarex.databinding.FragmentWaterReminderNotificationBinding inflate (
    @androidx.annotation.NonNull android.view.LayoutInflater inflater,
    @androidx.annotation.Nullable java.lang.Object component
  ) {
    // The root is inflated with no parent and is not attached, so the caller must add it to a
    // container.
    return (FragmentWaterReminderNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_water_reminder_notification, null,
        false, component);
  }
}
