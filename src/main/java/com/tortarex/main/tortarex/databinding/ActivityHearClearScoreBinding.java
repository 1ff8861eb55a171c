/*
 * Provides typed references to the hear-clear score screen's views and two static factories that
 * inflate its layout. inflate(inflater) adds the default binding component and delegates to
 * inflate(inflater, component). That method asks ViewDataBinding.inflateInternal for
 * R.layout.activity_hear_clear_score and returns the binding it produces. The constructor only
 * stores the views it is given.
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

/** Base binding of layout activity_hear_clear_score: one public field per view the screen code uses. */
public abstract class ActivityHearClearScoreBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton actionButton;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView animationView;

  @NonNull
  public final com.google.android.material.card.MaterialCardView cardView;

  @NonNull
  public final android.widget.TextView clearScoreText;

  @NonNull
  public final android.widget.ImageView iconImage;

  @NonNull
  public final android.widget.TextView labelText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.google.android.material.button.MaterialButton secondaryButton;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.TextView valueText;

  /**
   * Views are assigned to fields of the same name in parameter order, so a caller can swap the two
   * MaterialButtons or the four TextViews without a compile error.
   */
  protected ActivityHearClearScoreBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton actionButton, com.airbnb.lottie.LottieAnimationView animationView, com.google.android.material.card.MaterialCardView cardView, android.widget.TextView clearScoreText, android.widget.ImageView iconImage, android.widget.TextView labelText, androidx.recyclerview.widget.RecyclerView recyclerView, com.google.android.material.button.MaterialButton secondaryButton, android.widget.TextView subtitleText, android.widget.TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.animationView = animationView;
    this.cardView = cardView;
    this.clearScoreText = clearScoreText;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.recyclerView = recyclerView;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }


  @NonNull
  public static ActivityHearClearScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, so this form behaves like passing that component
    // explicitly.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHearClearScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach set to false returns an unattached root, which the caller adds
    // itself, for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityHearClearScoreBinding>inflateInternal(inflater, R.layout.activity_hear_clear_score, null, false, component);
  }
}
