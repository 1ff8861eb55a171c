/*
 * Exposes a card holding a check box, title and subtitle texts and a StrikeTextView, and holds one
 * bindable TestMappedData. The subclass implements setTestData. getTestData returns the stored
 * value, which is null until one is set.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.scans.models.TestMappedData;

public abstract class StrikeTestItemBinding extends ViewDataBinding {

  /**
   * Typed as the app's own StrikeTextView, so the layout must declare that class for this view, or
   * the subclass's cast fails.
   */
  @NonNull
  public final com.tortarex.main.tortarex.common.StrikeTextView strikeText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCardView card;

  @Bindable
  protected TestMappedData mTestData;

  /**
   * Subclasses must pass the views in this order, which differs from the field declarations above.
   */
  protected StrikeTestItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.tortarex.main.tortarex.common.StrikeTextView strikeText, CheckBox checkBox,
      MaterialCardView card, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.strikeText = strikeText;
    this.checkBox = checkBox;
    this.card = card;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setTestData(@Nullable TestMappedData testData);

  @androidx.annotation.Nullable
  public TestMappedData getTestData() {
    return mTestData;
  }

}
