/*
 * Holds the back button, banner image and the score, title and subtitle text views of the score
 * screen. Inflates alzheimer_score_activity so the data binding library returns the matching
 * concrete subclass. The constructor only stores the views it receives and puts no text into them.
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

/** Base binding of layout alzheimer_score_activity: one public field per view the screen code uses. */
public abstract class AlzheimerScoreBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton backButton;

  @NonNull
  public final android.widget.ImageView bannerImage;

  @NonNull
  public final android.widget.TextView scoreText;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.TextView titleText;

  protected AlzheimerScoreBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton backButton, android.widget.ImageView bannerImage, android.widget.TextView scoreText, android.widget.TextView subtitleText, android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.bannerImage = bannerImage;
    this.scoreText = scoreText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }


  @NonNull
  public static AlzheimerScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default binding component, which is null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlzheimerScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach set to false, the root comes back with no parent, left for the
    // caller to place.
    return ViewDataBinding.<AlzheimerScoreBinding>inflateInternal(inflater, R.layout.alzheimer_score_activity, null, false, component);
  }
}
