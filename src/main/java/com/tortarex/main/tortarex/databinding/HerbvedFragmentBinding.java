/*
 * Inflates the fragment_herbved layout and exposes its parts: a header typed as another binding
 * class, a ConstraintLayout, a container, a title, a RecyclerView with a ProgressBar, a CheckBox
 * and a ConstraintLayout Group. Both inflate overloads end in inflateInternal with no parent and
 * attachToRoot false. Callers therefore get a detached root that they must attach themselves, and
 * no parent layout params are applied at inflate time.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public abstract class HerbvedFragmentBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout container;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so setting one of
   * those views' visibility directly can be overridden by the group.
   */
  @NonNull
  public final Group group;

  /**
   * header is not a View but a nested binding, so its views are reached through header's own
   * fields.
   */
  @NonNull
  public final SingleTextBinding7 header;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  protected HerbvedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SingleTextBinding7 header, ConstraintLayout rootLayout, LinearLayout container,
      TextView titleText, RecyclerView recyclerView, ProgressBar progressBar, CheckBox checkBox,
      Group group) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.rootLayout = rootLayout;
    this.container = container;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.checkBox = checkBox;
    this.group = group;
  }

  @NonNull
  public static HerbvedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HerbvedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HerbvedFragmentBinding>inflateInternal(inflater, R.layout.fragment_herbved, null, false, component);
  }

}
