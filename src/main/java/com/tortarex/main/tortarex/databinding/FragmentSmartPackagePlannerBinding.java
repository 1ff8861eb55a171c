/*
 * Holds the views of a smart package planner screen. The content and suggestion areas each have
 * their own ProgressBar, alongside min and max price texts, an IndicatorSeekBar, a parameter
 * RecyclerView and a coupon row with a copy button. A SuggestedPackageData variable is bindable
 * through the abstract setData, and getData returns the mData field, which is null until written.
 * The static bind methods attach an existing view to this layout.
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

/** Base binding of layout fragment_smart_package_panner: one public field per view the screen code uses. */
public abstract class FragmentSmartPackagePlannerBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View content;

  @NonNull
  public final com.google.android.material.button.MaterialButton copyButton;

  @NonNull
  public final android.widget.LinearLayout couponLayout;

  @NonNull
  public final android.widget.TextView couponMessage;

  @NonNull
  public final android.widget.ProgressBar loader;

  @NonNull
  public final android.widget.TextView maxPriceText;

  @NonNull
  public final android.widget.TextView minPriceText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView parameterRecyclerView;

  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar seekbar;

  /**
   * Declared among the view fields but not set by the constructor, so it starts as null.
   */
  @Bindable
  protected com.tortarex.main.tortarex.smartPackagePlanner.models.SmartSuggestionModel.SuggestedPackageData mData;

  @NonNull
  public final android.view.View suggestionContent;

  @NonNull
  public final android.widget.ProgressBar suggestionLoader;

  /**
   * Eleven views arrive by position. content and suggestionContent are both plain Views, and
   * loader and suggestionLoader are both ProgressBars, so swapping either pair compiles but binds
   * the wrong view.
   */
  protected FragmentSmartPackagePlannerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View content, com.google.android.material.button.MaterialButton copyButton, android.widget.LinearLayout couponLayout, android.widget.TextView couponMessage, android.widget.ProgressBar loader, android.widget.TextView maxPriceText, android.widget.TextView minPriceText, androidx.recyclerview.widget.RecyclerView parameterRecyclerView, com.warkiz.widget.IndicatorSeekBar seekbar, android.view.View suggestionContent, android.widget.ProgressBar suggestionLoader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.copyButton = copyButton;
    this.couponLayout = couponLayout;
    this.couponMessage = couponMessage;
    this.loader = loader;
    this.maxPriceText = maxPriceText;
    this.minPriceText = minPriceText;
    this.parameterRecyclerView = parameterRecyclerView;
    this.seekbar = seekbar;
    this.suggestionContent = suggestionContent;
    this.suggestionLoader = suggestionLoader;
  }

  public abstract void setData(@Nullable com.tortarex.main.tortarex.smartPackagePlanner.models.SmartSuggestionModel.SuggestedPackageData data);

  @Nullable
  public com.tortarex.main.tortarex.smartPackagePlanner.models.SmartSuggestionModel.SuggestedPackageData getData() {
    return mData;
  }


  public static FragmentSmartPackagePlannerBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which is null if none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSmartPackagePlannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Takes the component as Object. It and the layout id go to ViewDataBinding's bind, and the
    // result is cast to this class.
    return (FragmentSmartPackagePlannerBinding) bind(component, view, R.layout.fragment_smart_package_panner);
  }
}
