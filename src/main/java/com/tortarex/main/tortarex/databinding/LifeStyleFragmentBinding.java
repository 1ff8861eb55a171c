/*
 * Holds the title and subtitle texts, a nested scroll view and two recycler lists from the
 * fragment_life_styeragment layout, all final and set in the constructor. Instances come from the
 * inflate overloads, the shorter of which supplies DataBindingUtil's default component.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public abstract class LifeStyleFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  /**
   * firstList and secondList share a type and sit next to each other in the argument list, so
   * swapping them compiles and silently exchanges the two lists; the same holds for the two
   * leading TextView arguments.
   */
  protected LifeStyleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, NestedScrollView scrollView,
      RecyclerView firstList, RecyclerView secondList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.scrollView = scrollView;
    this.firstList = firstList;
    this.secondList = secondList;
  }

  @NonNull
  public static LifeStyleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LifeStyleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached tree because no parent is passed; the calling code adds
    // binding.getRoot() itself.
    return ViewDataBinding.<LifeStyleFragmentBinding>inflateInternal(inflater, R.layout.fragment_life_styeragment, null, false, component);
  }
}
