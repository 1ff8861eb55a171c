/*
 * Gives typed access to the views of the activity_report_video layout: a toolbar inside a
 * coordinator layout, a title, video and player frames, two progress bars, back, next and retry
 * buttons, and a fragment container. The static inflate overloads build the tree through
 * ViewDataBinding.inflateInternal. The concrete subclass they return passes each view it finds to
 * the protected constructor, which stores it in a final field. The class declares no layout
 * variables, so it carries only view references plus the base class's rebinding machinery.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public abstract class ActivityReportVideoBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final FrameLayout videoFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final FrameLayout playerFrame;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Views must arrive in exactly this parameter order. Three parameters are MaterialButton, and
   * ProgressBar and FrameLayout each appear twice, so a swapped pair still compiles but wires the
   * wrong view. _localFieldCount goes straight to ViewDataBinding, which sizes its observer
   * tracking from it.
   */
  protected ActivityReportVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, MaterialButton backButton,
      LinearLayout contentLayout, MaterialButton nextButton, FrameLayout videoFrame,
      ProgressBar progressBar, ConstraintLayout rootLayout, MaterialButton retryButton,
      FrameLayout playerFrame, ProgressBar loadingProgress, Toolbar toolbar,
      CoordinatorLayout coordinatorLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.nextButton = nextButton;
    this.videoFrame = videoFrame;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.retryButton = retryButton;
    this.playerFrame = playerFrame;
    this.loadingProgress = loadingProgress;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.titleText = titleText;
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent(), which is null unless a default component
   * has been registered through DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static ActivityReportVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and its XML
    // layout params are not resolved against a parent; the caller attaches it, for example with
    // setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityReportVideoBinding>inflateInternal(inflater, R.layout.activity_report_video, null, false, component);
  }
}
