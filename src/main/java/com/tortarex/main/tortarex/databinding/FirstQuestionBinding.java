/*
 * Exposes the title, icon, option container and next button of R.layout.fragment_first_question,
 * plus a bindable InsightCallback. Callers inflate it with either overload and then pass the
 * callback to setInsightListener. getInsightListener returns the protected field, which stays null
 * until it is assigned.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.healthInsight.interfaceInsight.InsightCallback;

public abstract class FirstQuestionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final LinearLayout optionContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @Bindable
  protected InsightCallback insightListener;

  protected FirstQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconImage, LinearLayout optionContainer,
      MaterialButton nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.optionContainer = optionContainer;
    this.nextButton = nextButton;
  }

  /**
   * getInsightListener reads the field directly. An implementation therefore has to assign
   * insightListener for the getter to see the new value, including null.
   */
  public abstract void setInsightListener(@Nullable InsightCallback insightListener);

  @androidx.annotation.Nullable
  public InsightCallback getInsightListener() {
    return insightListener;
  }

  @NonNull
  public static FirstQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FirstQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // As in the one-argument form, a null parent and false attach leave the root detached.
    return ViewDataBinding.<FirstQuestionBinding>inflateInternal(inflater, R.layout.fragment_first_question, null, false, component);
  }
}
