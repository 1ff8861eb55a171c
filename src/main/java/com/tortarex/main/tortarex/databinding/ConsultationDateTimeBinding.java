/*
 * Holds typed references to two RecyclerView/TextView pairs, a ProgressBar and another TextView
 * from R.layout.fragment_consultation_date_time. Both inflate overloads build the tree with no
 * parent and without attaching, so the caller places getRoot() into a container itself.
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

public abstract class ConsultationDateTimeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView firstRecycler;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final RecyclerView secondRecycler;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView emptyText;

  /**
   * Each RecyclerView is followed by its TextView (firstRecycler then firstTitle, secondRecycler
   * then secondTitle). A subclass must keep this order, because same-typed arguments swap without
   * a compile error.
   */
  protected ConsultationDateTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView firstRecycler, TextView firstTitle,
      RecyclerView secondRecycler, TextView secondTitle, ProgressBar loadingProgress,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRecycler = firstRecycler;
    this.firstTitle = firstTitle;
    this.secondRecycler = secondRecycler;
    this.secondTitle = secondTitle;
    this.loadingProgress = loadingProgress;
    this.emptyText = emptyText;
  }

  @NonNull
  public static ConsultationDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConsultationDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent gives the root no layout parameters from a container until it is added
    // to one, and false keeps it detached.
    return ViewDataBinding.<ConsultationDateTimeBinding>inflateInternal(inflater, R.layout.fragment_consultation_date_time, null, false, component);
  }
}
