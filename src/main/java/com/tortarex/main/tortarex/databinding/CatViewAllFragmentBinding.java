/*
 * Holds references into the fragment_cat_view_all layout: a list, a container, a progress bar, an
 * empty text and a title text, a constraint Group, an included toolbar binding, and four more
 * fields without nullness marks. Callers inflate it through either overload, the shorter one
 * filling in DataBindingUtil's default component, and get back a detached tree. Every field is
 * final and assigned once in the constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public abstract class CatViewAllFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout container;

  /**
   * A nested binding for an included layout, so its own views are reached through its fields
   * rather than directly from this class.
   */
  @NonNull
  public final TextImageBinding toolbarInclude;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Group group;
  public final android.view.View noDataView;
  public final android.view.View contentGroup;
  public final android.widget.ProgressBar progressBar;
  public final com.tortarex.main.tortarex.databinding.SingleTextBinding7 noDataText;

  protected CatViewAllFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, LinearLayout container, TextImageBinding toolbarInclude,
      ProgressBar progress, TextView emptyText, TextView titleText, Group group, android.view.View noDataView, android.view.View contentGroup, android.widget.ProgressBar progressBar, com.tortarex.main.tortarex.databinding.SingleTextBinding7 noDataText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.container = container;
    this.toolbarInclude = toolbarInclude;
    this.progress = progress;
    this.emptyText = emptyText;
    this.titleText = titleText;
    this.group = group;
    this.noDataView = noDataView;
    this.contentGroup = contentGroup;
    this.progressBar = progressBar;
    this.noDataText = noDataText;
  }

  @NonNull
  public static CatViewAllFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CatViewAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the root unattached because the parent is null; the caller must return or add
    // binding.getRoot() itself.
    return ViewDataBinding.<CatViewAllFragmentBinding>inflateInternal(inflater, R.layout.fragment_cat_view_all, null, false, component);
  }
}
