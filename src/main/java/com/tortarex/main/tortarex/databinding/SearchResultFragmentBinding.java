/*
 * Holds typed references to a search result screen's loading bar, empty-state text and result
 * RecyclerView. The inflate methods always inflate R.layout.search_result_fragment without a
 * parent, and the caller attaches the root and toggles these views as results arrive.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public abstract class SearchResultFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView resultList;

  /**
   * The views must be passed in this parameter order, which puts resultList before emptyText.
   */
  protected SearchResultFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ProgressBar loadingBar, @NonNull RecyclerView resultList,
      @NonNull TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingBar = loadingBar;
    this.resultList = resultList;
    this.emptyText = emptyText;
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent as the component.
   */
  @NonNull
  public static SearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and false for attaching, so the view comes back detached.
   */
  @NonNull
  public static SearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchResultFragmentBinding>inflateInternal(inflater, R.layout.search_result_fragment, null, false, component);
  }

}
