/*
 * Gives code typed access to the views of a plan card: a benefits RecyclerView, several TextViews
 * for plan name, price, validity and terms, three plain divider Views, two MaterialCardViews and a
 * Lottie animation view. A concrete subclass finds these views and passes them to the protected
 * constructor, which forwards the binding component, root and local field count to ViewDataBinding
 * before storing each view. The class declares no variables and holds no binding state of its own.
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

/** Base binding of an included layout: one public field per view the code uses. */
public abstract class PlanDetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView benefitRecyclerView;

  @NonNull
  public final android.widget.TextView freeTxt;

  /**
   * line10, line11 and stretchLine are typed only as View, so callers get no widget-specific
   * methods on them.
   */
  @NonNull
  public final android.view.View line10;

  @NonNull
  public final android.view.View line11;

  @NonNull
  public final com.google.android.material.card.MaterialCardView materialCardView17;

  @NonNull
  public final android.widget.TextView perMemberTxt;

  @NonNull
  public final com.google.android.material.card.MaterialCardView planLayout;

  @NonNull
  public final android.widget.TextView planName;

  @NonNull
  public final android.widget.TextView planTime;

  @NonNull
  public final android.widget.TextView priceTimePlan;

  @NonNull
  public final android.widget.TextView specialityCount;

  @NonNull
  public final android.view.View stretchLine;

  @NonNull
  public final android.widget.TextView termsPlan;

  @NonNull
  public final android.widget.TextView validityTxt;

  /**
   * Held as LottieAnimationView so callers can control the animation directly without a cast.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView videoLottie;

  /**
   * Many parameters share the TextView or View type, so a subclass must keep exactly this order; a
   * swap would compile and put views in the wrong fields.
   */
  protected PlanDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView benefitRecyclerView, android.widget.TextView freeTxt, android.view.View line10, android.view.View line11, com.google.android.material.card.MaterialCardView materialCardView17, android.widget.TextView perMemberTxt, com.google.android.material.card.MaterialCardView planLayout, android.widget.TextView planName, android.widget.TextView planTime, android.widget.TextView priceTimePlan, android.widget.TextView specialityCount, android.view.View stretchLine, android.widget.TextView termsPlan, android.widget.TextView validityTxt, com.airbnb.lottie.LottieAnimationView videoLottie) {
    // super must run first; it attaches the binding to _root and records _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.benefitRecyclerView = benefitRecyclerView;
    this.freeTxt = freeTxt;
    this.line10 = line10;
    this.line11 = line11;
    this.materialCardView17 = materialCardView17;
    this.perMemberTxt = perMemberTxt;
    this.planLayout = planLayout;
    this.planName = planName;
    this.planTime = planTime;
    this.priceTimePlan = priceTimePlan;
    this.specialityCount = specialityCount;
    this.stretchLine = stretchLine;
    this.termsPlan = termsPlan;
    this.validityTxt = validityTxt;
    // Every field is final, so each view reference is fixed once this constructor returns.
    this.videoLottie = videoLottie;
  }

}
