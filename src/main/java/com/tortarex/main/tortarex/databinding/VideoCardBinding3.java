/*
 * Holds the views of a video card: a MaterialCardView with title and subtitle texts, a play
 * MaterialButton, a controls LinearLayout and a VideoView. There is no inflate method and no bound
 * variable, so playback and text are driven through these references by other code.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class VideoCardBinding3 extends ViewDataBinding {
  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCardView videoCard;

  @NonNull
  public final VideoView videoView;

  /**
   * videoCard comes first in the argument list and videoView last. Fields are assigned by name, so
   * only the caller's argument order matters, and swapping the two TextViews still compiles.
   */
  protected VideoCardBinding3(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull MaterialCardView videoCard, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull MaterialButton playButton,
      @NonNull LinearLayout controlsLayout, @NonNull VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlsLayout = controlsLayout;
    this.playButton = playButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.videoCard = videoCard;
    this.videoView = videoView;
  }
}
