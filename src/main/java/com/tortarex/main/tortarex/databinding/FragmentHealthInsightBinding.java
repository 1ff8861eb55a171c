/*
 * Holds typed references to the views of a health insight screen: a title, header and page frames,
 * two tab text views, two sections, a divider, a footer, a RecyclerView and a ViewPager2. The
 * inflate methods take no parent, so the layout is always inflated detached. The caller must add
 * the returned root view to the hierarchy itself.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tortarex.main.tortarex.R;

public abstract class FragmentHealthInsightBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final FrameLayout pageFrame;

  @NonNull
  public final TextView tabOne;

  @NonNull
  public final TextView tabTwo;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final LinearLayout sectionTwo;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RecyclerView insightList;

  /**
   * A ViewPager2 shows no pages until it is given an adapter. It also needs a
   * RecyclerView.Adapter, not the older PagerAdapter.
   */
  @NonNull
  public final ViewPager2 insightPager;

  /**
   * The arguments must follow this parameter order, which groups tabOne and tabTwo right after
   * pageFrame.
   */
  protected FragmentHealthInsightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView titleText, @NonNull FrameLayout headerFrame,
      @NonNull LinearLayout cardLayout, @NonNull FrameLayout pageFrame, @NonNull TextView tabOne,
      @NonNull TextView tabTwo, @NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout sectionOne, @NonNull LinearLayout sectionTwo, @NonNull View divider,
      @NonNull TextView footerText, @NonNull RecyclerView insightList,
      @NonNull ViewPager2 insightPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.headerFrame = headerFrame;
    this.cardLayout = cardLayout;
    this.pageFrame = pageFrame;
    this.tabOne = tabOne;
    this.tabTwo = tabTwo;
    this.rootLayout = rootLayout;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.divider = divider;
    this.footerText = footerText;
    this.insightList = insightList;
    this.insightPager = insightPager;
  }

  /**
   * Delegates with the default binding component, which may be null.
   */
  @NonNull
  public static FragmentHealthInsightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attaching. Layout_* attributes on the layout's root element
   * have no parent to interpret them, and the view is returned unattached.
   */
  @NonNull
  public static FragmentHealthInsightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHealthInsightBinding>inflateInternal(inflater, R.layout.fragment_health_insight, null, false, component);
  }

}
