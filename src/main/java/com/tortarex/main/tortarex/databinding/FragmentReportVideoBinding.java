/*
 * Exposes the views of a report video item (a card, a frame container, a thumbnail, a title, a
 * play icon and a duration text) and inflates the fragment_report_video layout into this type. The
 * two inflate methods differ only in where the binding component comes from: the shorter one uses
 * DataBindingUtil's default component.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public abstract class FragmentReportVideoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView reportCard;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView durationText;

  protected FragmentReportVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView reportCard, FrameLayout container, ImageView thumbnail, TextView titleText,
      ImageView playIcon, TextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportCard = reportCard;
    this.container = container;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.playIcon = playIcon;
    this.durationText = durationText;
  }

  /**
   * Follows LayoutInflater's rules for root and attachToRoot: with a null root the inflated view
   * is not attached anywhere.
   */
  @NonNull
  public static FragmentReportVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReportVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_report_video through ViewDataBinding.inflateInternal and returns its
    // binding, typed through the generic argument.
    return ViewDataBinding.<FragmentReportVideoBinding>inflateInternal(inflater, R.layout.fragment_report_video, root, attachToRoot, component);
  }
}
