/*
 * Holds typed references to the views of a video screen: a card, play, thumbnail and fullscreen
 * icons, a loading bar, the root layout and a VideoView. The inflate methods always inflate
 * R.layout.fragment_video without a parent, and the caller reads these final fields to drive
 * playback and the overlay icons.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public abstract class FragmentVideoBinding extends ViewDataBinding {

  @NonNull
  public final ImageView fullscreenIcon;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView thumbnailIcon;

  @NonNull
  public final MaterialCardView videoCard;

  /**
   * A VideoView plays nothing until it has a source from setVideoURI or setVideoPath and start has
   * been called.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * The views must arrive in this parameter order, which differs from the field declarations.
   * Several arguments share the ImageView type, so a swap would still compile.
   */
  protected FragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull MaterialCardView videoCard, @NonNull ImageView playIcon,
      @NonNull ImageView thumbnailIcon, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView fullscreenIcon, @NonNull ProgressBar loadingBar,
      @NonNull VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoCard = videoCard;
    this.playIcon = playIcon;
    this.thumbnailIcon = thumbnailIcon;
    this.rootLayout = rootLayout;
    this.fullscreenIcon = fullscreenIcon;
    this.loadingBar = loadingBar;
    this.videoView = videoView;
  }

  /**
   * Delegates with the default binding component, which may be null.
   */
  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always passes a null root with attachToRoot false, so the returned view has no parent yet.
   */
  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoBinding>inflateInternal(inflater, R.layout.fragment_video, null, false, component);
  }

}
