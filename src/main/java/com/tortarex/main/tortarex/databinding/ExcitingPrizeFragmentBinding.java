/*
 * Holds references into the fragment_exciting_prize layout: two recycler lists, header, footer,
 * banner and bottom layouts, several images and text views, a progress bar and a claim button. The
 * one-argument inflate supplies DataBindingUtil's default component and passes to the two-argument
 * form, which inflates the layout with no parent and returns the concrete binding. Every view
 * reference is final and assigned once in the constructor, which keeps it tied to the tree
 * inflated with this instance.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public abstract class ExcitingPrizeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView prizeList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final MaterialButton claimButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;
  public final android.widget.LinearLayout mainLayout;

  /**
   * Arguments are stored in declaration order, and among them are six TextView, four ImageView,
   * four LinearLayout, two RecyclerView and two ConstraintLayout. A reordered call still compiles
   * but puts views in the wrong fields.
   */
  protected ExcitingPrizeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout root, RecyclerView prizeList, TextView titleText,
      TextView subtitleText, LinearLayout headerLayout, ImageView image1, ImageView image2,
      ProgressBar progress, RecyclerView secondList, TextView countText, ImageView arrowImage,
      MaterialButton claimButton, LinearLayout footerLayout, TextView footerText,
      ConstraintLayout bottomLayout, ImageView closeImage, LinearLayout bannerLayout,
      TextView leftText, TextView rightText, android.widget.LinearLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.prizeList = prizeList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.headerLayout = headerLayout;
    this.image1 = image1;
    this.image2 = image2;
    this.progress = progress;
    this.secondList = secondList;
    this.countText = countText;
    this.arrowImage = arrowImage;
    this.claimButton = claimButton;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.bottomLayout = bottomLayout;
    this.closeImage = closeImage;
    this.bannerLayout = bannerLayout;
    this.leftText = leftText;
    this.rightText = rightText;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public static ExcitingPrizeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExcitingPrizeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's own layout parameters are not resolved against any container
    // and nothing is attached, so the caller must add binding.getRoot() to its hierarchy.
    return ViewDataBinding.<ExcitingPrizeFragmentBinding>inflateInternal(inflater, R.layout.fragment_exciting_prize, null, false, component);
  }
}
