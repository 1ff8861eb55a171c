/*
 * Gives typed access to a video report layout (a card, an image, a container, a progress bar and a
 * video view) and inflates that layout. The one-argument inflate passes the default component to
 * the two-argument one, which inflates the fixed layout resource.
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

public abstract class FragmentVideoReportBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final VideoView videoView;

  protected FragmentVideoReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, ImageView imageView, ConstraintLayout containerLayout,
      ProgressBar progressBar, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
    this.containerLayout = containerLayout;
    this.progressBar = progressBar;
    this.videoView = videoView;
  }

  @NonNull
  public static FragmentVideoReportBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component comes from DataBindingUtil, so callers that configure none still get a
    // binding.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentVideoReportBinding>inflateInternal(inflater, R.layout.fragment_video_report, null, false, component);
  }
}
