/*
 * Gives typed access to the views of R.layout.fragment_rewards: a RecyclerView, two LinearLayout
 * containers, a title, an icon, a progress bar, two cards and a points text. Both inflate
 * overloads inflate without a parent and without attaching. The caller then adds getRoot() to a
 * container or returns it as a fragment's view.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public abstract class RewardsBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final LinearLayout headerContainer;

  /**
   * Displays nothing until the holder of the binding gives it a LayoutManager and an adapter.
   */
  @NonNull
  public final RecyclerView itemRecycler;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  /**
   * firstCard and secondCard share a type, as do titleText and pointsText. A subclass must keep
   * this exact argument order, since a swap compiles and exchanges the widgets.
   */
  protected RewardsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemRecycler, LinearLayout headerContainer, TextView titleText,
      ImageView iconImage, ProgressBar loadingProgress, LinearLayout listContainer,
      MaterialCardView firstCard, MaterialCardView secondCard, TextView pointsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRecycler = itemRecycler;
    this.headerContainer = headerContainer;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.loadingProgress = loadingProgress;
    this.listContainer = listContainer;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.pointsText = pointsText;
  }

  @NonNull
  public static RewardsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RewardsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root carries no parent-derived layout parameters until it is
    // attached.
    return ViewDataBinding.<RewardsBinding2>inflateInternal(inflater, R.layout.fragment_rewards, null, false, component);
  }
}
