/*
 * Binds a card with four text views to a single CalorieIntakeResponse.Data value. The value goes
 * in through the abstract setData, which a subclass implements, and comes back out through
 * getData.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.dietPlanner.model.CalorieIntakeResponse;

public abstract class CalorieIntakeBinding extends ViewDataBinding {
  @Bindable
  protected CalorieIntakeResponse.Data mData;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final CardView cardView;

  protected CalorieIntakeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, TextView thirdText, TextView fourthText,
      CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.cardView = cardView;
  }

  /**
   * Abstract, so the subclass decides how the value reaches mData and the views. The annotation
   * allows null.
   */
  public abstract void setData(@Nullable CalorieIntakeResponse.Data data);

  @androidx.annotation.Nullable
  public CalorieIntakeResponse.Data getData() {
    return mData;
  }
}
