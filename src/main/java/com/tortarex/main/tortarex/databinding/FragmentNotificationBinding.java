/*
 * Keeps final references to a notification screen's lists, loading indicators, empty-state text
 * and scroll container, and inflates its layout without a parent. The one-argument inflate
 * supplies the default binding component and delegates to the two-argument form, which alone calls
 * inflateInternal.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public abstract class FragmentNotificationBinding extends ViewDataBinding {
 /**
  * A ConstraintLayout Group only drives the visibility of the views it references. It does not
  * contain them.
  */
 @NonNull public final Group contentGroup;
 @NonNull public final TextView emptyText;
 @NonNull public final ProgressBar progressBar;
 @NonNull public final ProgressBar loadingBar;
 @NonNull public final NestedScrollView scrollView;
 @NonNull public final RecyclerView notificationList;
 @NonNull public final ImageView iconImage;
 @NonNull public final RecyclerView secondaryList;
  /**
   * progressBar and loadingBar share a type, as do notificationList and secondaryList. Argument
   * positions alone decide which field gets which view.
   */
  protected FragmentNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group contentGroup, TextView emptyText, ProgressBar progressBar, ProgressBar loadingBar,
      NestedScrollView scrollView, RecyclerView notificationList, ImageView iconImage,
      RecyclerView secondaryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentGroup = contentGroup;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.loadingBar = loadingBar;
    this.scrollView = scrollView;
    this.notificationList = notificationList;
    this.iconImage = iconImage;
    this.secondaryList = secondaryList;
  }
 @NonNull
 public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
 @NonNull
 public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable Object bindingComponent) {
    // The root comes back detached. Layout parameters on the layout's root stay unresolved until
    // the caller adds it to a parent.
    return inflateInternal(inflater, R.layout.fragment_notification, null, false, bindingComponent);
  }
}
